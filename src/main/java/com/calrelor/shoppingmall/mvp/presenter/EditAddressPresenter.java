/*
 * Creates, updates, loads, deletes and flags a single address as default, each as one request
 * whose success is reported to the EditAddressView. No state is held between calls, so the view
 * supplies the address id or bean each time.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.view.EditAddressView;

import java.util.LinkedHashMap;

public class EditAddressPresenter extends BasePresenter<EditAddressView> {

    public EditAddressPresenter(EditAddressView baseView) {
        super(baseView);
    }

    public void addAddress(AddressBean addressBean, boolean isAdd) {
        // isAdd picks api.addAddress or api.updateAddress for the same bean. Both paths end in
        // editAddressSuccess, so the callback alone does not tell the view which one ran.
        addDisposable(isAdd ? api.addAddress(addressBean) : api.updateAddress(addressBean), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().editAddressSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getDetail(int id) {
        addDisposable(api.getAddressDetail(id, getParm()), new BaseObserver<BaseModel<AddressBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<AddressBean> model) {
                getBaseView().getAddress(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void deleteAddress(int id) {
        addDisposable(api.deleteAddress(id, getParm()), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().deleteAddressSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void setIsDefault(int addressId, boolean isDefault){
        LinkedHashMap parm = getParm();
        // The flag is sent as the string 1 or 0, not as a boolean.
        parm.put("isDefault",isDefault?"1":"0");
        // onSuccess is empty, so the view gets no confirmation that the default flag changed.
        addDisposable(api.setDefaultAddress(addressId, parm), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
