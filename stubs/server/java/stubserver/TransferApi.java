package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Purchase orders (物资采购单: 0 待处理, 1 已受理, 2 处理中, 3 已完成, 4 已关闭) and transfer orders
 * (物资调拨单: 0 待提交, 1 调拨中, 2 已完成, 3 已关闭) made from the goods of a material demand.
 */
final class TransferApi {
    static final Map<Integer, String> PURCHASE = Map.of(0, "待处理", 1, "已受理", 2, "处理中", 3, "已完成", 4, "已关闭");
    static final Map<Integer, String> TRANSFER = Map.of(0, "待提交", 1, "调拨中", 2, "已完成", 3, "已关闭");

    private TransferApi() {
    }

    /** A purchase or transfer order: goods of a demand and their quantities. */
    static final class Doc {
        int id;
        String no;
        String demandNo;
        int companyId;
        int status;
        int createId;
        String createName;
        String createTime;
        String updateTime;
        String buyerRemark;
        String carNumber;
        String consigneeName;
        String cancelRemark;
        /** Demand line id -> quantity. */
        Map<Integer, Integer> lines = new LinkedHashMap<>();
    }

    /**
     * Hands the picked goods of a demand to a purchase order (or a transfer order) and, with
     * autoGenerate, what is left of every line to the other kind.
     */
    static void split(Req q, DemandApi.Demand d, List<Object[]> picks, boolean purchase, boolean autoGenerate) {
        if (d.status != 2 && d.status != 3) {
            throw Fail.biz("该需求单当前状态不可处理");
        }
        Doc first = doc(q, d);
        for (Object[] p : picks) {
            OrderApi.Item i = (OrderApi.Item) p[0];
            int n = (int) p[1];
            if (n < 0 || n > d.left(i)) {
                throw Fail.biz("「" + i.productName + "」最多可处理" + d.left(i) + "件");
            }
            if (n > 0) {
                first.lines.merge(i.id, n, Integer::sum);
            }
        }
        if (first.lines.isEmpty()) {
            throw Fail.biz("请填写商品数量");
        }
        add(q.st, d, first, purchase, 1);
        if (autoGenerate) {
            Doc rest = doc(q, d);
            d.items.stream().filter(i -> d.left(i) > 0).forEach(i -> rest.lines.put(i.id, d.left(i)));
            if (!rest.lines.isEmpty()) {
                add(q.st, d, rest, !purchase, 1);
            }
        }
        DemandApi.progress(d);
    }

    private static Doc doc(Req q, DemandApi.Demand d) {
        UserApi.User u = q.user();
        Doc x = new Doc();
        x.id = q.st.next();
        x.demandNo = d.demandNo;
        x.companyId = d.companyId;
        x.createId = u.uid;
        x.createName = u.nickName;
        x.createTime = x.updateTime = q.st.time();
        x.buyerRemark = q.str("buyerRemark");
        x.carNumber = q.str("carNumber");
        x.consigneeName = q.str("consigneeName");
        return x;
    }

    /** Books (sign 1) or returns (sign -1) a document's quantities on its demand. */
    private static void add(State st, DemandApi.Demand d, Doc x, boolean purchase, int sign) {
        if (sign > 0) {
            x.no = st.no(purchase ? "PO" : "TO");
            (purchase ? st.purchases : st.transfers).add(0, x);
        }
        for (OrderApi.Item i : d.items) {
            int n = sign * x.lines.getOrDefault(i.id, 0);
            if (purchase) {
                i.purchaseNum += n;
            } else {
                i.transferNum += n;
            }
        }
    }

    private static DemandApi.Demand demand(State st, Doc x) {
        return st.demands.stream().filter(d -> d.demandNo.equals(x.demandNo)).findFirst().orElseThrow(() -> Fail.gone("需求单不存在"));
    }

    private static Doc find(Req q, List<Doc> l, String no) {
        UserApi.Company c = UserApi.company(q);
        return l.stream().filter(x -> x.no.equals(no) && x.companyId == c.id).findFirst().orElseThrow(() -> Fail.gone("单据不存在"));
    }

    /** AllocationBean (transfer) or PurchaseAllocationBean (purchase). */
    private static Map<String, Object> json(State st, Doc x, boolean purchase, UserApi.User viewer) {
        DemandApi.Demand d = demand(st, x);
        AddressApi.Address a = d.address;
        List<Object> items = new ArrayList<>();
        d.items.stream().filter(i -> x.lines.containsKey(i.id)).forEach(i -> items.add(DemandApi.line(i, x.lines.get(i.id))));
        int total = x.lines.values().stream().mapToInt(Integer::intValue).sum();
        Map<String, Object> m = J.map("id", x.id, "demandId", d.id, "demandNo", d.demandNo, "companyId", x.companyId,
                "companyName", st.companies.get(x.companyId).name, "status", x.status, "statusDesc", (purchase ? PURCHASE : TRANSFER).get(x.status),
                "createId", x.createId, "createName", x.createName, "createTime", x.createTime, "updateTime", x.updateTime,
                "buyerRemark", x.buyerRemark, "cancelRemark", x.cancelRemark, "consigneeName", x.consigneeName != null ? x.consigneeName : a.consignee,
                "consigneeMobile", a.mobile, "address", a.full(), "area", a.cityCode, "projectId", a.projectId, "projectName", a.projectName,
                "projectAddress", a.projectAddress, "fileList", d.fileList, "applicantName", d.applicantName, "applicantMobile", d.applicantMobile);
        if (purchase) {
            int ordered = st.orders.stream().filter(o -> x.no.equals(o.purchaseNo) && o.orderStatus != 11)
                    .mapToInt(o -> o.items.stream().mapToInt(i -> i.quantity).sum()).sum();
            m.putAll(J.map("purchaseNo", x.no, "listItems", items, "totalNum", total, "alreadyNum", ordered, "notAlreadyNum", total - ordered,
                    "appStatusDesc", PURCHASE.get(x.status), "isAppShow", true, "consigneeCity", a.city, "consigneeDistrict", a.district,
                    "consigneeProvince", a.province, "consigneeAddress", a.address, "street", a.street,
                    "isPermissionCancel", x.status == 0 && viewer.menus.contains("app:materialPurchaseOrderManage:close")));
        } else {
            m.putAll(J.map("transferNo", x.no, "itemList", items, "totalQuantity", total, "categoryQuantity", items.size(),
                    "carNumber", x.carNumber, "sourceType", 1, "sourceTypeDesc", "物资需求单",
                    "isPermissionClose", x.status <= 1 && viewer.menus.contains("app:materialTransferOrderManage:close"),
                    "isPermissionSubmit", x.status == 0 && viewer.menus.contains("app:materialTransferOrderManage:submit"),
                    "isPermissionEdit", x.status == 0 && viewer.menus.contains("app:materialTransferOrderManage:edit"),
                    "isPermissionComplete", x.status == 1 && viewer.menus.contains("app:materialTransferOrderManage:complete")));
        }
        return m;
    }

    private static void close(Req q, Doc x, boolean purchase, String permission) {
        if (!q.user().menus.contains(permission)) {
            throw Fail.biz("您没有关闭该单据的权限");
        }
        if (purchase ? x.status != 0 : x.status > 1) {
            throw Fail.biz("该单据当前状态不可关闭");
        }
        x.cancelRemark = q.need("cancelRemark", "请输入关闭原因");
        x.status = purchase ? 4 : 3;
        x.updateTime = q.st.time();
        DemandApi.Demand d = demand(q.st, x);
        add(q.st, d, x, purchase, -1);
        if (d.status == 3 || d.status == 4) {
            boolean handled = d.items.stream().anyMatch(i -> i.purchaseNum + i.transferNum > 0);
            if (handled) {
                DemandApi.progress(d);
            } else {
                d.status = 2;
            }
        }
    }

    private static void move(Req q, String permission, int from, int to) {
        Doc x = find(q, q.st.transfers, q.var("no"));
        if (!q.user().menus.contains(permission)) {
            throw Fail.biz("您没有该操作的权限");
        }
        if (x.status != from) {
            throw Fail.biz("调拨单当前状态不可操作");
        }
        x.status = to;
        x.updateTime = q.st.time();
    }

    /** Test-only: the platform accepts a purchase order and makes the sales order for its goods. */
    static String accept(State st, String purchaseNo) {
        Doc x = st.purchases.stream().filter(p -> p.no.equals(purchaseNo) && p.status == 0).findFirst().orElseThrow();
        DemandApi.Demand d = demand(st, x);
        UserApi.User u = st.users.get(x.createId);
        List<OrderApi.Item> items = new ArrayList<>();
        d.items.stream().filter(i -> x.lines.containsKey(i.id)).forEach(i -> items.add(OrderApi.item(st, i.type, i.skuId, x.lines.get(i.id), 2)));
        OrderApi.Priced p = OrderApi.price(st, u, items, false, List.of(), null, Integer.parseInt(d.address.cityCode));
        OrderApi.Order o = OrderApi.create(st, u, p, d.address, d.buyerRemark, 2, null, null);
        o.purchaseNo = x.no;
        o.fileList = d.fileList;
        o.applicantName = d.applicantName;
        o.applicantMobile = d.applicantMobile;
        x.status = 2;
        x.updateTime = st.time();
        return o.orderNo;
    }

    static void routes(Router r) {
        r.post("transfers", q -> {
            if (!q.user().menus.contains("app:materialDemandOrderManage:transfer")) {
                throw Fail.biz("您没有生成调拨单的权限");
            }
            DemandApi.Demand d = DemandApi.find(q, q.has("demandNo") ? q.str("demandNo") : q.need("demandOrderNo", "缺少需求单号"));
            List<Object[]> picks = new ArrayList<>();
            for (Map<?, ?> g : q.listOf(Map.class, q.has("itemList") ? "itemList" : "demandGoodsRespDtoList")) {
                Number n = (Number) (g.get("quantity") != null ? g.get("quantity") : g.get("num"));
                Number type = (Number) g.get("type");
                Number skuId = (Number) g.get("skuId");
                picks.add(new Object[]{DemandApi.item(d, String.valueOf(g.get("skuNo")), skuId == null ? null : skuId.intValue(),
                        type == null ? 0 : type.intValue()), n == null ? 0 : n.intValue()});
            }
            split(q, d, picks, false, q.bool("autoGenerate", q.bool("isPurchaseOrder", false)));
            return null;
        });
        r.get("transfers", q -> {
            UserApi.Company c = UserApi.company(q);
            List<Integer> states = q.ints("status");
            String demand = q.str("demandNo");
            return q.page(q.st.transfers.stream().filter(x -> x.companyId == c.id && (states.isEmpty() || states.contains(x.status))
                    && (demand == null || demand.equals(x.demandNo))).map(x -> json(q.st, x, false, q.user())).toList());
        });
        r.get("transfers/{no}", q -> json(q.st, find(q, q.st.transfers, q.var("no")), false, q.user()));
        r.post("transfers/{no}/close", q -> {
            close(q, find(q, q.st.transfers, q.var("no")), false, "app:materialTransferOrderManage:close");
            return null;
        });
        r.post("transfers/{no}/submit", q -> {
            move(q, "app:materialTransferOrderManage:submit", 0, 1);
            return null;
        });
        r.post("transfers/{no}/complete", q -> {
            move(q, "app:materialTransferOrderManage:complete", 1, 2);
            return null;
        });
        r.get("purchase-orders", q -> {
            UserApi.Company c = UserApi.company(q);
            int status = q.num("status", -1);
            String demand = q.str("demandNo");
            return q.page(q.st.purchases.stream().filter(x -> x.companyId == c.id && (status < 0 || status == x.status)
                    && (demand == null || demand.equals(x.demandNo))).map(x -> json(q.st, x, true, q.user())).toList());
        });
        r.post("purchase-orders/{no}/close", q -> {
            close(q, find(q, q.st.purchases, q.var("no")), true, "app:materialPurchaseOrderManage:close");
            return null;
        });
    }
}
