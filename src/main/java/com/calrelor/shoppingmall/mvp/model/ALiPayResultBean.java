/*
 * Holds the three string entries of a payment result map, copying the values stored under the keys
 * resultStatus, result and memo into fields that the getters then read; any other key is ignored.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.Map;

public class ALiPayResultBean extends BaseBean {

  private String memo;
  private String result;
  private String resultStatus;

  /**
   * Keys are matched by exact comparison, and a key missing from the map leaves its field null;
   * with a null map all three fields stay null.
   */
  public ALiPayResultBean(Map<String,String> map) {
    if (map == null) {
      return;
    }
    for (String key : map.keySet()) {
      if (TextUtils.equals(key, "resultStatus")) {
        this.resultStatus = map.get(key);
      } else if (TextUtils.equals(key, "result")) {
        this.result = map.get(key);
      } else if (TextUtils.equals(key, "memo")) {
        this.memo = map.get(key);
      }
    }
  }

  public String getMemo() {
    return memo;
  }

  public String getResult() {
    return result;
  }

  public String getResultStatus() {
    return resultStatus;
  }
}
