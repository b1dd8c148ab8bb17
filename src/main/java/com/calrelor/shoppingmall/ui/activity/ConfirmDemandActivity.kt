/*
 * Builds its layout in code: a list of the demand's goods lines above two buttons. Both buttons
 * open SubmitDemandActivity with a copy of the list, one with auto false and one with auto true.
 * The demand is fetched once in lifecycleScope using the "demandNo" extra. The buttons start
 * disabled and are enabled only after the goods are in the adapter, so nothing can be submitted
 * while the load is still running. A failed load, or one with no data, shows a toast and leaves
 * the buttons disabled.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter
import kotlinx.coroutines.launch

/** A demand's goods before its purchase order is made: the purchase order alone, or all orders at once. */
class ConfirmDemandActivity : AppCompatActivity() {
    private val adapter = EditAllocationAdapter(true, false, true, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "确认采购"
        val demandNo = intent.getStringExtra("demandNo")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Full width and height 0 with weight 1, so the list takes the space the buttons leave
        // over.
        root.addView(RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter },
            LinearLayout.LayoutParams(-1, 0, 1f))
        val buttons = ArrayList<Button>()
        // Pairs each label with the auto flag that its button hands to SubmitDemandActivity.
        for ((text, auto) in listOf("生成采购单" to false, "生成全部单据" to true)) {
            root.addView(Button(this).apply {
                this.text = text
                isEnabled = false
                buttons += this
                // A new ArrayList copy of the adapter's lines is passed, so the next screen gets
                // the list as it stands at the tap.
                setOnClickListener { SubmitDemandActivity.start(context, demandNo, ArrayList<OrderItemDtoListBean>(adapter.data), auto) }
            })
        }
        setContentView(root)
        lifecycleScope.launch {
            // runCatching turns any thrown error into null, as does a response without data; a
            // null demandNo is sent as an empty string.
            val demand = runCatching { RetrofitManager.getInstance().apiService.loadDemand(demandNo.orEmpty()) }.getOrNull()?.data
            if (demand == null) {
                Toast.makeText(this@ConfirmDemandActivity, "加载失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            adapter.setList(demand.materialDemandOrderItemRespDtoList)
            // Only reached after setList, so the buttons never act on an empty list from a load
            // that has not finished.
            buttons.forEach { it.isEnabled = true }
        }
    }

    companion object {
        fun start(context: Context, demandNo: String?) {
            context.startActivity(Intent(context, ConfirmDemandActivity::class.java).putExtra("demandNo", demandNo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
