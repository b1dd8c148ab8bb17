/*
 * Photo submission contract: it receives the default address, is asked to choose a picture, and is
 * told when submission succeeds.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.AddressBean;

public interface PhotoView extends BaseView {

    void getDefaultAddress(AddressBean model);

    void choosePicture();

    void submitSuccess();

}
