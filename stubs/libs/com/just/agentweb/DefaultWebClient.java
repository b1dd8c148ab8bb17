// Stand-in for AgentWeb's DefaultWebClient: http(s) pages load in the WebView; a link another app can open is offered to
// the user first (ASK); a link no app can open is dropped when the builder asked to intercept unknown URLs.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { ASK }

    private final Activity activity;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(Activity activity, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        new AlertDialog.Builder(activity)
                .setMessage("您需要离开当前页面，前往其他应用吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("离开", (dialog, which) -> {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // the app went away while the dialog was open
                    }
                })
                .show();
        return true;
    }
}
