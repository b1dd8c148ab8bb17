package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 菜单权限，name 如 "app:materialTransferOrderManage:close"
 */
data class WebMenuBean(var name: String? = null) : BaseBean()
