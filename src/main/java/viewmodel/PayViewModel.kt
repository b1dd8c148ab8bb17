/*
 * The mutable order, parameters and pay state LiveData stay private and reach the screen read-only
 * through the three getters. The public result only reports that a credit payment went through. An
 * online payment posts the provider parameters to payParams, and queryPayState posts the outcome
 * to payResult.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityPayBinding
import com.calrelor.shoppingmall.enity.CreatePayBean
import com.calrelor.shoppingmall.enity.OrderBean
import com.calrelor.shoppingmall.enity.PayBean
import com.calrelor.shoppingmall.enity.PayResult

/** Pays one order: online (the provider's parameters, then its state) or from a credit account. */
class PayViewModel : BaseViewModel<ActivityPayBinding>() {
    private val order = MutableLiveData<OrderBean>()
    private val payParams = MutableLiveData<PayBean>()
    private val payResult = MutableLiveData<PayResult?>()
    val result = MutableLiveData<Any>()

    fun orderLiveData(): LiveData<OrderBean> = order

    fun payParamsLiveData(): LiveData<PayBean> = payParams

    fun payResultLiveData(): LiveData<PayResult?> = payResult

    fun loadOrder(orderNo: String?) {
        // A null order number is sent as an empty string, here and in queryPayState. A failure
        // shows the loading layout's error.
        request(call = { loadPayInfo(orderNo.orEmpty()) }, failure = { v.loadingLayout.showError(it) }) {
            v.loadingLayout.showContent()
            order.value = it.data
        }
    }

    fun createPay(bean: CreatePayBean) {
        request(call = { createOnlinePay(bean) }) { payParams.value = it.data }
    }

    fun createCreditPay(bean: CreatePayBean) {
        request(call = { createCreditPay(bean) }) { result.value = true }
    }

    /** An unanswered query still ends the payment: the order's screen shows its state. */
    fun queryPayState(orderNo: String?, payType: Int) {
        // A failed query posts null, so observers of payResultLiveData must handle null.
        request(call = { queryPayResult(orderNo.orEmpty(), payType) }, failure = { payResult.value = null }) { payResult.value = it.data }
    }
}
