/*
 * Loads the browsing history in one call. It also deletes chosen entries by id, sending the ids
 * wrapped in a ParmBean and posting the response data to deleted.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMyHistoryBinding
import com.calrelor.shoppingmall.enity.MyHistoryBean
import com.calrelor.shoppingmall.enity.ParmBean

class MyHistoryViewModel : BaseViewModel<ActivityMyHistoryBinding>() {
    val history = MutableLiveData<List<MyHistoryBean>?>()
    val deleted = MutableLiveData<Any?>()

    /** The server keeps the latest 100 goods viewed, grouped by day. */
    fun loadHistory() = request(call = { loadHistory(1, 100) }, failure = { v.loadingView.showError(it) }) {
        v.loadingView.showContent()
        history.value = it.data
    }

    fun delete(ids: List<Int>) = request(call = { deleteHistory(ParmBean(ids = ids)) }) { deleted.value = it.data }
}
