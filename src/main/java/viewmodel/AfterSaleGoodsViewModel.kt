/*
 * Loads an order's after-sale goods into a KtxLiveData, whose observeKtx lets a screen observe it
 * with a Kotlin lambda taking a nullable value.
 */
package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityChooseAfterSaleGoodsBinding
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean

class AfterSaleGoodsViewModel : BaseViewModel<ActivityChooseAfterSaleGoodsBinding>() {
    val afterSaleGoodsLiveData = KtxLiveData<AfterSaleGoodsBean>()

    fun loadAfterSaleGoods(orderNo: String?) =
        request(call = { loadAfterSaleGoods(orderNo!!) }) { afterSaleGoodsLiveData.value = it.data }
}

/** A LiveData observed with a Kotlin lambda. */
class KtxLiveData<T> : MutableLiveData<T>() {
    /**
     * The observer is bound to the owner's lifecycle, so it stops receiving values once the owner
     * is destroyed.
     */
    fun observeKtx(owner: LifecycleOwner, block: (T?) -> Unit) = observe(owner) { block(it) }
}
