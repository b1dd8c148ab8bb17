/*
 * Backs the receipt detail screen: it loads one receipt by receiptNo or omsNo, the customer list
 * and the menu, and it signs or resubmits the receipt. Each load publishes its data into its own
 * LiveData. Signing sets result to true and resubmitting sets refreshSignal to true, so observers
 * learn only that the call answered, not what it returned.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityReceiptDetailBinding
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.enity.ReceiptBean
import com.calrelor.shoppingmall.enity.WebMenuBean

class ReceiptViewModel : BaseViewModel<ActivityReceiptDetailBinding>() {
    val receipt = MutableLiveData<ReceiptBean>()
    val customer = MutableLiveData<List<CustomerBean>>()
    val menuList = MutableLiveData<List<WebMenuBean>>()
    val result = MutableLiveData<Any>()
    val refreshSignal = MutableLiveData<Any>()

    fun loadReceipt(receiptNo: String?, omsNo: String?) = request(call = { loadReceipt(receiptNo, omsNo) }) { receipt.value = it.data }

    @JvmName("requestCustomer")
    fun getCustomer() = request(call = { loadCustomers() }) { customer.value = it.data }

    @JvmName("requestMenuList")
    fun getMenuList() = request(call = { loadMenus() }) { menuList.value = it.data }

    /**
     * Precondition: receiptNo must not be null. The !! runs inside the call block and throws
     * there.
     */
    private fun sign(receiptNo: String?, parm: ParmBean) = request(call = { signReceipt(receiptNo!!, parm) }) { result.value = true }

    fun signPhotos(receiptNo: String?, receiveNo: String, imageUrls: List<String>) =
        sign(receiptNo, ParmBean(receiveNo = receiveNo, signImageList = ArrayList(imageUrls)))

    /**
     * Signs with a default ParmBean that carries no receive number and no images.
     */
    fun signNoMsg(receiptNo: String?) = sign(receiptNo, ParmBean())

    /** Sends a refused receipt to approval again. */
    fun loadBpmInfo(receiptNo: String?) = request(call = { resubmitReceipt(receiptNo!!) }) { refreshSignal.value = true }
}
