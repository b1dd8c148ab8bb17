/*
 * Loads the shopping cart for the city id in LocationConfig and reshapes it for display. Groups
 * that are still effective come first, with their sellable items ordered before unsellable ones.
 * All invalid groups follow, with every item flagged. The view then receives, in order: the index
 * where invalid groups begin, the combined list, the carriage info, and the same list again for
 * select-all state. The class also deletes cart entries and sends check-state changes.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.model.PurchaseDataBean;
import com.calrelor.shoppingmall.mvp.view.PurchaseView;

import f.l.a.a.LocationConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PurchasePresenter extends BasePresenter<PurchaseView> {

    public PurchasePresenter(PurchaseView view) {
        super(view);
    }

    public void getPurchaseList() {
        LinkedHashMap<String, Object> map = getParm();
        map.put("cityId", LocationConfig.cityId);
        addDisposable(api.getPurchaseList(map), new BaseObserver<BaseModel<PurchaseDataBean>>(baseView, baseView.getVisibility()) {
            @Override
            public void onSuccess(BaseModel<PurchaseDataBean> model) {
                List<PurchaseDataBean.PurchaseBean> purchaseBeans = new ArrayList<>();
                // Within each effective group, items are split by isSale and the group's own list
                // is rebuilt in place with sellable items first, each side keeping its relative
                // order. For example, [A sale, B not, C sale] becomes [A, C, B], and hasUnsale is
                // set true.
                for (PurchaseDataBean.PurchaseBean purchaseBean : model.getData().effective) {
                    List<PostPurchaseBean> saleGoods = new ArrayList<>();
                    List<PostPurchaseBean> unsaleGoods = new ArrayList<>();
                    for (PostPurchaseBean bean : purchaseBean.userPurchaseDtoList) {
                        if (bean.isSale()) {
                            saleGoods.add(bean);
                        } else {
                            purchaseBean.hasUnsale = true;
                            unsaleGoods.add(bean);
                        }
                    }
                    purchaseBean.userPurchaseDtoList.clear();
                    purchaseBean.userPurchaseDtoList.addAll(saleGoods);
                    purchaseBean.userPurchaseDtoList.addAll(unsaleGoods);
                    purchaseBeans.add(purchaseBean);
                }
                // Both branches of the conditional give the size, so the value is the number of
                // effective groups, which is also the index where invalid groups start. With 3
                // effective groups the first invalid one sits at position 3; with none, at 0.
                getBaseView().getFirstInvalidGoodsPosition(purchaseBeans.size() == 0 ? 0 : purchaseBeans.size());
                // Invalid groups are appended after all effective ones and flagged, along with
                // each of their items. hasUnsale is set inside the item loop, so an invalid group
                // with an empty item list keeps its existing hasUnsale value.
                for (PurchaseDataBean.PurchaseBean purchaseBean : model.getData().invalid) {
                    purchaseBean.isInvalidGoods = true;
                    for (PostPurchaseBean bean : purchaseBean.userPurchaseDtoList) {
                        bean.isInvalidGoods = true;
                        purchaseBean.hasUnsale = true;
                    }
                    purchaseBeans.add(purchaseBean);
                }
                // The combined list goes to both getPurchaseList and getIsSelectAll, and carriage
                // is reported between them.
                getBaseView().getPurchaseList(purchaseBeans);
                getBaseView().getFeeInfo(model.getData().carriage);
                getBaseView().getIsSelectAll(purchaseBeans);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The id string is sent under the plural key ids as a single value.
     */
    public void deletePurchase(String id) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("ids", id);
        addDisposable(api.deletePurchase(map), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().deleteSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    /**
     * Sends the items' check states. Success triggers no view callback.
     */
    public void editPurchaseCheckStatus(List<PostPurchaseBean> list) {
        addDisposable(api.editPurchaseCheckStatus(list), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

}
