/*
 * Shows one delivery receipt and lets the user sign it, amend a signed one, or act on its approval
 * flow. initViewAndData wires the clicks, creates the upload loading dialog and requests the
 * receipt. Each receipt the view model emits goes to bindReceipt, which sets up the page from
 * status, isUpdate and isApproval and then requests the menu list; onMenuListLoaded then hides
 * buttons whose permission names are missing. The text of btnSign ("确认签收" or "确认修改") also serves
 * as the mode flag for onMenuListLoaded, the click handler and onResultSubmitted. In editable
 * modes the picture list ends with a null entry that acts as the add cell, and the selector,
 * delete and upload paths all rely on that layout.
 */
package com.calrelor.shoppingmall.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.enity.ReceiptBean
import com.calrelor.shoppingmall.enity.WebMenuBean
import com.calrelor.shoppingmall.ui.adapter.BpmAdapter
import com.calrelor.shoppingmall.ui.adapter.OrderGoodsListAdapter
import com.calrelor.shoppingmall.ui.adapter.PictureEditAdapter
import com.calrelor.shoppingmall.utils.CustomerHelper
import com.calrelor.shoppingmall.databinding.ActivityReceiptDetailBinding
import dialog.DialogHelper
import utils.ClickGuard
import utils.EventBusHelper
import utils.ImageEngineHolder
import utils.ImageUrlUtils
import utils.KeyboardUtils
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLaunchers
import preview.ImagePreview
import unnamed.clickWithTrigger
import unnamed.gone
import unnamed.visible
import viewmodel.ReceiptViewModel

/**
 * Handles child clicks in the picture list, row clicks in the goods list and picture-selector
 * results itself, so each adapter and the selector call back into this activity.
 */
class ReceiptDetailActivity :
    BaseVMActivity<ReceiptViewModel, ActivityReceiptDetailBinding>(ActivityReceiptDetailBinding::inflate),
    OnItemChildClickListener, OnItemClickListener, OnResultCallbackListener<LocalMedia> {

    private val receiptNo: String? by lazy { intent.getStringExtra("receiptNo") }
    private val omsNo: String? by lazy { intent.getStringExtra("omsNo") }
    private val isUpdate: Boolean by lazy { intent.getBooleanExtra("isUpdate", false) }
    /**
     * Defaults to true when the extra is absent. When false, status 7 or 8 can show btnUpdate and
     * the approval action panel stays hidden.
     */
    private val isApproval: Boolean by lazy { intent.getBooleanExtra("isApproval", true) }

    private var goodsAdapter: OrderGoodsListAdapter? = null
    private var loadingDialog: Dialog? = null
    /**
     * Uploads the chosen images in the sign flows and is handed the loading dialog in
     * initViewAndData.
     */
    private var loadingHelper = ImageUrlUtils()
    /**
     * First assigned in bindReceipt, so the picture handlers and onMenuListLoaded need at least
     * one receipt to have been bound; otherwise lateinit access throws.
     */
    private lateinit var editAdapter: PictureEditAdapter
    private val bpmAdapter = BpmAdapter()

    companion object {
        // Puts all four extras every time, so a null receiptNo or omsNo reads back as null through
        // getStringExtra.
        fun launch(
            context: Context,
            receiptNo: String? = null,
            omsNo: String? = null,
            isUpdate: Boolean = false,
            isApproval: Boolean = true
        ) {
            val intent = Intent(context, ReceiptDetailActivity::class.java)
            intent.putExtra("receiptNo", receiptNo)
            intent.putExtra("omsNo", omsNo)
            intent.putExtra("isUpdate", isUpdate)
            intent.putExtra("isApproval", isApproval)
            context.startActivity(intent)
        }
    }

    override fun initVM() {
        // A null receipt is ignored, which leaves the last bound state on screen.
        vm.receipt.observe(this) { info ->
            if (info != null) bindReceipt(info)
        }
        // Caches the fetched customers in CustomerHelper, so later title clicks in
        // onCustomerHelperClick show the dialog without fetching again.
        vm.customer.observe(this) { customers ->
            customers?.let {
                CustomerHelper.setCustomers(it)
                CustomerHelper.showCustomerDialog(mContext)
            }
        }
        vm.refreshSignal.observe(this) { refreshData() }
        vm.result.observe(this) { onResultSubmitted() }
        // bindReceipt requests this list on every bind, so permission hiding is applied again
        // after each reload.
        vm.menuList.observe(this) { menus ->
            menus?.let { onMenuListLoaded(it) }
        }
    }

    /**
     * Status codes drive the layout: 1 is the signable state labelled "确认签收", while 7 and 8 take
     * the "确认修改" label. For example, status 7 with isUpdate and isNeedMsg true and three stored
     * images gives editAdapter three images plus the null add cell, four items in all.
     */
    private fun bindReceipt(info: ReceiptBean) {
        with(v) {
            etReceiptNo.setText(info.receiveNo)
            rlReceiveNo.isGone = info.receiveNo.isNullOrBlank()
            qualityIv.gone()
            btnSign.gone()
            // The label is set before any visibility work because later checks in this method, and
            // elsewhere, compare against it.
            btnSign.text = if (info.status == 7 || info.status == 8) "确认修改" else "确认签收"
            if (info.status == 1) btnSign.visible()
            // The constructor flag is true only in update mode for status 7 or 8. A new adapter is
            // built on each bind, so any earlier picture edits are dropped.
            editAdapter = PictureEditAdapter((info.status == 7 || info.status == 8) && isUpdate)
            editAdapter.setOnItemChildClickListener(this@ReceiptDetailActivity)
            rvPictures.setAdapter(editAdapter)
            tvReceiveFilter.setSelected(false)
            tvReceiveFilter.visible()
            tvShowAllPictures.gone()
            etReceiptNo.setEnabled(false)
            btnUpdate.gone()

            if ((info.status == 7 || info.status == 8) && isUpdate) {
                btnSign.visible()
                if (info.isNeedMsg == true) {
                    tvWarningBox.visible()
                    tvWarning.visible()
                    rlReceiveNo.visible()
                    llPictures.visible()
                    etReceiptNo.setEnabled(true)
                    info.signImageList?.forEach { path ->
                        editAdapter.addData(LocalMedia().apply { setPath(path) })
                    }
                    // Twenty entries is the cap. The add cell is appended only below it, so with
                    // 20 stored images no add cell appears.
                    if (editAdapter.data.size < 20) {
                        editAdapter.addData(null as LocalMedia?)
                    }
                } else {
                    tvWarning.gone()
                    tvWarningBox.gone()
                    rlReceiveNo.gone()
                    llPictures.gone()
                }
            } else {
                // Read-only branch. It shows the stored images without an add cell.
                if ((info.status == 7 || info.status == 8) && !isApproval) {
                    btnUpdate.visible()
                }
                llPictures.setVisibility(
                    if (info.signImageList.isNullOrEmpty()) View.GONE else View.VISIBLE
                )
                info.signImageList?.apply {
                    val medias = map { LocalMedia().apply { setPath(it) } }
                    // Shows at most eight images. For 11 URLs, 8 are listed and tvShowAllPictures
                    // appears; its click at the end of initViewAndData restores all 11.
                    editAdapter.setList(if (medias.size > 8) medias.subList(0, 8) else medias)
                    tvShowAllPictures.setVisibility(if (medias.size > 8) View.VISIBLE else View.GONE)
                }
            }

            // The label check limits this to the sign mode, and the inner status check limits it
            // to status 1. It appends the add cell and focuses the receipt number field with the
            // keyboard open.
            if (info.isNeedMsg == true && btnSign.text == "确认签收") {
                if (info.status == 1) {
                    tvWarningBox.visible()
                    rlReceiveNo.visible()
                    llPictures.visible()
                    etReceiptNo.setEnabled(true)
                    editAdapter.setSelectable(true)
                    editAdapter.addData(null as LocalMedia?)
                    etReceiptNo.requestFocus()
                    KeyboardUtils.showSoftInput(mContext, etReceiptNo)
                }
            }

            // Computed after both branches, so it overrides the earlier tvWarning visibility
            // calls.
            tvWarning.setVisibility(
                if (info.isNeedMsg == true && (info.status == 1 || info.status == 7 || info.status == 8))
                    View.VISIBLE else View.GONE
            )
            // The warning box stays visible only while the pictures block or the receipt number
            // row is visible.
            tvWarningBox.setVisibility(
                if (llPictures.getVisibility() != View.VISIBLE && rlReceiveNo.getVisibility() != View.VISIBLE)
                    View.GONE else View.VISIBLE
            )

            var adapter: OrderGoodsListAdapter? = null
            // Overwrites each item's quantity inside the bound receipt: status 1 shows
            // deliveryQuantity, any other status shows receiptQuantity. onItemClick later passes
            // this value on.
            info.receiptOrderItemRespList?.let { goods ->
                goods.forEach { goodsItem ->
                    goodsItem.quantity =
                        if (info.status != 1) goodsItem.receiptQuantity else goodsItem.deliveryQuantity
                }
                // Past two goods, only the first two rows are listed and the header opens the full
                // list. For 5 goods that is 2 rows with "共计5种货品".
                rlGoodsName.setVisibility(if (goods.size > 2) View.VISIBLE else View.GONE)
                tvStatus.setText(String.format("共计%d种货品", goods.size))
                rlGoodsName.setOnClickListener { view ->
                    openOrderGoodsList(goods, view)
                }
                adapter = OrderGoodsListAdapter(
                    if (goods.size > 2) goods.subList(0, 2) else goods
                ).apply {
                    setOnItemClickListener(this@ReceiptDetailActivity)
                }
            }
            // With no goods list the adapter is null, which clears any rows from an earlier bind.
            goodsAdapter = adapter
            goodsList.setAdapter(goodsAdapter)
            llFlowAcceptChange.gone()
            tvDeliveryNoValue.text = "送货单号：" + info.omsOrderNo
            tvConsignee.text = "收货人：" + info.consigneeName + "," + info.consigneeMobile
            tvProject.text = "项目：" + info.projectName
            tvProject.setVisibility(if (info.projectName.isNullOrBlank()) View.GONE else View.VISIBLE)
            tvDriver.text = "司机：" + info.driverName
            tvDriverMobile.text = "司机手机号：" + info.driverMobile
            tvCarNo.text = "车牌号：" + info.licensePlate
            tvCarNo.setVisibility(if (info.licensePlate.isNullOrBlank()) View.GONE else View.VISIBLE)
            llRecord.gone()
            flowRecord.gone()
            // Approval statuses 2, 3 and 4 pick an icon. Any other value leaves qualityIv hidden
            // by the earlier gone call.
            info.bpmBusinessRespDto?.let { bpm ->
                // approval status icon
                when (bpm.status) {
                    2 -> {
                        qualityIv.visible()
                        qualityIv.setImageResource(R.mipmap.ic_receipt_passed)
                    }
                    3 -> {
                        qualityIv.visible()
                        qualityIv.setImageResource(R.mipmap.ic_receipt_refused)
                    }
                    4 -> {
                        qualityIv.visible()
                        qualityIv.setImageResource(R.mipmap.ic_receipt_auditing)
                    }
                }
                bpm.bpmBusinessInfoRespDtoList?.takeIf { it.isNotEmpty() }?.let { records ->
                    llRecord.visible()
                    bpmAdapter.setList(records)
                }
                // INVISIBLE rather than GONE keeps the four action slots' layout space when they
                // are hidden.
                llRefuseChange.setVisibility(if (info.status == 6) View.VISIBLE else View.INVISIBLE)
                llReturnChange.setVisibility(if (bpm.showButtonRevoke && info.status == 3) View.VISIBLE else View.INVISIBLE)
                llAgree.setVisibility(if (bpm.showButtonAgreeOrRefuse && info.status == 3) View.VISIBLE else View.INVISIBLE)
                llRefuse.setVisibility(if (bpm.showButtonAgreeOrRefuse && info.status == 3) View.VISIBLE else View.INVISIBLE)
                // The flow panel opens only in approval mode and only when at least one action is
                // visible.
                if (isApproval && (llRefuseChange.getVisibility() == View.VISIBLE || llReturnChange.getVisibility() == View.VISIBLE || llAgree.getVisibility() == View.VISIBLE || llRefuse.getVisibility() == View.VISIBLE)) {
                    flowRecord.visible()
                }
            }
            vm.getMenuList()
        }
    }

    /**
     * Compares menu entries by name against fixed permission strings.
     */
    private fun onMenuListLoaded(menus: List<WebMenuBean>) {
        val hasConfirm = menus.any { it.name == "appPersonalCenter:workspace:receipt:confirm" }
        val hasUpdate = menus.any { it.name == "appPersonalCenter:workspace:receipt:update" }
        // A missing confirm permission hides the button only in sign mode.
        if (!hasConfirm && v.btnSign.text.toString() == "确认签收") {
            v.btnSign.gone()
        }
        if (!hasUpdate) {
            v.btnUpdate.gone()
            // Without update permission in modify mode, the picture list is rebuilt read-only from
            // its non-null items. This drops the add cell and locks the receipt number field.
            if (v.btnSign.text.toString() == "确认修改") {
                v.btnSign.gone()
                v.apply {
                    val pictures = editAdapter.data.filterNotNull()
                    editAdapter = PictureEditAdapter(false)
                    editAdapter.setList(pictures)
                    editAdapter.setOnItemChildClickListener(this@ReceiptDetailActivity)
                    rvPictures.setAdapter(editAdapter)
                    etReceiptNo.setEnabled(false)
                }
            }
        }
    }

    /**
     * Waits one second, then toasts, reloads with the loading view and posts a BaseModel with code
     * 1012 through EventBusHelper. It runs in lifecycleScope, so it is cancelled if the activity
     * is destroyed first.
     */
    private fun refreshData() {
        lifecycleScope.launch(Dispatchers.Main) {
            // wait briefly before reloading
            withContext(Dispatchers.IO) { delay(1000) }
            ToastUtils.show("操作成功")
            vm.setNeedShowLoadingView(true)
            vm.loadReceipt(receiptNo, omsNo)
            EventBusHelper.post(BaseModel<Any>(1012))
        }
    }

    private fun openOrderGoodsList(goods: List<OrderItemDtoListBean>, view: View) {
        OrderGoodsListActivity.start(mContext, goods)
    }

    /**
     * Only reached by tapping the add cell, so the list is never empty here and its last item is
     * the placeholder.
     */
    private fun openPictureSelector() {
        PictureSelector.create(this@ReceiptDetailActivity)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .imageEngine(ImageEngineHolder.getEngine())
            .isCompress(true)
            .isGif(false)
            .isPreviewImage(true)
            .maxSelectNum(20 - editAdapter.data.count { item ->
                item != null && item.path.startsWith("http")
            })
            .selectionData(
                editAdapter.data.subList(0, editAdapter.data.size - 1).filter { item ->
                    item?.compressPath != null
                }
            )
            .forResult(this@ReceiptDetailActivity)
    }

    private fun onItemClickAction(position: Int) {
        // The null entry is the add cell and opens the gallery; any other cell opens a preview.
        if (editAdapter.data[position] == null) {
            openPictureSelector()
        } else {
            // The null entry is last, so filtering it out keeps each image's index equal to the
            // tapped position.
            val paths = editAdapter.data.filter { it?.path != null }.map { it!!.path!! }
            ImagePreview.show(mContext, paths, position, false)
        }
    }

    private fun onResultSubmitted() {
        loadingDialog?.dismiss()
        // Modify mode stays on the page and reloads. Sign mode closes and reopens as a view-only
        // page with isApproval false and no omsNo.
        if (v.btnSign.text.toString() == "确认修改") {
            ToastUtils.show("修改成功")
            vm.loadReceipt(receiptNo, omsNo)
        } else {
            ToastUtils.show("签收成功")
            finish()
            launch(this, receiptNo, null, false, false)
        }
    }

    /**
     * Cancelling the picker leaves the picture list as it was.
     */
    override fun onCancel() {}

    private fun onCustomerHelperClick(view: View) {
        if (CustomerHelper.customers == null) vm.getCustomer()
        else CustomerHelper.showCustomerDialog(mContext)
    }

    private fun onRetryClick(view: View) {
        vm.loadReceipt(receiptNo, omsNo)
    }

    override fun errorResult(result: BaseModel<*>) {
        super.errorResult(result)
        // The upload dialog is dismissed only for failed results, after the base handling.
        if (!result.isSuccess) loadingDialog?.dismiss()
    }

    override fun initViewAndData() {
        v.wgtTitle.setRightClick { view ->
            onCustomerHelperClick(view)
        }
        // The record adapter is attached before the first load, so bindReceipt only needs to set
        // its list.
        v.rvRecord.setAdapter(bpmAdapter)
        vm.loadReceipt(receiptNo, omsNo)
        v.wgtRetry.setOnClickListener { view ->
            onRetryClick(view)
        }
        // One dialog is shared: this activity shows and dismisses it, and loadingHelper gets a
        // reference to it. Touches outside the dialog do not close it.
        DialogHelper.createLoadingDialog(mContext, "图片上传中...").apply {
            setCanceledOnTouchOutside(false)
            loadingDialog = this
            loadingHelper.setLoadingDialog(this)
        }
        v.apply {
            tvReceiveFilter.clickWithTrigger { view ->
                view.gone()
                // The button hides itself and flips its selection, so llFlowAcceptChange opens on
                // the first click.
                view.isSelected = !view.isSelected
                llFlowAcceptChange.setVisibility(
                    if (view.isSelected) View.VISIBLE else View.GONE
                )
            }
            // Reopens this page in update mode with approval off, using the loaded receipt's
            // number; omsNo is left null.
            btnUpdate.clickWithTrigger {
                finish()
                val info = vm.receipt.value
                launch(mContext, info?.receiptNo, isUpdate = true, isApproval = false)
            }
            // Four paths, split by the label and isNeedMsg. With isNeedMsg set, a receipt number
            // and at least one image are required; a list of size 1 holds only the add cell.
            // Modify mode uploads straight away behind a fast-click guard, sign mode asks for
            // confirmation first, and without isNeedMsg both modes just confirm and call
            // signNoMsg.
            btnSign.clickWithTrigger { view ->
                if (view.text.toString() == "确认修改") {
                    val info = vm.receipt.value
                    if (info?.isNeedMsg == true) {
                        if (ClickGuard.isFastClick()) return@clickWithTrigger
                        if (etReceiptNo.text.isBlank()) {
                            ToastUtils.show("请填写入库单号")
                            return@clickWithTrigger
                        }
                        if (editAdapter.data.size <= 1) {
                            ToastUtils.show("请选择图片")
                            return@clickWithTrigger
                        }
                        loadingDialog?.show()
                        lifecycleScope.launch {
                            // Placeholders are filtered out before upload. The dialog closes in
                            // onResultSubmitted on success or in errorResult on failure.
                            val imageUrls = loadingHelper.uploadImages(editAdapter.data.filterNotNull())
                            vm.signPhotos(receiptNo, etReceiptNo.text.toString(), imageUrls)
                        }
                    } else {
                        DialogHelper.showConfirmDialog(
                            mContext,
                            "确认签收？",
                            "确认"
                        ) {
                            vm.signNoMsg(receiptNo)
                        }
                    }
                } else {
                    val info = vm.receipt.value
                    if (info?.isNeedMsg == true) {
                        if (etReceiptNo.text.toString().isBlank()) {
                            ToastUtils.show("请填写入库单号")
                            return@clickWithTrigger
                        }
                        if (editAdapter.data.size <= 1) {
                            ToastUtils.show("请选择图片")
                            return@clickWithTrigger
                        }
                        DialogHelper.showConfirmDialog(
                            mContext,
                            "确认签收？",
                            "确认"
                        ) {
                            loadingDialog?.show()
                            lifecycleScope.launch {
                                val imageUrls = loadingHelper.uploadImages(editAdapter.data.filterNotNull())
                                vm.signPhotos(receiptNo, etReceiptNo.text.toString(), imageUrls)
                            }
                        }
                    } else {
                        DialogHelper.showConfirmDialog(
                            mContext,
                            "确认签收？",
                            "确认"
                        ) {
                            vm.signNoMsg(receiptNo)
                        }
                    }
                }
            }
            llRefuseChange.clickWithTrigger {
                vm.loadBpmInfo(receiptNo)
            }
            // Each input screen gets its own code and receiptNo, and its return callback reloads
            // through refreshData.
            llRefuse.clickWithTrigger {
                ActivityLaunchers.startForResult(
                    this@ReceiptDetailActivity,
                    InputActivity.Companion.newIntent(mContext, 4, "", 500, null, receiptNo)
                ) {
                    refreshData()
                }
            }
            llReturnChange.clickWithTrigger {
                ActivityLaunchers.startForResult(
                    this@ReceiptDetailActivity,
                    InputActivity.Companion.newIntent(mContext, 5, "", 500, null, receiptNo)
                ) {
                    refreshData()
                }
            }
            llAgree.clickWithTrigger {
                ActivityLaunchers.startForResult(
                    this@ReceiptDetailActivity,
                    InputActivity.Companion.newIntent(mContext, 6, "同意", 500, null, receiptNo)
                ) {
                    refreshData()
                }
            }
            // Replaces the eight-item preview with every stored image. The add cell is not
            // appended, so the list stays read-only.
            tvShowAllPictures.clickWithTrigger { view ->
                view.gone()
                val info = vm.receipt.value
                info?.let { data ->
                    data.signImageList?.let { urls ->
                        val medias = urls.map { LocalMedia().apply { this.setPath(it) } }
                        editAdapter.setList(medias)
                    }
                }
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.getId()) {
            R.id.ivDelete -> {
                // When a full list of 20 images (with no add cell) loses one, the last item is no
                // longer null, so the add cell comes back and the list returns to 20 items.
                editAdapter.removeAt(position)
                if (editAdapter.data.get(editAdapter.data.size - 1) != null) {
                    editAdapter.addData(null as LocalMedia?)
                }
            }
            R.id.ivAdd -> onItemClickAction(position)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Rows are the goods adapter's OrderItemDtoListBean items. Type 0 opens the goods page by
        // spu; other types open the customer goods page with the quantity set in bindReceipt.
        val item = goodsAdapter!!.data.get(position) as OrderItemDtoListBean
        if (item.type == 0) {
            GoodsDetailActivity.start(mContext, item.spuId, item.spuNo)
        } else {
            CustomerGoodsDetailActivity.start(mContext, item.skuId, item.quantity)
        }
    }

    /**
     * Keeps only the http images, then appends the returned selection. Earlier local picks come
     * back in the result through selectionData, so dropping them here avoids duplicates. For 5
     * http images plus 3 local picks and a new result of 4, the list becomes 5 + 4 plus the add
     * cell, 10 items.
     */
    override fun onResult(result: List<LocalMedia?>?) {
        val httpPaths = ArrayList<LocalMedia?>(editAdapter.data.size).apply {
            editAdapter.data.forEach { item ->
                item?.apply { if (path?.startsWith("http") == true) add(this) }
            }
        }
        editAdapter.setList(httpPaths)
        // The picker is expected to hand back a non-null list, since the !! throws on null.
        editAdapter.addData(result!!)
        if (editAdapter.data.size < 20) {
            editAdapter.addData(null as LocalMedia?)
        }
    }

}
