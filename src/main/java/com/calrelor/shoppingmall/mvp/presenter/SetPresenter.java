/*
 * Backs the settings screen. Each method starts one request through the inherited api and hands
 * the result to the SetView given to the constructor, with addDisposable holding the subscription.
 * logout reports success whether the request fails or succeeds; updateVersion passes on only the
 * returned data.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.VersionBean;
import com.calrelor.shoppingmall.mvp.view.SetView;

public class SetPresenter extends BasePresenter<SetView> {

    public SetPresenter(SetView baseView) {
        super(baseView);
    }

    //退出登录
    public void logout() {
        addDisposable(api.logout(), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onError(String msg) {
                // The error path also calls logoutSuccess, so the view leaves the logged-in state
                // even when the server call fails.
                getBaseView().logoutSuccess();
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                getBaseView().logoutSuccess();
            }
        });
    }

    public void updateVersion() {
        addDisposable(api.getVersion(1), new BaseObserver<BaseModel<VersionBean>>(baseView, true) {

            // Failures are dropped here, so a failed version check produces no view call at all.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(BaseModel<VersionBean> baseModel) {
                getBaseView().updateVersion(baseModel.getData());
            }
        });
    }
}
