/*
 * Shows credit totals and a paged bill list grouped by creation date, with pull-to-refresh,
 * load-more and a project/type filter. `pageNo`, `selectedProjectId` and `selectedTypeId` are
 * shared state: every call to `vm.loadBills` passes all three. Each path that starts over (retry,
 * refresh, filter change) resets `pageNo` to 1 first. View-model LiveData drives the screen:
 * totals fill the header, bill pages are merged into `billsByDate` and rebuilt into adapter rows,
 * and a loaded project list opens the filter popup.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.enity.MyBillOrderBean
import com.calrelor.shoppingmall.enity.TotalAmountBean
import com.calrelor.shoppingmall.ui.adapter.BillAmountAdapter
import com.xujiaji.happybubble.BubbleDialog
import util.MoneyFormatter
import viewmodel.TotalAmountViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calrelor.shoppingmall.databinding.ActivityTotalAmountBinding
import unnamed.onThrottleClick
import y6.BillItemDecoration
import y6.FilterPopup
import kotlin.math.abs

class TotalAmountActivity : BaseVMActivity<TotalAmountViewModel, ActivityTotalAmountBinding>(
    ActivityTotalAmountBinding::inflate), OnRefreshLoadMoreListener {

    companion object {
        fun start(context: Context, tab: Int = 0) {
            val intent = Intent(context, TotalAmountActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }
    }

    /**
     * A null project or type id is passed through as-is, meaning that filter is not set.
     */
    var selectedProjectId: Int? = null
    var selectedTypeId: Int? = null
    var pageNo = 1
    private val adapter = BillAmountAdapter()

    /**
     * 使用 LinkedHashMap 按日期保留插入顺序，每个 List<BillOrderBean> 对应同一日期下的所有账单
     */
    private val billsByDate = LinkedHashMap<String, MutableList<BillOrderBean>>()

    override fun initVM() {
        vm.totalAmount.observe(this) { showTotalAmounts(it) }
        vm.bills.observe(this) { showBills(it) }
        vm.projectList.observe(this) { showProjectPicker(it) }
    }

    override fun initViewAndData() {
        // Totals load once here; `tvUsableAmount` clicks read the cached `vm.totalAmount` value
        // instead of fetching again.
        vm.loadTotalAmount()

        // 信用额度可用明细
        v.tvUsableAmount.onThrottleClick { totalView ->
            vm.totalAmount.value?.companyAccounts?.let {
                // Returning on an empty list guarantees `tips` is non-empty, so the `substring`
                // below cannot get a negative end index.
                if (it.isEmpty()) return@let
                val contentView = LayoutInflater.from(this).inflate(R.layout.details_accounts, null)
                val viewById = contentView.findViewById<TextView>(R.id.tv_content)!!
                var tips = ""
                // Two accounts give "A（¥x）\nB（¥y）\n"; the substring then trims the final newline.
                it.forEach { ti ->
                    tips += "%s（¥%s）\n".format(ti.name, MoneyFormatter.format(ti.creditUsableAmount))
                }
                viewById.text = tips.substring(0, tips.length - 1)
                BubbleDialog<BubbleDialog<*>>(this)
                    .addContentView(contentView)
                    .setClickedView(totalView)
                    .setTransParentBackground()
                    .show()
            }
        }

        // 加载账单列表
        vm.loadBills(pageNo, selectedProjectId, selectedTypeId)

        // 初始化RecyclerView
        v.recyclerView.apply {
            this.adapter = this@TotalAmountActivity.adapter
            setEmptyView(v.emptyView)
            addItemDecoration(BillItemDecoration())
        }

        // 重试按钮点击事件
        v.errorView.setOnRetryClickListener {
            // Retry always starts again from the first page with the current filters.
            pageNo = 1
            vm.loadBills(pageNo, selectedProjectId, selectedTypeId)
        }

        // 下拉刷新上拉加载
        v.refreshLayout.setOnRefreshLoadMoreListener(this)

        // 项目选择器点击事件
        v.tvProject.onThrottleClick {
            // On the first tap the project list is only requested; `showProjectPicker` then opens
            // the popup when the data arrives.
            if (vm.projectList.value == null) {
                vm.getProjectList()
                return@onThrottleClick
            }

            val popup = FilterPopup(
                mContext, vm.projectList.value, selectedProjectId, selectedTypeId,
                object : FilterPopup.OnFilterSelectListener {
                    override fun onFilterSelected(projectId: Int?, typeId: Int?) {
                        selectedProjectId = projectId
                        selectedTypeId = typeId
                        pageNo = 1
                        // Page 1 makes `showBills` clear the old groups, so filtered results
                        // replace the list instead of being appended.
                        vm.loadBills(pageNo, selectedProjectId, selectedTypeId)
                    }
                })

            popup.showAsDropDown(it)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        vm.loadBills(pageNo, selectedProjectId, selectedTypeId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number rises before the request, so `showBills` sees `pageNo > 1` and appends
        // to the existing groups.
        pageNo++
        vm.loadBills(pageNo, selectedProjectId, selectedTypeId)
    }

    private fun showTotalAmounts(it: TotalAmountBean?) {
        it ?: return
        v.tvTotalAmount.text = "总额度：¥%s".format(MoneyFormatter.format(it.creditAmount))
        v.tvUsableAmount.text = "可用额度：¥%s".format(MoneyFormatter.format(it.creditUsableAmount))
        // A negative `usedAmount` such as -12.5 shows as "-¥" followed by the formatted 12.5, so
        // the minus comes before the currency sign.
        v.tvUsedAmount.text =
            "%s¥%s".format(if (it.usedAmount < 0) "-" else "", MoneyFormatter.format(abs(it.usedAmount)))
    }

    private fun showBills(list: List<BillOrderBean>?) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        v.refreshLayout.finishRefresh()
        v.refreshLayout.finishLoadMore()
        list ?: return

        // The map is cleared only for page 1; later pages merge into it.
        if (pageNo == 1) {
            billsByDate.clear()
        }

        list.forEach { bill ->
            val key = bill.createDate
            // Bills from a later page whose date already has a group join that group, which keeps
            // its first position: page 1 [d1, d2] then page 2 [d2, d3] gives groups d1, d2 (two
            // bills), d3.
            val bucket = billsByDate.getOrPut(key) { mutableListOf() }
            bucket.add(bill)
        }

        val adapterList = mutableListOf<MyBillOrderBean>()

        // The whole row list is rebuilt from the map on every page and handed to the adapter in
        // one `setList` call.
        billsByDate.forEach { (date, items) ->
            adapterList.add(MyBillOrderBean(date, items))
        }

        adapter.setList(adapterList)
    }

    /**
     * This runs on every `projectList` emission and opens the same filter popup as the direct-tap
     * path in `initViewAndData`.
     */
    private fun showProjectPicker(projectList: List<Any>?) {
        val popup = FilterPopup(mContext, projectList, selectedProjectId, selectedTypeId,
            object : FilterPopup.OnFilterSelectListener {
                override fun onFilterSelected(projectId: Int?, typeId: Int?) {
                    selectedProjectId = projectId
                    selectedTypeId = typeId
                    pageNo = 1
                    vm.loadBills(pageNo, selectedProjectId, selectedTypeId)
                }
            })
        popup.showAsDropDown(v.tvProject)
    }
}
