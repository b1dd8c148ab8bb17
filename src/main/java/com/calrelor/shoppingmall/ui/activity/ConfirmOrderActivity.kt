/*
 * Shows the order confirmation screen for the purchase items passed in the launch intent, and
 * turns the user's choices into an order request. On start it builds goods thumbnails and calls
 * loadOrderInfo and loadAddress. The LiveData observers then redraw prices, coupons, stock notes,
 * delivery options, credit accounts and the pay or submit mode. Taps change the address, coupons,
 * delivery speed, invoice, remark, payment mode, attachments and applicant, and most of them
 * request pricing again with the selected coupon numbers. Submitting reads the shared fields
 * (couponInfo, address, deliveryType, payMode, accountId, invoice, attachments, applyUser): the
 * "付款" label calls createOrder directly, while "提交" uploads attachments off the main thread and
 * then calls submitOrder.
 */
package com.calrelor.shoppingmall.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.AddressBean
import com.calrelor.shoppingmall.enity.ApplyUserBean
import com.calrelor.shoppingmall.enity.ConfirmOrderBean
import com.calrelor.shoppingmall.enity.CouponInfoBean
import com.calrelor.shoppingmall.enity.InvoiceBean
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.adapter.OrderImageAdapter
import com.calrelor.shoppingmall.ui.adapter.PayCompanyAdapter
import com.calrelor.shoppingmall.databinding.ActivityConfirmOrderBinding

import config.AppPreferences
import dialog.DialogHelper
import dialog.TipPopup
import ext.buildSpannableString
import utils.ClickGuard
import utils.DimenUtils
import utils.EventBusHelper as EventBusUtils
import utils.ImageUrlUtils
import utils.ToastUtils
import utils.UserManager
import utils.moneyFormat
import viewmodel.ConfirmOrderViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import java.util.ArrayList

/**
 * 确认订单
 */
class ConfirmOrderActivity : BaseVMActivity<ConfirmOrderViewModel, ActivityConfirmOrderBinding>(ActivityConfirmOrderBinding::inflate), View.OnClickListener, OnItemClickListener {

    /**
     * Read lazily from the "list" extra that start puts in the intent. The unchecked cast requires
     * the activity to be launched with an ArrayList of PurchaseItemBean under that key.
     */
    private val purchaseItems by lazy { intent.getSerializableExtra("list") as ArrayList<PurchaseItemBean> }
    /**
     * Filled by the address observer and by the address picker result. The deliver tap refuses to
     * submit while it is null, and both order beans read its id with a non-null assertion.
     */
    private var address: AddressBean? = null
    /**
     * Latest pricing result from the couponInfo observer. Its details, selected coupons, urgents
     * and stockDto feed every repricing call and both order beans.
     */
    private var couponInfo: CouponInfoBean? = null
    /**
     * Created in initViewAndData and shared with uploader. It is shown before attachments are
     * uploaded and dismissed by createOrderResult or by an unsuccessful errorResult.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Applicant picked in ApplyUserListActivity. Events 1018 and 1019 replace or clear it only
     * when their id matches, and submitOrder sends its name and mobile.
     */
    var applyUser: ApplyUserBean? = null

    /**
     * Sent as prePayChannel. It is set to 1 by yesPrice, 2 by monthlyCredit, 3 by offLine, 4 by a
     * monthly account row and 5 by an arrival account row.
     */
    var payMode: Int = 1
    /**
     * Id of the chosen credit account, and -1 until one is chosen; only while it is -1 can the
     * pricing observer preselect an account. Picking online, offline or monthlyCredit leaves it as
     * it is, and submitOrder sends it as prePayAccountId.
     */
    var accountId: Int = -1
    
    //月结账期
    private val monthlyAdapter: PayCompanyAdapter = PayCompanyAdapter(null, this, 4).apply { setOnItemClickListener(this@ConfirmOrderActivity) }
    //到货账期
    private val arrivalAdapter: PayCompanyAdapter = PayCompanyAdapter(null, this, 5).apply { setOnItemClickListener(this@ConfirmOrderActivity) }
    //图片列表
    private val orderItems = ArrayList<OrderItemDtoListBean>()

    // 附件图片
    private var attachments: ArrayList<LocalMedia> = arrayListOf()
    /**
     * Uploads each compressed attachment during submission. It gets loadingDialog in
     * initViewAndData.
     */
    private val uploader = ImageUrlUtils()

    /**
     * Invoice picked in InvoiceActivity; only its id is sent. It is reset to null whenever the
     * invoice type changes, and in the couponInfo2 observer when the stored type is 0.
     */
    private var invoice: InvoiceBean? = null

    /**
     * 1 means normal delivery and 2 urgent, and only selectUrgentDelivery sets 2. Whenever it is
     * not 1, repricing and both order beans pass the id of the first urgent entry.
     */
    private var deliveryType = 1

    /**
     * Runs the base handling first. Messages the base did not show (show is false) appear as
     * dialogs: codes 1316001, 1316002 and 1316004 get a confirm dialog whose OK switches to urgent
     * delivery, and any other code gets a plain message. Any unsuccessful result also closes the
     * loading dialog, so a failed submit does not leave the screen blocked.
     */
    override fun errorResult(baseModel: BaseModel<*>) {
        super.errorResult(baseModel)

        if (!baseModel.show) {
            when (baseModel.code) {
                1316001, 1316002, 1316004 ->
                    DialogHelper.showConfirmDialog(mContext, baseModel.msg, listener = object : DialogHelper.OnDialogAction {
                        override fun doCancelAction() {}

                        override fun doOKAction() {
                            selectUrgentDelivery()
                        }
                    })
                else -> DialogHelper.showMessageDialog(mContext, baseModel.msg)
            }
        }

        if (!baseModel.isSuccess) {
            //提交失败，弹窗消失
            loadingDialog?.dismiss()
        }
    }

    /**
     * Registers lifecycle-bound observers. The couponInfo observer drives nearly the whole screen,
     * while the others react to navigation results, repricing triggers and the urgent switch.
     */
    override fun initVM() {
        // Redraws the whole pricing area for each new result. A null value is skipped, so the
        // previous display and couponInfo stay as they were.
        vm.couponInfo.observe(this) { tempBean ->
            if (tempBean == null) return@observe

            // Hidden first and shown again only when couponAmount is above zero, so a stale
            // discount never stays on screen.
            v.llCouponDiscount.visibility = View.GONE
            if (tempBean.couponDetails.isNullOrEmpty()) {
                v.llCoupon.visibility = View.GONE
            } else {
                v.llCoupon.visibility = View.VISIBLE
                if (tempBean.couponAmount > 0) {
                    //有优惠才显示
                    v.llCouponDiscount.visibility = View.VISIBLE
                    val content = String.format("-¥%s", tempBean.couponAmount.moneyFormat())
                    v.tvCouponDiscount.text = content
                    v.tvCoupon.text = content
                } else {
                    // With no discount applied, the label counts every coupon across all
                    // couponDetails, and a null coupons list adds 0. Example: groups holding 3 and
                    // 1 coupons give "共4张可用".
                    var count = 0
                    tempBean.couponDetails?.forEach {
                        count += it.coupons?.size ?: 0
                    }
                    v.tvCoupon.text = String.format("共%d张可用", count)
                }
            }
            // Stored before the rest of the redraw; later taps and submissions read this field
            // rather than the LiveData value.
            couponInfo = tempBean

            //商品数、商品总金额、合计
            var quantity = 0
            // Sums the pieces over all items. Example: two items with quantities 2 and 5 give
            // "共2种7件" (2 kinds, 7 pieces).
            purchaseItems.forEach {
                quantity += it.quantity
            }
            v.tvGoodsCount.text = String.format("共%d种%d件", purchaseItems.size, quantity)
            v.tvGoodsAmount.text = String.format("¥%s", tempBean.goodsAmount.moneyFormat())
            v.tvOrderTotal.text = String.format("订单总额：¥%s", tempBean.actualAmount.moneyFormat())

            //运费、小计
            v.tvFreight.text = String.format("¥%s", tempBean.freightAmount.moneyFormat())
            // The HTML font tag colours only the amount red; flag 0 selects the legacy parsing
            // mode.
            v.tvSubtotal.text = HtmlCompat.fromHtml("小计：<font color= '#FF3B30'>¥${tempBean.actualAmount.moneyFormat()}</font>", 0)
            //实付
            v.tvActualAmount.text = String.format("¥%s", tempBean.actualAmount.moneyFormat())

            //库存
            val stockStatus = tempBean.stockDto?.stockStatus
            //库存不足
            v.tvStock.visibility = if (stockStatus == 2 || stockStatus == 3) View.VISIBLE else View.GONE
            // Status 2 gets the batch-shipment text with a red link, which matches the stock tap
            // opening delivery details only for status 2. Every other status, including null, gets
            // the extra-procurement text, but the row is visible only for 2 and 3.
            v.tvStock.text = if (stockStatus != 2) {
                "您所购的商品需额外采购，预计3~5日送达"
            } else {
                HtmlCompat.fromHtml("您所购的商品需要分批发货，<font color= '#FF3B30'>\t查看发货详情</font>", 0)
            }

            //快递方式
            v.tvNormalDelivery.isSelected = deliveryType == 1
            // Selection is redrawn from deliveryType on every pricing result, so a repriced order
            // keeps the chosen delivery speed highlighted.
            v.tvUrgentDelivery.isSelected = deliveryType != 1

            // The urgent fee row is shown only while urgent delivery is chosen.
            v.llUrgentFee.visibility = if (deliveryType == 1) View.GONE else View.VISIBLE

            //加急信息
            if (tempBean.urgents.isNullOrEmpty()) {
                v.tvUrgentDelivery.visibility = View.GONE
            } else {
                v.tvUrgentDelivery.visibility = View.VISIBLE
                // Only the first urgent entry is displayed, and every urgent id sent elsewhere in
                // this class is also taken from index 0.
                v.tvUrgentDelivery.text = tempBean.urgents!![0].des
                v.tvUrgentFee.text = String.format("¥%s", tempBean.urgents!![0].fee.moneyFormat())
            }

            // 设置账期信息
            tempBean.creditAccountDto?.let { accountDto ->
                monthlyAdapter.setBalanceAmount(-Double.MAX_VALUE)
                // Both adapters get the same balance value before their lists are replaced.
                arrivalAdapter.setBalanceAmount(-Double.MAX_VALUE)

                // Both adapters share the same account list. A null list leaves their previous
                // data in place.
                accountDto.usableAccountList?.let {
                    monthlyAdapter.setList(it)
                    arrivalAdapter.setList(it)
                }

                val usableAccountList = accountDto.usableAccountList
                // Each credit row appears only when its flag is non-zero and at least one usable
                // account exists.
                val hasUsable = !usableAccountList.isNullOrEmpty()
                // 是否显示月结
                v.llMonthly.visibility = if (accountDto.monthlyPayment != 0 && hasUsable) View.VISIBLE else View.GONE
                // 是否显示到货
                v.llArrival.visibility = if (accountDto.arrivalPayment != 0 && hasUsable) View.VISIBLE else View.GONE

                // Only while accountId is still -1, monthly takes precedence. With monthlyPayment on
                // and accounts present, its first account is preselected; arrival is preselected only
                // when monthly is off. Otherwise payMode keeps its previous value.
                if (accountId == -1 && accountDto.monthlyPayment != 0) {
                    // Checks the adapter data, which setList has just filled from
                    // usableAccountList, so an empty list leaves payMode and accountId untouched.
                    if (monthlyAdapter.data.size > 0) {
                        v.tvCreditPay.isSelected = false
                        payMode = 4
                        accountId = monthlyAdapter.data[0].id
                        monthlyAdapter.notifyDataSetChanged()
                    }
                }else {
                    if (accountId == -1 && accountDto.arrivalPayment != 0) {
                        if (arrivalAdapter.data.size > 0) {
                            v.tvCreditPay.isSelected = false
                            payMode = 5
                            accountId = arrivalAdapter.data[0].id
                            arrivalAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            v.llAttachment.visibility = View.GONE
            v.llApplicant.visibility = View.GONE

            // With createType 0, the pay title and pay methods are shown. Otherwise the title is
            // made INVISIBLE, which keeps its space, and the methods are removed.
            if (tempBean.createType == 0) {
                v.llPayTitle.visibility = View.VISIBLE
                v.llPayMethod.visibility = View.VISIBLE
            } else {
                v.llPayTitle.visibility = View.INVISIBLE
                v.llPayMethod.visibility = View.GONE
            }

            // This label is later compared in the deliver tap. "付款" leads to createOrder, and "提交"
            // leads to the attachment upload and submitOrder.
            if (tempBean.createTypeReal == 0) {
                v.llApplyInfo.visibility = View.GONE
                v.tvSubmit.text = "付款"
            } else {
                v.llApplyInfo.visibility = View.VISIBLE
                v.tvSubmit.text = "提交"

                // The attachment and applicant rows, hidden a few lines above, reappear only in
                // submit mode. Their required flags also drive the checks in the deliver tap.
                v.llAttachment.visibility = if (tempBean.attachmentEnabled) View.VISIBLE else View.GONE
                v.tvAttachment.hint = String.format("点击上传（%s）", if (tempBean.attachmentRequired) "必填" else "选填")

                // 申请人
                v.llApplicant.visibility = if (tempBean.applicantEnabled) View.VISIBLE else View.GONE
                v.tvApplicant.hint = String.format("点击选择申请人（%s）", if (tempBean.applicantRequired) "必填" else "选填")
            }
        }

        // A null address shows a prompt to choose one and hides the project tag. Otherwise it
        // shows consignee, mobile, full address and the tag; the address picker result renders the
        // same way.
        vm.address.observe(this) { addr ->
            //默认地址处理
            address = addr

            if (addr == null) {
                v.llAddressInfo.visibility = View.VISIBLE
                v.tvConsignee.visibility = View.GONE
                v.tvAddress.text = "选择收货地址"
                // 隐藏项目标签
                v.tvProject.visibility = View.GONE
            } else {
                v.llAddressInfo.visibility = View.VISIBLE
                v.tvConsignee.visibility = View.VISIBLE
                v.tvConsignee.text = String.format("%s\t\t%s", addr.consignee, addr.mobile)
                v.tvAddress.text = addr.allAddress
                // 处理项目标签
                v.tvProject.visibility = if (addr.isProject) View.VISIBLE else View.GONE
                // The tag text is the project icon followed by the project name, when there is
                // one.
                v.tvProject.buildSpannableString {
                    addImage(R.mipmap.ic_project)
                    addr.projectName?.let { addText(it) }
                }
            }
        }

        // Once an order id arrives, posts event 1002, opens OrderDetailActivity for that id and
        // closes this screen.
        vm.orderId.observe(this) {
            //提交成功
            EventBusUtils.post(BaseModel<Any>(1002))
            OrderDetailActivity.start(mContext, it, true)
            finish()
        }

        // Collects the codes of the selected coupons from the stored result and reloads pricing.
        // The urgent id is kept only while deliveryType is 2.
        vm.couponInfo2.observe(this) {
            //刷新优惠券信息
            val codes = ArrayList<String>()
            couponInfo?.couponDetails?.forEach {
                it.coupons?.forEach {
                    if (it.selected) {
                        codes.add(it.couponNo)
                    }
                }
            }
            // Repricing uses couponInfo.details instead of purchaseItems, so nothing is requested
            // until a first pricing result exists.
            couponInfo?.details?.let { details ->
                vm.loadOrderInfo(details, false, codes, (if (deliveryType == 2) (couponInfo?.urgents?.get(0)?.id) else null))
            }

            // Drops any chosen invoice when the stored invoice type is 0.
            if (AppPreferences.getInvoiceType() == 0) {
                invoice = null
            }
            EventBusUtils.post(BaseModel<Any>(1002))
        }

        // Any value switches to urgent delivery, as the OK button of the 1316xxx dialog does.
        vm.couponInfo3.observe(this) {
            selectUrgentDelivery()
        }

        // Dismisses the loading dialog first. createType 0 opens OrderDetailActivity with respNo,
        // and 1 opens DemandActivity, each after posting event 1002. A null result or any other
        // type leaves the screen open.
        vm.createOrderResult.observe(this) { result ->
            loadingDialog?.dismiss()
            if (result != null) {
                when (result.createType) {
                    0 -> {
                        // 去订单详情
                        EventBusUtils.post(BaseModel<Any>(1002))
                        OrderDetailActivity.start(mContext, result.respNo, true)
                        finish()
                    }
                    1 -> {
                        // 去请购列表
                        EventBusUtils.post(BaseModel<Any>(1002))
                        DemandActivity.start(mContext)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the loading dialog must exist before it is handed to uploader, and the
     * adapters are attached before any pricing result can fill them.
     */
    override fun initViewAndData() {
        loadingDialog = DialogHelper.createLoadingDialog(mContext, "加载中...").apply {
            setCanceledOnTouchOutside(false)
        }
        // The non-null assertion holds because the dialog is assigned just above.
        uploader.setLoadingDialog(loadingDialog!!)

        v.rvMonthly.adapter = monthlyAdapter
        v.rvArrival.adapter = arrivalAdapter

        v.llInvoiceInfo.visibility = View.VISIBLE
        v.tvConsignee.visibility = View.GONE
        v.tvProject.visibility = View.GONE

        // Copies each purchase item into an OrderItemDtoListBean. These copies feed the thumbnails
        // and the goods list page opened from ll_goods.
        purchaseItems.forEach {
            orderItems.add(OrderItemDtoListBean(
                imgUrl = it.skuPic,
                quantity = it.quantity,
                productName = it.spuName,
                price = it.price,
                unitName = it.unit,
                spes = it.specs,
                type = it.type,
                salePrice = it.choosePrice,
                isAskPrice = it.isAskPrice,
                spuId = it.spuId,
                skuId = it.skuId,
                skuNo = it.spuNo
            ))
        }

        v.rvImages.adapter = OrderImageAdapter().apply {
            // Shows at most three thumbnails. subList is a view of orderItems, not a copy. Tapping
            // a thumbnail reaches the last branch of onItemClick, which clicks llGoods.
            setList(if (orderItems.size > 3) orderItems.subList(0, 3) else orderItems)
            setOnItemClickListener(this@ConfirmOrderActivity)
        }

        // Retry reloads pricing from the original purchase items.
        v.statusLayout.setOnRetryClickListener {
            vm.loadOrderInfo(purchaseItems)
        }

        // Company users get the invoice section hidden and disabled, and submission always sends
        // invoiceType 2 for them. Others see a label from the stored type, with unknown values
        // shown as "无需发票".
        if (UserManager.getInstance().getUser().isCompanyUser()) {
            v.llInvoice.visibility = View.GONE
            v.tvInvoiceType.isEnabled = false
            v.llInvoiceInfo.visibility = View.GONE
        } else {
            v.tvInvoiceType.isEnabled = true
            v.llInvoice.visibility = View.VISIBLE
            v.tvInvoiceType.text = when (AppPreferences.getInvoiceType()) {
                0 -> "无需发票"
                1 -> "普通发票"
                2 -> "专用发票"
                else -> "无需发票"
            }
        }

        // Both loads start here. address is still null at this point, so loadAddress receives a
        // null id.
        vm.loadOrderInfo(purchaseItems)
        vm.loadAddress(address?.id)
    }

    /**
     * Handles taps by view id; the pricing, delivery and invoice branches share the fields read at
     * submission.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.change -> {
                // A missing result or bean keeps the current address. The views are updated
                // directly, not through the address observer, and pricing is not reloaded.
                AddressActivity.newIntent(mContext, AppPreferences.getCityId().toString()).launchForResult { _, intent ->
                    val tempBean = intent?.getSerializableExtra("bean") as AddressBean? ?: return@launchForResult
                    address = tempBean
                    v.llAddressInfo.visibility = View.VISIBLE
                    v.tvConsignee.visibility = View.VISIBLE
                    v.tvConsignee.text = String.format("%s\t\t%s", address?.consignee, address?.mobile)
                    v.tvAddress.text = address?.allAddress
                    // 处理项目标签
                    v.tvProject.visibility = if (tempBean.isProject) View.VISIBLE else View.GONE
                    v.tvProject.buildSpannableString {
                        addImage(R.mipmap.ic_project)
                        tempBean.projectName?.let { addText(it) }
                    }
                }
            }
            R.id.coupon -> {
                // Only the selected coupon numbers of the returned bean are used to reprice from
                // purchaseItems. couponInfo itself changes only when the pricing observer receives
                // the new result.
                CouponDetailActivity.newIntent(mContext, couponInfo, purchaseItems).launchForResult { _, intent ->
                    val tempBean = intent?.getSerializableExtra("bean") as CouponInfoBean? ?: return@launchForResult
                    val codes = arrayListOf<String>()

                    tempBean.couponDetails?.let {
                        it.forEach {
                            it.coupons?.forEach {
                                if (it.selected) {
                                    codes.add(it.couponNo)
                                }
                            }
                        }
                    }

                    var id: Int? = null
                    // An urgent id is added only while urgent delivery is active, so the coupon
                    // change keeps the chosen delivery speed.
                    if (deliveryType == 2) {
                        id = couponInfo?.urgents?.get(0)?.id
                    }

                    vm.loadOrderInfo(purchaseItems, false, codes, id)
                }
            }

            R.id.ll_goods -> {
                OrderGoodsListActivity.start(this, orderItems)
            }
            // Switches to normal delivery. A repeated tap returns early without repricing;
            // otherwise pricing is reloaded with no urgent id.
            R.id.address -> {
                if (deliveryType == 1) {
                    // 已经选中则不重新选中
                    return
                }
                deliveryType = 1

                v.tvNormalDelivery.isSelected = true

                v.tvUrgentDelivery.isSelected = false

                val codes = ArrayList<String>()
                couponInfo?.couponDetails?.forEach {
                    it.coupons?.forEach {
                        if (it.selected) {
                            codes.add(it.couponNo)
                        }
                    }
                }
                couponInfo?.details?.let { details ->
                    vm.loadOrderInfo(details, false, codes)
                }
            }
            // Ignored while urgent delivery is already chosen. checkUrgent receives the first
            // urgent id, and the switch itself happens in selectUrgentDelivery, reached from the
            // couponInfo3 observer or the error dialog's OK.
            R.id.urgent -> {
                if (deliveryType != 1) {
                    return
                }
                vm.checkUrgent(purchaseItems, couponInfo?.urgents?.get(0)?.id)
            }
            // Opens delivery details only for stock status 2, the case whose text carries the
            // link.
            R.id.stock -> {
                val couponInfo = this.couponInfo
                val stockDto = couponInfo?.stockDto
                if (stockDto == null || stockDto.stockStatus != 2) return
                // 去发货详情页面
                DeliverGoodsListActivity.start(
                    mContext,
                    this.couponInfo?.stockDto?.orderItemStockDtos,
                    this.couponInfo?.stockDto?.flgToDay
                )
            }
            // After a type is chosen, the label and the info row follow the stored type. The
            // chosen invoice and its text are cleared, so an invoice must be picked again, and
            // changeInvoiceType receives the new type.
            R.id.invoiceType -> {
                // 选择发票类型
                DialogHelper.showInvoiceTypeDialog(mContext, {
                    v.tvInvoiceType.text = when (AppPreferences.getInvoiceType()) {
                        1 -> "普通发票"
                        2 -> "专用发票"
                        else -> "无需发票"
                    }
                    v.llInvoiceInfo.visibility = if (AppPreferences.getInvoiceType() == 0) View.GONE else View.VISIBLE
                    invoice = null
                    v.tvInvoiceInfo.text = ""
                    vm.changeInvoiceType(AppPreferences.getInvoiceType())
                })
            }
            // Rejects fast repeated taps and requires an address before either submit path runs.
            R.id.deliver -> {
                //提交订单
                if (ClickGuard.isFastClick()) return

                if (address == null) {
                    ToastUtils.show("请选择收货地址")
                    return
                }

                if (v.tvSubmit.text == "付款") {
                    val bean = com.calrelor.shoppingmall.enity.ConfirmOrderBean().apply {
                        buyerComments = v.tvRemark.text.toString()
                        cityId = AppPreferences.getCityId()
                        this.couponNos = ArrayList<String>().apply {
                            couponInfo?.couponDetails?.forEach {
                                it.coupons?.forEach {
                                    if (it.selected) {
                                        add(it.couponNo)
                                    }
                                }
                            }
                        }
                        createOrderSkuList = couponInfo?.details
                        deliveryAddressId = address!!.id
                        val userType = UserManager.getInstance().getUser().isCompanyUser()
                        // Maps the stored type to the value sent: 0→2, 1→0, 2→1, and anything
                        // else→2. Example: "普通发票" (stored 1) is sent as 0. Company users always
                        // send 2, and submitOrder uses the same mapping.
                        invoiceType = if (userType != true) {
                            when (AppPreferences.getInvoiceType()) {
                                0 -> 2
                                1 -> 0
                                2 -> 1
                                else -> 2
                            }
                        } else {
                            2
                        }

                        // urgentId stays unset for normal delivery.
                        if (deliveryType != 1) {
                            urgentId = couponInfo?.urgents?.get(0)?.id
                        }

                        invoice?.let {
                            invoiceId = it.id
                        }
                    }
                    // This path shows no loading dialog; createOrderResult dismisses it anyway.
                    vm.createOrder(bean)
                } else {
                    //检测必填项
                    if (vm.couponInfo.value?.attachmentEnabled == true && vm.couponInfo.value?.attachmentRequired == true && attachments.isEmpty()) {
                        ToastUtils.show("请上传附件")
                        return
                    }

                    if (vm.couponInfo.value?.applicantEnabled == true && vm.couponInfo.value?.applicantRequired == true && applyUser == null) {
                        ToastUtils.show("请选择申请人")
                        return
                    }

                    //加载中...
                    loadingDialog?.show()
                    // 处理附件图片URL
                    lifecycleScope.launch {
                        // flowOn(Dispatchers.IO) moves the uploads off the main thread, while
                        // collect runs in lifecycleScope on the main thread, where submitOrder
                        // reads view text. Items with a compressPath are replaced by the string
                        // uploadFile returns; others keep their local path, and list order is
                        // kept.
                        flow {
                            val paths = ArrayList<String>()
                            for (media in attachments) {
                                if (media == null) continue
                                if (media.compressPath != null) {
                                    paths.add(uploader.uploadFile(media.compressPath))
                                } else {
                                    paths.add(media.path)
                                }
                            }
                            emit(paths)
                        }.flowOn(Dispatchers.IO).collect {
                            submitOrder(it)
                        }
                    }
                }
            }
            // Opens the editor with type 1 when the stored type is 2, and 0 otherwise. A returned
            // id of -1 clears the invoice. Otherwise the label shows "电子普通发票" for invoice type 0,
            // or "增值税专用发票" for any other type, followed by the title.
            R.id.invoice -> {
                val type = if (AppPreferences.getInvoiceType() == 2) 1 else 0
                InvoiceActivity.newIntent(mContext, invoice, type, true).launchForResult { _, intent ->
                    val tempBean = intent?.getSerializableExtra("invoice") as InvoiceBean? ?: return@launchForResult

                    if (tempBean.id == -1) {
                        invoice = null
                        v.tvInvoiceInfo.text = ""
                    } else {
                        invoice = tempBean
                        val title = if (invoice!!.type == 0) "电子普通发票" else "增值税专用发票"
                        v.tvInvoiceInfo.text = String.format("%s\t\t%s", title, invoice!!.invoiceTitle)
                    }
                }
            }
            // Passes the current remark text. A missing result keeps it unchanged.
            R.id.remark -> {
                InputActivity.Companion.newIntent(
                    mContext,
                    1,
                    v.tvRemark.text.toString(),
                    50, null, null
                ).launchForResult { _, intent ->
                    val content = intent?.getStringExtra("content") ?: return@launchForResult
                    v.tvRemark.text = content
                }
            }
            // Each pay-mode branch sets payMode, highlights one of the three buttons, shows the
            // offline tips only for offLine, and redraws both account lists.
            R.id.monthlyCredit -> {
                v.tvCreditPay.isSelected = true
                v.tvOnlinePay.isSelected = false
                v.tvOffline.isSelected = false
                payMode = 2
                v.tvOfflineTips.visibility = View.GONE
                monthlyAdapter.notifyDataSetChanged()
                arrivalAdapter.notifyDataSetChanged()
            }
            R.id.yesPrice -> {
                payMode = 1
                v.tvCreditPay.isSelected = false
                v.tvOnlinePay.isSelected = true
                v.tvOffline.isSelected = false
                v.tvOfflineTips.visibility = View.GONE
                monthlyAdapter.notifyDataSetChanged()
                arrivalAdapter.notifyDataSetChanged()
            }
            R.id.offLine -> {
                payMode = 3
                v.tvCreditPay.isSelected = false
                v.tvOnlinePay.isSelected = false
                v.tvOffline.isSelected = true
                v.tvOfflineTips.visibility = View.VISIBLE
                monthlyAdapter.notifyDataSetChanged()
                arrivalAdapter.notifyDataSetChanged()
            }
            // Both tip popups open under their tip icons at the same dp offsets.
            R.id.monthPaidInfo -> {
                val tips = "账期支付”将按照账期进行统一结算，请务必留意出账日并按时进行结算，逾期将影响企业信誉"
                val tipsDialog = TipPopup(mContext, tips)
                tipsDialog.showAsDropDown(v.tvMonthlyTips, DimenUtils.dp2px(mContext, 41f), DimenUtils.dp2px(mContext, -92f))
            }
            R.id.arrivePaidInfo -> {
                val tips = "请在到货后指定结算日之前进行付款结算，逾期将影响企业信誉"
                val tipsDialog = TipPopup(mContext, tips)
                tipsDialog.showAsDropDown(v.tvArrivalTips, DimenUtils.dp2px(mContext, 41f), DimenUtils.dp2px(mContext, -92f))
            }
            // Passes the current attachments and replaces them with the returned list. The label
            // reads "已上传" only when that list is not empty.
            R.id.upload -> {
                UploadOrderAttachmentsActivity.newIntent(mContext, attachments).launchForResult { _, intent ->
                    val selectList = intent?.getSerializableExtra("list") as ArrayList<LocalMedia>? ?: return@launchForResult

                    attachments = selectList

                    v.tvAttachment.text = if (selectList.isEmpty()) "" else "已上传"
                }
            }
            // A missing result keeps the current applicant. A picked one is stored and shown by
            // showName.
            R.id.applicant -> {
                ApplyUserListActivity.newIntent(mContext).launchForResult { _, intent ->
                    val bean = intent?.getSerializableExtra("bean") as ApplyUserBean? ?: return@launchForResult

                    applyUser = bean

                    v.tvApplicant.text = bean.showName
                }
            }
        }
    }

    /**
     * Event 1008 reloads the address with the current id. Events 1018 and 1019 update or clear the
     * applicant only when the event id matches the chosen one, so changes to other applicants are
     * ignored.
     */
    override fun receiveEvent(model: BaseModel<Any>?) {
        super.receiveEvent(model)
        when(model?.code) {
            1008 -> {
                // 重新获取地址
                vm.loadAddress(address?.id)
            }
            1018 -> {
                val tempBean = model?.data as ApplyUserBean? ?: return
                if (tempBean.id == applyUser?.id) {
                    applyUser = tempBean
                    v.tvApplicant.text = applyUser?.applicantName
                }
            }
            1019 -> {
                val tempId = model?.data as Int? ?: return
                if (applyUser?.id == tempId) {
                    applyUser = null
                    v.tvApplicant.text = ""
                }
            }
        }
    }

    /**
     * Builds the submit-mode request with the same fields as the "付款" path, plus files, accounts,
     * company, pay channel and applicant. It depends on the address check in the deliver tap for
     * the non-null assertion below.
     */
    private fun submitOrder(fileList: ArrayList<String>) {
        val bean = ConfirmOrderBean().apply {
            this.fileList = fileList
            // The account id comes from the latest pricing value, not from couponInfo.
            // prePayAccountId is -1 when no account was ever chosen.
            userAccountId = vm.couponInfo.value?.creditAccountDto?.id
            prePayAccountId = accountId
            userCompanyId = UserManager.getInstance().getUser().companyId
            prePayChannel = payMode
            buyerComments = v.tvRemark.text.toString()
            cityId = AppPreferences.getCityId()
            this.couponNos = ArrayList<String>().apply {
                couponInfo?.couponDetails?.forEach {
                    it.coupons?.forEach {
                        if (it.selected) {
                            add(it.couponNo)
                        }
                    }
                }
            }
            createOrderSkuList = couponInfo?.details

            deliveryAddressId = address!!.id
            val userType = UserManager.getInstance().getUser().isCompanyUser()
            invoiceType = if (userType != true) {
                when (AppPreferences.getInvoiceType()) {
                    0 -> 2
                    1 -> 0
                    2 -> 1
                    else -> 2
                }
            } else {
                2
            }

            if (deliveryType != 1) {
                urgentId = couponInfo?.urgents?.get(0)?.id
            }

            invoice?.let {
                invoiceId = it.id
            }

            applicantName = applyUser?.applicantName
            applicantMobile = applyUser?.applicantMobile
        }
        vm.submitOrder(bean)
    }

    /**
     * Marks urgent delivery, swaps the highlights, and reprices from the current details with the
     * selected coupons and the first urgent id. Without a pricing result, only the flag and
     * highlights change.
     */
    private fun selectUrgentDelivery() {
        deliveryType = 2

        v.tvNormalDelivery.isSelected = false
        v.tvUrgentDelivery.isSelected = true

        val codes = ArrayList<String>()
        couponInfo?.couponDetails?.forEach {
            it.coupons?.forEach {
                if (it.selected) {
                    codes.add(it.couponNo)
                }
            }
        }
        couponInfo?.details?.let { details ->
            vm.loadOrderInfo(details, false, codes, couponInfo?.urgents?.get(0)?.id)
        }
    }

    companion object {
        /**
         * Puts the list under the "list" key that purchaseItems reads. FLAG_ACTIVITY_NEW_TASK lets
         * a non-activity context start the screen.
         */
        fun start(context: Context, list: ArrayList<PurchaseItemBean>) {
            context.startActivity(
                Intent(context, ConfirmOrderActivity::class.java)
                    .putExtra("list", list)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }

    /**
     * Shared by both account adapters and the thumbnail adapter, told apart by adapter identity.
     * An account row sets payMode to 4 or 5 and takes accountId from the tapped row, then clears
     * the three pay-mode buttons; a thumbnail tap opens the goods list through llGoods.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter == monthlyAdapter) {
                payMode = 4
                accountId = monthlyAdapter.data[position].id
                v.tvCreditPay.isSelected = false
                v.tvOnlinePay.isSelected = false
                v.tvOffline.isSelected = false
                v.tvOfflineTips.visibility = View.GONE
                monthlyAdapter.notifyDataSetChanged()
                arrivalAdapter.notifyDataSetChanged()
        } else if (adapter == arrivalAdapter) {
                payMode = 5
                accountId = arrivalAdapter.data[position].id
                v.tvCreditPay.isSelected = false
                v.tvOnlinePay.isSelected = false
                v.tvOffline.isSelected = false
                v.tvOfflineTips.visibility = View.GONE
                monthlyAdapter.notifyDataSetChanged()
                arrivalAdapter.notifyDataSetChanged()
            } else {
                v.llGoods.performClick()
            }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
