package com.calrelor.shoppingmall.mvp.view;

//倒计时接口定义---》功能定义
public interface CountDownCallback {

    //倒计时每秒纪录的时间
    void onTick(int num);

    //倒计时完成
    void onFinish();

}
