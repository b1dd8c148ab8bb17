/*
 * Shows the amount to transfer for an order and the account to send it to, then leads on to the
 * voucher screen. The order number comes from the "orderNo" extra that start puts in.
 * loadOrderTransfer runs on every onResume and again from the retry listener, and the
 * bankTransferData observer fills every field and shows the voucher button when data arrives.
 * Because the load repeats on resume, a voucher uploaded in UploadTransferPictureActivity switches
 * the button from upload to view when the user comes back.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityBanktransferTipsBinding
import unnamed.hide
import unnamed.show
import util.MoneyFormatter
import viewmodel.BankTransferViewModel

/**
 * Paying an order by bank transfer: the amount and the account to transfer it to, and the way on to upload the
 * transfer voucher (or to view the one uploaded).
 */
class BankTransferActivity :
    BaseVMActivity<BankTransferViewModel, ActivityBanktransferTipsBinding>(ActivityBanktransferTipsBinding::inflate) {
    /**
     * Read lazily and null if the extra is missing; the same value goes to loadOrderTransfer and
     * to the voucher screen.
     */
    private val orderNo by lazy { intent.getStringExtra("orderNo") }

    override fun initViewAndData() {
        v.copyBar.hide()
        v.tvSettlementDate.hide()
        v.loadingLayout.setOnRetryClickListener { vm.loadOrderTransfer(orderNo) }
    }

    override fun onResume() {
        super.onResume()
        vm.loadOrderTransfer(orderNo)
    }

    override fun initVM() {
        vm.bankTransferData.observe(this) {
            v.tvTransferAmount.text = String.format("¥%s", MoneyFormatter.formatAmount(it.transferAmount))
            v.tvPayee.text = it.payee
            v.tvOpeningBank.text = it.openingBank
            v.tvAccountNumber.text = it.accountNumber
            v.tvRemark.text = it.remark
            // A null or blank voucher means none has been uploaded yet, so the button offers to
            // upload one; any other value means it offers to view it.
            v.btnVoucher.text = if (it.voucher.isNullOrBlank()) "上传转账凭证" else "查看转账凭证"
            v.btnVoucher.show()
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> onBackPressed()
            // Passes the current voucher, which is null if nothing has loaded yet or none was
            // uploaded.
            R.id.btn_voucher -> UploadTransferPictureActivity.start(this, orderNo, vm.bankTransferData.value?.voucher)
        }
    }

    companion object INSTANCE {
        fun start(context: Context, orderNo: String?) {
            context.startActivity(Intent(context, BankTransferActivity::class.java).putExtra("orderNo", orderNo))
        }
    }
}
