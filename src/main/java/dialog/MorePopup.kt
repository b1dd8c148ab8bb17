/*
 * Shows an order popup whose buy-again entry closes the popup first and only then runs the
 * caller's callback, so that callback always runs after the popup is gone.
 */
package dialog

import android.content.Context
import com.calrelor.shoppingmall.base.BaseBindingPopupWindow
import com.calrelor.shoppingmall.databinding.PopupOrderMoreBinding

/** An order's "more" menu: buy again. */
open class MorePopup(context: Context, onBuyAgain: Runnable) :
    BaseBindingPopupWindow<PopupOrderMoreBinding>(context, PopupOrderMoreBinding::inflate) {
    init {
        getBinding().tvBuyAgain.setOnClickListener {
            dismiss()
            onBuyAgain.run()
        }
    }
}
