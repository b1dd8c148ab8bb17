/*
 * Pages through one statistics type: the first page replaces the adapter data and later pages are
 * appended, and the page counter decides which. The refresh layout's callbacks reset or advance
 * the counter before asking the view model. Every emission stops both the refresh and the
 * load-more indicators.
 */
package fragment

import androidx.core.os.bundleOf
import com.calrelor.shoppingmall.base.BaseVMFragment
import com.calrelor.shoppingmall.databinding.FragmentStatisticsBinding
import com.calrelor.shoppingmall.ui.adapter.StatisticsAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import viewmodel.StatisticsViewModel

/** One summary of StatisticsActivity: type 1 ordered, 2 signed, 3 transferred goods, page by page. */
class StatisticsFragment : BaseVMFragment<StatisticsViewModel, FragmentStatisticsBinding>(FragmentStatisticsBinding::inflate),
    OnRefreshLoadMoreListener {
    companion object {
        fun newInstance(type: Int) = StatisticsFragment().apply { arguments = bundleOf("type" to type) }
    }

    private val type by lazy { requireArguments().getInt("type") }
    private val adapter by lazy { StatisticsAdapter(type) }
    private var page = 1

    override fun initViewAndData() {
        v.recyclerView.adapter = adapter
        v.recyclerView.setEmptyView(v.emptyView)
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        vm.loadStatistics(type, page)
    }

    override fun initVM() {
        vm.statistics.observe(viewLifecycleOwner) {
            v.refreshLayout.finishRefresh()
            v.refreshLayout.finishLoadMore()
            // page is read when the result arrives, so it must still hold the number of the page
            // that was requested.
            if (page == 1) adapter.setList(it) else adapter.addData(it)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        vm.loadStatistics(type, page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter advances before the call, so from page 1 the request is for page 2.
        vm.loadStatistics(type, ++page)
    }
}
