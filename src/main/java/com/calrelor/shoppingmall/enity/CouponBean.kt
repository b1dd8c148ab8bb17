package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * description ：优惠券bean
 */
data class CouponBean(
    var condition: Double = 0.00,//消费金额
    var couponId: Int = 0,//优惠券id
    var id: Int = 0,//领用记录id
    var denomination: Double = 0.00,//优惠券面额
    var effectiveStartTime: String? = null,//生效时间
    var effectiveEndTime: String? = null,//失效时间
    var name: String? = null,//优惠券名称
    var receiveMethod: Int = 0,//领取方式
    var scope: Int = 0,//优惠券使用范围
    var status: Int = 0,//优惠券状态
    var isReceive: Boolean = false,//是否已领取
    var limit: Int = 0,//领券限制
    var selected: Boolean = false,
    var couponNo: String = "", //券号
    var receiveStatus: Int = 0,//领用状态
    var effectiveDays: Int = 0,//天数
    var isCanSelect: Boolean = true // 是否可选择
) : BaseBean()
