/*
 * Shows a list of bill orders grouped by date, either the unrecorded bills or one statement picked
 * by billNo. The view model loads them through loadBills with the two chosen project ids and
 * billNo. Its orders and billRecord results both pass through groupOrdersByDate into the adapter.
 * The project filter runs only when billNo is null: it fetches the project list on first use, then
 * a FilterPopup writes the chosen ids back into the fields and reloads. Pull-to-refresh repeats
 * the same query with the ids that are currently chosen.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityUnrecordBinding
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.enity.BillRecordBean
import com.calrelor.shoppingmall.enity.DictionaryBean
import com.calrelor.shoppingmall.enity.MyBillOrderBean
import com.calrelor.shoppingmall.ui.adapter.UnRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import popup.FilterPopup
import unnamed.clickWithDebounce
import viewmodel.UnRecordViewModel

class UnRecordActivity :
    BaseVMActivity<UnRecordViewModel, ActivityUnrecordBinding>(ActivityUnrecordBinding::inflate),
    OnRefreshLoadMoreListener {

    /**
     * Project ids from the filter popup; null means no filter, and every loadBills call reads
     * them.
     */
    private var selectedFirstId: Int? = null
    private var selectedSecondId: Int? = null

    /**
     * The extra is absent when start is never used, so it reads as 1, which counts as the
     * cash-on-delivery statement.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }
    private val billNo by lazy { intent.getStringExtra("billNo") }
    private val adapter by lazy { UnRecordAdapter() }
    /**
     * Reused on every load; it maps each occurredDate to its orders in the order the dates first
     * appear.
     */
    private val ordersByDate = LinkedHashMap<String, MutableList<BillOrderBean>>()

    companion object {

        fun start(context: Context, billNo: String? = null, type: Int? = 1) {
            context.startActivity(Intent(context, UnRecordActivity::class.java).apply {
                // The flag lets a non-Activity context, such as the application, start this
                // screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("billNo", billNo)
                putExtra("type", type)
            })
        }
    }

    /**
     * A null list does nothing at all, which leaves the current rows and any refresh spinner in
     * place.
     */
    private fun groupOrdersByDate(list: List<BillOrderBean>?) {
        list?.let {
            v.refreshLayout.finishRefresh()
            v.refreshLayout.finishLoadMore()
            // Cleared first so each load replaces the groups rather than adding to them.
            ordersByDate.clear()

            val billOrderBeans = mutableListOf<MyBillOrderBean>()

            // Orders with dates A, B, A become A:[1st, 3rd] and then B:[2nd], because the
            // LinkedHashMap keeps the first order in which each date appears.
            it.forEach { billOrderBean ->
                if (ordersByDate.containsKey(billOrderBean.occurredDate))
                    ordersByDate[billOrderBean.occurredDate]?.add(billOrderBean)
                else
                    ordersByDate[billOrderBean.occurredDate] =
                        mutableListOf(billOrderBean)
            }
            ordersByDate.entries.forEach {
                val date = it.key
                val items = it.value
                billOrderBeans.add(
                    MyBillOrderBean(
                        header = date,
                        dataList = items
                    )
                )
            }
            // Each date group becomes one MyBillOrderBean with a header row, and setList replaces
            // the adapter's data.
            adapter.setList(billOrderBeans)
        }
    }

    /**
     * refreshLayout.finishRefresh() runs again here, so it also happens when the list is null and grouping is
     * skipped.
     */
    private fun onOrdersLoaded(list: MutableList<BillOrderBean>?) {
        groupOrdersByDate(list)
        v.refreshLayout.finishRefresh()
    }

    private fun onBillRecordLoaded(billRecord: BillRecordBean?) {
        billRecord?.let {
            groupOrdersByDate(it.receivables)
            // The count and date range show only for a non-null record; on null, only the spinner
            // below stops.
            v.tvCount.text = String.format("共%d笔", it.count)
            v.tvDate.text = String.format("入账日期：%s-%s", it.startDate, it.endDate)
        }
        v.refreshLayout.finishRefresh()
    }

    private fun showProjectPicker(list: MutableList<DictionaryBean>?) {
        FilterPopup(
            mContext,
            list,
            selectedFirstId,
            selectedSecondId,
            object : FilterPopup.OnFilterSelectListener {
                override fun onFilterSelect(projectId: Int?, contractId: Int?) {
                    // 用户选择后立即触发账单查询
                    selectedFirstId = projectId
                    selectedSecondId = contractId
                    // The popup keeps the previous ids as its initial selection, so the filter
                    // stays in place across openings.
                    vm.loadBills(selectedFirstId, billNo, selectedSecondId)
                }
            })
            .showAsDropDown(v.tvProject)
    }

    override fun initVM() {
        vm.orders.observe(this) {
            onOrdersLoaded(it)
        }

        vm.billRecord.observe(this) {
            onBillRecordLoaded(it)
        }
        // This fires after getProjectList finishes, so the first tap on tvProject opens the popup
        // only once the data arrives.
        vm.projectList.observe(this) {
            showProjectPicker(it)
        }
    }


    override fun initViewAndData() {
        v.titleBar.setTitle(
            when {
                // Without a billNo, the screen is the unrecorded list whatever type holds.
                billNo == null -> {
                    "未入账"
                }

                type == 1 -> {
                    "货到付款对账单"
                }

                else -> {
                    "账期对账单"
                }
            }
        )
        // The period row appears only on a statement whose type is other than 1.
        v.layoutPeriod.visibility = if (billNo != null && type != 1) View.VISIBLE else View.GONE
        v.tvProject.visibility = if (billNo == null) View.VISIBLE else View.GONE

        vm.loadBills(
            firstProjectId = selectedFirstId,
            accountBill = billNo,
            secondProjectId = selectedSecondId
        )
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        v.loadingView.setOnRetryClickListener {
            vm.loadBills(
                firstProjectId = selectedFirstId,
                accountBill = billNo,
                secondProjectId = selectedSecondId
            )
        }
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        v.tvProject.clickWithDebounce {
            // Once the list is cached, later taps open the popup straight away without another
            // request.
            if (vm.projectList.value == null) vm.getProjectList()
            else
                FilterPopup(
                    mContext,
                    vm.projectList.value,
                    selectedFirstId,
                    selectedSecondId,
                    object : FilterPopup.OnFilterSelectListener {
                        override fun onFilterSelect(projectId: Int?, contractId: Int?) {
                            // 用户选择后立即触发账单查询
                            selectedFirstId = projectId
                            selectedSecondId = contractId
                            vm.loadBills(
                                firstProjectId = selectedFirstId,
                                accountBill = billNo,
                                secondProjectId = selectedSecondId
                            )
                        }
                    })
                    .showAsDropDown(it)
        }
    }

    /**
     * No paging is done, so load-more does nothing.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        vm.loadBills(
            firstProjectId = selectedFirstId,
            accountBill = billNo,
            secondProjectId = selectedSecondId
        )
    }


}
