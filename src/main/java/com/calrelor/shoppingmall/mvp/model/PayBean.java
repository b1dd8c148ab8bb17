/*
 * Payment parameters for starting a payment. Gson maps the JSON key package onto packageX because
 * package is a reserved word in Java and cannot be a field name.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayBean implements Serializable {

  public String appid;
  public String noncestr;
  @SerializedName(value = "package")
  public String packageX;
  public String partnerid;
  public String prepayid;
  public String sign;
  public String timestamp;

  public String prePayOrderInfo;
  public String pre_pay_order_status;
}
