/*
 * Shows browsing history from the view model and lets the user pick goods to delete. Selection
 * lives in each goods item's isSelect flag inside the adapter's data. Each toggle mutates that
 * data, notifies the adapter and recounts through updateSelectionState. A deletion reloads the
 * list, which the history observer then rebinds.
 */
package com.calrelor.shoppingmall.ui.activity

import android.view.View
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityMyHistoryBinding
import com.calrelor.shoppingmall.enity.MyHistoryBean
import com.calrelor.shoppingmall.ui.adapter.HistoryAdapter
import dialog.DialogHelper
import utils.ToastUtils
import viewmodel.MyHistoryViewModel

/** Browsing history grouped by day; in edit mode goods are selected (per item, per day or all) and deleted. */
class MyHistoryActivity : BaseVMActivity<MyHistoryViewModel, ActivityMyHistoryBinding>(ActivityMyHistoryBinding::inflate) {
    private val adapter = HistoryAdapter(this)
    private var editing = false

    fun isEditing() = editing

    override fun initVM() {
        vm.history.observe(this) {
            adapter.setList(it)
            v.tvEdit.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An empty or null list hides the edit button and leaves edit mode.
            if (it.isNullOrEmpty()) setEditing(false) else updateSelectionState(adapter.data)
        }
        vm.deleted.observe(this) {
            ToastUtils.show(getString(R.string.history_deleted))
            vm.loadHistory()
        }
    }

    override fun initViewAndData() {
        v.recyclerView.adapter = adapter
        v.ivBack.setOnClickListener { onBackPressed() }
        v.tvEdit.setOnClickListener { setEditing(!editing) }
        v.loadingView.setOnRetryClickListener { vm.loadHistory() }
        v.ivSelectAll.setOnClickListener {
            // If not every item is selected, all become selected; otherwise all are cleared.
            val all = !v.ivSelectAll.isSelected
            adapter.data.forEach { group -> group.goodsList.forEach { it.isSelect = all } }
            adapter.notifyDataSetChanged()
            updateSelectionState(adapter.data)
        }
        v.tvDelete.setOnClickListener {
            confirmDelete(adapter.data.flatMap { it.goodsList }.filter { it.isSelect }.map { it.trackDto?.id })
        }
        vm.loadHistory()
    }

    private fun setEditing(on: Boolean) {
        editing = on
        v.tvEdit.setText(if (on) R.string.history_done else R.string.history_edit)
        v.layoutBottom.visibility = if (on) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    fun confirmDelete(ids: List<Int?>) {
        // The check runs before nulls are dropped, so it counts selected goods rather than usable
        // ids.
        if (ids.isEmpty()) return
        DialogHelper.showConfirm(this, getString(R.string.history_delete_confirm)) { vm.delete(ids.filterNotNull()) }
    }

    fun updateSelectionState(groups: List<MyHistoryBean>) {
        // Sums across days, e.g. two selected in one day and one in another give 3 in the label.
        v.tvDelete.text = getString(R.string.history_delete, groups.sumOf { g -> g.goodsList.count { it.isSelect } })
        updateHeaderSelectState()
    }

    fun updateHeaderSelectState() {
        // False for an empty list; a day with no goods counts as fully selected.
        v.ivSelectAll.isSelected = adapter.data.isNotEmpty() && adapter.data.all { g -> g.goodsList.all { it.isSelect } }
    }
}
