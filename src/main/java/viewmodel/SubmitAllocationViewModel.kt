/*
 * Sends the filled-in ParmBean to createTransfer and puts the answer's data into result, which its
 * observer reads once the call answers.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivitySubmitAllocationBinding
import com.calrelor.shoppingmall.enity.ParmBean

/** Makes the transfer order of a demand. */
class SubmitAllocationViewModel : BaseViewModel<ActivitySubmitAllocationBinding>() {
    val result = MutableLiveData<Any?>()

    fun submit(parm: ParmBean) {
        request(call = { createTransfer(parm) }) { result.value = it.data }
    }
}
