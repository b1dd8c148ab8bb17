package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Describe: Mine模块数据对象
 */
data class MineMenuBean(
    var icon: Int? = null,
    var name: String? = null,
    var unReadNum: Int = 0
) : BaseBean()
