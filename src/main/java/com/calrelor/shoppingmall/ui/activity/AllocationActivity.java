/*
 * Hosts four tabs of material transfer orders, all, pending, completed and closed, whose tabs and
 * pages are kept in step in both directions. Pages are built only when the menu list arrives,
 * since each page is given four flags. The flags record whether that list holds the close, submit,
 * edit and complete permission names. Once the adapter is set, a posted task selects the tab
 * requested through the launching intent.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.liang.widget.JTabLayout;
import com.liang.jtablayout.tab.Tab;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivityAllocationBinding;
import com.calrelor.shoppingmall.enity.WebMenuBean;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import adapter.DemandPagerAdapter;

import fragment.AllocationFragment;

import viewmodel.AllocationViewModel;

public final class AllocationActivity extends BaseVMActivity<AllocationViewModel, ActivityAllocationBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Titles become tabs in this order and must line up with the four pages built in
     * onMenuListChanged.
     */
    public final List<String> tabTitles = CollectionsKt.listOf("全部", "待处理", "已完成", "已关闭");

    public AllocationActivity() {
        super(AllocationInflater.INSTANCE);
    }

    @Override
    public void initViewAndData() {
        JTabLayout jTabLayout = getV().tabLayout;
        // Selecting a tab moves the pager to the same index; the pager listener added in
        // onMenuListChanged moves the tab back the other way.
        jTabLayout.addOnTabSelectedListener(new JTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabSelected(Tab tab) {
                // 切换到所选标签对应的页面
                AllocationActivity.this.getV().viewPager.setCurrentItem(tab.getPosition());
            }
        });
        List<String> list = this.tabTitles;
        for (String str : list) {
            Tab tab = getV().tabLayout.newTab();
            tab.setTitle(str);
            jTabLayout.addTab(tab);
        }
        // The pager stays empty until this request's result reaches the observer registered in
        // initVM.
        getVm().requestMenuList();
    }

    @Override
    public void initVM() {
        getVm().getMenuList().observe(this, list -> onMenuListChanged(this, list));
    }

    /**
     * A null list builds nothing. Each flag is true only if some entry's name equals its
     * permission string exactly, and an empty list leaves all four false. The same four flags go
     * to every page.
     */
    public static final void onMenuListChanged(AllocationActivity allocationActivity, List list) {
        if (list != null) {
            // 按菜单权限决定各页面可用的操作
            boolean canClose = false;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((WebMenuBean) iterator.next()).getName(), "app:materialTransferOrderManage:close")) {
                        canClose = true;
                        break;
                    }
                }
            }
            boolean canSubmit = false;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((WebMenuBean) iterator.next()).getName(), "app:materialTransferOrderManage:submit")) {
                        canSubmit = true;
                        break;
                    }
                }
            }
            boolean canEdit = false;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((WebMenuBean) iterator.next()).getName(), "app:materialTransferOrderManage:edit")) {
                        canEdit = true;
                        break;
                    }
                }
            }
            boolean canComplete = false;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((WebMenuBean) iterator.next()).getName(), "app:materialTransferOrderManage:complete")) {
                        canComplete = true;
                        break;
                    }
                }
            }
            // Pages are built in tab order, differing only in their first argument: empty, "0,1",
            // "2" and "3".
            ViewPager viewPager = allocationActivity.getV().viewPager;
            viewPager.setAdapter(new DemandPagerAdapter(
                    CollectionsKt.arrayListOf(
                            AllocationFragment.Companion.newInstance("", canClose, canSubmit, canEdit, canComplete),
                            AllocationFragment.Companion.newInstance("0,1", canClose, canSubmit, canEdit, canComplete),
                            AllocationFragment.Companion.newInstance("2", canClose, canSubmit, canEdit, canComplete),
                            AllocationFragment.Companion.newInstance("3", canClose, canSubmit, canEdit, canComplete)),
                    allocationActivity.getSupportFragmentManager()));
            // A pager swipe selects the tab at the same index; if no tab exists there, nothing is
            // selected.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Tab tab = allocationActivity.getV().tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }
            });
            // Posted so the jump runs after the new adapter is attached; it uses no scroll
            // animation.
            viewPager.post(() -> selectInitialTab(viewPager, allocationActivity));
        }
    }

    public static final void selectInitialTab(ViewPager viewPager, AllocationActivity allocationActivity) {
        // A missing tab extra means tab 0, the first page.
        viewPager.setCurrentItem(allocationActivity.getIntent().getIntExtra("tab", 0), false);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The tab index is read back by selectInitialTab; NEW_TASK lets a non-Activity context
         * start the page.
         */
        public final void start(Context context, int def) {
            Intent intent = new Intent(context, AllocationActivity.class);
            intent.putExtra("tab", def);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * When bit 2 of mask is set the given tab is replaced by 1, e.g. mask 2 opens tab 1
         * whatever current was, while mask 0 keeps current.
         */
        public static void start$default(Companion companion, Context context, int current, int mask, Object marker) {
            if ((2 & mask) != 0) {
                current = 1;
            }
            companion.start(context, current);
        }
    }
}
