/*
 * Holds a generic id, code, name and value record; id defaults to 0 rather than null.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class CommonBean(
    var id: Int? = 0,
    var code:String? = null,
    var name:String? = null,
    var value:String? = null
):BaseBean()
