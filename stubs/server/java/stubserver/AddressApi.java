package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Delivery addresses: the user's own and, for company users, the company's project sites. */
final class AddressApi {
    private AddressApi() {
    }

    static final class Address {
        int id;
        int uid;
        String consignee;
        String mobile;
        String province;
        String city;
        String district;
        String street;
        String addressName;
        String address;
        String zipCode;
        String cityCode;
        float latitude;
        float longitude;
        /** "1" default, "0" not. */
        String isDefault = "0";
        Integer companyId;
        String companyName;
        Integer projectId;
        String projectName;
        String projectAddress;
        boolean isEffective = true;

        String full() {
            return nz(province) + nz(city) + nz(district) + nz(street) + nz(addressName) + nz(address);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The user's own addresses and the company's project sites, the sites first. */
    static List<Address> all(State st, UserApi.User u) {
        List<Address> out = new ArrayList<>();
        UserApi.Company c = st.company(u);
        if (c != null) {
            for (UserApi.Project p : c.projects) {
                Address a = new Address();
                a.id = p.id;
                a.uid = u.uid;
                a.consignee = p.consignee;
                a.mobile = p.mobile;
                a.province = p.province;
                a.city = p.city;
                a.district = p.district;
                a.street = p.street;
                a.address = p.address;
                a.cityCode = p.cityCode;
                a.companyId = c.id;
                a.companyName = c.name;
                a.projectId = p.id;
                a.projectName = p.name;
                a.projectAddress = p.address;
                out.add(a);
            }
        }
        out.addAll(u.addresses);
        out.forEach(a -> a.isEffective = st.cities.stream().anyMatch(x -> x.get("id").getAsString().equals(a.cityCode) && x.get("open").getAsBoolean()));
        return out;
    }

    static Address find(State st, UserApi.User u, int id) {
        return all(st, u).stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> Fail.gone("地址不存在"));
    }

    private static Address own(Req q, int id) {
        Address a = find(q.st, q.user(), id);
        if (a.projectId != null) {
            throw Fail.biz("项目地址不可修改");
        }
        return a;
    }

    /** The request as an address: checks the fields and fills the city code from the city name. */
    private static Address read(Req q) {
        Address a = q.as(Address.class);
        q.need("consignee", "请输入收货人");
        if (!q.need("mobile", "请输入手机号").matches("1\\d{10}")) {
            throw Fail.biz("手机号格式不正确");
        }
        q.need("city", "请选择所在地区");
        q.need("address", "请输入详细地址");
        JsonObject city = q.st.cities.stream().filter(c -> c.get("name").getAsString().equals(a.city)).findFirst().orElse(null);
        if (a.cityCode == null && city != null) {
            a.cityCode = city.get("id").getAsString();
        }
        a.uid = q.user().uid;
        a.projectId = null;
        a.isDefault = "1".equals(a.isDefault) ? "1" : "0";
        return a;
    }

    private static void makeDefault(UserApi.User u, Address a) {
        u.addresses.forEach(x -> x.isDefault = x == a ? "1" : "0");
    }

    static void routes(Router r) {
        r.get("addresses", q -> q.page(all(q.st, q.user())));
        r.get("addresses/default", q -> {
            UserApi.User u = q.user();
            String city = q.str("city");
            String code = q.str("cityCode");
            return all(q.st, u).stream().filter(a -> "1".equals(a.isDefault)
                    && (city == null || city.equals(a.city)) && (code == null || code.equals(a.cityCode))).findFirst().orElse(null);
        });
        r.get("addresses/{id}", q -> find(q.st, q.user(), q.varInt("id")));
        r.post("addresses", q -> {
            UserApi.User u = q.user();
            Address a = read(q);
            a.id = q.st.next();
            u.addresses.add(a);
            if ("1".equals(a.isDefault) || u.addresses.size() == 1) {
                makeDefault(u, a);
            }
            return null;
        });
        r.put("addresses", q -> {
            UserApi.User u = q.user();
            Address old = own(q, q.num("id", 0));
            Address a = read(q);
            a.id = old.id;
            u.addresses.set(u.addresses.indexOf(old), a);
            if ("1".equals(a.isDefault)) {
                makeDefault(u, a);
            }
            return null;
        });
        r.delete("addresses/{id}", q -> {
            q.user().addresses.remove(own(q, q.varInt("id")));
            return null;
        });
        r.post("addresses/{id}/default", q -> {
            UserApi.User u = q.user();
            Address a = own(q, q.varInt("id"));
            if ("1".equals(q.str("isDefault"))) {
                makeDefault(u, a);
            } else {
                a.isDefault = "0";
            }
            return null;
        });
    }
}
