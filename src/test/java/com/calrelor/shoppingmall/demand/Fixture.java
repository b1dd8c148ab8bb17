package com.calrelor.shoppingmall.demand;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.cart.Shop;
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static org.robolectric.Shadows.shadowOf;

/** Company 1's manager (all demand and transfer permissions, approver) and a demand placed in their name. */
final class Fixture {
    static final String MANAGER = "13900000001";

    static JsonElement call(AppRule app, String path, String json) {
        return Shop.call(app, path, json);
    }

    /** Logs the manager in and places a demand of 10 bags of cement (sku 101) for address 903; with approval it waits (status 0). */
    static String demand(AppRule app, boolean approval) throws Exception {
        app.server.state().companySetting(1, "demandOrderApproveRequired", approval);
        app.login(MANAGER);
        return call(app, "orders/submit", "{\"cityId\":330100,\"addressId\":903,\"createOrderSkuList\":[{\"skuId\":101,\"type\":0,\"quantity\":10}]}")
                .getAsJsonObject().get("respNo").getAsString();
    }

    static int status(AppRule app, String demandNo) {
        return call(app, "demands/" + demandNo, null).getAsJsonObject().get("status").getAsInt();
    }

    /** The row [i] of a list, laid out afresh. */
    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    /** The list of a ListFragment page. */
    static RecyclerView list(Fragment page) {
        return (RecyclerView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    /** The demand's detail as [starter] opens it, once loaded. */
    static DemandDetailActivity detail(Runnable starter) {
        starter.run();
        DemandDetailActivity d = open(DemandDetailActivity.class, next());
        AppRule.waitUntil(() -> d.getVm().getDemand().getValue() != null);
        AppRule.settle();
        return d;
    }

}
