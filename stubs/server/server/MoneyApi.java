// Stands in for the app's backend: income, balance records, cash-out, balance pay and the third-party pay orders (left unpaid).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.m;
import static server.Store.r2;
import static server.Store.str;

class MoneyApi extends Api {

    MoneyApi(StubServer s) {
        super(s);
        on("api/logistics/benefit/list", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> b : filter(st.where("benefit", "shipment_code", st.ship(q.get("shipmentCode")).get("code")), q,
                    "tradeType", "trade_type", "cashType", "cash_type")) {
                if (!str(b.get("create_time")).startsWith(q.get("month_time"))) continue;
                l.add(b);
                sum += d(b.get("amount"));
            }
            Map<String, Object> r = page(q, l);
            r.put("obj", r2(sum));
            return r;
        });
        on("api/logistics/benefit/incomeToBenefit", q -> {
            String sc = str(st.ship(q.get("shipmentCode")).get("code"));
            double amount = q.money("income");
            if (amount > st.income(sc)) throw err("超出可转入的收益");
            st.add("benefit", m("shipment_code", sc, "amount", amount, "cash_type", 1, "trade_type", 4, "create_code", q.get("userCode")));
            st.record(sc, amount, 4, 0);
            return ok("已转入余额");
        });
        on("api/logistics/balance/list", q -> page(q, filter(st.where("balance", "shipment_code", st.ship(q.get("shipmentCode")).get("code")), q,
                "status", "status")));
        on("api/logistics/cashApply/applyCreate", q -> {
            String sc = str(st.ship(q.get("shipmentCode")).get("code"));
            int type = q.num("accountType", -1);
            if (type < 0 || type > 3) throw err("请选择提现方式");
            st.need("site", q.get("sitesCode"), "请选择网点");
            if (type != 3) q.need("account", "请输入账号");
            q.need("accountName", "请输入姓名");
            if (type == 0) q.need("accountBank", "请输入开户银行");
            double amount = q.money("amount");
            if (amount > st.balance(sc)) throw err("余额不足");
            Map<String, Object> a = m("shipment_code", sc, "status", 0, "amount", amount);
            for (String k : new String[]{"sitesCode", "accountType", "account", "accountName", "accountBank"}) a.put(k, q.get(k));
            st.add("cashApply", a);
            st.record(sc, amount, 3, 1).put("cash_code", a.get("code"));
            return ok("提现申请已提交");
        });
        on("api/pay/balancePay", q -> {
            Map<String, Object> sh = st.shipOfUser(q.get("userCode")), o = order(q);
            double amount = q.money("payAmount");
            check(o, amount);
            if (amount > d(sh.get("freePayLimit"))) {
                if (q.get("payPassword").isEmpty()) throw err("请输入支付密码");
                if (str(sh.get("payPassword")).isEmpty()) throw err("请先设置支付密码");
                if (!str(sh.get("payPassword")).equals(q.get("payPassword"))) throw err("支付密码错误");
            }
            if (amount > st.balance(str(sh.get("code")))) throw err("余额不足");
            st.record(str(sh.get("code")), amount, 2, 1).put("order_code", o.get("code"));
            o.putAll(m("unpay", 0, "pay_type", 0, "pay_time", Store.now()));
            if (i(o.get("lease_channel")) == 1) {
                o.put("status", 2);
            } else {
                o.put("verification_status", 1);
                if (i(o.get("status")) == 1 || i(o.get("status")) == 4) o.put("status", i(o.get("status")) + 1);
            }
            return ok("支付成功");
        });
        on("api/pay/payInit", q -> {
            int payType = payType(q);
            Map<String, Object> o = order(q);
            double amount = q.money("amount");
            check(o, amount);
            return obj(prepay(m("order_code", o.get("code"), "payOrderType", q.get("payOrderType"), "payType", payType,
                    "amount", amount, "shipment_code", o.get("shipment_code"))));
        });
        on("api/pay/rechargeInit", q -> {
            int payType = payType(q);
            Map<String, Object> sh = st.shipOfUser(q.get("userCode"));
            double amount = q.money("amount");
            if (amount > 50000) throw err("单次充值不能超过50000元");
            return obj(prepay(m("order_code", "", "payOrderType", "3", "payType", payType, "amount", amount, "shipment_code", sh.get("code"))));
        });
    }

    private Map<String, Object> order(Req q) {
        return st.need("leaseOrder", q.get("code"), "订单不存在");
    }

    private static void check(Map<String, Object> o, double amount) {
        if (i(o.get("lease_channel")) == 1 && i(o.get("status")) == 0) throw err("预约待审核，暂不能支付");
        if (d(o.get("unpay")) <= 0) throw err("订单无需支付");
        if (Math.abs(amount - d(o.get("unpay"))) > 0.005) throw err("支付金额与订单不符");
    }

    private static int payType(Req q) {
        int t = q.num("payType", 0);
        if (t != 2 && t != 3) throw err("请选择支付方式");
        return t;
    }

    /** 记下待支付单，返回支付宝 / 微信下单参数；是否付款由支付方回答（替身一律未付款） */
    private Map<String, Object> prepay(Map<String, Object> pay) {
        pay.put("status", 0);
        st.add("payment", pay);
        String code = str(pay.get("code")), amount = str(pay.get("amount"));
        // The keys partnerid, prepayid, noncestr, timestamp and sign have the shape of WeChat Pay
        // app payment parameters, but the values differ from real ones. partnerid is fixed.
        // prepayid is this server's own payment code, not one issued by WeChat. sign is only a
        // Java hash of code plus amount, whereas WeChat Pay signs the parameters with the merchant
        // key. The alipay_result string holds just the trade number, amount and subject, with no
        // app id or signature.
        return m("partnerid", "stub", "prepayid", code, "noncestr", Integer.toHexString(code.hashCode()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((code + amount).hashCode()),
                "alipay_result", "out_trade_no=" + code + "&total_amount=" + amount + "&subject=order");
    }
}
