/*
 * Builds a form in code with four text fields. They are prefilled from the "bean" DemandBean where
 * it has a value: project address, a car plate that always starts empty, consignee name and buyer
 * remark. Each of the two buttons reads all four fields in order and opens
 * SubmitAllocationActivity with the bean, the texts and its auto flag. The flag is false for the
 * transfer order alone and true for all documents.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.calrelor.shoppingmall.enity.DemandBean

/** The delivery details of a demand's transfer order: address, car, consignee and remark. */
class EditAllocationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "编辑调拨单"
        val bean = intent.getSerializableExtra("bean") as DemandBean?
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The order of this list fixes the destructuring in the click handler; reordering it would
        // swap values, so the car plate could arrive as the consignee.
        val fields = listOf("收货地址" to bean?.projectAddress, "车牌号" to null, "收货人" to bean?.consigneeName, "备注" to bean?.buyerRemark)
            .map { (hint, value) -> EditText(this).apply { this.hint = hint; setText(value) }.also(root::addView) }
        for ((text, auto) in listOf("生成调拨单" to false, "生成全部单据" to true)) {
            root.addView(Button(this).apply {
                this.text = text
                setOnClickListener {
                    // The texts are read at click time, so edits made before the tap are sent; an
                    // empty field gives an empty string.
                    val (address, car, consignee, remark) = fields.map { it.text.toString() }
                    SubmitAllocationActivity.start(context, bean, address, car, consignee, remark, auto)
                }
            })
        }
        setContentView(root)
    }

    companion object {
        fun start(context: Context, bean: DemandBean?) {
            // A null bean is accepted and leaves every field without prefill.
            context.startActivity(Intent(context, EditAllocationActivity::class.java).putExtra("bean", bean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
