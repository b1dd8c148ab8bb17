/*
 * Keeps the loaded item private behind goodsBean and posts the save response to result.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityEditGoodsBinding
import com.calrelor.shoppingmall.enity.CustomerGoodsBean
import config.AppPreferences

/** A custom goods item of the cart: loaded by its cart line id, added or saved back. */
class EditGoodsViewModel : BaseViewModel<ActivityEditGoodsBinding>() {
    private val goods = MutableLiveData<CustomerGoodsBean?>()
    val result = MutableLiveData<Any?>()

    fun goodsBean(): LiveData<CustomerGoodsBean?> = goods

    fun loadGoods(id: Int) {
        request(call = { loadCustomGoods(id) }) { goods.value = it.data }
    }

    fun saveGoods(bean: CustomerGoodsBean, isEdit: Boolean) {
        // Editing needs a non-null bean id, because !! throws otherwise. Adding sends the bean
        // together with the city id from AppPreferences instead.
        request(call = { if (isEdit) updateCustomGoods(bean.id!!, bean) else addCustomGoods(AppPreferences.getCityId(), bean) }) {
            result.value = it.data
        }
    }
}
