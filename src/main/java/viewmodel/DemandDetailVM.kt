package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityDemandDetailBinding
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.DemandBean
import com.calrelor.shoppingmall.enity.WebMenuBean

/** A material demand's detail, the user's permission menu, and its delete / submit-again actions. */
class DemandDetailVM : BaseViewModel<ActivityDemandDetailBinding>() {
    val demand = MutableLiveData<DemandBean?>()
    val customer = MutableLiveData<List<CustomerBean>?>()
    val menuList = MutableLiveData<List<WebMenuBean>?>()
    /** Posted after a change the detail must be reloaded for. */
    val refresh = MutableLiveData<Boolean>()
    /** Posted once the demand's goods are back in the purchase list. */
    val result = MutableLiveData<Boolean>()

    fun load(demandNo: String?) {
        request(call = { loadDemand(demandNo.orEmpty()) }) { demand.value = it.data }
    }

    fun loadMenuList() {
        request(call = { loadMenus() }) { menuList.value = it.data }
    }

    fun loadCustomers() {
        request(call = { loadCustomers() }) { customer.value = it.data }
    }

    fun delete(demandNo: String?) {
        request(call = { deleteDemand(demandNo.orEmpty()) }) { refresh.value = true }
    }

    fun submit(demandNo: String?) {
        request(call = { demandToCart(demandNo.orEmpty()) }) { result.value = true }
    }
}
