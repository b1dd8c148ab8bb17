/*
 * A user account record with id, name, phone, password, invite code, type and a nullable new-user
 * flag; the token is private and is reached only through its getter and setter.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class UserBean extends BaseBean {

  public int uid;
  public String username;
  public String phone;
  public String password;
  public String inviteCode;
  public int type;
  public Boolean newUser;
  private String token;

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
