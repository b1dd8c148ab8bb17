package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityOrderDetailBinding
import com.calrelor.shoppingmall.enity.AddressBean
import com.calrelor.shoppingmall.enity.ApplyAfterSaleBean
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.InvoiceBean
import com.calrelor.shoppingmall.enity.OrderBean

class OrderDetailViewModel : BaseViewModel<ActivityOrderDetailBinding>() {
    val orderData = MutableLiveData<OrderBean>()
    val customer = MutableLiveData<List<CustomerBean>>()
    val confirmResult = MutableLiveData<Any>()
    val afterSaleData = MutableLiveData<ApplyAfterSaleBean>()
    val addressResult = MutableLiveData<Any>()
    val invoiceResult = MutableLiveData<Any>()
    val orderStateChanged = MutableLiveData<Any>()
    val buyAgainResult = MutableLiveData<Any>()

    /** The order whose invoice type changes once [setInvoiceType] names the type. */
    private var pendingInvoiceOrder: Int? = null

    /** [autoSelect] picks the best coupons of a status-2 order; [couponNos] ("a,b,") picks them by hand. */
    fun getOrderDetail(orderNo: String?, couponNos: String?, autoSelect: Boolean) {
        request(call = { loadOrderDetail(orderNo!!, couponNos, autoSelect) }) { orderData.value = it.data }
    }

    fun loadCustomer() {
        request(call = { loadCustomers() }) { customer.value = it.data }
    }

    fun confirmOrder(orderId: Int, couponNos: String?) {
        request(call = { confirmQuotedOrder(orderId, couponNos) }) {
            confirmResult.value = true
            orderStateChanged.value = true
        }
    }

    fun updateAddress(orderId: Int, address: AddressBean?) {
        request(call = { changeOrderAddress(orderId, address!!.id) }) { addressResult.value = true }
    }

    /** Without an invoice only the type changes: it is sent once [setInvoiceType] names it. */
    fun updateInvoice(orderId: Int, invoice: InvoiceBean?, invoiceRecordId: Long?) {
        if (invoice == null) {
            pendingInvoiceOrder = orderId
            return
        }
        request(call = { changeOrderInvoice(orderId, invoice.id, invoiceRecordId, null) }) { invoiceResult.value = true }
    }

    /** [type] as InvoiceTypeStore keeps it: 1 ordinary, 2 special, else none. */
    fun setInvoiceType(type: Int) {
        val orderId = pendingInvoiceOrder ?: return
        pendingInvoiceOrder = null
        val orderType = when (type) { 1 -> 0; 2 -> 1; else -> 2 }
        request(call = { changeOrderInvoice(orderId, null, null, orderType) }) { invoiceResult.value = true }
    }

    fun applyAfterSale(orderNo: String?) {
        request(call = { loadApplyInfo(orderNo!!) }) { afterSaleData.value = it.data }
    }

    fun buyAgain(orderNo: String?) {
        request(call = { buyAgain(orderNo!!) }) {
            buyAgainResult.value = true
            orderStateChanged.value = true
        }
    }

    companion object {
        /** Kotlin's default-argument bridge: bit 2 defaults [couponNos] to null, bit 4 [autoSelect] to true. */
        @JvmStatic
        @JvmName("getOrderDetail\$default")
        fun getOrderDetailDefault(vm: OrderDetailViewModel, orderNo: String?, couponNos: String?, autoSelect: Boolean, mask: Int, marker: Any?) =
            vm.getOrderDetail(orderNo, couponNos.takeIf { mask and 2 == 0 }, autoSelect || mask and 4 != 0)

        /** Bit 2 defaults the invoice, bit 4 the record id, both to null. */
        @JvmStatic
        @JvmName("updateInvoice\$default")
        fun updateInvoiceDefault(vm: OrderDetailViewModel, orderId: Int, invoice: InvoiceBean?, recordId: Long?, mask: Int, marker: Any?) =
            vm.updateInvoice(orderId, invoice.takeIf { mask and 2 == 0 }, recordId.takeIf { mask and 4 == 0 })
    }
}
