/*
 * Tests the photo-order tab of the main screen: sending an order from a chosen address, a remark
 * and picked pictures, the refusals along the way, the record list and detail of a placed photo
 * order, and the photo-order list paged by status. tab() opens the main activity on tab 2 and
 * polls until the photo-order fragment and its adapter exist, and ok() presses send a clock second
 * after the last press. Pictures reach the fragment through its onActivityResult with a
 * PictureSelector result, while placed() creates photo orders straight on the server for the
 * record tests.
 */
package com.calrelor.shoppingmall.demand;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.AddressActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MyPhotoListActivity;
import com.calrelor.shoppingmall.ui.activity.OrderWithPhotoActivity;
import com.calrelor.shoppingmall.ui.activity.PhotoRecordActivity;
import com.calrelor.shoppingmall.ui.activity.PhotoRecordDetailActivity;
import com.calrelor.shoppingmall.ui.fragment.PhotoOrderFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonObject;

import fragment.PhotoTabFragmentFactory;

import static com.calrelor.shoppingmall.AppRule.text;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The photo-order tab (MainActivity tab 2), its records and their detail. */
@RunWith(RobolectricTestRunner.class)
public class PhotoOrderTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The fragment manager is searched on every poll until the tab's fragment is attached; the
     * one-element array lets the lambda hand the match out. The fragment is returned only once its
     * photoAdapter exists too.
     */
    private static PhotoOrderFragment tab() {
        MainActivity.start(AppRule.context(), 2);
        MainActivity main = open(MainActivity.class, next());
        PhotoOrderFragment[] tab = new PhotoOrderFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PhotoOrderFragment) tab[0] = (PhotoOrderFragment) f;
            }
            return tab[0] != null && tab[0].photoAdapter != null;
        });
        return tab[0];
    }

    /**
     * The Robolectric clock moves one second before each press, so two presses in one test never
     * share a clock time.
     */
    private static void ok(PhotoOrderFragment tab) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        AppRule.click(tab.getView().findViewById(R.id.tv_ok));
    }

    @Test
    public void noAddressIsRefused() throws Exception {
        // For this user the tab shows only the address prompt, and sending is refused with a
        // toast.
        app.login("13800000002");
        PhotoOrderFragment tab = tab();
        AppRule.settle();
        assertEquals("选择收货地址", tab.tv_address.getText().toString());
        ok(tab);
        assertEquals("请选择收货地址", toast());
    }

    @Test
    public void placesAnOrderFromPicturesThenOpensTheRecords() throws Exception {
        app.login("13800000001");
        PhotoOrderFragment tab = tab();
        // For this user the tab fills in address 901 by itself once its load returns.
        waitUntil(() -> tab.address != null);
        assertEquals(901, tab.address.id);
        // A second address is added through the server so the chooser has another one to offer.
        Fixture.call(app, "addresses", "{\"consignee\":\"李四\",\"mobile\":\"13800000009\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"street\":\"文三路\",\"addressName\":\"华星大厦\",\"address\":\"1号\"}");
        AppRule.click(tab.getView().findViewById(R.id.choose_layout));
        Intent choose = next();
        AddressActivity list = open(AddressActivity.class, choose);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 3);
        // Row 0 is taken unless its address is 901, in which case row 1 is: with data ids [901,
        // ...] picked is 1, so the row picked is never the address already shown.
        int picked = ((com.calrelor.shoppingmall.enity.AddressBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getId() == 901 ? 1 : 0;
        AppRule.click(rows.getChildAt(picked));
        // The chooser ran as its own activity, so its result is delivered to the main activity by
        // hand; -1 is Activity.RESULT_OK.
        shadowOf(tab.requireActivity()).receiveResult(choose, -1, shadowOf(list).getResultIntent());
        assertEquals("李四", tab.tv_name.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路华星大厦1号", tab.tv_address.getText().toString());
        // With an address but no picture, sending is still refused.
        ok(tab);
        assertEquals("请提供相关的图片或截图", toast());

        File picture = File.createTempFile("list", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The temp file is handed over as one picked LocalMedia, through the fragment's own result
        // callback with request code 10086 and result -1.
        tab.onActivityResult(10086, -1, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // One picked picture gives the adapter two items.
        assertEquals(2, tab.photoAdapter.getItemCount());
        tab.et_remark.setText("按清单送货");
        ok(tab);
        // After success the remark is cleared while picturePaths still holds the one picture, and
        // the record screen is started. The server's first photo order carries the remark, one
        // image and the chosen address.
        waitUntil(() -> "下单成功".equals(toast()));
        assertEquals(1, tab.picturePaths.size());
        assertEquals("", tab.et_remark.getText().toString());
        assertEquals(PhotoRecordActivity.class.getName(), next().getComponent().getClassName());
        JsonObject order = Fixture.call(app, "photo-orders", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("按清单送货", order.get("customerRemark").getAsString());
        assertEquals(1, order.getAsJsonArray("imgs").size());
        assertEquals(tab.address.id, order.get("deliveryId").getAsInt());
        assertEquals("李四", order.get("consignee").getAsString());
    }

    /**
     * NATIVE graphics mode runs real bitmap decoding, and a file of 600 * 1024 = 614400 zero bytes
     * cannot be compressed. The upload stops with a toast and the loading dialog is no longer
     * shown.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeCompressedEndsTheUpload() throws Exception {
        app.login("13800000001");
        PhotoOrderFragment tab = tab();
        waitUntil(() -> tab.address != null);
        File picture = File.createTempFile("broken", ".jpg");
        Files.write(picture.toPath(), new byte[600 * 1024]);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        tab.onActivityResult(10086, -1, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ok(tab);
        waitUntil(() -> "图片压缩失败，请重试".equals(toast()));
        assertFalse(tab.loadingDialog.isShowing());
    }

    /** A photo order of user 1 without a remark, placed through the server; answers its number. */
    private String placed() throws Exception {
        app.login("13800000001");
        // Creates the order with address 901 and one image, then reads its number back as the
        // first entry of the server's photo-order list.
        Fixture.call(app, "photo-orders", "{\"deliveryId\":901,\"consignee\":\"张三\",\"consigneeMobile\":\"13800000001\",\"imgs\":[\"AQID\"]}");
        return Fixture.call(app, "photo-orders", null).getAsJsonArray().get(0).getAsJsonObject().get("phoneOrderNo").getAsString();
    }

    @Test
    public void recordsOpenADetailWithItsLinkedOrders() throws Exception {
        String no = placed();
        PhotoRecordActivity.Companion.start(AppRule.context());
        PhotoRecordActivity records = open(PhotoRecordActivity.class, next());
        RecyclerView list = records.getV().recyclerView;
        // The list is measured and laid out by hand so that child 0 exists to be clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        AppRule.click(list.getChildAt(0));
        Intent detailIntent = next();
        assertEquals(PhotoRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        PhotoRecordDetailActivity detail = open(PhotoRecordDetailActivity.class, detailIntent);
        // A photo order without a remark shows placeholder text in tv_remark, and tv_right stays
        // hidden while the order has no linked order.
        waitUntil(() -> text(detail, R.id.tv_remark).equals("暂无留言"));
        assertEquals("拍照单号：" + no, text(detail, R.id.tv_order_no));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());

        // The server turns the photo order into an order holding 2 of sku 101, and the view model
        // is told to reload. That brings tv_right up, and its click opens the linked orders by the
        // photo order number.
        app.server.state().photoToOrder(no, Map.of(101, 2));
        detail.getVm().loadPhotoOrder(detail.getOrderId());
        waitUntil(() -> detail.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        AppRule.click(detail.findViewById(R.id.tv_right));
        Intent linked = next();
        assertEquals(OrderWithPhotoActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(no, linked.getStringExtra("orderNo"));
    }

    @Test
    public void myPhotoOrdersBySevenStatuses() throws Exception {
        String no = placed();
        // start$default is the Kotlin default-arguments bridge. Mask 2 sets bit 1, so the int
        // argument takes its default instead of the 0 passed, and the pager is then expected on
        // page 2.
        MyPhotoListActivity.Launcher.start$default(MyPhotoListActivity.launcher, AppRule.context(), 0, 2, null);
        MyPhotoListActivity a = open(MyPhotoListActivity.class, next());
        ViewPager pager = a.getV().viewPager;
        waitUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 2);
        // Tab 6 exists and tab 7 does not, so there are exactly seven tabs. The cast shows that
        // this tab layout's getTabAt answers a TextView.
        assertEquals("已关闭", ((android.widget.TextView) a.getV().tabLayout.getTabAt(6)).getText().toString());
        assertNull(a.getV().tabLayout.getTabAt(7));
        // Page 2's fragment is taken from the pager adapter and must list just the placed order,
        // matched by its number.
        PhotoTabFragmentFactory waiting = (PhotoTabFragmentFactory) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        waitUntil(() -> waiting.getAdapter().getData().size() == 1);
        assertEquals(no, waiting.getAdapter().getData().get(0).getPhoneOrderNo());
    }
}
