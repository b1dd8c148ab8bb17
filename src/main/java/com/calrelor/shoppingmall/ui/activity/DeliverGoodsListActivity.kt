/*
 * Shows a read-only list of the stock lines of a shipped order. start puts the list and a today
 * flag into the intent, and initViewAndData reads both back to build the adapter. No view-model
 * data is observed.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent

import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityOrderGoodslistBinding
import com.calrelor.shoppingmall.enity.OrderItemStockDtos
import com.calrelor.shoppingmall.ui.adapter.DeliverGoodsListAdapter

/**
 *
 * 发货商品详情
 * @constructor Create empty Deliver goods list activity
 */
class DeliverGoodsListActivity :
    BaseVMActivity<BaseViewModel<ActivityOrderGoodslistBinding>, ActivityOrderGoodslistBinding>(
        ActivityOrderGoodslistBinding::inflate
    ) {
    companion object {
        /**
         * Either extra may be null; a null or missing flag reaches the adapter as false.
         */
        fun start(context: Context, list: ArrayList<OrderItemStockDtos>?, flgToDay: Boolean?) {
            val starter = Intent(context, DeliverGoodsListActivity::class.java).apply {
                putExtra("list", list)
                putExtra("flgToDay", flgToDay)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }
    }

    override fun initViewAndData() {
        v.titleBar.setTitle("发货详情")
        v.recyclerView.adapter =
            DeliverGoodsListAdapter(intent.getBooleanExtra("flgToDay", false)).apply {
                // The list comes back as a Serializable extra and is cast to ArrayList before it
                // fills the adapter.
                setList(intent.getSerializableExtra("list") as ArrayList<OrderItemStockDtos>)
            }
    }

    override fun initVM() {

    }

}
