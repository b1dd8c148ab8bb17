package dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import callback.CartCallback
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.databinding.AdapterSpecBinding
import com.calrelor.shoppingmall.databinding.DialogSpecBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsSpecBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean
import com.calrelor.shoppingmall.mvp.view.AddPurcaseView
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView
import format.FormatUtils
import utils.ToastUtils
import com.calrelor.shoppingmall.mvp.model.GoodsBean as MGoodsBean
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean as MGoodsSpecBean

/**
 * The spec dialog of the goods lists: one row per sku (two-level specs are flattened) with its price, stock and the
 * user's cart quantity on a stepper; "完成" hands every sku's chosen quantity (0 removes it) to the list.
 */
object SpecDialog {
    private class Row(val label: String?, val price: String, val stock: Int, var quantity: Int)

    fun show(context: Context, goods: GoodsBean, specHigh: Int, tree: List<GoodsSpecBean>?, callback: CartCallback) {
        val skus = leaves(specHigh, tree, { it.specSonInfo }, { it.specValueName })
        val rows = skus.map { (label, s) -> Row(label, if (s.isAskPrice) "需询价" else "¥" + FormatUtils.format(s.getPrice()), s.stock, s.quantity) }
        show(context, goods.spuNameExt, rows) { badge ->
            val lines = skus.mapIndexed { i, (_, s) -> PurchaseItemBean(quantity = rows[i].quantity, skuId = s.skuId, spuId = goods.id, stock = s.stock) }
            val count = rows.sumOf { it.quantity }
            callback.onPurchase(lines.toMutableList(), badge, count)
            callback.updateCartBadge(count)
        }
    }

    fun show(context: Context, goods: MGoodsBean, specHigh: Int, tree: List<MGoodsSpecBean>?, view: AddPurcaseView) {
        val skus = leaves(specHigh, tree, { it.specSonInfo }, { it.specValueName })
        val rows = skus.map { (label, s) -> Row(label, "¥" + s.getPrice(s.sellPrice), s.stock, s.quantity) }
        show(context, goods.spuNameExt, rows) {
            view.addPurchase(skus.mapIndexed { i, (_, s) ->
                PostPurchaseBean().apply { skuId = s.skuId; spuId = goods.id; quantity = rows[i].quantity; stock = s.stock }
            })
        }
    }

    private fun <S> leaves(specHigh: Int, tree: List<S>?, children: (S) -> List<S>?, name: (S) -> String?) =
        tree.orEmpty().flatMap { node ->
            if (specHigh == 2) children(node).orEmpty().map { "${name(node)} ${name(it)}" to it } else listOf(name(node) to node)
        }

    private fun show(context: Context, title: String?, rows: List<Row>, done: (BadgeView) -> Unit) {
        val v = DialogSpecBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(v.root).create()
        v.tvTitle.text = title
        v.badge.setCount(rows.sumOf { it.quantity })
        v.rvSpec.adapter = object : BaseBindingQuickAdapter<Row, AdapterSpecBinding>(AdapterSpecBinding::inflate, rows.toMutableList(), 0) {
            override fun convert(holder: BaseBindingHolder, item: Row) {
                val b: AdapterSpecBinding = holder.getViewBinding()
                b.tvSpec.text = item.label
                b.tvPrice.text = item.price
                b.tvStock.text = context.getString(R.string.spec_stock, item.stock)
                b.tvQuantity.text = item.quantity.toString()
                b.tvMinus.setOnClickListener { step(b, item, -1) }
                b.tvPlus.setOnClickListener { step(b, item, 1) }
            }

            private fun step(b: AdapterSpecBinding, item: Row, by: Int) {
                if (item.quantity + by > item.stock) return ToastUtils.show("库存不足")
                item.quantity = maxOf(0, item.quantity + by)
                b.tvQuantity.text = item.quantity.toString()
                v.badge.setCount(rows.sumOf { it.quantity })
            }
        }
        v.tvDone.setOnClickListener {
            dialog.dismiss()
            done(v.badge)
        }
        dialog.show()
    }
}
