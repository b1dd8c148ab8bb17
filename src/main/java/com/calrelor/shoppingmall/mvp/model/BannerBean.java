/*
 * Carries a banner's image source, link, title and type; isH5 is true only when the type is
 * exactly h5 (case-sensitive), and false for a null type.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseBean;

public class BannerBean extends BaseBean {

  public String type;//跳转类型 h5：跳转H5页面
  public String src;//地址
  public String link;//跳转链接
  public String title;//标题

  public boolean isH5() {
    return TextUtils.equals("h5", type);
  }
}
