/*
 * Loads the user's coupons, sets the loading view to its error or content state according to the
 * outcome, and posts the data.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityMyCouponBinding
import com.calrelor.shoppingmall.enity.MyCouponBean

class MyCouponViewModel : BaseViewModel<ActivityMyCouponBinding>() {
    val couponData = MutableLiveData<MyCouponBean?>()

    fun loadCoupons() = request(call = { loadMyCoupons() }, failure = { v.loadingView.showError(it) }) {
        v.loadingView.showContent()
        couponData.value = it.data
    }
}
