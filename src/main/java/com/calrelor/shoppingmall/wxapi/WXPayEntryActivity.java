/*
 * Declares an app activity whose behavior comes entirely from AbsWXPayCallbackActivity, adding
 * nothing.
 */
package com.calrelor.shoppingmall.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
