/*
 * Loads the credit summary, one page of ten credit records filtered by optional project and type
 * ids, and the "receivable" bill dictionary, each into its own LiveData. Each call overwrites its
 * LiveData, so a later page of bills replaces the earlier one rather than adding to it.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityTotalAmountBinding
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.enity.TotalAmountBean

class TotalAmountViewModel : BaseViewModel<ActivityTotalAmountBinding>() {
    val totalAmount = MutableLiveData<TotalAmountBean>()
    val bills = MutableLiveData<List<BillOrderBean>>()
    val projectList = MutableLiveData<List<Any>>()

    fun loadTotalAmount() = request(call = { loadCreditSummary() }) { totalAmount.value = it.data }

    fun loadBills(page: Int, projectId: Int?, typeId: Int?) =
        request(call = { loadCreditRecords(projectId, typeId, page, 10) }) { bills.value = it.data }

    fun getProjectList() = request(call = { loadBillDictionary("receivable") }) { projectList.value = it.data }
}
