package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityApplyUserListBinding
import com.calrelor.shoppingmall.ui.adapter.ApplyUserAdapter
import dialog.DialogHelper
import utils.EventBusHelper
import viewmodel.ApplyUserListViewModel

/**
 * The applicants to name on an order: a tap hands one back as "bean"; a row's actions edit or (after a confirm)
 * delete it, and the title bar's action adds one. The list is read again whenever the screen shows.
 */
class ApplyUserListActivity :
    BaseVMActivity<ApplyUserListViewModel, ActivityApplyUserListBinding>(ActivityApplyUserListBinding::inflate) {
    private val adapter = ApplyUserAdapter()

    override fun initViewAndData() {
        v.titleBar.setRightClick { EditApplyUserActivity.Companion().start(this, null) }
        adapter.addChildClickViewIds(R.id.tv_edit)
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra("bean", adapter.data[position]))
            finish()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            if (view.id == R.id.tv_edit) {
                EditApplyUserActivity.Companion().start(this, bean)
            } else {
                DialogHelper.showConfirmDialog(this, "确认删除申请人？", "删除") { vm.deleteApplyUser(bean.id ?: 0) }
            }
        }
        v.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        vm.loadApplyUsers()
    }

    override fun initVM() {
        vm.list.observe(this) { adapter.setList(it) }
        vm.deleted.observe(this) {
            EventBusHelper.post(BaseModel<Any>(1019, it))
            vm.loadApplyUsers()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ApplyUserListActivity::class.java)
    }
}
