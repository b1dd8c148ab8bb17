/*
 * Loads a goods page URL from the fragment arguments into an ExtendedWebView. AgentWeb manages the
 * view and places it inside the bound FrameLayout with its default progress indicator. There is no
 * presenter: createPresenter returns null.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.ui.customview.ExtendedWebView;

/**
 * 商品链接
 */
public class GoodsUrlFragment extends BaseFragment {
    @BindView(R.id.webView) public FrameLayout webView;

    /**
     * The URL travels in the arguments under "url", which initViewAndData reads back.
     */
    public static GoodsUrlFragment newInstance(String url) {
        GoodsUrlFragment fragment = new GoodsUrlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewAndData() {
        String url = getArguments().getString("url");
        // The -1, -1 layout params are MATCH_PARENT for both width and height, so the web view
        // fills the container.
        AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(new ExtendedWebView(mContext))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_parameter_url;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
