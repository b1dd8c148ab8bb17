/*
 * Shows the user's coupons in two tabs, usable and unusable, each backed by a CouponFragment
 * inside a ViewPager. Coupon data loads on every resume and on retry. Each emission rebuilds the
 * tab strip with count titles and installs a new pager adapter, returning to the page the user was
 * on. Tab and page listeners keep the strip and the pager in step, and the starting tab comes from
 * the "tab" intent extra.
 */
package com.calrelor.shoppingmall.ui.activity;

import adapter.DemandPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.CouponBean;
import com.calrelor.shoppingmall.enity.MyCouponBean;

import com.calrelor.shoppingmall.databinding.ActivityMyCouponBinding;

import fragment.CouponFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.MyCouponViewModel;

public final class MyCouponActivity extends BaseVMActivity<MyCouponViewModel, ActivityMyCouponBinding> {

    public static final Launcher launcher = new Launcher(null);

    public static final void showCouponTabs(MyCouponActivity myCouponActivity, MyCouponBean myCouponBean) {
        Intrinsics.checkNotNullParameter(myCouponActivity, "this$0");
        ViewPager currentPager = myCouponActivity.getV().viewPager;
        // Before the first adapter is set, the starting page comes from the intent extra. On later
        // reloads it is the page currently showing, so a refresh on resume does not jump back to
        // the start tab.
        int currentPage = currentPager.getAdapter() == null ? myCouponActivity.getIntent().getIntExtra("tab", 0) : currentPager.getCurrentItem();
        // Tabs are cleared even when the bean is null. In that case the strip stays empty while
        // the pager keeps its previous adapter.
        myCouponActivity.getV().tabLayout.removeAllTabs();
        if (myCouponBean != null) {
            TabLayout tabLayout = myCouponActivity.getV().tabLayout;
            TabLayout.Tab tab = myCouponActivity.getV().tabLayout.newTab();
            List<CouponBean> canuse = myCouponBean.getCanuse();
            int canuseCount;
            // A null or empty list both count as 0.
            if (canuse == null || canuse.isEmpty()) {
                canuseCount = 0;
            } else {
                List<CouponBean> canuseList = myCouponBean.getCanuse();
                Intrinsics.checkNotNull(canuseList);
                canuseCount = canuseList.size();
            }
            // The title carries the count. For example, three usable coupons give "未使用(3)", and a
            // null unusable list gives "不可用(0)".
            String canuseTitle = String.format("未使用(%d)", Arrays.copyOf(new Object[]{Integer.valueOf(canuseCount)}, 1));
            Intrinsics.checkNotNullExpressionValue(canuseTitle, "format(format, *args)");
            tabLayout.addTab(tab.setText(canuseTitle));
            TabLayout tabLayout2 = myCouponActivity.getV().tabLayout;
            TabLayout.Tab tab2 = myCouponActivity.getV().tabLayout.newTab();
            List<CouponBean> notcan = myCouponBean.getNotcan();
            int notcanCount;
            if (notcan == null || notcan.isEmpty()) {
                notcanCount = 0;
            } else {
                List<CouponBean> notcanList = myCouponBean.getNotcan();
                Intrinsics.checkNotNull(notcanList);
                notcanCount = notcanList.size();
            }
            String notcanTitle = String.format("不可用(%d)", Arrays.copyOf(new Object[]{Integer.valueOf(notcanCount)}, 1));
            Intrinsics.checkNotNullExpressionValue(notcanTitle, "format(format, *args)");
            tabLayout2.addTab(tab2.setText(notcanTitle));
            ViewPager viewPager = myCouponActivity.getV().viewPager;
            CouponFragment[] fragments = new CouponFragment[2];
            CouponFragment.Factory factory = CouponFragment.companion;
            List<CouponBean> canuseData = myCouponBean.getCanuse();
            if (canuseData == null || canuseData.isEmpty()) {
                canuseData = new ArrayList<>();
            } else {
                canuseData = myCouponBean.getCanuse();
                Intrinsics.checkNotNull(canuseData);
            }
            // Fragment types 1 and 2 follow the tab order, so tab index 0 shows usable coupons and
            // index 1 shows unusable ones. Null or empty data becomes a new empty list, so each
            // fragment always receives a non-null list.
            fragments[0] = factory.create(1, (ArrayList) canuseData);
            List<CouponBean> notcanData = myCouponBean.getNotcan();
            if (notcanData == null || notcanData.isEmpty()) {
                notcanData = new ArrayList<>();
            } else {
                notcanData = myCouponBean.getNotcan();
                Intrinsics.checkNotNull(notcanData);
            }
            fragments[1] = factory.create(2, (ArrayList) notcanData);
            List fragmentList = CollectionsKt.listOf(fragments);
            FragmentManager supportFragmentManager = myCouponActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // A new adapter is installed on every emission instead of updating the old fragments.
            viewPager.setAdapter(new DemandPagerAdapter(fragmentList, supportFragmentManager));
            // Restores the remembered page without animation. ViewPager clamps an out-of-range
            // index to the available pages.
            viewPager.setCurrentItem(currentPage, false);
        }
    }

    public static final void selectStartTab(ViewPager viewPager, MyCouponActivity myCouponActivity) {
        Intrinsics.checkNotNullParameter(viewPager, "$this_apply");
        Intrinsics.checkNotNullParameter(myCouponActivity, "this$0");
        // Applies the intent's start tab without animation once the pager's pending work has run.
        viewPager.setCurrentItem(myCouponActivity.getIntent().getIntExtra("tab", 0), false);
    }

    public static final void reloadCoupons(MyCouponActivity myCouponActivity, View view) {
        Intrinsics.checkNotNullParameter(myCouponActivity, "this$0");
        myCouponActivity.getVm().loadCoupons();
    }

    @Override
    public void initVM() {
        // Every coupon emission rebuilds the tabs and the pager.
        getVm().getCouponData().observe(this, myCouponBean -> showCouponTabs(this, myCouponBean));
    }

    @Override
    public void initViewAndData() {
        TabLayout tabLayout = getV().tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index. Reselection is left empty, so
                // selecting the tab that already matches the page does nothing more.
                if (tab != null) {
                    MyCouponActivity.this.getV().viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        ViewPager viewPager = getV().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab. The pager is then already on that page, so the
                // tab listener's move has no further effect.
                TabLayout.Tab tabAt = MyCouponActivity.this.getV().tabLayout.getTabAt(position);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        });
        // Posted so the start tab is applied after the current UI work on the pager has run.
        viewPager.post(() -> selectStartTab(viewPager, this));
        getV().loadingView.setOnRetryClickListener(view -> reloadCoupons(this, view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coupons reload every time the screen becomes visible.
        getVm().loadCoupons();
    }

    public MyCouponActivity() {
        super(MyCouponInflater.instance);
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Default-argument bridge: the tab falls back to 0 when bit 2 of the mask is set.
        public static void start$default(Launcher launcher, Context context, int tab, int mask, Object marker) {
            if ((mask & 2) != 0) {
                tab = 0;
            }
            // The marker argument is ignored.
            launcher.start(context, tab);
        }

        public final void start(Context context) {
            // With no tab given, the screen opens on the first tab.
            start(context, 0);
        }

        public final void start(Context context, int tab) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MyCouponActivity.class);
            // This extra is read by selectStartTab and by the first showCouponTabs call.
            intent.putExtra("tab", tab);
            // The new-task flag lets non-activity contexts start this screen.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
