package cache

import android.content.Context
import com.calrelor.shoppingmall.application.MyApplication
import store.InvoiceTypeStore
import utils.UserManager

/** App-wide settings: the open city and the user's location in it, the first-launch flag and the price mode. */
object LocationCache {
    /** The app serves Hangzhou only; the server knows it by this id. */
    const val CITY_ID = 330100
    const val CITY_NAME = "杭州"

    @JvmField
    val instance = this

    @JvmField
    val cache = this

    @JvmStatic
    fun getInstance() = this

    private val prefs get() = MyApplication.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

    var city = CITY_NAME + "市"

    /** "longitude,latitude"; the city centre until a location is known. */
    var location = "120.155070,30.274085"

    fun isFirstLaunch() = prefs.getBoolean(KEY_FIRST_LAUNCH, true)

    /**
     * Stores the first-launch flag, as Java calls it through Kotlin's default-argument bridge: bit 1 of [mask] stands
     * for false, which the guide stores once it has been seen so later starts skip it.
     */
    @JvmStatic
    @JvmName("setLocationEnabled\$default")
    fun setLocationEnabled(cache: LocationCache, firstLaunch: Boolean, mask: Int, marker: Any?) =
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch && mask and 1 == 0).apply()

    fun isLogin() = UserManager.getInstance().isLogin

    /** Company users may change the quantities of ask-price goods. */
    fun isVipUser() = isLogin() && UserManager.getInstance().user.isCompanyUser()

    /** 2: prices with VAT (special invoice); otherwise prices with tax. Follows the chosen invoice type. */
    @JvmStatic
    fun priceMode() = InvoiceTypeStore.invoiceType

    @JvmStatic
    fun currentMode() = priceMode()

    fun priceType() = priceMode()

    private const val KEY_FIRST_LAUNCH = "first_launch"
}
