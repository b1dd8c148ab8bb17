package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

import java.util.ArrayList

/**
 * 可用优惠券实体类
 * @property goodsAmount Double
 * @property freightAmount Double
 * @property couponAmount Double
 * @property actualAmount Double
 * @property attachmentEnabled Boolean
 * @property attachmentRequired Boolean
 * @property applicantEnabled Boolean
 * @property applicantRequired Boolean
 * @property createTypeReal Int
 * @property createType Int
 * @property creditAccountDto CreditAccountBean?
 * @property details ArrayList<PurchaseItemBean>?
 * @property urgents ArrayList<UrgentBean>?
 * @property stockDto StockDao?
 * @property couponDetails List<CouponDetailBean>?
 */
data class CouponInfoBean(
    var actualAmount: Double = 0.0,
    var couponAmount: Double = 0.0,
    var couponDetails: List<CouponDetailBean>? = null,
    var details: ArrayList<PurchaseItemBean>? = null,
    var freightAmount: Double = 0.0,
    var goodsAmount: Double = 0.0,
    var stockDto: StockDao? = null,
    var urgents: ArrayList<UrgentBean>? = null,
    var creditAccountDto: CreditAccountBean? = null,
    var createType: Int = 0,
    var createTypeReal: Int = 0,
    var attachmentEnabled: Boolean = false,//是否需要上传附件
    var attachmentRequired: Boolean = false,//附件是否必须填写
    var applicantEnabled: Boolean = false,//是否需要申请人
    var applicantRequired: Boolean = false//申请人是否必填

) :
    BaseBean()
