/*
 * Sends an avatar url, turning null into an empty string, and posts the response data to result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityPersonalInfoBinding

class PersonalInfoViewModel : BaseViewModel<ActivityPersonalInfoBinding>() {
    val result = MutableLiveData<Any?>()

    fun uploadAvatar(url: String?) {
        request(call = { uploadAvatar(url ?: "") }) { result.value = it.data }
    }
}
