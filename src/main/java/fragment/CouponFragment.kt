/*
 * Shows one coupon list built once from the arguments, with no server call. The nested Factory
 * creates the fragment, and the companion exposes one Factory instance as a static field for Java
 * callers. The type flag only decides whether each row's use button is visible. The empty text
 * depends only on whether the list is empty.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.databinding.AdapterMyCouponBinding
import com.calrelor.shoppingmall.databinding.FragmentCouponBinding
import com.calrelor.shoppingmall.enity.CouponBean
import com.calrelor.shoppingmall.ui.activity.CouponGoodsActivity
import java.text.DecimalFormat

/** One tab of my coupons: type 1 usable ("去使用" opens the goods it applies to), type 2 not usable. */
class CouponFragment : Fragment() {
    class Factory {
        fun create(type: Int, list: ArrayList<CouponBean>) = CouponFragment().apply {
            arguments = bundleOf("type" to type, "list" to list)
        }
    }

    companion object {
        @JvmField
        val companion = Factory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = FragmentCouponBinding.inflate(inflater, container, false)
        // Any type other than 1 is treated as not usable.
        val usable = requireArguments().getInt("type") == 1
        @Suppress("UNCHECKED_CAST")
        val list = requireArguments().getSerializable("list") as ArrayList<CouponBean>
        // This pattern drops trailing zeros and keeps at most two decimals: 10.0 shows as 10, and
        // 9.5 shows as 9.5.
        val money = DecimalFormat("#.##")
        v.recyclerView.adapter = object : BaseBindingQuickAdapter<CouponBean, AdapterMyCouponBinding>(AdapterMyCouponBinding::inflate, list, 0) {
            override fun convert(holder: BaseBindingQuickAdapter.BaseBindingHolder, item: CouponBean) {
                val b: AdapterMyCouponBinding = holder.getViewBinding()
                b.tvAmount.text = "¥" + money.format(item.denomination)
                b.tvCondition.text = "满${money.format(item.condition)}可用"
                b.tvName.text = item.name
                b.tvPeriod.text = "${item.effectiveStartTime}~${item.effectiveEndTime}"
                b.tvUse.visibility = if (usable) View.VISIBLE else View.GONE
                // The listener is also set on hidden buttons, but a GONE view takes no taps. A
                // null coupon name is sent as an empty string.
                b.tvUse.setOnClickListener { CouponGoodsActivity.start(requireContext(), item.name ?: "", item.couponId) }
            }
        }
        // Decided once here from the bundle list, since nothing later changes that list.
        v.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        return v.root
    }
}
