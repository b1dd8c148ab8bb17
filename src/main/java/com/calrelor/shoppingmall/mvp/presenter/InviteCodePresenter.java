/*
 * Submits an invite code for the logged-in user. On success it stores the code on the UserBean
 * held by LoginManager, then notifies the InviteCodeView.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.UserBean;
import com.calrelor.shoppingmall.mvp.view.InviteCodeView;

import com.calrelor.shoppingmall.util.LoginManager;

public class InviteCodePresenter extends BasePresenter<InviteCodeView> {
    public InviteCodePresenter(InviteCodeView baseView) {
        super(baseView);
    }

    public void submit(String code) {
        // getUser() is read here for uid and again on success, so it must return a user both times
        // or a NullPointerException follows.
        addDisposable(api.submitInviteCode(LoginManager.getInstance().getUser().uid, code), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                UserBean user = LoginManager.getInstance().getUser();
                user.inviteCode = code;
                // The same bean is modified and then passed back to setUser.
                LoginManager.getInstance().setUser(user);
                InviteCodePresenter.this.baseView.submitSubmitSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
