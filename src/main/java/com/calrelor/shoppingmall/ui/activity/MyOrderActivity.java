/*
 * Lists orders in a pager of eight status pages with matching tabs. The title table and the status
 * table run in parallel, so tab i shows TITLES[i] and loads orders with STATUS[i]. Both start
 * forms resolve to a tab index, which is read once when the pager is built.
 */
package com.calrelor.shoppingmall.ui.activity;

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
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.ui.fragment.OrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;

/**
 * My orders: one OrderFragment per status tab. Started on a tab by its index or by its title.
 */
public class MyOrderActivity extends BaseActivity<BasePresenter> {
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消", "待确认", "审批中"};
    /** The order status each tab lists; 0 lists all. */
    private static final int[] STATUS = {0, 3, 4, 5, 6, 11, 2, 20};

    public View contentView;
    public TextView tv_title;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public static void start(Context context, int tab) {
        // NEW_TASK is always added, so the call works from any context.
        context.startActivity(new Intent(context, MyOrderActivity.class).putExtra("tab", tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void start(Context context, String title) {
        // An unknown title gives indexOf -1, which max turns into tab 0; e.g. "待收货" gives 3, which
        // loads status 5.
        start(context, Math.max(0, Arrays.asList(TITLES).indexOf(title)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewAndData() {
        tv_title.setText("我的订单");
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return OrderFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TITLES[position])).attach();
        // Runs after the mediator attaches so the tab strip follows, and false skips the scroll
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0), false);
    }

    public void onClick(View v) {
        // Any view wired to this handler closes the screen.
        finish();
    }
}
