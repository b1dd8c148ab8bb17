package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * @des 扫码结果
 */
data class ScanResultBean(
    val resultNo: String? = null,   //  扫码结果
    val type: String? = null  // 扫码的结果类型
) : BaseBean()
