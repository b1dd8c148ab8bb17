// Stand-in for the AMap search SDK's AMapException. Unchecked here: ChooseAddressActivity declares it on an
// AMap.OnCameraChangeListener method of the served 2D map, which declares no checked exception.
package com.amap.api.services.core;

public class AMapException extends RuntimeException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
