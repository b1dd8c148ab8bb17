/*
 * Purchase list contract with loading states. Besides the list, fee info and select-all state,
 * callers can ask the view to recount totals, refresh check status or remove one item by an int
 * argument.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.FeeBean;
import com.calrelor.shoppingmall.mvp.model.PurchaseDataBean;

import java.util.List;

public interface PurchaseView extends BaseLoadingView {

    void getFirstInvalidGoodsPosition(int position);

    void getPurchaseList(List<PurchaseDataBean.PurchaseBean> listData);

    void getFeeInfo(FeeBean data);

    void getIsSelectAll(List<PurchaseDataBean.PurchaseBean> allPurchaseList);

    void deleteSuccess();

    void editCheckStatus();

    void delGoods(int i);

    void calculateTotal();

}
