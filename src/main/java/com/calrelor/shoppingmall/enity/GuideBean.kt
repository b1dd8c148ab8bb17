/*
 * Holds one guide entry, an integer image source with its description text, as a BaseBean.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class GuideBean(
    var imageSrc: Int,
    var desc:String
):BaseBean()
