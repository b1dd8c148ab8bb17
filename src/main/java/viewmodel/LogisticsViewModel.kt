/*
 * Both loaders fetch by order number and post the response list to their own LiveData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityLogisticsBinding
import com.calrelor.shoppingmall.enity.LogisticsBean
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean

/** The shipments of an order (LogisticsActivity) and its lines' delivered quantities (DeliverDetailActivity). */
class LogisticsViewModel : BaseViewModel<ActivityLogisticsBinding>() {
    val logistics = MutableLiveData<List<LogisticsBean>>()
    val deliveries = MutableLiveData<List<OrderItemDtoListBean>>()

    /**
     * A null order number makes !! throw inside the call, so both methods need one.
     */
    fun loadLogistics(orderNo: String?) = request(call = { loadLogistics(orderNo!!) }) { logistics.value = it.data }

    fun loadDeliveries(orderNo: String?) = request(call = { loadDeliveries(orderNo!!) }) { deliveries.value = it.data }
}
