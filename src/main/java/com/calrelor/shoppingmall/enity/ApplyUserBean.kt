/*
 * Holds an applicant's name and mobile number, plus the id and display name of one dropdown entry.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ApplyUserBean(
    //申请人姓名
    var applicantName: String? = null,
    //申请人手机号
    var applicantMobile:String? = null,
    //下拉列表id
    val id: Int? = null,
    //下拉列表显示的名称
    val showName: String? = null


) : BaseBean()
