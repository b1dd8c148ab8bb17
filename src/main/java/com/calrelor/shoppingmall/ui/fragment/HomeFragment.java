/*
 * Drives the home screen: a header with a banner carousel and a three-column category menu sits
 * above a two-column, paged product grid inside a pull-to-refresh layout. initViewAndData builds
 * the views and asks the presenter for banners, menu, the first goods page and customer data, and
 * the HomeView callbacks fill the shared lists and notify the adapters. The page field is state
 * shared by onRefresh, onLoadMore and getGoodsList: a refresh resets it to 1 so the next result
 * replaces the list, while load-more raises it so results are appended. Taps on items and banners
 * open other screens, and EventBus events carry menu data out and city text in.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.BannerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.mvp.presenter.HomePresenter;
import com.calrelor.shoppingmall.mvp.view.HomeView;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.SearchActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.calrelor.shoppingmall.ui.adapter.HomeBannerAdapter;
import com.calrelor.shoppingmall.ui.adapter.HomeGoodsAdapter;
import com.calrelor.shoppingmall.ui.adapter.HomeMenuAdapter;
import dialog.DialogHelper;
import com.calrelor.shoppingmall.ui.widget.GridItemDecoration;
import utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnBannerListener<BannerBean> {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_goods)
    public RecyclerView rv_goods;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.net_err_lay)
    public View net_err_lay;
    @BindView(R.id.loadingView)
    public View loadingView;
    @BindView(R.id.net_err_tv)
    public TextView net_err_tv;

    public RecyclerView menuRecyclerView;
    public Banner banner;
    public HomeMenuAdapter menuAdapter;
    public HomeGoodsAdapter goodsAdapter;
    /**
     * Backs menuAdapter and never holds more than six entries, because getMenu trims the incoming
     * list before adding it.
     */
    public List<SortBean> menuList = new ArrayList();
    /**
     * Page number of the latest goods request, starting at 1. The value 1 is what tells
     * getGoodsList to replace the list rather than append to it.
     */
    public int page = 1;
    /**
     * Backs goodsAdapter. onItemClick reads the tapped product id from it by position, so it must
     * stay in step with what the adapter shows.
     */
    public List<GoodsBean> goodsList = new ArrayList<>();
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initViewAndData() {

        // The header is inflated with no parent and then attached through addHeaderView, so it
        // scrolls as part of the goods grid instead of staying fixed above it.
        View headerView = getLayoutInflater().inflate(R.layout.head_home, null);
        menuRecyclerView = headerView.findViewById(R.id.menuRecyclerView);

        banner = (Banner) headerView.findViewById(R.id.home_banner);
        // The banner is bound to this fragment's lifecycle here, but it gets no adapter until
        // getBanner delivers data.
        banner.setIndicator(new CircleIndicator(mContext)).setIndicatorGravity(2).addBannerLifecycleObserver(this).setStartPosition(1);
        menuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        menuAdapter = new HomeMenuAdapter(menuList);
        menuRecyclerView.setAdapter(menuAdapter);

        //Grid模式
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_goods.addItemDecoration(new GridItemDecoration());
        goodsAdapter = new HomeGoodsAdapter(goodsList);
        rv_goods.setAdapter(goodsAdapter);
        goodsAdapter.addHeaderView(headerView);

        // Each result is expected back through the matching HomeView callback below: getBanner,
        // getMenu and getGoodsList.
        presenter.getBanner();
        presenter.getMenuList();
        presenter.getGoodsList(page);

        presenter.getCustomer();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Both adapters share one handler, and onItemClick tells them apart by the adapter's type.
        menuAdapter.setOnItemClickListener(this::onItemClick);
        goodsAdapter.setOnItemClickListener(this::onItemClick);
    }

    @OnClick({R.id.tv_search, R.id.refresh_btn, R.id.tv_city})
    public void onClick(View view) {
        // refresh_btn repeats the initial loads with the current page value, unlike onRefresh,
        // which first resets page to 1.
        switch (view.getId()) {
            case R.id.tv_search:
                SearchActivity.start(mContext);
                break;
            case R.id.tv_city:
                // Tapping the city only shows a fixed tip dialog; the city text itself changes
                // only in receiveEvent.
                DialogHelper.showTip(mContext,"目前只开通了杭州市","知道了");
                break;
            case R.id.refresh_btn:
                presenter.getBanner();
                presenter.getMenuList();
                presenter.getGoodsList(page);
                break;
        }
    }

    @Override
    public void getBanner(List<BannerBean> bannerList) {
        // A new adapter is set for every banner result, so each refresh rebuilds the carousel from
        // the latest list.
        banner.setAdapter(new HomeBannerAdapter(mContext, bannerList)).setOnBannerListener(this);
    }

    @Override
    public void getMenu(List<SortBean> mlist) {
        menuList.clear();
        // The header shows only the first six categories; for example, nine items show indices 0
        // to 5. The event posted below still carries the full list.
        menuList.addAll(mlist.size() > 6 ? mlist.subList(0, 6) : mlist);
        menuAdapter.notifyDataSetChanged();
        EventBusHelper.post(new BaseModel<List<SortBean>>(1003, mlist));
    }

    @Override
    public void getGoodsList(int count, List<GoodsBean> goodsBeans) {
        // page is 1 after initViewAndData or onRefresh, so that result replaces the list; any
        // later page is appended to it.
        if (page == 1) {
            goodsList.clear();
        }
        goodsList.addAll(goodsBeans);
        goodsAdapter.notifyDataSetChanged();

        smartRefreshLayout.finishRefresh();
        // count is compared with the total loaded so far. With count 25 and 20 items loaded,
        // load-more stays open; once 25 are loaded, the footer reports that no more data exists.
        if (goodsList.size() < count) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getBanner();
        // The banner and goods reload on refresh but the menu does not. page must be reset before
        // the request so that getGoodsList clears the old items.
        page = 1;
        presenter.getGoodsList(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, so the result is appended because page is no longer
        // 1.
        page = page + 1;
        presenter.getGoodsList(page);
        // Clears any earlier no-more-data state, so the footer can settle again once this page
        // arrives.
        refreshLayout.resetNoMoreData();
    }

    @Override
    public int getVisibility() {
        // Reports whether the content layout is visible; the three layout methods below switch
        // between it, the loading view and the error layout.
        return smartRefreshLayout.getVisibility();
    }

    @Override
    public void showLoadingLayout() {

        // After each of these three methods, exactly one of the loading view, the error layout and
        // the content is visible.
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout(int code, String msg) {

        // The text is the message, a full-width colon, then the code. For example, msg "timeout"
        // with code 500 gives "timeout：500".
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
    public void OnBannerClick(BannerBean data, int position) {
        // Only H5 banners with a non-empty link open a web page; taps on any other banner do
        // nothing.
        if (data.isH5()) {
            if (!TextUtils.isEmpty(data.link)) {
                WebViewActivity.start(mContext, data.link, data.title);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A menu tap starts MainActivity with 1, then posts code 1002 carrying the tapped position
        // so that a listener elsewhere can act on the chosen entry.
        if (adapter instanceof HomeMenuAdapter) {
            MainActivity.start(mContext, 1);
            EventBusHelper.post(new BaseModel<Integer>(1002, position));
        } else if (adapter instanceof HomeGoodsAdapter) {
            //商品详情
            GoodsDetailActivity.start(mContext, goodsList.get(position).id);
        }
    }

    @Override
    public void receiveEvent(BaseModel model) {
        super.receiveEvent(model);
        // super runs first so the base class still sees every event. Only code 1001 is handled
        // here, and its data is cast to String and shown as the city.
        if (model.getCode() == 1001) {
            String city = (String) model.getData();
            tv_city.setText(city);
        }
    }
}
