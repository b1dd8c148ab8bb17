/*
 * Shows a paged list of bill orders for a chosen year, optionally filtered by project and
 * category. Each reload path (year pick, retry, pull-to-refresh, filter confirm) resets pageNum to
 * 1 and calls vm.loadBills with the current filters. Load-more increments pageNum instead. Results
 * come back through the vm.bills observer, which replaces the list on page 1 and appends on later
 * pages. The filter panel needs vm.projectList, so the first tap fetches it and the projectList
 * observer opens the panel once the data arrives.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.ui.adapter.HistoryBillAdapter
import viewmodel.HistoryBillViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calrelor.shoppingmall.databinding.ActivityHistoryBillBinding
import unnamed.onClickDebounced
import dialog.DialogHelper
import y6.FilterPopup
import helper.SpaceItemDecoration

class HistoryBillActivity : BaseVMActivity<HistoryBillViewModel, ActivityHistoryBillBinding>(ActivityHistoryBillBinding::inflate),
    OnRefreshLoadMoreListener, OnItemClickListener {
    companion object {
        fun start(context: Context, tab:Int = 0){
            val intent = Intent(context, HistoryBillActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("tab",tab)
            }
            context.startActivity(intent)
        }
    }

    var selectedProjectId: Int? = null
    var selectedCategoryId: Int? = null

    /**
     * onBillsLoaded reads this when the result arrives to choose between replacing and appending,
     * so it must be set before each loadBills call.
     */
    var pageNum = 1 // 当前页数，起始页设为1

    private val billAdapter: HistoryBillAdapter = HistoryBillAdapter().apply {
        setOnItemClickListener(this@HistoryBillActivity)
    }

    override fun initVM() {
        vm.bills.observe(this) {
            onBillsLoaded(it)
        }
        vm.projectList.observe(this) {
            onProjectListLoaded(it)
        }
    }

    override fun initViewAndData() {
        val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        v.tvYear.setText("${currentYear}年")

        // The year is sent as the label text including its 年 suffix, not as a number.
        vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
        v.recyclerView.run {
            adapter = billAdapter
            setEmptyView(v.emptyView)
            addItemDecoration(SpaceItemDecoration())
        }
        v.tvYear.onClickDebounced {
            DialogHelper.showYearPicker(mContext) {
                v.tvYear.text = it
                pageNum = 1
                vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
            }
        }
        v.loadingLayout.setOnRetryClickListener {
            pageNum = 1
            vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
        }
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        v.tvFilter.onClickDebounced {
            // With no project list yet, this tap only starts the fetch, and onProjectListLoaded
            // shows the popup when the list is observed.
            if (vm.projectList.value == null) {
                vm.getProjectList()
                return@onClickDebounced
            }

            FilterPopup(mContext, vm.projectList.value, selectedProjectId, selectedCategoryId) { projectId, categoryId ->
                selectedProjectId = projectId
                selectedCategoryId = categoryId
                pageNum = 1
                vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
            }.showAsDropDown(it)

        }
    }
    /**
     * Increments before loading, so from page 1 the request is for page 2 and its result is
     * appended rather than replacing the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
    }

    private fun onBillsLoaded(list: List<BillOrderBean>?) {
        // Both spinners are stopped because one observer serves refresh and load-more alike; a
        // null list still stops them but leaves the adapter untouched.
        v.refreshLayout.finishRefresh()
        v.refreshLayout.finishLoadMore()
        list?.let { newData ->
            if (pageNum == 1) {
                billAdapter.setList(newData)
            } else {
                billAdapter.addData(newData)
            }
        }
    }

    /**
     * Runs whenever projectList emits, and opens the same popup as the filter tap, anchored to
     * tvFilter.
     */
    private fun onProjectListLoaded(list: List<Any>?) {
        //显示筛选面板
        FilterPopup(
            mContext,
            list,
            selectedProjectId,
            selectedCategoryId
        ) { projectId, categoryId ->
            selectedProjectId = projectId
            selectedCategoryId = categoryId
            pageNum = 1
            vm.loadBills(pageNum, selectedProjectId, v.tvYear.text.toString(), selectedCategoryId)
        }.showAsDropDown(v.tvFilter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes billAdapter.data directly, so it depends on the adapter having no
        // header offset.
        UnRecordActivity.start(mContext, billAdapter.data[position].billNo,billAdapter.data[position].businessType)
    }

}
