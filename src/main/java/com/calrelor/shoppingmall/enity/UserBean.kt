/*
 * Holds a user's token, password, contact and account fields as a mutable BaseBean data class, and
 * derives company membership from companyId.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class UserBean(var token: String? = null,
                    var newUser: Boolean? = null,
                    var password: String? = null,
                    var username: String? = null,
                    var uid: Int = 0,
                    var phone: String? = null,
                    var type: Int = 0,
                    var inviteCode: String? = null,
                    var companyId: Int? = null) : BaseBean() {

    /**
     * Any non-null companyId counts, zero included; the default null gives false.
     */
    fun isCompanyUser(): Boolean {
        return companyId != null
    }
}
