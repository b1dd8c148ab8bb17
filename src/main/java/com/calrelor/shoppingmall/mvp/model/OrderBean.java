package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Order data. Money fields are doubles; getPrice turns them into two-decimal text.
 */
public class OrderBean extends BaseBean {
  public int id;// Integer	订单id
  public int userId;// Integer	用户Id
  public String userName;// String	用户名称
  public String userPhone;// 用户手机
  public int addressId;// Integer	收货地址表id
  public double freeAmount;// 消费满多少免邮
  public String orderNo;// String	唯一订单号
  public int payChannel;//支付渠道 1：微信 2:支付宝  3：线下支付
  public int orderStatus;// Integer	订单状态
  public String orderStatusMsg;// String	订单状态描述
  public double goodsAmount;// 商品总额
  public double transactionAmount;// 成交金额
  public double transactionPayAmount;// 成交支付金额
  public double postage;// 邮费
  public double favorableAmount;// 优惠抵用金额
  public double deductionAmount;// 抵扣金额
  public double actualPayAmount;// 实际支付金额
  public String channel;// String	类目渠道
  public String consigneeName;// String	收货人姓名
  public String consigneeTelephone;// String	收货人电话号
  public String consigneeMobile;// String	收货人手机号
  public String consigneeProvince;// String	收货地省
  public String consigneeCity;// String	收货地市
  public String consigneeDistrict;// String	收货地县(区)
  public String street;// String	收货地街道
  public String consigneeAddress;// String	详细地址
  public String consigneeZip;// String	邮编
  public String createdTime;// 下单时间
  public int totalProduct;// Integer	sku总数
  public String terminalDate;// 订单完成时间
  public String receiptDate;// 收货时间
  public double longitude;// 经度
  public double latitude;// 纬度
  public String delFlag;// String	删除标志 0：使用 1：删除
  public int visible;// Integer	是否显示
  public String actualDeliveryDate;// 订货发货时间
  public String estimateDeliveryDesc;// String	估计的发货时间描述
  public int invoiceId;// 发票Id
  public int isInvoice;// 是否需要发票
  public long payTimeLeft;// 支付倒计时
  public String area;// 区
  public String payDate;
  public String buyerComments;
  public String sellerRemark;

  public String addressName;//小区名
  /**
   * Boxed, so an order without an invoice record can carry null.
   */
  public Long invoiceRecordId;
  public String buyerRemark;
  public String cancelComments;

  //详情才有
  public List<OrderItemDtoListBean> orderItemDtoList;
  public InvoiceBean orderInvoiceRecordDto;//发票

  public String getAllAddress() {
    // Null parts come out as the text "null". The order is province, city, district, street,
    // addressName, then consigneeAddress.
    return consigneeProvince + consigneeCity + consigneeDistrict + street + addressName + consigneeAddress;
  }

  public String getPrice(double price) {
    // Two decimals with half-even rounding, e.g. 0.125 gives "0.12" and 3 gives "3.00".
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(price);
  }

  /**
   * One order line: a SKU with its quantity, unit price and line total.
   */
  public static class OrderItemDtoListBean extends BaseBean {

    public int id;// Integer	订单列表Id
    public int orderId;// Integer	订单id
    public String orderNo;// String	唯一订单号
    public int skuId;// Integer	商品skuid
    public String skuNo;// String	商品条码
    public int spuId;// Integer	商品SPUId
    public String spuNo;// String	商品SPU编号
    public String materialCode;// String	erp内码
    public String productName;// String	产品NAME
    public String productDesc;// String	产品描述
    public int categoryId;// Integer
    public String categoryName;// String	商品分类名称
    public int brandId;// Integer	产品品牌
    public String brandName;// String	品牌名称
    public int quantity;// Integer	购买数量
    public double price;// 商品售价
    public double amount;// 总售价
    public String imgUrl;// String	商品图片logo
    public String unit;// String	单位
    public String spes;// 规格
    public String spuImg;
  }
}
