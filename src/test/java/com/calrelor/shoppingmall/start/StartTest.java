/*
 * Walks through the app's launch. On a first launch the splash asks for privacy consent and then
 * moves to the guide. Once consent and the end of the first launch are stored, the splash shows a
 * start-page ad with a countdown and then opens the main screen. Each test reads the activity its
 * screen started through started, which gives null when nothing was started. laterLaunch must run
 * before the splash is built, so the stored flags are already in place when it starts.
 */
package com.calrelor.shoppingmall.start;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.MessageActionBean;
import com.calrelor.shoppingmall.ui.activity.GuideActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.SplashActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import manager.PrivacyStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Pops the next started intent from the shadow, so a second call returns the intent after it,
     * or null.
     */
    private static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Stores consent and the end of the first launch: the two flags that send the splash to the ad
     * rather than to the dialog and the guide.
     */
    private static void laterLaunch() {
        PrivacyStore.getInstance(AppRule.context()).setAgreed(true);
        AppRule.prefs("app").edit().putBoolean("first_launch", false).commit();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing starts while the consent dialog is waiting.
        assertNull(started(splash));
        AppRule.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(PrivacyStore.getInstance(splash).isAgreed());
        assertEquals(GuideActivity.class.getName(), started(splash));
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRule.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        // Declining closes the splash and stores no consent.
        assertFalse(PrivacyStore.getInstance(splash).isAgreed());
    }

    @Test
    public void guidePagesOnAndTheLastButtonEntersTheMall() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        for (int page = 0; page < 3; page++) {
            // Settles before each page so the pager's internal RecyclerView, its first child, has
            // bound a holder for the current position.
            AppRule.settle();
            TextView next = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.btn_next);
            // The first two pages share one label and move the pager on by one. The third page has
            // the other label and leaves the guide for main.
            assertEquals(page < 2 ? "下一步" : "进入商城", next.getText().toString());
            next.performClick();
            if (page < 2) assertEquals(page + 1, pager.getCurrentItem());
        }
        assertEquals(MainActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownOnTheAdThenOpensMain() {
        laterLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_button);
        // The countdown first shows 3. Four seconds of idle main-looper time run it out, and the
        // splash moves on to main.
        AppRule.waitUntil(() -> skip.getText().toString().equals("3 跳过"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void skipOpensMainAtOnce() {
        laterLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_button);
        AppRule.waitUntil(() -> skip.getText().toString().equals("3 跳过"));
        // Skip does not wait for the countdown: the splash finishes and main starts at once.
        AppRule.click(skip);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void tappingTheAdOpensMainWithItsAction() {
        laterLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View detail = splash.findViewById(R.id.detail_button);
        // The detail button becomes visible once the ad has loaded, so the ad container is tapped
        // only after that.
        AppRule.waitUntil(() -> detail.getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.ad_container).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main receives the ad's action with its open type set.
        assertTrue(((MessageActionBean) main.getSerializableExtra("action")).getOpenType() != null);
    }

    @Test
    public void withoutAnAdTheSplashOpensMainAtOnce() {
        laterLaunch();
        app.server.state().skew = Duration.ofDays(365L * 100).toMillis(); // past the end of every start-page ad
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no ad to show, the splash finishes by itself. The test waits because the ad lookup
        // answers asynchronously.
        AppRule.waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void aLaunchBroughtToFrontJustCloses() {
        laterLaunch();
        Intent intent = new Intent(AppRule.context(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // A launch brought to the front finishes at once and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void mainOpensOnItsTabAndRoutesItsAction() {
        MessageActionBean action = new MessageActionBean();
        // Open type 1 with a URL is routed to the web view screen as soon as main starts, while
        // tab 3 selects pager page 3.
        action.setOpenType(1);
        action.setOpenData("http://www.mall.example/app/about-us.html");
        Intent intent = new Intent(AppRule.context(), MainActivity.class).putExtra("tab", 3).putExtra("action", action);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager2 pager = main.findViewById(R.id.mVpMain);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(WebViewActivity.class.getName(), started(main));
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_category);
        // Choosing the category tab in the bottom bar moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
