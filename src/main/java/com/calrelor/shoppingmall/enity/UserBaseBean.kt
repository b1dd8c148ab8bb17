/*
 * Carries a user's profile fields as a mutable BaseBean data class; every parameter has a default,
 * so it can be built with no arguments, numbers starting at zero.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class UserBaseBean(var uid: Int = 0,
                        var userName: String? = null,
                        var nickName: String? = null,
                        var gender: String? = null,
                        var birthday: String? = null,
                        var mobile: String? = null,
                        var email: String? = null,
                        var face: String? = null,
                        var status: Int = 0) : BaseBean()
