/*
 * Loads the refund reasons for one after-sale type and submits an after-sale request. Reasons are
 * exposed read-only through reasons(). result is set to true once submit's call answers.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityApplyRefundBinding
import com.calrelor.shoppingmall.enity.CreateAfterSaleBean
import com.calrelor.shoppingmall.enity.RefundReasonBean

class RefundViewModel : BaseViewModel<ActivityApplyRefundBinding>() {
    private val reasonList = MutableLiveData<List<RefundReasonBean>>()
    val result = MutableLiveData<Any>()

    /**
     * Hands the MutableLiveData out typed as LiveData, so observers cannot set the reasons
     * themselves.
     */
    fun reasons(): LiveData<List<RefundReasonBean>> = reasonList

    /** [type] 1 undelivered order, 2 refund only, 3 return and refund. */
    fun loadReasons(type: Int) = request(call = { loadRefundReasons(type) }) { reasonList.value = it.data }

    fun submit(bean: CreateAfterSaleBean) = request(call = { createAfterSale(bean) }) { result.value = true }
}
