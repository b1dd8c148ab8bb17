package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

/**
 * SKU parameters. Numbers absent from the data stay at 0 or 0.0.
 */
public class GoodsParameterBean extends BaseBean {

  public int id;//例：2
  public String barCodes;//例：7
  public double sellPrice;//例：21.2
  public int sellStatus;
  public int deliveryTime;//例：4
  public String subtitle;//例：5
  public String materialCode;//例：88
  public double originalPrice;//例：66.2
  public String spuName;
  public String packageNumber;//例：4
  public double height;//例：0.0
  public double length;//例：0.0
  public double width;//例：0.0
  public double weight;//例：0.0
  public String spuNo;//spu编号，例：SP1124276735465635841
  public String skuNo;//sku 编号，例：SK1124276735753043968
  /**
   * Typed Object, so whatever JSON shape arrives is kept without conversion.
   */
  public Object unit;
  public int spuId;//例：801
  public int stock;//例：527
  public String imgUrl;//图片地址
  public int status;//例：5
  public int unitId;//例：8
}
