/*
 * Shows the details of one material demand order. The view model loads it from the demand number
 * in the launching intent, and the activity turns each observed demand into on-screen sections,
 * action buttons and approval controls. initVM registers the observers. The demand observer fills
 * every section and sets button visibility from status, creator and approval data; outside
 * approval mode it then requests the menu list, whose permission names can hide those buttons
 * again. initViewAndData starts the first load and wires clicks that open other screens, call the
 * view model, or open InputActivity, whose returned content leads to a reload. The isApproval
 * extra chooses between the approval bar (layoutBpmList) and the ordinary action bar
 * (layoutBottom).
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityDemandDetailBinding
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.BpmAdapter
import com.calrelor.shoppingmall.ui.adapter.OrderGoodsListAdapter
import com.calrelor.shoppingmall.ui.adapter.PhotoDetailAdapter
import com.calrelor.shoppingmall.utils.CustomerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionRequester
import unnamed.buildSpannableString
import unnamed.colorOf
import unnamed.gone
import unnamed.throttleClick
import unnamed.visible
import utils.EventBusHelper
import utils.ToastUtils
import utils.UserManager
import utils.callPhone
import viewmodel.DemandDetailVM

/**
 * Serves as the item click listener for both the photo adapter and the goods adapter; onItemClick
 * tells them apart by comparing references.
 */
class DemandDetailActivity :
    BaseVMActivity<DemandDetailVM, ActivityDemandDetailBinding>(ActivityDemandDetailBinding::inflate),
    OnItemClickListener {

    /**
     * Recreated on every demand emission that has a goods list, so onItemClick always compares
     * against the newest instance; it stays null until such an emission arrives.
     */
    private var orderGoodsAdapter: OrderGoodsListAdapter? = null

    /**
     * Read from the intent once and may be null; the same value is passed to every load, delete,
     * submit and input-screen request.
     */
    private val demandNo by lazy {
        intent.getStringExtra("demandNo")
    }
    private val isApproval by lazy {
        // Defaults to true, so a launch without this extra runs in approval mode: layoutBottom
        // stays hidden and the menu-permission list is never requested.
        intent.getBooleanExtra("isApproval", true)
    }
    /**
     * Created with the activity and attached to recyclerPhotos in initViewAndData; it first shows
     * at most four files, and tapping tvFiles swaps in the full list.
     */
    private val photoAdapter = PhotoDetailAdapter().apply {
        setOnItemClickListener(this@DemandDetailActivity)
    }

    override fun initVM() {

        vm.demand.observe(this) {
            // A null emission leaves the screen as it was.
            if (it == null) return@observe
            // Hidden first so that a later emission without a remark clears one shown earlier; the
            // file, goods, expand and approval sections follow the same reset-then-show order.
            v.tvClose.gone()
            if (!it.cancelRemark.isNullOrEmpty() && it.cancelRemark!!.isNotBlank()) {
                v.tvClose.visible()
                v.tvClose.buildSpannableString {
                    addText("") { setColor(colorOf(this@DemandDetailActivity, R.color.color_FF0000)) }
                    addText(it.cancelRemark!!)
                }
            }
            v.titleBar.setTitle(it.statusMsg)
            v.titleBar.setRightVisible(it.isHaveLinkedOrder)
            // The right title text ("view linked documents") appears only when linked orders
            // exist; its click, set in initViewAndData, opens PurchaseAllocationActivity.
            v.titleBar.setRightText(if (it.isHaveLinkedOrder) "查看关联单据" else "")
            v.tvAddress.text = it.getAllAddress()
            v.tvConsignee.text = String.format("", it.consigneeName, it.consigneeMobile)
            v.tvProject.visibility = if (it.projectName.isNullOrBlank()) View.GONE else View.VISIBLE
            v.tvProject.buildSpannableString {
                addImage(R.drawable.ic_project)
                it.projectName?.let { projectName -> addText(projectName) }
            }
            v.tvFiles.gone()
            v.layoutFiles.visibility = if (it.fileList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Example: with 6 files, the first 4 are listed and tvFiles becomes visible; tapping
            // it hides tvFiles and loads all 6 from vm.demand.
            it.fileList?.let {
                photoAdapter.setList(
                    if (it.size > 4) it.subList(
                        0,
                        4
                    ) else it
                )
                v.tvFiles.visibility = if (it.size > 4) View.VISIBLE else View.GONE
            }
            v.layoutGoods.gone()
            it.materialDemandOrderItemRespDtoList?.let { goodsList ->
                val list = if (goodsList.size > 2) goodsList.subList(0, 2) else goodsList
                orderGoodsAdapter = OrderGoodsListAdapter(list)
                    .apply {
                        setOnItemClickListener(this@DemandDetailActivity)
                    }
                v.recyclerGoods.adapter = orderGoodsAdapter
                v.layoutGoods.visible()
                v.tvGoodsCount.text = String.format("", goodsList.size)
                v.tvMore.visibility = if (goodsList.size > 2) View.VISIBLE else View.GONE
                v.tvMore.setOnClickListener {
                    OrderGoodsListActivity.start(mContext, goodsList)
                }
            }
            // Every emission collapses the expand section and clears the toggle's selected state,
            // so the tvExpand click handler always starts from the collapsed state.
            v.layoutExpand.gone()
            v.tvExpand.isSelected = false
            v.tvExpand.visible()

            v.tvCreator.buildSpannableString {
                addText("")
                addText(it.createName ?: "")
                // The tappable call span is added only when a creator mobile exists; tapping it
                // requests CALL_PHONE and dials only if every requested permission is granted.
                it.createMobile?.let { mobile ->
                    addText(" $mobile")
                    addText("") {
                        setColor(colorOf(this@DemandDetailActivity, R.color.appThemColor))
                        onClick {
                            PermissionRequester.init(mContext)
                                .permissions("android.permission.CALL_PHONE")
                                .request { allGranted, _, _ ->
                                    if (allGranted) {
                                        callPhone(mContext, mobile)
                                    }
                                }
                        }
                    }
                }
            }

            // The applicant line is hidden when the mobile is blank; its spans are built either
            // way.
            v.tvApply.visibility =
                if (it.applicantMobile.isNullOrBlank()) View.GONE else View.VISIBLE
            v.tvApply.buildSpannableString {
                addText("")
                addText(it.applicantName ?: "")
                addText(" ${it.applicantMobile}")
                addText("") {
                    setColor(colorOf(this@DemandDetailActivity, R.color.appThemColor))
                    onClick {
                        PermissionRequester.init(mContext)
                            .permissions("android.permission.CALL_PHONE")
                            .request { allGranted, _, _ ->
                                if (allGranted) {
                                    callPhone(mContext, it.applicantMobile)
                                }
                            }
                    }
                }
            }

            v.tvCreateTime.text = "" + it.createTime

            v.tvBuyerRemark.text = "" + (it.buyerRemark ?: "")
            v.tvBuyerRemark.visibility =
                if (it.buyerRemark.isNullOrBlank()) View.GONE else View.VISIBLE
            v.tvDemandNo.text = "" + it.demandNo
            // Cancel is offered only for status 0 or 2, and only when the current user's uid
            // equals the creator id.
            v.btnCancel.visibility = if (when (it.status) {
                    0, 2 -> {
                        it.createId == UserManager.instance.user.uid
                    }

                    else -> false
                }) View.VISIBLE else View.GONE

            v.btnTransfer.visibility = if (it.isHavePendingGoods == true) View.VISIBLE else View.GONE
            // Purchase copies transfer's visibility, so both appear only when isHavePendingGoods
            // is true; the menu observer may later hide either one on its own.
            v.btnPurchase.visibility = v.btnTransfer.visibility
            v.btnSubmit.visibility = if (when (it.status) {
                    3, 4, 5 -> true
                    else -> false
                }
            ) View.VISIBLE else View.GONE
            // Purchase is left out of this check because it shares transfer's visibility here. In
            // approval mode the bar is hidden whatever the buttons show.
            v.layoutBottom.visibility =
                if (v.btnCancel.visibility == View.VISIBLE || v.btnTransfer.visibility == View.VISIBLE || v.btnSubmit.visibility == View.VISIBLE)
                    View.VISIBLE else View.GONE
            if (isApproval) {
                v.layoutBottom.gone()
            }

            v.layoutBpm.gone()
            v.layoutBpmList.gone()
            v.ivStatus.gone()
            // Audit icon: status 2, 3 and 4 show the success, failure and waiting images; any
            // other value keeps the icon hidden.
            it.bpmBusinessRespDto?.let { bpmBusinessRespDto ->
                when (bpmBusinessRespDto.status) {
                    2 -> {
                        v.ivStatus.visible()
                        v.ivStatus.setImageResource(R.drawable.ic_audit_succ)
                    }

                    3 -> {
                        v.ivStatus.visible()
                        v.ivStatus.setImageResource(R.drawable.ic_audit_fail)
                    }

                    4 -> {
                        v.ivStatus.visible()
                        v.ivStatus.setImageResource(R.drawable.ic_audit_wait)
                    }
                }
                // The approval history appears only for a non-empty list and gets a new BpmAdapter
                // on each emission.
                bpmBusinessRespDto.bpmBusinessInfoRespDtoList?.let { bpmBusinessInfoRespDtoList ->
                    if (bpmBusinessInfoRespDtoList.isNotEmpty()) {
                        v.layoutBpm.visible()
                        val adapter = BpmAdapter()
                        adapter.setList(it.bpmBusinessRespDto?.bpmBusinessInfoRespDtoList)
                        v.recyclerBpm.adapter = adapter
                    }
                }
                // These buttons use INVISIBLE rather than GONE, so they keep their layout space.
                // Delete needs demand status 1; revoke, agree and refuse need status 0 plus the
                // matching flag from the approval record.
                v.tvDelete.visibility =
                    if (it.status == 1) View.VISIBLE else View.INVISIBLE
                v.tvRevoke.visibility =
                    if (bpmBusinessRespDto.showButtonRevoke && it.status == 0) View.VISIBLE else View.INVISIBLE
                v.tvAgree.visibility =
                    if (bpmBusinessRespDto.showButtonAgreeOrRefuse && it.status == 0) View.VISIBLE else View.INVISIBLE
                v.tvRefuse.visibility =
                    if (bpmBusinessRespDto.showButtonAgreeOrRefuse && it.status == 0) View.VISIBLE else View.INVISIBLE
                // The approval bar is shown only in approval mode, and only when at least one of
                // the four buttons is visible.
                if (isApproval) {
                    if (v.tvDelete.visibility == View.VISIBLE ||
                        v.tvRevoke.visibility == View.VISIBLE ||
                        v.tvAgree.visibility == View.VISIBLE ||
                        v.tvRefuse.visibility == View.VISIBLE
                    ) {
                        v.layoutBpmList.visible()
                    }
                }
            }

            // Requested after each demand emission because the menu observer can only hide buttons
            // that this observer has already shown.
            if (!isApproval) {
                vm.loadMenuList()
            }
        }

        // Customers are fetched here when tvCustomer is tapped and no cached list exists; they are
        // stored in CustomerHelper, so later taps open the dialog straight away.
        vm.customer.observe(this) {
            it?.let {
                CustomerHelper.setCustomers(it)
                CustomerHelper.showCustomerDialog(mContext)
            }
        }

        vm.menuList.observe(this) { list ->
            list?.let {
                // Permissions are matched by exact menu names, and a missing name hides its
                // button. The bottom bar is then recomputed, this time including purchase.
                val hasCancel = it.any {
                    it.name == "app:materialDemandOrderManage:cancel"
                }
                val hasApply = it.any {
                    it.name == "app:materialDemandOrderManage:purchase"
                }
                val hasTransfer = it.any {
                    it.name == "app:materialDemandOrderManage:transfer"
                }
                if (!hasApply) {
                    v.btnPurchase.gone()
                }

                if (!hasCancel) {
                    v.btnCancel.gone()
                }
                if (!hasTransfer) {
                    v.btnTransfer.gone()
                }
                v.layoutBottom.visibility =
                    if (v.btnCancel.visibility == View.VISIBLE ||
                        v.btnTransfer.visibility == View.VISIBLE ||
                        v.btnPurchase.visibility == View.VISIBLE ||
                        v.btnSubmit.visibility == View.VISIBLE
                    ) View.VISIBLE else View.GONE
            }
        }

        // Each refresh emission runs the delayed reload in refreshData.
        vm.refresh.observe(this) {
            refreshData()
        }

        // Any emission on result opens PurchaseActivity, whatever its value.
        vm.result.observe(this) {
            PurchaseActivity.start(this)
        }
    }


    override fun initViewAndData() {
        // Stays hidden until a loaded demand reports linked orders.
        v.titleBar.setRightVisible(false)
        vm.load(demandNo)
        // Retry reloads the same demand number.
        v.emptyView.setOnRetryClickListener {
            vm.load(demandNo)
        }
        v.recyclerPhotos.adapter = photoAdapter
        v.tvFiles.throttleClick {
            it.gone()
            photoAdapter.setList(vm.demand.value?.fileList)
        }
        // The first tap hides tvExpand, marks it selected and opens layoutExpand; each new demand
        // emission shows the toggle again in its collapsed state.
        v.tvExpand.throttleClick {
            it.gone()
            it.isSelected = !it.isSelected
            v.layoutExpand.visibility = if (it.isSelected) View.VISIBLE else View.GONE
        }
        v.btnCancel.throttleClick {
            // The cancel reason is entered in InputActivity, and its result goes to
            // onRevokeResult, which reloads only when a "content" extra comes back.
            startActivityForResult(
                InputActivity.Companion.newIntent(mContext, 10, null, 100, null, demandNo)
            ) { _, data ->
                onRevokeResult(data)
            }
        }
        v.btnPurchase.throttleClick {
            ConfirmDemandActivity.start(mContext, demandNo)
        }
        v.btnTransfer.throttleClick {
            EditAllocationActivity.start(
                mContext,
                vm.demand.value
            )
        }
        v.tvCustomer.throttleClick {
            if (CustomerHelper.getCustomers() == null) {
                vm.loadCustomers()
                return@throttleClick
            }
            CustomerHelper.showCustomerDialog(mContext)
        }
        v.tvDelete.throttleClick {
            vm.delete(demandNo)
        }
        // Refuse, revoke and agree open InputActivity with codes 12, 13 and 14; each one reloads
        // through refreshData only when a "content" extra is returned.
        v.tvRefuse.throttleClick {
            startActivityForResult(
                InputActivity.Companion.newIntent(mContext, 12, null, 500, null, demandNo)
            ) { _, data ->
                if (data?.getStringExtra("content") != null) {
                    refreshData()
                }
            }
        }
        v.tvRevoke.throttleClick {
            startActivityForResult(
                InputActivity.Companion.newIntent(mContext, 13, null, 500, null, demandNo)
            ) { _, data ->
                if (data?.getStringExtra("content") != null) {
                    refreshData()
                }
            }
        }
        v.tvAgree.throttleClick {
            startActivityForResult(
                InputActivity.Companion.newIntent(mContext, 14, null, 500, null, demandNo)
            ) { _, data ->
                if (data?.getStringExtra("content") != null) {
                    refreshData()
                }
            }
        }
        v.titleBar.setRightClick {
            PurchaseAllocationActivity.start(mContext, demandNo)
        }

        v.btnSubmit.throttleClick {
            vm.submit(demandNo)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Goods of type 0 open the regular goods detail by spu; every other type opens the
        // customer goods detail with sku and quantity.
        if (adapter == orderGoodsAdapter) {
            val list = orderGoodsAdapter!!.data[position] as OrderItemDtoListBean
            if (list.type == 0) {
                GoodsDetailActivity.start(mContext, list.spuId, list.spuNo)
            } else {
                CustomerGoodsDetailActivity.start(
                    mContext,
                    list.skuId,
                    list.quantity
                )
            }
        } else if (adapter == photoAdapter) {
            // The position comes from the photo list as shown, either the first four files or all
            // of them. Because the preview is a prefix of the full list, the index points to the
            // same file in fileList.
            PictureActivity.start(
                this,
                vm.demand.value?.fileList!!,
                position,
                view
            )
        }
    }

    // reloads the detail after a one-second delay and posts event code 1015
    private fun refreshData() {
        // The delay runs on the IO dispatcher and then resumes on Main for the toast, loading
        // flag, reload and event. Because it runs in lifecycleScope, it is cancelled if the
        // activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            ToastUtils.show("")
            vm.setNeedShowLoadingView(true)
            vm.load(demandNo)
            EventBusHelper.post(BaseModel<Any>(1015))
        }
    }

    //撤销
    fun onRevokeResult(intent: Intent?) {
        // A null intent, or one without "content", means no success toast and no reload.
        if (intent != null) {
            val str = intent.getStringExtra("content")
            if (str != null) {
                ToastUtils.show("订单取消成功")
                vm.load(demandNo)
            }
        }
    }


    companion object {
        @JvmField
        val companion = this

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. isApproval defaults
         * to true, so callers must pass false to get the ordinary action bar.
         */
        fun start(
            context: Context,
            demandNo: String?,
            isApproval: Boolean = true,
        ) {
            val intent = Intent(context, DemandDetailActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("demandNo", demandNo)
                .putExtra("isApproval", isApproval)
            context.startActivity(intent)
        }
    }

}
