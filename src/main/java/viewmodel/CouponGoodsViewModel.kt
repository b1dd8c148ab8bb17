/*
 * Pages through the goods a coupon applies to in the cached city and drives the refresh layout and
 * state view from each result. It also lets the screen fetch a goods item's specs and add the
 * chosen items to the cart.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import cache.LocationCache
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityCouponGoodsBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean

class CouponGoodsViewModel : BaseViewModel<ActivityCouponGoodsBinding>() {
    val goodsList = MutableLiveData<List<GoodsBean>?>()
    val result = MutableLiveData<Any?>()
    val specInfo = MutableLiveData<GoodsDetailBean.SpuSpecInfo?>()

    /** The goods [couponId] applies to, filtered by [keyword]. */
    fun loadGoodsList(page: Int, couponId: Int, keyword: String) = request(
        call = { loadCouponGoods(couponId, LocationCache.CITY_ID, keyword, page, PAGE_SIZE) },
        failure = { if (page > 1) v.refreshLayout.finishLoadMore(false) else { v.refreshLayout.finishRefresh(false); v.stateView.showError(it) } }
    ) {
        // Success clears the error state and ends any refresh. On failure only page 1 reaches the
        // error state; a later page just fails its load-more.
        v.stateView.showContent()
        v.refreshLayout.finishRefresh()
        // The last page is reached once the rows asked for cover the total: page 3 with a total of
        // 25 gives 30 >= 25, so load-more closes with no more data.
        if (page * PAGE_SIZE >= it.total) v.refreshLayout.finishLoadMoreWithNoMoreData() else v.refreshLayout.finishLoadMore()
        goodsList.value = it.data
    }

    fun loadSpecInfo(goods: GoodsBean) = request(call = { loadSpecInfo(goods.id, LocationCache.CITY_ID) }) { specInfo.value = it.data }

    fun addToCart(list: MutableList<PurchaseItemBean>) = request(call = { syncCart(LocationCache.CITY_ID, list) }) { result.value = it.data }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
