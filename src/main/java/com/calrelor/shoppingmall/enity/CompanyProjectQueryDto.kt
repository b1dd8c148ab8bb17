/*
 * Holds one company project record as nullable, mutable fields and derives two display values from
 * them: a single address line and the project name with an icon drawn before it. Both derived
 * values are recomputed on every read, so they always reflect the current field values.
 */
package com.calrelor.shoppingmall.enity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.application.MyApplication
import com.calrelor.shoppingmall.base.BaseBean

/**
 * The generated equals, hashCode, toString and copy cover only the constructor properties, so the
 * computed allAddress and projectSpan never take part in comparisons.
 */
data class CompanyProjectQueryDto(
    var address: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var code: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    var consigneeUserIds: List<Any>? = null,
    var consigneeUsernames: String? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createTime: String? = null,
    var district: String? = null,
    var enabled: Boolean? = null,
    var enabledText: String? = null,
    var id: Int? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var managerUserId: Int? = null,
    var managerUsername: String? = null,
    var name: String? = null,
    var province: String? = null,
    var quota: Int? = null,
    var quotaCanUse: Int? = null,
    var quotaUsed: Int? = null,
    var remark: String? = null,
    var salesUserIds: List<Any>? = null,
    var salesUsernames: String? = null,
    var source: Int? = null,
    var sourceDescription: String? = null,
    var street: String? = null,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null,
    var userCount: Int? = null,
    var userId: Int? = null
) : BaseBean() {
    /**
     * Only street is checked; when it is null or blank it contributes nothing, so district runs
     * straight into address.
     */
    val allAddress: String
        get() = "$province$city$district${if (street.isNullOrBlank()) "" else street}$address"


    // The leading "1" is a placeholder that the project icon is drawn over
    val projectSpan: SpannableString
        get() {
            val spanString = SpannableString("1" + name)
            // The application context from MyApplication is used, so reading this before the
            // application instance exists cannot build the span.
            val imageSpan = ImageSpan(
                MyApplication.companion.instance.applicationContext,
                R.mipmap.icon_share_img, DynamicDrawableSpan.ALIGN_CENTER
            )
            // The range 0 to 1 covers exactly the placeholder character, and exclusive bounds keep
            // text inserted at either edge from taking on the icon.
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanString
        }

}
