package callback

import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView

/** A goods list that syncs cart lines (absolute quantities) chosen on its rows or in the spec dialog. */
interface CartCallback {
    /** [badge] (the dialog's cart badge, null from a row stepper) shows [count] once the lines are synced. */
    fun onAddToCart(list: MutableList<PurchaseItemBean>, badge: BadgeView?, num: Int)

    /** The number of the goods' specs now in the cart, for the tapped row. */
    fun updateCartBadge(count: Int)
}
