/*
 * Shows material purchase orders in tabs backed by a view pager, in one of two modes chosen by the
 * "demandNo" intent extra. Without the extra, six status tabs each hold a PurchaseOrderFragment.
 * With it, two tabs hold the purchase and transfer fragments for that number. initViewAndData sets
 * the title and tabs and asks the view model for the menu list. onMenuListChanged turns that list
 * into permission flags, builds the pager's fragments with those flags, links the pager back to
 * the tabs, and moves to the starting page. Tab selection and page changes each drive the other,
 * which keeps the two in step.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.liang.widget.JTabLayout;
import com.liang.jtablayout.tab.Tab;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.WebMenuBean;

import fragment.PurchaseOrderFragment;
import fragment.TransferOrderFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import viewmodel.PurchaseAllocationViewModel;

import java.util.List;

import com.calrelor.shoppingmall.databinding.ActivityPurchaseAllocationBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import adapter.DemandPagerAdapter;

/**
 * @desc 物资采购单
 */
public final class PurchaseAllocationActivity
        extends BaseVMActivity<PurchaseAllocationViewModel, ActivityPurchaseAllocationBinding> {


    public static final Companion Companion = new Companion();

    /** The starter as Kotlin callers spell it. */
    public static void start(Context context, String demandNo) {
        Companion.start(context, demandNo);
    }


    /** Inflates the view binding of this screen. */
    public static final class BindingInflater implements Function1<LayoutInflater, ActivityPurchaseAllocationBinding> {
        public static final BindingInflater INSTANCE;

        static {
           INSTANCE = new BindingInflater();
        }

        public BindingInflater() {
        }

        @Override
        public final ActivityPurchaseAllocationBinding invoke(LayoutInflater inflater) {
            return ActivityPurchaseAllocationBinding.inflate(inflater);
        }
    }

    /**
     * Reads the "demandNo" extra lazily, once. A missing extra gives null, which selects the
     * six-tab mode everywhere below.
     */
    private final Lazy demandNoLazy = LazyKt.lazy(new DemandNoInitializer());

    /**
     * Tab titles. Their count and order must match the fragments built in onMenuListChanged: six
     * without a demand number and two with one. This matters because a tab's position is used
     * directly as the pager index.
     */
    private List<String> menuList;

    public PurchaseAllocationActivity() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    public void initVM() {
        getVm().getMenuList().observe(this, list -> onMenuListChanged(this, list));
    }

    @Override
    public void initViewAndData() {
        getV().titleBar.setTitle(getDemandNo() == null ? "物资采购单" : "关联的单据");
        this.menuList = getDemandNo() == null
                ? CollectionsKt.listOf(new String[]{"全部", "待处理", "已受理", "处理中", "已完成", "已关闭"})
                : CollectionsKt.listOf(new String[]{"物资采购单", "物资调拨单"});
        getV().tabLayout.addOnTabSelectedListener(new JTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabSelected(Tab tab) {
                // Passes the tab position straight to the pager, which relies on titles and pages
                // sharing one order.
                PurchaseAllocationActivity.this.getV().viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // Tabs are created here, before the menu list arrives, so the pager adapter is set only
        // after this loop.
        for (String title : this.menuList) {
            Tab tab = getV().tabLayout.newTab();
            tab.setTitle(title);
            getV().tabLayout.addTab(tab);
        }
        // The reply arrives through onMenuListChanged, which is where the pages are built.
        getVm().loadMenuList();
    }

    public final String getDemandNo() {
        return (String) this.demandNoLazy.getValue();
    }


    public static final void onMenuListChanged(PurchaseAllocationActivity activity, List it) {
        // A null menu list builds no pages, so the tabs exist with an empty pager.
        if (it != null) {
            boolean purchaseClose = false;
            // Each item must be a WebMenuBean, or the cast throws ClassCastException. Each flag
            // becomes true if any item carries the matching permission name, and each scan stops
            // at the first match.
            for (Object item : it) {
                if ("app:materialPurchaseOrderManage:close".equals(((WebMenuBean) item).getName())) {
                    purchaseClose = true;
                    break;
                }
            }
            boolean transferClose = false;
            for (Object item : it) {
                if ("app:materialTransferOrderManage:close".equals(((WebMenuBean) item).getName())) {
                    transferClose = true;
                    break;
                }
            }

            boolean transferSubmit = false;
            for (Object item : it) {
                if ("app:materialTransferOrderManage:submit".equals(((WebMenuBean) item).getName())) {
                    transferSubmit = true;
                    break;
                }
            }
            boolean transferEdit = false;
            for (Object item : it) {
                if ("app:materialTransferOrderManage:edit".equals(((WebMenuBean) item).getName())) {
                    transferEdit = true;
                    break;
                }
            }
            boolean transferComplete = false;
            for (Object item : it) {
                if ("app:materialTransferOrderManage:complete".equals(((WebMenuBean) item).getName())) {
                    transferComplete = true;
                    break;
                }
            }

            ViewPager viewPager = activity.getV().viewPager;
            // Each fragment receives only the flags that concern it. Purchase fragments get the
            // close flag, and the transfer fragment gets the close, submit, edit and complete
            // flags.
            viewPager.setAdapter(new DemandPagerAdapter(
                    activity.getDemandNo() == null
                            ? CollectionsKt.arrayListOf(new Fragment[]{
                            PurchaseOrderFragment.Companion.create(null, -1, purchaseClose),
                            PurchaseOrderFragment.Companion.create(null, 0, purchaseClose),
                            PurchaseOrderFragment.Companion.create(null, 1, purchaseClose),
                            PurchaseOrderFragment.Companion.create(null, 2, purchaseClose),
                            PurchaseOrderFragment.Companion.create(null, 3, purchaseClose),
                            PurchaseOrderFragment.Companion.create(null, 4, purchaseClose)})
                            : CollectionsKt.arrayListOf(new Fragment[]{
                            PurchaseOrderFragment.Companion.create(activity.getDemandNo(), -1, purchaseClose),
                            TransferOrderFragment.Companion.create(activity.getDemandNo(),
                                    transferClose, transferSubmit, transferEdit, transferComplete)}),
                    activity.getSupportFragmentManager()));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // getTabAt returns null for a position that has no tab, and that case is
                    // skipped.
                    Tab tab = activity.getV().tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }
            });

            // Posted so that it runs after this callback returns. The "tab" extra picks the start
            // page, defaulting to index 1 ("待处理") in six-tab mode and index 0 in two-tab mode. The
            // false argument switches pages without animation.
            viewPager.post(() -> viewPager.setCurrentItem(
                    activity.getIntent().getIntExtra("tab",
                            activity.getDemandNo() == null
                                    ? 1 : 0), false));
        }
    }

    /** Reads the demand number passed in the launching intent. */
    private final class DemandNoInitializer extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        DemandNoInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Returns null when the intent has no such extra.
            return PurchaseAllocationActivity.this.getIntent().getStringExtra("demandNo");
        }
    }

    public static final class Companion {

        public final void start(Context context, String requisitionNo) {
            Intent intent = new Intent(context, PurchaseAllocationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The key "demandNo" must match the one DemandNoInitializer reads.
            intent.putExtra("demandNo", requisitionNo);
            context.startActivity(intent);
        }

        public static void start$default(Companion companion, Context context, String requisitionNo, int mask, Object marker) {
            // When bit 2 of mask is set, requisitionNo is replaced by null, which opens the
            // six-tab mode. marker is not used.
            companion.start(context, (mask & 2) != 0 ? null : requisitionNo);
        }
    }
}
