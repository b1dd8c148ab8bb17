/*
 * Callbacks that presenters and observers use to show request progress and report error codes.
 */
package com.calrelor.shoppingmall.base;

public interface BaseView {
    /**
     * 在调用Api的时候，会首先回调该方法
     * 通常意味着一个请求的开始
     */
    void showLoading();

    /**
     * 在请求结束的时候，会调用该方法
     * 通常意味着一个请求的结束
     */
    void hideLoading();

    /**
     * 在返回参数错误的时候，会调用该方法
     */
    void onErrorCode(BaseModel baseModel);

}
