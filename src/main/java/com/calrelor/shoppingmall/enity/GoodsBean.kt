/*
 * Holds one goods record and derives display values from it. A stock count is chosen by specHigh,
 * and low and high prices are chosen by LocationCache's price mode. Attribute and image lists are
 * parsed from JSON strings with Gson. localLowPrice and localHighPrice feed priceString, and all
 * three feed the span builders, which place styles at offsets taken from the formatted low price's
 * length. Every getter recomputes on each access.
 */
package com.calrelor.shoppingmall.enity

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import cache.LocationCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseBean
import format.FormatUtils
import java.lang.reflect.Type

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class GoodsBean(
    var id: Int = 0,
    var brandId: Int = 0,
    var cateId: Int = 0,
    var status: Int = 0,
    var isSale: Int = 0,
    var isOpen: Int = 0,
    var spuName: String? = null,
    var spuNameExt: String? = null,
    var spuNo: String? = null,
    var subtitle: String? = null,
    var highPrice: Double = 0.0,
    var lowPrice: Double = 0.0,
    var searchKeyword: String? = null,
    var imgUrls: String? = null,
    var imgUrl: String? = null,
    var attrs: String? = null,
    var summary: String? = null,
    var summaryUrl: String? = null,
    var brandName: String? = null,
    var cateName: String? = null,
    var categoryName: String? = null,
    var totalSkuNum: Int = 0,
    var upSkuNum: Int = 0,
    var specHigh: Int = 0,
    var stock0: Int = 0,
    var skuId: Int = 0,
    var sellPrice: Double = 0.0,
    var quantity0: Int = 0,
    var skuTypeNum1: Int = 0,
    var skuNum: Int = 0,
    var lowTaxPrice: Double = 0.0,
    var highTaxPrice: Double = 0.0,
    var lowVatPrice: Double = 0.0,
    var highVatPrice: Double = 0.0,
    var spuStock: Int = 0,
    var couponTagDTOList: List<CouponBean>? = null,
    var isAllAskPrice: Boolean = false,
    var isHasAskPrice: Boolean = false
) : BaseBean() {

    /**
     * specHigh 1 or 2 reads skuNum; any other value, including the default 0, reads quantity0.
     */
    fun getNum(): Int {
        return if (specHigh == 2 || specHigh == 1)
            skuNum
        else quantity0
    }

    // Price mode 2 shows VAT prices, everything else the tax prices
    val localLowPrice: Double
        get() = when (LocationCache.priceMode()) {
            1 -> lowTaxPrice
            2 -> lowVatPrice
            else -> lowTaxPrice
        }

    /**
     * Same mode choice as localLowPrice, applied to the high tax and VAT prices.
     */
    val localHighPrice: Double
        get() = when (LocationCache.priceMode()) {
            1 -> highTaxPrice
            2 -> highVatPrice
            else -> highTaxPrice
        }

    /**
     * Equal low and high prices give one amount. Otherwise, with formatted values "5" and "9", the
     * text is "¥5~¥9".
     */
    val priceString: String
        get() = "¥" + FormatUtils.format(localLowPrice) + if (localLowPrice == localHighPrice) "" else "~¥" + FormatUtils.format(localHighPrice)


    val attributeList: ArrayList<ParameterBean>
        get() {
            // A null attrs yields a new empty list; otherwise a new Gson parses the JSON on every
            // access.
            val json: String = attrs ?: return ArrayList()
            val type: Type = object : TypeToken<ArrayList<ParameterBean>>() {}.type
            return Gson().fromJson(json, type)
        }


    val images: ArrayList<String>
        get() {
            // The JSON must be an array of strings.
            val json: String = imgUrls ?: return ArrayList()
            val type: Type = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(json, type)
        }


    /**
     * Styles the "¥" and the last two characters of the formatted low price with RMB. With "12.50"
     * the text is "¥12.50", and the second span covers 4 to 6, which is "50".
     */
    fun getSingleSpan(mContext: Context): SpannableString {
        val string = SpannableString("¥" + FormatUtils.format(localLowPrice))
        string.setSpan(TextAppearanceSpan(mContext, R.style.RMB), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(TextAppearanceSpan(mContext, R.style.RMB), FormatUtils.format(localLowPrice).length - 1, FormatUtils.format(localLowPrice).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }


    /**
     * Uses the same equality test as priceString, so the offsets line up with its text.
     */
    fun getSpan(mContext: Context): SpannableString {
        val string = SpannableString(priceString)
        string.setSpan(TextAppearanceSpan(mContext, R.style.RMB), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (localLowPrice == localHighPrice) {
            string.setSpan(TextAppearanceSpan(mContext, R.style.RMB2), 1, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // With "¥5~¥9", this span covers 1 to 3 ("5~"). The next RMB span covers 3 to 4 (the
            // second "¥"), and the last span covers "9".
            string.setSpan(TextAppearanceSpan(mContext, R.style.RMB2), 1, FormatUtils.format(localLowPrice).length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // the "~" between the low and the high price
            string.setSpan(TextAppearanceSpan(mContext, R.style.RMB), FormatUtils.format(localLowPrice).length + 2, FormatUtils.format(localLowPrice).length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(TextAppearanceSpan(mContext, R.style.RMB2), FormatUtils.format(localLowPrice).length + 3, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }


}
