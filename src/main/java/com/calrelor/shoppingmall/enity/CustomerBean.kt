/*
 * Mutable data holder for two nullable strings, both null by default.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class CustomerBean(
        var k: String? = null,
        var v: String? = null
) : BaseBean()
