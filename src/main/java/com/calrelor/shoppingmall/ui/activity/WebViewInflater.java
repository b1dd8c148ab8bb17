/*
 * Inflates ActivityWebviewBinding from a LayoutInflater; WebViewActivity passes the shared
 * INSTANCE to its base class, which uses it to create the screen's views.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityWebviewBinding;

import kotlin.jvm.functions.Function1;


public final class WebViewInflater implements Function1<LayoutInflater, ActivityWebviewBinding> {
    public static final WebViewInflater INSTANCE = new WebViewInflater();

    public WebViewInflater() {
    }

    @Override
    public final ActivityWebviewBinding invoke(LayoutInflater layoutInflater) {
        return ActivityWebviewBinding.inflate(layoutInflater);
    }
}
