package app.common.core.net

import com.calrelor.shoppingmall.base.BaseModel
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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import com.calrelor.shoppingmall.mvp.model.CustomerBean as MCustomerBean
import com.calrelor.shoppingmall.mvp.model.LoginBean as MLoginBean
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
}
