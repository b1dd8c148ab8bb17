package com.calrelor.shoppingmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.calrelor.shoppingmall.enity.UserBean;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;
import utils.UserManager;

import static org.junit.Assert.fail;

/**
 * Starts the server stand-in on 127.0.0.1 for one test and points the app at it through the
 * environment setting (SharedPreferences "guide", key "baseUrl"), as the settings screen stores it.
 */
public class AppRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // A fresh default bus: screens of earlier tests are never destroyed and would still take its events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new StubServer().start(0);
        prefs("guide").edit().putString("baseUrl", server.baseUrl()).commit();
        // the app-wide double-tap guard outlives a test in Robolectric's shared class loader
        Field lastTap = utils.ClickGuard.class.getDeclaredField("last");
        lastTap.setAccessible(true);
        lastTap.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
        // The test's windows come down, so that work ending later (image loads, the map's threads)
        // lays out no window of it while the next test is set up.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static android.content.SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Runs the main looper for about a second, for screens that load several answers. */
    public static void settle() {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the server's SMS code and login calls, returning the login answer's data. */
    public JsonObject loginData(String phone) throws IOException {
        OkHttpClient http = new OkHttpClient();
        post(http, "auth/sms-code", new FormBody.Builder().add("mobile", phone).build());
        JsonObject answer = post(http, "auth/login", new FormBody.Builder().add("mobile", phone)
                .add("code", server.smsCode(phone)).build());
        return answer.getAsJsonObject("data");
    }

    private JsonObject post(OkHttpClient http, String path, FormBody body) throws IOException {
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.baseUrl() + path).post(body).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    /** The next activity started from any context (removed from the queue); null when none. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Intent next() {
        ShadowLooper.idleMainLooper();
        return nextStarted();
    }

    /** A tap a moment after the last one (the screens ignore taps closer than their guard interval). */
    public static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity.findViewById(id));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills in the input screen [opened] with [text] and hands its answer back to [screen]; "" checks the empty-text toast. */
    public static void input(Activity screen, Intent opened, String text) {
        InputActivity in = open(InputActivity.class, opened);
        ((TextView) in.findViewById(R.id.tv_input)).setText(text);
        tap(in, R.id.tv_right);
        if (text.isEmpty()) return;
        waitUntil(in::isFinishing);
        Shadows.shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, Shadows.shadowOf(in).getResultIntent());
    }

    /** Logs phone in and stores the user as the login screen does (token, uid, companyId). */
    public void login(String phone) throws IOException {
        JsonObject data = loginData(phone);
        UserBean user = new UserBean();
        user.setToken(data.get("token").getAsString());
        user.setUid(data.getAsJsonObject("user").get("uid").getAsInt());
        if (data.has("companyId")) user.setCompanyId(data.get("companyId").getAsInt());
        UserManager.getInstance().setUser(user);
    }
}
