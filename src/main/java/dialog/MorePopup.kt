package dialog

import android.content.Context
import android.view.ViewGroup
import com.calrelor.shoppingmall.base.BaseBindingPopupWindow
import com.calrelor.shoppingmall.databinding.PopupOrderMoreBinding

/** The folded actions of an order detail: buy again. */
open class MorePopup(context: Context, onBuyAgain: Runnable) :
    BaseBindingPopupWindow<PopupOrderMoreBinding>(context, PopupOrderMoreBinding::inflate) {
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        getBinding().tvBuyAgain.setOnClickListener {
            dismiss()
            onBuyAgain.run()
        }
    }
}
