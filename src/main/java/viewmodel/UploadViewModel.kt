/*
 * Sends an order number and an already-uploaded image URL to uploadTransferVoucher; result becomes
 * true once the call answers, and the answer's data is dropped.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityUploadtransferpictureBinding

/** Hands an uploaded bank-transfer voucher to the order. */
class UploadViewModel : BaseViewModel<ActivityUploadtransferpictureBinding>() {
    val result = MutableLiveData<Any>()

    fun upload(orderNo: String, url: String) {
        request(call = { uploadTransferVoucher(orderNo, url) }) { result.value = true }
    }
}
