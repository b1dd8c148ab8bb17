package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 *  应收明细。
 */
data class ReceivableDetailDto(
    val receivableItemDtos: ArrayList<OrderItemDtoListBean>,
    val itemList: ArrayList<OrderItemDtoListBean>,
    val receivableDto: ReceivableDto? = null,
    val inReceivableDtos: List<InReceivableDtos>? = null
) : BaseBean()
