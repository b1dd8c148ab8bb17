/*
 * Builds its layout in code, with a text block above a list. It loads the transfer order named by
 * the "transferNo" extra. The joined fields go in the text block and the order's items in the
 * list.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter
import kotlinx.coroutines.launch

/** A transfer order: number, status, project, car and consignee, and its goods. */
class AllocationDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "调拨单详情"
        val adapter = EditAllocationAdapter(false, false, false, true)
        val info = TextView(this).apply { setPadding(30, 30, 30, 30) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(info)
            addView(RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter })
        })
        // Runs on lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // A missing extra is sent as an empty number. Any failure shows "加载失败" and stops. An
            // answer with null data also stops and leaves the text blank.
            val bean = runCatching { RetrofitManager.getInstance().apiService.loadTransfer(intent.getStringExtra("transferNo").orEmpty()) }
                .onFailure { info.text = "加载失败" }
                .getOrNull()?.data ?: return@launch
            // Null fields are dropped, and each remaining field gets its own line.
            info.text = listOf(bean.transferNo, bean.statusDesc, bean.projectName, bean.carNumber, bean.consigneeName, bean.buyerRemark)
                .filterNotNull().joinToString("\n")
            adapter.setList(bean.itemList)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, transferNo: String?) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an activity.
            context.startActivity(Intent(context, AllocationDetailActivity::class.java).putExtra("transferNo", transferNo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
