/*
 * Fetches one page of photo orders at a time, plus the service contacts, and posts each to its own
 * LiveData. Each new page replaces the LiveData's previous value.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityPhotoRecordBinding
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.PhotoOrderBean

/** The user's photo orders, page by page, and the service contacts. */
class PhotoRecordViewModel : BaseViewModel<ActivityPhotoRecordBinding>() {
    val photoOrders = MutableLiveData<List<PhotoOrderBean>?>()
    val customer = MutableLiveData<List<CustomerBean>?>()

    fun loadPhotoOrders(page: Int) {
        // The call's first argument is always null, and 10 follows the page.
        request(call = { loadPhotoOrders(null, page, 10) }) { photoOrders.value = it.data }
    }

    fun loadCustomer() {
        request(call = { loadCustomers() }) { customer.value = it.data }
    }
}
