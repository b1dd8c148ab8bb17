/*
 * Describes a delivery address with its parts and coordinates, joins the parts into one display
 * string, and checks whether the address lies in the city currently held by CityHolder.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseBean;

import com.calrelor.shoppingmall.common.CityHolder;

public class AddressBean extends BaseBean {

  public int uid;//用户id
  public String isDefault;//是否默认
  public int id;//返回id
  public String city;//市
  public String address;//详细地址
  public int addrId;//地址id
  public String zipCode;// 邮编
  public String mobile;//电话
  public String consignee;//收货人
  public String district;//县区
  public String addressName;//小区名
  public String street;//街道
  public String province;//省
  public float longitude;
  public float latitude;

  /**
   * The parts are concatenated with no separator, and a null part appears as the text null; for
   * example, a null street puts null between district and addressName.
   */
  public String getAllAddress() {
    return province + city + district + street + addressName + address;
  }

  // 只有当前所在城市的地址可用
  public boolean isCanUse() {
    // Appends 市 to CityHolder.cityName before the exact, null-tolerant comparison, so city must be
    // stored with that suffix to match.
    return TextUtils.equals(city, CityHolder.cityName + "市");
  }
}
