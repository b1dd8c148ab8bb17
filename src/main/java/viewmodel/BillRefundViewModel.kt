/*
 * Loads the refunds of one bill by its number and posts the response data to refunds for the
 * screen to observe.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityRefundBinding
import com.calrelor.shoppingmall.enity.BillRefundBean

class BillRefundViewModel : BaseViewModel<ActivityRefundBinding>() {
    val refunds = MutableLiveData<BillRefundBean>()

    fun loadRefunds(billNo: String) = request(call = { loadBillRefunds(billNo) }) { refunds.value = it.data }
}
