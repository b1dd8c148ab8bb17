/*
 * Tests the category tab of MainActivity. CategoryFragment shows a tab layout and a pager of
 * CategoryItemFragment pages, one for each top category the server returns. firstPage() opens
 * MainActivity on tab 1 and waits until there are six tabs, the first page is attached and it
 * holds two goods. row() lays a list out so that a row can be clicked. The tests cover filtering
 * through the side menu and the pop menu, replacing the category list, and the quick-add button.
 * That button needs a login and then uses the spec dialog helpers from GoodsListTest.
 */
package com.calrelor.shoppingmall.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.fragment.CategoryFragment;
import com.calrelor.shoppingmall.ui.fragment.CategoryItemFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Rule
    public AppRule app = new AppRule();

    private static CategoryItemFragment firstPage() {
        MainActivity main = HomeTest.main(1);
        CategoryFragment category = HomeTest.tab(main, 1);
        AppRule.waitUntil(() -> category.tabLayout.getTabCount() == 6);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so the first page is
        // found by that tag.
        AppRule.waitUntil(() -> category.getChildFragmentManager().findFragmentByTag("f" + category.pagerAdapter.getItemId(0)) != null);
        CategoryItemFragment page = (CategoryItemFragment) category.getChildFragmentManager().findFragmentByTag("f" + category.pagerAdapter.getItemId(0));
        AppRule.waitUntil(() -> page.goodsList.size() == 2);
        return page;
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out tall enough first.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browsesByMenuAndSubCategory() {
        CategoryItemFragment page = firstPage();
        assertEquals(2, page.menuItems.size());
        assertEquals("全部", page.popMenuItems.get(0).categoryName);
        // The pop menu has one more entry than the two menu items and starts with its own first
        // entry, so position 2 in the pop menu is the second menu item.
        assertEquals("砂浆", page.popMenuItems.get(2).categoryName);

        AppRule.click(page.menu_layout);
        assertEquals(View.VISIBLE, page.rv_pop_menu.getVisibility());
        // Runs a second of posted work after the pop menu opens, before one of its rows is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRule.click(row(page.rv_pop_menu, 2));
        AppRule.waitUntil(() -> page.goodsList.size() == 1);
        assertEquals("M10干混砌筑砂浆", page.goodsList.get(0).spuName);
        assertEquals("砂浆", page.tv_menuName.getText().toString());
        assertEquals(View.GONE, page.rv_pop_menu.getVisibility());

        // Picking a side menu row resets the pop menu to its first entry and reloads the goods,
        // which leaves one good with id 3.
        AppRule.click(row(page.rv_menu, 1));
        AppRule.waitUntil(() -> page.goodsList.size() == 1 && page.goodsList.get(0).id == 3);
        assertEquals("全部", page.tv_menuName.getText().toString());
    }

    @Test
    public void refilledCategoriesReplaceThePages() {
        CategoryFragment category = (CategoryFragment) firstPage().getParentFragment();
        // Each page keeps its category in its arguments under "bean"; refilling with only the
        // second category must replace the first page.
        SortBean second = (SortBean) category.fragments.get(1).getArguments().getSerializable("bean");
        category.getCategoryList(Collections.singletonList(second));
        AppRule.waitUntil(() -> {
            CategoryItemFragment page = (CategoryItemFragment) category.getChildFragmentManager().findFragmentByTag("f" + category.pagerAdapter.getItemId(0));
            return page != null && page.sortBean != null && second.categoryName.equals(page.sortBean.categoryName);
        });
        // An empty list removes every tab.
        category.getCategoryList(new ArrayList<>());
        assertEquals(0, category.tabLayout.getTabCount());
    }

    @Test
    public void quickAddNeedsLoginThenSyncsTheChosenSpecs() throws Exception {
        CategoryItemFragment page = firstPage();
        while (AppRule.nextStarted() != null) ;
        AppRule.click(row(page.rv_goods, 0).findViewById(R.id.addCartBtn));
        HomeTest.started(LoginActivity.class);

        app.login("13800000002");
        View goods = row(page.rv_goods, 0);
        AppRule.click(goods.findViewById(R.id.addCartBtn));
        GoodsListTest.waitForSpecDialog();
        // Adds one of each of the first two specs, so the row's badge reads 2.
        GoodsListTest.plus(0);
        GoodsListTest.plus(1);
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppRule.waitUntil(() -> "已同步至采购单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) goods.findViewById(R.id.tv_cartCount)).getText().toString());
    }
}
