/*
 * Base fragment that creates its presenter, its loading dialog and an optional event bus
 * registration in onCreate. After recreation it restores its hidden or shown state from the flag
 * saved in onSaveInstanceState. The root view is inflated and initialized once and then kept
 * across view destruction: onDestroyView only unbinds views, while onDestroy drops the root,
 * dismisses the dialog and detaches the presenter. The host is cast to BaseActivity and serves as
 * the context for dialogs.
 */
package com.calrelor.shoppingmall.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.application.MyApplication;

import dialog.DialogHelper;
import g7.ActivityUtils;
import utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    public View rootview;
    public Dialog loadingDialog;
    public BaseActivity mContext;
    public P presenter;
    public Unbinder unbinder;
    public static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        mContext = (BaseActivity) getActivity();
        presenter = createPresenter();
        if (isRegisterEventBus()){
            EventBusHelper.register(this);
        }
        // The dialog uses the activity as its context, so it has to be created after mContext is
        // set.
        loadingDialog = DialogHelper.createLoadingDialog(mContext,"加载中...");
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            // This transaction reapplies the saved hidden flag, so a fragment that was hidden
            // before recreation is hidden again.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }
    public boolean isRegisterEventBus() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViewAndData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and initialized only once per fragment instance, then reused
        // on later calls, where it is bound again if onDestroyView unbound it.
        if (rootview == null) {
            rootview = inflater.inflate(getLayoutId(), container ,false);
            unbinder = ButterKnife.bind(this, rootview);
            initViewAndData();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootview);
        }
        ViewGroup parent = (ViewGroup) rootview.getParent();
        // A reused root may still be attached to its previous container. It is detached here
        // because adding a view that already has a parent throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootview);
        }
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (rootview != null){
            // With the root cleared, a later onCreateView on this instance would inflate and
            // initialize again.
            rootview = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            // Setting the unbinder to null is what tells onCreateView that the kept root needs to
            // be bound again.
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //保存隐藏状态，重建时在onCreate中恢复
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public void openLoadAnim(BaseQuickAdapter adapter) {
        if (adapter == null)
            return;
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    public void showLoading() {
        // The check uses the host activity, so the dialog is not shown while the activity is
        // finishing or when it is already showing.
        if (loadingDialog != null && !ActivityUtils.isFinishing(mContext)
                && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        DialogHelper.dismissDialog(mContext, loadingDialog);
    }

    public void receiveEvent(BaseModel baseModel) {
    }

    @Override
    public void onErrorCode(BaseModel cm) {
        if (cm.isTokenInvalid()) {
            // As in BaseActivity, only token-invalid errors are handled here: confirming the
            // dialog logs the app out to the main screen.
            DialogHelper.showConfirmDialog(mContext, cm.getMsg(), () ->    MyApplication.getInstance().logoutToMain());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseModel baseModel) {
        if (baseModel != null) {
            receiveEvent(baseModel);
        }
    }
}
