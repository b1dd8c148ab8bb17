package com.calrelor.shoppingmall.orders;

import com.calrelor.shoppingmall.AppRule;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.State;
import utils.UserManager;

import static com.calrelor.shoppingmall.AppRule.next;
import static org.robolectric.Shadows.shadowOf;

/** The app logged in as a seeded user, and that user's orders placed through the server's own calls. */
final class OrderFixture {
    /** A seeded user with a Hangzhou address (id 901). */
    static final String PHONE = "13800000001";
    /** A cement sku at 28.00 and a cable sku priced on request. */
    static final int SKU = 101;
    static final int ASK_PRICE_SKU = 801;

    private final AppRule app;
    private final String token;

    OrderFixture(AppRule app) throws IOException {
        this.app = app;
        app.login(PHONE);
        token = UserManager.getInstance().getUser().getToken();
    }

    /** Starts what [starter] starts and returns the intent it started with. */
    static Intent started(Runnable starter) {
        starter.run();
        return next();
    }

    /** The next screen started once a server answer has arrived. */
    static Intent awaitNext() {
        Intent[] started = new Intent[1];
        AppRule.waitUntil(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** A view that stands for a row's child of this id, for the adapters' child-click listeners. */
    static View view(int id) {
        View v = new View(AppRule.context());
        v.setId(id);
        return v;
    }

    State state() {
        return app.server.state();
    }

    /** Posts a JSON body as the user and returns the answer's data. */
    JsonElement post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(app.server.baseUrl() + path).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class).get("data");
        }
    }

    /** Places an order of one sku for address 901; an ask-price sku makes it wait for confirmation (status 2). */
    String order(int skuId, int quantity) throws IOException {
        return post("orders", "{\"cityId\":330100,\"addressId\":901,\"createOrderSkuList\":[{\"skuId\":" + skuId
                + ",\"type\":0,\"quantity\":" + quantity + "}]}").getAsString();
    }

    /** An order waiting for payment (status 3). */
    String unpaid() throws IOException {
        return order(SKU, 2);
    }

    /** A paid order, not shipped (status 4). */
    String paid() throws IOException {
        String no = unpaid();
        state().markPaid(no);
        return no;
    }

    /** A paid order shipped in full (status 5). */
    String shipped() throws IOException {
        String no = paid();
        state().ship(no);
        return no;
    }
}
