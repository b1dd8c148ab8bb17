/*
 * Groups approval file entries with untyped image entries for one attachment.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BpmAttachmentBean(
    var fileList: List<ApprovalFileBean>? = null,
    var imageList: List<Any>? = null
) : BaseBean()
