package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** Home page: banners, recommended goods, cities. */
final class HomeApi {
    private HomeApi() {
    }

    static void routes(Router r) {
        r.get("home/banners", q -> {
            String now = q.st.time();
            String city = String.valueOf(GoodsApi.city(q));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : q.st.config.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                boolean shown = b.remove("cityCode").getAsString().equals(city)
                        && b.remove("startTime").getAsString().compareTo(now) <= 0 && b.remove("endTime").getAsString().compareTo(now) >= 0;
                if (shown) {
                    b.add("img", b.get("src"));
                    b.add("bannerName", b.get("title"));
                    out.add(b);
                }
            }
            return out;
        });
        r.get("home/{cityId}/goods", q -> {
            GoodsApi.city(q);
            List<GoodsApi.Spu> l = q.st.goods.values().stream().filter(s -> s.isSale == 1)
                    .sorted(Comparator.comparingInt((GoodsApi.Spu s) -> -s.sales)).collect(Collectors.toList());
            return q.page(GoodsApi.goodsList(q.st, l, q.userOrNull()));
        });
        r.get("cities", q -> {
            List<JsonObject> out = new ArrayList<>();
            q.st.cities.forEach(c -> {
                JsonObject o = c.deepCopy();
                o.addProperty("status", o.remove("open").getAsBoolean() ? 1 : 0);
                out.add(o);
            });
            return out;
        });
    }
}
