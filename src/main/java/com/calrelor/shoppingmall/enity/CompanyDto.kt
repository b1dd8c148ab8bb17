/*
 * Holds one company record as plain mutable data: location names paired with region codes, bank
 * and registration details, the root user's account fields, create and update audit fields, and a
 * user count. Every property is nullable and defaults to null, so a record may be only partly
 * filled.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Because every constructor parameter has a default, Kotlin also gives this class a no-argument
 * constructor on the JVM; equals, hashCode, toString and copy cover all of these properties.
 */
data class CompanyDto(

	var address: String? = null,

	var authorities: String? = null,

	var bank: String? = null,

	var bankAccount: String? = null,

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

	var id: Int? = null,

	var idEmblem: String? = null,

	var idHand: String? = null,

	var idPortrait: String? = null,

	var license: String? = null,

	var logo: String? = null,

	var name: String? = null,

	var province: String? = null,

	var provinceCode: String? = null,

	var registerAddress: String? = null,

	var registerTelephone: String? = null,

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
