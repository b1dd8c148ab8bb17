/*
 * Loads one page of statistics of a given type, ten per page, passing null for three further
 * filters, and publishes the list through statistics.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.FragmentStatisticsBinding
import com.calrelor.shoppingmall.enity.StatisticsBean

class StatisticsViewModel : BaseViewModel<FragmentStatisticsBinding>() {
    val statistics = MutableLiveData<List<StatisticsBean>>()

    fun loadStatistics(type: Int, page: Int) =
        request(call = { loadStatistics(type, null, null, null, page, 10) }) { statistics.value = it.data }
}
