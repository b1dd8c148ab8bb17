/*
 * Base for serializable data objects. getToJson serializes the fields of the runtime subclass with
 * a new Gson instance on each call.
 */
package com.calrelor.shoppingmall.base;

import com.google.gson.Gson;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class BaseBean implements Serializable {
    public final String getToJson() {
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
