package stubserver;

/** Invoice titles of a user. */
final class InvoiceApi {
    private InvoiceApi() {
    }

    static final class Invoice {
        int id;
        int uid;
        /** 0 electronic normal invoice, 1 VAT special invoice. */
        int type;
        String invoiceTitle;
        /** For an ordinary invoice: 0 person, 1 enterprise (a special invoice is always an enterprise's). */
        int applicantType;
        String taxpayerCode;
        String companyRegisteredAddress;
        String registrationTelephone;
        String depositBank;
        String bankAccount;
        String recipientName;
        String recipientAddress;
        String recipientPhone;
        String consigneeMail;
        String orderNo;
        int status;
    }

    static Invoice find(UserApi.User u, int id) {
        return u.invoices.stream().filter(i -> i.id == id).findFirst().orElseThrow(() -> Fail.gone("发票信息不存在"));
    }

    private static Invoice read(Req q) {
        Invoice i = q.as(Invoice.class);
        q.need("invoiceTitle", "请输入发票抬头");
        if (i.applicantType == 1 || i.type == 1) {
            q.need("taxpayerCode", "请输入纳税人识别号");
        }
        if (i.type == 1) {
            q.need("companyRegisteredAddress", "请输入注册地址");
            q.need("registrationTelephone", "请输入注册电话");
            q.need("depositBank", "请输入开户银行");
            q.need("bankAccount", "请输入银行账号");
        }
        String mail = q.str("consigneeMail");
        if (mail != null && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Fail.biz("邮箱格式不正确");
        }
        i.uid = q.user().uid;
        return i;
    }

    static void routes(Router r) {
        r.get("invoices", q -> q.page(q.user().invoices));
        r.post("invoices", q -> {
            Invoice i = read(q);
            i.id = q.st.next();
            q.user().invoices.add(0, i);
            return null;
        });
        r.put("invoices", q -> {
            UserApi.User u = q.user();
            Invoice old = find(u, q.num("id", 0));
            Invoice i = read(q);
            i.id = old.id;
            u.invoices.set(u.invoices.indexOf(old), i);
            return null;
        });
        r.delete("invoices/{id}", q -> {
            UserApi.User u = q.user();
            u.invoices.remove(find(u, q.varInt("id")));
            return null;
        });
    }
}
