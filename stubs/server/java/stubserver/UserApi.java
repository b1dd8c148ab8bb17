package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The signed-in user, their company and its configuration. */
final class UserApi {
    private UserApi() {
    }

    static final class User {
        int uid;
        String mobile;
        String nickName;
        String face;
        String gender;
        String birthday;
        String email;
        String inviteCode;
        Integer companyId;
        /** Approves the company's documents (BPM). */
        boolean approver;
        List<String> menus = new ArrayList<>();
        String createdTime;
        List<CartApi.Line> cart = new ArrayList<>();
        List<CouponApi.Owned> coupons = new ArrayList<>();
        List<HistoryApi.Track> history = new ArrayList<>();
        List<AddressApi.Address> addresses = new ArrayList<>();
        List<InvoiceApi.Invoice> invoices = new ArrayList<>();
        List<MessageApi.Message> messages = new ArrayList<>();
        Set<Integer> msgOff = new HashSet<>();
        List<ApplicantApi.Applicant> applicants = new ArrayList<>();
    }

    static final class Company {
        int id;
        String name;
        String code;
        JsonObject config;
        /** Payee, opening bank and account number for bank transfers. */
        JsonObject bank;
        List<Project> projects = new ArrayList<>();
        /** The credit account (CreditAccountBean.id) and its payment kinds. */
        int creditId;
        int monthlyPayment;
        int arrivalPayment;
        List<Account> accounts = new ArrayList<>();

        boolean flag(String name) {
            JsonElement e = config.get(name);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }
    }

    static final class Project {
        int id;
        String name;
        String code;
        String province;
        String city;
        String district;
        String street;
        String address;
        String cityCode;
        String consignee;
        String mobile;
    }

    /** A usable credit account (UsableAccountBean). */
    static final class Account {
        int id;
        int customerId;
        String customerName;
        double creditAmount;
        double creditUsedAmount;
        double creditUsableAmount;
        double temporaryAmount;
        double temporaryUsedAmount;
        double temporaryUsableAmount;
        double totalAmount;
        double totalUsedAmount;
        double totalUsableAmount;

        /** Uses amount of the account (credit first, then the temporary line), or fails. */
        void use(double amount) {
            if (amount > totalUsableAmount + 1e-6) {
                throw Fail.biz("账期额度不足");
            }
            double credit = Math.min(amount, creditUsableAmount);
            creditUsedAmount = J.money(creditUsedAmount + credit);
            creditUsableAmount = J.money(creditUsableAmount - credit);
            temporaryUsedAmount = J.money(temporaryUsedAmount + amount - credit);
            temporaryUsableAmount = J.money(temporaryUsableAmount - amount + credit);
            totalUsedAmount = J.money(totalUsedAmount + amount);
            totalUsableAmount = J.money(totalUsableAmount - amount);
        }
    }

    static User create(State st, String mobile) {
        User u = new User();
        u.uid = st.next();
        u.mobile = mobile;
        u.nickName = "用户" + mobile.substring(7);
        u.createdTime = st.time();
        st.users.put(u.uid, u);
        CouponApi.welcome(st, u);
        return u;
    }

    static void routes(Router r) {
        r.get("user/info", q -> {
            User u = q.user();
            Company c = q.st.company(u);
            OrderApi.expire(q.st);
            List<Integer> counts = new ArrayList<>();
            for (int status : new int[]{3, 4, 5, 6, 2}) {
                counts.add((int) q.st.orders.stream().filter(o -> o.userId == u.uid && o.orderStatus == status).count());
            }
            return J.map("orderCounts", counts, "userBase", J.map("uid", u.uid, "userName", u.mobile, "nickName", u.nickName, "mobile", u.mobile,
                            "birthday", u.birthday, "gender", u.gender, "face", u.face, "email", u.email, "status", 1),
                    "userExt", J.map("uid", u.uid, "invitationCode", u.inviteCode, "invitationUser", u.inviteCode != null,
                            "createdTime", u.createdTime),
                    "companyId", u.companyId, "companyName", c == null ? null : c.name,
                    "arrivalPayment", c == null ? 0 : c.arrivalPayment, "monthlyPayment", c == null ? 0 : c.monthlyPayment,
                    "outstandingAmount", c == null ? 0 : c.accounts.stream().mapToDouble(a -> a.totalUsableAmount).sum(),
                    "couponNum", u.coupons.stream().filter(o -> o.status == 0).count(), "trackNum", u.history.size(),
                    "webMenus", menus(u));
        });
        r.post("user/invite-code", q -> {
            User u = q.user();
            String code = q.need("code", "请输入邀请码");
            if (!code.matches("\\d{4}")) {
                throw Fail.biz("请输入4位数字邀请码");
            }
            if (!q.st.inviteCodes.contains(code)) {
                throw Fail.biz("邀请码不存在");
            }
            if (u.inviteCode != null) {
                throw Fail.biz("您已绑定过邀请码");
            }
            u.inviteCode = code;
            return null;
        });
        r.put("user/avatar", q -> {
            User u = q.user();
            String face = q.need("face", "请选择头像");
            if (!face.startsWith("http")) {
                throw Fail.biz("头像地址无效");
            }
            u.face = face;
            return null;
        });
        r.get("user/menus", q -> menus(q.user()));
        r.get("company/config", q -> {
            Company c = q.st.company(q.user());
            return c == null ? null : c.config;
        });
    }

    /** The caller's company, or a failure for a user of none. */
    static Company company(Req q) {
        Company c = q.st.company(q.user());
        if (c == null) {
            throw Fail.biz("仅企业用户可用");
        }
        return c;
    }

    private static List<Object> menus(User u) {
        List<Object> out = new ArrayList<>();
        u.menus.forEach(m -> out.add(J.map("name", m)));
        return out;
    }
}
