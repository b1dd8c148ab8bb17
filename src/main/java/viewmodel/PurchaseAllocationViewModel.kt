package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityPurchaseAllocationBinding
import com.calrelor.shoppingmall.enity.WebMenuBean

/** The user's permission menu, which decides the screen's tabs and actions. */
class PurchaseAllocationViewModel : BaseViewModel<ActivityPurchaseAllocationBinding>() {
    val menuList = MutableLiveData<List<WebMenuBean>?>()

    fun loadMenuList() {
        request(call = { loadMenus() }) { menuList.value = it.data }
    }
}
