package dialog

import android.content.Context
import callback.CartCallback
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsSpecBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean
import com.calrelor.shoppingmall.mvp.view.AddPurcaseView
import format.FormatUtils
import com.calrelor.shoppingmall.mvp.model.GoodsBean as MGoodsBean
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean as MGoodsSpecBean

/**
 * The goods lists' spec dialog on the beans of both generations: one row per sku (two-level specs flattened) with the
 * user's cart quantity; the chosen quantities of every sku (0 removes it) go to the list that opened it.
 */
internal object GoodsSpec {
    fun show(context: Context, goods: GoodsBean, specHigh: Int, tree: List<GoodsSpecBean>?, callback: CartCallback) {
        val rows = leaves(specHigh, tree, { it.specSonInfo }, { it.specValueName }).map { (label, s) ->
            SpecDialog.Row(s.skuId, label, if (s.isAskPrice) "需询价" else "¥" + FormatUtils.format(s.getPrice()), s.stock, s.isSale, s.quantity)
        }
        SpecDialog(context, goods.spuNameExt, rows) { chosen, badge, total ->
            callback.onPurchase(chosen.map { PurchaseItemBean(quantity = it.quantity, skuId = it.skuId, spuId = goods.id, stock = it.stock) }
                .toMutableList(), badge, total)
            callback.updateCartBadge(total)
        }.show()
    }

    fun show(context: Context, goods: MGoodsBean, specHigh: Int, tree: List<MGoodsSpecBean>?, view: AddPurcaseView) {
        val rows = leaves(specHigh, tree, { it.specSonInfo }, { it.specValueName }).map { (label, s) ->
            SpecDialog.Row(s.skuId, label, "¥" + s.getPrice(s.sellPrice), s.stock, s.isSale, s.quantity)
        }
        SpecDialog(context, goods.spuNameExt, rows) { chosen, _, _ ->
            view.addPurchase(chosen.map { PostPurchaseBean().apply { skuId = it.skuId; spuId = goods.id; quantity = it.quantity; stock = it.stock } })
        }.show()
    }

    private fun <S> leaves(specHigh: Int, tree: List<S>?, children: (S) -> List<S>?, name: (S) -> String?) =
        tree.orEmpty().flatMap { node ->
            if (specHigh == 2) children(node).orEmpty().map { "${name(node)} ${name(it)}" to it } else listOf(name(node) to node)
        }
}
