/*
 * Tests the goods detail page. GoodsDetailActivity pages through fragments in viewPager2: the
 * goods tab at 0, parameters at 1 and a web page at 2. open() starts the activity through its
 * static start, builds it from the recorded intent and waits until the goods tab has a view;
 * page() then finds a tab's fragment by class. Goods 1 on the test server has specs and skus, and
 * goods 6 is off the shelf. Tests that touch the purchase list log in as Shop.BUYER; the others
 * browse without an account.
 */
package com.calrelor.shoppingmall.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.cart.Shop;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.PicturesActivity;
import com.calrelor.shoppingmall.ui.fragment.GoodsDetailFragment;
import com.calrelor.shoppingmall.ui.fragment.GoodsParameterFragment;
import com.calrelor.shoppingmall.ui.fragment.GoodsUrlFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public AppRule app = new AppRule();

    /** Opens a goods page as the goods lists do and waits for its goods tab. */
    static GoodsDetailActivity open(int id) {
        GoodsDetailActivity.start(AppRule.context(), id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppRule.waitUntil(() -> page(activity, GoodsDetailFragment.class) != null);
        return activity;
    }

    /**
     * Skips fragments without a view, so a pager page that has not been created yet counts as
     * absent. It returns null until a fragment of that type has a view, which is why callers wait
     * on it.
     */
    static <F extends Fragment> F page(GoodsDetailActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Taps "+" on the first spec of the goods tab. */
    static void addOne(GoodsDetailFragment goods) {
        RecyclerView specs = goods.recyclerView;
        // Forces a layout pass at 1000x2000 so the adapter binds rows; without it the list may
        // have no child to click.
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 2000);
        AppRule.click(specs.getChildAt(0).findViewById(R.id.tv_plus));
    }

    @Test
    public void showsTheGoods() {
        GoodsDetailFragment goods = page(open(1), GoodsDetailFragment.class);
        assertTrue(goods.tv_name.getText().toString().contains("P.O42.5普通硅酸盐水泥"));
        // The price is the range from the cheapest to the dearest sku.
        assertEquals("¥28.00~¥480.00", goods.tv_price.getText().toString());
        // The first spec adapter holds the first spec group's two entries.
        assertEquals(2, goods.specAdapters.get(0).getData().size());
    }

    @Test
    public void goodsOffTheShelfGoesBack() {
        GoodsDetailActivity activity = open(6);
        // The off-shelf dialog is already showing once open() returns; its positive button
        // finishes the page.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该商品已下架", shadowOf(dialog).getMessage().toString());
        AppRule.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addsTheChosenSpecsToThePurchaseList() throws Exception {
        app.login(Shop.BUYER);
        GoodsDetailActivity activity = open(1);
        addOne(page(activity, GoodsDetailFragment.class));
        AppRule.click(activity.findViewById(R.id.tv_add));
        // Adding runs a request and reports the result in a toast, so the wait is on that toast;
        // the single "+" gives quantity 1 on the server.
        AppRule.waitUntil(() -> "已同步至采购单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Shop.cart(app).getAsJsonArray("effective").get(0).getAsJsonObject()
                .getAsJsonArray("userPurchaseDtoList").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void addingNothingAsksForQuantities() throws Exception {
        app.login(Shop.BUYER);
        GoodsDetailActivity activity = open(1);
        // With no quantity chosen, the add is refused before any request, so the toast is checked
        // at once with no wait.
        AppRule.click(activity.findViewById(R.id.tv_add));
        assertEquals("请选择规格数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowOpensTheOrderWithTheChosenLines() throws Exception {
        app.login(Shop.BUYER);
        GoodsDetailActivity activity = open(1);
        addOne(page(activity, GoodsDetailFragment.class));
        AppRule.click(activity.findViewById(R.id.tv_order));
        // peek leaves the intent in the queue, so the get below still returns it.
        AppRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The chosen lines travel as a serializable ArrayList under "list"; one "+" on the first
        // spec gives sku 101 with quantity 1.
        PurchaseItemBean line = ((ArrayList<PurchaseItemBean>) order.getSerializableExtra("list")).get(0);
        assertEquals(101, line.getSkuId());
        assertEquals(1, line.getQuantity());
    }

    @Test
    public void showsParametersAndTheGoodsLink() {
        GoodsDetailActivity activity = open(1);
        // Without smooth scrolling the switch is immediate, but the tab's fragment is created
        // later, hence the wait.
        activity.viewPager2.setCurrentItem(1, false);
        AppRule.waitUntil(() -> page(activity, GoodsParameterFragment.class) != null);
        GoodsParameterFragment parameters = page(activity, GoodsParameterFragment.class);
        RecyclerView specs = parameters.rv_parameter2;
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 2000);
        // The second row's parameter button opens a dialog showing the sku number S101.
        AppRule.click(specs.getChildAt(1).findViewById(R.id.tv_look_parameter));
        AppRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("S101", ((TextView) dialog.findViewById(R.id.skuNo)).getText().toString());

        activity.viewPager2.setCurrentItem(2, false);
        AppRule.waitUntil(() -> page(activity, GoodsUrlFragment.class) != null);
        // The fragment's webView is a container: its first child is a frame, and the WebView sits
        // inside that frame.
        ViewGroup frame = (ViewGroup) page(activity, GoodsUrlFragment.class).webView.getChildAt(0);
        assertEquals(app.server.baseUrl() + "goods/1/summary", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aParentSpecWithoutChildrenKeepsTheOtherSpecs() {
        GoodsDetailActivity activity = open(1);
        // The tree has a bare spec with no children, followed by a parent with one child.
        GoodsSpecBean bare = new GoodsSpecBean(), parent = new GoodsSpecBean(), child = new GoodsSpecBean();
        parent.specSonInfo = Collections.singletonList(child);
        List<GoodsSpecBean> tree = Arrays.asList(bare, parent);
        GoodsDetailFragment goods = page(activity, GoodsDetailFragment.class);
        // Both tabs receive the same tree. The bare spec must not stop the later parent's child
        // from reaching the goods tab's second adapter or the end of the parameters list.
        goods.getSpecList(2, tree);
        assertSame(child, goods.specAdapters.get(1).getData().get(0));
        activity.viewPager2.setCurrentItem(1, false);
        AppRule.waitUntil(() -> page(activity, GoodsParameterFragment.class) != null);
        GoodsParameterFragment parameters = page(activity, GoodsParameterFragment.class);
        parameters.getSpecList(2, tree);
        assertSame(child, parameters.specs.get(parameters.specs.size() - 1));
    }

    @Test
    public void bannerOpensThePictureViewer() {
        GoodsDetailActivity activity = open(1);
        GoodsDetailFragment goods = page(activity, GoodsDetailFragment.class);
        // Position 1 of the two banner images; the viewer counts from one, so it shows 2/2.
        goods.OnBannerClick(null, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PicturesActivity viewer = Robolectric.buildActivity(PicturesActivity.class, intent).setup().get();
        assertEquals("2/2", viewer.photoOrderTv.getText().toString());
        AppRule.click(viewer.findViewById(R.id.save_iv));
        assertEquals("已保存至本地相册", ShadowToast.getTextOfLatestToast());

        // With no images, a banner click starts nothing.
        goods.images.clear();
        goods.OnBannerClick(null, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
