package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 项目实体类
 */
data class ProjectBean(

    var address: String? = null,
    var code: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    var id: Int? = null,
    var name: String? = null
) : BaseBean()
