package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each user's cart (purchase list) and the custom ("非标") goods in it. */
final class CartApi {
    private CartApi() {
    }

    static final class Line {
        int id;
        int spuId;
        /** The sku, or the custom goods id for type 1. */
        int skuId;
        int quantity;
        int selectedStatus = 1;
        /** 0 catalogue goods, 1 custom goods (price on request). */
        int type;
        int cityId;
    }

    /** A line as the app sends it (PostPurchaseBean / PurchaseItemBean). */
    static final class Row {
        int id;
        int skuId;
        int type;
        Integer quantity;
        Integer selectedStatus;
    }

    static final class Custom {
        int id;
        String spuName;
        String brand;
        String spes;
        String unit;
        String purpose;
        String deliveredTime;
        List<String> imgUrls = new ArrayList<>();
    }

    static int qty(UserApi.User u, int skuId) {
        return u == null ? 0 : u.cart.stream().filter(l -> l.type == 0 && l.skuId == skuId).mapToInt(l -> l.quantity).sum();
    }

    static Line line(UserApi.User u, int id) {
        return u.cart.stream().filter(l -> l.id == id).findFirst().orElseThrow(() -> Fail.gone("购物车商品不存在"));
    }

    /** Adds a line, or fails with code 4001 when the cart holds its limit of lines. */
    static Line add(State st, UserApi.User u, int type, int spuId, int skuId, int qty, int cityId) {
        if (u.cart.size() >= st.config.get("cartLimit").getAsInt()) {
            throw new Fail(4001, "购物车已满！不能添加更多了");
        }
        Line l = new Line();
        l.id = st.next();
        l.type = type;
        l.spuId = spuId;
        l.skuId = skuId;
        l.quantity = qty;
        l.cityId = cityId;
        u.cart.add(0, l);
        return l;
    }

    /** Sets the cart quantity of a sku (0 removes it); a new line is selected. */
    static void set(State st, UserApi.User u, int skuId, int qty, int cityId) {
        GoodsApi.Sku k = GoodsApi.sku(st, skuId);
        Line l = u.cart.stream().filter(x -> x.type == 0 && x.skuId == skuId).findFirst().orElse(null);
        if (qty <= 0) {
            u.cart.remove(l);
        } else if (l != null) {
            l.quantity = qty;
        } else if (!k.onSale()) {
            throw Fail.biz("「" + k.spu.spuName + "」已下架");
        } else {
            add(st, u, 0, k.spu.id, skuId, qty, cityId);
        }
    }

    /** A cart or order line with the keys of PostPurchaseBean and PurchaseItemBean. */
    static Map<String, Object> item(State st, Line l) {
        if (l.type == 1) {
            Custom c = st.customGoods.get(l.skuId);
            String pic = c.imgUrls.isEmpty() ? null : c.imgUrls.get(0);
            return J.map("id", l.id, "spuId", 0, "skuId", c.id, "spuName", c.spuName, "spuNameExt", c.spuName, "specs", c.spes,
                    "unit", c.unit, "quantity", l.quantity, "selectedStatus", l.selectedStatus, "status", 1, "stock", l.quantity,
                    "price", 0.0, "sellPrice", 0.0, "generalTaxPrice", 0.0, "vatPrice", 0.0, "skuPic", pic, "spuPic", pic,
                    "imgUrl", pic, "isAskPrice", true, "isInvalidGoods", false, "type", 1);
        }
        GoodsApi.Sku k = st.skus.get(l.skuId);
        GoodsApi.Spu s = k.spu;
        return J.map("id", l.id, "spuId", s.id, "skuId", k.skuId, "spuNo", s.spuNo, "spuName", s.spuName,
                "spuNameExt", (GoodsApi.brandName(st, s.brandId) + " " + s.spuName).trim(), "specs", k.spec(), "unit", k.unit,
                "quantity", l.quantity, "selectedStatus", l.selectedStatus, "status", s.isSale, "stock", k.stock,
                "price", k.price, "sellPrice", k.price, "generalTaxPrice", k.price, "vatPrice", k.vatPrice,
                "skuPic", k.img, "spuPic", s.imgUrl, "imgUrl", k.img, "isAskPrice", k.isAskPrice, "isInvalidGoods", !k.onSale(), "type", 0);
    }

    /** Lines grouped per goods (one group per custom goods), valid or invalid ones. */
    private static List<Map<String, Object>> groups(State st, UserApi.User u, boolean valid) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Line l : u.cart) {
            boolean ok = l.type == 1 || st.skus.get(l.skuId).onSale();
            if (ok != valid) {
                continue;
            }
            Map<String, Object> it = item(st, l);
            Map<String, Object> g = groups.computeIfAbsent(l.type + "-" + (l.type == 1 ? l.id : l.spuId), x -> J.map(
                    "spuId", l.spuId, "type", l.type, "spuName", it.get("spuName"), "spuPic", it.get("spuPic"),
                    "isInvalidGoods", !valid, "hasUnsale", !valid, "hasNotSale", !valid, "userPurchaseDtoList", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) g.get("userPurchaseDtoList");
            rows.add(it);
        }
        return new ArrayList<>(groups.values());
    }

    static void routes(Router r) {
        r.post("cart/{cityId}/sync", q -> {
            UserApi.User u = q.user();
            int city = GoodsApi.city(q);
            List<Row> rows = q.listOf(Row.class, "goodsDetail");
            if (rows.isEmpty()) {
                throw Fail.biz("请选择商品");
            }
            for (Row row : rows) {
                int n = row.quantity == null ? 0 : row.quantity;
                if (row.type == 1) {
                    Line l = u.cart.stream().filter(x -> x.type == 1 && x.skuId == row.skuId).findFirst().orElseThrow(() -> Fail.gone("购物车商品不存在"));
                    if (n <= 0) {
                        u.cart.remove(l);
                    }
                    l.quantity = n;
                } else {
                    set(q.st, u, row.skuId, n, city);
                }
            }
            return null;
        });
        r.get("cart", q -> {
            UserApi.User u = q.user();
            return J.map("effective", groups(q.st, u, true), "invalid", groups(q.st, u, false), "carriage", GoodsApi.fee(q.st, GoodsApi.city(q)));
        });
        r.get("cart/grouped", q -> {
            UserApi.User u = q.user();
            int city = GoodsApi.city(q);
            List<Map<String, Object>> left = groups(q.st, u, true);
            List<Object> withCoupon = new ArrayList<>();
            List<CouponApi.Coupon> specificFirst = q.st.coupons.values().stream().filter(c -> CouponApi.open(q.st, c))
                    .sorted((a, b) -> b.scope - a.scope).toList();
            for (CouponApi.Coupon c : specificFirst) {
                List<Map<String, Object>> covered = left.stream()
                        .filter(g -> (int) g.get("type") == 0 && CouponApi.applies(q.st, c, (int) g.get("spuId"))).toList();
                if (!covered.isEmpty()) {
                    left.removeAll(covered);
                    withCoupon.add(J.map("coupon", CouponApi.bean(q.st, c, u), "couponIds", List.of(c.couponId), "userPurchaseListDtos", covered));
                }
            }
            return J.map("effective", J.map("noCoupons", left, "coupons", withCoupon), "invalid", groups(q.st, u, false),
                    "carriage", GoodsApi.fee(q.st, city));
        });
        r.post("cart/delete", q -> {
            UserApi.User u = q.user();
            List<Integer> ids = q.ints("ids");
            if (ids.isEmpty()) {
                throw Fail.biz("请选择要删除的商品");
            }
            u.cart.removeIf(l -> ids.contains(l.id));
            return null;
        });
        r.put("cart/lines", q -> {
            UserApi.User u = q.user();
            for (Row row : q.listOf(Row.class, "lines")) {
                u.cart.stream().filter(l -> l.id == row.id).findFirst().ifPresent(l -> {
                    if (row.selectedStatus != null) {
                        l.selectedStatus = row.selectedStatus == 0 ? 0 : 1;
                    }
                    if (row.quantity != null && row.quantity > 0) {
                        l.quantity = row.quantity;
                    }
                });
            }
            return null;
        });
        r.get("custom-goods/{id}", q -> custom(q.st, line(q.user(), q.varInt("id"))));
        r.get("custom-goods/sku/{skuId}", q -> {
            Custom c = q.st.customGoods.get(q.varInt("skuId"));
            if (c == null) {
                throw Fail.gone("商品不存在");
            }
            return c;
        });
        r.post("custom-goods", q -> {
            UserApi.User u = q.user();
            Custom c = valid(q);
            c.id = q.st.next();
            add(q.st, u, 1, 0, c.id, q.num("quantity", 0), GoodsApi.city(q));
            q.st.customGoods.put(c.id, c);
            return null;
        });
        r.put("custom-goods/{id}", q -> {
            Line l = line(q.user(), q.varInt("id"));
            if (l.type != 1) {
                throw Fail.biz("仅非标商品可编辑");
            }
            Custom c = valid(q);
            c.id = l.skuId;
            q.st.customGoods.put(c.id, c);
            l.quantity = q.num("quantity", 0);
            return null;
        });
    }

    private static Custom valid(Req q) {
        q.need("spuName", "请输入商品名称");
        q.need("unit", "请输入单位");
        if (q.num("quantity", 0) <= 0) {
            throw Fail.biz("请输入数量");
        }
        return q.as(Custom.class);
    }

    private static Map<String, Object> custom(State st, Line l) {
        if (l.type != 1) {
            throw Fail.gone("商品不存在");
        }
        Custom c = st.customGoods.get(l.skuId);
        return J.map("id", l.id, "spuName", c.spuName, "brand", c.brand, "spes", c.spes, "unit", c.unit, "purpose", c.purpose,
                "deliveredTime", c.deliveredTime, "imgUrls", c.imgUrls, "quantity", l.quantity, "selectedStatus", l.selectedStatus);
    }
}
