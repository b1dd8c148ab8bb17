/*
 * Application entry point that stores itself as a process-wide singleton in onCreate and then
 * starts the analytics SDKs. A static initializer installs a default header, footer and behaviour
 * for each SmartRefreshLayout when the class is loaded. SDK setup depends on privacy consent. The
 * pre-init step runs on every launch, but page collection and full initialisation happen only
 * after the stored consent flag is set. Small helpers give screen metrics, the API base address
 * and a logout path back to the main screen.
 */
package com.calrelor.shoppingmall.application;

import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.MainActivity;

import manager.PrivacyStore;
import helper.UmengHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.UserManager;

public final class MyApplication extends MultiDexApplication {
    /**
     * Backing field for the singleton. It stays null until onCreate runs and is read through
     * Companion.getInstance.
     */
    public static MyApplication instance;
    public static final Companion companion = new Companion(null);

    static {
        // These defaults apply to every SmartRefreshLayout created afterwards, so they are
        // registered in a static block that runs when the application class is loaded.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, refreshLayout) -> {
            refreshLayout.setFooterHeight(40.0f);
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            refreshLayout.setEnableOverScrollBounce(false);
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new MaterialHeader(context);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            ((ClassicsFooter) ((ClassicsFooter) footer.setAccentColorId(R.color.refresh_footer_text).setSpinnerStyle(SpinnerStyle.Translate).setTextSizeTitle(13.0f).setDrawableArrowSize(15.0f).setDrawableProgressSize(15.0f)).setDrawableMarginRight(10.0f)).setFinishDuration(0);
            return footer;
        });
    }

    /**
     * Pre-init runs even without consent. Full init is skipped until the user has agreed, so it
     * happens only on a call made after agreement is stored.
     */
    public final void initSdks() {
        UMConfigure.setLogEnabled(false);
        UmengHelper.preInit(this);
        if (!PrivacyStore.getInstance(this).isAgreed()) {
            return;
        }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // In the main process the full init runs on a new thread so onCreate is not held up. In
        // other processes it runs inline.
        if (UMUtils.isMainProgress(this)) {
            MyApplication app = this;
            new Thread(() -> {
                UmengHelper.init(app.getApplicationContext());
            }).start();
        } else {
            UmengHelper.init(getApplicationContext());
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has stored the
     * instance.
     */
    public static MyApplication getInstance() {
        return companion.getInstance();
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28px.
     */
    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String getBaseUrl() {
        return "http://api.mall.example/";
    }

    public MyApplication getContext() {
        return this;
    }

    /** The goods banners are square: as high as the screen is wide. */
    public int getBannerHeight() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void logoutToMain() {
        // Clears the user session first, then starts MainActivity through its default-argument
        // bridge, passing 0 and leaving the last argument at its default.
        UserManager.getInstance().logout();
        MainActivity.Starter.start$default(MainActivity.Companion, this, 0, null, 4, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before initSdks, so anything reached during SDK setup can already
        // call getInstance.
        companion.setInstance(this);
        initSdks();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MyApplication getInstance() {
            MyApplication app = MyApplication.instance;
            if (app != null) {
                return app;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                return null;
            }
        }

        public final void setInstance(MyApplication app) {
            // Rejects null with an exception, so instance can only change from null to a real
            // application object.
            Intrinsics.checkNotNullParameter(app, "<set-?>");
            MyApplication.instance = app;
        }
    }
}
