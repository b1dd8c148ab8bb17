/*
 * Loads a custom goods item by its sku id and posts the response data to goods for the detail
 * screen.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityCustomerGoodsDetailBinding
import com.calrelor.shoppingmall.enity.CustomerGoodsBean

class CustomerGoodsViewModel : BaseViewModel<ActivityCustomerGoodsDetailBinding>() {
    val goods = MutableLiveData<CustomerGoodsBean>()

    fun load(skuId: Int) {
        request(call = { loadCustomGoodsBySku(skuId) }) { goods.value = it.data }
    }
}
