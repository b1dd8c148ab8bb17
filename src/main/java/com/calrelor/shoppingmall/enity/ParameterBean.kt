/*
 * Carries a single key and value string pair, both nullable and null by default.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ParameterBean(
  var key: String? = null,
  var value: String? = null
) : BaseBean()
