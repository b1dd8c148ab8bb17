/*
 * Goods detail page contract with loading states; it receives the GoodsDetailBean and a list of
 * CustomerBean entries.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;

import java.util.List;

public interface GoodsDetailView extends BaseLoadingView {

    void getGoodsDetail(GoodsDetailBean data);

    void getCustomer(List<CustomerBean> data);
}
