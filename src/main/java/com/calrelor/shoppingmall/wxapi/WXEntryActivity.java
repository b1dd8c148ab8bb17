/*
 * Declares an app activity whose behavior comes entirely from AbsWXCallbackActivity, adding
 * nothing.
 */
package com.calrelor.shoppingmall.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
