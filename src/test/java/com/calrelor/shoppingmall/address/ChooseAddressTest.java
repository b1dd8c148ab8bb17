/*
 * Tests of ChooseAddressActivity opened through its companion intent with null. They cover a
 * keyword search whose pick is returned as a PoiItem, a failed search callback that must not
 * change the nearby list, a city change through CityActivity's result, and the dialog shown when
 * location permission is refused. Shared row lookups come from AddressTest.
 */
package com.calrelor.shoppingmall.address;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.ChooseAddressActivity;
import com.calrelor.shoppingmall.ui.activity.CityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * With null passed to createIntent, the screen starts with 杭州市 as its city, as the first and
     * third tests assert.
     */
    private static ChooseAddressActivity open() {
        return Robolectric.buildActivity(ChooseAddressActivity.class,
                ChooseAddressActivity.companion.createIntent(AppRule.context(), null)).setup().get();
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void searchesPlacesByKeywordAndReturnsThePickedOne() {
        // Both location permissions are granted before opening, so nearby places load and no
        // permission request is left pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseAddressActivity map = open();
        assertEquals("杭州市", AppRule.text(map, R.id.tvCity));
        AppRule.waitUntil(() -> rows(map, R.id.rvNear) > 0);

        // tvAdd brings up the search field. Typing 广场 fills rvSearch with three rows, and the
        // first is tapped.
        AppRule.click(map.findViewById(R.id.tvAdd));
        ((EditText) map.findViewById(R.id.etSearch)).setText("广场");
        AppRule.waitUntil(() -> rows(map, R.id.rvSearch) == 3);
        AppRule.settle();
        AppRule.click(AddressTest.row(map, R.id.rvSearch, 0));
        // The pick returns RESULT_OK with a PoiItem under poiItem, whose city and title match the
        // tapped row.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        PoiItem picked = shadowOf(map).getResultIntent().getParcelableExtra("poiItem");
        assertEquals("杭州市", picked.getCityName());
        assertEquals(((TextView) AddressTest.row(map, R.id.rvSearch, 0).findViewById(R.id.tvTitle)).getText().toString(),
                picked.getTitle());
    }

    @Test
    public void aFailedPlaceSearchLeavesTheListsAlone() {
        ChooseAddressActivity map = open();
        // Whatever rvNear holds after settling is taken as the baseline. The search callback is
        // then called directly with a null result and error code 1804, and the count must stay the
        // same.
        AppRule.settle();
        int shown = rows(map, R.id.rvNear);
        map.onPoiSearched(null, 1804);
        assertEquals(shown, rows(map, R.id.rvNear));
    }

    @Test
    public void changesTheCityThroughTheCityList() {
        ChooseAddressActivity map = open();
        AppRule.click(map.findViewById(R.id.tvCity));
        // Tapping the city starts CityActivity for a result, passing the current city. Row 3 of
        // the four cities is chosen, and feeding its result back sets tvCity to 上海市.
        ShadowActivity.IntentForResult pick = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("杭州市", pick.intent.getStringExtra("city"));
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        AppRule.waitUntil(() -> rows(cities, R.id.recyclerView) == 4);
        AppRule.settle();
        AppRule.click(AddressTest.row(cities, R.id.recyclerView, 3));
        shadowOf(map).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海市", AppRule.text(map, R.id.tvCity));
    }

    @Test
    public void refusedLocationOffersTheLocationSettings() {
        ChooseAddressActivity map = open();
        // Without granted permissions, opening the screen records a permission request. It is
        // answered with two denials, one per requested permission, using its own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRule.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位失败打开定位可以更快的创建收货地址", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button starts the system location settings for a result.
        AppRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivityForResult().intent.getAction());
    }
}
