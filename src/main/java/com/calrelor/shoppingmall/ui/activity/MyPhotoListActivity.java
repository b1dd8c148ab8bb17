/*
 * Shows photo orders in seven status tabs, each backed by one pager page. initViewAndData builds
 * the tabs, links tab taps to the pager and requests menus from the view model. initVM waits for
 * that menu list, checks it for one permission entry and builds one fragment per tab with that
 * flag. Tab strip and pager follow each other in both directions, and the Launcher picks the
 * starting tab through the tab extra.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.liang.widget.JTabLayout;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.WebMenuBean;

import fragment.PhotoTabFragmentFactory;

import kotlin.collections.CollectionsKt;

import viewmodel.MyPhotoListViewModel;

import java.util.Iterator;
import java.util.List;

import com.calrelor.shoppingmall.databinding.ActivityMyPhotoListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import adapter.DemandPagerAdapter;

import com.liang.jtablayout.tab.Tab;

public final class MyPhotoListActivity extends BaseVMActivity<MyPhotoListViewModel, ActivityMyPhotoListBinding> {
   /**
    * Titles are matched to pager pages by index, so their order must match the fragment list built
    * in initVM; both hold seven entries.
    */
   public final List<String> tabTitles = CollectionsKt.listOf(new String[]{"全部", "审批中", "待处理", "已受理", "处理中", "已完成", "已关闭"});
   public static final Launcher launcher = new Launcher((DefaultConstructorMarker)null);

   public MyPhotoListActivity() {
      super(MyPhotoListInflater.inflater);
   }

   @Override
   public void initViewAndData() {
      final MyPhotoListActivity activity = this;
      JTabLayout tabLayout = getV().tabLayout;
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
            // Tab index equals page index, so a tap moves the pager to the matching fragment.
            activity.getV().viewPager.setCurrentItem(tab.getPosition());
         }
      });
      Iterator iterator = this.tabTitles.iterator();

      while(iterator.hasNext()) {
         String title = (String)iterator.next();
         Tab tab = getV().tabLayout.newTab();
         tab.setTitle(title);
         tabLayout.addTab(tab);
      }

      // No page exists until initVM's observer receives the menus; the retry button on the loading
      // view repeats the same request.
      this.getVm().loadMenus();
      getV().loadingView.setOnRetryClickListener(view -> activity.getVm().loadMenus());
   }

   @Override
   public void initVM() {
      final MyPhotoListActivity activity = this;
      getVm().getMenuList().observe(activity, menuList -> {
         if (menuList == null) {
            return;
         }

         boolean hasPhotoModify = false;
         if (!menuList.isEmpty()) {
            Iterator iterator = menuList.iterator();

            while(iterator.hasNext()) {
               WebMenuBean menu = (WebMenuBean)iterator.next();
               // Only this exact menu name is checked. The flag goes to every fragment below, and
               // it is true as soon as any entry carries that name.
               if (Intrinsics.areEqual(menu.getName(), "appPersonalCenter:workspace:photoorder:cancel")) {
                  hasPhotoModify = true;
                  break;
               }
            }
         }

         // Runs on every non-null emission: each run installs a new adapter and keeps the page shown;
         // only the first run adds the page listener and applies the intent's tab.
         final ViewPager viewPager = activity.getV().viewPager;
         // One fragment per title: index 0 passes a null status and the others pass the shown
         // status strings, so pager position i corresponds to tabTitles[i].
         final List fragmentList = CollectionsKt.listOf(new PhotoTabFragmentFactory[]{PhotoTabFragmentFactory.companion.create((String)null, hasPhotoModify), PhotoTabFragmentFactory.companion.create("5", hasPhotoModify), PhotoTabFragmentFactory.companion.create("0", hasPhotoModify), PhotoTabFragmentFactory.companion.create("4", hasPhotoModify), PhotoTabFragmentFactory.companion.create("1", hasPhotoModify), PhotoTabFragmentFactory.companion.create("2", hasPhotoModify), PhotoTabFragmentFactory.companion.create("3", hasPhotoModify)});
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         // The adapter is null only before the first emission, which is how the first run is told
         // apart from later ones.
         final boolean firstLoad = viewPager.getAdapter() == null;
         // Read before setAdapter so the page the user was on can be shown again; for example, on
         // page 3 the new adapter is installed and page 3 returns without animation.
         final int currentPage = viewPager.getCurrentItem();
         viewPager.setAdapter(new DemandPagerAdapter(fragmentList, fragmentManager));
         if (!firstLoad) {
            viewPager.setCurrentItem(currentPage, false);
            return;
         }
         viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // Keeps the tab strip in step when the user swipes; getTabAt can return null, and
               // the check skips selection then.
               Tab tab = activity.getV().tabLayout.getTabAt(position);
               if (tab != null) {
                  tab.select();
               }
            }
         });
         // open the tab requested by the launching intent once the pager is laid out
         viewPager.post(new Runnable() {
            @Override
            public final void run() {
               // A missing extra falls back to page 0, the first title.
               viewPager.setCurrentItem(activity.getIntent().getIntExtra("tab", 0), false);
            }
         });
      });
   }

   /**
    * Builds the start intent; the tab value becomes the page shown on first load.
    */
   public static final class Launcher {
      public final void start(Context context, int tab) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent it = new Intent(context, MyPhotoListActivity.class);
         it.putExtra("tab", tab);
         // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-activity Context start
         // this screen.
         it.addFlags(268435456);
         context.startActivity(it);
      }

      public static void start$default(Launcher launcher, Context context, int tab, int mask, Object marker) {
         // Kotlin default-argument bridge: bit 2 of mask marks tab as omitted, so
         // start$default(launcher, ctx, 0, 2, null) opens the tab at index 2.
         if ((mask & 2) != 0) {
            tab = 2;
         }

         launcher.start(context, tab);
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
