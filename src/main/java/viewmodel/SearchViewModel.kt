/*
 * Drives the search screen. Hot words, suggestions, paged search results, company config and menu
 * each load into their own LiveData, and a goods item's specs and the cart sync use
 * LocationCache.CITY_ID just as the search does. Only search works on the views directly: it ends
 * refreshLayout's refresh or load-more and switches errorView between content and error.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import cache.LocationCache
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivitySearchBinding
import com.calrelor.shoppingmall.enity.CompanyConfigBean
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.KeyWordsBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.SearchBean
import com.calrelor.shoppingmall.enity.WebMenuBean
import unnamed.show

class SearchViewModel : BaseViewModel<ActivitySearchBinding>() {
    val searchResult = MutableLiveData<SearchBean?>()
    val config = MutableLiveData<CompanyConfigBean?>()
    val menuList = MutableLiveData<List<WebMenuBean?>?>()
    val hotWords = MutableLiveData<List<String?>?>()
    val suggestions = MutableLiveData<List<KeyWordsBean?>?>()
    val result = MutableLiveData<Any?>()
    val specs = MutableLiveData<GoodsDetailBean.SpuSpecInfo?>()

    fun loadInitData() = request(show = false, call = { loadHotWords() }) { hotWords.value = it.data }

    fun suggest(text: String) = request(show = false, call = { suggest(text) }) { suggestions.value = it.data }

    /** [brandIds] like "3,7,"; [sort] 0 default, -1 price up, 1 price down. */
    fun search(page: Int, keywords: String, brandIds: String, sort: Int) = request(
        call = { search(LocationCache.CITY_ID, keywords, brandIds, sort, page, PAGE_SIZE) },
        failure = { if (page > 1) v.refreshLayout.finishLoadMore(false) else { v.refreshLayout.finishRefresh(false); v.errorView.showError(it) } }
    ) {
        // A failed first page leaves errorView showing an error, so a success switches it back to
        // content before the results are shown.
        v.errorView.showContent()
        v.refreshLayout.show()
        v.refreshLayout.finishRefresh()
        // A page shorter than PAGE_SIZE is the last one. For example, 7 items out of 10 ends
        // load-more with no more data, while a full 10 leaves more to load. A null answer counts
        // as 0.
        if ((it.data?.spuCityAllDtos?.size ?: 0) < PAGE_SIZE) v.refreshLayout.finishLoadMoreWithNoMoreData()
        else v.refreshLayout.finishLoadMore()
        searchResult.value = it.data
    }

    fun loadCompanyConfig() = request(show = false, call = { loadCompanyConfig() }) { config.value = it.data }

    fun loadMenuList() = request(show = false, call = { loadMenus() }) { menuList.value = it.data }

    fun addToCart(goods: GoodsBean) = request(call = { loadSpecInfo(goods.id, LocationCache.CITY_ID) }) { specs.value = it.data }

    fun submitPurchase(list: MutableList<PurchaseItemBean>) =
        request(call = { syncCart(LocationCache.CITY_ID, list) }) { result.value = it.data }

    private companion object {
        /**
         * Serves as both the page size requested and the threshold that marks the last page.
         */
        const val PAGE_SIZE = 10
    }
}
