/*
 * Sends an after-sale's logistics number or return note, and posts true to result once the server
 * accepts it.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityAddAfterSaleInfoBinding

class AddAfterSaleInfoViewModel : BaseViewModel<ActivityAddAfterSaleInfoBinding>() {
    /**
     * Set only on success, always to true.
     */
    val result = MutableLiveData<Any>()

    /** [type] 1 logistics number, 2 return note. */
    fun submit(afterSaleNo: String?, type: Int, content: String) =
        request(call = { addReturnInfo(afterSaleNo!!, type, content) }) { result.value = true }
}
