package fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter

/** One page (1 or 2) of the orders a demand is about to make: the goods its caller hands it. */
class AllocationFragmentFactory : ListFragment<OrderItemDtoListBean>() {
    override val adapter = EditAllocationAdapter(false, false, true, true)
    override val empty get() = requireArguments().getString("empty")!!

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        adapter.setList(requireArguments().getSerializable("list") as List<OrderItemDtoListBean>?)
    }

    companion object {
        /** The goods and the empty text also live in the arguments, so a re-created page shows them again. */
        fun create(list: List<OrderItemDtoListBean>?, type: Int, empty: String) = AllocationFragmentFactory().also {
            it.arguments = bundleOf("list" to list?.let { goods -> ArrayList(goods) }, "empty" to empty)
            it.adapter.setList(list)
        }

        fun newInstance(list: List<OrderItemDtoListBean>?, type: Int, empty: String) = create(list, type, empty)
    }
}
