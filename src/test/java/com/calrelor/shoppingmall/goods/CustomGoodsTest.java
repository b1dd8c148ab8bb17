/*
 * Tests the custom goods form under Robolectric, against the test server that AppRule supplies,
 * and checks what saving does to the buyer's cart. Every test logs in as Shop.BUYER and opens the
 * form through form(). That helper starts EditGoodsActivity through its companion, then builds the
 * activity from the intent that was actually recorded. Fields are filled with type() and submitted
 * with tap(). Results are read back from the server through Shop.cart or Shop.call, not from the
 * form. The tests pass -1 to add a new line and a real line id to edit one.
 */
package com.calrelor.shoppingmall.goods;

import android.content.Intent;
import android.widget.EditText;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.cart.Shop;
import com.calrelor.shoppingmall.ui.activity.CustomerGoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.EditGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomGoodsTest {
    @Rule
    public AppRule app = new AppRule();

    /** Opens the custom goods form as search ("自定义添加", with the searched words) or the cart (a line id) does. */
    static EditGoodsActivity form(int id, String goodsName) {
        EditGoodsActivity.Companion.start(AppRule.context(), id, goodsName);
        // Building from the recorded intent, rather than a new one, keeps the id and name extras
        // that start() put there; getNextStartedActivity also removes it from the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditGoodsActivity form = Robolectric.buildActivity(EditGoodsActivity.class, intent).setup().get();
        AppRule.settle();
        return form;
    }

    /**
     * setText sends no key events, so nothing is checked until save is tapped.
     */
    static void type(EditGoodsActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static void tap(EditGoodsActivity form, int id) {
        // Advances the main looper by a second before each click, so that tasks posted up to then
        // run and the clock moves on between successive taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRule.click(form.findViewById(id));
    }

    @Test
    public void addsTheSearchedGoodsAndOpensThePurchaseList() throws Exception {
        app.login(Shop.BUYER);
        // The searched name comes back prefilled in the name field; quantity and unit are still
        // empty.
        EditGoodsActivity form = form(-1, "防水卷材");
        assertEquals("防水卷材", AppRule.text(form, R.id.et_name));
        type(form, R.id.et_num, "5");
        type(form, R.id.et_unit, "卷");
        tap(form, R.id.tv_save);
        // Saving finishes the form only after the request, so the next started activity is read
        // after the wait.
        AppRule.waitUntil(form::isFinishing);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The cart groups lines under "effective"; a fresh buyer has one group, whose spuName is
        // the searched name.
        JsonObject line = Shop.cart(app).getAsJsonArray("effective").get(0).getAsJsonObject();
        assertEquals("防水卷材", line.get("spuName").getAsString());
    }

    @Test
    public void checksTheRequiredFields() throws Exception {
        app.login(Shop.BUYER);
        // With a null name the form opens blank, so the first tap saves an empty name.
        EditGoodsActivity form = form(-1, null);
        tap(form, R.id.tv_save);
        type(form, R.id.et_name, "防水卷材");
        type(form, R.id.et_num, "0");
        tap(form, R.id.tv_save);
        // Eleven digits, which is above Integer.MAX_VALUE (2147483647).
        type(form, R.id.et_num, "99999999999");
        tap(form, R.id.tv_save);
        // Quantity 2 is valid, but the unit is still empty; the assertions below expect this tap
        // to be refused too.
        type(form, R.id.et_num, "2");
        tap(form, R.id.tv_save);
        // Lets any request started by the taps complete before checking that the cart is still
        // empty.
        AppRule.settle();
        assertFalse(form.isFinishing());
        assertEquals(0, Shop.cart(app).getAsJsonArray("effective").size());
    }

    @Test
    public void uploadsThePicturesAndContinuesWithAnEmptyForm() throws Exception {
        app.login(Shop.BUYER);
        EditGoodsActivity form = form(-1, null);
        // The three bytes only have to form an existing file to upload; they are not a real image.
        File picture = File.createTempFile("goods", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // Delivers the file as the picture picker would, with the same path for the original and
        // the compressed copy.
        form.onResult(Collections.singletonList(media));
        type(form, R.id.et_name, "防水卷材");
        type(form, R.id.et_num, "5");
        type(form, R.id.et_unit, "卷");
        // Continue saves but keeps the form open and clears it; the empty name field marks that
        // the save finished.
        tap(form, R.id.tv_continue);
        AppRule.waitUntil(() -> AppRule.text(form, R.id.et_name).isEmpty());
        // The new line's id is the first entry of the first cart group's userPurchaseDtoList.
        int id = Shop.cart(app).getAsJsonArray("effective").get(0).getAsJsonObject().getAsJsonArray("userPurchaseDtoList")
                .get(0).getAsJsonObject().get("id").getAsInt();
        String url = Shop.call(app, "custom-goods/" + id, null).getAsJsonObject().getAsJsonArray("imgUrls").get(0).getAsString();
        // The stored image URL points under the server's files/ path, which shows that the picture
        // was uploaded and that the returned URL was saved with the line.
        assertTrue(url.startsWith(app.server.baseUrl() + "files/"));
    }

    @Test
    public void editsACartLineAndReturnsToTheCartTab() throws Exception {
        app.login(Shop.BUYER);
        // Creates the line on the server first, so the form is opened in edit mode with its id.
        int id = Shop.customGoods(app, "防水卷材").get("id").getAsInt();
        EditGoodsActivity form = form(id, null);
        // In edit mode the form loads the line asynchronously, so typing has to wait until the
        // name appears.
        AppRule.waitUntil(() -> AppRule.text(form, R.id.et_name).equals("防水卷材"));
        type(form, R.id.et_num, "8");
        tap(form, R.id.tv_save);
        AppRule.waitUntil(form::isFinishing);
        Intent main = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After an edit, MainActivity is opened with tab 3, the cart tab this test expects,
        // instead of the purchase list.
        assertEquals(3, main.getIntExtra("tab", 0));
        // The server now holds the new quantity 8.
        assertEquals(8, Shop.call(app, "custom-goods/" + id, null).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void showsACustomGoodsLine() throws Exception {
        app.login(Shop.BUYER);
        int skuId = Shop.customGoods(app, "防水卷材").get("skuId").getAsInt();
        // Opens the detail page for the created line's sku with quantity 3.
        CustomerGoodsDetailActivity.Companion.start(AppRule.context(), skuId, 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CustomerGoodsDetailActivity detail = Robolectric.buildActivity(CustomerGoodsDetailActivity.class, intent).setup().get();
        AppRule.waitUntil(() -> AppRule.text(detail, R.id.tv_name).equals("防水卷材"));
        // The quantity is shown as the number joined directly to the line's unit, with no space.
        assertEquals("3卷", AppRule.text(detail, R.id.tv_quantity));
        assertEquals("东方雨虹", AppRule.text(detail, R.id.tv_brand));
    }
}
