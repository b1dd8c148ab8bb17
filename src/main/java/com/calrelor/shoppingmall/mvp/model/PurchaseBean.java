/*
 * A selectable group of size options that is passed between components as a Parcelable. Only the
 * isSelect flag goes into the parcel and the size list does not, so a bean rebuilt from a Parcel
 * has a null list.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class PurchaseBean extends BaseBean implements Parcelable {

  public PurchaseBean(List<SizeBean> list) {
    this.list = list;
  }

  public List<SizeBean> list;
  public boolean isSelect = false;

  public static class SizeBean {

    /**
     * The field initializers give each new size fixed defaults: size L, price 107, quantity 1 and
     * maximum 320.
     */
    public String size = "L";
    public double price = 107;
    public int num = 1;
    public int maxNum = 320;
    public boolean isSelect;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // 只序列化选中状态
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.isSelect ? (byte)1 : (byte)0);
  }

  /**
   * Reads the single byte written by writeToParcel; any nonzero value means selected.
   */
  public PurchaseBean(Parcel in) {
    this.isSelect = in.readByte() != 0;
  }

  public static final Creator<PurchaseBean> CREATOR = new Creator<PurchaseBean>() {
    @Override
    public PurchaseBean createFromParcel(Parcel source) {
      return new PurchaseBean(source);
    }

    @Override
    public PurchaseBean[] newArray(int size) {
      return new PurchaseBean[size];
    }
  };
}
