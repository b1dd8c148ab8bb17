/*
 * Lists transfer orders from the server through ListFragment, filtered by a status or a demand
 * number read from the arguments. Right after loading, each row's action flags are ANDed with the
 * screen's own permission flags, before the rows reach the adapter. A row button either starts the
 * close-reason input screen for a result or calls a server action. Both paths end in reload, so
 * the list shows the new state.
 */
package fragment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.common.core.net.ApiService
import app.common.core.net.RetrofitManager
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.enity.AllocationBean
import com.calrelor.shoppingmall.ui.activity.AllocationDetailActivity
import com.calrelor.shoppingmall.ui.activity.InputActivity
import com.calrelor.shoppingmall.ui.adapter.AllocationAdapter
import kotlinx.coroutines.launch
import utils.ToastUtils

/** Transfer orders of one status (or of one demand): submit, close with a reason, complete; a row opens its detail. */
open class AllocationFragment : ListFragment<AllocationBean>() {
    /**
     * Both getters read the arguments on each access and are null when the key is absent.
     * newInstance stores only a status; TransferOrderFragment stores only a demand number.
     */
    val status get() = arguments?.getString("status")
    val demandNo get() = arguments?.getString("demandNo")
    override val adapter = AllocationAdapter().apply {
        // A click on the row itself opens the detail with the raw transfer number, which can be
        // null. The child-click path below uses an empty string instead.
        setOnItemClickListener { _, _, position -> AllocationDetailActivity.Companion.start(requireContext(), data[position].transferNo) }
        setOnItemChildClickListener { _, view, position ->
            val no = data[position].transferNo.orEmpty()
            when (view.id) {
                // Request code 11 is not checked in onActivityResult, which reloads after any
                // result.
                R.id.tv_close -> startActivityForResult(InputActivity.Companion.newIntent(requireContext(), 11, null, 100, null, no), 11)
                R.id.btn_submit -> act { submitTransfer(no) }
                R.id.btn_complete -> act { completeTransfer(no) }
                else -> AllocationDetailActivity.Companion.start(requireContext(), no)
            }
        }
    }

    /** A row keeps an action only when the screen allows it too. */
    override suspend fun ApiService.load() = loadTransfers(status, demandNo, 1, 50).also { result ->
        val allowed = requireArguments()
        // For example, a row the server marks closable, on a screen created with canClose false,
        // ends with isPermissionClose false. A flag missing from the arguments reads as false.
        result.data?.forEach {
            it.isPermissionClose = it.isPermissionClose && allowed.getBoolean("canClose")
            it.isPermissionSubmit = it.isPermissionSubmit && allowed.getBoolean("canSubmit")
            it.isPermissionEdit = it.isPermissionEdit && allowed.getBoolean("canEdit")
            it.isPermissionComplete = it.isPermissionComplete && allowed.getBoolean("canComplete")
        }
    }

    /**
     * Any exception thrown by the call becomes a null result. The list is reloaded whatever the
     * outcome.
     */
    private fun act(call: suspend ApiService.() -> com.calrelor.shoppingmall.base.BaseModel<Any>) {
        lifecycleScope.launch {
            val result = runCatching { RetrofitManager.getInstance().apiService.call() }.getOrNull()
            // Shows the success text only when isSuccess is true. Otherwise it shows the server
            // message, or the network text when there is no result or no message.
            ToastUtils.show(if (result?.isSuccess == true) "操作成功" else result?.msg ?: "网络异常")
            reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reload()
    }

    companion object {
        fun newInstance(status: String?, canClose: Boolean, canSubmit: Boolean, canEdit: Boolean, canComplete: Boolean) =
            AllocationFragment().also {
                it.arguments = bundleOf("status" to status, "canClose" to canClose, "canSubmit" to canSubmit, "canEdit" to canEdit, "canComplete" to canComplete)
            }
    }
}
