package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Counters default to zero, indistinguishable from missing; billNo, settlementDate, remark and
 * surplusDate are val, set only at construction.
 */
data class BankTransferBean(
    //收款账号
    var accountNumber: String? = null,
    //开户行名称
    var openingBank: String? = null,
    //订单号
    var orderNo: String? = null,
    //支付剩余时间 倒计时
    var payTimeLeft:Long = 0,
    //收款名称
    var payee: String? = null,
    //转账金额
    var transferAmount: Double = 0.0,
    //上传截图接口使用
    var voucher:String? = null,
    //账单号
    val billNo: String? = null,
    //交易时间
    val settlementDate: String? = null,
    //备注
    val remark: String? = null,
    //剩余天数
    val surplusDate: Int = 0

) : BaseBean()
