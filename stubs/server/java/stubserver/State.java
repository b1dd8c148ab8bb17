package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's whole memory, seeded from the data files and changed by the handlers. Tests reach it
 * through StubServer.state(): its public methods read numbers and make the back office's moves.
 */
public final class State {
    public final String base;
    /** Milliseconds added to the clock, so tests can let codes and payment windows expire. */
    public long skew;
    /** Latest SMS code per phone (the gateway stand-in's outbox). */
    final Map<String, String> outbox = new LinkedHashMap<>();
    final Map<String, Object[]> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, UserApi.User> users = new LinkedHashMap<>();
    final Map<Integer, UserApi.Company> companies = new LinkedHashMap<>();
    final Set<String> inviteCodes;
    /** App configuration: version, splash, customer service, banners, freight ... */
    final JsonObject config;
    final List<JsonObject> cities;
    final List<GoodsApi.Category> categories;
    final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    final Map<Integer, GoodsApi.Spu> goods = new LinkedHashMap<>();
    final Map<Integer, GoodsApi.Sku> skus = new HashMap<>();
    /** How often each keyword was searched. */
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Integer, CouponApi.Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, CartApi.Custom> customGoods = new HashMap<>();
    final List<OrderApi.Order> orders = new ArrayList<>();
    final List<PayApi.Payment> payments = new ArrayList<>();
    final List<AfterSaleApi.AfterSale> afterSales = new ArrayList<>();
    final List<BillApi.Receivable> receivables = new ArrayList<>();
    final List<BillApi.Bill> bills = new ArrayList<>();
    final List<ApprovalApi.Bpm> bpms = new ArrayList<>();
    final List<DemandApi.Demand> demands = new ArrayList<>();
    final List<TransferApi.Doc> purchases = new ArrayList<>();
    final List<TransferApi.Doc> transfers = new ArrayList<>();
    final List<ReceiptApi.Receipt> receipts = new ArrayList<>();
    final List<PhotoApi.PhotoOrder> photoOrders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> lastNumbers = new HashMap<>();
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
        String no = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date(now())) + next();
        lastNumbers.put(prefix, no);
        return no;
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
            Graphics2D g = img.createGraphics();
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

    /**
     * The latest document number issued with a prefix: SO order, PAY payment, AS after-sale, PH photo
     * order, MD demand, PO purchase order, TO transfer order, RC receipt, RV receivable, BL bill,
     * CP coupon; null if none.
     */
    public synchronized String lastNumber(String prefix) {
        return lastNumbers.get(prefix);
    }

    /** An order's status (2 to confirm, 3 to pay, 4 to ship, 5 shipped, 6 done, 11 cancelled). */
    public synchronized int orderStatus(String orderNo) {
        OrderApi.expire(this);
        return orders.stream().filter(o -> o.orderNo.equals(orderNo)).findFirst().orElseThrow().orderStatus;
    }

    // Test-only moves: what the platform's back office, warehouse or payment provider would do.

    /** The platform publishes a new app version (type 1); [replace] forces the update. */
    public synchronized void release(String version, boolean replace) {
        JsonObject v = config.getAsJsonObject("version").getAsJsonObject("1");
        v.addProperty("version", version);
        v.addProperty("replace", replace);
    }

    /** The payment provider (or the bank) reports the order paid. */
    public synchronized void markPaid(String orderNo) {
        PayApi.markPaid(this, orderNo);
    }

    /** The platform quotes a price-on-request line (sku or custom goods id) of an order to confirm. */
    public synchronized void quote(String orderNo, int skuId, double price) {
        OrderApi.Order o = orders.stream().filter(x -> x.orderNo.equals(orderNo) && x.orderStatus == 2).findFirst().orElseThrow();
        o.items.stream().filter(i -> i.skuId == skuId && i.isAskPrice).forEach(i -> i.price = price);
        o.goodsAmount = J.money(o.items.stream().mapToDouble(OrderApi.Item::amount).sum());
        JsonObject fee = GoodsApi.fee(this, Integer.parseInt(o.area));
        o.postage = o.goodsAmount >= fee.get("freeAmount").getAsDouble() ? 0 : fee.get("baseFreight").getAsDouble();
    }

    /** The platform changes an order setting of a company (attachmentRequired, applicantRequired ...). */
    public synchronized void companySetting(int companyId, String name, boolean on) {
        companies.get(companyId).config.addProperty(name, on);
    }

    /** The warehouse ships a paid order. */
    public synchronized void ship(String orderNo) {
        OrderApi.ship(this, orderNo);
    }

    /** The platform agrees to or refuses an after-sale. */
    public synchronized void reviewAfterSale(String afterSaleNo, boolean agree, String reason) {
        AfterSaleApi.review(this, afterSaleNo, agree, reason);
    }

    /** The platform refunds an after-sale it agreed to (after the goods came back). */
    public synchronized void refund(String afterSaleNo) {
        AfterSaleApi.refund(this, afterSaleNo);
    }

    /** The monthly statement run: unbilled receivables become bills. */
    public synchronized void closeBills() {
        BillApi.close(this);
    }

    /** The platform turns a photo order into an order (sku id -> quantity); returns its number. */
    public synchronized String photoToOrder(String phoneOrderNo, Map<Integer, Integer> skuQuantities) {
        return PhotoApi.toOrder(this, phoneOrderNo, skuQuantities);
    }

    /** The platform accepts a purchase order and makes its sales order; returns the order number. */
    public synchronized String acceptPurchase(String purchaseNo) {
        return TransferApi.accept(this, purchaseNo);
    }

    /** The platform takes a goods off the shelf, or puts it back. */
    public synchronized void setOnSale(int spuId, boolean onSale) {
        GoodsApi.spu(this, spuId).isSale = onSale ? 1 : 0;
    }

    /** The platform sends a notice to a user's inbox; page and the key/value pairs become its in-app link. */
    public synchronized void sendMessage(int uid, int category, String title, String content, String page, String... kv) {
        MessageApi.send(this, uid, category, title, content, page, kv);
    }

    UserApi.Company company(UserApi.User u) {
        return u.companyId == null ? null : companies.get(u.companyId);
    }
}
