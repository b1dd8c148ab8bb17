/*
 * Loads one bill's detail by order number and receivable number, both passed on as given, and
 * posts the response data to billDetail.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityBillDetailBinding
import com.calrelor.shoppingmall.enity.BillDetailBean

class BillDetailViewModel : BaseViewModel<ActivityBillDetailBinding>() {
    val billDetail = MutableLiveData<BillDetailBean>()

    fun loadBillDetail(orderNo: String?, receivableNo: String?) =
        request(call = { loadBillDetail(orderNo, receivableNo) }) { billDetail.value = it.data }
}
