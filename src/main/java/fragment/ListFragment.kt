/*
 * A base page where subclasses supply an adapter and, optionally, a load call. This class builds
 * the list view, runs reload on every resume and toggles the empty text. reload first judges the
 * adapter's current data, then launches a coroutine that calls load on the shared ApiService. It
 * replaces the adapter data only when the result succeeds.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.net.ApiService
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.base.BaseModel
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch
import utils.ToastUtils

/** A page that lists rows from the server (or given rows) and says [empty] when there are none. */
abstract class ListFragment<T> : Fragment() {
    abstract val adapter: BaseQuickAdapter<T, *>
    open val empty = "暂无数据"
    /**
     * reload reads this view immediately, so reload may only run after onCreateView has set it.
     */
    private lateinit var emptyView: TextView

    /** The rows to show; null keeps the list as it is. */
    open suspend fun ApiService.load(): BaseModel<List<T>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val frame = FrameLayout(requireContext())
        frame.addView(RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        })
        // The empty text is read from empty when the view is created, so an override of empty must
        // be readable at that point.
        emptyView = TextView(requireContext()).apply { text = empty; setPadding(40, 40, 40, 40) }
        frame.addView(emptyView)
        return frame
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    fun reload() {
        // Set before the call so that rows put in the adapter without the server, such as preset
        // data, are judged at once.
        emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            val result = try {
                RetrofitManager.getInstance().apiService.load()
            } catch (e: Exception) {
                ToastUtils.show("网络异常")
                return@launch
            } ?: return@launch
            // A failed result keeps the previous rows and shows the server's message.
            if (result.isSuccess) adapter.setList(result.data) else ToastUtils.show(result.msg)
            emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
