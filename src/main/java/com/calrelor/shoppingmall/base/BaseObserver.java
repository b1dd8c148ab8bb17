/*
 * RxJava observer that wraps a request's result with loading UI and error translation for a view.
 * Depending on the constructor, it either shows and hides the view's loading dialog or, for a
 * BaseLoadingView whose given visibility is not VISIBLE, switches between loading, success and
 * error layouts. onNext hands the value to onSuccess. onError maps the throwable to a message and
 * a code, which go to onError(String) and to the error layout.
 */
package com.calrelor.shoppingmall.base;

import android.view.View;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public BaseView view;
    public BaseLoadingView baseLoadingView;
    private boolean isShowDialog;
    /**
     * This is the content visibility given by the caller; a value of VISIBLE turns off the loading
     * and success layout switching.
     */
    private int Visibility;


    public BaseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * Only this constructor can turn the dialog on; the one-argument constructor leaves
     * isShowDialog false.
     */
    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    /**
     * Here view stays null, so there is no dialog and no onErrorCode callback.
     */
    public BaseObserver(BaseLoadingView baseLoadingView, int visibility) {
        this.baseLoadingView = baseLoadingView;
        Visibility = visibility;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

    @Override
    public void onStart() {
        if (view != null && isShowDialog) {
            view.showLoading();
        }
        if (baseLoadingView != null && Visibility != View.VISIBLE) {
            baseLoadingView.showLoadingLayout();
        }
    }

    @Override
    public void onNext(T t) {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        if (baseLoadingView != null && Visibility != View.VISIBLE) {
            baseLoadingView.showSuccessLayout();
        }

        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        BaseException baseException = null;
        if (e != null) {
            // A BaseException is kept as it is and is also passed to onErrorCode as a BaseModel
            // carrying its code and message, so the view can react to codes such as an invalid
            // token.
            if (e instanceof BaseException) {
                baseException = (BaseException) e;
                if (view != null) {
                    BaseModel model = new BaseModel<>(((BaseException) e).getErrorCode());
                    model.setMsg(baseException.getErrorMsg());
                    view.onErrorCode(model);
                }
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                // Other throwables map to fixed codes: 1003 for connection, 1004 for timeout, 1002
                // for HTTP, 1001 for parsing, and 1005 for anything else or a null throwable.
                baseException = new BaseException("服务连接失败", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                baseException = new BaseException("服务连接超时", e, 1004);
            } else if (e instanceof HttpException) {
                baseException = new BaseException("服务似乎出了点问题", e, 1002);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                baseException = new BaseException("数据解析失败", e, 1001);
            } else {
                baseException = new BaseException("系统错误", e, 1005);
            }
        } else {
            baseException = new BaseException("系统错误", e, 1005);
        }

        if (baseException != null) {
            onError(baseException.getErrorMsg());
        }
        if (baseLoadingView != null) {
            // The error layout is shown whatever the stored visibility, unlike the loading and
            // success layouts.
            baseLoadingView.showErrorLayout(baseException.getErrorCode(), baseException.getErrorMsg());
        }
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

}
