/*
 * Paged order list contract with loading states and a callback after an order is cancelled.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.OrderBean;

import java.util.List;

public interface OrderView extends BaseLoadingView {

    void getOrderList(List<OrderBean> list, int page);

    void cancelSuccess();
}
