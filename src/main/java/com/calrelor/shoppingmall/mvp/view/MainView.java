/*
 * Main screen contract that receives version data and is told to request permissions.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.VersionBean;

public interface MainView extends BaseView {

    void getVersion(VersionBean version);

    void requestPermission();
}
