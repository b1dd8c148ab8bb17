/*
 * Runs the product search screen: it shows saved history and hot words until a query is typed,
 * asks the view model for keyword suggestions while typing, then runs paged goods searches with an
 * optional brand filter and a price sort. User actions call methods on vm, and the results come
 * back through the LiveData observers set up in initVM to the handle* methods, which fill the
 * adapters and switch which layouts are visible. pageIndex, categoryName and sortMode are sent
 * with every search, and handleSearchResult reads pageIndex again to decide whether to replace or
 * append results. Adding to cart flows through vm, a spec dialog and onPurchase, and quantities
 * are synced back through EventBus events. The search history is kept in historyAdapter and saved
 * to UserManager only in onDestroy.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import cache.UserManager
import callback.CartCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivitySearchBinding
import com.calrelor.shoppingmall.enity.CompanyConfigBean
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsDetailBean
import com.calrelor.shoppingmall.enity.KeyWordsBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.SearchBean
import com.calrelor.shoppingmall.enity.WebMenuBean
import com.calrelor.shoppingmall.ui.adapter.CategoryPopBrandAdapter
import com.calrelor.shoppingmall.ui.adapter.GoodsAdapter
import com.calrelor.shoppingmall.ui.adapter.SearchFlowAdapter
import com.calrelor.shoppingmall.ui.adapter.SuggestSearchAdapter
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView
import dialog.DialogHelper
import helper.FloatDragHelper
import helper.SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.hide
import unnamed.runWithContext
import unnamed.show
import utils.EventBusHelper
import utils.KeyboardUtils
import cache.LocationCache
import utils.ToastUtils
import utils.ViewUtils
import viewmodel.SearchViewModel
import java.util.ArrayList

/**
 * The activity itself is the click listener for every adapter, so onItemClick tells the lists
 * apart by comparing the adapter instance.
 */
class SearchActivity : BaseVMActivity<SearchViewModel, ActivitySearchBinding>(ActivitySearchBinding::inflate),
    TextView.OnEditorActionListener, OnRefreshLoadMoreListener, OnItemClickListener, OnItemChildClickListener,
    View.OnClickListener, CartCallback, View.OnFocusChangeListener {
    private val binding get() = v
    /**
     * Count received in onPurchase; it is written to cartBadge only after vm.result arrives in
     * handleCartSynced.
     */
    private var cartCount = 0
    /**
     * Badge inside the goods row whose add button was tapped last; updateCartBadge writes to this
     * view.
     */
    private var cartCountView: TextView? = null
    /**
     * Set before vm.addToCart; handleSpecInfo dereferences it with !!, so a spec result must
     * follow a tap on a goods row.
     */
    private var selectedGoods: GoodsBean? = null
    private var cartBadge: BadgeView? = null
    /**
     * afterTextChanged sets this back to true after every non-blank change, so a false value skips
     * only one suggestion request.
     */
    private var autoSearchEnabled = true // 为true时输入变化会请求搜索建议，点击关键词填入时置为false
    /**
     * Page 1 means a fresh query: handleSearchResult replaces the list on page 1 and appends on
     * any later page, and every path that changes the criteria resets it to 1.
     */
    private var pageIndex = 1
    private val historyAdapter = SearchFlowAdapter()
    private val hotWordAdapter = SearchFlowAdapter()
    private val suggestAdapter = SuggestSearchAdapter()
    private val goodsAdapter = GoodsAdapter(this).apply {
        setOnItemClickListener(this@SearchActivity)
        setOnItemChildClickListener(this@SearchActivity)
    }
    private val brandAdapter: CategoryPopBrandAdapter = CategoryPopBrandAdapter().apply {
        setOnItemClickListener(this@SearchActivity)
    }
    /**
     * Comma-separated brand ids with a trailing comma, e.g. selecting brands 3 and 7 gives "3,7,";
     * blank means no brand filter, which updateFilterState shows as the default tab.
     */
    private var categoryName = ""
    /**
     * The price tab cycles it 0 → -1 → 1 → 0; -1 shows the up icon and 1 the down icon.
     */
    private var sortMode = 0 // 价格排序方式，0为默认
    /**
     * Assigned in initFloatView, which initViewAndData calls.
     */
    private lateinit var floatDragView: FloatDragHelper


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            // NEW_TASK lets callers pass a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initVM() {
        vm.searchResult.observe(this) { handleSearchResult(it) }
        vm.config.observe(this) { handleCompanyConfig(it) }
        vm.menuList.observe(this) { handleMenuList(it) }
        vm.hotWords.observe(this) { handleHotWords(it) }
        vm.suggestions.observe(this) { handleSuggestions(it) }
        vm.result.observe(this) { handleCartSynced(it) }
        vm.specs.observe(this) { handleSpecInfo(it) }
    }

    /**
     * Starting state: results are hidden, the history and hot-word area is shown, and suggestions
     * are hidden until text is typed.
     */
    override fun initViewAndData() {
        ViewUtils.setStatusBarPadding(this, binding.titleBar)
        binding.refreshLayout.hide()
        binding.statusLayout.show()
        binding.suggestLayout.hide()
        binding.goodsList.apply {
            setEmptyView(binding.emptyTip)
            adapter = goodsAdapter
        }
        binding.brandList.apply {
            addItemDecoration(SpaceItemDecoration())
            adapter = brandAdapter
        }
        binding.historyList.apply {
            layoutManager = FlexboxLayoutManager(mContext)
            historyAdapter.setList(UserManager.getHistory())
            historyAdapter.setOnItemClickListener(this@SearchActivity)
            adapter = historyAdapter
        }
        binding.hotWordsList.apply {
            layoutManager = FlexboxLayoutManager(mContext)
            hotWordAdapter.setOnItemClickListener(this@SearchActivity)
            adapter = hotWordAdapter
        }
        binding.suggestLayout.apply {
            suggestAdapter.setOnItemClickListener(this@SearchActivity)
            adapter = suggestAdapter
        }

        binding.searchInput.apply {
            requestFocus()
            KeyboardUtils.showSoftInput(mContext, this)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Clearing the box returns to the history view. For example, tapping a hot word
                // sets the flag to false, so setText lands here, skips vm.suggest, and turns the
                // flag back on for the next keystroke.
                override fun afterTextChanged(text: Editable?) {
                    if (text.isNullOrBlank()) {
                        binding.refreshLayout.hide()
                        binding.statusLayout.show()
                        binding.suggestLayout.hide()
                    } else {
                        if (isAutoSearchEnabled()) {
                            binding.suggestLayout.show()
                            vm.suggest(text.toString())
                        }
                        setAutoSearchEnabled(true)
                    }
                }
            })
        }
        binding.searchInput.setOnEditorActionListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.errorView.setOnRetryClickListener { handleRetry(it) }
        vm.loadInitData()
        // Diffing matches goods by id and rebinds only when the cart quantities differ, as defined
        // in GoodsDiffCallback.
        goodsAdapter.setDiffCallback(GoodsDiffCallback())
        // History headers are shown only when saved history loaded above is non-empty.
        if (historyAdapter.data.isEmpty()) {
            binding.historyTitle.hide()
            binding.clearHistory.hide()
            binding.historyList.hide()
        } else {
            binding.historyTitle.show()
            binding.clearHistory.show()
            binding.historyList.show()
        }
        binding.customGoodsTip.hide()
        // The custom goods tip stays hidden unless handleCompanyConfig and then handleMenuList
        // turn it on.
        if (LocationCache.getInstance().isLogin()) vm.loadCompanyConfig() // 登录状态才判断是否需要自定义商品
        initFloatView()
    }

    private fun initFloatView() {
        val floatView = ImageView(mContext).apply { setImageResource(R.drawable.icon_float_purchase) }
        floatDragView = FloatDragHelper(floatView)
        // The draggable icon sits over the goods list, and tapping it opens PurchaseActivity.
        floatDragView.attach(binding.contentLayout, binding.goodsList) { PurchaseActivity.launch(mContext) }
    }

    /**
     * Keeps the same text, brands and sort, so handleSearchResult appends the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
    }

    override fun onClick(view: View?) {
        val id = view?.id ?: return
        when (id) {
            R.id.defaultTab ->                 //默认Tab
                updateFilterState()

            // If the filter content is already open, updateFilterState closes it; otherwise the
            // panel opens with the arrow marked selected.
            R.id.brandTab ->                // 品牌Tab
            {
                binding.filterPanel.hide()
                if (binding.filterContent.visibility == View.VISIBLE) {
                    updateFilterState()
                } else {
                    binding.filterArrow.isSelected = true
                    binding.filterPanel.show()
                    binding.filterContent.show()
                }
            }

            R.id.closeTipBtn ->                //关闭提示
                binding.guideLayout.hide()

            // Changing the sort closes the filter and searches again from page 1.
            R.id.priceTab ->                //价格升降序
            {
                when (sortMode) {
                    0 -> {
                        sortMode = -1
                        binding.sortIcon.setImageResource(R.drawable.icon_price_up)
                    }

                    -1 -> {
                        sortMode = 1
                        binding.sortIcon.setImageResource(R.drawable.icon_price_down)
                    }

                    1 -> {
                        sortMode = 0
                        binding.sortIcon.setImageResource(R.drawable.icon_price_sort)
                    }
                }
                updateFilterState()
                pageIndex = 1
                vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
            }

            // Clears every brand selection and the filter string, then searches from page 1.
            R.id.btnReset ->                // 重置
            {
                for (brand in brandAdapter.data) brand.isSelect = false
                brandAdapter.notifyDataSetChanged()
                categoryName = ""
                updateFilterState()
                pageIndex = 1
                vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
            }

            // Rebuilds the filter from the selected brands only; with no selection categoryName
            // stays blank and the default tab is shown.
            R.id.btnConfirm ->                // 确定选择
            {
                categoryName = ""
                for (brand in brandAdapter.data) {
                    if (brand.isSelect) {
                        categoryName += brand.id.toString() + ","
                    }
                }
                updateFilterState()
                pageIndex = 1
                vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
            }

            R.id.customGoodsTip ->                // 自定义添加商品
                EditGoodsActivity.start(mContext, goodsName = binding.searchInput.text.toString())

            // Only the in-memory list is cleared; the empty list is persisted in onDestroy, and
            // the history headers stay visible.
            R.id.clearHistory ->                // 清空历史记录
                historyAdapter.setList(ArrayList())

            R.id.back ->                // 返回
                onBackPressed()
        }
    }

    override fun onDestroy() {
        // The single place history is written back, covering both new queries and the clear
        // button.
        UserManager.saveHistory(historyAdapter.data)
        super.onDestroy()
    }

    /**
     * Remembers the row's badge view and goods before calling vm, so the later spec dialog and
     * badge update target this row.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.addToCart) {
            runWithContext {
                cartCountView = view.findViewById(R.id.quantity_badge)
                setSelectedGoods(goodsAdapter.data[position])
                vm.addToCart(goodsAdapter.data[position])
            }
        }
    }

    /**
     * Suggestion, hot-word and history taps turn off auto-suggest before setText, put the cursor
     * at the end and run a full search.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            suggestAdapter -> {
                setAutoSearchEnabled(false)
                binding.searchInput.setText(suggestAdapter.data[position].keyWords)
                // keyWords may be null, in which case the cursor is left where setText put it.
                suggestAdapter.data[position].keyWords?.let { binding.searchInput.setSelection(it.length) }
                search()
            }

            hotWordAdapter -> {
                setAutoSearchEnabled(false)
                binding.searchInput.setText(hotWordAdapter.data[position])
                binding.searchInput.setSelection(hotWordAdapter.data[position].length)
                search()
            }

            historyAdapter -> {
                setAutoSearchEnabled(false)
                binding.searchInput.setText(historyAdapter.data[position])
                binding.searchInput.setSelection(historyAdapter.data[position].length)
                search()
            }

            goodsAdapter -> GoodsDetailActivity.start(this, goodsAdapter.data[position].id)
            brandAdapter -> {
                // Toggling only marks the brand; the filter is applied when the confirm button is
                // pressed.
                brandAdapter.data[position].isSelect = !brandAdapter.data[position].isSelect
                brandAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
    }

    override fun receiveEvent(model: BaseModel<Any>?) {
        super.receiveEvent(model)
        // Event 1003 carries a GoodsBean whose quantity0 is copied into the matching row: goods
        // with specHigh 1 or 2 store it in skuNum, others in quantity0.
        if (model?.code == 1003) {
            val goods  = model.data as GoodsBean
            // Goods that are not in the current result list are ignored.
            val find = goodsAdapter.data.firstOrNull { it.id == goods.id } ?: return
            //添加购物车数量同步
            if (find.specHigh != 2 && find.specHigh != 1) {
                find.quantity0 = goods.quantity0
            } else {
                find.skuNum = goods.quantity0
            }
            // The payload 0 asks the adapter for a partial rebind of that row.
            goodsAdapter.notifyItemChanged(goodsAdapter.data.indexOf(find), 0)
        }
    }

    override fun isRegisterEventBus() = true

    override fun onPurchase(itemList: MutableList<PurchaseItemBean>, view: BadgeView?, count: Int) {
        runWithContext {
            setCartBadge(view)
            cartCount = count
            vm.submitPurchase(itemList)
        }
    }

    override fun updateCartBadge(count: Int) {
        cartCountView?.let { view ->
            val displayText = if (count > 999) "999+" else count.toString()
            view.text = displayText
            view.visibility = if (count == 0) View.GONE else View.VISIBLE
        }
    }

    override fun onEditorAction(textView: TextView?, action: Int, p2: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            search()
        }
        // Returning false lets the default editor action handling still run.
        return false
    }

    /**
     * Resets the brand filter and page, then searches even with blank text.
     */
    private fun search() {
        categoryName = ""
        updateFilterState()
        pageIndex = 1
        vm.needShowLoadingView = true
        binding.statusLayout.hide()
        binding.suggestLayout.hide()
        vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
        // A blank query is not stored in history, and the keyboard and focus are left as they are.
        if (binding.searchInput.text.toString().isBlank()) return
        // Adding at index 0 and then distinct() keeps the first occurrence, so a repeated query
        // moves to the front: history [a, b] plus b becomes [b, a]. The list is then capped at 10
        // entries.
        historyAdapter.addData(0, binding.searchInput.text.toString())
        val list = historyAdapter.data.distinct()
        if (list.size > 10) historyAdapter.setList(list.subList(0, 10)) else historyAdapter.setList(list)
        binding.historyTitle.show()
        binding.clearHistory.show()
        binding.historyList.show()
        binding.guideLayout.hide()
        KeyboardUtils.hideSoftInput(this, binding.searchInput)
        binding.searchInput.clearFocus()
    }

    /**
     * Closes the filter panel and marks the default or brand tab from whether categoryName is
     * blank.
     */
    private fun updateFilterState() {
        val isDefault = categoryName.isBlank()
        binding.filterArrow.isSelected = false
        binding.filterPanel.hide()
        binding.filterContent.hide()
        binding.defaultTab.isSelected = isDefault
        binding.filterArrow.setImageResource(if (isDefault) R.drawable.filter_down_close else R.drawable.filter_down)
        binding.brandTab.isSelected = !isDefault
    }

    private class GoodsDiffCallback : DiffUtil.ItemCallback<GoodsBean>() {
        override fun areItemsTheSame(oldItem: GoodsBean, newItem: GoodsBean) = oldItem.id == newItem.id
        /**
         * Only the two cart quantities are compared, so changes to other fields of a goods item do
         * not trigger a rebind.
         */
        override fun areContentsTheSame(oldItem: GoodsBean, newItem: GoodsBean) : Boolean{
            return oldItem.quantity0 ==newItem.quantity0 && oldItem.skuNum == newItem.skuNum
        }
    }

    override fun onFocusChange(view: View?, has: Boolean) {
        // Suggestions are visible only while the view reporting focus has it.
        binding.suggestLayout.visibility = if (has) View.VISIBLE else View.GONE
    }


    fun getSelectedGoods(): GoodsBean? {
        return this.selectedGoods
    }

    fun setSelectedGoods(goods: GoodsBean?) {
        this.selectedGoods = goods
    }


    fun isAutoSearchEnabled(): Boolean {
        return this.autoSearchEnabled
    }

    fun setAutoSearchEnabled(enabled: Boolean) {
        this.autoSearchEnabled = enabled
    }

    fun setCartBadge(view: BadgeView?) {
        this.cartBadge = view
    }


    /**
     * 商品搜索结果
     */
    private fun handleSearchResult(bean: SearchBean?) {
        bean?.let {
            // The empty-list message is set only when the custom-goods tip is visible.
            binding.emptyTip.text =
                if (binding.customGoodsTip.visibility == View.VISIBLE) "没有相关结果，尝试“自定义添加“" else ""
            bean.spuCityAllDtos?.let {
                if (pageIndex == 1) goodsAdapter.setList(bean.spuCityAllDtos) else goodsAdapter.addData(bean.spuCityAllDtos as MutableList<GoodsBean>)
            }
            if (!bean.brandDtos.isNullOrEmpty()) {
                // Brands in the new result that are listed in categoryName are marked selected
                // again, e.g. "3,7," re-marks ids 3 and 7.
                if (!categoryName.isBlank()) {
                    for (brandBean in bean.brandDtos!!) {
                        categoryName.split(",").forEach { brand ->
                            if (brandBean.id.toString() == brand) brandBean.isSelect = true
                        }
                    }
                }
                brandAdapter.setList(bean.brandDtos)
            }
        }

        // The guide appears once: it needs the stored flag, a visible custom tip and a non-empty
        // result, and the flag is then cleared.
        if (UserManager.hasCustomTip() && binding.customGoodsTip.visibility == View.VISIBLE && goodsAdapter.data.isNotEmpty()) {
            binding.guideLayout.show()
            UserManager.clearCustomTip()// 展示了就清空
        }
        binding.statusLayout.hide()
        binding.suggestLayout.hide()
        binding.resultCountLayout.visibility = if (goodsAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        // The float icon's visibility is updated only for first-page results, following whether
        // any goods came back.
        if (pageIndex == 1) {
            floatDragView.setVisibility(if (goodsAdapter.data.isEmpty()) View.GONE else View.VISIBLE)
        }
    }

    /**
     * 是否自定义
     */
    private fun handleCompanyConfig(bean: CompanyConfigBean?) {
        bean?.let {
            // The tip is hidden and the flag reset first; the menu list is loaded only when
            // customGoodsRequired is true, and handleMenuList decides again.
            binding.customGoodsTip.hide()
            UserManager.setCustomTip(false)
            if (bean.customGoodsRequired == true) {
                vm.loadMenuList()
            }
        }
    }

    /**
     * 获取自定义菜单列表
     */
    private fun handleMenuList(list: List<WebMenuBean?>?) {
        list?.let {
            // The tip shows only if some menu entry has exactly this name.
            val isCustom = list.any { item -> item?.name == "app:customizeGoods:save" }
            UserManager.setCustomTip(isCustom)
            binding.customGoodsTip.visibility = if (isCustom) View.VISIBLE else View.GONE
        }
    }

    /**
     * 拿热搜索词
     */
    private fun handleHotWords(list: List<String?>?) {
        // The hot-word section is hidden when the list is null or empty.
        if (list.isNullOrEmpty()) {
            binding.hotWordsTitle.hide()
            binding.hotWordsList.hide()
        } else {
            binding.hotWordsTitle.show()
            binding.hotWordsList.show()
            hotWordAdapter.setList(list)
        }
    }

    private fun handleSuggestions(list: List<KeyWordsBean?>?) {
        // A null list keeps the previous suggestions; visibility follows whatever the adapter
        // holds.
        list?.let { suggestAdapter.setList(list) }
        binding.suggestLayout.visibility = if (suggestAdapter.data.isEmpty()) View.GONE else View.VISIBLE
    }


    /**
     * 批量添加到购物车结果
     */
    private fun handleCartSynced(it: Any?) {
        // After the batch is saved, this posts event 1002 and applies the count kept from
        // onPurchase to the badge kept there.
        ToastUtils.showToast("已同步至购物车")
        EventBusHelper.post(BaseModel<Any>(1002))
        cartBadge?.setCount(cartCount)
    }


    /**
     * 拿到单个商品规格详情，打开规格选择弹框
     */
    private fun handleSpecInfo(info: GoodsDetailBean.SpuSpecInfo?) {
        info?.let {
            // The activity is passed as the CartCallback, so the dialog's confirmation comes back
            // through onPurchase.
            DialogHelper.showSpec(mContext, getSelectedGoods()!!, info.specHigh, info.spuSpecTree, this)
        }
    }

    /**
     * 重试加载
     */
    private fun handleRetry(it: View?) {
        // Retrying always restarts from page 1 with the current text, filter and sort.
        binding.refreshLayout.hide()
        pageIndex = 1
        vm.search(pageIndex, binding.searchInput.text.toString(), categoryName, sortMode)
    }
}
