/*
 * Feeds the MineView three things: a locally built menu, the user's info from the server, and the
 * customer-service contact list. The two server calls are registered through addDisposable and
 * report only on success. The menu needs no request at all.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.MineMenuBean;
import com.calrelor.shoppingmall.mvp.model.UserInfoBean;
import com.calrelor.shoppingmall.mvp.view.MineView;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<MineView> {
    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * Builds the menu locally with no request. It has five entries in fixed display order, each
     * pairing a mipmap icon with a literal label, and is delivered synchronously to the view.
     */
    public void getMenuList() {
        List<MineMenuBean> list = new ArrayList<>();
        list.add(new MineMenuBean(R.mipmap.mine_address, "收货地址"));
        list.add(new MineMenuBean(R.mipmap.erwm, "绑定邀请码"));
        list.add(new MineMenuBean(R.mipmap.mine_customer, "联系客服"));
        list.add(new MineMenuBean(R.mipmap.mine_about, "关于我们"));
        list.add(new MineMenuBean(R.mipmap.mine_setting, "设置"));
        baseView.getMenuList(list);
    }

    public void getUserInfo() {
        addDisposable(api.getUserInfo(), new BaseObserver<BaseModel<UserInfoBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<UserInfoBean> model) {
                // One response feeds two view callbacks: first the full UserInfoBean, then its
                // orderCounts field on its own.
                getBaseView().getUserInfo(model.getData());
                getBaseView().getStatusNum(model.getData().orderCounts);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    public void getCustomer() {
        // Fetches the customer list and hands it unchanged to the view's getCustomer.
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
