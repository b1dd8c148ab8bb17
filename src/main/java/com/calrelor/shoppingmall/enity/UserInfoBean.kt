/*
 * Gathers a user's base, extension and invitation records, order counts, coupon and track numbers,
 * company credit and payment settings, and web menus into one BaseBean data class.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class UserInfoBean(
    var userBase: UserBaseBean? = null,
    var userExt: UserExtBean? = null,
    var userInvitation: UserInvitation? = null,
    var orderCounts: List<Int>? = null,
    var couponNum: Int = 0,
    var trackNum: Int = 0,
    var companyId: Int? = null,
    var companyName: String? = null,
    var outstandingAmount: Double = 0.0,        // 额度
    val arrivalPayment: Int = 0,                // 到付
    val monthlyPayment: Int = 0,                // 月结
    val webMenus: List<WebMenuBean>? = null
) : BaseBean() {

    /**
     * Returns true whenever companyId is set, whatever companyName holds; the default null means a
     * non-company user.
     */
    fun isCompanyUser(): Boolean {
        return companyId != null
    }
}
