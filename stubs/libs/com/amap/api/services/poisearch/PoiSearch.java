// Stand-in for the AMap search SDK's PoiSearch: searches its own small list of places (PLACES) by city, keyword,
// category and distance, and answers on the main thread as the SDK's async search does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    /** province | city | district | name | address | AMap type | latitude | longitude */
    private static final String[] PLACES = {
            "浙江省|杭州市|拱墅区|武林广场|杭州市拱墅区武林广场|风景名胜;公园广场|30.2717|120.1642",
            "浙江省|杭州市|拱墅区|杭州大厦|杭州市拱墅区武林广场1号|购物服务;商场|30.2732|120.1629",
            "浙江省|杭州市|西湖区|浙江省人民政府|杭州市西湖区省府路8号|政府机构及社会团体|30.2770|120.1545",
            "浙江省|杭州市|拱墅区|环北新村|杭州市拱墅区环城北路|商务住宅;住宅区;住宅小区|30.2780|120.1600",
            "浙江省|杭州市|西湖区|宝石山下小区|杭州市西湖区保俶路|商务住宅;住宅区;住宅小区|30.2700|120.1530",
            "浙江省|杭州市|拱墅区|武林商务中心|杭州市拱墅区体育场路|商务住宅;楼宇;商务写字楼|30.2760|120.1580",
            "浙江省|杭州市|拱墅区|西湖文化广场|杭州市拱墅区中山北路|风景名胜;公园广场|30.2806|120.1660",
            "浙江省|杭州市|西湖区|西湖风景名胜区|杭州市西湖区龙井路1号|风景名胜;风景名胜|30.2442|120.1503",
            "浙江省|杭州市|上城区|杭州东站|杭州市上城区天城路1号|交通设施服务;火车站|30.2906|120.2127",
            "浙江省|杭州市|滨江区|江南名苑|杭州市滨江区江南大道|商务住宅;住宅区;住宅小区|30.2090|120.2100",
            "上海市|上海市|黄浦区|人民广场|上海市黄浦区人民大道|风景名胜;公园广场|31.2317|121.4753",
            "上海市|上海市|黄浦区|南京东路公寓|上海市黄浦区南京东路|商务住宅;住宅区;住宅小区|31.2370|121.4800",
            "北京市|北京市|东城区|天安门广场|北京市东城区东长安街|风景名胜;公园广场|39.9031|116.3975",
            "北京市|北京市|东城区|东四小区|北京市东城区东四北大街|商务住宅;住宅区;住宅小区|39.9290|116.4170",
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, where the real search needs it to reach AMap's service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub filters its fixed list at once on the calling thread and posts only the result;
     * the real search queries AMap's service on a worker thread. The code passed is always 1000
     * here, so the error codes the real service can return never reach the listener.
     */
    public void searchPOIAsyn() {
        PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        for (String place : PLACES) {
            String[] f = place.split("\\|");
            LatLonPoint point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
            boolean inCity = !query.cityLimit || TextUtils.isEmpty(query.city) || cityName(f[1]).equals(cityName(query.city));
            boolean inCategory = TextUtils.isEmpty(query.category) || f[5].contains(query.category);
            boolean inBound = bound == null || distance(bound.center, point) <= bound.radius;
            if (inCity && inCategory && inBound && matches(query.keyword, f[3], f[4])) {
                found.add(new PoiItem(point, f[3], f[4], f[0], f[1], f[2]));
            }
        }
        if (bound != null) {
            Collections.sort(found, (x, y) -> Double.compare(distance(bound.center, x.getLatLonPoint()), distance(bound.center, y.getLatLonPoint())));
        }
        int from = Math.min(found.size(), Math.max(query.pageNum - 1, 0) * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    /** A keyword matches a place whose name or address contains it, or a longer text (a full address) holding either. */
    private static boolean matches(String keyword, String name, String address) {
        return TextUtils.isEmpty(keyword) || name.contains(keyword) || address.contains(keyword)
                || keyword.contains(name) || keyword.contains(address);
    }

    private static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 also means the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /** "base" or "all" detail in AMap; the stand-in's places carry one level of detail. */
        public void setExtensions(String extensions) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
