package com.calrelor.shoppingmall.cart;

import com.calrelor.shoppingmall.AppRule;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import utils.UserManager;

/** The buyer the tests log in as, and server calls in their name that fill their cart. */
public final class Shop {
    public static final String BUYER = "13800000001";

    /** Sets the buyer's cart quantities: skuId, quantity, skuId, quantity ... */
    public static void cart(AppRule app, int... skuQuantities) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < skuQuantities.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"skuId\":").append(skuQuantities[i]).append(",\"quantity\":").append(skuQuantities[i + 1]).append('}');
        }
        call(app, "cart/330100/sync", json.append(']').toString());
    }

    /** Adds a custom goods item to the buyer's cart; answers its cart line. */
    public static JsonObject customGoods(AppRule app, String name) {
        call(app, "custom-goods?cityId=330100", "{\"spuName\":\"" + name + "\",\"quantity\":5,\"unit\":\"卷\",\"brand\":\"东方雨虹\"}");
        return cart(app).getAsJsonArray("effective").get(0).getAsJsonObject().getAsJsonArray("userPurchaseDtoList").get(0).getAsJsonObject();
    }

    /** The buyer's cart as the older screens read it (effective and invalid goods). */
    public static JsonObject cart(AppRule app) {
        return call(app, "cart?cityId=330100", null).getAsJsonObject();
    }

    /** A server call as the buyer (a GET without a body); answers the envelope's data. */
    public static JsonElement call(AppRule app, String path, String json) {
        Request.Builder request = new Request.Builder().url(app.server.baseUrl() + path).header("Authorization", "Bearer " + UserManager.getInstance().getUser().getToken());
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response r = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = new Gson().fromJson(r.body().string(), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) throw new IllegalStateException(answer.get("msg").getAsString());
            return answer.get("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
