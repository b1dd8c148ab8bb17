/*
 * Loads one page of ten after-sales, optionally limited to an order, into afterSaleList.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityAfterSaleBinding
import com.calrelor.shoppingmall.enity.AfterSaleBean

class AfterSaleViewModel : BaseViewModel<ActivityAfterSaleBinding>() {
    val afterSaleList = MutableLiveData<List<AfterSaleBean>?>()

    /**
     * A failure posts null, so observers can tell it apart from an answer with no rows.
     */
    fun loadAfterSaleList(orderNo: String?, page: Int) =
        request(call = { loadAfterSaleList(orderNo, page, 10) }, failure = { afterSaleList.value = null }) { afterSaleList.value = it.data }
}
