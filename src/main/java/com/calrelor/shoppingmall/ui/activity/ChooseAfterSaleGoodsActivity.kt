/*
 * Lets the user choose how many units of each SKU in an order go into an after-sale request.
 * Undelivered and delivered SKUs get separate adapters, and one RecyclerView switches between them
 * through the tab group. The adapters are created first, then the view model loads goods by order
 * number, and the observed result flows through onAfterSaleGoodsLoaded into updateAdapters and
 * updateSummary. tabIndex is shared state that selects the adapter used by the summary, select-all
 * and confirm actions. On confirm, the current adapter's rows are returned as the "list" result,
 * and the amount is stored in selectedMoney.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityChooseAfterSaleGoodsBinding
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean.CanSkuDetailDTO
import com.calrelor.shoppingmall.ui.adapter.ChooseAfterSaleGoodsAdapter
import com.calrelor.shoppingmall.ui.customview.FlatTabGroup

import util.MoneyFormatter
import utils.ToastUtils

import unnamed.hide
import unnamed.show

import viewmodel.AfterSaleGoodsViewModel

import java.io.Serializable

class ChooseAfterSaleGoodsActivity :
    BaseVMActivity<AfterSaleGoodsViewModel, ActivityChooseAfterSaleGoodsBinding>(ActivityChooseAfterSaleGoodsBinding::inflate),
    View.OnClickListener,
    FlatTabGroup.OnTabCheckedListener {

    /**
     * Holds the caller's earlier selection, read from the "list" extra that createIntent writes.
     * It is read lazily on first use.
     */
    val canSkuDetails by lazy {
        intent.getSerializableExtra("list") as ArrayList<CanSkuDetailDTO>
    }
    private var afterSaleGoods: AfterSaleGoodsBean? = null
    private lateinit var unDeliverAdapter: ChooseAfterSaleGoodsAdapter
    private lateinit var deliverAdapter: ChooseAfterSaleGoodsAdapter
    /**
     * Recomputed by updateSummary. The confirm button uses it when not every row is fully
     * selected.
     */
    var totalPrice = 0.0
    var tabIndex = 0//手动控制两个recyclerview的显示

    private fun updateAdapters(
        unDeliver: List<CanSkuDetailDTO>?,
        deliver: List<CanSkuDetailDTO>?
    ) {
        unDeliver?.apply {
            unDeliverAdapter.setList(this)
        }
        deliver?.apply {
            deliverAdapter.setList(this)
        }

        v.tabGroup.setSelection(0)
        // Tabs are shown, and when one list is empty the non-empty list is picked. The
        // selection of 0 above is just the starting value.
        if (!unDeliver.isNullOrEmpty() && !deliver.isNullOrEmpty()) {
            v.tabGroup.show()
            v.recyclerView.adapter = unDeliverAdapter
            tabIndex = 0
        } else {
            v.tabGroup.show()
            if (unDeliver.isNullOrEmpty()) {
                v.tabGroup.setSelection(1)
                v.recyclerView.adapter = deliverAdapter
                tabIndex = 1
            } else {
                v.tabGroup.setSelection(0)
                v.recyclerView.adapter = unDeliverAdapter
                tabIndex = 0
            }
        }

        // The passed-in selection overrides the tab choice above. The first item's isDelivery
        // decides the side: for example, isDelivery true with a non-empty delivered list selects
        // tab 1. If that side is empty, the method returns before syncReturnNums and updateSummary
        // run.
        if (canSkuDetails.isNotEmpty()) {
            if (!canSkuDetails[0].isDelivery) {
                if (unDeliver.isNullOrEmpty()) return
                v.tabGroup.setSelection(0)
                v.recyclerView.adapter = unDeliverAdapter
                tabIndex = 0
            } else {
                if (deliver.isNullOrEmpty()) return
                v.tabGroup.setSelection(1)
                v.recyclerView.adapter = deliverAdapter
                tabIndex = 1
            }
            syncReturnNums()
        }
        updateSummary()
    }

    /**
     * For each earlier SKU, finds the first row in the current tab's adapter with the same skuId
     * and isDelivery, then copies its num capped at canReturnNum. For example, an earlier 5 with
     * canReturnNum 3 becomes 3. The other tab's adapter is left unchanged.
     */
    private fun syncReturnNums() {
        canSkuDetails.forEach {
            val adapter = if (tabIndex == 0) unDeliverAdapter else deliverAdapter
            for (returnSku in adapter.data) {
                if (it.skuId == returnSku.skuId) {
                    if (returnSku.isDelivery == it.isDelivery) {
                        returnSku.num =
                            if (it.num > returnSku.canReturnNum) returnSku.canReturnNum else it.num
                        break
                    }
                }
            }
        }
        if (tabIndex == 0) {
            unDeliverAdapter.notifyDataSetChanged()
        } else {
            deliverAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新总价
     */
    fun updateSummary() {
        // The total is rebuilt from scratch on every call, so it is safe to call after any num
        // change or tab switch.
        totalPrice = 0.0
        val adapter = if (tabIndex == 0) unDeliverAdapter else deliverAdapter
        var count = 0
        var size = 0
        // This stays true only if every row has num equal to canReturnNum, which is also true for
        // an empty list.
        var isSelectAll = true
        adapter.data.forEach {
            if (it.num != it.canReturnNum) {
                isSelectAll = false
            }
            count += it.num
            if (it.num > 0) {
                size++
                val price =
                    it.num * it.returnPrice + (if (it.num == it.canReturnNumTotal) it.skuDt else 0.0)
                totalPrice += price
            }
        }
        v.selectAll.isSelected = isSelectAll
        // With everything selected, the server's default amount for that tab replaces the summed
        // price.
        selectedMoney = if (tabIndex == 0 && v.selectAll.isSelected) {
            afterSaleGoods!!.defaultSaleMoneyNot
        } else if (tabIndex == 1 && v.selectAll.isSelected) {
            afterSaleGoods!!.defaultSaleMoneyHas
        } else {
            totalPrice
        }
        v.priceText.text = "¥" + MoneyFormatter.format(selectedMoney)
        // size counts rows with num above 0, and count sums all nums.
        v.countText.text = String.format("共%d种%d件", size, count)
    }

    /**
     * 全选/全不选
     */
    private fun setAllSelected(isSelected: Boolean) {
        val adapter = if (tabIndex == 0) unDeliverAdapter else deliverAdapter
        adapter.data.forEach {
            // Each row is set to its own canReturnNum or to 0.
            it.num = if (isSelected) it.canReturnNum else 0
        }
        adapter.notifyDataSetChanged()
        updateSummary()
    }

    companion object {
        /**
         * Kept in the companion so other classes can read it after this activity finishes. Only
         * this class can write it.
         */
        var selectedMoney = 0.0
            private set

        /**
         * The extra keys here must match the keys read in canSkuDetails, initViewAndData and
         * onAfterSaleGoodsLoaded.
         */
        fun createIntent(
            context: Context,
            orderNo: String?,
            lastTitle: String?,
            canSkuDetails: MutableList<CanSkuDetailDTO>?
        ): Intent {
            return Intent(context, ChooseAfterSaleGoodsActivity::class.java).apply {
                putExtra("list", canSkuDetails as Serializable)
                putExtra("orderNo", orderNo)
                putExtra("lastTitle", lastTitle)
            }
        }
    }

    override fun initViewAndData() {

        // Both adapters must exist before loading, because updateAdapters uses these lateinit
        // fields.
        deliverAdapter = ChooseAfterSaleGoodsAdapter(this)
        unDeliverAdapter = ChooseAfterSaleGoodsAdapter(this)
        v.tabGroup.setOnTabCheckedListener(this)

        vm.loadAfterSaleGoods(intent.getStringExtra("orderNo"))

        v.stateLayout.setOnRetryClickListener {
            onRetryClick(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selectAll -> {
                //全选/反选
                this.v.selectAll.isSelected = !this.v.selectAll.isSelected
                setAllSelected(this.v.selectAll.isSelected)
            }

            R.id.okBT -> {
                val adapter = if (tabIndex == 0) unDeliverAdapter else deliverAdapter
                val du = adapter.data.filter { it.num > 0 }
                // At least one row with num above 0 is required before returning.
                if (du.isEmpty()) {
                    ToastUtils.show("请选择售后商品")
                    return
                }

                //计算售后款
                afterSaleGoods?.apply {
                    selectedMoney = if (tabIndex == 0 && this@ChooseAfterSaleGoodsActivity.v.selectAll.isSelected) {
                        this.defaultSaleMoneyNot
                    } else if (tabIndex == 1 && this@ChooseAfterSaleGoodsActivity.v.selectAll.isSelected) {
                        this.defaultSaleMoneyHas
                    } else {
                        totalPrice
                    }
                }
                val intent = Intent()
                // The whole current list is returned, including rows whose num is 0.
                intent.putExtra("list", adapter.data as ArrayList<CanSkuDetailDTO>)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 选择发货数还是未发货的售后商品
     */
    override fun onTabChecked(group: FlatTabGroup, index: Int) {
        when (index) {
            0 -> {
                v.recyclerView.adapter = unDeliverAdapter
            }

            1 -> {
                v.recyclerView.adapter = deliverAdapter
            }
        }
        // An index other than 0 or 1 would still be stored here, but the adapter would not change.
        tabIndex = index
        updateSummary()
    }

    private fun onRetryClick(view: View) {
        vm.loadAfterSaleGoods(intent.getStringExtra("orderNo"))
    }

    override fun initVM() {
        vm.afterSaleGoodsLiveData.observeKtx(this) {
            onAfterSaleGoodsLoaded(it)
        }
    }

    private fun onAfterSaleGoodsLoaded(goods: AfterSaleGoodsBean?) {
        afterSaleGoods = goods
        // A null result only clears afterSaleGoods. When lastTitle matches the return-and-refund
        // title, the undelivered list is passed as null, so only delivered SKUs are filled.
        goods?.apply {
            updateAdapters(
                if (TextUtils.equals(
                        "我要退货退款",
                        intent.getStringExtra("lastTitle")
                    )
                ) null else canReturnSkuNot,
                canReturnSkuHas
            )
        }
    }

}
