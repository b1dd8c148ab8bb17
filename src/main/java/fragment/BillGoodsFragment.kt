/*
 * Shows goods handed in through the arguments, with a total line under them. Both come from the
 * bundle, so a re-created fragment shows them again without a server call.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calrelor.shoppingmall.databinding.FragmentBillPageBinding
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.BillDetailGoodsAdapter
import util.MoneyFormatter

/** A bill-detail page: the goods a receivable (or an order's credit usage) covers, and its amount. */
class BillGoodsFragment : Fragment() {
    companion object {
        fun newInstance(items: List<OrderItemDtoListBean>, amount: Double?) = BillGoodsFragment().apply {
            // Copies items into an ArrayList so the bundle can hold them as a Serializable. A null
            // amount is stored as null.
            arguments = bundleOf("items" to ArrayList(items), "amount" to amount)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = FragmentBillPageBinding.inflate(inflater, container, false)
        @Suppress("UNCHECKED_CAST")
        v.recyclerView.adapter = BillDetailGoodsAdapter().apply {
            setList(requireArguments().getSerializable("items") as List<OrderItemDtoListBean>)
        }
        // get is used instead of getDouble so that a missing amount stays null. That null is then
        // formatted as 0.0 after the "合计：¥" prefix.
        val amount = requireArguments().get("amount") as Double?
        v.tvAmount.text = "合计：¥" + MoneyFormatter.format(amount ?: 0.0)
        return v.root
    }
}
