/*
 * Models one delivery record as a mutable data class: vehicle, driver, order numbers, delivered
 * items, plus nested consignee address and time-entry types. Every property has a default, so each
 * class can be built with no arguments.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class LogisticsBean(
    var carNumber: String  = "",
    var deliveryOrderNo: String  = "",
    var deliveryTime:  String  = "",
    var driverMobile:  String = "",
    var driverName: String  = "",
    var itemList: MutableList<OrderItemDtoListBean>? = null,
    var omsOrderNo: String  = "",
    var orderNo:  String  ="",
    var address: AddressBean? = null,
    var timeList: MutableList<TimeBean>? = null
) : BaseBean(){
    /**
     * Text fields default to null, while latitude and longitude default to 0f, so a missing
     * coordinate reads as zero.
     */
    data class AddressBean(
        var addressName: String?= null,
        var consigneeAddress: String?= null,
        var consigneeCity: String?= null,
        var consigneeDistrict: String?= null,
        var consigneeMobile: String?= null,
        var consigneeName: String?= null,
        var consigneeProvince: String?= null,
        var consigneeTelephone: String?= null,
        var consigneeZip: String?= null,
        var latitude: Float = 0f,
        var longitude: Float = 0f,
        var street: String?= null,
        var orderNo: String?= null
    ): BaseBean(){
        /**
         * Concatenates province, city, district and address with no separators; a null part
         * becomes the text "null" through the string template.
         */
        fun getAllAddress(): String {
            return "${consigneeProvince}${consigneeCity}${consigneeDistrict}${consigneeAddress}"
        }
    }
    /**
     * One entry of timeList; unset sort and icon read as 0, and isEnd as false.
     */
    data class TimeBean(
        var sort: Int = 0,
        var isEnd: Boolean = false,
        var title: String? = null,
        var time: String? = null,
        var icon: Int = 0
    ) : BaseBean()
}
