package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityOrderWithPhotoBinding
import com.calrelor.shoppingmall.enity.OrderBean
import com.calrelor.shoppingmall.ui.activity.OrderWithPhotoActivity

class OrderWithPhotoViewModel : BaseViewModel<ActivityOrderWithPhotoBinding>() {
    val orderList = MutableLiveData<List<OrderBean>>()
    val purchaseRequest = MutableLiveData<Any>()
    val payRequest = MutableLiveData<Any>()
    /** The orders made from a photo order or a purchase order: the page the screen is at. */
    fun loadOrders(orderNo: String?, purchaseNo: String?) {
        val page = (v.root.context as OrderWithPhotoActivity).pageNum
        request(call = { loadLinkedOrders(orderNo, purchaseNo, page, 10) }) { orderList.value = it.data }
    }

    /** The row button of id tv_buy_again: puts the order's goods back into the cart, which then opens. */
    fun cancelOrder(orderNo: String?) {
        request(call = { buyAgain(orderNo!!) }) { purchaseRequest.value = true }
    }
}
