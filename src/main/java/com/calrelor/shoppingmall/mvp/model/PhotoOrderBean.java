/*
 * An order placed from photos, holding consignee and contact details, remarks, a status code and
 * image links; getStatus turns the status code into a display label.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class PhotoOrderBean extends BaseBean {

  public Integer id;//订单编号
  public Integer uid;//用户id
  public Integer managerId;//平台ID或企业ID
  public String managerName;//平台名称或企业名称
  public String phoneOrderNo;
  public String consignee;//收货人
  public String consigneeMobile;
  public String mobile;
  public String address;//收货地址
  public String customerRemark;//客户备注
  public String platformRemark;//平台备注
  public String closeReason;//关闭原因
  public String nickName;//用户昵称
  public Integer deliveryId;
  public Integer status;//订单状态 0：待处理 1：处理中 2：已完成 3：已关闭
  public String createTime;//下单时间
  public List<String> imgs;//图片链接

  /**
   * Codes 0 to 3 map to their labels and any other code gives an empty string; a null status
   * throws NullPointerException when it is unboxed for the switch.
   */
  public String getStatus() {
    String string = "";
    switch (status) {
      case 0:
        string = "待处理";
        break;
      case 1:
        string = "处理中";
        break;
      case 2:
        string = "已完成";
        break;
      case 3:
        string = "已关闭";
        break;
    }
    return string;
  }
}
