/*
 * Tests the home tab of MainActivity and holds the helpers the other home tests share. main()
 * starts MainActivity on a tab and builds it from its recorded start. started() picks one
 * activity's start out of the queue, and tab() finds a tab's fragment by its pager tag. home()
 * waits until the home tab has loaded its first ten goods, its menu and its banners. The tests
 * check paging, the goods grid, the city and search buttons, and the routes that banner and menu
 * clicks take.
 */
package com.calrelor.shoppingmall.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.mvp.model.BannerBean;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.SearchActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;
import com.calrelor.shoppingmall.ui.fragment.CategoryFragment;
import com.calrelor.shoppingmall.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public AppRule app = new AppRule();

    static MainActivity main(int tab) {
        MainActivity.start(AppRule.context(), tab);
        // The tabs may start other screens during setup, so the MainActivity start is found by
        // class rather than taken as the next one.
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    /** The next start of activity c, passing over other screens' starts (the tabs of MainActivity start some). */
    static Intent started(Class<?> c) {
        // Each start read here leaves the queue, including those of other classes that are passed
        // over.
        for (Intent i = AppRule.nextStarted(); i != null; i = AppRule.nextStarted()) {
            if (i.getComponent().getClassName().equals(c.getName())) return i;
        }
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    static <F extends Fragment> F tab(MainActivity main, int position) {
        // Relies on the "f" plus item id tag of FragmentStateAdapter, where the item id is the
        // position. The cast is unchecked, so a wrong type only fails where the result is used.
        return (F) main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static HomeFragment home(MainActivity main) {
        HomeFragment home = tab(main, 0);
        AppRule.waitUntil(() -> home.goodsList.size() == 10 && home.menuList.size() > 0 && home.banner.getRealCount() > 0);
        return home;
    }

    @Test
    public void showsBannersMenuAndPagedGoods() {
        HomeFragment home = home(main(0));
        assertEquals(2, home.banner.getRealCount());
        assertEquals(6, home.menuList.size());
        assertEquals("建材", home.menuList.get(0).categoryName);
        // Loading more adds a second page of seven goods, giving 17.
        home.onLoadMore(home.smartRefreshLayout);
        AppRule.waitUntil(() -> home.goodsList.size() == 17);
        RecyclerView grid = home.rv_goods;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 8000);
        // Adapter position 1 shows goodsList[0], so grid positions are one ahead of the goods
        // list.
        TextView name = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals(home.goodsList.get(0).spuNameExt, name.getText().toString());
        AppRule.click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(home.goodsList.get(0).id, started(GoodsDetailActivity.class).getIntExtra("id", 0));
        AppRule.click(home.tv_city);
        assertEquals("目前只开通了杭州市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppRule.click(home.rootview.findViewById(R.id.tv_search));
        started(SearchActivity.class);
    }

    @Test
    public void bannerOpensItsPageAndMenuOpensItsCategory() {
        MainActivity main = main(0);
        HomeFragment home = home(main);
        BannerBean h5 = (BannerBean) home.banner.getAdapter().getRealData(0);
        // The first banner carries a link, which is passed to the web page under "url".
        home.OnBannerClick(h5, 0);
        Intent web = started(WebViewActivity.class);
        assertEquals(h5.link, web.getStringExtra("url"));
        BannerBean noLink = new BannerBean();
        noLink.type = "h5";
        // Neither an h5 banner without a link nor an image banner with a link starts anything, as
        // the null check below shows.
        home.OnBannerClick(noLink, 0);
        noLink.type = "image";
        noLink.link = h5.link;
        home.OnBannerClick(noLink, 0);
        assertNull(AppRule.nextStarted());

        CategoryFragment category = tab(main, 1);
        AppRule.waitUntil(() -> category.tabLayout.getTabCount() == 6);
        RecyclerView menu = home.menuRecyclerView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        // The third menu item brings MainActivity back on tab 1 and selects category tab 2, whose
        // label is checked next.
        AppRule.click(menu.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(1, started(MainActivity.class).getIntExtra("tab", -1));
        assertEquals(2, category.tabLayout.getSelectedTabPosition());
        assertEquals("水电", category.tabLayout.getTabAt(2).getText().toString());
    }
}
