/*
 * Login contract: a verify-success callback and a login result carrying one boolean flag.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;

public interface LoginView extends BaseView {

    void loginSuccess(boolean isHasHousehold);

    void getVerifySuccess();

}
