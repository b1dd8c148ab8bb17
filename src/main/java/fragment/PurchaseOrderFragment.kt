/*
 * Lists the first 50 purchase orders of a status or a demand through ListFragment. Each order uses
 * the platform's two-line row: number and status above, project name below.
 */
package fragment

import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.core.net.ApiService
import com.calrelor.shoppingmall.enity.PurchaseAllocationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Purchase orders of one status (-1 all), or of one demand. */
class PurchaseOrderFragment : ListFragment<PurchaseAllocationBean>() {
    private val demandNo get() = arguments?.getString("demandNo")
    /**
     * getInt gives 0 when no status was stored in the arguments.
     */
    private val status get() = requireArguments().getInt("status")
    override val adapter = object : BaseQuickAdapter<PurchaseAllocationBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
        override fun convert(holder: BaseViewHolder, item: PurchaseAllocationBean) {
            // A null number or status prints as empty text, and a null project name leaves the
            // second line blank.
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = "${item.purchaseNo.orEmpty()}  ${item.appStatusDesc.orEmpty()}"
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = item.projectName
        }
    }

    override suspend fun ApiService.load() = loadPurchaseOrders(status, demandNo, 1, 50)

    companion object {
        fun create(demandNo: String?, status: Int, canClose: Boolean) =
            PurchaseOrderFragment().also { it.arguments = bundleOf("demandNo" to demandNo, "status" to status) }
    }
}
