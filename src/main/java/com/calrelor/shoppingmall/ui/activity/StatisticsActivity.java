/*
 * Three-page statistics screen that pairs a JTabLayout with a ViewPager of StatisticsFragment
 * pages. Tabs come from tabTitles and pages from newInstance(1..3) in the same order, so title i
 * goes with the fragment built with i + 1. A tab listener moves the pager and a page listener
 * selects the tab, which keeps the two in step. The starting page comes from the "tab" extra and
 * is applied in a posted runnable once setup returns.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import adapter.DemandPagerAdapter;

import com.liang.widget.JTabLayout;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;
import com.calrelor.shoppingmall.databinding.ActivityStatisticsBinding;

import fragment.StatisticsFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.liang.jtablayout.tab.Tab;

public final class StatisticsActivity extends BaseVMActivity<BaseViewModel<ActivityStatisticsBinding>, ActivityStatisticsBinding> {
    public static final StatisticsActivity.Companion Companion = new StatisticsActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Length and order must match the fragment list built in initViewAndData.
     */
    public final List<String> tabTitles;

    public StatisticsActivity() {
        super(StatisticsActivityInflater.INSTANCE);
        this.tabTitles = CollectionsKt.listOf(new String[]{"订单汇总表", "签收汇总表", "调拨汇总表"});
    }

    /**
     * Has nothing to observe, because all state is built in initViewAndData.
     */
    @Override
    public void initVM() {
    }

    @Override
    public void initViewAndData() {
        JTabLayout tabLayout = getV().tabLayout;
        // Only onTabSelected moves the pager, to the tab's position. The other two just reject null.
        tabLayout.addOnTabSelectedListener(new JTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "var1");
            }

            @Override
            public void onTabUnselected(Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "var1");
            }

            @Override
            public void onTabSelected(Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "var1");
                StatisticsActivity.this.getV().viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // Adds one tab per title in list order, so tab positions 0, 1 and 2 match pager positions
        // 0, 1 and 2.
        Iterator<String> titleIterator = this.tabTitles.iterator();

        while (titleIterator.hasNext()) {
            String title = titleIterator.next();
            Tab tab = getV().tabLayout.newTab();
            tab.setTitle(title);
            tabLayout.addTab(tab);
        }

        ViewPager viewPager = getV().viewPager;
        StatisticsFragment.Companion fragmentFactory = StatisticsFragment.Companion;
        // Position 0 shows newInstance(1), position 1 shows newInstance(2), and position 2 shows
        // newInstance(3).
        List fragments = CollectionsKt.listOf(new StatisticsFragment[]{fragmentFactory.newInstance(1), fragmentFactory.newInstance(2), fragmentFactory.newInstance(3)});
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        viewPager.setAdapter(new DemandPagerAdapter(fragments, fragmentManager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt can return null for a position with no tab, which the check guards
                // against.
                Tab tab = StatisticsActivity.this.getV().tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }

            }
        });
        // Posting defers the first jump to a later pass of the main-thread queue, after this
        // method has finished wiring the pager.
        viewPager.post(() -> {
            selectInitialTab(viewPager, this);
        });
    }

    public static final void selectInitialTab(ViewPager $this_apply, StatisticsActivity this$0) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Jumps without animation to the "tab" extra, which defaults to 0. For example, tab 2
        // opens the third page and, through onPageSelected, selects its tab. ViewPager clamps
        // out-of-range values to the first or last page.
        $this_apply.setCurrentItem(this$0.getIntent().getIntExtra("tab", 0), false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context, int tab) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, StatisticsActivity.class);
            intent.putExtra("tab", tab);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity can
            // start this screen.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        /**
         * Bit 2 of mask marks the tab argument as omitted and resets it to 0. For example, mask 2
         * with tab 5 opens tab 0, while mask 0 keeps 5. The marker is unused.
         */
        public static void start$default(StatisticsActivity.Companion companion, Context context, int tab, int mask, Object marker) {
            if ((mask & 2) != 0) {
                tab = 0;
            }

            companion.start(context, tab);
        }
    }
}
