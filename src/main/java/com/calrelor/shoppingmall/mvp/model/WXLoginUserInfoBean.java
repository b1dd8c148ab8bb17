/*
 * User profile fields from login: openid, nickname, an int sex code, language, city, province,
 * country, head image url and unionid, named to match the JSON keys.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class WXLoginUserInfoBean extends BaseBean {

  public String openid;
  public String nickname;
  public int sex;
  public String language;
  public String city;
  public String province;
  public String country;
  public String headimgurl;
  public String unionid;
}
