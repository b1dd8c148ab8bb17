/*
 * Loads an after-sale's detail and the customer list through two independent requests, each
 * posting its answer's data to its own LiveData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityAfterSaleDetailBinding
import com.calrelor.shoppingmall.enity.AfterSaleDetailBean
import com.calrelor.shoppingmall.enity.CustomerBean

class AfterSaleDetailViewModel : BaseViewModel<ActivityAfterSaleDetailBinding>() {
    val detail = MutableLiveData<AfterSaleDetailBean>()
    val customer = MutableLiveData<List<CustomerBean>>()

    /**
     * The !! throws when afterSaleNo is null, once the call runs.
     */
    fun requestDetail(afterSaleNo: String?) = request(call = { loadAfterSaleDetail(afterSaleNo!!) }) { detail.value = it.data }

    fun requestCustomer() = request(call = { loadCustomers() }) { customer.value = it.data }
}
