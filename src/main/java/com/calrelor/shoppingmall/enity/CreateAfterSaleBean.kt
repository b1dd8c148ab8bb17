package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

import java.util.ArrayList

/**
 * 提交售后单
 * @property orderNo String? 订单编号
 * @property applicationType Int? 申请售后类型
 * @property returnGoodsStatus Int? 退货类型（退货退款）
 * @property returnOrderChannel Int? 退货渠道
 * @property applicationCause Int? 退款原因
 * @property explainReason String?
 * @property applicationRefundAmount Double 申请退款金额
 * @property returnSaveSkuVOList ArrayList<SkuBean>?
 * @property imgObj List<String>? 图片
 */
data class CreateAfterSaleBean(
    var applicationCause: Int? = null,
    var applicationRefundAmount: Double = 0.0,
    var applicationType: Int? = 0,
    var explainReason: String? = null,
    var imgObj: List<String>? = null,
    var orderNo: String? = null,
    var returnGoodsStatus: Int? = null,
    var returnOrderChannel: Int? = null,
    var returnSaveSkuVOList: ArrayList<SkuBean>? = null
) :
    BaseBean() {
    /**
     * 详情
     */
    data class SkuBean(
        var applyReturnNum: Int = 0,//售后数量
        var isDelivery: Boolean? = false,//是否发货
        var skuNo: String? = null
    ) : BaseBean()

}
