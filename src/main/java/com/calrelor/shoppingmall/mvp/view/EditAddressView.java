/*
 * Address editing contract: it loads one AddressBean and gets separate callbacks for a successful
 * delete or save.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.AddressBean;

public interface EditAddressView extends BaseView {



    void deleteAddressSuccess();

    void editAddressSuccess();

    void getAddress(AddressBean addressBean);
}
