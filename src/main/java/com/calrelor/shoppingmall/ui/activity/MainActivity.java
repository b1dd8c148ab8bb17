/*
 * Hosts the top-level tabs in a pager whose pages change only through the bottom navigation. Both
 * start overloads and the Starter forms build one intent that carries a tab index and an optional
 * action. showIntent reads that intent on creation and again from onNewIntent, so a reused
 * instance switches tab the same way. TAB_IDS maps navigation ids to pager indexes and also fixes
 * the page count. After the first intent is shown, the presenter is asked for version info, which
 * comes back through getVersion.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.enity.MessageActionBean;
import com.calrelor.shoppingmall.mvp.model.VersionBean;
import com.calrelor.shoppingmall.mvp.presenter.MainPresenter;
import com.calrelor.shoppingmall.mvp.view.MainView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dialog.VersionDialog;

/**
 * The main screen: five tabs (home, category, photo order, purchase list, mine) over a pager.
 * Started on a tab, optionally with a message action that is routed once the tab is shown.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    public static final Starter Companion = new Starter();
    private static final String TAB = "tab";
    private static final String ACTION = "action";
    /**
     * Index i here is pager page i and also the tab number given to start, e.g. 0 opens home and 4
     * opens mine, so createFragment must keep the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_photo, R.id.tab_cart, R.id.tab_mine};

    public BottomNavigationView navigationView;
    public ViewPager2 mVpMain;
    public View contentView;

    public static void start(Context context, int tab) {
        start(context, tab, null);
    }

    public static void start(Context context, int tab, MessageActionBean action) {
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance through onNewIntent
        // instead of stacking a second one.
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra(TAB, tab)
                .putExtra(ACTION, action)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initViewAndData() {
        // Swiping is off, so only the navigation listener changes page.
        mVpMain.setUserInputEnabled(false);
        // A limit equal to the tab count keeps every created page alive across tab switches.
        mVpMain.setOffscreenPageLimit(TAB_IDS.length);
        mVpMain.setAdapter(new TabAdapter());
        // An item id missing from TAB_IDS moves no page, and returning true still marks the item
        // selected.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) mVpMain.setCurrentItem(i, false);
            }
            return true;
        });
        showIntent(getIntent());
        presenter.updateVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showIntent(intent);
    }

    /**
     * A tab outside 0..4 leaves the selection as it is, e.g. tab 7 only routes the action; a null
     * action is skipped.
     */
    private void showIntent(Intent intent) {
        int tab = intent.getIntExtra(TAB, 0);
        if (tab >= 0 && tab < TAB_IDS.length) navigationView.setSelectedItemId(TAB_IDS[tab]);
        MessageActionBean action = (MessageActionBean) intent.getSerializableExtra(ACTION);
        if (action != null) action.actionIntent(this);
    }

    @Override
    public void getVersion(VersionBean version) {
        // A null version means no dialog is shown.
        if (version != null) new VersionDialog(this, false).show(version);
    }

    @Override
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    private class TabAdapter extends FragmentStateAdapter {
        TabAdapter() {
            super(MainActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Cases are keyed by position, so 2 is the photo order page; with five pages, every
            // position has its own case.
            switch (position) {
                case 0: return com.calrelor.shoppingmall.ui.fragment.HomeFragment.newInstance();
                case 1: return com.calrelor.shoppingmall.ui.fragment.CategoryFragment.newInstance();
                case 3: return com.calrelor.shoppingmall.ui.fragment.PurchaseFragment.newInstance(false);
                case 4: return com.calrelor.shoppingmall.ui.fragment.MineFragment.newInstance();
                case 2: return com.calrelor.shoppingmall.ui.fragment.PhotoOrderFragment.newInstance();
                default:
                    return new Fragment();
            }
        }

        @Override
        public int getItemCount() {
            return TAB_IDS.length;
        }
    }

    /** The starter forms the callers use: Kotlin-style default arguments (mask 4: no action). */
    public static final class Starter {
        public void start(Context context, int tab, MessageActionBean action) {
            MainActivity.start(context, tab, action);
        }

        /**
         * Bit 2 of mask replaces tab with 0 and bit 4 replaces action with null, e.g. mask 6 gives
         * start(context, 0, null) and mask 0 passes both through.
         */
        public static void start$default(Starter starter, Context context, int tab, MessageActionBean action, int mask, Object marker) {
            MainActivity.start(context, (mask & 2) != 0 ? 0 : tab, (mask & 4) != 0 ? null : action);
        }

        public static void startDefault(Starter starter, Context context, int tab, MessageActionBean action, int mask, Object marker) {
            start$default(starter, context, tab, action, mask, marker);
        }

        public static void startDefault$default(Starter starter, Context context, int tab, MessageActionBean action, int mask, Object marker) {
            start$default(starter, context, tab, action, mask, marker);
        }
    }
}
