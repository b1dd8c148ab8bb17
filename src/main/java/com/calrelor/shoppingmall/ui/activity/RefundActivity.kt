/*
 * Loads the refunds of the bill whose number arrives in the intent. It shows their total above one
 * row per refund, and the view model's single result fills both the header and the list.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityRefundBinding
import com.calrelor.shoppingmall.databinding.AdapterUnrecordItemBinding
import com.calrelor.shoppingmall.enity.BillRefundBeanItem
import unnamed.gone
import util.MoneyFormatter
import viewmodel.BillRefundViewModel
import kotlin.math.abs

/** The refunds booked to a bill: their total and one row per refund. */
class RefundActivity : BaseVMActivity<BillRefundViewModel, ActivityRefundBinding>(ActivityRefundBinding::inflate) {
    companion object {
        /**
         * billNo may be null here, but the screen reads it with !!, so callers must pass a number
         * or opening throws.
         */
        fun start(context: Context, billNo: String?) {
            context.startActivity(Intent(context, RefundActivity::class.java).putExtra("billNo", billNo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val adapter = object : BaseBindingQuickAdapter<BillRefundBeanItem, AdapterUnrecordItemBinding>(AdapterUnrecordItemBinding::inflate, mutableListOf(), 0) {
        override fun convert(holder: BaseBindingHolder, item: BillRefundBeanItem) {
            val b: AdapterUnrecordItemBinding = holder.getViewBinding()
            b.tvName.text = "订单号：${item.originalOrderNo}\n${item.occurredTime}"
            // Shown as a magnitude, with a missing amount shown as 0, so -12.5 and 12.5 display
            // alike.
            b.tvAmount.text = "¥" + MoneyFormatter.format(abs(item.amount ?: 0.0))
            // This row layout's indicator and more view are not used for refunds.
            b.positiveIndicator.gone()
            b.moreView.gone()
        }
    }

    override fun initViewAndData() {
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        vm.loadRefunds(intent.getStringExtra("billNo")!!)
    }

    override fun initVM() {
        vm.refunds.observe(this) {
            v.tvAmount.text = "退款金额：¥" + MoneyFormatter.format(it.amount)
            // A null list is treated as empty.
            adapter.setList(it.receivableRespDtos.orEmpty())
        }
    }
}
