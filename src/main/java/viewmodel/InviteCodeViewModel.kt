/*
 * Sends one invite code to be bound and posts the response data to result, which the screen
 * observes to move on.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityInviteCodeBinding

class InviteCodeViewModel : BaseViewModel<ActivityInviteCodeBinding>() {
    val result = MutableLiveData<Any?>()

    /** [skip] only decides where the screen goes afterwards. */
    fun inviteCode(code: String, skip: Boolean) {
        request(call = { bindInviteCode(code) }) { result.value = it.data }
    }
}
