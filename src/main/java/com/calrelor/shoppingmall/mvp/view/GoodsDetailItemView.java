/*
 * Goods detail item contract that receives the detail, fee info and spec lists, plus a callback
 * once the item is added to the purchase list.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.FeeBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;

import java.util.List;

public interface GoodsDetailItemView extends BaseView {

    void getGoodsDetail(GoodsDetailBean data);

    void getFee(FeeBean data);

    void getSpecList(int s,List<GoodsSpecBean> data);

    void addPurchaseSuccess();
}
