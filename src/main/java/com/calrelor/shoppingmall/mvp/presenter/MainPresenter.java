/*
 * Requests version data and hands the returned VersionBean to the MainView through a BaseObserver
 * registered with addDisposable.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.VersionBean;
import com.calrelor.shoppingmall.mvp.view.MainView;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    public void updateVersion() {
        // Uses the one-argument BaseObserver constructor, while most calls in these presenters
        // also pass a second argument.
        addDisposable(api.getVersion(1), new BaseObserver<BaseModel<VersionBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<VersionBean> model) {
                getBaseView().getVersion(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
