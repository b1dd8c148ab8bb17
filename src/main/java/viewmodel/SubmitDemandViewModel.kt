/*
 * Submits a demand's purchase by passing the ParmBean together with its demandNo, or an empty
 * string when demandNo is null. The answer's data goes into result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivitySubmitDemandBinding
import com.calrelor.shoppingmall.enity.ParmBean

/** Makes the purchase order(s) of a demand. */
class SubmitDemandViewModel : BaseViewModel<ActivitySubmitDemandBinding>() {
    val result = MutableLiveData<Any?>()

    fun submit(parm: ParmBean) {
        request(call = { submitDemandPurchase(parm.demandNo.orEmpty(), parm) }) { result.value = it.data }
    }
}
