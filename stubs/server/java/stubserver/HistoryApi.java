package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Browsing history (tracks) of goods viewed. */
final class HistoryApi {
    private HistoryApi() {
    }

    static final class Track {
        int id;
        int spuId;
        String time;
    }

    /** Puts the goods at the top of the user's history (once per goods). */
    static void record(State st, UserApi.User u, int spuId) {
        u.history.removeIf(t -> t.spuId == spuId);
        Track t = new Track();
        t.id = st.next();
        t.spuId = spuId;
        t.time = st.time();
        u.history.add(0, t);
        if (u.history.size() > 100) {
            u.history.remove(100);
        }
    }

    static void routes(Router r) {
        r.get("user/history", q -> {
            UserApi.User u = q.user();
            Router.Page page = q.page(u.history);
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Object o : page.rows) {
                Track t = (Track) o;
                GoodsApi.Spu s = q.st.goods.get(t.spuId);
                days.computeIfAbsent(t.time.substring(0, 10), d -> new ArrayList<>()).add(J.map("dateTime", t.time,
                        "trackSpuDto", s == null ? null : GoodsApi.goods(q.st, s, u), "trackDto", J.map("id", t.id)));
            }
            List<Object> out = new ArrayList<>();
            days.forEach((d, l) -> out.add(J.map("header", d, "goodsList", l)));
            return new Router.Page(out, page.total);
        });
        r.post("user/history/delete", q -> {
            List<Integer> ids = q.ints("ids");
            if (ids.isEmpty()) {
                throw Fail.biz("请选择要删除的记录");
            }
            q.user().history.removeIf(t -> ids.contains(t.id));
            return null;
        });
    }
}
