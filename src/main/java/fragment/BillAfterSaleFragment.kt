/*
 * Shows after-sale records passed in through the arguments bundle, so a re-created fragment
 * rebuilds the page without a server call. The page uses the same layout as BillGoodsFragment but
 * hides the amount line, which this page leaves unfilled. The showAfterSale flag is handed to the
 * adapter, which decides what each record shows.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calrelor.shoppingmall.databinding.FragmentBillPageBinding
import com.calrelor.shoppingmall.enity.AfterSaleBean
import com.calrelor.shoppingmall.ui.adapter.BillDetailAdapter

/** A bill-detail page: refunds (after-sales) with their goods; [showAfterSale] shows each one's number and amount. */
class BillAfterSaleFragment : Fragment() {
    companion object {
        fun newInstance(list: ArrayList<AfterSaleBean>, showAfterSale: Boolean) = BillAfterSaleFragment().apply {
            arguments = bundleOf("list" to list, "showAfterSale" to showAfterSale)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = FragmentBillPageBinding.inflate(inflater, container, false)
        @Suppress("UNCHECKED_CAST")
        v.recyclerView.adapter = BillDetailAdapter(requireArguments().getBoolean("showAfterSale"), true).apply {
            setList(requireArguments().getSerializable("list") as List<AfterSaleBean>)
        }
        v.tvAmount.visibility = View.GONE
        return v.root
    }
}
