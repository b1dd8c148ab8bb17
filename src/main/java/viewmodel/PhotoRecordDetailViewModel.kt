/*
 * Loads one photo order by id and, in a separate call, the service contacts. Each response's data,
 * which may be null, is posted to its own LiveData for the screen.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityPhotoRecordDetailBinding
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.PhotoOrderBean

/** One photo order and the service contacts. */
class PhotoRecordDetailViewModel : BaseViewModel<ActivityPhotoRecordDetailBinding>() {
    val photoOrder = MutableLiveData<PhotoOrderBean?>()
    val customer = MutableLiveData<List<CustomerBean>?>()

    fun loadPhotoOrder(id: Int) {
        request(call = { loadPhotoOrder(id) }) { photoOrder.value = it.data }
    }

    fun loadCustomer() {
        request(call = { loadCustomers() }) { customer.value = it.data }
    }
}
