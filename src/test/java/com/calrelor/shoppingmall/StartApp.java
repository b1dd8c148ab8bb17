/*
 * Walks the app's first run under Robolectric with native graphics, so views really draw into
 * bitmaps. It covers the splash with its privacy dialog, three guide pages, then each
 * bottom-navigation tab of the main screen. At every step, show logs the visible texts and saves a
 * numbered PNG, and next builds whichever activity the previous one started.
 */
package com.calrelor.shoppingmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelor.shoppingmall.ui.activity.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from its launcher against the server stand-in, follows
 * the screens it opens, prints what each shows and writes a screenshot of each to target/screens/.
 * Not part of the test suite (its name matches no test pattern): `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public AppRule app = new AppRule();
    private int shot;

    @Test
    public void start() throws IOException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("splash with privacy dialog", privacy.getWindow().getDecorView());
        // The guide is read from the intent the splash starts after the positive button is
        // clicked.
        AppRule.click(((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE));

        Activity guide = next(splash);
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        // Three guide pages are walked. settle lets posted work run before each shot. Each page's
        // next button is found through the RecyclerView that ViewPager2 holds as its first child.
        for (int page = 0; page < 3; page++) {
            AppRule.settle();
            show("guide page " + (page + 1), guide.getWindow().getDecorView());
            ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.btn_next).performClick();
        }

        Activity main = next(guide);
        BottomNavigationView navigation = main.findViewById(R.id.navigationView);
        // The tab count comes from the menu itself, and selecting by item id goes through the
        // view's own selection handling, as a tap would.
        for (int tab = 0; tab < navigation.getMenu().size(); tab++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(tab).getItemId());
            AppRule.settle();
            show("main tab " + navigation.getMenu().getItem(tab).getTitle(), main.getWindow().getDecorView());
        }
    }

    /**
     * Uses the next intent that from started; if nothing was started, the null intent fails in
     * activityClass.
     */
    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The bitmap is at least 1x1, so a root that is not laid out still yields a file. For example,
     * a 0x0 root gives a blank 1x1 PNG.
     */
    private void show(String title, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter numbers files in shot order, and spaces become dashes. For example, the
        // third shot, "guide page 2", becomes 03-guide-page-2.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, title.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Skips views that are not visible or have no on-screen area, together with their whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
