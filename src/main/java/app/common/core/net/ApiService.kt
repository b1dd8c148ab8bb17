package app.common.core.net

import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.enity.AddressBean
import com.calrelor.shoppingmall.enity.AfterSaleBean
import com.calrelor.shoppingmall.enity.AfterSaleDetailBean
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean
import com.calrelor.shoppingmall.enity.AllocationBean
import com.calrelor.shoppingmall.enity.ApplyAfterSaleBean
import com.calrelor.shoppingmall.enity.ApplyUserBean
import com.calrelor.shoppingmall.enity.BankTransferBean
import com.calrelor.shoppingmall.enity.BillAccountBean
import com.calrelor.shoppingmall.enity.BillDataBean
import com.calrelor.shoppingmall.enity.BillDetailBean
import com.calrelor.shoppingmall.enity.BillOrderBean
import com.calrelor.shoppingmall.enity.BillRecordBean
import com.calrelor.shoppingmall.enity.BillRefundBean
import com.calrelor.shoppingmall.enity.CityBean
import com.calrelor.shoppingmall.enity.CompanyConfigBean
import com.calrelor.shoppingmall.enity.ConfirmOrderBean
import com.calrelor.shoppingmall.enity.ConfirmOrderResultBean
import com.calrelor.shoppingmall.enity.CouponInfoBean
import com.calrelor.shoppingmall.enity.CreateAfterSaleBean
import com.calrelor.shoppingmall.enity.CreatePayBean
import com.calrelor.shoppingmall.enity.CustomerBean
import com.calrelor.shoppingmall.enity.CustomerGoodsBean
import com.calrelor.shoppingmall.enity.DemandBean
import com.calrelor.shoppingmall.enity.DictionaryBean
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.InvoiceBean
import com.calrelor.shoppingmall.enity.KeyWordsBean
import com.calrelor.shoppingmall.enity.LoginBean
import com.calrelor.shoppingmall.enity.LogisticsBean
import com.calrelor.shoppingmall.enity.MessageSetBean
import com.calrelor.shoppingmall.enity.MyCouponBean
import com.calrelor.shoppingmall.enity.MyHistoryBean
import com.calrelor.shoppingmall.enity.OrderBean
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean
import com.calrelor.shoppingmall.enity.ParmBean
import com.calrelor.shoppingmall.enity.PayBean
import com.calrelor.shoppingmall.enity.PayResult
import com.calrelor.shoppingmall.enity.PhotoOrderBean
import com.calrelor.shoppingmall.enity.PurchaseAllocationBean
import com.calrelor.shoppingmall.enity.PurchaseBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.ReceiptBean
import com.calrelor.shoppingmall.enity.RefundReasonBean
import com.calrelor.shoppingmall.enity.SearchBean
import com.calrelor.shoppingmall.enity.StatisticsBean
import com.calrelor.shoppingmall.enity.TotalAmountBean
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
import com.calrelor.shoppingmall.mvp.model.ConfirmOrderBean as MConfirmOrderBean
import com.calrelor.shoppingmall.mvp.model.CreatePayBean as MCreatePayBean
import com.calrelor.shoppingmall.mvp.model.CustomerBean as MCustomerBean
import com.calrelor.shoppingmall.mvp.model.FeeBean as MFeeBean
import com.calrelor.shoppingmall.mvp.model.GoodsBean as MGoodsBean
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean as MGoodsDetailBean
import com.calrelor.shoppingmall.mvp.model.GoodsParameterBean as MGoodsParameterBean
import com.calrelor.shoppingmall.mvp.model.InvoiceBean as MInvoiceBean
import com.calrelor.shoppingmall.mvp.model.LoginBean as MLoginBean
import com.calrelor.shoppingmall.mvp.model.OrderBean as MOrderBean
import com.calrelor.shoppingmall.mvp.model.PayBean as MPayBean
import com.calrelor.shoppingmall.mvp.model.PayResult as MPayResult
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean as MPhotoOrderBean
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

    /** type 1 = Android. */
    @GET("app/version")
    fun getVersion(@Query("type") type: Int): Observable<BaseModel<MVersionBean>>

    @GET("app/version?type=1")
    suspend fun checkVersion(): BaseModel<VersionBean>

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

    /** Null data for a user of no company. */
    @GET("company/config")
    suspend fun loadCompanyConfig(): BaseModel<CompanyConfigBean>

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

    // Orders

    /** ParmBean cityId, goodsDetail, autoSelect, couponNos, urgentId; invoiceType 1 prices at the special-invoice price. */
    @POST("orders/preview")
    suspend fun previewOrder(@Body parm: ParmBean, @Query("invoiceType") invoiceType: Int): BaseModel<CouponInfoBean>

    /** ParmBean goodsDetail, urgentId; fails with 1316001, 1316002 or 1316004 when urgent delivery is impossible. */
    @POST("orders/urgent-check")
    suspend fun checkUrgent(@Body parm: ParmBean): BaseModel<Any>

    /** Answers the order number. */
    @POST("orders")
    fun submitOrder(@Body bean: MConfirmOrderBean): Observable<BaseModel<String>>

    @POST("orders")
    suspend fun createOrder(@Body bean: ConfirmOrderBean): BaseModel<String>

    /** Company users: an order paid by prePayChannel (createType 0), or a material demand (createType 1). */
    @POST("orders/submit")
    suspend fun submitCompanyOrder(@Body bean: ConfirmOrderBean): BaseModel<ConfirmOrderResultBean>

    /** orderStatus (0 = all; 2 to confirm, 3 to pay, 4 to ship, 5 shipped, 6 done, 11 cancelled, 20 in approval), current, size. */
    @GET("orders")
    fun getOrderList(@QueryMap map: Map<String, Any>): Observable<BaseModel<List<MOrderBean>>>

    @GET("orders/{orderNo}")
    fun getOrderDetail(@Path("orderNo") orderNo: String): Observable<BaseModel<MOrderBean>>

    /** A status-2 order comes priced with the coupons "a,b," (auto-chosen when none are given) in canUseCoupons. */
    @GET("orders/{orderNo}")
    suspend fun loadOrderDetail(
        @Path("orderNo") orderNo: String, @Query("couponNos") couponNos: String?, @Query("autoSelect") autoSelect: Boolean?
    ): BaseModel<OrderBean>

    @GET("orders/{orderNo}/pay-info")
    suspend fun loadPayInfo(@Path("orderNo") orderNo: String): BaseModel<OrderBean>

    /** Keys orderId, couponNos. */
    @POST("orders/confirm")
    fun confirmOrder(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("orders/confirm")
    suspend fun confirmQuotedOrder(@Field("orderId") orderId: Int, @Field("couponNos") couponNos: String?): BaseModel<Any>

    /** Keys orderId, cancelReason. */
    @POST("orders/cancel")
    fun cancelOrder(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("orders/cancel")
    suspend fun cancelOrderById(@Field("orderId") orderId: Int, @Field("cancelReason") cancelReason: String): BaseModel<Any>

    /** A paid order not yet shipped. */
    @FormUrlEncoded
    @POST("orders/cancel-apply")
    suspend fun applyCancelOrder(@Field("orderId") orderId: Int, @Field("cancelReason") cancelReason: String): BaseModel<Any>

    /** Keys orderId, remark. */
    @POST("orders/remark")
    fun updateRemark(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("orders/remark")
    suspend fun saveOrderRemark(@Field("orderId") orderId: Int, @Field("remark") remark: String): BaseModel<Any>

    /** Keys orderId, addressId. */
    @POST("orders/address")
    fun updateAddress(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    @FormUrlEncoded
    @POST("orders/address")
    suspend fun changeOrderAddress(@Field("orderId") orderId: Int, @Field("addressId") addressId: Int): BaseModel<Any>

    /** Keys orderId, invoiceId, invoiceRecordId (optional). */
    @POST("orders/invoice")
    fun updateInvoice(@Body map: Map<String, Any>): Observable<BaseModel<Any>>

    /** invoiceType 0 normal, 1 special, 2 none (a type change alone re-prices an unpaid order). */
    @FormUrlEncoded
    @POST("orders/invoice")
    suspend fun changeOrderInvoice(
        @Field("orderId") orderId: Int, @Field("invoiceId") invoiceId: Int?, @Field("invoiceRecordId") invoiceRecordId: Long?,
        @Field("invoiceType") invoiceType: Int?
    ): BaseModel<Any>

    /** Puts the order's goods (still on sale) into the cart. */
    @FormUrlEncoded
    @POST("orders/buy-again")
    suspend fun buyAgain(@Field("orderNo") orderNo: String): BaseModel<Any>

    /** Orders made from a photo order or a purchase order. */
    @GET("orders/linked")
    suspend fun loadLinkedOrders(
        @Query("phoneOrderNo") phoneOrderNo: String?, @Query("purchaseNo") purchaseNo: String?,
        @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<OrderBean>>

    @GET("orders/{orderNo}/logistics")
    suspend fun loadLogistics(@Path("orderNo") orderNo: String): BaseModel<List<LogisticsBean>>

    /** Lines with deliveryNum and surplusNum. */
    @GET("orders/{orderNo}/deliveries")
    suspend fun loadDeliveries(@Path("orderNo") orderNo: String): BaseModel<List<OrderItemDtoListBean>>

    // Payment: online payments stay unpaid until the provider reports them

    /** payType 13 Alipay, 24 WeChat; amount must be the amount due. */
    @POST("pay/create")
    fun createPay(@Body bean: MCreatePayBean): Observable<BaseModel<MPayBean>>

    @POST("pay/create")
    suspend fun createOnlinePay(@Body bean: CreatePayBean): BaseModel<PayBean>

    /** payType 35 period credit, 46 credit on delivery; paymentAccountId = the usable account chosen. */
    @POST("pay/credit")
    suspend fun createCreditPay(@Body bean: CreatePayBean): BaseModel<Any>

    /** orderNo, payType. */
    @GET("pay/result")
    fun getPayResult(@QueryMap map: Map<String, Any>): Observable<BaseModel<MPayResult>>

    @GET("pay/result")
    suspend fun queryPayResult(@Query("orderNo") orderNo: String, @Query("payType") payType: Int): BaseModel<PayResult>

    /** The platform's bank account and the amount due of a bill (or of an order). */
    @GET("pay/bank-transfer")
    suspend fun loadBankTransfer(@Query("billNo") billNo: String?, @Query("orderNo") orderNo: String?): BaseModel<BankTransferBean>

    @FormUrlEncoded
    @POST("pay/transfer-voucher")
    suspend fun uploadTransferVoucher(@Field("orderNo") orderNo: String, @Field("voucher") voucherUrl: String): BaseModel<Any>

    // After-sales

    @GET("after-sales/apply-info")
    suspend fun loadApplyInfo(@Query("orderNo") orderNo: String): BaseModel<ApplyAfterSaleBean>

    @GET("after-sales/goods")
    suspend fun loadAfterSaleGoods(@Query("orderNo") orderNo: String): BaseModel<AfterSaleGoodsBean>

    /** type 1 not shipped, 2 refund only, 3 return and refund. */
    @GET("after-sales/reasons")
    suspend fun loadRefundReasons(@Query("type") type: Int): BaseModel<List<RefundReasonBean>>

    @POST("after-sales")
    suspend fun createAfterSale(@Body bean: CreateAfterSaleBean): BaseModel<Any>

    @GET("after-sales")
    suspend fun loadAfterSaleList(
        @Query("orderNo") orderNo: String?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<AfterSaleBean>>

    @GET("after-sales/{afterSaleNo}")
    suspend fun loadAfterSaleDetail(@Path("afterSaleNo") afterSaleNo: String): BaseModel<AfterSaleDetailBean>

    /** type 1 logistics number (20 chars at most), 2 return note (100 at most). */
    @FormUrlEncoded
    @POST("after-sales/{afterSaleNo}/return-info")
    suspend fun addReturnInfo(
        @Path("afterSaleNo") afterSaleNo: String, @Field("type") type: Int, @Field("content") content: String
    ): BaseModel<Any>

    // Messages

    @GET("messages/categories")
    suspend fun loadMessageCategories(): BaseModel<List<MessageSetBean>>

    @POST("messages/read-all")
    suspend fun markAllRead(): BaseModel<Any>

    @GET("messages/unread-count")
    suspend fun loadUnreadCount(): BaseModel<Int>

    @GET("messages/settings")
    suspend fun loadMessageSettings(): BaseModel<List<MessageSetBean>>

    /** ParmBean.detailList: msgCategory and onOff per category. */
    @PUT("messages/settings")
    suspend fun saveMessageSettings(@Body parm: ParmBean): BaseModel<Any>

    // Company credit and bills

    @GET("bills/account")
    suspend fun loadBillAccount(): BaseModel<BillAccountBean>

    /** businessType 1 on delivery, 2 period; status 0 unsettled, 1 partly, 2 settled. */
    @GET("bills")
    suspend fun loadBills(
        @Query("businessType") businessType: Int?, @Query("status") status: Int?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<BillDataBean>

    /** Projects, each with the credit accounts (contracts) as children. */
    @GET("bills/filters")
    suspend fun loadBillFilters(): BaseModel<List<DictionaryBean>>

    @GET("bills/detail")
    suspend fun loadBillDetail(@Query("orderNo") orderNo: String?, @Query("receivableNo") receivableNo: String?): BaseModel<BillDetailBean>

    /** year like "2024年"; categoryId = businessType. */
    @GET("bills/history")
    suspend fun loadHistoryBills(
        @Query("year") year: String, @Query("projectId") projectId: Int?, @Query("categoryId") categoryId: Int?,
        @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<BillOrderBean>>

    @GET("bills/credit-summary")
    suspend fun loadCreditSummary(): BaseModel<TotalAmountBean>

    /** type 1 payments, 2 refunds. */
    @GET("bills/credit-records")
    suspend fun loadCreditRecords(
        @Query("projectId") projectId: Int?, @Query("type") type: Int?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<BillOrderBean>>

    @GET("bills/unrecorded")
    suspend fun loadUnrecorded(@Query("projectId") projectId: Int?, @Query("contractId") contractId: Int?): BaseModel<List<BillOrderBean>>

    @GET("bills/{billNo}/receivables")
    suspend fun loadBillReceivables(
        @Path("billNo") billNo: String, @Query("projectId") projectId: Int?, @Query("contractId") contractId: Int?
    ): BaseModel<BillRecordBean>

    @GET("bills/{billNo}/refunds")
    suspend fun loadBillRefunds(@Path("billNo") billNo: String): BaseModel<BillRefundBean>

    // Approvals (sourceType 8 photo order, 9 receipt, 10 material demand)

    @FormUrlEncoded
    @POST("approvals/agree")
    suspend fun agreeApproval(@Field("sourceType") sourceType: Int, @Field("sourceNo") sourceNo: String, @Field("remark") remark: String?): BaseModel<Any>

    @FormUrlEncoded
    @POST("approvals/refuse")
    suspend fun refuseApproval(@Field("sourceType") sourceType: Int, @Field("sourceNo") sourceNo: String, @Field("remark") remark: String?): BaseModel<Any>

    @FormUrlEncoded
    @POST("approvals/revoke")
    suspend fun revokeApproval(@Field("sourceType") sourceType: Int, @Field("sourceNo") sourceNo: String, @Field("remark") remark: String?): BaseModel<Any>

    // Material demands, purchase and transfer orders

    @GET("demands")
    suspend fun loadDemands(@Query("status") status: Int?, @Query("current") current: Int, @Query("size") size: Int): BaseModel<List<DemandBean>>

    @GET("demands/{demandNo}")
    suspend fun loadDemand(@Path("demandNo") demandNo: String): BaseModel<DemandBean>

    @DELETE("demands/{demandNo}")
    suspend fun deleteDemand(@Path("demandNo") demandNo: String): BaseModel<Any>

    @FormUrlEncoded
    @POST("demands/{demandNo}/cancel")
    suspend fun cancelDemand(@Path("demandNo") demandNo: String, @Field("cancelRemark") cancelRemark: String): BaseModel<Any>

    @POST("demands/{demandNo}/to-cart")
    suspend fun demandToCart(@Path("demandNo") demandNo: String): BaseModel<Any>

    /** ParmBean items (num, skuNo, type) for a purchase order; autoGenerate also makes the transfer order for the rest. */
    @POST("demands/{demandNo}/purchase")
    suspend fun submitDemandPurchase(@Path("demandNo") demandNo: String, @Body parm: ParmBean): BaseModel<Any>

    /** ParmBean demandNo, itemList (skuId, quantity, type), buyerRemark, carNumber, consigneeName; autoGenerate also makes the purchase order for the rest. */
    @POST("transfers")
    suspend fun createTransfer(@Body parm: ParmBean): BaseModel<Any>

    /** status "" (all), "0,1", "2" or "3". */
    @GET("transfers")
    suspend fun loadTransfers(
        @Query("status") status: String?, @Query("demandNo") demandNo: String?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<AllocationBean>>

    @GET("transfers/{no}")
    suspend fun loadTransfer(@Path("no") transferNo: String): BaseModel<AllocationBean>

    @FormUrlEncoded
    @POST("transfers/{no}/close")
    suspend fun closeTransfer(@Path("no") transferNo: String, @Field("cancelRemark") cancelRemark: String): BaseModel<Any>

    @POST("transfers/{no}/submit")
    suspend fun submitTransfer(@Path("no") transferNo: String): BaseModel<Any>

    @POST("transfers/{no}/complete")
    suspend fun completeTransfer(@Path("no") transferNo: String): BaseModel<Any>

    /** status -1 all, else 0 to handle ... 4 closed. */
    @GET("purchase-orders")
    suspend fun loadPurchaseOrders(
        @Query("status") status: Int, @Query("demandNo") demandNo: String?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<PurchaseAllocationBean>>

    @FormUrlEncoded
    @POST("purchase-orders/{no}/close")
    suspend fun closePurchaseOrder(@Path("no") purchaseNo: String, @Field("cancelRemark") cancelRemark: String): BaseModel<Any>

    // Receipts

    /** status "1" to sign, "3" in approval, "6" refused, "7,8" signed; null = all. */
    @GET("receipts")
    suspend fun loadReceipts(@Query("status") status: String?, @Query("current") current: Int, @Query("size") size: Int): BaseModel<List<ReceiptBean>>

    @GET("receipts/detail")
    suspend fun loadReceipt(@Query("receiptNo") receiptNo: String?, @Query("omsNo") omsNo: String?): BaseModel<ReceiptBean>

    /** Signs (status 1) or modifies (7, 8); ParmBean receiveNo and signImageList when isNeedMsg. */
    @POST("receipts/{receiptNo}/sign")
    suspend fun signReceipt(@Path("receiptNo") receiptNo: String, @Body parm: ParmBean): BaseModel<Any>

    /** A refused receipt goes to approval again. */
    @POST("receipts/{receiptNo}/resubmit")
    suspend fun resubmitReceipt(@Path("receiptNo") receiptNo: String): BaseModel<Any>

    // Photo orders

    /** imgs = Base64 file contents. */
    @POST("photo-orders")
    fun submitPhotoOrder(@Body bean: MPhotoOrderBean): Observable<BaseModel<Any>>

    /** current, size. */
    @GET("photo-orders")
    fun getPhotoList(@QueryMap map: Map<String, Any>): Observable<BaseModel<List<MPhotoOrderBean>>>

    /** status null (all), 0 to handle, 1 handling, 2 done, 3 closed, 4 accepted, 5 in approval. */
    @GET("photo-orders")
    suspend fun loadPhotoOrders(@Query("status") status: Int?, @Query("current") current: Int, @Query("size") size: Int): BaseModel<List<PhotoOrderBean>>

    @GET("photo-orders/{id}")
    fun getPhotoDetail(@Path("id") id: Int): Observable<BaseModel<MPhotoOrderBean>>

    /** With orderList, the orders made from it. */
    @GET("photo-orders/{id}")
    suspend fun loadPhotoOrder(@Path("id") id: Int): BaseModel<PhotoOrderBean>

    // Applicants, statistics

    @GET("applicants")
    suspend fun loadApplicants(): BaseModel<List<ApplyUserBean>>

    @FormUrlEncoded
    @POST("applicants")
    suspend fun addApplicant(@Field("applicantName") name: String, @Field("applicantMobile") mobile: String): BaseModel<Any>

    @FormUrlEncoded
    @PUT("applicants/{id}")
    suspend fun updateApplicant(@Path("id") id: Int, @Field("applicantName") name: String, @Field("applicantMobile") mobile: String): BaseModel<Any>

    @DELETE("applicants/{id}")
    suspend fun deleteApplicant(@Path("id") id: Int): BaseModel<Any>

    /** type 1 ordered, 2 signed, 3 transferred goods; dates "yyyy-MM-dd". */
    @GET("statistics")
    suspend fun loadStatistics(
        @Query("type") type: Int, @Query("projectId") projectId: Int?, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<StatisticsBean>>

    /** kind "status": business types with the settlement states; "business" / "receivable": projects with those types. */
    @GET("bills/filters")
    suspend fun loadBillDictionary(@Query("kind") kind: String): BaseModel<List<DictionaryBean>>
}
