package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 浏览记录
 */
data class HistoryBean(
    var dateTime: String="",
    var trackSpuDto: GoodsBean?=null,
    var trackDto: TrackDao?=null,
    var isSelect:Boolean=false
):BaseBean()
