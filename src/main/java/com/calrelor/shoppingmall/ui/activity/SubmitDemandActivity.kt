/*
 * Lists the demand items handed over in the launch intent and submits them once the user confirms.
 * `start` packs the item list, demand number and `autoGenerate` flag into extras, and lazy
 * properties read them back on first use. Items with a positive quantity go into `adapter`, and
 * its data becomes the `DemandGoods` list sent through `vm.submit`. With `autoGenerate`, a tab
 * strip and pager with two fragments replace the plain list. When `vm.result` emits, the screen
 * closes related activities, posts an event and opens `DemandActivity`.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.liang.widget.JTabLayout
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.DemandGoods
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter
import fragment.AllocationFragmentFactory
import utils.EventBusHelper
import utils.ToastUtils
import viewmodel.SubmitDemandViewModel
import manager.ActivityStackManager
import com.calrelor.shoppingmall.databinding.ActivitySubmitDemandBinding
import unnamed.hideView
import unnamed.onThrottleClick
import unnamed.showView
import adapter.ViewPagerFragmentAdapter
import com.liang.jtablayout.tab.Tab
import dialog.DialogHelper

class SubmitDemandActivity : BaseVMActivity<SubmitDemandViewModel, ActivitySubmitDemandBinding>(
    ActivitySubmitDemandBinding::inflate) {

    companion object {
        /**
         * `FLAG_ACTIVITY_NEW_TASK` lets callers pass a non-Activity context, such as the
         * application context.
         */
        fun start(context: Context, demandNo: String?, list: ArrayList<OrderItemDtoListBean>, autoGenerate: Boolean) {
            val intent = Intent(context, SubmitDemandActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("list", list)
            intent.putExtra("demandNo", demandNo)
            intent.putExtra("autoGenerate", autoGenerate)
            context.startActivity(intent)
        }
    }

    private val intentList by lazy {
        // The cast is non-null, so every launch must go through `start`, or otherwise supply a
        // serializable list under "list".
        intent.getSerializableExtra("list") as ArrayList<OrderItemDtoListBean>
    }

    private val demandNo by lazy {
        intent.getStringExtra("demandNo")
    }

    private val autoGenerate by lazy {
        intent.getBooleanExtra("autoGenerate", false)
    }

    private val adapter = EditAllocationAdapter(false, false, false, false)

    override fun initViewAndData() {
        v.btnSubmit.onThrottleClick {
            // The confirmation text differs with `autoGenerate`, but both cases submit the same
            // way.
            val content = if (autoGenerate) {
                "确定提交所有单据？"
            } else {
                "确定提交采购单？"
            }
            DialogHelper.showConfirm(mContext, content, actionListener = object : DialogHelper.ActionListener {
                override fun doOKAction() {
                    // `adapter.data` is read when the user confirms, so the request always carries
                    // the positive-quantity rows set below, even in tab mode where the adapter is
                    // never attached to a view.
                    val idList = ArrayList<DemandGoods>()
                    for (bean in adapter.data) {
                        idList.add(DemandGoods(bean.quantity, bean.skuNo, bean.type))
                    }
                    vm.submit(
                        ParmBean(
                            demandNo = demandNo,
                            items = idList,
                            autoGenerate = autoGenerate
                        )
                    )
                }

                override fun doCancelAction() {
                }
            })
        }

        // Rows with quantity zero or less are dropped, so quantities [3, 0, 2] leave two rows to
        // show and submit.
        val validList = ArrayList<OrderItemDtoListBean>().apply {
            addAll(intentList.filter { it.quantity > 0 })
        }
        validList.forEach { it.stock = it.quantity }
        adapter.setList(validList)

        // Only one of `recyclerView` and `layoutTabs` is visible at a time; this flag, fixed at
        // launch, decides which.
        if (autoGenerate) {
            v.recyclerView.hideView()
            v.layoutTabs.showView()
            val viewPager2 = v.viewPager
            v.tabLayout.apply {
                addTab(newTab().apply { setTitle("物资采购单") })
                addTab(newTab().apply { setTitle("物资调拨单") })
                addOnTabSelectedListener(object : JTabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: Tab) {
                    }

                    override fun onTabUnselected(tab: Tab) {
                    }

                    override fun onTabSelected(tab: Tab) {
                        // Picking a tab moves the pager; the page callback below does the reverse,
                        // keeping both in step.
                        viewPager2.currentItem = tab.position
                    }
                })
            }

            // 初始化fragments
            val fragments = arrayListOf<Fragment>(
                AllocationFragmentFactory.create(intentList, 1, "暂无采购单"),
                AllocationFragmentFactory.create(intentList, 2, "暂无调拨单")
            )

            // 设置adapter
            viewPager2.apply {
                // The fragment list is built in the same order as the tabs, so a tab position and
                // a page index refer to the same page.
                this.adapter = ViewPagerFragmentAdapter(mContext, fragments)

                // 监听页面滑动事件
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // 这里会在页面切换时自动选中对应的Tab
                        v.tabLayout.getTabAt(position)?.select()
                    }
                })
            }

        } else {
            v.recyclerView.showView()
            v.layoutTabs.hideView()
            v.recyclerView.adapter = adapter
        }
    }

    override fun initVM() {
        // Any emission is treated as success; the emitted value is passed on but never inspected.
        vm.result.observe(this) {
            onSubmitSuccess(it)
        }
    }

    /**
     * 处理提交成功后的操作
     */
    private fun onSubmitSuccess(o: Any?) {
        ToastUtils.showShort("提交成功")
        finish()
        // The stack manager closes earlier screens by class; the safe calls skip this when no
        // instance is returned.
        ActivityStackManager.getInstance()?.finishActivity(ConfirmDemandActivity::class.java)
        ActivityStackManager.getInstance()?.finishActivity(DemandDetailActivity::class.java)

        // Listeners for this event code are notified before the fresh `DemandActivity` is opened.
        EventBusHelper.post(BaseModel(1015))
        DemandActivity.start(mContext)
    }

}
