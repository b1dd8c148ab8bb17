/*
 * App version record: the version text, a title, a replacement flag with its body, the Android
 * download address and a check flag.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class VersionBean extends BaseBean {

  public int id;
  public String version;//版本
  public String subject;//标题
  public boolean replace;//是否替换基础版本
  public String replaceBody;//替换的内容
  public String downLoad;//安卓下载地址
  public String checkStatus;//是否检测标识
}
