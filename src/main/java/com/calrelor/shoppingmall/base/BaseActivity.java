/*
 * Base activity that subclasses extend to get a layout, bound views, a presenter, analytics and
 * push start calls, swipe-back and optional event bus registration, all set up in onCreate before
 * the subclass's initViewAndData runs. Subclasses supply the layout, the presenter and their own
 * setup through the abstract hooks. On API 19 and up, touch events are fed to the swipe-back
 * helper. Activity results are forwarded to every attached fragment, and onDestroy undoes each
 * registration. It also implements BaseView with a shared loading dialog and token-invalid
 * handling that presenters call into.
 */
package com.calrelor.shoppingmall.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calrelor.shoppingmall.application.MyApplication;

import lib.swipe.back.helper.SwipeBackHelper;

import app.common.core.manager.AppManager;
import dialog.DialogHelper;
import g7.ActivityUtils;
import app.common.core.util.AppInitializer;
import utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView{

    public Dialog loadingDialog;
    public P presenter;
    public Unbinder unbinder;
    private SwipeBackHelper mSwipeBackHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBase must run before initViewAndData, because it sets the content view, binds views
        // and creates the presenter that subclass setup relies on.
        initBase();
        initViewAndData();
    }

    //初始化一些Base类的基本数据
    public void initBase(){
        // The content view is set before ButterKnife.bind below, since binding looks up views in
        // the inflated layout.
        setContentView(getLayoutId());
        PushAgent.getInstance(this).onAppStart();
        MobclickAgent.onPageStart(getLocalClassName());         //统计页面
        //初始化默认侧滑关闭功能
        if (Build.VERSION.SDK_INT >= 19) {
            // The helper exists only on API 19 and up; otherwise it stays null, which both touch
            // methods check before using it.
            mSwipeBackHelper = new SwipeBackHelper(this);
            mSwipeBackHelper.setSwipeBackgroundColor(android.R.color.transparent);
        }
        AppManager.getInstance().addActivity(this);
        // createPresenter runs before view binding, so a presenter constructor cannot rely on
        // bound views.
        presenter = createPresenter();
        unbinder = ButterKnife.bind(this);
        // Registration is opt-in through isRegisterEventBus, and onDestroy uses the same check to
        // unregister, so an override must return the same value both times.
        if (isRegisterEventBus())
            EventBusHelper.register(this);
        // One dialog is created per activity and reused by showLoading and hideLoading.
        loadingDialog = DialogHelper.createLoadingDialog(this,"加载中...");
        AppInitializer.init(this);
    }

    /**
     * Subclasses return true here to receive posted BaseModel events through receiveEvent.
     */
    public boolean isRegisterEventBus(){
        return false;
    }

    //获取布局ID
    public abstract int getLayoutId();

    //初始化控件和数据
    public abstract void initViewAndData();

    public abstract P createPresenter();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackHelper != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // The helper sees each event before normal dispatch, and its return value is
                // ignored, so swipe handling never consumes the event.
                mSwipeBackHelper.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwipeBackHelper != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                mSwipeBackHelper.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to every fragment held by the support manager, so fragments get
        // results for requests started from this activity.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onDestroy() {
        // Teardown order is unregister, detach the presenter (cancelling its requests), then
        // unbind views and dismiss the loading dialog, all before super. The activity is
        // removed from AppManager last.
        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this);
        }

        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            this.unbinder = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    public void openLoadAnim(BaseQuickAdapter adapter) {
        if (adapter == null)
            return;
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    public void showLoading() {
        // Nothing happens when the activity is finishing or the dialog is already showing, so
        // repeated calls show it only once.
        if (loadingDialog != null && !ActivityUtils.isFinishing(this)
                && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
            DialogHelper.dismissDialog(this, loadingDialog);
    }

    public void receiveEvent(BaseModel model) {

    }

    @Override
    public void onErrorCode(BaseModel cm) {
        // Only token-invalid errors are handled here: the message is shown, and confirming it logs
        // the app out to the main screen. Other codes do nothing unless a subclass overrides this.
        if (cm.isTokenInvalid()) {
            DialogHelper.showConfirmDialog(this, cm.getMsg(), () -> MyApplication.getInstance().logoutToMain());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseModel baseModel) {
        if (baseModel != null) {
            receiveEvent(baseModel);
        }
    }
}
