/*
 * Two-step SMS login: sendCode asks for a code for the phone. Then login sends the phone and code
 * and posts the response data, possibly null, to loginData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityLoginBinding
import com.calrelor.shoppingmall.enity.LoginBean

class LoginViewModel : BaseViewModel<ActivityLoginBinding>() {
    /** Posted when the SMS code was sent. */
    val result = MutableLiveData<Any?>()
    val loginData = MutableLiveData<LoginBean?>()

    fun sendCode(phone: String) {
        request(call = { sendCode(phone) }) { result.value = it.data }
    }

    fun login(phone: String, code: String) {
        request(call = { loginBySms(phone, code) }) { loginData.value = it.data }
    }
}
