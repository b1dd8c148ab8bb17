package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 站内信动态
 */
data class InboxBean(
    var inboxTime: String? = null,
    var inboxTimeDesc: String? = null,
    var inboxTitle: String? = null
):BaseBean()
