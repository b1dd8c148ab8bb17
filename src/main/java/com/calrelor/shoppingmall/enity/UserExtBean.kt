/*
 * Bundles a user's device, OS and client details, invitation flag and code, three free extend
 * fields, and creator and updater ids and names into one BaseBean data class.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Every property has a default, so an instance can be built with no arguments, with ids at 0 and
 * strings at null.
 */
data class UserExtBean (
	var uid: Int = 0,
	var vendorName: String? = null,
	var clientName: String? = null,
	var clientVersion: String? = null,
	var osName: String? = null,
	var osVersion: String? = null,
	var deviceName: String? = null,
	var deviceId: String? = null,
	var idfa: String? = null,
	var idfv: String? = null,
	var invitationUser: Boolean = false,
	var invitationCode: String? = null,
	var extend1: String? = null,
	var extend2: String? = null,
	var extend3: String? = null,
	var createdId: Int = 0,
	var createdName: String? = null,
	var updatedId: Int = 0,
	var updatedName: String? = null
): BaseBean()
