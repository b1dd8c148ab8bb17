/*
 * Loads the message categories and switches the loading view to error or content according to the
 * outcome. It also marks every message read, posting the response data to result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMessageCenterBinding
import com.calrelor.shoppingmall.enity.MessageSetBean

class MessageCenterViewModel : BaseViewModel<ActivityMessageCenterBinding>() {
    val menuList = MutableLiveData<List<MessageSetBean>?>()
    val result = MutableLiveData<Any?>()

    fun loadData() {
        request(call = { loadMessageCategories() }, failure = { v.loadingView.showError(it) }) {
            v.loadingView.showContent()
            menuList.value = it.data
        }
    }

    fun markAllRead() {
        request(call = { markAllRead() }) { result.value = it.data }
    }
}
