/*
 * Shows a paged, filterable list of bills together with the available account balance. Setup
 * subscribes to the view model's account, bill and project-list data, then requests the first
 * page. Refresh, load-more, filter changes and retry all call loadBillList with the shared
 * pageIndex and the two filter fields. When results arrive, that same pageIndex decides whether
 * the list is replaced or extended. pageIndex must therefore be set before each request is sent.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityBillBinding
import com.calrelor.shoppingmall.enity.BillAccountBean
import com.calrelor.shoppingmall.enity.BillBean
import com.calrelor.shoppingmall.enity.BillDataBean
import com.calrelor.shoppingmall.ui.adapter.BillAdapter
import com.xujiaji.happybubble.BubbleDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import popup.FilterPopup
import utils.formatDecimal
import viewmodel.BillViewModel

class BillActivity : BaseVMActivity<BillViewModel, ActivityBillBinding>(ActivityBillBinding::inflate),
    View.OnClickListener, OnItemClickListener, OnRefreshLoadMoreListener {

    private val billAdapter = BillAdapter().apply {
        setOnItemClickListener(this@BillActivity)
    }

    /**
     * Null means no filter on that field; the current values are passed to every page request.
     */
    var billTypeFilter: Int? = null
    var billStatusFilter: Int? = null

    /**
     * One-based page number of the most recent request; showBillList treats 1 as "replace the
     * list".
     */
    var pageIndex = 1

    companion object Launcher {
        fun start(context: Context, index: Int = 0) {
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as an
            // application context.
            val intent = Intent(context, BillActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("tab", index)
            context.startActivity(intent)
        }
    }

    override fun initVM() {
        // Observers are registered here so the results of the load calls made in initViewAndData
        // are delivered.
        vm.billAccount().observe(this) {
            showAccountBalance(it)
        }
        vm.billData().observe(this) {
            showBillList(it)
        }
        vm.projectList.observe(this) {
            showFilterDropdown(it)
        }
    }

    override fun initViewAndData() {
        vm.loadBillAccount()
        v.rvBill.adapter = billAdapter
        v.rvBill.setEmptyView(v.emptyView)
        // The first page loads with the filters at their initial null values.
        vm.loadBillList(pageIndex, billTypeFilter, billStatusFilter)
        v.stateLayout.setOnRetryClickListener { retryLoad(it) }
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    // Pull-to-refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        vm.loadBillList(pageIndex, billTypeFilter, billStatusFilter)
    }

    // Load more: fetch the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is advanced before the response comes back, so showBillList sees a value
        // above 1 and appends.
        pageIndex += 1
        vm.loadBillList(pageIndex, billTypeFilter, billStatusFilter)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_total_statement ->
                TotalAmountActivity.start(mContext)

            R.id.tv_history_bill ->
                HistoryBillActivity.start(mContext)

            R.id.tv_un_bill ->
                UnRecordActivity.start(mContext)

            // The project list loads lazily: the first tap only requests it, and the projectList
            // observer opens the popup once the data arrives.
            R.id.tv_filter ->
                if (vm.projectList.value != null) {
                    FilterPopup(
                        mContext,
                        vm.projectList.value!!,
                        billTypeFilter,
                        billStatusFilter,
                        object : FilterPopup.OnFilterSelectListener {
                            override fun onStatusChange(
                                businessType: Int?,
                                status: Int?,
                            ) {
                                billTypeFilter = businessType
                                billStatusFilter = status
                                // A new filter restarts paging at page 1, so the response replaces
                                // the old rows instead of being appended to them.
                                pageIndex = 1
                                vm.loadBillList(pageIndex, billTypeFilter, billStatusFilter)
                            }
                        }).showAsDropDown(v)
                } else {
                    vm.getProjectList()
                }

            R.id.spinner_filter -> {
                val layout = LayoutInflater.from(mContext).inflate(R.layout.popup_bill_tips, null)
                layout.findViewById<TextView>(R.id.tv_tips_content)!!.text = "仅针对账期支付&货到付款产生的账单，账期支付&货到付款共用授信额度"
                BubbleDialog<BubbleDialog<*>>(mContext)
                    .addContentView(layout)
                    .setClickedView(v)
                    .show()
            }

            else -> {}
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped row is cast to BillBean, and its bill number and business type identify the
        // bill to open.
        UnRecordActivity.start(
            mContext,
            (billAdapter.data[position] as BillBean).billNo,
            (billAdapter.data[position] as BillBean).businessType
        )
    }


    private fun showAccountBalance(bean: BillAccountBean?) {
        if (bean != null) {
            v.tvUsableAmount.text = String.format("¥%s可用", bean.allTotalUsableAmount.formatDecimal())
        }
    }

    private fun showBillList(data: BillDataBean?) {
        // Both indicators are stopped before the null checks, so the spinner ends even when the
        // response carries no data.
        v.refreshLayout.finishRefresh()
        v.refreshLayout.finishLoadMore()
        if (data != null) {
            val billList = data.billList
            if (billList != null) {
                // For example, after two load-more calls pageIndex is 3 and the rows are appended;
                // after a refresh it is 1 and the list is replaced.
                if (pageIndex == 1) {
                    billAdapter.setList(billList)
                } else {
                    billAdapter.addData(billList)
                }
            }
        }
    }


    /**
     * This runs each time projectList emits, anchored to the filter view because no clicked view
     * is available here.
     */
    private fun showFilterDropdown(data: List<*>?) {
        val filterPopup = FilterPopup(
            mContext,
            data,
            billTypeFilter,
            billStatusFilter,
            object : FilterPopup.OnFilterSelectListener {
                override fun onStatusChange(businessType: Int?, status: Int?) {
                    billTypeFilter = businessType
                    billStatusFilter = status
                    pageIndex = 1
                    vm.loadBillList(pageIndex, billTypeFilter, status)
                }
            }
        )
        filterPopup.showAsDropDown(v.tvFilter)
    }


    /**
     * A retry starts again from the first page with the current filters.
     */
    private fun retryLoad(v: View?) {
        pageIndex = 1
        vm.loadBillList(pageIndex, billTypeFilter, billStatusFilter)
    }
}
