/*
 * Collects an after-sale refund request for one order: the user picks goods on a child screen,
 * chooses a reason loaded through the view model, enters a refund amount capped at a limit, writes
 * a description and attaches up to three photos. afterSaleLauncher fills goodsAdapter and sets
 * refundPrice, and the price watcher then holds typed amounts at or below that value. On submit,
 * the photos upload on the IO dispatcher and a CreateAfterSaleBean is built from the adapter rows,
 * the chosen reason and the fields, then passed to vm.submit. A success result closes this screen
 * and the type chooser and opens the after-sale screen, while an error only dismisses the loading
 * dialog.
 */
package com.calrelor.shoppingmall.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityApplyRefundBinding
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean
import com.calrelor.shoppingmall.enity.CreateAfterSaleBean
import com.calrelor.shoppingmall.enity.RefundReasonBean
import com.calrelor.shoppingmall.ui.adapter.PhotoEditAdapter
import com.calrelor.shoppingmall.ui.adapter.RefundGoodsAdapter
import utils.ClickGuard
import utils.EventBusHelper
import utils.ImageEngineHolder
import utils.ImageUrlUtils
import util.MoneyFormatter
import utils.ToastUtils
import viewmodel.RefundViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import manager.ActivityStackManager
import unnamed.hide
import unnamed.show
import dialog.DialogHelper
import java.util.regex.Pattern

class ApplyRefundActivity :
    BaseVMActivity<RefundViewModel, ActivityApplyRefundBinding>(ActivityApplyRefundBinding::inflate),
    View.OnClickListener, View.OnFocusChangeListener,
    OnItemChildClickListener, OnResultCallbackListener<LocalMedia> {

    /**
     * Created in initViewAndData and handed to imageUploader, so the upload and the submit share
     * one dialog; it is dismissed on success or on a failed result.
     */
    private var loadingDialog: Dialog? = null
    private var title: String? = null
    /**
     * Upper bound for the typed amount; it stays 0.00 until goods are chosen, so any larger typed
     * number is reset to the formatted cap.
     */
    private var refundPrice: Double = 0.00

    /**
     * Read by the contract object inside afterSaleLauncher and by the submit step.
     */
    val titleText: String? get() = title

    private var goodsAdapter: RefundGoodsAdapter = RefundGoodsAdapter()
    private val afterSaleLauncher: ActivityResultLauncher<List<AfterSaleGoodsBean.CanSkuDetailDTO>> =
        registerForActivityResult(object :
            ActivityResultContract<List<AfterSaleGoodsBean.CanSkuDetailDTO>, List<AfterSaleGoodsBean.CanSkuDetailDTO>>() {
            // Builds the intent from goodsAdapter.data rather than input; onClick launches with
            // that same list, so both hold the same rows.
            override fun createIntent(
                context: Context,
                input: List<AfterSaleGoodsBean.CanSkuDetailDTO>
            ): Intent {
                return ChooseAfterSaleGoodsActivity.createIntent(
                    context,
                    intent.getStringExtra("orderNo"),
                    titleText, goodsAdapter.data
                )
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): List<AfterSaleGoodsBean.CanSkuDetailDTO>? {
                // A missing intent or extra yields null, and the callback below then does nothing.
                return intent?.getSerializableExtra("list") as MutableList<AfterSaleGoodsBean.CanSkuDetailDTO>?
            }
        }) { result: List<AfterSaleGoodsBean.CanSkuDetailDTO>? ->
            result?.run {
                v.layoutEmpty.hide()
                v.layoutLoaded.show()
                // Keeps only rows with num > 0; if none remain, the adapter keeps its previous
                // list and the summary is left unchanged.
                mutableListOf<AfterSaleGoodsBean.CanSkuDetailDTO>().apply {
                    result.forEach {
                        if (it.num > 0) {
                            add(it)
                        }
                    }
                }.let {
                    if (it.isNotEmpty()) {
                        v.layoutEmpty.show()
                        v.layoutLoaded.hide()
                        goodsAdapter.setList(it)
                        var total = 0
                        it.forEach {
                            total += it.num
                            it.num * it.returnPrice
                        }
                        // The cap and the shown total come from
                        // ChooseAfterSaleGoodsActivity.selectedMoney, while total counts pieces
                        // only; rows with num 2 and 3 show "2种5件".
                        refundPrice = ChooseAfterSaleGoodsActivity.selectedMoney
                        v.etPrice.setText(MoneyFormatter.format(refundPrice))
                        v.tvGoodsSummary.text =
                            String.format("%d种%d件；共计¥%s", it.size, total, MoneyFormatter.format(refundPrice))
                        // Delivery status is taken from the first row alone.
                        v.tvDeliveryStatus.text =
                            if (it[0].isDelivery) {
                                "已发货"
                            } else {
                                "未发货"
                            }
                    }
                }
            }
        }

    /**
     * The list keeps a trailing null as the add-photo slot whenever fewer than three images are
     * held.
     */
    private val photoAdapter: PhotoEditAdapter = PhotoEditAdapter()

    private var imageUploader: ImageUrlUtils = ImageUrlUtils()
    private var reasons: ArrayList<RefundReasonBean> = arrayListOf()
    /**
     * -1 means no reason is chosen yet; submit refuses until the picker sets an index into
     * reasons.
     */
    private var selectedReasonIndex: Int = -1

    override fun initVM() {
        // The first list to arrive fills the reasons cache inside showReasonDialog, and the picker
        // then opens.
        vm.reasons().observe(this) {
            showReasonDialog(it)
        }
        vm.result.observe(this) {
            loadingDialog?.dismiss()
            ToastUtils.show("申请成功")
            finish()
            // Also removes ChooseAfterSaleTypeActivity from the activity stack, so it does not
            // remain beneath the after-sale screen.
            ActivityStackManager.getInstance()?.finishActivity(ChooseAfterSaleTypeActivity::class.java)

            AfterSaleActivity.start(this, intent.getStringExtra("orderNo"))
            // Posts a BaseModel with code 1005 for EventBus subscribers elsewhere.
            EventBusHelper.post(BaseModel<Any>(1005))
        }
    }

    override fun initViewAndData() {
        title = intent.getStringExtra("title")
        // Only an exact match of the title extra gives the refund-only toolbar text; any other or
        // null title gives the return-and-refund text.
        v.toolbar.title =
            if (title.equals("我要退款（不需退货）")) {
                "申请退款"
            } else {
                "申请退货退款"
            }
        v.tvTitle.text = title

        photoAdapter.apply {
            // Seeds the adapter with a single null, so the photo grid starts with only the add
            // slot.
            addData(null)
            v.rvPhotos.adapter = this
        }
        v.rvGoods.adapter = goodsAdapter
        v.etPrice.onFocusChangeListener = this
        v.etContent.onFocusChangeListener = this
        v.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter on each edit, for example "42/100".
                v.tvContentCount.text = String.format("%d/100", s?.length)
            }

        })
        loadingDialog = DialogHelper.createLoadingDialog(mContext, "提交申请中...")
        loadingDialog?.setCanceledOnTouchOutside(false)
        imageUploader.setLoadingDialog(loadingDialog)
        v.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // setText on this field fires this watcher again; the equality check in the else
            // branch stops that second pass from resetting a value that is already at the cap.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // A trailing dot is let through untouched so the user can type "12." on the
                    // way to "12.5".
                    if (isNotEmpty() && !s.toString().endsWith(".")) {
                        if (!matchesPricePattern(s.toString())) {
                            // Removes the character just before the cursor, which is the one just
                            // typed, then rewrites the field with the cursor at the end; typing
                            // "12.345" leaves "12.34".
                            s.delete(v.etPrice.selectionStart - 1, v.etPrice.selectionEnd)
                            v.etPrice.setText(s)
                            v.etPrice.setSelection(s.toString().length)
                        } else {
                            val number = s.toString().toDouble()
                            if (!TextUtils.equals(s.toString(), MoneyFormatter.format(refundPrice))) {
                                // Clamps to the cap: with refundPrice 50.0, typing "60" becomes
                                // the formatted 50.
                                if (number > refundPrice) {
                                    v.etPrice.setText(MoneyFormatter.format(refundPrice))
                                    v.etPrice.setSelection(MoneyFormatter.format(refundPrice).length)
                                }
                            }
                        }
                    }
                }
            }
        })

        photoAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Accepts digits, an optional dot and up to two decimals: "12", "12." and "12.34" pass, while
     * "12.345", ".5" and "-1" fail.
     */
    private fun matchesPricePattern(input: String): Boolean {
        // 定义正则表达式
        val regex = "^\\d+\\.?\\d{0,2}$" // 允许正整数、小数点和最多两位小数

        // 创建 Pattern 对象
        val pattern = Pattern.compile(regex)

        // 创建 Matcher 对象
        val matcher = pattern.matcher(input)

        // 返回匹配结果
        return matcher.matches()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_reason -> {
                if (reasons.isEmpty()) {
                    // Reasons are fetched only while the cache is empty; type 1 when orderStatus
                    // is 4 (also the default when the extra is absent), else 2 for the refund-only
                    // title and 3 otherwise.
                    vm.loadReasons(
                        if (intent.getIntExtra("orderStatus", 4) == 4) {
                            1
                        } else {
                            if (title.equals("我要退款（不需退货）")) {
                                2
                            } else {
                                3
                            }
                        }
                    )
                } else {
                    showReasonDialog(reasons)
                }
            }

            R.id.tv_after_sale_select -> {
                afterSaleLauncher.launch(goodsAdapter.data)
            }

            R.id.tv_enter_price -> {
                v.etPrice.requestFocus()
                v.etPrice.setSelection(v.etPrice.text.toString().length)
            }

            R.id.btn_submit -> {
                // ClickGuard drops repeated taps so one press cannot send two requests.
                if (ClickGuard.isFastClick()) {
                    return
                }
                if (selectedReasonIndex == -1) {
                    ToastUtils.show("请选择申请原因")
                    return
                }
                if (goodsAdapter.data.isEmpty()) {
                    ToastUtils.show("请选择售后商品")
                    return
                }
                if (v.etPrice.text.toString().isEmpty() || v.etPrice.text.toString().endsWith(".")) {
                    ToastUtils.show("请输入正确的退款金额")
                    return
                }
                if (v.etContent.text.toString().isEmpty()) {
                    ToastUtils.show("请填写申请说明")
                    return
                }
                loadingDialog?.show()
                // Uploads run one after another on Dispatchers.IO and skip the null add slot;
                // collect runs in lifecycleScope, where the views and vm are touched.
                lifecycleScope.launch {
                    flow {
                        val urls = arrayListOf<String>()
                        photoAdapter.data.forEach {
                            if (it != null) {
                                urls.add(imageUploader.uploadImage(it.compressPath))
                            }
                        }
                        emit(urls)
                    }.flowOn(Dispatchers.IO).collect {
                        val skuList = arrayListOf<CreateAfterSaleBean.SkuBean>()
                        goodsAdapter.data.forEach {
                            skuList.add(CreateAfterSaleBean.SkuBean().apply {
                                isDelivery = it.isDelivery
                                skuNo = it.skuNo
                                applyReturnNum = it.num
                            })
                        }
                        // Positional arguments: reason code, amount, 1 or 2 by title (refund only
                        // versus return and refund), description, uploaded URLs, order number, 1
                        // or 2 by the first row's delivery flag, the constant 1 and the SKU list.
                        vm.submit(
                            CreateAfterSaleBean(
                                reasons[selectedReasonIndex].code,
                                v.etPrice.text.toString().toDouble(),
                                if (titleText.equals("我要退款（不需退货）")) {
                                    1
                                } else {
                                    2
                                },
                                v.etContent.text.toString(),
                                it,
                                intent.getStringExtra("orderNo"),
                                if (!goodsAdapter.data[0].isDelivery) {
                                    1
                                } else {
                                    2
                                },
                                1,
                                skuList,
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The bottom bar hides only while the price field holds focus; any other focus change,
        // including a loss of focus, shows it again.
        if (view == v.etPrice && hasFocus) {
            v.layoutBottom.hide()
        } else {
            v.layoutBottom.show()
        }
        if (hasFocus) {
            // Scrolls so the focused field sits in view with 30 px to spare below it.
            v.scrollView.smoothScrollTo(0, view!!.bottom + 30)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.delete_button -> {
                // When three photos were full there is no slot, so after a delete the last item is
                // a photo and a new null slot is appended.
                photoAdapter.removeAt(position)
                if (photoAdapter.data[photoAdapter.data.size - 1] != null) {
                    photoAdapter.addData(null)
                }
            }

            R.id.picture_image -> {
                // Only the null add slot opens the gallery; taps on a chosen photo do nothing
                // here.
                if (photoAdapter.data[position] == null) {
                    openPictureSelector()
                }
            }
        }
    }

    private fun openPictureSelector() {
        // maxSelectNum 3 matches the slot rule in onResult, and selectionData drops the trailing
        // slot so the selector starts from the photos already chosen.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .imageEngine(ImageEngineHolder.getInstance())
            .isCompress(true)
            .isGif(false)
            .isPreviewImage(true)
            .maxSelectNum(3)
            .selectionData(photoAdapter.data.subList(0, photoAdapter.data.size - 1))
            .forResult(this@ApplyRefundActivity)
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // The selector returns the whole selection, which replaces the list; a slot is added back
        // only below three images.
        photoAdapter.setList(result!!)
        if (result.size < 3) {
            photoAdapter.addData(null)
        }
    }

    override fun onCancel() {}

    private fun showReasonDialog(reasonList: List<RefundReasonBean>?) {
        reasonList?.let {
            // The cache fills once; later taps reuse it, and the picker receives the current
            // reason text for its starting choice.
            if (reasons.isEmpty()) {
                reasons.addAll(it)
            }
        }
        DialogHelper.showReasonPicker(
            this@ApplyRefundActivity,
            reasons,
            v.tvReason.text.toString()
        ) { index ->
            selectedReasonIndex = index
            v.tvReason.text = reasons[index].msg
        }
    }

    override fun errorResult(baseModel: BaseModel<*>) {
        super.errorResult(baseModel)
        // The dialog closes only on failure, leaving the form open so the user can submit again.
        if (!baseModel.isSuccess) {
            loadingDialog?.dismiss()
        }
    }

    companion object {
        fun start(
            context: Context,
            title: String,
            orderNo: String?,
            status: Int
        ) {
            val intent = Intent(context, ApplyRefundActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("title", title)
            intent.putExtra("orderStatus", status)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
