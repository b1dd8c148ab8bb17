package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.FragmentPurchaseListBinding
import com.calrelor.shoppingmall.enity.PurchaseBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import config.AppPreferences

/** The cart of the newer screens, grouped by the coupon that covers its goods. */
class PurchaseViewModel : BaseViewModel<FragmentPurchaseListBinding>() {
    val cart = MutableLiveData<PurchaseBean>()

    fun load() {
        request(call = { loadCart(AppPreferences.getCityId()) }) { cart.value = it.data }
    }

    /** Sends the check state and quantity of the lines. */
    fun update(lines: List<PurchaseItemBean>) {
        request(call = { updateCartLines(lines) }) {}
    }

    /** ids such as "12,15,". */
    fun delete(ids: String) {
        request(call = { deleteCartLines(ids) }) { load() }
    }

    fun receiveCoupon(couponId: Int) {
        request(call = { receiveCoupon(couponId) }) { load() }
    }
}
