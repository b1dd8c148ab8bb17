/*
 * Profile screen contract that receives user info, menu entries, CustomerBean entries and a list
 * of integers through separate callbacks.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.MineMenuBean;
import com.calrelor.shoppingmall.mvp.model.UserInfoBean;

import java.util.List;

public interface MineView extends BaseView  {

    void getUserInfo(UserInfoBean data);


    void getMenuList(List<MineMenuBean> list);

    void getCustomer(List<CustomerBean> data);

    void getStatusNum(List<Integer> data);
}
