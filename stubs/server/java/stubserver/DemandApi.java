package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Material demands (物资需求单) of company users: created when an order must go through a demand,
 * approved (if the company wants it), then turned into purchase and transfer orders. Statuses:
 * 0 审批中, 1 已驳回, 2 待处理, 3 部分处理, 4 已处理, 5 已取消.
 */
final class DemandApi {
    static final Map<Integer, String> STATUS = Map.of(0, "审批中", 1, "已驳回", 2, "待处理", 3, "部分处理", 4, "已处理", 5, "已取消");

    private DemandApi() {
    }

    static final class Demand {
        int id;
        String demandNo;
        int companyId;
        int createId;
        String createName;
        String createMobile;
        String createTime;
        int status;
        String cancelRemark;
        String buyerRemark;
        AddressApi.Address address;
        List<OrderApi.Item> items = new ArrayList<>();
        List<String> fileList = new ArrayList<>();
        String applicantName;
        String applicantMobile;

        int left(OrderApi.Item i) {
            return i.quantity - i.purchaseNum - i.transferNum;
        }
    }

    static Demand create(State st, UserApi.User u, UserApi.Company c, OrderApi.Priced p, AddressApi.Address a, Req q) {
        Demand d = new Demand();
        d.id = st.next();
        d.demandNo = st.no("MD");
        d.companyId = c.id;
        d.createId = u.uid;
        d.createName = u.nickName;
        d.createMobile = u.mobile;
        d.createTime = st.time();
        d.buyerRemark = q.str("buyerComments");
        d.address = a;
        d.items = p.items;
        d.items.forEach(i -> i.id = st.next());
        d.fileList = q.strs("fileList");
        d.applicantName = q.str("applicantName");
        d.applicantMobile = q.str("applicantMobile");
        d.items.forEach(i -> u.cart.removeIf(l -> l.id == i.lineId || l.type == i.type && l.skuId == i.skuId));
        st.demands.add(0, d);
        if (c.flag("demandOrderApproveRequired")) {
            ApprovalApi.start(st, u, 10, d.demandNo, u.nickName + "的物资需求单");
        } else {
            d.status = 2;
        }
        return d;
    }

    /** The approval of a demand is decided: agreed -> to handle, refused or revoked -> refused. */
    static void decided(State st, ApprovalApi.Bpm b) {
        Demand d = st.demands.stream().filter(x -> x.demandNo.equals(b.sourceNo)).findFirst().orElseThrow();
        d.status = b.status == 2 ? 2 : 1;
    }

    /** After goods were handed to purchase or transfer orders: 4 when nothing is left, else 3. */
    static void progress(Demand d) {
        d.status = d.items.stream().allMatch(i -> d.left(i) <= 0) ? 4 : 3;
    }

    static Demand find(Req q, String demandNo) {
        UserApi.User u = q.user();
        return q.st.demands.stream().filter(d -> d.demandNo.equals(demandNo) && Integer.valueOf(d.companyId).equals(u.companyId))
                .findFirst().orElseThrow(() -> Fail.gone("需求单不存在"));
    }

    static Map<String, Object> line(OrderApi.Item i, int quantity) {
        return J.map("id", i.id, "skuId", i.skuId, "skuNo", i.skuNo, "spuId", i.spuId, "spuNo", i.spuNo, "productName", i.productName,
                "productDesc", i.spec, "spes", i.spec, "spec", i.spec, "unit", i.unit, "imgUrl", i.imgUrl, "spuImg", i.spuImg,
                "brandName", i.brandName, "categoryName", i.categoryName, "price", i.price, "generalTaxPrice", i.price,
                "quantity", quantity, "amount", J.money(i.price * quantity), "isAskPrice", i.isAskPrice, "type", i.type);
    }

    /** DemandBean as the viewer sees it. */
    static Map<String, Object> json(State st, Demand d, UserApi.User viewer) {
        List<Object> items = new ArrayList<>();
        for (OrderApi.Item i : d.items) {
            Map<String, Object> m = line(i, i.quantity);
            m.put("surplusQuantity", d.left(i));
            m.put("transferQuantity", i.transferNum);
            m.put("stock", d.left(i));
            items.add(m);
        }
        AddressApi.Address a = d.address;
        boolean linked = st.purchases.stream().anyMatch(p -> d.demandNo.equals(p.demandNo)) || st.transfers.stream().anyMatch(t -> d.demandNo.equals(t.demandNo));
        return J.map("id", d.id, "demandNo", d.demandNo, "companyId", d.companyId, "companyName", st.companies.get(d.companyId).name,
                "createId", d.createId, "createName", d.createName, "createMobile", d.createMobile, "createTime", d.createTime,
                "status", d.status, "statusMsg", STATUS.get(d.status), "appStatusMsg", STATUS.get(d.status), "cancelRemark", d.cancelRemark,
                "buyerRemark", d.buyerRemark, "addressId", a.id, "consigneeName", a.consignee, "consigneeMobile", a.mobile,
                "consigneeProvince", a.province, "consigneeCity", a.city, "consigneeDistrict", a.district, "street", a.street,
                "consigneeAddress", a.address, "addressName", a.addressName, "area", a.cityCode, "projectId", a.projectId,
                "projectName", a.projectName, "projectAddress", a.projectAddress, "itemNum", d.items.size(),
                "materialDemandOrderItemRespDtoList", items, "fileList", d.fileList, "applicantName", d.applicantName,
                "applicantMobile", d.applicantMobile, "isHaveLinkedOrder", linked,
                "isHavePendingGoods", (d.status == 2 || d.status == 3) && d.items.stream().anyMatch(i -> d.left(i) > 0),
                "isPermissionCancel", viewer.menus.contains("app:materialDemandOrderManage:cancel"),
                "isPermissionConfirm", viewer.menus.contains("app:materialDemandOrderManage:purchase"),
                "isPermissionTransfer", viewer.menus.contains("app:materialDemandOrderManage:transfer"),
                "bpmBusinessRespDto", ApprovalApi.dto(st, ApprovalApi.of(st, 10, d.demandNo), viewer));
    }

    /** The demand's line of a sku (by number or id) and type. */
    static OrderApi.Item item(Demand d, String skuNo, Integer skuId, int type) {
        return d.items.stream().filter(i -> i.type == type && (skuId != null ? i.skuId == skuId : String.valueOf(i.skuNo).equals(skuNo)))
                .findFirst().orElseThrow(() -> Fail.biz("商品不属于该需求单"));
    }

    static void routes(Router r) {
        r.get("demands", q -> {
            UserApi.company(q);
            UserApi.User u = q.user();
            Integer status = q.intOrNull("status");
            return q.page(q.st.demands.stream().filter(d -> Integer.valueOf(d.companyId).equals(u.companyId) && (status == null || status == d.status))
                    .map(d -> json(q.st, d, u)).toList());
        });
        r.get("demands/{demandNo}", q -> json(q.st, find(q, q.var("demandNo")), q.user()));
        r.delete("demands/{demandNo}", q -> {
            Demand d = find(q, q.var("demandNo"));
            if (d.status != 1 || d.createId != q.user().uid) {
                throw Fail.biz("该需求单不可删除");
            }
            q.st.demands.remove(d);
            return null;
        });
        r.post("demands/{demandNo}/cancel", q -> {
            Demand d = find(q, q.var("demandNo"));
            UserApi.User u = q.user();
            if (d.status != 0 && d.status != 2 || d.createId != u.uid || !u.menus.contains("app:materialDemandOrderManage:cancel")) {
                throw Fail.biz("该需求单不可取消");
            }
            d.cancelRemark = q.need("cancelRemark", "请输入取消原因");
            d.status = 5;
            ApprovalApi.Bpm b = ApprovalApi.of(q.st, 10, d.demandNo);
            if (b != null && b.status == 1) {
                b.status = 4;
            }
            return null;
        });
        r.post("demands/{demandNo}/to-cart", q -> {
            UserApi.User u = q.user();
            Demand d = find(q, q.var("demandNo"));
            if (d.status < 3) {
                throw Fail.biz("该需求单不可加入购物车");
            }
            for (OrderApi.Item i : d.items) {
                if (i.type == 0 && q.st.skus.get(i.skuId).onSale()) {
                    CartApi.set(q.st, u, i.skuId, CartApi.qty(u, i.skuId) + i.quantity, Integer.parseInt(d.address.cityCode));
                }
            }
            return null;
        });
        r.post("demands/{demandNo}/purchase", q -> {
            Demand d = find(q, q.var("demandNo"));
            if (!q.user().menus.contains("app:materialDemandOrderManage:purchase")) {
                throw Fail.biz("您没有生成采购单的权限");
            }
            List<Object[]> picks = new ArrayList<>();
            for (Map<?, ?> g : q.listOf(Map.class, "items")) {
                Number n = (Number) (g.get("num") != null ? g.get("num") : g.get("quantity"));
                Number type = (Number) g.get("type");
                picks.add(new Object[]{item(d, String.valueOf(g.get("skuNo")), null, type == null ? 0 : type.intValue()), n == null ? 0 : n.intValue()});
            }
            TransferApi.split(q, d, picks, true, q.bool("autoGenerate", false));
            return null;
        });
    }
}
