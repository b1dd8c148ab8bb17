/*
 * Login token response with access and refresh tokens, expiry, openid, scope and unionid, whose
 * snake_case field names match the JSON keys as written.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class WXLoginTokenBean extends BaseBean {


  public String access_token;
  public int expires_in;
  public String refresh_token;
  public String openid;
  public String scope;
  public String unionid;
}
