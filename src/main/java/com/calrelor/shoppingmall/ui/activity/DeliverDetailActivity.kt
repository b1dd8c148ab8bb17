/*
 * Lists the delivery breakdown of the order in the "orderNo" extra. loadDeliveries fetches it, and
 * the deliveries observer replaces the adapter's whole list each time it emits. The screen reuses
 * the logistics layout and view model type under its own title.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityLogisticsBinding
import com.calrelor.shoppingmall.ui.adapter.DeliverDetailAdapter
import viewmodel.LogisticsViewModel

/** Each line of an order with its ordered, delivered and undelivered quantities. */
class DeliverDetailActivity : BaseVMActivity<LogisticsViewModel, ActivityLogisticsBinding>(ActivityLogisticsBinding::inflate) {
    private val adapter = DeliverDetailAdapter()

    override fun initViewAndData() {
        v.titleBar.title = "发货明细"
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        // A missing extra passes null through to loadDeliveries.
        vm.loadDeliveries(intent.getStringExtra("orderNo"))
    }

    override fun initVM() {
        vm.deliveries.observe(this) { adapter.setList(it) }
    }

    companion object {
        fun start(context: Context, orderNo: String?) {
            // The added NEW_TASK flag lets callers without an activity context start it.
            context.startActivity(Intent(context, DeliverDetailActivity::class.java).putExtra("orderNo", orderNo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
