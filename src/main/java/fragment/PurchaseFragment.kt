/*
 * The cart screen, driven by PurchaseViewModel. Each cart emitted by vm.cart is flattened into
 * adapter rows. A user action either changes the line objects in place and redraws, or asks the
 * view model to update or delete, and the next cart emission then redraws everything. Lines are
 * found by flattening rows into groups and groups into items. That same flattening feeds
 * select-all, deletion, checkout and the totals. The adapter is built with this fragment, so it
 * can reach the public methods below.
 */
package fragment

import android.os.Bundle
import android.view.View
import com.calrelor.shoppingmall.base.BaseVMFragment
import com.calrelor.shoppingmall.databinding.FragmentPurchaseListBinding
import com.calrelor.shoppingmall.enity.FeeBean
import com.calrelor.shoppingmall.enity.PurchaseBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.PurchaseWithCouponBean
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity
import com.calrelor.shoppingmall.ui.activity.CouponGoodsActivity
import com.calrelor.shoppingmall.ui.adapter.PurchaseAdapter
import dialog.DialogHelper
import util.MoneyFormatter
import utils.ToastUtils
import viewmodel.PurchaseViewModel

/**
 * The cart of PurchaseActivity: a row per coupon with the goods it covers, then the goods without
 * one, then the invalid goods. Lines are checked, changed, deleted (in edit mode) and checked out.
 */
class PurchaseFragment : BaseVMFragment<PurchaseViewModel, FragmentPurchaseListBinding>(FragmentPurchaseListBinding::inflate) {
    private val adapter by lazy { PurchaseAdapter(this) }
    /**
     * Holds the freight rules from the last cart. It is null until the first cart arrives, and
     * while null both the freight and the free-shipping threshold count as 0.
     */
    private var fee: FeeBean? = null

    companion object {
        fun create(isBack: Boolean) = PurchaseFragment().apply { arguments = Bundle().apply { putBoolean("isBack", isBack) } }
    }

    override fun initViewAndData() {
        v.ivBack.visibility = if (requireArguments().getBoolean("isBack")) View.VISIBLE else View.GONE
        v.ivBack.setOnClickListener { mContext.onBackPressed() }
        v.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val coupon = adapter.data[position].coupon!!
            if (coupon.receiveStatus == 1) CouponGoodsActivity.start(mContext, coupon.name ?: "", coupon.couponId)
            else vm.receiveCoupon(coupon.couponId)
        }
        v.tvEdit.setOnClickListener {
            // Switching edit mode changes which lines count as selectable, so the select-all state
            // and the totals are computed again.
            adapter.editMode = !adapter.editMode
            v.tvEdit.text = if (adapter.editMode) "完成" else "编辑"
            adapter.notifyDataSetChanged()
            updateSelection(adapter.data)
            refreshTotal()
        }
        v.ivSelectAll.setOnClickListener {
            // Only lines selectable in the current mode change. If the select-all icon was on they
            // are all cleared; otherwise they are all selected.
            val lines = lines().filter { it.isCanSelect(adapter.editMode) }
            lines.forEach { it.selectedStatus = if (v.ivSelectAll.isSelected) 0 else 1 }
            adapter.notifyDataSetChanged()
            updateSelection(adapter.data)
            // The changed lines are sent to the view model as well as redrawn here.
            updatePurchase(lines)
            refreshTotal()
        }
        v.tvDelete.setOnClickListener {
            // Deletion takes every selected line, without the selectable and invalid filters that
            // checkout uses.
            val chosen = lines().filter { it.isSelect }
            if (chosen.isEmpty()) ToastUtils.show("您还没有选择要删除的商品哦")
            else DialogHelper.showConfirm(mContext, "确认删除这${chosen.size}种商品吗?") { vm.delete(ids(chosen)) }
        }
        v.tvSettle.setOnClickListener {
            // Checkout uses the same filter as the totals, so the settled lines match the count
            // shown.
            val chosen = checkedLines()
            if (chosen.isEmpty()) ToastUtils.show("您还没有选择要结算的商品哦")
            else ConfirmOrderActivity.start(mContext, ArrayList(chosen))
        }
    }

    override fun initVM() {
        vm.cart.observe(viewLifecycleOwner) { show(it) }
    }

    override fun onResume() {
        super.onResume()
        vm.load()
    }

    private fun show(cart: PurchaseBean) {
        fee = cart.carriage
        val rows = ArrayList<PurchaseWithCouponBean>()
        cart.effective?.coupons?.let { rows.addAll(it) }
        // Goods without a coupon are wrapped in one row with no coupon, added only when the list
        // is not empty. Invalid goods get a row of their own after it.
        cart.effective?.noCoupons?.takeIf { it.isNotEmpty() }?.let { rows.add(PurchaseWithCouponBean(userPurchaseListDtos = it)) }
        cart.invalid?.takeIf { it.isNotEmpty() }?.let { rows.add(PurchaseWithCouponBean(userPurchaseListDtos = ArrayList(it))) }
        // The "失效商品" header sits on the first goods of the invalid row.
        adapter.setSelectedPosition(0)
        adapter.setList(rows)
        v.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        updateSelection(rows)
        refreshTotal()
    }

    /**
     * Flattens rows into groups and groups into items; a null group list or item list counts as
     * empty.
     */
    private fun lines() = adapter.data.flatMap { row -> row.userPurchaseListDtos.orEmpty().flatMap { it.userPurchaseDtoList.orEmpty() } }

    /**
     * A checked line must be selected, selectable outside edit mode and not invalid.
     */
    private fun checkedLines() = lines().filter { it.isSelect && it.isCanSelect(false) && !it.isInvalidGoods }

    private fun ids(lines: List<PurchaseItemBean>) = lines.joinToString("") { "${it.id}," }

    fun refreshTotal() {
        val edit = adapter.editMode
        val chosen = checkedLines()
        // The total sums each row's own price, not only the checked lines; the row's method
        // decides what it counts.
        val total = adapter.data.sumOf { it.getTotalPrice(false) }
        val freeAmount = fee?.freeAmount ?: 0.0
        // Freight applies only when something is checked and the total is under the threshold.
        // With a threshold of 50, a total of 30 adds baseFreight and a total of 60 adds nothing.
        val freight = if (chosen.isEmpty() || total >= freeAmount) 0.0 else fee?.baseFreight ?: 0.0
        v.tvTotal.text = "¥" + MoneyFormatter.format(total + freight)
        v.tvCount.text = "${chosen.size}种${chosen.sumOf { it.quantity }}件"
        v.tvFee.text = if (freight == 0.0) "免配送费" else "另需配送费" + MoneyFormatter.format(freight)
        // With a threshold of 50 and a total of 30, the shortfall shown is 20.
        v.tvTips.text = if (total >= freeAmount) "已满${MoneyFormatter.format(freeAmount)}免运费"
        else "满${MoneyFormatter.format(freeAmount)}免运费，还差${MoneyFormatter.format(freeAmount - total)}元"
        // INVISIBLE keeps the total's space in edit mode, while the settle and delete buttons swap
        // places.
        v.layoutTotal.visibility = if (edit) View.INVISIBLE else View.VISIBLE
        v.tvSettle.visibility = if (edit) View.GONE else View.VISIBLE
        v.tvDelete.visibility = if (edit) View.VISIBLE else View.GONE
    }

    fun updateSelection(rows: List<PurchaseWithCouponBean>) {
        // Select-all is on only when at least one group is selectable and every such group reports
        // itself selected for the current mode.
        val groups = rows.flatMap { it.userPurchaseListDtos.orEmpty() }.filter { it.isCanSelect(adapter.editMode) }
        v.ivSelectAll.isSelected = groups.isNotEmpty() && groups.all { it.isSelect(adapter.editMode) }
    }

    fun updatePurchase(lines: List<PurchaseItemBean>) {
        vm.update(lines)
    }

    fun removeItem(id: Int) {
        vm.delete("$id,")
    }

    fun clearInvalidGoods() {
        // When no line is invalid, the view model receives an empty id string.
        vm.delete(ids(lines().filter { it.isInvalidGoods }))
    }
}
