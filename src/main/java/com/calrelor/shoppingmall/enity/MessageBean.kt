/*
 * Holds one inbox entry: its MessageActionBean body, creation times, read flag, id and userId.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class MessageBean(
    var bodyDto: MessageActionBean? = null,
    var createTime: String? = null,
    var createTimeDesc: String? = null,
    var id: Int? = null,
    var readFlag: Int? = null,
    var userId: Int? = null
) : BaseBean()
