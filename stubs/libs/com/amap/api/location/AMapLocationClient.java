// Stand-in for the AMap location SDK's AMapLocationClient. The fix comes from this machine's setting: SharedPreferences
// "amap_location", keys "latitude", "longitude" and "address" (strings); unset, it is the centre of 杭州市.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Each startLocation here delivers one fix from stored settings on the main thread and then
     * stops, whereas the real client, with default options, locates the device and keeps reporting
     * at an interval until stopLocation.
     */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (listener == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限", null));
            return;
        }
        SharedPreferences setting = context.getSharedPreferences("amap_location", Context.MODE_PRIVATE);
        AMapLocation location = new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success",
                setting.getString("address", "浙江省杭州市拱墅区武林广场1号"));
        location.setLatitude(Double.parseDouble(setting.getString("latitude", "30.2741")));
        location.setLongitude(Double.parseDouble(setting.getString("longitude", "120.1551")));
        listener.onLocationChanged(location);
    }
}
