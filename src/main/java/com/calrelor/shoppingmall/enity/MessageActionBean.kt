/*
 * Holds one message's display fields plus an action that turns openType and openData into a screen
 * launch for a given Context. actionIntent branches on openType, then matches page keywords inside
 * the raw openData string. For detail pages it reads ids from openBean, which parses the same
 * openData JSON with Gson. Pages tied to the user's account are started inside runAfterLogin,
 * while home, category and goods pages launch directly.
 */
package com.calrelor.shoppingmall.enity

import android.content.Context
import com.google.gson.Gson
import com.calrelor.shoppingmall.base.BaseBean
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity
import com.calrelor.shoppingmall.ui.activity.BillActivity
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity
import com.calrelor.shoppingmall.ui.activity.MainActivity
import com.calrelor.shoppingmall.ui.activity.MyCouponActivity
import com.calrelor.shoppingmall.ui.activity.MyOrderActivity
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity
import com.calrelor.shoppingmall.ui.activity.ReceiptActivity
import com.calrelor.shoppingmall.ui.activity.WebViewActivity
import utils.UserManager
import org.json.JSONObject
import unnamed.runAfterLogin

data class MessageActionBean(
    var button: String? = null,
    var content: String? = null,
    var img: String? = null,
    var openData: String? = null,
    var openType: Int? = null,
    var title: String? = null,
    var extList: MutableList<CustomerBean>? = null,
    var inboxId: Int? = null,
    var unreadNum: Int? = null
) : BaseBean() {


    private fun getDataNo(s: String): String? {
        val json = JSONObject(openData?.replace("\"", ""))
        val data = json.get("data") as JSONObject?
        return data?.get(s) as String?
    }
    // openType 1 opens openData as a web page, 2 opens the in-app page named in openData
    fun actionIntent(mContext: Context) {
        // Any openType other than 1 or 2, including null, launches nothing.
        when(openType){
            1->{
                openData?.let { WebViewActivity.start(mContext, it,title) }
            }
            2->{
                openData?.let {
                    // Keywords are matched with contains in this order and the first hit wins; a
                    // string matching none of them launches nothing.
                    if (it.contains("home_page")) {
                        // MainActivity gets 0 for the home keyword and 1 for the category keyword.
                        MainActivity.start(mContext, 0)
                    } else if (it.contains("category_page")) {
                        MainActivity.start(mContext, 1)
                    } else if (it.contains("coupon_page")) {
                        mContext.runAfterLogin{
                            MyCouponActivity.launcher.start(
                                mContext, 0
                            )
                        }
                    } else if (it.contains("goods_detail")) {
                        // If the parsed openData has no data.spuNo, nothing is launched.
                        openBean?.data?.spuNo?.let {spuNo->
                            GoodsDetailActivity.LAUNCHER.start(mContext, spuNo.toInt())
                        }
                    } else if (it.contains("order_detail")) {
                        mContext.runAfterLogin {
                            // orderNo may be null when the JSON lacks it; it is passed through as
                            // is.
                            OrderDetailActivity.start(mContext, openBean?.data?.orderNo)
                        }
                    } else if (it.contains("order_return_detail")) {
                        mContext.runAfterLogin {
                            AfterSaleDetailActivity.start(mContext, openBean?.data?.afterSaleNo)
                        }
                    } else if (it.contains("bill_detail")) {
                        mContext.runAfterLogin { BillActivity.start(mContext) }
                    } else if (it.contains("sign_manager_wait")) {
                        mContext.runAfterLogin {
                            // Company users go to ReceiptActivity with 1; everyone else goes to
                            // MyOrderActivity with a status label.
                            if (UserManager.instance.getUser().isCompanyUser()) {
                                ReceiptActivity.start(mContext,1)
                            }else{
                                MyOrderActivity.start(mContext, "待收货")
                            }
                        }
                    } else if (it.contains("demand_detail")) {
                       mContext.runAfterLogin {
                           // A missing audit flag is treated as false.
                           DemandDetailActivity.start(mContext, openBean?.data?.demandNo,openBean?.data?.audit?:false)
                       }
                    }
                }
            }
        }
    }

    /**
     * Parsed anew from openData on every read, so each openBean use in a branch parses the JSON
     * again; a null openData gives a null bean.
     */
    private val openBean:OpenDataBean?
        get() = Gson().fromJson(openData,OpenDataBean::class.java)
}
