/*
 * Lists the shipments of the order in the "orderNo" extra. loadLogistics fetches them, and the
 * logistics observer replaces the adapter's list each time it emits. It shares its layout and view
 * model type with the delivery detail screen and differs in title, adapter and the load it starts.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityLogisticsBinding
import com.calrelor.shoppingmall.ui.adapter.LogisticsAdapter
import viewmodel.LogisticsViewModel

/** The shipments of an order with their tracking, driver, consignee and goods. */
class LogisticsActivity : BaseVMActivity<LogisticsViewModel, ActivityLogisticsBinding>(ActivityLogisticsBinding::inflate) {
    private val adapter = LogisticsAdapter()

    override fun initViewAndData() {
        v.titleBar.title = "物流信息"
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        // A missing extra passes null through to loadLogistics.
        vm.loadLogistics(intent.getStringExtra("orderNo"))
    }

    override fun initVM() {
        vm.logistics.observe(this) { adapter.setList(it) }
    }

    companion object {
        fun start(context: Context, orderNo: String?) {
            // NEW_TASK lets callers start it from a context that is not an activity.
            context.startActivity(Intent(context, LogisticsActivity::class.java).putExtra("orderNo", orderNo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
