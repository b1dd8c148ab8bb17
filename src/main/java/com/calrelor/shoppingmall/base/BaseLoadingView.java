/*
 * Views that switch between loading, success and error layouts for a request.
 */
package com.calrelor.shoppingmall.base;

public interface BaseLoadingView extends BaseView {

    void showLoadingLayout();
    void showSuccessLayout();
    void showErrorLayout(int errorCode,String msg);

    int getVisibility();

}
