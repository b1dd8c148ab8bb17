/*
 * Tests PictureActivity, the full-screen picture viewer. A plain Activity starts it with three
 * URLs on the test server and position 1, and the viewer is built from the intent that start
 * recorded. Its indicator counts from one, so position 1 of three reads 2/3. The test then lays
 * out the pager's pages and checks that tapping a page finishes the viewer.
 */
package com.calrelor.shoppingmall.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.PictureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showsThePicturesFullScreenAndClosesOnATap() {
        // A bare host Activity, because start needs an activity and a view.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(app.server.baseUrl() + "files/a.png", app.server.baseUrl() + "files/b.png",
                app.server.baseUrl() + "files/c.png"));
        PictureActivity.Companion.start(screen, urls, 1, new View(screen));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        assertEquals("2/3", AppRule.text(viewer, R.id.tv_indicator));

        ViewPager2 pager = viewer.findViewById(R.id.view_pager);
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; a forced
        // layout pass makes it bind pages that can be clicked.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        AppRule.click(pages.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }
}
