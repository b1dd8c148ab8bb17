/*
 * Every action goes through send, which runs one ApiService call and posts true to result on
 * success. The screen therefore learns only that the action went through, not which one or what
 * came back. The by-number approvals pass a source type, the number and the remark to the refuse,
 * revoke or agree endpoints.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.core.net.ApiService
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityInputBinding

/**
 * The one-text actions of InputActivity: order remark and cancel (by order id), and by number the approvals of a
 * receipt (source type 9), photo order (8) or demand (10), the cancel of a demand and the close of a transfer or
 * purchase order.
 */
class InputViewModel : BaseViewModel<ActivityInputBinding>() {
    val result = MutableLiveData<Any>()

    /**
     * The response body is discarded. No failure block is given, so result is only posted on
     * success.
     */
    private fun send(call: suspend ApiService.() -> BaseModel<Any>) = request(call = call) { result.value = true }

    fun orderNote(id: Int, content: String) = send { saveOrderRemark(id, content) }

    fun cancelOrder(id: Int, reason: String) = send { cancelOrderById(id, reason) }

    fun cancelOrderApply(id: Int, reason: String) = send { applyCancelOrder(id, reason) }

    /**
     * Every by-number action needs a non-null number, because !! throws inside the call when it is
     * null.
     */
    fun orderCancelApplyRefuse(no: String?, remark: String) = send { refuseApproval(9, no!!, remark) }

    fun orderCancelApplyCancel(no: String?, remark: String) = send { revokeApproval(9, no!!, remark) }

    fun orderCancelApplyAgree(no: String?, remark: String) = send { agreeApproval(9, no!!, remark) }

    fun orderAfterSaleRefuse(no: String?, remark: String) = send { refuseApproval(8, no!!, remark) }

    fun orderAfterSaleCancel(no: String?, remark: String) = send { revokeApproval(8, no!!, remark) }

    fun orderAfterSaleAgree(no: String?, remark: String) = send { agreeApproval(8, no!!, remark) }

    fun orderAfterSaleReturnRefuse(no: String?, remark: String) = send { refuseApproval(10, no!!, remark) }

    fun orderAfterSaleReturnCancel(no: String?, remark: String) = send { revokeApproval(10, no!!, remark) }

    fun orderAfterSaleReturnAgree(no: String?, remark: String) = send { agreeApproval(10, no!!, remark) }

    fun cancelOrderByNo(no: String?, reason: String) = send { cancelDemand(no!!, reason) }

    fun closeStockOrder(no: String?, reason: String) = send { closeTransfer(no!!, reason) }

    fun cancelOrderApplyByNo(no: String?, reason: String) = send { closePurchaseOrder(no!!, reason) }
}
