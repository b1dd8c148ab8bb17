/*
 * Carries a login result: token, user, company fields and a flag, all null or false by default.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class LoginBean(
        var token: String? = null,
        var showYqm: Boolean = false,
        var user: UserBean? = null,
        var companyId:Int?=null,
        var companyName:String?=null
) : BaseBean()
