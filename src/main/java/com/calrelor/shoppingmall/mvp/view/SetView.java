/*
 * Settings screen contract; SetPresenter calls both methods, logoutSuccess on either outcome of
 * logout.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.VersionBean;

public interface SetView extends BaseView{

    void logoutSuccess();

    void updateVersion(VersionBean data);
}
