/*
 * Read-only data holder for an account record with a nested list of UsableAccountBean entries.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Int fields default to 0, and the list defaults to null rather than empty.
 */
data class CreditAccountBean(
        val id: Int = 0,
        val creditBusiness: Int = 0,
        val arrivalPayment: Int = 0,
        val monthlyPayment: Int = 0,
        val usableAccountList: List<UsableAccountBean>? = null
) : BaseBean()
