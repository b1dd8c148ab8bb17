/*
 * Sends login and verification-code requests and relays their results to the LoginView. Each
 * request is registered through addDisposable with a BaseObserver whose onSuccess drives the view.
 * A successful login first stores the returned token and uid through the LoginManager singleton,
 * and only then tells the view.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.LoginBean;
import com.calrelor.shoppingmall.mvp.model.UserBean;
import com.calrelor.shoppingmall.mvp.view.LoginView;

import com.calrelor.shoppingmall.util.LoginManager;

import java.util.LinkedHashMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Sends mobile and code as an insertion-ordered map. Unlike the other presenters, it builds
     * this map itself instead of starting from getParm.
     */
    public void doLogin(String mobile, String code) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        addDisposable(api.login(map), new BaseObserver<BaseModel<LoginBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<LoginBean> model) {
                // Only token and uid are copied from the response into a fresh UserBean. The user
                // is saved before loginSuccess runs, so the stored session already exists when the
                // view reacts to showYqm.
                UserBean user = new UserBean();
                user.setToken(model.getData().token);
                user.uid = model.getData().user.uid;
                LoginManager.getInstance().saveUser(user);
                baseView.loginSuccess(model.getData().showYqm);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The mobile number is passed straight to the API. On success the view gets a bare signal,
     * with no response data.
     */
    public void getVerifyCode(String mobile) {
        addDisposable(api.getVerifyCode(mobile), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.getVerifySuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
