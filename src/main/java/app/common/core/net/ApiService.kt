package app.common.core.net

import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.enity.AddressBean
import com.calrelor.shoppingmall.enity.InvoiceBean
import com.calrelor.shoppingmall.enity.BrandBean
import com.calrelor.shoppingmall.enity.CityBean
import com.calrelor.shoppingmall.enity.CouponBean
import com.calrelor.shoppingmall.enity.CustomerGoodsBean
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.KeyWordsBean
import com.calrelor.shoppingmall.enity.MyCouponBean
import com.calrelor.shoppingmall.enity.MyHistoryBean
import com.calrelor.shoppingmall.enity.PurchaseBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.SearchBean
import com.calrelor.shoppingmall.enity.CompanyConfigBean
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.LoginBean
import com.calrelor.shoppingmall.enity.MessageActionBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.enity.ProjectBean
import com.calrelor.shoppingmall.enity.VersionBean
import com.calrelor.shoppingmall.enity.WebMenuBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.calrelor.shoppingmall.mvp.model.AddressBean as MAddressBean
import com.calrelor.shoppingmall.mvp.model.BannerBean as MBannerBean
import com.calrelor.shoppingmall.mvp.model.CustomerBean as MCustomerBean
import com.calrelor.shoppingmall.mvp.model.FeeBean as MFeeBean
import com.calrelor.shoppingmall.mvp.model.GoodsBean as MGoodsBean
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean as MGoodsDetailBean
import com.calrelor.shoppingmall.mvp.model.GoodsParameterBean as MGoodsParameterBean
import com.calrelor.shoppingmall.mvp.model.InvoiceBean as MInvoiceBean
import com.calrelor.shoppingmall.mvp.model.LoginBean as MLoginBean
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean
import com.calrelor.shoppingmall.mvp.model.PurchaseDataBean as MPurchaseDataBean
import com.calrelor.shoppingmall.mvp.model.SortBean
import com.calrelor.shoppingmall.mvp.model.UserInfoBean as MUserInfoBean
import com.calrelor.shoppingmall.mvp.model.VersionBean as MVersionBean

/**
 * The server's operations (paths of stubs/server). Rx methods serve the presenters, suspend methods
 * the view models. Every answer is the envelope BaseModel; the token travels in the Authorization
 * header that RetrofitManager adds.
 */
@JvmSuppressWildcards
interface ApiService {

    // Auth / app

    @FormUrlEncoded
    @POST("auth/sms-code")
    fun getVerifyCode(@Field("mobile") mobile: String): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("auth/sms-code")
    suspend fun sendCode(@Field("mobile") mobile: String): BaseModel<Any>

    /** Keys mobile and code. */
    @POST("auth/login")
    fun login(@Body map: Map<String, Any>): Observable<BaseModel<MLoginBean>>

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun loginBySms(@Field("mobile") mobile: String, @Field("code") code: String): BaseModel<LoginBean>

    @POST("auth/logout")
    fun logout(): Observable<BaseModel<Any>>

    @POST("auth/logout")
    suspend fun signOut(): BaseModel<Any>

    @POST("auth/close-account")
    suspend fun closeAccount(): BaseModel<Any>

    /** type 1 = Android. */
    @GET("app/version")
    fun getVersion(@Query("type") type: Int): Observable<BaseModel<MVersionBean>>

    @GET("app/version?type=1")
    suspend fun checkVersion(): BaseModel<VersionBean>

    /** The start-page ad, or null data when none runs. */
    @GET("app/splash")
    suspend fun loadAction(): BaseModel<MessageActionBean>

    @GET("app/customer-service")
    fun getCustomer(): Observable<BaseModel<List<MCustomerBean>>>

    @GET("app/customer-service")
    fun getCustomerList(): Observable<BaseModel<List<MCustomerBean>>>

    @GET("app/customer-service")
    suspend fun loadCustomers(): BaseModel<List<CustomerBean>>

    /** Multipart part "file"; answers the URL the file is served at. */
    @Multipart
    @POST("file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseModel<String>

    // User / company

    @GET("user/info")
    fun getUserInfo(): Observable<BaseModel<MUserInfoBean>>

    /** A 4-digit code from the inviter. */
    @FormUrlEncoded
    @POST("user/invite-code")
    fun submitInviteCode(@Field("uid") uid: Int, @Field("code") code: String): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("user/invite-code")
    suspend fun bindInviteCode(@Field("code") code: String): BaseModel<Any>

    /** face = an uploaded file's URL. */
    @FormUrlEncoded
    @PUT("user/avatar")
    suspend fun uploadAvatar(@Field("face") face: String): BaseModel<Any>

    /** Permission menus of the user (names like "app:customizeGoods:save"). */
    @GET("user/menus")
    suspend fun loadMenus(): BaseModel<List<WebMenuBean>>

    /** Push device fields of ParmBean (deviceToken, deviceId, osName ...). */
    @POST("user/device")
    suspend fun registerDevice(@Body parm: ParmBean): BaseModel<Any>

    /** Null data for a user of no company. */
    @GET("company/config")
    suspend fun loadCompanyConfig(): BaseModel<CompanyConfigBean>

    @GET("company/projects")
    suspend fun loadProjects(): BaseModel<List<ProjectBean>>

    // Home / catalogue

    @GET("home/banners")
    fun getBanner(): Observable<BaseModel<List<MBannerBean>>>

    /** current, size; total in the envelope. */
    @GET("home/{cityId}/goods")
    fun getHomeGoodsList(@Path("cityId") cityId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<List<MGoodsBean>>>

    /** Open cities have status 1. */
    @GET("cities")
    suspend fun loadCities(): BaseModel<List<CityBean>>

    /** Three levels through categoryDtoList. */
    @GET("categories")
    fun getCategoryList(): Observable<BaseModel<List<SortBean>>>

    /** cateIds (the category and all below it), current, size. */
    @GET("goods/{cityId}/list")
    fun getGoodsList(@Path("cityId") cityId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<List<MGoodsBean>>>

    /** cityId; also records the goods in the user's browsing history. */
    @GET("goods/{spuId}")
    fun getGoodsDetail(@Path("spuId") spuId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<MGoodsDetailBean>>

    /** cityId; each node's quantity is the user's cart quantity of that sku. */
    @GET("goods/{spuId}/spec")
    fun getGoodsSpec(@Path("spuId") spuId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<MGoodsDetailBean.SpuSpecInfo>>

    @GET("goods/{spuId}/spec")
    suspend fun loadSpecInfo(@Path("spuId") spuId: Int, @Query("cityId") cityId: Int): BaseModel<GoodsDetailBean.SpuSpecInfo>

    @GET("goods/sku/{skuId}/parameter")
    fun getGoodsParameter(@Path("skuId") skuId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<MGoodsParameterBean>>

    /** cityId; freight is waived from freeAmount on. */
    @GET("goods/fee")
    fun getFee(@QueryMap map: Map<String, Any>): Observable<BaseModel<MFeeBean>>

    /** keywords, current, size. */
    @GET("goods/{cityId}/search")
    fun searchGoods(@Path("cityId") cityId: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<List<MGoodsBean>>>

    /** brandIds "3,7," or ""; sort 0 sales, -1 price up, 1 price down. */
    @GET("search")
    suspend fun search(
        @Query("cityId") cityId: Int, @Query("keywords") keywords: String, @Query("brandIds") brandIds: String,
        @Query("sort") sort: Int, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<SearchBean>

    @GET("search/hot-words")
    suspend fun loadHotWords(): BaseModel<List<String>>

    @GET("search/suggest")
    suspend fun suggest(@Query("keywords") keywords: String): BaseModel<List<KeyWordsBean>>

    /** By bar code, sku number or spu number. */
    @GET("goods/scan")
    suspend fun scanGoods(@Query("code") code: String): BaseModel<List<GoodsBean>>

    /** Brands of the goods of a category (all goods when cateId is null). */
    @GET("brands")
    suspend fun loadBrands(@Query("cateId") cateId: Int?): BaseModel<List<BrandBean>>

    // Cart

    /** Sets each sku's cart quantity (0 removes it); code 4001 when the cart is full. */
    @POST("cart/{cityId}/sync")
    fun addPurchase(@Path("cityId") cityId: Int, @Body list: List<PostPurchaseBean>): Observable<BaseModel<Any>>

    @POST("cart/{cityId}/sync")
    suspend fun syncCart(@Path("cityId") cityId: Int, @Body list: List<PurchaseItemBean>): BaseModel<Any>

    /** cityId; goods grouped per spu, off-shelf goods in invalid. */
    @GET("cart")
    fun getPurchaseList(@QueryMap map: Map<String, Any>): Observable<BaseModel<MPurchaseDataBean>>

    /** The cart grouped by the coupon that covers its goods. */
    @GET("cart/grouped")
    suspend fun loadCart(@Query("cityId") cityId: Int): BaseModel<PurchaseBean>

    /** ids = "12,15,". */
    @POST("cart/delete")
    fun deletePurchase(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("cart/delete")
    suspend fun deleteCartLines(@Field("ids") ids: String): BaseModel<Any>

    /** id, selectedStatus, quantity per line. */
    @PUT("cart/lines")
    fun editPurchaseCheckStatus(@Body list: List<PostPurchaseBean>): Observable<BaseModel<Any>>

    @PUT("cart/lines")
    suspend fun updateCartLines(@Body list: List<PurchaseItemBean>): BaseModel<Any>

    /** id = the cart line id of a custom goods. */
    @GET("custom-goods/{id}")
    suspend fun loadCustomGoods(@Path("id") id: Int): BaseModel<CustomerGoodsBean>

    /** Adds the custom goods to the cart as a type-1 line. */
    @POST("custom-goods")
    suspend fun addCustomGoods(@Query("cityId") cityId: Int, @Body bean: CustomerGoodsBean): BaseModel<Any>

    @PUT("custom-goods/{id}")
    suspend fun updateCustomGoods(@Path("id") id: Int, @Body bean: CustomerGoodsBean): BaseModel<Any>

    /** A custom goods by its sku id (as order lines carry it). */
    @GET("custom-goods/sku/{skuId}")
    suspend fun loadCustomGoodsBySku(@Path("skuId") skuId: Int): BaseModel<CustomerGoodsBean>

    // Coupons / history

    @GET("coupons/mine")
    suspend fun loadMyCoupons(): BaseModel<MyCouponBean>

    /** Answers the new coupon's number. */
    @POST("coupons/{couponId}/receive")
    suspend fun receiveCoupon(@Path("couponId") couponId: Int): BaseModel<String>

    /** Coupons to receive that cover a goods. */
    @GET("coupons")
    suspend fun loadGoodsCoupons(@Query("spuId") spuId: Int): BaseModel<List<CouponBean>>

    @GET("home/coupons")
    suspend fun loadHomeCoupons(): BaseModel<List<CouponBean>>

    @GET("coupons/{couponId}/goods")
    suspend fun loadCouponGoods(
        @Path("couponId") couponId: Int, @Query("cityId") cityId: Int, @Query("keywords") keywords: String?,
        @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<GoodsBean>>

    @GET("user/history")
    suspend fun loadHistory(@Query("current") current: Int, @Query("size") size: Int): BaseModel<List<MyHistoryBean>>

    /** ParmBean.ids = trackDto ids. */
    @POST("user/history/delete")
    suspend fun deleteHistory(@Body parm: ParmBean): BaseModel<Any>

    // Addresses (own ones and, for company users, the project sites) / invoice titles

    /** current, size. */
    @GET("addresses")
    fun getAddressList(@QueryMap map: Map<String, Any>): Observable<BaseModel<List<MAddressBean>>>

    @GET("addresses")
    suspend fun loadAddressList(@Query("current") current: Int, @Query("size") size: Int): BaseModel<List<AddressBean>>

    /** city ("杭州市") or cityCode; null data when there is no default address there. */
    @GET("addresses/default")
    fun getDefaultAddress(@QueryMap map: Map<String, Any>): Observable<BaseModel<MAddressBean>>

    @GET("addresses/default")
    suspend fun loadDefaultAddress(@Query("cityCode") cityCode: String?): BaseModel<AddressBean>

    @GET("addresses/{id}")
    fun getAddressDetail(@Path("id") id: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<MAddressBean>>

    @GET("addresses/{id}")
    suspend fun loadAddress(@Path("id") id: Int): BaseModel<AddressBean>

    @POST("addresses")
    fun addAddress(@Body bean: MAddressBean): Observable<BaseModel<Any>>

    @PUT("addresses")
    fun updateAddress(@Body bean: MAddressBean): Observable<BaseModel<Any>>

    @DELETE("addresses/{id}")
    fun deleteAddress(@Path("id") id: Int, @QueryMap map: Map<String, Any>): Observable<BaseModel<Any>>

    /** isDefault "1" or "0". */
    @POST("addresses/{id}/default")
    fun setDefaultAddress(@Path("id") id: Int, @Body map: Map<String, Any>): Observable<BaseModel<Any>>

    /** current, size. */
    @GET("invoices")
    fun getInvoiceList(@QueryMap map: Map<String, Any>): Observable<BaseModel<List<MInvoiceBean>>>

    @GET("invoices")
    suspend fun loadInvoiceList(@Query("current") current: Int, @Query("size") size: Int): BaseModel<List<InvoiceBean>>

    @POST("invoices")
    fun addInvoice(@Body bean: MInvoiceBean): Observable<BaseModel<Any>>

    @POST("invoices")
    suspend fun saveInvoice(@Body bean: InvoiceBean): BaseModel<Any>

    /** bean.id names the title. */
    @PUT("invoices")
    suspend fun editInvoice(@Body bean: InvoiceBean): BaseModel<Any>

    @DELETE("invoices/{id}")
    fun deleteInvoice(@Path("id") id: Int): Observable<BaseModel<Any>>

    @DELETE("invoices/{id}")
    suspend fun removeInvoice(@Path("id") id: Int): BaseModel<Any>
}
