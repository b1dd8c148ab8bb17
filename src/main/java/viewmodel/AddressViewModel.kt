package viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityAddressBinding
import com.calrelor.shoppingmall.enity.AddressBean

class AddressViewModel : BaseViewModel<ActivityAddressBinding>() {
    val addressList = MutableLiveData<List<AddressBean>>()

    /** The screen shows each answer in place of the last, so one page holds every address, as in the older screen. */
    fun loadAddressList(page: Int) = request(call = { loadAddressList(page, PAGE_SIZE) }, failure = {
        v.refreshLayout.finishRefresh(false)
        v.refreshLayout.finishLoadMore(false)
        if (page == 1) v.errorView.showError(it)
    }) {
        val noMore = page * PAGE_SIZE >= it.total
        v.errorView.showContent()
        v.refreshLayout.finishRefresh(0, true, noMore)
        v.refreshLayout.finishLoadMore(0, true, noMore)
        addressList.value = it.data ?: emptyList()
    }

    /** The addresses usable in the caller's city come first; the adapter tips the first one after them. */
    fun arrangeForChoose(list: List<AddressBean>): List<AddressBean> {
        val cityCode = (v.root.context as Activity).intent.getStringExtra("cityCode")
        return list.sortedBy { !it.isCanUse(cityCode) }
    }

    private companion object {
        const val PAGE_SIZE = 10000
    }
}
