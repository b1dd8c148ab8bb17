/*
 * Follows the agreement link on LoginActivity into WebViewActivity and checks its back handling.
 * The first ClickableSpan in tvAgreement is invoked directly, and the intent it starts builds the
 * web screen. ShadowWebView then reports the loaded URL and how many times goBack was called.
 */
package com.calrelor.shoppingmall.account;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void opensTheAgreementAndWalksBackThroughItsHistory() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = login.getV().tvAgreement;
        Spanned text = (Spanned) agreement.getText();
        // Calling onClick on the first clickable span does what a touch on the link text would,
        // without needing touch handling.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent intent = AppRule.nextStarted();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("平台服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView page = shadowOf(web.getMWebView());
        // The agreement title and URL come from the intent the span started.
        assertEquals("http://www.mall.example/app/agreement.html", page.getLastLoadedUrl());

        // While the page can go back, a back press calls goBack once and leaves the activity open.
        // Once it cannot, back finishes the activity.
        page.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
