/*
 * Carries two tax rates; both default to 0.0 when absent.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class TaxBean(
    var generalTaxRate: Double = 0.0, // 含税
    var vatRate: Double = 0.0, // 不含税
) : BaseBean()
