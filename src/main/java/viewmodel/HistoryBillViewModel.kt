/*
 * Loads pages of past bills and the "business" bill dictionary that fills the project filter.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityHistoryBillBinding
import com.calrelor.shoppingmall.enity.BillOrderBean

class HistoryBillViewModel : BaseViewModel<ActivityHistoryBillBinding>() {
    val bills = MutableLiveData<List<BillOrderBean>>()
    val projectList = MutableLiveData<List<Any>>()

    /**
     * The call's order differs from this method's: year comes first, then project, category, page
     * and a fixed 10.
     */
    fun loadBills(page: Int, projectId: Int?, year: String, categoryId: Int?) =
        request(call = { loadHistoryBills(year, projectId, categoryId, page, 10) }) { bills.value = it.data }

    fun getProjectList() = request(call = { loadBillDictionary("business") }) { projectList.value = it.data }
}
