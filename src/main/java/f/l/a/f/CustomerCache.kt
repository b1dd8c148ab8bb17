package f.l.a.f

import com.calrelor.shoppingmall.mvp.model.CustomerBean

/** The customer-service contacts the home screen loaded. */
object CustomerCache {
    @JvmField
    var customers: List<CustomerBean>? = null
}
