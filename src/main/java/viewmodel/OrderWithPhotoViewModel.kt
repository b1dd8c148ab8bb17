package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityOrderWithPhotoBinding
import com.calrelor.shoppingmall.enity.OrderBean

class OrderWithPhotoViewModel : BaseViewModel<ActivityOrderWithPhotoBinding>() {
    val orderList = MutableLiveData<List<OrderBean>>()
    val purchaseRequest = MutableLiveData<Any>()
    val payRequest = MutableLiveData<Any>()
    private var page = 1

    /** The orders made from a photo order or a purchase order; the next page while the list is loading more. */
    fun loadOrders(orderNo: String?, purchaseNo: String?) {
        page = if (v.refreshLayout.isLoading) page + 1 else 1
        request(call = { loadLinkedOrders(orderNo, purchaseNo, page, 10) }) { orderList.value = it.data }
    }

    /** The row button of id tv_buy_again: puts the order's goods back into the cart, which then opens. */
    fun cancelOrder(orderNo: String?) {
        request(call = { buyAgain(orderNo!!) }) { purchaseRequest.value = true }
    }
}
