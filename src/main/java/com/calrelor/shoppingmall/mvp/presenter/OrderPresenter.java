/*
 * Loads paged order lists for an OrderView and cancels orders from the list screen. Both requests
 * start from getParm, go through addDisposable, and report to the view only on success.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.OrderBean;
import com.calrelor.shoppingmall.mvp.view.OrderView;

import java.util.LinkedHashMap;
import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {


    public OrderPresenter(OrderView view) {
        super(view);
    }

    /**
     * Requests one page of orders. current selects the page, page size is fixed at 10, and
     * orderStatus filters by status. The view gets the page together with model.total, which it
     * can compare against loaded items to decide on further pages.
     */
    public void getOrderList(int current, int status) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("current", current);
        map.put("size", 10);
        map.put("orderStatus", status);
        addDisposable(api.getOrderList(map), new BaseObserver<BaseModel<List<OrderBean>>>(baseView, getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<OrderBean>> model) {
                getBaseView().getOrderList(model.getData(), model.total);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Sends cancelReason and orderId, the same keys OrderDetailPresenter.cancelOrder uses. The
     * view only gets cancelSuccess, with no refreshed list.
     */
    public void cancelOrder(int id, String reason) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("cancelReason", reason);
        map.put("orderId", id);
        addDisposable(api.cancelOrder(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().cancelSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

}
