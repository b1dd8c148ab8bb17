/*
 * Sets the given tip text into the popup's binding once, when the popup is built; a null text is
 * passed straight to the view.
 */
package dialog

import android.content.Context
import com.calrelor.shoppingmall.base.BaseBindingPopupWindow
import com.calrelor.shoppingmall.databinding.PopupTipBinding

/** A tip bubble with the given text. */
class TipPopup(context: Context, tips: String?) : BaseBindingPopupWindow<PopupTipBinding>(context, PopupTipBinding::inflate) {
    init {
        getBinding().tvTips.text = tips
    }
}
