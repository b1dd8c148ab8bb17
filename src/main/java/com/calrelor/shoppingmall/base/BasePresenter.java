/*
 * Presenter base that holds the view and two API services and collects every request subscription
 * into one CompositeDisposable. addDisposable runs each request on the IO scheduler and delivers
 * results to the observer on the main thread. detachView disposes all subscriptions and clears the
 * view, after which getBaseView throws.
 */
package com.calrelor.shoppingmall.base;

import app.common.core.net.ApiService;
import app.common.core.net.RetrofitManager;
import com.calrelor.shoppingmall.util.LoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;

public class BasePresenter<V extends BaseView> {
    public V baseView;
    public ApiService api = RetrofitManager.getInstance().getApiService();
    public ApiService wxlogin_api = RetrofitManager.getWxLoginInstance().getWxLoginApiService();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * Created lazily when the first request is added.
     */
    private CompositeDisposable compositeDisposable;

    public void addDisposable(Observable<?> observable, BaseObserver baseObserver) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())               //请求在IO线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中更新UI
                .subscribeWith(baseObserver));
    }

    /**
     * 解除与视图的绑定并取消所有请求
     */
    public void detachView() {

        this.removeDisposable();

        baseView = null;
    }

    public V getBaseView() {
        if (baseView == null) {
            throw new IllegalStateException("view not attached");
        }
        return baseView;
    }


    public void removeDisposable() {
        if (compositeDisposable != null) {
            // Once disposed, the composite disposes anything added to it straight away, so
            // requests added after this call never deliver results.
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }
    public LinkedHashMap getParm() {
        LinkedHashMap map = new LinkedHashMap();
        // The uid is added only for a logged-in user; otherwise the map is returned empty.
        if (LoginManager.getInstance().isLogin()) {
            map.put("uid", LoginManager.getInstance().getUserInfo().uid);
        }
        return map;
    }
}
