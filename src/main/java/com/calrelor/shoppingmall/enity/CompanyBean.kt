/*
 * Holds one company's profile as a mutable data class that extends BaseBean, with every field but
 * id nullable and starting as null, so an instance can be built empty and filled in later.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor on the JVM.
 * id is the only non-nullable field, so a bean whose id was never set reports 0 rather than null.
 */
data class CompanyBean(
    var address: String? = null,
    var authorities: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var code: String? = null,
    var contact: String? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createTime: String? = null,
    var creditCode: String? = null,
    var district: String? = null,
    var districtCode: String? = null,
    var enabled: Boolean? = null,
    var id: Int = 0,
    var idEmblem: String? = null,
    var idHand: String? = null,
    var idPortrait: String? = null,
    var license: String? = null,
    var logo: String? = null,
    var name: String? = null,
    var province: String? = null,
    var provinceCode: String? = null,
    var registerTime: String? = null,
    var rootUserDescription: String? = null,
    var rootUserId: Int? = null,
    var rootUserMobile: String? = null,
    var rootUserNickname: String? = null,
    var rootUsername: String? = null,
    var telephone: String? = null,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null,
    var userCount: Int? = null
) : BaseBean()
