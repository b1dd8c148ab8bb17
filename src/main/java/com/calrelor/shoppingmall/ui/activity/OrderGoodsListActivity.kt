/*
 * Shows the goods of an order, received as a Serializable list extra, in a regrouped order. Items
 * without ask-price whose type is not 1 come first, then ask-price items, then items without
 * ask-price of type 1. The reordered copy in ord feeds the adapter and is also what click
 * positions index into. A click on a type-0 item opens the goods detail by spuId and spuNo, and
 * any other type opens the customer goods detail by skuId and quantity.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.OrderGoodsListAdapter
import g7.LogUtils
import java.io.Serializable
import com.calrelor.shoppingmall.databinding.ActivityOrderGoodslistBinding

class OrderGoodsListActivity: BaseVMActivity<BaseViewModel<ActivityOrderGoodslistBinding>, ActivityOrderGoodslistBinding>(
    ActivityOrderGoodslistBinding::inflate),
    OnItemClickListener {

    companion object {
        fun start(context: Context, list: List<OrderItemDtoListBean>) {
            val intent = Intent(context, OrderGoodsListActivity::class.java).apply {
                // The cast only succeeds if the caller's list object implements Serializable at
                // runtime.
                putExtra("list", list as Serializable)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val goodsItems: MutableList<OrderItemDtoListBean> by lazy {
        // Read lazily, so the extra is first unpacked when initViewAndData logs it; the cast back
        // to a mutable list is unchecked.
        intent.getSerializableExtra("list") as  MutableList<OrderItemDtoListBean>
    }

    /**
     * Holds the order shown on screen, so onItemClick must index into this and not into
     * goodsItems.
     */
    private val ord = ArrayList<OrderItemDtoListBean>()


    override fun initVM() {
    }

    override fun initViewAndData() {
        LogUtils.log("list："+Gson().toJson(goodsItems))
        val ministeredList = ArrayList<OrderItemDtoListBean>()
        val goodsList = ArrayList<OrderItemDtoListBean>()
        val orderList = ArrayList<OrderItemDtoListBean>()
        // For example, A (no ask-price, type 1), B (ask-price) and C (no ask-price, type 0) end up
        // in ord as C, B, A.
        goodsItems.forEachIndexed {i, item ->
            if (!item.isAskPrice) {
                if (item.type == 1) {
                    ministeredList.add(item)
                }else{
                    orderList.add(item)
                }
            }else{
                goodsList.add(item)
            }
        }

        ord.addAll(orderList)
        ord.addAll(goodsList)
        ord.addAll(ministeredList)

        v.recyclerView.run {
            val orderGoodsListAdapter = OrderGoodsListAdapter(ord,true)
            orderGoodsListAdapter.setOnItemClickListener(this@OrderGoodsListActivity)
            adapter = orderGoodsListAdapter
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ask-price items are routed by type as well, just like the others.
        if (ord[position].type == 0) {
            GoodsDetailActivity.start(mContext, ord[position].spuId, ord[position].spuNo )
        } else {
            CustomerGoodsDetailActivity.start(mContext, ord[position].skuId, ord[position].quantity)
        }
    }
}
