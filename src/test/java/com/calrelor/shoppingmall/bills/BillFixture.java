package com.calrelor.shoppingmall.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.enity.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.State;
import utils.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** The app logged in as a company user, and that company's credit orders and receipts made through the server. */
final class BillFixture {
    /** 王建国: approver of company 1 (receipts need a stock-in number, photos and an approval), every permission. */
    static final String APPROVER = "13900000001";
    /** 赵志强: member of company 1, may sign receipts. */
    static final String MEMBER = "13900000002";
    /** 孙立: company 2, whose receipts need neither photos nor an approval. */
    static final String PLAIN = "13900000003";
    /** Project site 西溪花园二期 of company 1 (a project address). */
    static final int SITE = 11;

    private final AppRule app;
    private String token;

    BillFixture(AppRule app, String phone) throws IOException {
        this.app = app;
        login(phone);
    }

    void login(String phone) throws IOException {
        JsonObject data = app.loginData(phone);
        UserManager.getInstance().setUser(new Gson().fromJson(data.get("user"), UserBean.class));
        token = data.get("token").getAsString();
    }

    State state() {
        return app.server.state();
    }

    JsonElement send(String method, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(app.server.baseUrl() + path).header("Authorization", "Bearer " + token);
        b = json == null ? b.get() : b.method(method, RequestBody.create(MediaType.get("application/json"), json));
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject answer = new Gson().fromJson(r.body().string(), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) throw new AssertionError(answer);
            return answer.get("data");
        }
    }

    /** An order of [bags] bags of cement (28.00 each) to [address], waiting for payment. */
    String order(int address, int bags) throws IOException {
        return send("POST", "orders", "{\"cityId\":330100,\"addressId\":" + address
                + ",\"createOrderSkuList\":[{\"skuId\":101,\"type\":0,\"quantity\":" + bags + "}]}").getAsString();
    }

    /** An order paid on the period credit of account 601; returns its number. */
    String creditPaid(int bags) throws IOException {
        String no = order(SITE, bags);
        double amount = send("GET", "orders/" + no + "/pay-info", null).getAsJsonObject().get("actualPayAmount").getAsDouble();
        send("POST", "pay/credit", "{\"orderNo\":\"" + no + "\",\"amount\":" + amount + ",\"payType\":35,\"paymentAccountId\":601}");
        return no;
    }

    /** A refund of [bags] unshipped bags of [orderNo], agreed and paid back; returns the after-sale number. */
    String refunded(String orderNo, int bags) throws IOException {
        send("POST", "after-sales", "{\"orderNo\":\"" + orderNo + "\",\"applicationType\":1,\"applicationCause\":11,\"applicationRefundAmount\":"
                + 28 * bags + ",\"returnGoodsStatus\":1,\"returnSaveSkuVOList\":[{\"skuNo\":\"S101\",\"applyReturnNum\":" + bags + ",\"isDelivery\":false}]}");
        String no = state().lastNumber("AS");
        state().reviewAfterSale(no, true, null);
        state().refund(no);
        return no;
    }

    /** An order of this user that the warehouse shipped, with the receipt it made; returns the receipt number. */
    String shippedReceipt(int address) throws IOException {
        String no = order(address, 2);
        state().markPaid(no);
        state().ship(no);
        return state().lastNumber("RC");
    }

    /** The row of a laid-out list. */
    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
