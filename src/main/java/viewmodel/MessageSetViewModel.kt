/*
 * Loads the message settings list and sends the edited list back, wrapped in a ParmBean as
 * detailList.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMessageSetBinding
import com.calrelor.shoppingmall.enity.MessageSetBean
import com.calrelor.shoppingmall.enity.ParmBean

class MessageSetViewModel : BaseViewModel<ActivityMessageSetBinding>() {
    val settingList = MutableLiveData<List<MessageSetBean>?>()

    fun loadSettings() {
        request(call = { loadMessageSettings() }) { settingList.value = it.data }
    }

    fun saveSettings(list: List<MessageSetBean>) {
        // The success block is empty, so no LiveData changes after a save.
        request(call = { saveMessageSettings(ParmBean(detailList = list)) }) {}
    }
}
