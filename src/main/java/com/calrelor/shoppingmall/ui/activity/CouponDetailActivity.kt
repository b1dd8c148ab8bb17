/*
 * Lets the user pick coupons for an order, one group at a time, and returns the edited
 * CouponInfoBean. The bean comes in as the "bean" extra, or as an empty one if that is absent. Its
 * couponDetails feed CouponDetailAdapter, and tapping a child view of a row opens a dialog that
 * lists that row's coupons in ChooseCouponDialogAdapter. Confirm returns the same couponInfo
 * instance, and nothing here copies the choices back into it, so only changes the adapters make to
 * its objects reach the caller.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityCouponDetailBinding
import com.calrelor.shoppingmall.enity.CouponInfoBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.adapter.ChooseCouponDialogAdapter
import com.calrelor.shoppingmall.ui.adapter.CouponDetailAdapter

/**
 * The coupons usable on an order, grouped by the goods each group covers. A group's row opens its coupons to pick
 * one (or none); "确定" hands the whole choice back as "bean".
 */
class CouponDetailActivity :
    BaseVMActivity<BaseViewModel<ActivityCouponDetailBinding>, ActivityCouponDetailBinding>(ActivityCouponDetailBinding::inflate) {
    /**
     * A missing extra gives a new CouponInfoBean; its couponDetails can still be null, which is
     * why orEmpty is used below.
     */
    private val couponInfo by lazy { intent.getSerializableExtra("bean") as CouponInfoBean? ?: CouponInfoBean() }

    override fun initViewAndData() {
        // The new ArrayList holds the same detail objects, so a change to a row's objects is also
        // a change in couponInfo.
        val adapter = CouponDetailAdapter(ArrayList(couponInfo.couponDetails.orEmpty()), this)
        adapter.setOnItemChildClickListener { _, _, position -> chooseCoupon(adapter, position) }
        v.recyclerView.adapter = adapter
        v.btnConfirm.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("bean", couponInfo))
            finish()
        }
    }

    private fun chooseCoupon(adapter: CouponDetailAdapter, position: Int) {
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            // The dialog list is bound to the tapped row's own coupons list.
            this.adapter = ChooseCouponDialogAdapter().apply { setList(adapter.data[position].coupons) }
        }
        // The positive button has no handler and only closes the dialog; every dismissal rebinds
        // the row so that it shows the new choice.
        AlertDialog.Builder(this).setTitle("选择优惠券").setView(list).setPositiveButton("确定", null)
            .setOnDismissListener { adapter.notifyItemChanged(position) }.show()
    }

    override fun initVM() {}

    companion object {
        /**
         * Returns an Intent for the caller to start for a result; the bean comes back as "bean"
         * with RESULT_OK.
         */
        fun newIntent(context: Context, couponInfo: CouponInfoBean?, items: ArrayList<PurchaseItemBean>): Intent =
            Intent(context, CouponDetailActivity::class.java).putExtra("bean", couponInfo)
    }
}
