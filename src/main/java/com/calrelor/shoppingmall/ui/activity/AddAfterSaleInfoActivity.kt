/*
 * Collects either a logistics tracking number or a return note for an after-sale order and sends
 * it to the view model. Two tabs switch between these modes, and each switch resets the label, the
 * input length limit and the typed text, and shows the hint only in return mode. Submitting is
 * debounced and blocked on empty input, then passes the order number from the launching intent
 * with a mode code. When the view model's result emits, a toast is shown and the screen closes;
 * start() is the entry point that supplies the order number.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityAddAfterSaleInfoBinding
import utils.ClickGuard
import utils.ToastUtils
import viewmodel.AddAfterSaleInfoViewModel
import unnamed.ResourceUtils
import unnamed.hide
import unnamed.show

/**
 * Description:售后信息补充界面
 */
class AddAfterSaleInfoActivity :
    BaseVMActivity<AddAfterSaleInfoViewModel, ActivityAddAfterSaleInfoBinding>(ActivityAddAfterSaleInfoBinding::inflate),
    View.OnClickListener {


    override fun initViewAndData() {
        // Logistics mode is the starting state, and onClick reads these flags both to ignore
        // re-taps and to pick the mode code and toast text.
        v.tabLogistics.isSelected = true
        v.tabReturn.isSelected = false
        showHint()
    }

    override fun initVM() {
        // Any emitted value, including null, counts as success, because onSubmitSuccess ignores
        // the value.
        vm.result.observe(this) {
            onSubmitSuccess(this, it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tab_logistics -> {
                // Re-tapping the active tab returns here, so the text already typed is not wiped.
                if (this.v.tabLogistics.isSelected) {
                    return
                }
                this.v.tabLogistics.isSelected = true
                this.v.tabReturn.isSelected = false
                hide(this.v.hintText)
                this.v.labelText.setText("物流单号")
                this.v.inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                // Clearing stops text typed under one mode from being submitted as the other, and
                // a new length filter does not shorten text that is already there.
                this.v.inputEdit.setText("")
            }
            R.id.tab_return -> {
                if (this.v.tabReturn.isSelected) {
                    return
                }
                this.v.tabLogistics.isSelected = false
                this.v.tabReturn.isSelected = true
                show(this.v.hintText)
                this.v.labelText.setText("退货备注")
                this.v.inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                this.v.inputEdit.setText("")
            }
            R.id.right_tv -> {
                if (ClickGuard.isFastClick()) {
                    return
                }
                if (this.v.inputEdit.text.toString().isEmpty()) {
                    ToastUtils.showToast(if (this.v.tabLogistics.isSelected) "请填写物流单号" else "请填写退货备注")
                    return
                }
                // The mode code is 1 for a logistics number and 2 for a return note; the order
                // number is null if the activity was started without that extra.
                vm.submit(
                    intent.getStringExtra("orderNo"),
                    if (this.v.tabLogistics.isSelected) 1 else 2,
                    this.v.inputEdit.text.toString().trim()
                )
            }
        }
    }


    /**
     * 提交成功后提示并关闭页面
     */
    private fun onSubmitSuccess(
        activity: AddAfterSaleInfoActivity,
        result: Any?
    ) {
        ToastUtils.showToast("信息补充成功")
        activity.finish()
    }

    companion object {
        fun start(context: Context, orderNo: String?) {
            val starter = Intent(context, AddAfterSaleInfoActivity::class.java)
            starter.putExtra("orderNo", orderNo)
            // NEW_TASK lets callers pass a non-activity context, such as the application context.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }

    private fun showHint() {
        // Clearing first stops repeated calls from stacking copies of the hint.
        v.hintText.setText("")
        val hint = " 提示：当采用其他退货方式时，请将售后单号随所退货品一起配送过来"
        // ImageSpan draws within the drawable's bounds, so these are set to its intrinsic size or
        // the icon would have no size.
        val drawable = ResourceUtils.getDrawable(mContext, R.mipmap.ic_info)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val imageSpan = ImageSpan(
            drawable as Drawable,
            ImageSpan.ALIGN_BASELINE
        )
        val ss = SpannableString(hint)
        ss.setSpan(imageSpan, 0, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        v.hintText.append(ss)
        v.hintText.append(" 提示：当采用其他退货方式时，请将售后单号随所退货品一起配送过来")
    }
}
