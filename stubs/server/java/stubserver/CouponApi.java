package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Coupon templates, the coupons users hold, and which goods a coupon covers. */
final class CouponApi {
    private CouponApi() {
    }

    static final class Coupon {
        int couponId;
        String name;
        double condition;
        double denomination;
        /** 0 all goods, 1 the categories in scopeIds, 2 the goods in scopeIds. */
        int scope;
        List<Integer> scopeIds = new ArrayList<>();
        /** Receiving window; without it a coupon is valid effectiveDays after receipt. */
        String effectiveStartTime;
        String effectiveEndTime;
        int effectiveDays;
        /** 1 received by the user, 2 issued to new users. */
        int receiveMethod;
        int limit;
    }

    /** A coupon a user holds. */
    static final class Owned {
        int id;
        String couponNo;
        int couponId;
        /** 0 unused, 1 used, 2 expired. */
        int status;
        String start;
        String end;
        String orderNo;
    }

    static Coupon template(State st, int couponId) {
        Coupon c = st.coupons.get(couponId);
        if (c == null) {
            throw Fail.gone("优惠券不存在");
        }
        return c;
    }

    static boolean applies(State st, Coupon c, int spuId) {
        GoodsApi.Spu s = st.goods.get(spuId);
        return s != null && (c.scope == 0 || c.scope == 2 && c.scopeIds.contains(spuId)
                || c.scope == 1 && c.scopeIds.stream().anyMatch(id -> GoodsApi.subtree(st, id).contains(s.cateId)));
    }

    /** Whether the template can be received now. */
    static boolean open(State st, Coupon c) {
        String now = st.time();
        return c.effectiveStartTime == null || c.effectiveStartTime.compareTo(now) <= 0 && c.effectiveEndTime.compareTo(now) >= 0;
    }

    /** A template as CouponBean with the user's receive state (0 none, 1 all received, 2 more to receive). */
    static Map<String, Object> bean(State st, Coupon c, UserApi.User u) {
        long n = u == null ? 0 : u.coupons.stream().filter(o -> o.couponId == c.couponId).count();
        int state = n == 0 ? 0 : n >= c.limit ? 1 : 2;
        return J.map("couponId", c.couponId, "id", c.couponId, "name", c.name, "condition", c.condition,
                "denomination", c.denomination, "effectiveStartTime", c.effectiveStartTime, "effectiveEndTime", c.effectiveEndTime,
                "effectiveDays", c.effectiveDays, "receiveMethod", c.receiveMethod, "scope", c.scope, "limit", c.limit,
                "status", state, "receiveStatus", state, "isReceive", n > 0);
    }

    /** A held coupon as CouponBean. */
    static Map<String, Object> owned(State st, Owned o) {
        Coupon c = st.coupons.get(o.couponId);
        return J.map("couponId", c.couponId, "id", o.id, "couponNo", o.couponNo, "name", c.name, "condition", c.condition,
                "denomination", c.denomination, "effectiveStartTime", o.start, "effectiveEndTime", o.end,
                "effectiveDays", c.effectiveDays, "receiveMethod", c.receiveMethod, "scope", c.scope, "limit", c.limit,
                "status", o.status, "receiveStatus", 1, "isReceive", true);
    }

    /** Marks the user's coupons past their end as expired. */
    static void expire(State st, UserApi.User u) {
        String now = st.time();
        u.coupons.stream().filter(o -> o.status == 0 && o.end.compareTo(now) < 0).forEach(o -> o.status = 2);
    }

    static Owned issue(State st, UserApi.User u, Coupon c) {
        Owned o = new Owned();
        o.id = st.next();
        o.couponNo = st.no("CP");
        o.couponId = c.couponId;
        if (c.effectiveStartTime == null) {
            o.start = st.time();
            o.end = State.time(st.now() + c.effectiveDays * 86_400_000L);
        } else {
            o.start = c.effectiveStartTime;
            o.end = c.effectiveEndTime;
        }
        u.coupons.add(o);
        return o;
    }

    /** New users get the coupons issued on sign-up. */
    static void welcome(State st, UserApi.User u) {
        st.coupons.values().stream().filter(c -> c.receiveMethod == 2 && open(st, c)).forEach(c -> issue(st, u, c));
    }

    /** Coupon tags of a goods: the open templates that cover it. */
    static List<Object> tags(State st, GoodsApi.Spu s) {
        List<Object> out = new ArrayList<>();
        st.coupons.values().stream().filter(c -> open(st, c) && applies(st, c, s.id)).forEach(c -> out.add(bean(st, c, null)));
        return out;
    }

    static void routes(Router r) {
        r.get("coupons/mine", q -> {
            UserApi.User u = q.user();
            expire(q.st, u);
            List<Object> can = new ArrayList<>();
            List<Object> not = new ArrayList<>();
            u.coupons.forEach(o -> (o.status == 0 ? can : not).add(owned(q.st, o)));
            return J.map("canuse", can, "notcan", not);
        });
        r.get("coupons/{couponId}/goods", q -> {
            Coupon c = template(q.st, q.varInt("couponId"));
            GoodsApi.city(q);
            String kw = q.str("keywords");
            List<GoodsApi.Spu> l = q.st.goods.values().stream().filter(s -> s.isSale == 1 && applies(q.st, c, s.id)
                    && (kw == null || (s.spuName + s.searchKeyword).contains(kw.trim()))).collect(Collectors.toList());
            return q.page(GoodsApi.goodsList(q.st, l, q.userOrNull()));
        });
        r.post("coupons/{couponId}/receive", q -> {
            UserApi.User u = q.user();
            Coupon c = template(q.st, q.varInt("couponId"));
            if (!open(q.st, c) || c.receiveMethod != 1) {
                throw Fail.biz("该优惠券不可领取");
            }
            if (u.coupons.stream().filter(o -> o.couponId == c.couponId).count() >= c.limit) {
                throw Fail.biz("已达领取上限");
            }
            return issue(q.st, u, c).couponNo;
        });
    }
}
