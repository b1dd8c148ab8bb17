package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceBean extends BaseBean implements MultiItemEntity {

  /**
   * Values returned through getItemType for the list layout.
   */
  public static final int commonType = 0;
  public static final int incrementType = 1;

  public int type;
  /**
   * Boxed, so an unset id or uid stays null instead of 0.
   */
  public Integer id;//	发票id
  public Integer uid;//	用户id
  public String invoiceTitle;//	抬头
  public int applicantType;//	0-企业 1-个人 2-政府机关，事业单位，社会团体 3-其它
  public String taxpayerCode;//	税务登记证编号
  public String companyRegisteredAddress;//企业注册地址
  public String registrationTelephone;//	注册电话
  public String depositBank;//	开户银行
  public String bankAccount;//	银行账号
  public String recipientName;//	收件人名称
  public String recipientAddress;//	收件人地址
  public String recipientPhone;//	收件人电话
  public String consigneeMail;//	收件人邮箱
  public String orderNo;//	所属订单no
  public int status;//	是否发送  0 未发送  1已发送

  /**
   * MultiItemEntity hook: the list adapter reads type here.
   */
  @Override
  public int getItemType() {
    return type;
  }
}
