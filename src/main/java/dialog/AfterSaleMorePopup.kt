package dialog

import android.content.Context
import android.view.View
import com.calrelor.shoppingmall.ui.activity.AfterSaleActivity

/** The folded actions of an order with after-sales: its after-sale list and buy again. */
class AfterSaleMorePopup(context: Context, orderNo: String?, onBuyAgain: Runnable) : MorePopup(context, onBuyAgain) {
    init {
        getBinding().tvAfterSale.visibility = View.VISIBLE
        getBinding().tvAfterSale.setOnClickListener {
            dismiss()
            AfterSaleActivity.start(context, orderNo)
        }
    }
}
