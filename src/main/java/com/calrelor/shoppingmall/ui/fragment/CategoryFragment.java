/*
 * Shows the top-level categories as tabs over a ViewPager2 with one CategoryItemFragment page per
 * category. initViewAndData must run before any data arrives, because it attaches the adapter and
 * both listeners. The tab listener moves the pager, and the page callback selects the matching
 * tab, so the two stay in step. Category data comes through getCategoryList, either from the
 * presenter or from a 1003 event. It rebuilds tabs and pages together, so tab i always matches
 * page i.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.mvp.presenter.CateGoryPresenter;
import com.calrelor.shoppingmall.mvp.view.CategoryView;
import com.calrelor.shoppingmall.ui.activity.SearchActivity;

import app.shop.mall.ui.adapter.CategoryPagerAdapter;
import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment<CateGoryPresenter> implements CategoryView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.tv_city)
    public TextView tv_city;

    /**
     * Backing list handed to pagerAdapter; getCategoryList only clears and refills it, never
     * reassigns it, so the adapter's notification covers the new pages.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public CategoryPagerAdapter pagerAdapter;

    /**
     * Set only by a 1003 event; while it stays empty, every onResume asks the presenter for the
     * categories again.
     */
    public List<SortBean> categoryList = new ArrayList();

    @Override
    public void initViewAndData() {
        pagerAdapter = new CategoryPagerAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Pager-to-tab direction of the sync; after a swipe, selecting the tab calls onTabSelected,
     * which sets the pager to the page it is already on.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tabLayout.getTabAt(position).select();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public CateGoryPresenter createPresenter() {
        return new CateGoryPresenter(this);
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void getCategoryList(List<SortBean> list) {
        // Tabs and pages are cleared together so their indexes stay aligned; an empty list leaves
        // no tabs and no pages.
        tabLayout.removeAllTabs();
        fragments.clear();
        if (list.size() > 0) {
            // A limit equal to the page count keeps every category page alive, so loaded goods
            // survive tab switches; it is skipped for an empty list because ViewPager2 rejects a
            // limit of 0.
            viewPager.setOffscreenPageLimit(list.size());
        }
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).categoryName));
            fragments.add(CategoryItemFragment.newInstance(list.get(i)));
        }
        // The adapter is told only after every tab and page is added, so it sees the full rebuilt
        // list at once.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (categoryList.size() == 0) {
            presenter.getCategoryList();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(BaseModel model) {
        super.receiveEvent(model);
        switch (model.getCode()) {
            // city name
            case 1001:
                String city = (String) model.getData();
                tv_city.setText(city);
                break;
            // tab index to select
            case 1002:
                // The payload must be an Integer, since the cast unboxes it, and it must be a
                // valid tab index.
                int index = (int) model.getData();
                tabLayout.getTabAt(index).select();
                break;
            // category list
            case 1003:
                // Keeping the list here also stops onResume from requesting the categories again.
                categoryList = (List<SortBean>) model.getData();
                getCategoryList(categoryList);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.search_lay, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_lay:
                SearchActivity.start(mContext);
                break;
            case R.id.tv_city:
                // Fixed tip dialog; tapping the city label opens this notice and changes no city
                // state.
                DialogHelper.showTipDialog(mContext, "目前只开通了杭州市", "知道了");
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab-to-pager direction of the sync; reselecting the current tab goes to onTabReselected
        // and does nothing.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
