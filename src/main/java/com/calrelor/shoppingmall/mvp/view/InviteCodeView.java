/*
 * Invite code screen contract with one callback for a successful submission.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;

public interface InviteCodeView extends BaseView {


    void submitSubmitSuccess();
}
