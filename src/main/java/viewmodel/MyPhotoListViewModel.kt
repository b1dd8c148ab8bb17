package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMyPhotoListBinding
import com.calrelor.shoppingmall.enity.WebMenuBean

/** The user's permission menu, which decides the screen's tabs and actions. */
class MyPhotoListViewModel : BaseViewModel<ActivityMyPhotoListBinding>() {
    val menuList = MutableLiveData<List<WebMenuBean>?>()

    fun loadMenus() {
        request(call = { loadMenus() }) { menuList.value = it.data }
    }
}
