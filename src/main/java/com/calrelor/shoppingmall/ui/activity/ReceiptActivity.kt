/*
 * Pages through receipts filtered by the selected tab's state. Every load goes through load, which
 * pairs the current tab's filter with the page counter. Refresh resets the counter to 1 and
 * load-more advances it. The single observer uses that counter to decide whether to replace or
 * append rows. Tab changes and event code 1012 both restart at page 1.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityReceiptBinding
import com.calrelor.shoppingmall.ui.adapter.ReceiptAdapter
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import viewmodel.ReceiptListViewModel

/** The company's receipts by state (全部 / 待签收 / 审批中 / 已驳回 / 已签收); a row opens its detail. */
class ReceiptActivity : BaseVMActivity<ReceiptListViewModel, ActivityReceiptBinding>(ActivityReceiptBinding::inflate),
    OnRefreshLoadMoreListener {
    companion object {
        /**
         * null asks for no state filter, while "7,8" sends two states in one value.
         */
        private val TABS = listOf("全部" to null, "待签收" to "1", "审批中" to "3", "已驳回" to "6", "已签收" to "7,8")

        fun start(context: Context, tab: Int) {
            context.startActivity(Intent(context, ReceiptActivity::class.java).putExtra("tab", tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val adapter = ReceiptAdapter()
    private var page = 1

    override fun isRegisterEventBus() = true

    override fun initViewAndData() {
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        TABS.forEach { v.tabLayout.addTab(v.tabLayout.newTab().setText(it.first)) }
        // Selected before the listener is added, so the preset tab triggers no load; an index past
        // the last tab leaves the first added tab selected.
        v.tabLayout.getTabAt(intent.getIntExtra("tab", 0))?.select()
        v.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onRefresh(v.refreshLayout)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The one initial load, for page 1 of the preset tab.
        onRefresh(v.refreshLayout)
    }

    override fun initVM() {
        vm.receipts.observe(this) {
            // Both are finished because one observer serves both gestures.
            v.refreshLayout.finishRefresh()
            v.refreshLayout.finishLoadMore()
            if (page == 1) adapter.setList(it) else adapter.addData(it)
        }
    }

    private fun load() = vm.loadReceipts(TABS[v.tabLayout.selectedTabPosition].second, page)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        load()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before loading, so the first load-more asks for page 2.
        page++
        load()
    }

    /** 1012: a receipt changed. */
    override fun receiveEvent(model: BaseModel<Any>?) {
        if (model?.code == 1012) onRefresh(v.refreshLayout)
    }
}
