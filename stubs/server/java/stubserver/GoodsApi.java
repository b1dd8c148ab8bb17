package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Catalogue: categories, goods, specs, parameters, freight, search. */
final class GoodsApi {
    private GoodsApi() {
    }

    static final class Category {
        int id;
        int pid;
        String categoryName;
        String icon;
        String categoryCode;
        String level;
        int sort;
        List<Category> categoryDtoList = new ArrayList<>();
    }

    static final class Spu {
        int id;
        String spuNo;
        String spuName;
        String subtitle;
        int cateId;
        int brandId;
        /** 1 on sale, 0 off the shelf. */
        int isSale;
        int sales;
        String searchKeyword;
        List<String> specNames = new ArrayList<>();
        String imgUrl;
        List<String> pics = new ArrayList<>();
        List<Map<String, String>> attrs = new ArrayList<>();
        String summary;
        List<Sku> skus = new ArrayList<>();

        int specHigh() {
            return specNames.size();
        }
    }

    static final class Sku {
        int skuId;
        String skuNo;
        List<String> specs = new ArrayList<>();
        String unit;
        /** Tax-inclusive price (generalTaxPrice); vatPrice is the special-invoice price. */
        double price;
        double vatPrice;
        int stock;
        boolean isAskPrice;
        String barCode;
        String materialCode;
        int deliveryTime;
        String packageNumber;
        double weight;
        String img;
        transient Spu spu;

        String spec() {
            return specs.isEmpty() ? "默认" : String.join(";", specs);
        }

        boolean onSale() {
            return spu.isSale == 1;
        }

        /** The unit price for an invoice type (1 = special VAT invoice). */
        double priceFor(int invoiceType) {
            return invoiceType == 1 ? vatPrice : price;
        }
    }

    static Spu spu(State st, int id) {
        Spu s = st.goods.get(id);
        if (s == null) {
            throw Fail.gone("商品不存在");
        }
        return s;
    }

    static Sku sku(State st, int skuId) {
        Sku k = st.skus.get(skuId);
        if (k == null) {
            throw Fail.gone("商品规格不存在");
        }
        return k;
    }

    /** The city asked for (path or parameter; Hangzhou when none); only open cities sell. */
    static int city(Req q) {
        String v = q.vars.containsKey("cityId") ? q.var("cityId") : q.str("cityId");
        int id = v == null ? 330100 : (int) Double.parseDouble(v);
        boolean open = q.st.cities.stream().anyMatch(c -> c.get("id").getAsInt() == id && c.get("open").getAsBoolean());
        if (!open) {
            throw Fail.biz("目前只开通了杭州市");
        }
        return id;
    }

    static String brandName(State st, int brandId) {
        JsonObject b = st.brands.get(brandId);
        return b == null ? "" : b.get("brandName").getAsString();
    }

    static Category category(State st, int id) {
        List<Category> todo = new ArrayList<>(st.categories);
        while (!todo.isEmpty()) {
            Category c = todo.remove(0);
            if (c.id == id) {
                return c;
            }
            todo.addAll(c.categoryDtoList);
        }
        return null;
    }

    /** Ids of the category and all below it. */
    static Set<Integer> subtree(State st, int id) {
        Set<Integer> out = new LinkedHashSet<>();
        Category c = category(st, id);
        List<Category> todo = new ArrayList<>();
        if (c != null) {
            todo.add(c);
        }
        while (!todo.isEmpty()) {
            Category x = todo.remove(0);
            out.add(x.id);
            todo.addAll(x.categoryDtoList);
        }
        return out;
    }

    /** A goods row (GoodsBean of both generations) with the user's cart quantities. */
    static Map<String, Object> goods(State st, Spu s, UserApi.User u) {
        List<Sku> priced = s.skus.stream().filter(k -> !k.isAskPrice).collect(Collectors.toList());
        double low = priced.stream().mapToDouble(k -> k.price).min().orElse(0);
        double high = priced.stream().mapToDouble(k -> k.price).max().orElse(0);
        double lowVat = priced.stream().mapToDouble(k -> k.vatPrice).min().orElse(0);
        double highVat = priced.stream().mapToDouble(k -> k.vatPrice).max().orElse(0);
        Sku first = s.skus.get(0);
        int qty = 0;
        int kinds = 0;
        for (Sku k : s.skus) {
            int n = CartApi.qty(u, k.skuId);
            qty += n;
            kinds += n > 0 ? 1 : 0;
        }
        Category c = category(st, s.cateId);
        String brand = brandName(st, s.brandId);
        return J.map("id", s.id, "spuNo", s.spuNo, "spuName", s.spuName, "spuNameExt", (brand + " " + s.spuName).trim(),
                "subtitle", s.subtitle, "imgUrl", s.imgUrl, "imgUrls", J.GSON.toJson(s.pics), "attrs", J.GSON.toJson(s.attrs),
                "summary", s.summary, "summaryUrl", st.base + "goods/" + s.id + "/summary", "cateId", s.cateId, "categoryName", c == null ? "" : c.categoryName,
                "cateName", c == null ? "" : c.categoryName, "brandId", s.brandId, "brandName", brand, "status", 1,
                "isSale", s.isSale, "isOpen", 1, "lowPrice", low, "highPrice", high, "lowTaxPrice", low, "highTaxPrice", high,
                "lowVatPrice", lowVat, "highVatPrice", highVat, "specHigh", s.specHigh(), "totalSkuNum", s.skus.size(),
                "upSkuNum", s.isSale == 1 ? s.skus.size() : 0, "stock0", first.stock, "skuId", first.skuId, "sellPrice", first.price,
                "quantity0", qty, "skuNum", qty, "skuTypeNum1", kinds, "spuStock", s.skus.stream().mapToInt(k -> k.stock).sum(),
                "searchKeyword", s.searchKeyword, "couponTagDTOList", CouponApi.tags(st, s),
                "isAllAskPrice", priced.isEmpty(), "isHasAskPrice", priced.size() < s.skus.size());
    }

    static List<Object> goodsList(State st, List<Spu> l, UserApi.User u) {
        List<Object> out = new ArrayList<>();
        l.forEach(s -> out.add(goods(st, s, u)));
        return out;
    }

    /** SpuSpecInfo: one level of specs, two levels (specSonInfo) or a single default node. */
    static Map<String, Object> spec(State st, Spu s, UserApi.User u) {
        List<Object> tree = new ArrayList<>();
        if (s.specHigh() == 2) {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            s.skus.forEach(k -> groups.computeIfAbsent(k.specs.get(0), x -> new ArrayList<>()).add(node(s, k, u, 1)));
            int i = 0;
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                tree.add(J.map("specId", 1, "specName", s.specNames.get(0), "specValueId", ++i, "specValueName", g.getKey(),
                        "spuId", s.id, "isSale", s.isSale == 1, "specSonInfo", g.getValue()));
            }
        } else {
            s.skus.forEach(k -> tree.add(node(s, k, u, 0)));
        }
        Map<String, Object> g = goods(st, s, u);
        return J.map("lowPrice", g.get("lowPrice"), "highPrice", g.get("highPrice"), "specHigh", s.specHigh(), "spuSpecTree", tree);
    }

    private static Map<String, Object> node(Spu s, Sku k, UserApi.User u, int level) {
        return J.map("specId", level + 1, "specName", s.specNames.isEmpty() ? "规格" : s.specNames.get(level),
                "specValueId", k.skuId, "specValueName", k.specs.isEmpty() ? "默认" : k.specs.get(level), "spuId", s.id,
                "skuId", k.skuId, "stock", k.stock, "skuUnit", k.unit, "sellPrice", k.price, "generalTaxPrice", k.price,
                "vatPrice", k.vatPrice, "isSale", s.isSale == 1, "isAskPrice", k.isAskPrice, "skuImgUrl", k.img,
                "quantity", CartApi.qty(u, k.skuId), "deliveryTime", k.deliveryTime, "packageNumber", k.packageNumber,
                "type", 0, "skuDto", J.map("id", k.skuId, "spuId", s.id, "spuNo", s.spuNo, "skuNo", k.skuNo,
                        "materialCode", k.materialCode, "barCodes", k.barCode, "unit", k.unit, "originalPrice", k.price, "imgUrl", k.img));
    }

    private static List<Spu> onSale(State st) {
        return st.goods.values().stream().filter(s -> s.isSale == 1).collect(Collectors.toList());
    }

    private static boolean matches(State st, Spu s, String kw) {
        if (kw == null || kw.isBlank()) {
            return true;
        }
        Category c = category(st, s.cateId);
        String text = s.spuName + s.spuNo + s.searchKeyword + brandName(st, s.brandId) + (c == null ? "" : c.categoryName);
        return text.toLowerCase().contains(kw.trim().toLowerCase());
    }

    private static List<Spu> search(Req q) {
        String kw = q.str("keywords");
        if (kw != null && !kw.isBlank()) {
            q.st.searches.merge(kw.trim(), 1, Integer::sum);
        }
        return onSale(q.st).stream().filter(s -> matches(q.st, s, kw))
                .sorted(Comparator.comparingInt((Spu s) -> -s.sales)).collect(Collectors.toList());
    }

    static void routes(Router r) {
        r.get("categories", q -> q.st.categories);
        r.get("goods/{cityId}/list", q -> {
            city(q);
            Set<Integer> cates = new LinkedHashSet<>();
            q.ints("cateIds").forEach(id -> cates.addAll(subtree(q.st, id)));
            List<Spu> l = onSale(q.st).stream().filter(s -> cates.isEmpty() || cates.contains(s.cateId))
                    .sorted(Comparator.comparingInt((Spu s) -> -s.sales)).collect(Collectors.toList());
            return q.page(goodsList(q.st, l, q.userOrNull()));
        });
        r.get("goods/{cityId}/search", q -> {
            city(q);
            return q.page(goodsList(q.st, search(q), q.userOrNull()));
        });
        r.get("search", q -> {
            city(q);
            List<Spu> found = search(q);
            Set<Integer> chosen = new LinkedHashSet<>(q.ints("brandIds"));
            List<Object> brands = new ArrayList<>();
            found.stream().map(s -> s.brandId).distinct().filter(q.st.brands::containsKey).forEach(id -> {
                JsonObject b = q.st.brands.get(id).deepCopy();
                b.addProperty("isSelect", chosen.contains(id));
                brands.add(b);
            });
            List<Spu> l = found.stream().filter(s -> chosen.isEmpty() || chosen.contains(s.brandId)).collect(Collectors.toList());
            int sort = q.num("sort", 0);
            if (sort != 0) {
                l.sort(Comparator.comparingDouble((Spu s) -> -sort * s.skus.stream().mapToDouble(k -> k.price).min().orElse(0)));
            }
            return J.map("brandDtos", brands, "spuCityAllDtos", q.page(goodsList(q.st, l, q.userOrNull())).rows);
        });
        r.get("search/hot-words", q -> {
            Set<String> words = new LinkedHashSet<>();
            q.st.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> words.add(e.getKey()));
            q.st.config.getAsJsonArray("hotWords").forEach(w -> words.add(w.getAsString()));
            return words.stream().limit(10).collect(Collectors.toList());
        });
        r.get("search/suggest", q -> {
            String kw = q.need("keywords", "请输入关键字").toLowerCase();
            Set<String> words = new LinkedHashSet<>();
            for (Spu s : onSale(q.st)) {
                for (String w : new String[]{brandName(q.st, s.brandId), s.spuName, brandName(q.st, s.brandId) + " " + s.spuName}) {
                    if (w.toLowerCase().contains(kw)) {
                        words.add(w.trim());
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            words.stream().limit(10).forEach(w -> out.add(J.map("keyWords", w, "disPlayKeyWords", w)));
            return out;
        });
        r.get("goods/fee", q -> fee(q.st, city(q)));
        r.get("goods/{spuId}", q -> {
            Spu s = spu(q.st, q.varInt("spuId"));
            UserApi.User u = q.userOrNull();
            if (u != null) {
                HistoryApi.record(q.st, u, s.id);
            }
            return J.map("spuDto", goods(q.st, s, u), "spuSpecTreeInfo", spec(q.st, s, u));
        });
        r.get("goods/{spuId}/summary", q -> {
            Spu s = spu(q.st, q.varInt("spuId"));
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(s.spuName)).append("</h3><p>")
                    .append(esc(s.summary)).append("</p>");
            s.pics.forEach(p -> html.append("<img width=\"100%\" src=\"").append(p).append("\"/>"));
            return new Router.Html(html.append("</body></html>").toString());
        });
        r.get("goods/{spuId}/spec", q -> spec(q.st, spu(q.st, q.varInt("spuId")), q.userOrNull()));
        r.get("goods/sku/{skuId}/parameter", q -> {
            Sku k = sku(q.st, q.varInt("skuId"));
            Spu s = k.spu;
            return J.map("id", k.skuId, "spuId", s.id, "spuNo", s.spuNo, "skuNo", k.skuNo, "materialCode", k.materialCode,
                    "barCodes", k.barCode, "unit", k.unit, "unitId", 0, "originalPrice", k.price, "imgUrl", k.img,
                    "length", 0, "width", 0, "height", 0, "weight", k.weight, "status", 1, "spuName", s.spuName,
                    "spuNameExt", (brandName(q.st, s.brandId) + " " + s.spuName).trim(), "subtitle", s.subtitle,
                    "sellPrice", k.price, "stock", k.stock, "lockStock", 0, "deliveryTime", k.deliveryTime,
                    "packageNumber", k.packageNumber, "sellStatus", s.isSale);
        });
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** FeeBean of the city: freight, waived from freeAmount on. */
    static JsonObject fee(State st, int cityId) {
        return st.config.getAsJsonObject("fee").getAsJsonObject(String.valueOf(cityId));
    }
}
