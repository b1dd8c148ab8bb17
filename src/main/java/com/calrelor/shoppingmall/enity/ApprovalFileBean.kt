/*
 * Holds one approval attachment's name and address, both nullable.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ApprovalFileBean(
    //附件名称
    var itemName: String? = null,
    //附件地址
    var itemUrl:String? = null

) : BaseBean()
