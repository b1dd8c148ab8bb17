/*
 * Login response carrying the session token, the user record and one display flag.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class LoginBean extends BaseBean {

  public String token;

  // true 显示
  // false 不显示
  public boolean showYqm;

  public UserBean user;
}
