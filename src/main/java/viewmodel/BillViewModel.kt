/*
 * Backs the bill screen. The account summary and each page of bills are held privately and reach
 * the screen read-only through billAccount and billData. The "status" dictionary goes straight
 * into the public projectList.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityBillBinding
import com.calrelor.shoppingmall.enity.BillAccountBean
import com.calrelor.shoppingmall.enity.BillDataBean
import com.calrelor.shoppingmall.enity.DictionaryBean

class BillViewModel : BaseViewModel<ActivityBillBinding>() {
    private val account = MutableLiveData<BillAccountBean>()
    private val bills = MutableLiveData<BillDataBean>()

    /** Business types, each with the settlement states as children. */
    val projectList = MutableLiveData<List<DictionaryBean>>()

    fun billAccount(): LiveData<BillAccountBean> = account

    fun billData(): LiveData<BillDataBean> = bills

    fun loadBillAccount() = request(call = { loadBillAccount() }) { account.value = it.data }

    /**
     * The call takes business type and status before the page, with 10 fixed as the last argument.
     */
    fun loadBillList(page: Int, businessType: Int?, status: Int?) =
        request(call = { loadBills(businessType, status, page, 10) }) { bills.value = it.data }

    fun getProjectList() = request(call = { loadBillDictionary("status") }) { projectList.value = it.data }
}
