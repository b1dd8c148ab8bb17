package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.MessageBean
import com.calrelor.shoppingmall.enity.MessageSetBean
import com.calrelor.shoppingmall.ui.adapter.MessageAdapter
import viewmodel.MessageViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import badge.UnreadBadgeHelper
import com.calrelor.shoppingmall.databinding.ActivityMessageBinding

/**
 * Shows the messages of the one category passed in through the intent, one page at a time.
 */
class MessageActivity:BaseVMActivity<MessageViewModel, ActivityMessageBinding>(ActivityMessageBinding::inflate),
    OnItemClickListener, OnRefreshLoadMoreListener {
    companion object{
        fun start(context: Context, msg: MessageSetBean) {
            val intent = Intent(context, MessageActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("msg", msg)
            }
            context.startActivity(intent)
        }
    }

    private val msgSetBean by lazy {
        // Only works when started through start(); a missing or different extra makes this cast
        // throw on first use in initViewAndData.
        intent.getSerializableExtra("msg") as MessageSetBean
    }//消息分类

    private var pageNum = 1

    private lateinit var messageAdapter: MessageAdapter

    override fun initVM() {
        vm.messages.observe(this) {
            onMessagesLoaded(it)
        }
        vm.unReadMsg.observe(this) {
            onUnreadCountChanged(it)
        }
    }

    override fun initViewAndData() {
        v.titleBar.setTitle(msgSetBean.msgCategoryDesc)
        // Created here rather than at declaration because it needs msgSetBean, which reads the
        // intent.
        messageAdapter = MessageAdapter(msgSetBean)
        messageAdapter.apply { setOnItemClickListener(this@MessageActivity) }
        v.recyclerView.run {
            adapter = messageAdapter
            setEmptyView(v.emptyView)
        }
        v.loadingLayout.setOnRetryClickListener {
            pageNum = 1
            vm.loadMessages(pageNum, msgSetBean)
        }
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        vm.loadMessages(pageNum,msgSetBean)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        messageAdapter.data.let {
            // A null item or null bodyDto makes the tap do nothing.
            it[position]?.bodyDto?.actionIntent(mContext)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        vm.loadMessages(pageNum, msgSetBean)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        vm.loadMessages(pageNum, msgSetBean)
    }

    /**
     * 当数据加载成功时
     * @param list
     */
    private fun onMessagesLoaded(list: List<MessageBean>?) {
        list?.run {
            // Every non-null page load, first page or later, asks again for the unread count.
            vm.getUnreadMsgNum()
            if (pageNum == 1) {
                messageAdapter.setList(this)
            } else {
                messageAdapter.addData(this)
            }
        }
    }

    /**
     * 当未读消息数量变化时
     */
    private fun onUnreadCountChanged(integer: Int?) {
        integer?.let {
            // Any failure while updating the badge is swallowed so it cannot stop messages from
            // being shown.
            try {
                UnreadBadgeHelper().updateBadge(mContext.application, null, it)
            }catch (e:Exception){}
        }
    }
}
