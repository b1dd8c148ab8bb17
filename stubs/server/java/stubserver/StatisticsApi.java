package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Workspace figures of a company: per-goods statistics. */
final class StatisticsApi {
    private StatisticsApi() {
    }

    static void routes(Router r) {
        r.get("statistics", q -> {
            UserApi.Company c = UserApi.company(q);
            int type = q.num("type", 1);
            Integer project = q.intOrNull("projectId");
            String from = q.str("startDate");
            String to = q.str("endDate");
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (OrderApi.Order o : q.st.orders) {
                boolean in = Integer.valueOf(c.id).equals(o.companyId) && o.orderStatus != 11 && o.orderStatus != 2 && o.orderStatus != 3
                        && (project == null || project.equals(o.projectId)) && (from == null || o.createdTime.compareTo(from) >= 0)
                        && (to == null || o.createdTime.substring(0, 10).compareTo(to) <= 0);
                if (!in) {
                    continue;
                }
                for (OrderApi.Item i : o.items) {
                    Map<String, Object> m = rows.computeIfAbsent(o.projectId + "-" + i.type + "-" + i.skuId, k -> J.map("projectId", o.projectId,
                            "projectName", o.projectName == null ? "公司采购" : o.projectName, "brandName", i.brandName, "spuName", i.productName,
                            "spuNo", i.spuNo, "skuNo", i.skuNo, "spes", i.spec, "orderNumber", 0, "skuSaleNumber", 0, "salePrice", 0.0,
                            "skuSignNumber", 0, "signPrice", 0.0, "transferNumber", 0));
                    m.merge("orderNumber", 1, (a, b) -> (int) a + (int) b);
                    m.merge("skuSaleNumber", i.quantity, (a, b) -> (int) a + (int) b);
                    m.merge("salePrice", i.amount(), (a, b) -> J.money((double) a + (double) b));
                    m.merge("skuSignNumber", i.receiptNum, (a, b) -> (int) a + (int) b);
                    m.merge("signPrice", J.money(i.price * i.receiptNum), (a, b) -> J.money((double) a + (double) b));
                }
            }
            if (type == 3) {
                rows.clear();
                for (TransferApi.Doc x : q.st.transfers) {
                    DemandApi.Demand d = q.st.demands.stream().filter(y -> y.demandNo.equals(x.demandNo)).findFirst().orElseThrow();
                    if (x.companyId != c.id || x.status == 3 || project != null && !project.equals(d.address.projectId)) {
                        continue;
                    }
                    for (OrderApi.Item i : d.items) {
                        int n = x.lines.getOrDefault(i.id, 0);
                        if (n > 0) {
                            rows.computeIfAbsent(d.address.projectId + "-" + i.type + "-" + i.skuId, k -> J.map("projectId", d.address.projectId,
                                    "projectName", d.address.projectName == null ? "公司采购" : d.address.projectName, "brandName", i.brandName,
                                    "spuName", i.productName, "spuNo", i.spuNo, "skuNo", i.skuNo, "spes", i.spec, "transferNumber", 0))
                                    .merge("transferNumber", n, (a, b) -> (int) a + (int) b);
                        }
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            rows.values().stream().filter(m -> type != 2 || (int) m.get("skuSignNumber") > 0).forEach(m -> {
                m.put("index", out.size() + 1);
                out.add(m);
            });
            return q.page(out);
        });
    }
}
