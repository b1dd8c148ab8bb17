/*
 * Shows a web page in an AgentWeb view whose address and bar title come from the intent extras
 * written by Companion.start. Four lazy values share state: url and title read the extras,
 * agentWeb builds the view inside webContainer and loads url, and mWebView unwraps its WebView.
 * initViewAndData logs the url, sets the title bar and registers the page's "$App" bridge, which
 * opens a goods detail screen for a shop id. The pause, resume and destroy callbacks and the back
 * key all go to the same AgentWeb instance.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;

import g7.LogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ResourceUtils;

import com.calrelor.shoppingmall.databinding.ActivityWebviewBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class WebViewActivity extends BaseVMActivity<BaseViewModel<ActivityWebviewBinding>, ActivityWebviewBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy so the intent is read on first use rather than during construction, when the activity
     * has no intent yet; a missing extra gives an empty string, never null.
     */
    public final Lazy url;
    public final Lazy title;
    /**
     * Built on the first getAgentWeb call, and that same call starts loading url, so later
     * accesses reuse the one loaded page.
     */
    public final Lazy agentWeb;
    /**
     * Derived from agentWeb, so reading it also forces the AgentWeb to be built and the page to
     * start loading.
     */
    public final Lazy mWebView;

    public WebViewActivity() {
        // WebViewInflater builds the ActivityWebviewBinding whose titleBar and webContainer are
        // read below.
        super(WebViewInflater.INSTANCE);
        final class UrlInitializer extends Lambda<String> implements Function0<String> {
            public UrlInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                // The key must match the one Companion.start writes.
                String stringExtra = WebViewActivity.this.getIntent().getStringExtra("url");
                return stringExtra == null ? "" : stringExtra;
            }
        }
        url = LazyKt.lazy(new UrlInitializer());
        final class TitleInitializer extends Lambda<String> implements Function0<String> {
            public TitleInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                String stringExtra = WebViewActivity.this.getIntent().getStringExtra("title");
                return stringExtra == null ? "" : stringExtra;
            }
        }
        title = LazyKt.lazy(new TitleInitializer());
        final class AgentWebInitializer extends Lambda<AgentWeb> implements Function0<AgentWeb> {
            @Override
            public final AgentWeb invoke() {
                // Attaches the view to webContainer, colours the progress indicator with
                // web_indicator, and sets AgentWeb's strict security check, interception of
                // unknown URLs and asking before other pages open, then loads url.
                return AgentWeb.with(WebViewActivity.this)
                        .setAgentWebParent(WebViewActivity.this.getV().webContainer,
                        new LinearLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator(ResourceUtils.getColor(WebViewActivity.this.getMContext(), R.color.web_indicator))
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).interceptUnkownUrl()
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).createAgentWeb().ready()
                        .go(WebViewActivity.access$getUrl(WebViewActivity.this));
            }

            public AgentWebInitializer() {
                super(0);
            }
        }
        agentWeb = LazyKt.lazy(new AgentWebInitializer());
        final class WebViewInitializer extends Lambda<WebView> implements Function0<WebView> {
            public WebViewInitializer() {
                super(0);
            }

            @Override
            public final WebView invoke() {
                return WebViewActivity.access$getAgentWeb(WebViewActivity.this).getWebCreator().getWebView();
            }
        }
        mWebView = LazyKt.lazy(new WebViewInitializer());
    }

    @Override
    public void initViewAndData() {
        LogUtils.log("url=" + getUrl());
        getV().titleBar.setTitle(getWebTitle());
        // If nothing has built the AgentWeb yet, this call does, so the page load starts here at
        // the latest and the bridge is in place on the same instance.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("$App", new WebViewActivity.JsInterface());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history; only when it has none does the key
        // close the activity.
        if (getMWebView().canGoBack()) {
            getMWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The web view's lifecycle is told before the activity's own callback runs.
        getAgentWeb().getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getAgentWeb().getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        getAgentWeb().getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Static shortcut so Java callers can open the screen without going through Companion.
     */
    public static void start(Context context, String url, String title) {
        Companion.start(context, url, title);
    }

    /**
     * Used by the agentWeb and mWebView initializers to reach the activity's values.
     */
    public static final AgentWeb access$getAgentWeb(WebViewActivity activity) {
        return activity.getAgentWeb();
    }

    public static final String access$getUrl(WebViewActivity activity) {
        return activity.getUrl();
    }

    public final WebView getMWebView() {
        Object value = mWebView.getValue();
        return (WebView) value;
    }

    public final String getWebTitle() {
        return (String) title.getValue();
    }

    public final String getUrl() {
        return (String) url.getValue();
    }

    @Override
    public void initVM() {}

    public final AgentWeb getAgentWeb() {
        Object value = agentWeb.getValue();
        return (AgentWeb) value;
    }

    public static final class Companion {
        /**
         * A null url or title is stored as null and read back by the lazy values as an empty
         * string.
         */
        public final void start(Context context, String url, String title) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Exposed to the page's JavaScript as "$App".
    public final class JsInterface {
        public JsInterface() {}

        /**
         * Called from page JavaScript with a shop id, on a WebView background thread rather than
         * the main thread; opens GoodsDetailActivity for that id from this activity.
         */
        @JavascriptInterface
        public final void setShopId(int shopId) {
            GoodsDetailActivity.Companion.start$default(GoodsDetailActivity.Companion, WebViewActivity.this, shopId, null, 4, null);
        }
    }
}
