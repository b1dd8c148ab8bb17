package fragment

import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.ui.adapter.EditAllocationAdapter

/** One page (1 or 2) of the orders a demand is about to make: the goods its caller hands it. */
class AllocationFragmentFactory : ListFragment<OrderItemDtoListBean>() {
    override val adapter = EditAllocationAdapter(false, false, true, true)
    override var empty = "暂无数据"

    companion object {
        fun create(list: List<OrderItemDtoListBean>?, type: Int, empty: String) = AllocationFragmentFactory().also {
            it.empty = empty
            it.adapter.setList(list)
        }

        fun newInstance(list: List<OrderItemDtoListBean>?, type: Int, empty: String) = create(list, type, empty)
    }
}
