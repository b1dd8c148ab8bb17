/*
 * Shows one goods item in three ViewPager2 pages. getGoodsDetail builds them once
 * GoodsDetailPresenter has loaded the item using the "id" extra. The presenter switches between
 * the loading, error and content views through the show methods. Customer service uses the shared
 * CustomerServiceHelper.customerList, which is fetched once through getCustomer and reused after
 * that. The add and buy buttons require login and then only post events 1005 and 1007 for the
 * pages to act on.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.presenter.GoodsDetailPresenter;
import com.calrelor.shoppingmall.mvp.view.GoodsDetailView;
import com.calrelor.shoppingmall.ui.fragment.GoodsDetailFragment;
import com.calrelor.shoppingmall.ui.fragment.GoodsParameterFragment;
import com.calrelor.shoppingmall.ui.fragment.GoodsUrlFragment;
import com.calrelor.shoppingmall.util.CustomerServiceHelper;
import com.calrelor.shoppingmall.util.LoginManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import utils.EventBusHelper;

/**
 * The goods page: goods, parameters and link pages under tabs. Its add and buy buttons post the
 * events 1005 and 1007 that the goods page acts on.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView {
    /**
     * Both names point to the same Launcher, so callers that use either name reach the same
     * starters.
     */
    public static final Launcher Companion = new Launcher();
    public static final Launcher LAUNCHER = Companion;
    /**
     * Tab labels by page index; the array's length is also the page count.
     */
    private static final String[] TITLES = {"商品", "参数", "详情"};

    public View contentView;
    public TabLayout tabLayout;
    public View net_err_lay;
    public View loadingView;
    public ViewPager2 viewPager2;
    public TextView net_err_tv;

    public static void start(Context context, int id) {
        start(context, id, null);
    }

    /** Order and bill lines pass their spuNo too; the goods is found by its id. */
    public static void start(Context context, int id, String spuNo) {
        Intent intent = new Intent(context, GoodsDetailActivity.class).putExtra("id", id);
        // A context that is not an activity has no task to start into, so NEW_TASK is added; an
        // activity starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void initViewAndData() {
        // A missing extra loads id 0.
        presenter.initData(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void getGoodsDetail(GoodsDetailBean data) {
        // Each delivered detail gets a new adapter, and its pages are built from that data.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 and 1 get the whole bean, and every other position, here only 2,
                // gets the summary page URL.
                if (position == 0) return GoodsDetailFragment.newInstance(data);
                if (position == 1) return GoodsParameterFragment.newInstance(data);
                return GoodsUrlFragment.newInstance(data.spuDto.summaryUrl);
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        // TabLayoutMediator.attach needs the pager to have an adapter already, so this must come
        // after setAdapter; each tab is named from TITLES by its position.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(TITLES[position])).attach();
    }

    @Override
    public void getCustomer(List<CustomerBean> data) {
        // Kept in a static field so later taps, on this screen or another, skip the fetch.
        CustomerServiceHelper.customerList = data;
        CustomerServiceHelper.getInstance().openCustomerService(this);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.fail_btn) {
            // The retry button reloads with the same id.
            presenter.initData(getIntent().getIntExtra("id", 0));
        } else if (id == R.id.tv_purchase) {
            PurchaseActivity.Companion.start(this);
        } else if (id == R.id.tv_customer) {
            // Fetches the list only the first time; getCustomer then opens customer service once
            // the list arrives.
            if (CustomerServiceHelper.customerList == null) {
                presenter.getCustomer();
            } else {
                CustomerServiceHelper.getInstance().openCustomerService(this);
            }
        } else if (LoginManager.getInstance().checkLogin(this, false)) {
            EventBusHelper.post(new BaseModel<>(id == R.id.tv_add ? 1005 : 1007));
        }
    }

    @Override
    public void showLoadingLayout() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessLayout() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorLayout(int errorCode, String msg) {
        // For example, msg 超时 and code 500 show 超时：500.
        net_err_tv.setText(msg + "：" + errorCode);
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public int getVisibility() {
        // Reports the content view's visibility, one of the View constants.
        return contentView.getVisibility();
    }

    /** The starter forms the callers use, including the Kotlin-style default-argument bridges. */
    public static final class Launcher {
        public void start(Context context, int id) {
            GoodsDetailActivity.start(context, id, null);
        }

        public void start(Context context, int id, String spuNo) {
            GoodsDetailActivity.start(context, id, spuNo);
        }

        /**
         * mask and marker are ignored; spuNo is always passed on as given.
         */
        public static void start(Launcher launcher, Context context, int id, String spuNo, int mask, Object marker) {
            GoodsDetailActivity.start(context, id, spuNo);
        }

        /**
         * Forwards every argument to the start above, whatever mask holds.
         */
        public static void start$default(Launcher launcher, Context context, int id, String spuNo, int mask, Object marker) {
            start(launcher, context, id, spuNo, mask, marker);
        }
    }
}
