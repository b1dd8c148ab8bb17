/*
 * Drives an order detail screen. It loads one order, queries payment results, starts a payment,
 * and sends order edits: cancel, confirm, invoice, remark and address. It also fetches the
 * customer list. Every request goes through addDisposable with a BaseObserver. Most edits start
 * from the map returned by getParm, add their own keys, and on success call a matching view method
 * without passing back order data. The view decides whether and when to reload.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.CreatePayBean;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.OrderBean;
import com.calrelor.shoppingmall.mvp.model.PayBean;
import com.calrelor.shoppingmall.mvp.model.PayResult;
import com.calrelor.shoppingmall.mvp.view.OrderDetailView;

import java.util.LinkedHashMap;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {


    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    /**
     * Loads one order by its order number, and the view's getVisibility supplies the observer's
     * second argument. On success the view receives the whole OrderBean, then its orderItemDtoList
     * as a separate goods list.
     */
    public void initData(String orderNo) {
        addDisposable(api.getOrderDetail(orderNo), new BaseObserver<BaseModel<OrderBean>>(baseView, getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<OrderBean> model) {
                getBaseView().getOrderDetail(model.getData());
                getBaseView().getGoodsList(model.getData().orderItemDtoList);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Queries the payment outcome for orderNo, with payType set to the given type. Both keys are
     * added to the map that getParm returns.
     */
    public void getPayResult(String orderNo, int type) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("orderNo", orderNo);
        map.put("payType", type);
        addDisposable(api.getPayResult(map), new BaseObserver<BaseModel<PayResult>>(baseView) {
            @Override
            public void onSuccess(BaseModel<PayResult> model) {
                getBaseView().getPayResult(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Cancels by numeric order id, not by order number. The keys match OrderPresenter.cancelOrder,
     * so both screens send the same request body.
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

    /**
     * Confirms the order by id. On success the view gets a bare signal, with no order data
     * returned.
     */
    public void confirmOrder(int id) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("orderId", id);
        addDisposable(api.confirmOrder(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().confirmOrderSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * invoiceRecordId is boxed so it can be absent. When it is null, the key is left out entirely
     * rather than sent as null. Keys added here go in the order orderId, then invoiceRecordId if
     * present, then invoiceId. For example, id 7, invoiceId 3 and a null record add orderId=7 then
     * invoiceId=3.
     */
    public void updateInvoice(int id, int invoiceId, Long invoiceRecordId) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("orderId", id);
        if (invoiceRecordId != null) {
            map.put("invoiceRecordId", invoiceRecordId);
        }
        map.put("invoiceId", invoiceId);
        addDisposable(api.updateInvoice(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().updateInvoiceSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The parameter named remake is sent under the key remark. On success the same string is
     * echoed to updateRemakeSuccess, so the view can show the new remark without reloading the
     * order.
     */
    public void updateRemake(int id, String remake) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("orderId", id);
        map.put("remark", remake);
        addDisposable(api.updateRemark(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().updateRemakeSuccess(remake);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Replaces the order's delivery address by addressId. The view is told only that the change
     * succeeded.
     */
    public void updateAddress(int id, int addressId) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("orderId", id);
        map.put("addressId", addressId);
        addDisposable(api.updateAddress(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().updateAddressSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Posts the CreatePayBean as it is, without getParm, and hands the returned PayBean to the
     * view.
     */
    public void createPay(CreatePayBean bean){
        addDisposable(api.createPay(bean), new BaseObserver<BaseModel<PayBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseModel<PayBean> model) {
                getBaseView().createPaySuccess(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Makes the same customer-list request as the other presenters and delivers the list to this
     * view's getCustomer.
     */
    public void getCustomer() {
        addDisposable(api.getCustomerList(), new BaseObserver<BaseModel<List<CustomerBean>>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<List<CustomerBean>> model) {
                getBaseView().getCustomer(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
