/*
 * Lets the user pick a kind of after-sale for an order, under a summary of it. The summary is the
 * first goods image, the goods counts and the amount paid, all read from the serialized
 * ApplyAfterSaleBean in "bean". Tapping either kind starts ApplyRefundActivity with the tapped
 * view's own text as its title, the "orderNo" extra and the order status.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityChooseAfterSaleTypeBinding
import com.calrelor.shoppingmall.enity.ApplyAfterSaleBean
import g7.ImageLoader
import unnamed.hide
import util.MoneyFormatter

/** The order's summary and the two kinds of after-sale; either opens ApplyRefundActivity under its title. */
class ChooseAfterSaleTypeActivity :
    BaseVMActivity<BaseViewModel<ActivityChooseAfterSaleTypeBinding>, ActivityChooseAfterSaleTypeBinding>(ActivityChooseAfterSaleTypeBinding::inflate) {

    override fun initViewAndData() {
        // The cast fails if "bean" is absent or of another type, so a caller has to put it in, as
        // start does.
        val bean = intent.getSerializableExtra("bean") as ApplyAfterSaleBean
        ImageLoader.load(bean.firstSkuImgUrl, v.ivGoods)
        // For example, 3 kinds and 7 pieces give 共3种7件商品.
        v.tvGoods.text = String.format("共%d种%d件商品", bean.skuTypeNum, bean.skuNum)
        v.tvAmount.text = String.format("实付金额：¥%s", MoneyFormatter.format(bean.actualPayAmount))
        // Nothing of an order in status 4 has shipped, so there is nothing to return.
        if (bean.orderStatus == 4) {
            v.tvReturn.hide()
        }
        // Both views get the same listener, and the label text is what passes on as the type, so
        // changing a label's text changes what ApplyRefundActivity receives.
        for (type in listOf(v.tvRefund, v.tvReturn)) {
            type.setOnClickListener {
                ApplyRefundActivity.start(this, (it as TextView).text.toString(), intent.getStringExtra("orderNo"), bean.orderStatus)
            }
        }
    }

    override fun initVM() {}

    companion object {
        fun start(context: Context, bean: ApplyAfterSaleBean, orderNo: String?) {
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(
                Intent(context, ChooseAfterSaleTypeActivity::class.java).putExtra("bean", bean).putExtra("orderNo", orderNo)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
