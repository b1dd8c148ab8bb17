/*
 * Describes one message category with its on/off flag, sort order, icon, unread count and an
 * optional inbox entry.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class MessageSetBean(
    var msgCategory: Int = 0,
    var msgCategoryDesc: String? = null,
    var onOff: Int = 0,
    var sort: Int = 0,
    var icon: String? = null,
    var unreadNum: Int = 0,
    var inbox: InboxBean? = null
) : BaseBean()
