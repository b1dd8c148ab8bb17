/*
 * Detail contract for one PhotoOrderBean record; the view also receives a list of CustomerBean
 * entries.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;

import java.util.List;

public interface PhotoRecordDetailView extends BaseView{
    void getDetail(PhotoOrderBean orderBean);

    void getCustomer(List<CustomerBean> data);
}
