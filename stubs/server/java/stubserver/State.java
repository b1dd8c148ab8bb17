package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's whole memory, seeded from the data files and changed by the handlers. Tests reach it
 * through StubServer.state(); lock on it while touching it.
 */
public final class State {
    public final String base;
    /** Milliseconds added to the clock, so tests can let codes and payment windows expire. */
    public long skew;
    /** Latest SMS code per phone (the gateway stand-in's outbox). */
    public final Map<String, String> outbox = new LinkedHashMap<>();
    final Map<String, Object[]> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    public final Map<Integer, UserApi.User> users = new LinkedHashMap<>();
    final Map<Integer, UserApi.Company> companies = new LinkedHashMap<>();
    final Set<String> inviteCodes;
    /** App configuration: version, splash, customer service, banners, freight ... */
    final JsonObject config;
    final List<JsonObject> cities;
    final List<GoodsApi.Category> categories;
    final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    public final Map<Integer, GoodsApi.Spu> goods = new LinkedHashMap<>();
    final Map<Integer, GoodsApi.Sku> skus = new HashMap<>();
    /** How often each keyword was searched. */
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Integer, CouponApi.Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, CartApi.Custom> customGoods = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    State(String base) {
        this.base = base;
        config = data("config.json");
        JsonObject cat = data("catalog.json");
        cities = J.from(cat.get("cities"), new TypeToken<List<JsonObject>>() { }.getType());
        categories = J.from(cat.get("categories"), new TypeToken<List<GoodsApi.Category>>() { }.getType());
        cat.getAsJsonArray("brands").forEach(b -> brands.put(b.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject()));
        List<GoodsApi.Spu> gs = J.from(cat.get("goods"), new TypeToken<List<GoodsApi.Spu>>() { }.getType());
        for (GoodsApi.Spu s : gs) {
            goods.put(s.id, s);
            s.skus.forEach(k -> {
                k.spu = s;
                skus.put(k.skuId, k);
            });
        }
        List<CouponApi.Coupon> cps = J.from(config.get("coupons"), new TypeToken<List<CouponApi.Coupon>>() { }.getType());
        cps.forEach(c -> coupons.put(c.couponId, c));
        JsonObject acc = data("accounts.json");
        inviteCodes = new LinkedHashSet<>(J.from(acc.get("inviteCodes"), new TypeToken<List<String>>() { }.getType()));
        List<UserApi.Company> cs = J.from(acc.get("companies"), new TypeToken<List<UserApi.Company>>() { }.getType());
        cs.forEach(c -> companies.put(c.id, c));
        List<UserApi.User> us = J.from(acc.get("users"), new TypeToken<List<UserApi.User>>() { }.getType());
        us.forEach(u -> users.put(u.uid, u));
    }

    /** A data file with "{files}" pointed at this server's file URLs. */
    JsonObject data(String name) {
        try (InputStream in = State.class.getResourceAsStream("/server/" + name)) {
            byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Path.of("stubs/server/data", name));
            return new JsonParser().parse(new String(b, StandardCharsets.UTF_8).replace("{files}", base + "files/")).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    int next() {
        return ++seq;
    }

    /** A document number: prefix, date and a running number. */
    String no(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date(now())) + next();
    }

    long now() {
        return System.currentTimeMillis() + skew;
    }

    String time() {
        return time(now());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** Stores an uploaded file and returns the URL it is served at. */
    String store(String name, byte[] bytes) {
        String key = next() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "");
        files.put(key, bytes);
        return base + "files/" + key;
    }

    /** A stored file, or a plain placeholder picture for any other name. */
    byte[] file(String name) {
        return files.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((n.hashCode() & 255) / 255f, 0.35f, 0.9f)));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    UserApi.Company company(UserApi.User u) {
        return u.companyId == null ? null : companies.get(u.companyId);
    }
}
