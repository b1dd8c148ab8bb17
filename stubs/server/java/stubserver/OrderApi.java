package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Pricing (goods, coupons, freight, urgent delivery), orders and their states, logistics. */
final class OrderApi {
    static final long PAY_WINDOW = 30 * 60_000L;
    static final int CLOSE_DAYS = 3;
    static final Map<Integer, String> STATUS = Map.of(2, "待确认", 3, "待付款", 4, "待发货", 5, "已发货", 6, "已完成",
            11, "已取消", 20, "审批中");

    private OrderApi() {
    }

    /** An order line: a snapshot of the goods with its unit price (0 until quoted for price-on-request goods). */
    static final class Item {
        int id;
        int lineId;
        int type;
        int skuId;
        int spuId;
        String skuNo;
        String spuNo;
        String materialCode;
        String productName;
        String spec;
        String unit;
        String imgUrl;
        String spuImg;
        int brandId;
        String brandName;
        int categoryId;
        String categoryName;
        int quantity;
        double price;
        boolean isAskPrice;
        int deliveryNum;
        int receiptNum;
        int purchaseNum;
        int transferNum;

        double amount() {
            return J.money(price * quantity);
        }
    }

    static final class Order {
        int id;
        String orderNo;
        int userId;
        String userName;
        String userPhone;
        Integer companyId;
        Integer projectId;
        String projectName;
        int orderStatus;
        String createdTime;
        long deadline;
        String payDate;
        String deliveryDate;
        String receiptDate;
        int addressId;
        String area;
        String consigneeName;
        String consigneeMobile;
        String consigneeProvince;
        String consigneeCity;
        String consigneeDistrict;
        String street;
        String consigneeAddress;
        String addressName;
        double goodsAmount;
        double postage;
        double couponAmount;
        double urgentFee;
        String urgentDes;
        Integer urgentId;
        int invoiceType = 2;
        Integer invoiceId;
        InvoiceApi.Invoice invoice;
        String buyerComments;
        String buyerRemark;
        String cancelComments;
        boolean cancelApplied;
        /** 1 WeChat, 2 Alipay, 3 bank transfer, 4 period credit, 5 credit on delivery. */
        int payChannel = 3;
        Integer accountId;
        String transferVoucher;
        double paidAmount;
        List<String> couponNos = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        /** 0 not shipped, 3 shipped, 4 signed. */
        int deliveryStatus;
        List<Map<String, Object>> deliveries = new ArrayList<>();
        String phoneOrderNo;
        String purchaseNo;
        List<String> fileList = new ArrayList<>();
        String applicantName;
        String applicantMobile;

        double total() {
            return J.money(goodsAmount - couponAmount + postage + urgentFee);
        }
    }

    /** A priced preview: lines, coupons chosen and offered, freight, urgent fee. */
    static final class Priced {
        List<Item> items;
        double goods;
        double coupon;
        double freight;
        double urgent;
        String urgentDes;
        List<CouponApi.Owned> used = new ArrayList<>();
        List<Object> couponDetails = new ArrayList<>();

        double actual() {
            return J.money(goods - coupon + freight + urgent);
        }
    }

    /** A line of the goods for an invoice type (1 = special VAT invoice price). */
    static Item item(State st, int type, int skuId, int qty, int invoiceType) {
        Item it = new Item();
        it.type = type;
        it.skuId = skuId;
        it.quantity = qty;
        if (qty <= 0) {
            throw Fail.biz("商品数量不正确");
        }
        if (type == 1) {
            CartApi.Custom c = st.customGoods.get(skuId);
            if (c == null) {
                throw Fail.gone("商品不存在");
            }
            it.productName = c.spuName;
            it.spec = c.spes;
            it.unit = c.unit;
            it.imgUrl = it.spuImg = c.imgUrls.isEmpty() ? null : c.imgUrls.get(0);
            it.isAskPrice = true;
            return it;
        }
        GoodsApi.Sku k = GoodsApi.sku(st, skuId);
        GoodsApi.Spu s = k.spu;
        if (!k.onSale()) {
            throw Fail.biz("「" + s.spuName + "」已下架");
        }
        GoodsApi.Category c = GoodsApi.category(st, s.cateId);
        it.spuId = s.id;
        it.skuNo = k.skuNo;
        it.spuNo = s.spuNo;
        it.materialCode = k.materialCode;
        it.productName = s.spuName;
        it.spec = k.spec();
        it.unit = k.unit;
        it.imgUrl = k.img;
        it.spuImg = s.imgUrl;
        it.brandId = s.brandId;
        it.brandName = GoodsApi.brandName(st, s.brandId);
        it.categoryId = s.cateId;
        it.categoryName = c == null ? "" : c.categoryName;
        it.isAskPrice = k.isAskPrice;
        it.price = k.isAskPrice ? 0 : k.priceFor(invoiceType);
        return it;
    }

    /** The lines the app sends (PurchaseItemBean / PostPurchaseBean) as order lines. */
    static List<Item> items(State st, List<CartApi.Row> rows, int invoiceType) {
        if (rows.isEmpty()) {
            throw Fail.biz("请选择商品");
        }
        List<Item> out = new ArrayList<>();
        for (CartApi.Row r : rows) {
            Item it = item(st, r.type, r.skuId, r.quantity == null ? 0 : r.quantity, invoiceType);
            it.lineId = r.id;
            out.add(it);
        }
        return out;
    }

    /** Goods total, coupons (chosen greedily when auto, else the given numbers), freight and urgent fee. */
    static Priced price(State st, UserApi.User u, List<Item> items, boolean auto, List<String> couponNos, Integer urgentId, int cityId) {
        Priced p = new Priced();
        p.items = items;
        p.goods = J.money(items.stream().mapToDouble(Item::amount).sum());
        CouponApi.expire(st, u);
        List<CouponApi.Owned> usable = u.coupons.stream().filter(o -> o.status == 0).collect(Collectors.toList());
        Set<Item> covered = new HashSet<>();
        List<CouponApi.Owned> order = auto
                ? usable.stream().sorted(Comparator.comparingDouble(o -> -st.coupons.get(o.couponId).denomination)).collect(Collectors.toList())
                : couponNos.stream().map(no -> usable.stream().filter(o -> o.couponNo.equals(no)).findFirst()
                .orElseThrow(() -> Fail.biz("优惠券不可用"))).collect(Collectors.toList());
        for (CouponApi.Owned o : order) {
            CouponApi.Coupon c = st.coupons.get(o.couponId);
            List<Item> mine = covers(st, c, items, covered);
            if (mine.stream().mapToDouble(Item::amount).sum() >= c.condition && !mine.isEmpty()) {
                covered.addAll(mine);
                p.used.add(o);
            } else if (!auto) {
                throw Fail.biz("优惠券「" + c.name + "」不满足使用条件");
            }
        }
        p.coupon = J.money(Math.min(p.goods, p.used.stream().mapToDouble(o -> st.coupons.get(o.couponId).denomination).sum()));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        Map<String, List<Item>> lines = new LinkedHashMap<>();
        for (CouponApi.Owned o : usable) {
            CouponApi.Coupon c = st.coupons.get(o.couponId);
            List<Item> all = covers(st, c, items, new HashSet<>());
            if (all.isEmpty() || all.stream().mapToDouble(Item::amount).sum() < c.condition) {
                continue;
            }
            Set<Item> others = new HashSet<>();
            p.used.stream().filter(x -> x != o).forEach(x -> others.addAll(covers(st, st.coupons.get(x.couponId), items, new HashSet<>())));
            boolean selected = p.used.contains(o);
            Map<String, Object> bean = CouponApi.owned(st, o);
            bean.put("selected", selected);
            bean.put("isCanSelect", selected || covers(st, c, items, others).stream().mapToDouble(Item::amount).sum() >= c.condition);
            String key = all.stream().map(i -> String.valueOf(i.skuId)).collect(Collectors.joining(","));
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(bean);
            lines.put(key, all);
        }
        groups.forEach((k, l) -> p.couponDetails.add(J.map("coupons", l, "spuAndSkus", lines.get(k).stream().map(i -> detail(st, i)).toList())));
        JsonObject fee = GoodsApi.fee(st, cityId);
        p.freight = p.goods >= fee.get("freeAmount").getAsDouble() ? 0 : fee.get("baseFreight").getAsDouble();
        if (urgentId != null) {
            JsonObject urgent = urgent(st, urgentId);
            p.urgent = urgent.get("fee").getAsDouble();
            p.urgentDes = urgent.get("des").getAsString();
        }
        return p;
    }

    private static List<Item> covers(State st, CouponApi.Coupon c, List<Item> items, Set<Item> taken) {
        return items.stream().filter(i -> i.type == 0 && i.price > 0 && !taken.contains(i) && CouponApi.applies(st, c, i.spuId)).toList();
    }

    static JsonObject urgent(State st, int id) {
        for (JsonElement e : st.config.getAsJsonArray("urgents")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw Fail.biz("加急配送方式不存在");
    }

    /** A line as PurchaseItemBean (the details of a preview, sent back as createOrderSkuList). */
    static Map<String, Object> detail(State st, Item i) {
        CartApi.Line l = new CartApi.Line();
        l.id = i.lineId;
        l.type = i.type;
        l.skuId = i.skuId;
        l.spuId = i.spuId;
        l.quantity = i.quantity;
        Map<String, Object> m = CartApi.item(st, l);
        m.put("price", i.price);
        m.put("sellPrice", i.price);
        return m;
    }

    /** CouponInfoBean: the preview of an order. */
    static Map<String, Object> preview(State st, UserApi.User u, Priced p) {
        UserApi.Company c = st.company(u);
        List<Object> stock = new ArrayList<>();
        int status = 1;
        for (Item i : p.items) {
            int have = i.type == 1 || i.isAskPrice ? i.quantity : Math.min(i.quantity, st.skus.get(i.skuId).stock);
            status = Math.max(status, have >= i.quantity ? 1 : have > 0 ? 2 : 3);
            stock.add(J.map("toDayNum", have, "moreDayNum", i.quantity - have, "skuCityDto", detail(st, i)));
        }
        boolean demand = c != null && c.flag("generateDemandOrderRequired");
        return J.map("goodsAmount", p.goods, "couponAmount", p.coupon, "freightAmount", p.freight, "actualAmount", p.actual(),
                "details", p.items.stream().map(i -> detail(st, i)).toList(), "couponDetails", p.couponDetails,
                "stockDto", J.map("flg", status == 1, "flgToDay", status == 1, "stockStatus", status, "orderItemStockDtos", stock),
                "urgents", st.config.get("urgents"), "creditAccountDto", credit(c),
                "createType", demand ? 1 : 0, "createTypeReal", c == null ? 0 : 1,
                "attachmentEnabled", c != null && c.flag("attachmentEnabled"), "attachmentRequired", c != null && c.flag("attachmentRequired"),
                "applicantEnabled", c != null && c.flag("applicantEnabled"), "applicantRequired", c != null && c.flag("applicantRequired"));
    }

    /** CreditAccountBean of a company, null for a person. */
    static Map<String, Object> credit(UserApi.Company c) {
        return c == null ? null : J.map("id", c.creditId, "creditBusiness", 1, "arrivalPayment", c.arrivalPayment,
                "monthlyPayment", c.monthlyPayment, "usableAccountList", c.accounts);
    }

    /** Cancels orders whose confirm or pay window has run out. */
    static void expire(State st) {
        st.orders.stream().filter(o -> (o.orderStatus == 2 || o.orderStatus == 3) && o.deadline < st.now())
                .forEach(o -> cancel(st, o, o.orderStatus == 2 ? "超时未确认，系统自动取消" : "超时未付款，系统自动取消"));
    }

    static void cancel(State st, Order o, String reason) {
        o.orderStatus = 11;
        o.cancelComments = reason;
        o.items.stream().filter(i -> i.type == 0).forEach(i -> st.skus.get(i.skuId).stock += i.quantity);
        UserApi.User u = st.users.get(o.userId);
        if (u != null) {
            u.coupons.stream().filter(c -> o.orderNo.equals(c.orderNo)).forEach(c -> {
                c.status = 0;
                c.orderNo = null;
            });
            CouponApi.expire(st, u);
        }
        MessageApi.send(st, o.userId, 1, "订单已取消", "您的订单" + o.orderNo + "已取消：" + reason, "order_detail", "orderNo", o.orderNo);
    }

    /** An order the caller may see (their own, or their company's). */
    static Order find(Req q, String orderNo) {
        UserApi.User u = q.user();
        expire(q.st);
        return q.st.orders.stream().filter(o -> o.orderNo.equals(orderNo)
                && (o.userId == u.uid || o.companyId != null && o.companyId.equals(u.companyId))).findFirst()
                .orElseThrow(() -> Fail.gone("订单不存在"));
    }

    /** The caller's own order by id or number (orderId / orderNo parameter). */
    static Order own(Req q) {
        UserApi.User u = q.user();
        expire(q.st);
        Integer id = q.intOrNull("orderId");
        String no = q.str("orderNo");
        return q.st.orders.stream().filter(o -> o.userId == u.uid && (id != null ? o.id == id : o.orderNo.equals(no))).findFirst()
                .orElseThrow(() -> Fail.gone("订单不存在"));
    }

    private static void need(Order o, String msg, int... states) {
        for (int s : states) {
            if (o.orderStatus == s) {
                return;
            }
        }
        throw Fail.biz(msg);
    }

    /** Creates an order from priced lines: stock taken, coupons used, cart lines removed. */
    static Order create(State st, UserApi.User u, Priced p, AddressApi.Address a, String comments, int invoiceType, Integer invoiceId, Integer urgentId) {
        Order o = new Order();
        o.id = st.next();
        o.orderNo = st.no("SO");
        o.userId = u.uid;
        o.userName = u.nickName;
        o.userPhone = u.mobile;
        o.companyId = u.companyId;
        o.createdTime = st.time();
        setAddress(o, a);
        o.items = p.items;
        o.items.forEach(i -> i.id = st.next());
        o.goodsAmount = p.goods;
        o.couponAmount = p.coupon;
        o.postage = p.freight;
        o.urgentFee = p.urgent;
        o.urgentDes = p.urgentDes;
        o.urgentId = urgentId;
        o.buyerComments = comments;
        o.invoiceType = invoiceType;
        if (invoiceType != 2) {
            if (invoiceId == null) {
                throw Fail.biz("请选择发票信息");
            }
            o.invoice = J.copy(InvoiceApi.find(u, invoiceId));
            o.invoice.orderNo = o.orderNo;
            o.invoiceId = invoiceId;
            if (invoiceType == 1 && o.invoice.type != 1) {
                throw Fail.biz("专用发票请选择增值税专用发票抬头");
            }
        }
        boolean quote = o.items.stream().anyMatch(i -> i.isAskPrice);
        o.orderStatus = quote ? 2 : 3;
        o.deadline = st.now() + (quote ? CLOSE_DAYS * 86_400_000L : PAY_WINDOW);
        if (quote) {
            o.couponAmount = 0;
        } else {
            useCoupons(o, p);
        }
        for (Item i : o.items) {
            if (i.type == 0) {
                GoodsApi.Sku k = st.skus.get(i.skuId);
                k.stock = Math.max(0, k.stock - i.quantity);
                k.spu.sales += i.quantity;
            }
            u.cart.removeIf(l -> l.id == i.lineId || l.type == i.type && l.skuId == i.skuId);
        }
        st.orders.add(0, o);
        MessageApi.send(st, u.uid, 1, "订单提交成功", quote ? "订单" + o.orderNo + "含询价商品，平台报价后请及时确认" : "订单" + o.orderNo + "已提交，请在30分钟内完成付款",
                "order_detail", "orderNo", o.orderNo);
        return o;
    }

    private static void useCoupons(Order o, Priced p) {
        p.used.forEach(c -> {
            c.status = 1;
            c.orderNo = o.orderNo;
            o.couponNos.add(c.couponNo);
        });
        o.couponAmount = p.coupon;
    }

    /** The invoice type asked for; the older app sends only invoiceId (then a normal invoice). */
    private static int invoiceType(Req q) {
        return q.has("invoiceType") ? q.num("invoiceType", 2) : q.has("invoiceId") ? 0 : 2;
    }

    /** A fully received order is done. */
    static void received(State st, Order o) {
        if (o.items.stream().allMatch(i -> i.receiptNum >= i.quantity)) {
            o.orderStatus = 6;
            o.deliveryStatus = 4;
            o.receiptDate = st.time();
            MessageApi.send(st, o.userId, 1, "订单已完成", "订单" + o.orderNo + "已签收，感谢您的购买", "order_detail", "orderNo", o.orderNo);
        }
    }

    /** Test-only: the warehouse ships a paid order in full (a company order also gets a receipt to sign). */
    static void ship(State st, String orderNo) {
        Order o = st.orders.stream().filter(x -> x.orderNo.equals(orderNo) && x.orderStatus == 4).findFirst().orElseThrow();
        o.orderStatus = 5;
        o.deliveryStatus = 3;
        o.deliveryDate = st.time();
        o.items.forEach(i -> i.deliveryNum = i.quantity);
        List<Object> items = new ArrayList<>();
        o.items.forEach(i -> {
            Map<String, Object> m = DemandApi.line(i, i.quantity);
            m.put("deliveryNum", i.deliveryNum);
            items.add(m);
        });
        Map<String, Object> d = J.map("deliveryOrderNo", st.no("DO"), "omsOrderNo", st.no("OMS"), "orderNo", o.orderNo,
                "carNumber", "浙A·D1234", "driverName", "陈师傅", "driverMobile", "13600000000", "deliveryTime", st.time(), "itemList", items,
                "address", J.map("consigneeName", o.consigneeName, "consigneeMobile", o.consigneeMobile, "consigneeTelephone", o.consigneeMobile,
                        "consigneeProvince", o.consigneeProvince, "consigneeCity", o.consigneeCity, "consigneeDistrict", o.consigneeDistrict,
                        "consigneeAddress", o.consigneeAddress, "street", o.street, "addressName", o.addressName, "orderNo", o.orderNo),
                "timeList", new ArrayList<>(List.of(J.map("sort", 1, "isEnd", false, "title", "商品已出库", "time", st.time(), "icon", 0),
                        J.map("sort", 2, "isEnd", true, "title", "配送中，司机陈师傅 13600000000", "time", st.time(), "icon", 1))));
        o.deliveries.add(d);
        UserApi.Company c = o.companyId == null ? null : st.companies.get(o.companyId);
        if (c != null && c.flag("receiptOrderEnabled")) {
            ReceiptApi.create(st, o, d);
        }
        MessageApi.send(st, o.userId, 1, "订单已发货", "订单" + o.orderNo + "已发货，请注意查收", c != null ? "sign_manager_wait" : "order_detail", "orderNo", o.orderNo);
    }

    static void setAddress(Order o, AddressApi.Address a) {
        o.addressId = a.id;
        o.area = a.cityCode;
        o.consigneeName = a.consignee;
        o.consigneeMobile = a.mobile;
        o.consigneeProvince = a.province;
        o.consigneeCity = a.city;
        o.consigneeDistrict = a.district;
        o.street = a.street;
        o.consigneeAddress = a.address;
        o.addressName = a.addressName;
        o.projectId = a.projectId;
        o.projectName = a.projectName;
    }

    /** The address of an order: the caller's own or project site, in the order's city and open. */
    static AddressApi.Address address(Req q, int cityId) {
        AddressApi.Address a = AddressApi.find(q.st, q.user(), q.num("deliveryAddressId", q.num("addressId", 0)));
        if (!a.isEffective || !String.valueOf(cityId).equals(a.cityCode)) {
            throw Fail.biz("收货地址不在配送城市内");
        }
        return a;
    }

    /** OrderBean (both generations). */
    static Map<String, Object> json(State st, Order o, Priced repriced) {
        UserApi.User owner = st.users.get(o.userId);
        double coupon = repriced == null ? o.couponAmount : repriced.coupon;
        double toPay = repriced == null ? o.total() : repriced.actual();
        List<Object> items = new ArrayList<>();
        for (Item i : o.items) {
            items.add(J.map("id", i.id, "orderId", o.id, "orderNo", o.orderNo, "skuId", i.skuId, "skuNo", i.skuNo, "spuId", i.spuId,
                    "spuNo", i.spuNo, "materialCode", i.materialCode, "productName", i.productName, "productDesc", i.spec,
                    "categoryId", i.categoryId, "categoryName", i.categoryName, "brandId", i.brandId, "brandName", i.brandName,
                    "quantity", i.quantity, "price", i.price, "salePrice", i.price, "generalTaxPrice", i.price, "amount", i.amount(),
                    "actualPriceTotal", i.amount(), "imgUrl", i.imgUrl, "spuImg", i.spuImg, "unit", i.unit, "unitName", i.unit,
                    "spes", i.spec, "spec", i.spec, "deliveryNum", i.deliveryNum, "surplusNum", i.quantity - i.deliveryNum,
                    "deliveryQuantity", i.deliveryNum, "receiptQuantity", i.receiptNum, "isAskPrice", i.isAskPrice, "type", i.type,
                    "stock", i.type == 0 ? st.skus.get(i.skuId).stock : i.quantity));
        }
        UserApi.Company c = o.companyId == null ? null : st.companies.get(o.companyId);
        boolean unpaid = o.orderStatus == 2 || o.orderStatus == 3;
        return J.map("id", o.id, "orderNo", o.orderNo, "userId", o.userId, "userName", o.userName, "userPhone", o.userPhone,
                "addressId", o.addressId, "area", o.area, "consigneeName", o.consigneeName, "consigneeMobile", o.consigneeMobile,
                "consigneeTelephone", o.consigneeMobile, "consigneeProvince", o.consigneeProvince, "consigneeCity", o.consigneeCity,
                "consigneeDistrict", o.consigneeDistrict, "street", o.street, "consigneeAddress", o.consigneeAddress,
                "addressName", o.addressName, "orderStatus", o.orderStatus, "orderStatusMsg", STATUS.get(o.orderStatus),
                "orderStatusName", STATUS.get(o.orderStatus), "createdTime", o.createdTime, "payDate", o.payDate,
                "actualDeliveryDate", o.deliveryDate, "receiptDate", o.receiptDate, "estimateDeliveryDesc", "预计1-3天送达",
                "goodsAmount", o.goodsAmount, "postage", o.postage, "freeAmount", GoodsApi.fee(st, Integer.parseInt(o.area)).get("freeAmount").getAsDouble(),
                "couponAmount", coupon, "favorableAmount", 0.0, "deductionAmount", 0.0, "urgentFee", o.urgentFee, "urgentDes", o.urgentDes,
                "transactionAmount", J.money(o.goodsAmount + o.postage + o.urgentFee), "transactionPayAmount", toPay,
                "actualPayAmount", unpaid ? toPay : o.paidAmount, "invoiceType", o.invoiceType, "invoiceId", o.invoiceId == null ? 0 : o.invoiceId,
                "isInvoice", o.invoiceType == 2 ? 0 : 1, "invoiceRecordId", o.invoice == null ? null : (long) o.invoice.id,
                "orderInvoiceRecordDto", o.invoice, "buyerComments", o.buyerComments, "buyerRemark", o.buyerRemark,
                "cancelComments", o.cancelComments, "channel", "APP", "delFlag", "0", "visible", 1, "payChannel", o.payChannel,
                "transferVoucher", o.transferVoucher, "payTimeLeft", unpaid ? Math.max(0, o.deadline - st.now()) : 0,
                "orderCloseDay", CLOSE_DAYS, "isOMSAudit", 0, "isHaveSale", AfterSaleApi.ofOrder(st, o.orderNo).isEmpty() ? 0 : 1,
                "deliveryStatus", o.deliveryStatus, "totalProduct", o.items.size(),
                "quantityTotal", o.items.stream().mapToInt(i -> i.quantity).sum(),
                "deliveryQuantityTotal", o.items.stream().mapToInt(i -> i.deliveryNum).sum(),
                "receiptQuantityTotal", o.items.stream().mapToInt(i -> i.receiptNum).sum(),
                "orderItemDtoList", items, "canUseCoupons", repriced == null ? null : preview(st, owner, repriced),
                "creditAccountDto", credit(c), "resultOrderList", AfterSaleApi.ofOrder(st, o.orderNo).stream().map(s -> AfterSaleApi.json(st, s)).toList(),
                "projectId", o.projectId, "projectName", o.projectName, "paymentCompanyName", c == null ? null : c.name,
                "isCanBillPay", c != null && c.monthlyPayment == 1, "isCanDeliveryPay", c != null && c.arrivalPayment == 1);
    }

    /** A status-2 order priced again with the chosen coupons (auto when none are given). */
    static Priced reprice(State st, Order o, boolean auto, List<String> couponNos) {
        return price(st, st.users.get(o.userId), new ArrayList<>(o.items), auto, couponNos, o.urgentId, Integer.parseInt(o.area));
    }

    static void routes(Router r) {
        r.post("orders/preview", q -> {
            UserApi.User u = q.user();
            int city = GoodsApi.city(q);
            List<Item> items = items(q.st, q.listOf(CartApi.Row.class, "goodsDetail"), q.num("invoiceType", 0));
            return preview(q.st, u, price(q.st, u, items, q.bool("autoSelect", true), q.strs("couponNos"), q.intOrNull("urgentId"), city));
        });
        r.post("orders/urgent-check", q -> {
            List<Item> items = items(q.st, q.listOf(CartApi.Row.class, "goodsDetail"), 0);
            urgent(q.st, q.num("urgentId", 0));
            if (items.stream().anyMatch(i -> i.type == 1 || i.isAskPrice)) {
                throw new Fail(1316002, "定制或询价商品可能无法加急送达，仍选择加急配送吗？");
            }
            if (items.stream().anyMatch(i -> i.quantity > q.st.skus.get(i.skuId).stock)) {
                throw new Fail(1316001, "部分商品库存不足，可能无法加急送达，仍选择加急配送吗？");
            }
            if (items.stream().mapToInt(i -> i.quantity).sum() > 100) {
                throw new Fail(1316004, "超过100件的订单可能无法加急送达，仍选择加急配送吗？");
            }
            return null;
        });
        r.post("orders", q -> {
            UserApi.User u = q.user();
            int city = GoodsApi.city(q);
            AddressApi.Address a = address(q, city);
            List<Item> items = items(q.st, q.listOf(CartApi.Row.class, "createOrderSkuList"), invoiceType(q));
            Priced p = price(q.st, u, items, false, q.strs("couponNos"), q.intOrNull("urgentId"), city);
            return create(q.st, u, p, a, q.str("buyerComments"), invoiceType(q), q.intOrNull("invoiceId"), q.intOrNull("urgentId")).orderNo;
        });
        r.post("orders/submit", q -> {
            UserApi.User u = q.user();
            UserApi.Company c = UserApi.company(q);
            int city = GoodsApi.city(q);
            AddressApi.Address a = address(q, city);
            List<Item> items = items(q.st, q.listOf(CartApi.Row.class, "createOrderSkuList"), 2);
            if (c.flag("attachmentEnabled") && c.flag("attachmentRequired") && q.strs("fileList").isEmpty()) {
                throw Fail.biz("请上传附件");
            }
            if (c.flag("applicantEnabled") && c.flag("applicantRequired") && !q.has("applicantName")) {
                throw Fail.biz("请选择申请人");
            }
            Priced p = price(q.st, u, items, false, q.strs("couponNos"), q.intOrNull("urgentId"), city);
            if (c.flag("generateDemandOrderRequired")) {
                return J.map("createType", 1, "respNo", DemandApi.create(q.st, u, c, p, a, q).demandNo);
            }
            Order o = create(q.st, u, p, a, q.str("buyerComments"), 2, null, q.intOrNull("urgentId"));
            o.fileList = q.strs("fileList");
            o.applicantName = q.str("applicantName");
            o.applicantMobile = q.str("applicantMobile");
            int channel = q.num("prePayChannel", 1);
            if (channel == 2 || channel == 4 || channel == 5) {
                PayApi.payByCredit(q.st, o, c, q.num("prePayAccountId", 0), channel == 5 ? 5 : 4);
            } else if (channel == 3) {
                o.payChannel = 3;
            }
            return J.map("createType", 0, "respNo", o.orderNo);
        });
        r.get("orders", q -> {
            UserApi.User u = q.user();
            expire(q.st);
            int status = q.num("orderStatus", 0);
            List<Map<String, Object>> l = q.st.orders.stream().filter(o -> o.userId == u.uid && (status == 0 || o.orderStatus == status))
                    .map(o -> json(q.st, o, null)).toList();
            return q.page(l);
        });
        r.get("orders/linked", q -> {
            UserApi.User u = q.user();
            expire(q.st);
            String photo = q.str("phoneOrderNo");
            String purchase = q.str("purchaseNo");
            if (photo == null && purchase == null) {
                throw Fail.biz("缺少关联单号");
            }
            return q.page(q.st.orders.stream().filter(o -> (o.userId == u.uid || o.companyId != null && o.companyId.equals(u.companyId))
                    && (photo != null && photo.equals(o.phoneOrderNo) || purchase != null && purchase.equals(o.purchaseNo)))
                    .map(o -> json(q.st, o, null)).toList());
        });
        r.get("orders/{orderNo}", q -> {
            Order o = find(q, q.var("orderNo"));
            if (o.orderStatus != 2) {
                return json(q.st, o, null);
            }
            return json(q.st, o, reprice(q.st, o, q.bool("autoSelect", !q.has("couponNos")), q.strs("couponNos")));
        });
        r.get("orders/{orderNo}/pay-info", q -> json(q.st, find(q, q.var("orderNo")), null));
        r.post("orders/confirm", q -> {
            Order o = own(q);
            need(o, "订单当前状态不可确认", 2);
            if (o.items.stream().anyMatch(i -> i.isAskPrice && i.price <= 0)) {
                throw Fail.biz("平台尚未报价，请稍后再确认");
            }
            useCoupons(o, reprice(q.st, o, false, q.strs("couponNos")));
            o.orderStatus = 3;
            o.deadline = q.st.now() + PAY_WINDOW;
            return null;
        });
        r.post("orders/cancel", q -> {
            Order o = own(q);
            need(o, "订单当前状态不可取消", 2, 3, 20);
            cancel(q.st, o, q.need("cancelReason", "请输入取消原因"));
            return null;
        });
        r.post("orders/cancel-apply", q -> {
            Order o = own(q);
            need(o, "订单当前状态不可申请取消", 4);
            if (o.cancelApplied) {
                throw Fail.biz("已提交取消申请，请耐心等待");
            }
            o.cancelApplied = true;
            o.cancelComments = q.need("cancelReason", "请输入取消原因");
            return null;
        });
        r.post("orders/remark", q -> {
            Order o = own(q);
            need(o, "订单当前状态不可修改备注", 2, 3, 4, 20);
            o.buyerRemark = q.need("remark", "请输入备注");
            return null;
        });
        r.post("orders/address", q -> {
            Order o = own(q);
            need(o, "订单当前状态不可修改地址", 2, 3, 4);
            if (o.orderStatus == 4 && o.projectId != null) {
                throw Fail.biz("项目订单发货前不可修改地址");
            }
            setAddress(o, address(q, Integer.parseInt(o.area)));
            return null;
        });
        r.post("orders/invoice", q -> {
            Order o = own(q);
            if (o.orderStatus == 11) {
                throw Fail.biz("订单已取消");
            }
            Integer inv = q.intOrNull("invoiceId");
            if (inv == null || inv <= 0) {
                inv = q.intOrNull("invoiceRecordId");
            }
            int type = q.num("invoiceType", inv != null && inv > 0 ? InvoiceApi.find(q.user(), inv).type : o.invoiceType);
            if (type == 2) {
                o.invoice = null;
                o.invoiceId = null;
            } else if (inv != null && inv > 0) {
                o.invoice = J.copy(InvoiceApi.find(q.user(), inv));
                o.invoice.orderNo = o.orderNo;
                o.invoiceId = inv;
            }
            if (type != o.invoiceType && (o.orderStatus == 2 || o.orderStatus == 3)) {
                o.items.stream().filter(i -> i.type == 0 && !i.isAskPrice).forEach(i -> i.price = q.st.skus.get(i.skuId).priceFor(type));
                o.goodsAmount = J.money(o.items.stream().mapToDouble(Item::amount).sum());
            }
            o.invoiceType = type;
            return null;
        });
        r.post("orders/buy-again", q -> {
            UserApi.User u = q.user();
            Order o = find(q, q.need("orderNo", "缺少订单号"));
            int added = 0;
            for (Item i : o.items) {
                if (i.type == 0 && q.st.skus.get(i.skuId).onSale()) {
                    CartApi.set(q.st, u, i.skuId, CartApi.qty(u, i.skuId) + i.quantity, Integer.parseInt(o.area));
                    added++;
                }
            }
            if (added == 0) {
                throw Fail.biz("订单商品均已下架");
            }
            return null;
        });
        r.get("orders/{orderNo}/logistics", q -> find(q, q.var("orderNo")).deliveries);
        r.get("orders/{orderNo}/deliveries", q -> {
            Order o = find(q, q.var("orderNo"));
            return ((List<?>) json(q.st, o, null).get("orderItemDtoList"));
        });
    }
}
