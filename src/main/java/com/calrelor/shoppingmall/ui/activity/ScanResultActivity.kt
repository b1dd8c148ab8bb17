/*
 * Shows the goods passed in through the launch intent and lets the user add them to the cart.
 * Tapping a row's addToCart remembers that row's badge label and item, then asks the view model
 * for the item's spec info. When specInfo emits, the spec dialog opens with this activity as its
 * CartCallback. The dialog calls onPurchase, which asks the view model to sync the cart; the
 * result observer then updates the badge. Event-bus codes 1003 and 1007 refresh rows after changes
 * made elsewhere.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.adapter.GoodsAdapter
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView
import utils.EventBusHelper
import utils.ToastUtils
import callback.CartCallback
import viewmodel.ScanResultViewModel
import com.calrelor.shoppingmall.databinding.ActivityScanresultBinding
import extension.runInContext
import dialog.DialogHelper
import java.io.Serializable

class ScanResultActivity :
    BaseVMActivity<ScanResultViewModel, ActivityScanresultBinding>(ActivityBindingInflater),
    OnItemClickListener, OnItemChildClickListener, CartCallback {

    private lateinit var goodsAdapter: GoodsAdapter

    /**
     * Badge and count handed over by onPurchase, kept until the sync result arrives so
     * onCartSynced can apply them.
     */
    var badgeView: BadgeView? = null

    var badgeCount: Int = 0

    /**
     * Item of the last tapped addToCart row; showSpecDialog reads it, so it must be set before
     * specInfo emits.
     */
    var selectedGoods: GoodsBean? = null

    companion object {
        fun start(context: Context, list: List<GoodsBean>) {
            context.startActivity(Intent(context, ScanResultActivity::class.java).apply {
                putExtra("list", list as Serializable)
                // Needed because start may be called with a non-Activity context, which cannot
                // start an activity without a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private var badgeText: TextView? = null

    private fun onCartSynced(o: Any?) {
        ToastUtils.show("已同步至购物车")
        EventBusHelper.post(BaseModel<Any>(1002))

        badgeView?.setCount(badgeCount)
    }

    private fun showSpecDialog(info: GoodsDetailBean.SpuSpecInfo?) {
        // A null info opens no dialog.
        info?.also {
            DialogHelper.showSpecSelect(mContext, selectedGoods!!, it.specHigh, it.spuSpecTree, this)
        }
    }

    override fun updateCartBadge(count: Int) {
        badgeText?.apply {
            // For example, 1500 shows "999+" and 0 hides the label.
            text = if (count > 999) "999+" else count.toString()
            visibility = if (count == 0) View.GONE else View.VISIBLE
        }
    }

    override fun initVM() {
        vm.run {
            result.observe(this@ScanResultActivity, ::onCartSynced)
            specInfo.observe(this@ScanResultActivity, ::showSpecDialog)
        }
    }

    override fun initViewAndData() {
        goodsAdapter = GoodsAdapter(this)

        v.recyclerView.adapter = goodsAdapter

        // Reads back the list that start stored under the same key.
        goodsAdapter.setList(intent.getSerializableExtra("list") as MutableList<GoodsBean>)

        goodsAdapter.setOnItemClickListener(this)
        goodsAdapter.setOnItemChildClickListener(this)
        goodsAdapter.setDiffCallback(GoodsDiffCallback())
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.addToCart -> {
                runInContext {
                    badgeText = view.findViewById(R.id.quantity_badge)
                    selectedGoods = goodsAdapter.data[position]
                    // The spec dialog follows once the view model emits specInfo for this item.
                    vm.selectGoods(goodsAdapter.data[position])
                }
            }
        }
    }

    override fun receiveEvent(model: BaseModel<Any>?) {
        super.receiveEvent(model)
        when (model?.code) {
            1003 -> {
                val bean = model.data as GoodsBean

                // copy the changed quantity onto the matching item of this list
                val value = goodsAdapter.data.firstOrNull {
                    it.id == bean.id
                } ?: return

                // Items with specHigh 1 or 2 keep the count in skuNum, and any other value keeps
                // it in quantity0; either way it comes from the event's quantity0.
                if (value.specHigh == 2 || value.specHigh == 1)
                    value.skuNum = bean.quantity0
                else
                    value.quantity0 = bean.quantity0

                // Payload 0 asks the adapter for a partial rebind of just that row rather than a
                // full bind.
                goodsAdapter.notifyItemChanged(goodsAdapter.data.indexOf(value), 0)
            }
            1007 -> goodsAdapter.notifyDataSetChanged()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onPurchase(list: MutableList<PurchaseItemBean>, badge: BadgeView?, num: Int) {
        runInContext {
            badgeView = badge
            badgeCount = num
            // Completion arrives through result, which is handled by onCartSynced.
            vm.syncCart(list)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        GoodsDetailActivity.LAUNCHER.start(this, goodsAdapter.data[position].id)
    }
}
