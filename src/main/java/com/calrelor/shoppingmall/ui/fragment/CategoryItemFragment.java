/*
 * Shows one top-level category as a list of first-level entries on the side, a dropdown grid of
 * second-level entries, and a paged list of goods. Three pieces of state drive every goods
 * request: pageIndex, currentSortId and goodsList. Menu clicks, dropdown clicks, refresh,
 * load-more and retry each set these and then call presenter.getGoodsList. The presenter answers
 * through getGoodsList, where stale answers are dropped and page 1 replaces the list. Adding to
 * the cart goes from the row button to getGoodsSpec, then to a spec dialog given this fragment as
 * its PostPurchaseView, and ends in addPurchaseSuccess updating that row's badge.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.mvp.presenter.CategoryItemPresenter;
import com.calrelor.shoppingmall.mvp.view.CategoryItemView;
import com.calrelor.shoppingmall.mvp.view.PostPurchaseView;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.shop.mall.ui.adapter.CategoryMenuAdapter;
import app.shop.mall.ui.adapter.CategoryPopMenuAdapter;
import app.shop.mall.ui.adapter.GoodsAdapter;
import dialog.DialogHelper;
import app.shop.mall.ui.widget.ItemDividerDecoration;
import app.shop.core.util.FastClickUtils;
import com.calrelor.shoppingmall.util.LoginManager;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemFragment extends BaseFragment<CategoryItemPresenter> implements CategoryItemView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshLoadMoreListener, PostPurchaseView {
    @BindView(R.id.rv_menu)
    public RecyclerView rv_menu;
    @BindView(R.id.rv_goods)
    public EmptyRecyclerView rv_goods;
    @BindView(R.id.loading_layout)
    public View loadingView;
    @BindView(R.id.tv_menuName)
    public TextView tv_menuName;
    @BindView(R.id.menu_layout)
    public View menu_layout;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.emptyView)
    public View emptyView;
    @BindView(R.id.net_err_lay)
    public View net_err_lay;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_pop_menu)
    public RecyclerView rv_pop_menu;
    @BindView(R.id.dark_layout)
    public View dark_layout;

    @BindView(R.id.net_err_tv)
    public TextView net_err_tv;

    /**
     * One shared divider instance; it is removed before every add so the goods list never holds it
     * twice.
     */
    public ItemDividerDecoration itemDecoration;

    public GoodsAdapter goodsAdapter;
    public CategoryMenuAdapter menuAdapter;
    public CategoryPopMenuAdapter popMenuAdapter;

    /**
     * Page of the next or last goods request; 1 means the reply replaces goodsList instead of
     * appending to it.
     */
    public int pageIndex = 1;
    /**
     * Matches the id of the first dropdown entry after a first-level change; replies for any other
     * id are ignored.
     */
    public int currentSortId;//当前显示的 分类（二级分类） id

    public List<GoodsBean> goodsList = new ArrayList<>();

    public List<SortBean.CategoryItemBean> menuItems = new ArrayList<>();
    /**
     * Index 0 is always a synthetic entry carrying the selected first-level id, used for
     * "everything in this entry"; the rest are that entry's second-level children.
     */
    public List<SortBean.CategoryItemBean> popMenuItems = new ArrayList<>();

    public SortBean sortBean;
    /**
     * Badge inside the goods row whose add button was tapped last; addPurchaseSuccess writes to
     * whichever row this points at.
     */
    public TextView cartCountView;
    @Override
    public void initViewAndData() {
        // The bean comes from newInstance; without it the menus stay empty and no goods are
        // requested.
        sortBean = (SortBean) getArguments().getSerializable("bean");

        rv_menu.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        itemDecoration = new ItemDividerDecoration(mContext);
        rv_goods.addItemDecoration(itemDecoration);

        menuAdapter = new CategoryMenuAdapter(menuItems);
        rv_menu.setAdapter(menuAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_pop_menu.setLayoutManager(gridLayoutManager);
        popMenuAdapter = new CategoryPopMenuAdapter(popMenuItems);
        rv_pop_menu.setAdapter(popMenuAdapter);

        if (sortBean != null) {
            // The bean must hold at least one first-level entry, since entry 0 seeds the dropdown
            // and the first request.
            menuItems.addAll(sortBean.categoryDtoList);
            menuAdapter.notifyDataSetChanged();
            popMenuItems.add(new SortBean.CategoryItemBean(sortBean.categoryDtoList.get(0).id));
            popMenuItems.addAll(sortBean.categoryDtoList.get(0).categoryDtoList);
            popMenuAdapter.notifyDataSetChanged();

            // For example, if first-level entry 0 has id 12, the synthetic entry also has id 12,
            // so the first request is getGoodsList(1, 12).
            currentSortId = popMenuItems.get(0).id;// 当前分类 默认选中二级列表的第一个
            presenter.getGoodsList(pageIndex, currentSortId);
        }

        goodsAdapter = new GoodsAdapter(goodsList, this);
        rv_goods.setAdapter(goodsAdapter);
        // The empty view shows whenever the goods adapter has no rows, including the moment
        // between clearing and the next reply.
        rv_goods.setEmptyView(emptyView);

        // All three adapters share one onItemClick, which tells them apart by adapter type.
        menuAdapter.setOnItemClickListener(this::onItemClick);
        goodsAdapter.setOnItemClickListener(this::onItemClick);
        goodsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        popMenuAdapter.setOnItemClickListener(this::onItemClick);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The dropdown closes on any focus change, gained or lost, because the focus flag is not
        // checked.
        rv_pop_menu.setOnFocusChangeListener(popMenuFocusListener);
    }

    @Override
    public CategoryItemPresenter createPresenter() {
        return new CategoryItemPresenter(this);
    }

    /**
     * The SortBean travels as a Serializable argument, so initViewAndData can read it back after
     * the fragment is recreated.
     */
    public static CategoryItemFragment newInstance(SortBean sortBean) {
        CategoryItemFragment fragment = new CategoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", sortBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categoryitem;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the reply in getGoodsList clears the list before adding.
        pageIndex = 1;
        presenter.getGoodsList(pageIndex, currentSortId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; the reply then appends because pageIndex is no longer 1.
        pageIndex++;
        presenter.getGoodsList(pageIndex, currentSortId);
    }

    @Override
    public void showLoadingLayout() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout(int code, String msg) {
        // For example, msg "timeout" and code 504 give "timeout：504".
        net_err_tv.setText(msg + "：" + code);
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessLayout() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CategoryMenuAdapter) {
            // First-level change: move the side-menu highlight, rebuild the dropdown around the
            // new entry, then restart goods from page 1 of the synthetic "all" entry.
            menuAdapter.setSelectedPosition(position);
            menuAdapter.notifyDataSetChanged();
            //刷新二级分类
            popMenuItems.clear();
            popMenuItems.add(new SortBean.CategoryItemBean(sortBean.categoryDtoList.get(position).id));
            popMenuItems.addAll(sortBean.categoryDtoList.get(position).categoryDtoList);
            popMenuAdapter.notifyDataSetChanged();
            // The highlight is set after notify, so it depends on the adapter itself redrawing if
            // it needs to show the new selection.
            popMenuAdapter.setSelectedPosition(0);

            //刷新商品列表
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
            smartRefreshLayout.setVisibility(View.GONE);
            // Clears a no-more-data state left by the previous entry, so load-more works again.
            smartRefreshLayout.resetNoMoreData();
            pageIndex = 1;
            currentSortId = popMenuItems.get(0).id;
            presenter.getGoodsList(pageIndex, currentSortId);

            tv_menuName.setText("全部");
            iv_arrow.setImageResource(R.mipmap.icon_arrod_down);
            // 添加分割线
            rv_goods.removeItemDecoration(itemDecoration);
            rv_goods.addItemDecoration(itemDecoration);
        } else if (adapter instanceof GoodsAdapter) {
            // Goods rows open the detail screen for that row's id.
            GoodsDetailActivity.start(mContext, goodsList.get(position).id);
        } else if (adapter instanceof CategoryPopMenuAdapter) {
            // Rapid repeat taps on the dropdown return here, leaving the dropdown open because the
            // hiding at the end is skipped.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            popMenuAdapter.setSelectedPosition(position);
            popMenuAdapter.notifyDataSetChanged();
            // 刷新商品列表
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
            smartRefreshLayout.setVisibility(View.GONE);
            
            // sortPosition sets the label, id and page and sends the request.
            SortBean.CategoryItemBean categoryItemBean = popMenuItems.get(position);
            sortPosition(categoryItemBean);
            //切换 菜单箭头朝下
            iv_arrow.setImageResource(R.mipmap.icon_arrod_down);
            // Position 0 is the synthetic "all" entry, which shows dividers; specific second-level
            // entries show none.
            if (position == 0){
                // 添加分割线
                rv_goods.removeItemDecoration(itemDecoration);
                rv_goods.addItemDecoration(itemDecoration);
            }else {
                // 隐藏分割线
                rv_goods.removeItemDecoration(itemDecoration);
            }
        }
        // Reached by every branch except the fast-click return, so any menu or goods click closes
        // the dropdown and its dark overlay.
        rv_pop_menu.setVisibility(View.GONE);
        dark_layout.setVisibility(View.GONE);
    }
    @Override
    public void sortPosition(SortBean.CategoryItemBean categoryItemBean) {
        // Also the callback the CategoryItemView interface exposes, so a caller outside the
        // dropdown can switch the goods filter the same way.
        tv_menuName.setText(categoryItemBean.categoryName);
        currentSortId = categoryItemBean.id;
        pageIndex = 1;
        presenter.getGoodsList(pageIndex, currentSortId);
        // Called after the request is sent; it only clears the no-more-data flag so load-more
        // works for the new id.
        smartRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.addCartBtn:
                // Not logged in: stop here, so no spec request is made and cartCountView keeps its
                // previous row.
                if (!LoginManager.getInstance().checkLogin(mContext, false)) {
                    return;
                }
                // Searched inside the tapped view, so the badge found is the one in this row, or
                // null if the button has no such child.
                cartCountView = view.findViewById(R.id.tv_cartCount);
                // The presenter answers through getGoodsSpec below, which opens the spec dialog.
                presenter.getGoodsSpec(goodsList.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void postGoods(GoodsBean goods) {
        // Wraps one goods item in a single-entry list, taking quantity0, stock0 and skuId as the
        // chosen quantity, stock and SKU.
        List<PostPurchaseBean> postPurchaseBeanList = new ArrayList<>();
        PostPurchaseBean postGoodsBean = new PostPurchaseBean();
        postGoodsBean.quantity = goods.quantity0;
        postGoodsBean.spuId = goods.id;
        postGoodsBean.stock = goods.stock0;
        postGoodsBean.skuId = goods.skuId;
        postPurchaseBeanList.add(postGoodsBean);
        presenter.addPurchase(postPurchaseBeanList);
    }

    @Override
    public void addPurchase(List<PostPurchaseBean> list) {
        presenter.addPurchase(list);
    }

    @Override
    public void addPurchaseSuccess(List<PostPurchaseBean> list) {
        ToastUtils.show("已同步至采购单");
        if (cartCountView != null && list != null) {
            // The badge counts entries with a positive quantity, not units; quantities 2, 0 and 1
            // give 2, and a count of 0 hides the badge.
            int count = 0;
            for (PostPurchaseBean b : list) {
                if (b.quantity > 0) {
                    count++;
                }
            }
            cartCountView.setText(count + "");
            cartCountView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void getGoodsList(List<GoodsBean> list, int total, int spuId) {
        // Drops replies for an id that is no longer current, such as a slow reply for the old
        // entry arriving after the user switched.
        if (spuId != currentSortId) {
            return;
        }
        if (pageIndex == 1) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        // For example, with total 25, a list of 20 leaves load-more open, and reaching 25 marks it
        // as having no more data.
        if (goodsList.size() < total) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getGoodsSpec(GoodsBean goodsBean, GoodsDetailBean.SpuSpecInfo specInfo) {
        // Passing this fragment lets the dialog report the chosen spec back through postGoods or
        // addPurchase.
        DialogHelper.showSpecDialog(mContext, goodsBean, specInfo.specHigh, specInfo.spuSpecTree, this);
    }

    @Override
    public int getVisibility() {
        // Shows whether the goods area is displayed; the show*Layout methods and menu clicks
        // toggle it.
        return smartRefreshLayout.getVisibility();
    }

    @OnClick({R.id.menu_layout,R.id.retry,R.id.smartRefreshLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // Retry restarts at page 1 for the current id, so the reply replaces whatever was
                // listed.
                pageIndex = 1;
                presenter.getGoodsList(pageIndex, currentSortId);
                break;
            case R.id.menu_layout:
                // The menu header toggles the dropdown, its dark overlay and the arrow together.
                if (rv_pop_menu.getVisibility()== View.VISIBLE){
                    iv_arrow.setImageResource(R.mipmap.icon_arrod_down);
                    dark_layout.setVisibility(View.GONE);
                    rv_pop_menu.setVisibility(View.GONE);
                }else {
                    iv_arrow.setImageResource(R.mipmap.icon_arrod_up);
                    dark_layout.setVisibility(View.VISIBLE);
                    rv_pop_menu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.smartRefreshLayout:
                // Tapping the goods area closes the dropdown without changing the filter.
                iv_arrow.setImageResource(R.mipmap.icon_arrod_down);
                dark_layout.setVisibility(View.GONE);
                rv_pop_menu.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
    public View.OnFocusChangeListener popMenuFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focus) {
                rv_pop_menu.setVisibility(View.GONE);
                dark_layout.setVisibility(View.GONE);
        }
    };
}
