/*
 * Shows a demand's project name, delivery details and items, then submits the items through the
 * view model after the user confirms. Every input arrives as an intent extra, which `start` writes
 * and the lazy properties read back under the same keys. `autoGenerate` picks the layout: either
 * two tabs linked to a pager of allocation and purchase fragments, or a single recycler list. In
 * both layouts the adapter's data is what gets submitted. A result from `vm.result` closes this
 * screen and `EditAllocationActivity` and posts an event.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.liang.widget.JTabLayout
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivitySubmitAllocationBinding
import com.calrelor.shoppingmall.enity.DemandBean
import com.calrelor.shoppingmall.enity.DemandGoods
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter

import fragment.AllocationFragmentFactory

import utils.EventBusHelper as EventBusUtil
import utils.ToastUtils

import viewmodel.SubmitAllocationViewModel

import adapter.ViewPagerFragmentAdapter

import dialog.DialogHelper

import extensions.clickWithTrigger
import extensions.gone
import extensions.visible

import manager.ActivityStackManager

import com.liang.jtablayout.tab.Tab

class SubmitAllocationActivity: BaseVMActivity<SubmitAllocationViewModel,ActivitySubmitAllocationBinding>(ActivitySubmitAllocationBinding::inflate) {
    private val address by lazy {
        intent.getStringExtra("address")
    }
    private val carNumber by lazy {
        intent.getStringExtra("carNumber")
    }
    private val consigneeName by lazy {
        intent.getStringExtra("consigneeName")
    }
    private val buyerRemark by lazy {
        intent.getStringExtra("buyerRemark")
    }
    private val bean by lazy {
        // Null when no `bean` extra was supplied; every later use goes through safe calls, so the
        // project line and item lists just come out empty.
        intent.getSerializableExtra("bean") as DemandBean?
    }
    private val autoGenerate by lazy {
        intent.getBooleanExtra("autoGenerate",false)
    }
    /**
     * This adapter is filled in both modes, but it is attached to `recyclerView` only when
     * `autoGenerate` is false; its data is always the source of the submitted goods.
     */
    private val adapter = EditAllocationAdapter(false, false, true, true)

    companion object {
        fun start(
            context: Context,
            bean: DemandBean?,
            address: String,
            carNumber: String,
            consigneeName: String,
            buyerRemark: String,
            autoGenerate: Boolean
        ) {
            val intent = Intent(context, SubmitAllocationActivity::class.java)
            // The new-task flag lets callers start this screen from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("bean", bean)
            intent.putExtra("address", address)
            intent.putExtra("carNumber", carNumber)
            intent.putExtra("consigneeName", consigneeName)
            intent.putExtra("buyerRemark", buyerRemark)
            intent.putExtra("autoGenerate", autoGenerate)
            context.startActivity(intent)
        }
    }

    override fun initVM() {
        // Every emitted result is treated as success; the value itself is never inspected.
        vm.result.observe(this){
            onSubmitResult(it)
        }
    }

    override fun initViewAndData() {
        with(v){
            tvProject.text = "项目：${bean?.projectName}"
            tvProject.isVisible = !bean?.projectName.isNullOrBlank()
            // Each non-blank value adds one labelled segment, and only the address has no leading
            // newline. For example, with only carNumber "A1" the text becomes "\n车牌号：A1".
            tvDesc.text = String.format("%s%s%s%s",
                if (address.isNullOrBlank()) "" else "地址：$address",
                if (carNumber.isNullOrBlank()) "" else "\n车牌号：$carNumber",
                if (consigneeName.isNullOrBlank()) "" else "\n联系人：$consigneeName",
                if (buyerRemark.isNullOrBlank()) "" else "\n备注：$buyerRemark",
            )
            // The text is blank only when all four values were null or blank, which hides the
            // view.
            tvDesc.isVisible = !tvDesc.text.isBlank()
            // The divider shows whenever at least one of the two blocks above it is visible.
            viewDivider.isVisible = !bean?.projectName.isNullOrBlank() || !tvDesc.text.isBlank()
            btnSubmit.clickWithTrigger {
                showSubmitConfirm(autoGenerate)
            }

            // Only items with a positive quantity are listed; their stock mirrors the quantity
            val data = bean?.materialDemandOrderItemRespDtoList?.filter {
                it.quantity > 0
            }
            // `filter` keeps the same item objects, so setting stock here also changes the items
            // inside `bean` that the fragments below receive.
            data?.forEach {
                it.stock = it.quantity
            }
            // Only positive-quantity items reach the adapter, so zero-quantity items are never
            // submitted.
            adapter.setList(data)
            if(autoGenerate){
                layoutTabs.gone()
                layoutList.visible()

                // One tab for the allocation order, one for the purchase order
                tabLayout.addTab(tabLayout.newTab().apply {
                    setTitle("物资调拨单")
                })
                tabLayout.addTab(tabLayout.newTab().apply {
                    setTitle("物资采购单")
                })
                // Picking a tab moves the pager, and the page callback below selects the matching
                // tab, which keeps the two in step in both directions.
                tabLayout.addOnTabSelectedListener(object : JTabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: Tab) {
                        viewPager.setCurrentItem(tab.position)
                    }

                    override fun onTabReselected(tab: Tab) {

                    }

                    override fun onTabUnselected(tab: Tab) {

                    }
                })
                // The first page gets only the items with a positive quantity under type 1. The
                // second page gets every item under type 2. A null bean or list gives each page an
                // empty list.
                viewPager.adapter = ViewPagerFragmentAdapter(mContext, arrayListOf<Fragment>(
                    AllocationFragmentFactory.newInstance((bean?.materialDemandOrderItemRespDtoList?.filter {
                        it.quantity >0
                    } as ArrayList<OrderItemDtoListBean>?) ?: arrayListOf(),1,"暂无调拨单"),AllocationFragmentFactory.newInstance((bean?.materialDemandOrderItemRespDtoList as ArrayList<OrderItemDtoListBean>?) ?: arrayListOf(),2,"暂无采购单")
                ))
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        v.tabLayout.getTabAt(position)?.select()
                    }
                })
            } else {
                layoutTabs.visible()
                layoutList.gone()
                recyclerView.adapter = adapter
            }
        }
    }

    private fun showSubmitConfirm(autoGenerate: Boolean) {
        // The prompt asks to submit all documents in auto-generate mode and only the allocation
        // order otherwise.
        DialogHelper.showDialog(mContext,if(autoGenerate) "确定提交所有单据？" else "确定提交调拨单？","确认",listener = object :
            DialogHelper.OnDialogListener {
            override fun doOKAction() {
                // Only type, quantity and skuId are copied from each adapter item into the
                // request.
                val list = arrayListOf<DemandGoods>()
                adapter.data.forEach {
                    list.add(DemandGoods(type = it.type, quantity = it.quantity, skuId = it.skuId))
                }
                // Remark, car number and consignee are read from the intent again, the address is
                // not sent, and `isPurchaseOrder` mirrors `autoGenerate`.
                vm.submit(ParmBean(buyerRemark = intent.getStringExtra("buyerRemark"), carNumber = intent.getStringExtra(
                    "carNumber"
                ), consigneeName = intent.getStringExtra("consigneeName"), demandGoodsRespDtoList = list,
                    demandOrderNo = this@SubmitAllocationActivity.bean?.demandNo,
                    isPurchaseOrder = autoGenerate))
            }

            override fun doCancelAction() {

            }
        })
    }

    private fun onSubmitResult(result: Any?) {
        ToastUtils.show("提交成功")
        // This activity finishes first. `EditAllocationActivity` is then closed through the stack
        // manager, and event 1015 is posted for other listeners.
        finish()
        ActivityStackManager.getInstance()?.finishActivity(EditAllocationActivity::class.java)
        EventBusUtil.post(BaseModel<Any>(1015))
    }
}
