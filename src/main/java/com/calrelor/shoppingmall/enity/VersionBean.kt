package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 版本信息
 */
data class VersionBean(
    var id: Int = 0,
    var version: String? = null,
    var subject: String? = null,
    /** 是否强制更新 */
    var replace: Boolean = false,
    var replaceBody: String? = null,
    var downLoad: String? = null,
    var checkStatus: String? = null
) : BaseBean()
