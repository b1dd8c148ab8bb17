/*
 * Settings calls: sign-out publishes the answer's data to result, and the version check publishes
 * its answer to version.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivitySetBinding
import com.calrelor.shoppingmall.enity.VersionBean

class SetViewModel : BaseViewModel<ActivitySetBinding>() {
    val result = MutableLiveData<Any?>()
    val version = MutableLiveData<VersionBean>()

    fun logout() {
        request(call = { signOut() }) { result.value = it.data }
    }

    fun checkVersion() {
        request(call = { checkVersion() }) { version.value = it.data }
    }
}
