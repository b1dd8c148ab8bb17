/*
 * Loads one page of receipts, optionally filtered by status, always ten per page, and publishes
 * that page's list through receipts, replacing any earlier page.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityReceiptBinding
import com.calrelor.shoppingmall.enity.ReceiptBean

class ReceiptListViewModel : BaseViewModel<ActivityReceiptBinding>() {
    val receipts = MutableLiveData<List<ReceiptBean>>()

    fun loadReceipts(status: String?, page: Int) = request(call = { loadReceipts(status, page, 10) }) { receipts.value = it.data }
}
