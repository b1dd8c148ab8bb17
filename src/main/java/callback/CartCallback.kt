package callback

import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView

/** A goods list's host: it syncs the rows the user changes to the cart and shows the new counts. */
interface CartCallback {
    /** Syncs [list] to the cart; [badge] is the changed row's count view when known, [count] the count to show on it. */
    fun onPurchase(list: MutableList<PurchaseItemBean>, badge: BadgeView?, count: Int)

    /** GoodsAdapter's +/- buttons. */
    fun submit(list: MutableList<PurchaseItemBean>, badge: BadgeView?, count: Int) = onPurchase(list, badge, count)

    /** Shows the cart count the server answered on the row being changed. */
    fun updateCartBadge(count: Int)
}
