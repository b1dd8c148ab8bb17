/*
 * Pages invoice titles into invoiceListData and filters them by type on the device. Each delete,
 * add or edit posts its id or bean to result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityInvoiceBinding
import com.calrelor.shoppingmall.enity.InvoiceBean

/** Serves both the invoice-title list and the add/edit screen, so it takes either binding. */
class InvoiceViewModel : BaseViewModel<ViewBinding>() {
    val invoiceListData = MutableLiveData<List<InvoiceBean>>()
    val result = MutableLiveData<Any?>()

    fun loadInvoiceList(page: Int) {
        // Only the list screen's binding has these layouts; the cast throws if the view model is
        // bound to another screen.
        val list = v as ActivityInvoiceBinding
        request(call = { loadInvoiceList(page, PAGE_SIZE) }, failure = {
            list.refreshLayout.finishRefresh(false)
            list.refreshLayout.finishLoadMore(false)
            if (page == 1) list.stateLayout.showError(it)
        }) {
            list.stateLayout.showContent()
            list.refreshLayout.finishRefresh()
            // The third argument marks no more data once page * 10 reaches the total: page 2 with
            // a total of 15 gives 20 >= 15.
            list.refreshLayout.finishLoadMore(0, true, page * PAGE_SIZE >= it.total)
            invoiceListData.value = it.data ?: emptyList()
        }
    }

    /**
     * A negative type keeps the whole list.
     */
    fun filterInvoices(list: List<InvoiceBean>, type: Int) = list.filter { type < 0 || it.type == type }

    fun deleteInvoice(id: Int) = request(call = { removeInvoice(id) }) { result.value = id }

    fun addInvoice(bean: InvoiceBean) = request(call = { saveInvoice(bean) }) { result.value = bean }

    fun updateInvoice(bean: InvoiceBean) = request(call = { editInvoice(bean) }) { result.value = bean }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
