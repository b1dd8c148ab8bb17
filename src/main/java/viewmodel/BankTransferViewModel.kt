/*
 * Fetches the transfer details by either a bill number or an order number. Both public loaders go
 * through one private load that passes the other number as null. That load switches the loading
 * layout to its error or content state according to the outcome.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityBanktransferTipsBinding
import com.calrelor.shoppingmall.enity.BankTransferBean

/** The bank account to pay a bill or an order into, and the amount. */
class BankTransferViewModel : BaseViewModel<ActivityBanktransferTipsBinding>() {
    val bankTransferData = MutableLiveData<BankTransferBean>()

    fun loadBankTransfer(billNo: String?) = load(billNo, null)

    fun loadOrderTransfer(orderNo: String?) = load(null, orderNo)

    private fun load(billNo: String?, orderNo: String?) {
        request(call = { loadBankTransfer(billNo, orderNo) }, failure = { v.loadingLayout.showError(it) }) {
            v.loadingLayout.showContent()
            bankTransferData.value = it.data
        }
    }
}
