package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityAllocationBinding
import com.calrelor.shoppingmall.enity.WebMenuBean

/** The user's permission menu, which decides the screen's tabs and actions. */
class AllocationViewModel : BaseViewModel<ActivityAllocationBinding>() {
    val menuList = MutableLiveData<List<WebMenuBean>?>()

    fun requestMenuList() {
        request(call = { loadMenus() }) { menuList.value = it.data }
    }
}
