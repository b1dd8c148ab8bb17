/*
 * Stores one address record with optional company and project links, and derives from it a
 * city-code availability check, one concatenated address string and a project flag.
 */
package com.calrelor.shoppingmall.enity

import android.text.TextUtils
import com.calrelor.shoppingmall.base.BaseBean

data class AddressBean(
    var id: Int = 0,
    var uid: Int = 0,
    var address: String? = null,
    var isDefault: String? = null,
    var addrId: Int = 0,
    var addressName: String? = null,
    var city: String? = null,
    var consignee: String? = null,
    var district: String? = null,
    var latitude: Float = 0.0f,
    var longitude: Float = 0.0f,
    var mobile: String? = null,
    var province: String? = null,
    var street: String? = null,
    var zipCode: String? = null,
    var cityCode: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    val projectId: Int? = null,
    var projectName: String? = null,
    var projectAddress: String? = null,
    var isEffective: Boolean = true,
) : BaseBean() {

  fun isCanUse(cityCode: String?): Boolean {
    // TextUtils.equals treats two nulls as equal, so a record without a cityCode matches a null
    // argument; it must also be effective.
    return TextUtils.equals(this.cityCode, cityCode) && isEffective
  }

  val allAddress: String get() {
    return ("" + province + city + district + address)
  }

    val isProject: Boolean
        get() {
            // Because projectId is a val, the null check smart-casts it; zero or negative ids mean
            // no project.
            return projectId != null && projectId > 0
        }
}
