/*
 * Carries a single title string, which stays null when absent.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class MetaBean(
    val title: String? = null
) : BaseBean()
