package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityConfirmOrderBinding
import com.calrelor.shoppingmall.enity.AddressBean
import com.calrelor.shoppingmall.enity.ConfirmOrderBean
import com.calrelor.shoppingmall.enity.ConfirmOrderResultBean
import com.calrelor.shoppingmall.enity.CouponInfoBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import config.AppPreferences

/**
 * The order being confirmed: its preview (prices, coupons, stock, urgent delivery, credit accounts), its address,
 * and the two ways to place it (an order to pay, or a company order to submit).
 */
class ConfirmOrderViewModel : BaseViewModel<ActivityConfirmOrderBinding>() {
    val couponInfo = MutableLiveData<CouponInfoBean>()
    /** The invoice type changed: the screen prices the order again. */
    val couponInfo2 = MutableLiveData<Int>()
    /** Urgent delivery is possible. */
    val couponInfo3 = MutableLiveData<Any>()
    val address = MutableLiveData<AddressBean?>()
    val orderId = MutableLiveData<String>()
    val createOrderResult = MutableLiveData<ConfirmOrderResultBean>()

    /** A special invoice (type 2) prices the goods at their VAT price. */
    fun loadOrderInfo(items: List<PurchaseItemBean>, autoSelect: Boolean = true, couponNos: ArrayList<String>? = null, urgentId: Int? = null) {
        val parm = ParmBean(cityId = AppPreferences.getCityId().toString(), goodsDetail = ArrayList(items), autoSelect = autoSelect,
            couponNos = couponNos, urgentId = urgentId)
        val invoiceType = if (AppPreferences.getInvoiceType() == 2) 1 else 0
        request(call = { previewOrder(parm, invoiceType) }, failure = { v.statusLayout.showError(it) }) {
            v.statusLayout.showContent()
            couponInfo.value = it.data
        }
    }

    /** Without an id, the default address in the open city (none: null). */
    fun loadAddress(id: Int?) {
        request(call = { if (id == null) loadDefaultAddress(AppPreferences.getCityId().toString()) else loadAddress(id) },
            failure = { address.value = null }) { address.value = it.data }
    }

    /** Failures come back unshown: the screen offers to stay with normal delivery. */
    fun checkUrgent(items: List<PurchaseItemBean>, urgentId: Int?) {
        request(show = false, call = { checkUrgent(ParmBean(goodsDetail = ArrayList(items), urgentId = urgentId)) }) {
            couponInfo3.value = true
        }
    }

    fun changeInvoiceType(type: Int) {
        couponInfo2.value = type
    }

    fun createOrder(bean: ConfirmOrderBean) {
        request(call = { createOrder(bean) }) { orderId.value = it.data }
    }

    fun submitOrder(bean: ConfirmOrderBean) {
        request(call = { submitCompanyOrder(bean) }) { createOrderResult.value = it.data }
    }
}
