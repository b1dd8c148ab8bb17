/*
 * Fetches the start-page action through messageApi of the RetrofitManager instance rather than
 * through the calls the other view models use, and publishes the answer's data to action.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivitySplashBinding
import com.calrelor.shoppingmall.enity.MessageActionBean

class SplashViewModel : BaseViewModel<ActivitySplashBinding>() {
    /** The start-page action; null when there is none to show. */
    val action = MutableLiveData<MessageActionBean?>()

    fun loadAction() {
        request(show = false, call = { RetrofitManager.getInstance().messageApi.loadAction() }) { action.value = it.data }
    }
}
