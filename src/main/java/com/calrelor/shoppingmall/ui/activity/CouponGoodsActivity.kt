/*
 * Lists the goods one coupon can be used on, with paging and search, and lets the user add them to
 * the cart. Every search, retry, refresh and load-more calls loadGoodsList with pageNo, couponId
 * and the search text. The goodsList observer replaces the list when pageNo is 1 and appends
 * otherwise. Tapping a row's add button stores that item and requests its spec info; the specInfo
 * observer then opens the spec selector with this activity as CartCallback. onPurchase calls
 * addToCart, and the result observer shows a toast and sets the saved badge count.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityCouponGoodsBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.ui.adapter.HomeGoodsAdapter
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView

import utils.KeyboardUtils
import utils.ToastUtils
import utils.ViewUtils

import callback.CartCallback

import viewmodel.CouponGoodsViewModel

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import unnamed.onThrottleClick
import unnamed.withLogin

import dialog.DialogHelper

class CouponGoodsActivity :
    BaseVMActivity<CouponGoodsViewModel, ActivityCouponGoodsBinding>(ActivityCouponGoodsBinding::inflate),
    OnItemClickListener, OnRefreshLoadMoreListener, OnItemChildClickListener, CartCallback,
    TextView.OnEditorActionListener {

    /**
     * Taken from the tapped row before spec info is requested; updateCartBadge writes to it and
     * does nothing while it is null.
     */
    private var cartCountView: TextView? = null
    /**
     * Item whose add button was tapped last. The specInfo observer force-unwraps it, so it must be
     * set before loadSpecInfo runs, as onItemChildClick does.
     */
    private var selectedGoods: GoodsBean? = null

    /**
     * Badge and count from onPurchase are held here until the result observer applies them after
     * addToCart.
     */
    private var badgeView: BadgeView? = null
    private var badgeCount = 0
    /**
     * Read from the intent only on first use; a missing "id" extra gives 0.
     */
    private val couponId by lazy { intent.getIntExtra("id", 0) }

    /**
     * Page to request next; 1 makes the next goodsList result replace the rows, and any higher
     * value appends them.
     */
    private var pageNo = 1

    /**
     * Caps the label and hides it when empty: 1200 shows "999+", 999 shows "999", and 0 hides the
     * view.
     */
    override fun updateCartBadge(num: Int) {
        cartCountView?.apply {
            text = if (num > 999) "999+" else "$num"
            visibility = if (num == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Built with the activity, so its listeners point at this screen before any data arrives.
     */
    private val goodsAdapter =

        HomeGoodsAdapter<GoodsBean>().apply {
            setOnItemClickListener(this@CouponGoodsActivity)
            setOnItemChildClickListener(this@CouponGoodsActivity)
        }

    override fun initVM() {
        vm.goodsList.observe(this) {
            it?.let {
                // pageNo is read when the result arrives, not when it was requested, so a later
                // request that changes pageNo decides whether this result replaces or appends.
                if (pageNo == 1) {
                    goodsAdapter.setList(it)
                } else {
                    goodsAdapter.addData(it)
                }
            }
        }
        // Fires after addToCart; the toast says the goods were synced to the cart, then the count
        // saved in onPurchase is applied.
        vm.result.observe(this) {
            ToastUtils.showShort("已同步至购物车")
            badgeView?.setCount(badgeCount)
        }
        vm.specInfo.observe(this) {
            it?.apply {
                // This activity is passed as the CartCallback, so a confirmed choice comes back
                // through onPurchase.
                DialogHelper.showSpecSelector(
                    mContext,
                    selectedGoods!!,
                    specHigh,
                    spuSpecTree,
                    this@CouponGoodsActivity
                )
            }
        }
    }

    override fun initViewAndData() {
        ViewUtils.adjustForStatusBar(mContext, v.topBar)
        // The coupon title from the intent goes inside a coloured font span, which legacy HTML
        // mode renders as styled text.
        v.tvTip.text = HtmlCompat.fromHtml(
            "以下商品可使用<font color= '#fc1f1f'>${intent.getStringExtra("title")}</font>优惠券",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        v.recyclerView.adapter = goodsAdapter

        v.recyclerView.setEmptyView(v.emptyView)
        v.refreshLayout.setOnRefreshLoadMoreListener(this)
        v.etSearch.setOnEditorActionListener(this)
        // Retry starts again from page 1 with the current search text.
        v.stateView.setOnRetryClickListener {
            pageNo = 1
            vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())

        }
        // The search button and the keyboard search action both reload from page 1, hide the
        // keyboard and drop focus from the field.
        v.tvSearch.onThrottleClick {
            pageNo = 1
            vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())
            KeyboardUtils.hideKeyboard(this, v.etSearch)
            v.etSearch.clearFocus()
        }
        v.ivBack.onThrottleClick {
            onBackPressed()
        }
        // The first load uses page 1 and whatever the search field holds at startup.
        vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())
        // Rows are matched by id and count as changed only when quantity0 or skuNum differs.
        goodsAdapter.setDiffCallback(GoodsDiffCallback())
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())
    }

    /**
     * The page is raised before the request: after the first load this asks for page 2, and the
     * result is appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
         * activity.
         */
        fun start(context: Context, title: String, id: Int) {
            val starter =
                Intent(context, CouponGoodsActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("id", id)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                }
            context.startActivity(starter)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data list directly.
        GoodsDetailActivity.LAUNCHER.start(mContext, goodsAdapter.data[position].id)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Only the add button is handled; clicks on any other child view are ignored.
        if (view.id == R.id.iv_add) {
            withLogin {
                cartCountView = view.findViewById(R.id.tv_cart_count)
                selectedGoods = goodsAdapter.data[position]
                vm.loadSpecInfo(goodsAdapter.data[position])
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    /**
     * Reached from the spec selector with the chosen items. The badge is updated only after the
     * cart call reports back, not here.
     */
    override fun onPurchase(list: MutableList<PurchaseItemBean>, badge: BadgeView?, num: Int) {
        withLogin {
            badgeView = badge
            badgeCount = num
            vm.addToCart(list)
        }
    }


    override fun receiveEvent(msg: BaseModel<Any>?) {
        super.receiveEvent(msg)
        // A null msg matches neither code and is ignored.
        when (msg?.code) {
            // Redraws every row without changing any data.
            1007 -> {
                goodsAdapter.notifyDataSetChanged()
            }
            1003 -> {
                val goods = msg.data as GoodsBean
                // Nothing is updated if no listed item has the event's id.
                goodsAdapter.data.firstOrNull {
                    it.id == goods.id
                }?.apply {
                    // For specHigh 1 or 2, the incoming quantity0 goes into skuNum. For any other
                    // value, such as 0, it replaces quantity0 itself.
                    if (specHigh == 2 || specHigh == 1) {
                        skuNum = goods.quantity0
                    } else {
                        //与SKU上的库存信息同步一下
                        quantity0 = goods.quantity0
                    }
                    // A non-null payload lets the adapter rebind just part of this row.
                    goodsAdapter.notifyItemChanged(goodsAdapter.data.indexOf(this), 0)
                }
            }
        }
    }

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1
            vm.loadGoodsList(pageNo, couponId, v.etSearch.text.toString())
            KeyboardUtils.hideKeyboard(this, v.etSearch)
            v.etSearch.clearFocus()
        }
        // Returning false leaves the action unconsumed, so the view's default handling can still
        // run.
        return false
    }
}
