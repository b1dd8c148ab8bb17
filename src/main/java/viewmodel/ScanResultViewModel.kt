/*
 * After a scan, fetches the spec info of a chosen goods item and syncs the cart lines. Both calls
 * use the city held in LocationCache.CITY_ID, and each answer's data goes into specInfo or result.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import cache.LocationCache
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityScanresultBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean

class ScanResultViewModel : BaseViewModel<ActivityScanresultBinding>() {
    val result = MutableLiveData<Any?>()
    val specInfo = MutableLiveData<GoodsDetailBean.SpuSpecInfo?>()

    fun selectGoods(goods: GoodsBean) = request(call = { loadSpecInfo(goods.id, LocationCache.CITY_ID) }) { specInfo.value = it.data }

    fun syncCart(list: List<PurchaseItemBean>) = request(call = { syncCart(LocationCache.CITY_ID, list) }) { result.value = it.data }
}
