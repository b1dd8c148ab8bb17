/*
 * Hosts a ListFragment page of the user's demands in the content frame. The page is added only on
 * first creation, so a restored fragment is not added twice. The page loads with loadDemands(null,
 * 1, 50) and routes child taps by view id: transfer, confirm and cancel open their screens, and
 * any other id calls demandToCart, which opens PurchaseActivity on success. A cancel reason
 * returned from InputActivity triggers reload.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.core.net.ApiService
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.enity.DemandBean
import com.calrelor.shoppingmall.ui.adapter.DemandAdapter
import fragment.ListFragment
import kotlinx.coroutines.launch
import utils.ToastUtils

/** The user's material demands; a row opens the demand, its buttons cancel it, lead to transfer and purchase, or put its goods back in the purchase list. */
class DemandActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "物资需求单"
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, Page()).commit()
    }

    class Page : ListFragment<DemandBean>() {
        override val adapter = DemandAdapter().apply {
            setOnItemClickListener { _, _, position -> DemandDetailActivity.start(requireContext(), data[position].demandNo, false) }
            setOnItemChildClickListener { _, view, position ->
                val demand = data[position]
                when (view.id) {
                    R.id.tv_transfer -> EditAllocationActivity.start(requireContext(), demand)
                    R.id.tv_confirm -> ConfirmDemandActivity.start(requireContext(), demand.demandNo)
                    // As on the detail: cancel asks for a reason, submit-again puts the goods back in the purchase list.
                    R.id.tv_cancel -> startActivityForResult(InputActivity.Companion.newIntent(requireContext(), 10, null, 100, null, demand.demandNo), 10)
                    else -> lifecycleScope.launch {
                        val result = runCatching { RetrofitManager.getInstance().apiService.demandToCart(demand.demandNo.orEmpty()) }.getOrNull()
                        // On failure it toasts the server message, or 网络异常 when the call threw or
                        // returned nothing.
                        if (result?.isSuccess == true) PurchaseActivity.start(requireContext()) else ToastUtils.show(result?.msg ?: "网络异常")
                    }
                }
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Any result that carries "content" counts as a completed cancel, whatever the request
            // or result code; a back press with no data does nothing.
            if (data?.getStringExtra("content") != null) {
                ToastUtils.show("订单取消成功")
                reload()
            }
        }

        /**
         * Always the first page of at most 50, with null as the first argument.
         */
        override suspend fun ApiService.load() = loadDemands(null, 1, 50)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DemandActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
