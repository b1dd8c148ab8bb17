/*
 * Loads bill items in one of two shapes, chosen by whether a bill number is given, and also loads
 * the bill filter options. Both list answers are copied into mutable lists before they are
 * published.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityUnrecordBinding
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.enity.BillRecordBean
import com.calrelor.shoppingmall.enity.DictionaryBean

class UnRecordViewModel : BaseViewModel<ActivityUnrecordBinding>() {
    val orders = MutableLiveData<MutableList<BillOrderBean>>()
    val billRecord = MutableLiveData<BillRecordBean>()
    val projectList = MutableLiveData<MutableList<DictionaryBean>>()

    /** Without [accountBill] the unrecorded items, else the items of that bill. */
    fun loadBills(firstProjectId: Int?, accountBill: String?, secondProjectId: Int?) {
        // With accountBill null, the unrecorded items arrive as a list in orders. With a bill
        // number, the whole BillRecordBean goes to billRecord instead, so an observer of one
        // LiveData hears nothing from the other branch.
        if (accountBill == null) {
            request(call = { loadUnrecorded(firstProjectId, secondProjectId) }) { orders.value = it.data?.toMutableList() }
        } else {
            request(call = { loadBillReceivables(accountBill, firstProjectId, secondProjectId) }) { billRecord.value = it.data }
        }
    }

    fun getProjectList() = request(call = { loadBillFilters() }) { projectList.value = it.data?.toMutableList() }
}
