/*
 * Pages through one category's messages and fetches the unread count. Each page drives the refresh
 * layout and the loading layout from its outcome.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMessageBinding
import com.calrelor.shoppingmall.enity.MessageBean
import com.calrelor.shoppingmall.enity.MessageSetBean

class MessageViewModel : BaseViewModel<ActivityMessageBinding>() {
    val messages = MutableLiveData<List<MessageBean>?>()
    val unReadMsg = MutableLiveData<Int?>()

    fun loadMessages(page: Int, category: MessageSetBean) {
        // The call goes to messageApi from RetrofitManager and does not use the ApiService
        // receiver. On failure both refresh and load-more end as failed, but only page 1 shows the
        // error layout.
        request(call = { RetrofitManager.getInstance().messageApi.loadMessages(category.msgCategory, page, PAGE_SIZE) }, failure = {
            v.refreshLayout.finishRefresh(false)
            v.refreshLayout.finishLoadMore(false)
            if (page == 1) v.loadingLayout.showError(it)
        }) {
            v.loadingLayout.showContent()
            v.refreshLayout.finishRefresh()
            v.refreshLayout.finishLoadMore(0, true, page * PAGE_SIZE >= it.total)
            messages.value = it.data
        }
    }

    fun getUnreadMsgNum() {
        request(show = false, call = { loadUnreadCount() }) { unReadMsg.value = it.data }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
