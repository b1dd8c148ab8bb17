package dialog

import android.content.Context
import android.view.View
import com.calrelor.shoppingmall.ui.activity.AfterSaleActivity

/** The "more" menu of an order that has after-sales: buy again, or see the order's after-sales. */
class AfterSaleMorePopup(context: Context, orderNo: String?, onBuyAgain: Runnable) : MorePopup(context, onBuyAgain) {
    init {
        getBinding().tvAfterSale.visibility = View.VISIBLE
        getBinding().tvAfterSale.setOnClickListener {
            dismiss()
            AfterSaleActivity.start(context, orderNo)
        }
    }
}
