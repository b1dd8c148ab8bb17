/*
 * Lets the user pick a delivery address on a map and returns it to the caller as a PoiItem extra
 * under "poiItem". initViewAndData centres the map on the PoiItem passed in, or on the cached
 * location, and then asks for location permission. A granted request starts one location fix,
 * whose handler recentres the map and runs a keyword search. Moving the map runs a 1000 m nearby
 * search around its centre, and typing in the search box runs keyword searches. onPoiSearched
 * sends each successful result to the search list or the nearby list, and picking an item from
 * either list sets the result and finishes.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;
import com.calrelor.shoppingmall.databinding.ActivityChooseAddressBinding;
import com.calrelor.shoppingmall.enity.CityBean;
import com.calrelor.shoppingmall.ui.adapter.NearAddressAdapter;
import com.calrelor.shoppingmall.ui.adapter.NearSearchAddressAdapter;

import dialog.DialogHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import launcher.ActivityLaunchers;

import cache.LocationCache;

import permission.PermissionRequester;

import unnamed.ViewClickKt;

import utils.KeyboardUtils;
import g7.LogUtils;

public final class ChooseAddressActivity extends BaseVMActivity<BaseViewModel<ActivityChooseAddressBinding>, ActivityChooseAddressBinding>
        implements OnItemClickListener, TextView.OnEditorActionListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, View.OnFocusChangeListener, AMap.OnCameraChangeListener, View.OnClickListener {

    /**
     * Taken from the binding's MapView in initViewAndData; updateMarker and the city picker both
     * use it, so they depend on that setup having run.
     */
    public AMap aMap;
    public NearAddressAdapter nearAddressAdapter;
    public NearSearchAddressAdapter searchAddressAdapter;
    /**
     * The single centre marker; updateMarker removes it before adding a replacement, so only one
     * is on the map at a time.
     */
    public Marker marker;
    public MarkerOptions markerOptions;
    /**
     * Created in initViewAndData before the permission request, because a granted request calls
     * startLocation on it; released in onDestroy.
     */
    public AMapLocationClient locationClient;
    /**
     * Reads the "poiItem" extra on first use and keeps it. When the caller passed none it is null,
     * and each later branch then falls back to the cached or device location.
     */
    public final Lazy<PoiItem> poiItemLazy = LazyKt.lazy(new Function0<PoiItem>() {
        @Override
        public PoiItem invoke() {
            return getIntent().getParcelableExtra("poiItem");
        }
    });

    /**
     * Coming back from the system location settings screen re-runs requestLocationPermission
     * whatever the result code, so turning location on there leads straight into a location fix.
     */
    public final ActivityResultLauncher<Intent> locationPermissionLauncher;

    public ChooseAddressActivity() {
        super(ChooseAddressBindingInflater.INSTANCE);
        // Registered in the constructor because activity result launchers must be registered
        // before the activity reaches STARTED.
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                requestLocationPermission()
        );
    }

    public final PoiItem getPoiItem() {
        return poiItemLazy.getValue();
    }

    @SuppressLint("CheckResult")
    public final void requestLocationPermission() {
        // 请求权限，判断是否开启，如果有权限就去定位
        PermissionRequester.with(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .request((allGranted, grantedList, deniedList) -> {
                    // Both permissions must be granted; a partial grant, such as coarse only, goes
                    // to the settings dialog.
                    if (allGranted) {
                        //权限被允许,发起定位
                        locationClient.startLocation();
                    } else {
                        //跳转loc 设置
                        DialogHelper.INSTANCE.showDialog(this,"定位失败打开定位可以更快的创建收货地址","设置","取消", new DialogHelper.DialogCallback() {
                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOKAction() {
                                //开启定位设置
                                locationPermissionLauncher.launch(new  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
                    }
                });

    }

    @Override
    public void initViewAndData() {
        try {
            // Searches read the city back from tvCity, so the city shown here is also the city
            // every POI search is limited to.
            getV().tvCity.setText(getPoiItem() == null ? LocationCache.INSTANCE.getCity() : getPoiItem().getCityName());
            searchAddressAdapter = new NearSearchAddressAdapter();
            // The cached location is "longitude,latitude": index 1 becomes latitude and index 0
            // longitude, so "116.4,39.9" gives LatLng(39.9, 116.4). A passed PoiItem's own
            // coordinates take priority over the cache.
            searchAddressAdapter.setCurrentLocation(getPoiItem() == null ? new LatLng(Double.parseDouble(StringsKt.split(LocationCache.INSTANCE.getLocation(), new String[]{","}, false, 0).get(1)), Double.parseDouble(StringsKt.split(LocationCache.INSTANCE.getLocation(),new String[]{","}, false, 0).get(0)))
                    : new LatLng(getPoiItem().getLatLonPoint().getLatitude(), getPoiItem().getLatLonPoint().getLongitude()));
            nearAddressAdapter = new NearAddressAdapter();

            getV().rvNear.setAdapter(nearAddressAdapter);
            getV().rvSearch.setAdapter(searchAddressAdapter);
            getV().etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //搜索框输入变化
                    searchPoi(editable == null ? null : editable.toString(),getV().tvCity.getText().toString());
                }
            });
            // The editor action only hides the keyboard, while focus changes swap the map and
            // search panes (see onFocusChange).
            getV().etSearch.setOnEditorActionListener(this);
            getV().etSearch.setOnFocusChangeListener(this);
            nearAddressAdapter.setOnItemClickListener(this);
            searchAddressAdapter.setOnItemClickListener(this);

            aMap = getV().mapView.getMap();
            // Starts at zoom 15 on the same point the search adapter was given above.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getPoiItem() == null? new LatLng(Double.parseDouble(StringsKt.split(LocationCache.INSTANCE.getLocation(), new String[]{","}, false, 0).get(1)), Double.parseDouble(StringsKt.split(LocationCache.INSTANCE.getLocation(),new String[]{","}, false, 0).get(0)))
                    : new LatLng(getPoiItem().getLatLonPoint().getLatitude(), getPoiItem().getLatLonPoint().getLongitude()),15));
            aMap.setOnCameraChangeListener(this);
            locationClient = new AMapLocationClient(this);

            locationClient.setLocationListener(this);
            // Called last, so the location client and its listener exist before a granted request
            // calls startLocation.
            requestLocationPermission();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void initVM() {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the saved state passed on here; onResume, onPause and onDestroy below
        // forward the other lifecycle calls it requires.
        getV().mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Both lists deliver clicks here, and the adapter type decides which data list the
        // position indexes into.
        if (adapter instanceof NearAddressAdapter) {
            nearAddressAdapter.setSelectedPosition(position);
            nearAddressAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // The picked PoiItem goes back under the same "poiItem" key that createIntent uses for
            // input.
            intent.putExtra("poiItem",(Parcelable) nearAddressAdapter.getData().get(position));
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (adapter instanceof NearSearchAddressAdapter) {
            Intent intent = new Intent();
            intent.putExtra("poiItem",(Parcelable) searchAddressAdapter.getData().get(position));
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Runs on each frame of a pan, so the marker stays at the map centre while dragging.
        updateMarker(cameraPosition.target);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) throws AMapException {
        updateMarker(cameraPosition.target);

        final LatLonPoint centerPoint = new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);
        // When the pan settles, searches the 商务住宅 category with an empty keyword within 1000 m of
        // the new centre, up to 50 results, limited to the city in tvCity. Results reach
        // nearAddressAdapter while the search pane is hidden.
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅", getV().tvCity.getText().toString());
        query.setPageSize(50);
        query.setPageNum(0);
        query.setCityLimit(true);
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(this, query);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(centerPoint, 1000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();


    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        //点击搜索收起键盘
        KeyboardUtils.hideKeyBoard(this,getV().etSearch);
        // Returning false leaves the default handling of the editor action in place.
        return false;
    }

    /**
     * Rebuilds the marker instead of moving it: the old one is removed and a draggable one with
     * the map-marker icon is added at the given position.
     */
    public final void updateMarker(LatLng position) {
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker))
                .draggable(true);
        marker = aMap.addMarker(markerOptions);
        if (marker != null) {
            marker.setPosition(position);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
            // Stops on the first callback, so each startLocation yields a single fix.
            locationClient.stopLocation();
            if (aMapLocation.getErrorCode() == 0) {

                LatLng position;
                if(getPoiItem() != null) {
                    // With a passed PoiItem the map stays on that address even after a fix
                    // arrives; the fix then only updates the search adapter's reference point
                    // below.
                    position = new LatLng(getPoiItem().getLatLonPoint().getLatitude(), getPoiItem().getLatLonPoint().getLongitude());
                } else {
                    position = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                }
                // Zoom 15, tilt 0 and bearing 30, in CameraPosition's argument order.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 15, 0, 30)));
                updateMarker(position);
                searchAddressAdapter.setCurrentLocation(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                // The keyword is the passed PoiItem's title if there is one, otherwise the address
                // string from the fix.
                searchPoi(getPoiItem() == null ? aMapLocation.getAddress() : getPoiItem().getTitle(), getV().tvCity.getText().toString());

            } else {
                // A failure is only logged with its code and message, and the map keeps its
                // initial position.
                String errorInfo = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.log("定位mapErr"+ errorInfo);
            }

    }

    public final void searchPoi(String keyWord, String currentCity) {
        try {
            // An empty type string means no category filter, and city limiting keeps results
            // inside currentCity.
            PoiSearch.Query query = new PoiSearch.Query(keyWord, "", currentCity);
            query.setPageSize(50);
            query.setPageNum(0);
            query.setCityLimit(true);
            query.setExtensions("all");
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        LogUtils.log("result="+ new Gson().toJson(poiResult));
        // Failed or null responses are dropped, leaving whichever list was showing unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        // Routing depends on which pane is visible when the response arrives, not when the query
        // was sent. A nearby search that finishes while the search pane is open therefore fills
        // the search list.
        if(getV().layoutSearch.getVisibility() == View.VISIBLE) {
            searchAddressAdapter.setList(poiResult.getPois());
        } else {
            nearAddressAdapter.setList(poiResult.getPois());
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getV().mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getV().mapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getV().mapView.onDestroy();

        locationClient.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Focus in the search box shows the search pane and hides the map; losing focus reverses
        // this.
        getV().layoutMap.setVisibility(isFocus ? View.GONE : View.VISIBLE);
        getV().layoutSearch.setVisibility(isFocus ? View.VISIBLE : View.GONE);
        getV().rvSearch.setVisibility(isFocus ? View.VISIBLE : View.GONE);
    }

    public static final Companion companion = new Companion();
    public final static class Companion {
        /**
         * Builds the launch intent. poiItem may be null, in which case the screen starts from the
         * cached location.
         */
        public final Intent createIntent(Context context, PoiItem poiItem) {
            Intent intent = new Intent(context, ChooseAddressActivity.class);
            intent.putExtra("poiItem", (Parcelable) poiItem);
            return intent;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Opens the search pane without focusing the text box.
                ViewClickKt.hide(getV().layoutMap);
                ViewClickKt.show(getV().layoutSearch);
                ViewClickKt.show(getV().rvSearch);
                break;
            case R.id.ivDelAll:
                ViewClickKt.show(getV().layoutMap);
                ViewClickKt.hide(getV().layoutSearch);
                ViewClickKt.hide(getV().rvSearch);
                KeyboardUtils.hideKeyBoard(this,getV().layoutSearch);
                // Clearing the text fires afterTextChanged and so one more search. clearFocus then
                // runs onFocusChange(false), which repeats the visibility settings above.
                getV().etSearch.setText("");
                getV().etSearch.clearFocus();
                break;
            case R.id.tvCity:
                // Opens CityActivity with the current city under "city". On return, a CityBean
                // under "bean" renames the city and recentres the map on it.
                ActivityLaunchers.Companion.startForResult(this, Reflection.getOrCreateKotlinClass(CityActivity.class), new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        intent.putExtra("city", getV().tvCity.getText().toString());
                        return Unit.INSTANCE;
                    }
                }, null, new Function2<Integer, Intent, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, Intent intent) {
                        if(intent != null) {
                            CityBean cityBean = (CityBean) intent.getSerializableExtra("bean");
                            if(cityBean != null) {
                                getV().tvCity.setText(cityBean.getName());
                                // The centre is "longitude,latitude" like the cached location, so
                                // index 1 is the latitude.
                                List cityBeanSplit = cityBean.getCenter() == null ? null : StringsKt.split(cityBean.getCenter(), new String[]{","}, false, 0);
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                                new LatLng(Double.parseDouble((String) cityBeanSplit.get(1)), Double.parseDouble((String) cityBeanSplit.get(0))),
                                        15));
                            }

                        }
                        return Unit.INSTANCE;
                    }
                }, 2, null);
                break;
        }
    }

    @Override
    public void receiveEvent(BaseModel<Object> event) {
        super.receiveEvent(event);
        // Code 1001 refreshes the label from LocationCache, which also changes the city that later
        // searches are limited to.
        if(event != null && event.getCode() != null && event.getCode() == 1001){
            //更新城市
            getV().tvCity.setText(LocationCache.INSTANCE.getCity());
        }

    }

    // Rethrows checked exceptions raised by the AMap SDK constructors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method always throws. Its RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
