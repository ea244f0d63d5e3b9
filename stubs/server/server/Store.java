// Stands in for the app's backend: the in-memory state of the replacement server, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 服务端状态：每张表是一组 Map 行（键即接口的 JSON 字段名）。测试可直接读 {@link #t} 或用下面的查询方法断言。
 */
public class Store {

    /** 业务错误：HTTP 200，returnCode 非 SUCCESS，message 为提示 */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public static final String FMT = "yyyy-MM-dd HH:mm:ss";
    public static final double DAY = 86400000d;
    // 托盘状态 0 在库 1 预约 2 在租 3 报废 -2 超期（仅计算显示）
    static final String[] TRAY_STATUS = {"在库", "预约", "在租", "报废"};

    /** 表名 -> 行 */
    public final Map<String, List<Map<String, Object>>> t = new LinkedHashMap<>();
    /** 短信验证码：手机号 -> {from, code, smsToken} */
    public final Map<String, String[]> sms = new HashMap<>();
    /** 上传的文件：文件名 -> 内容 */
    public final Map<String, byte[]> files = new HashMap<>();
    public final String base;
    private final Random random = new Random();
    private int seq = 1000;

    public Store(String base) {
        this.base = base;
        Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(new InputStreamReader(seedStream(), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {}.getType());
        seed.remove("_about");
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            for (Map<String, Object> row : e.getValue()) {
                resolve(row);
            }
            t.put(e.getKey(), new ArrayList<Map<String, Object>>());
        }
        List<String> orders = java.util.Arrays.asList("leaseOrder", "sublease", "recover", "recoverApply");
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            if (!orders.contains(e.getKey())) for (Map<String, Object> row : e.getValue()) add(e.getKey(), row);
        }
        // 订单只给出托盘种类数量 / 条码，费用和明细行按状态计算
        for (Map<String, Object> o : seed.get("leaseOrder")) lease(o, items(o.remove("items")), split(str(o.remove("trays"))));
        for (Map<String, Object> o : seed.get("sublease")) {
            sublease(o, str(o.remove("userCode")), str(o.remove("buyer")), 0, "", split(str(o.remove("trays"))));
        }
        for (Map<String, Object> r : seed.get("recover")) recover(r);
        for (Map<String, Object> a : seed.get("recoverApply")) recoverApply(a, items(a.remove("items")));
        t.remove("sublease");
    }

    private static InputStream seedStream() {
        try {
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in != null) return in;
            String path = System.getProperty("stub.seed", "stubs/server/server/seed.json");
            return Files.newInputStream(new File(path).toPath());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** "@-20" = 20 天前的时间，"/files/x" = 本服务上的文件地址，整数还原为 int */
    @SuppressWarnings("unchecked")
    private Object resolve(Object v) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(resolve(e.getValue()));
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) l.set(i, resolve(l.get(i)));
        } else if (v instanceof String && ((String) v).matches("@[-+]\\d+(\\.\\d+)?")) {
            return time(Double.parseDouble(((String) v).substring(1)));
        } else if (v instanceof String && ((String) v).startsWith("/files/")) {
            return base + ((String) v).substring(1);
        } else if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return ((Double) v).intValue();
        }
        return v;
    }

    // ---------- 通用 ----------

    public List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> l = t.get(table);
        if (l == null) t.put(table, l = new ArrayList<>());
        return l;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : rows(table)) {
            if (str(r.get(key)).equals(str(value))) return r;
        }
        return null;
    }

    public Map<String, Object> get(String table, String code) {
        return code == null || code.isEmpty() ? null : find(table, "code", code);
    }

    public Map<String, Object> need(String table, String code, String msg) {
        Map<String, Object> r = get(table, code);
        if (r == null) throw new Fail(msg);
        return r;
    }

    public List<Map<String, Object>> where(String table, Object... kv) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= str(r.get((String) kv[i])).equals(str(kv[i + 1]));
            if (ok) l.add(r);
        }
        return l;
    }

    public Map<String, Object> add(String table, Map<String, Object> row) {
        seq++;
        if (!row.containsKey("id")) row.put("id", seq);
        if (str(row.get("code")).isEmpty()) row.put("code", table.substring(0, 2).toUpperCase() + seq);
        if (!row.containsKey("create_time")) row.put("create_time", now());
        if (!row.containsKey("del_flag")) row.put("del_flag", 0);
        rows(table).add(row);
        return row;
    }

    public String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
    }

    // ---------- 用户 / 客户 ----------

    public Map<String, Object> user(String code) {
        return get("user", code);
    }

    public Map<String, Object> userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find("user", "phone", phone);
    }

    public Map<String, Object> ship(String code) {
        return need("shipment", code, "客户不存在");
    }

    public Map<String, Object> shipOfUser(String userCode) {
        Map<String, Object> u = user(userCode);
        if (u == null) throw new Fail("用户不存在");
        return ship(str(u.get("shipmentCode")));
    }

    /** 余额 = 成功的余额明细之和（trade_mode 0 收入，1 支出） */
    public double balance(String ship) {
        double b = 0;
        for (Map<String, Object> r : where("balance", "shipment_code", ship)) {
            if (i(r.get("status")) == 1) b += i(r.get("trade_mode")) == 0 ? d(r.get("amount")) : -d(r.get("amount"));
        }
        return r2(b);
    }

    /** 闲置收益 = 收益流水(cash_type 0) - 已转余额(trade_type 4) */
    public double income(String ship) {
        double b = 0;
        for (Map<String, Object> r : where("benefit", "shipment_code", ship)) {
            if (i(r.get("cash_type")) == 0) b += d(r.get("amount"));
            if (i(r.get("trade_type")) == 4) b -= d(r.get("amount"));
        }
        return r2(b);
    }

    /** 余额明细 trade_type: 1 充值 2 订单支付 3 提现 4 收益转入；trade_mode 0 收入 1 支出 */
    public Map<String, Object> record(String ship, double amount, int tradeType, int tradeMode) {
        return add("balance", m("shipment_code", ship, "record_number", number("YE"), "amount", r2(amount),
                "trade_type", tradeType, "trade_mode", tradeMode, "status", 1));
    }

    /** 发验证码：打印到控制台（代替短信网关），返回 smsToken */
    public String sendSms(String phone, String from) {
        String code = String.format("%06d", random.nextInt(1000000));
        String token = Long.toHexString(random.nextLong());
        sms.put(phone, new String[]{from, code, token});
        System.out.println("[sms] phone=" + phone + " from=" + from + " code=" + code);
        return token;
    }

    public void checkSms(String phone, String from, String token, String code) {
        String[] s = sms.get(phone);
        if (s == null || !s[0].equals(from) || !s[2].equals(token)) throw new Fail("请先获取验证码");
        if (!s[1].equals(code)) throw new Fail("验证码错误");
        sms.remove(phone);
    }

    // ---------- 托盘 / 价格 ----------

    public Map<String, Object> tray(String codeOrBar) {
        Map<String, Object> r = get("tray", codeOrBar);
        return r != null ? r : codeOrBar == null || codeOrBar.isEmpty() ? null : find("tray", "bar_code", codeOrBar);
    }

    public Map<String, Object> type(String code) {
        return need("trayType", code, "托盘类型不存在");
    }

    /** 网点的价格：网点专属价优先，否则 sitesCode 为 "*" 的通用价 */
    public Map<String, Object> price(String site, String type) {
        Map<String, Object> p = null;
        for (Map<String, Object> r : where("price", "type_code", type)) {
            if (str(r.get("sitesCode")).equals(site)) return r;
            if (str(r.get("sitesCode")).equals("*")) p = r;
        }
        if (p == null) throw new Fail("该网点暂无此产品价格");
        return p;
    }

    public void trace(Map<String, Object> tray, String desc, Object time) {
        list(tray, "trace").add(m("code", "TR" + (++seq), "create_time", time, "description", desc));
    }

    /** 托盘当前有效的租赁明细（未还、未转出） */
    public Map<String, Object> activeLine(Map<String, Object> tray) {
        for (Map<String, Object> l : where("leaseTray", "tray_code", tray.get("code"), "recover_code", "", "sublet_code", "")) {
            return l;
        }
        return null;
    }

    /** 客户手中的托盘明细行；typeCode 为空不过滤；noStatus 为排除的托盘状态（null 不排除） */
    public List<Map<String, Object>> held(String ship, String typeCode, String noStatus) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> tr : where("tray", "current_site", ship)) {
            Map<String, Object> line = activeLine(tr);
            if (line == null || (noStatus != null && !noStatus.isEmpty() && str(tr.get("status")).equals(noStatus))) continue;
            if (typeCode == null || typeCode.isEmpty() || str(line.get("type_code")).equals(typeCode)) l.add(line);
        }
        return l;
    }

    /** 明细行按当前时间计算的费用（如现在归还） */
    public Map<String, Object> fees(Map<String, Object> line) {
        return fees(line, System.currentTimeMillis());
    }

    /** 明细行在 at 时刻归还的费用：超期天数不足一天按一天计 */
    public Map<String, Object> fees(Map<String, Object> line, long at) {
        int delay = Math.max(0, (int) Math.ceil((at - ms(str(line.get("basic_due_time")))) / DAY));
        double deposit = d(line.get("deposit_fee")), ret = d(line.get("return_unit_price")), op = d(line.get("unload_unit_price"));
        double delayFee = r2(delay * d(line.get("delay_unit_price")));
        Map<String, Object> f = m("delay_day", delay, "delay_fee", delayFee, "return_fee", ret, "operating_fee", op,
                "else_palce_fee", 0, "deposit_fee", deposit);
        f.put("recover_sum_fee", r2(Math.max(0, deposit - ret - op - delayFee)));
        return f;
    }

    public int trayStatus(Map<String, Object> tray) {
        Map<String, Object> line = activeLine(tray);
        return line != null && i(tray.get("status")) == 2 && i(fees(line).get("delay_day")) > 0 ? -2 : i(tray.get("status"));
    }

    public String trayStatusText(Map<String, Object> tray) {
        int s = trayStatus(tray);
        if (s == -2) return "超期";
        Map<String, Object> line = activeLine(tray);
        if (s == 2 && line != null && ms(str(line.get("basic_due_time"))) - System.currentTimeMillis() < 3 * DAY) return "到期";
        return s >= 0 && s < TRAY_STATUS.length ? TRAY_STATUS[s] : "未知";
    }

    // ---------- 订单 ----------

    /** 建租赁单：按网点价格算每种托盘的费用，trays 为直租时发出的托盘条码 */
    public Map<String, Object> lease(Map<String, Object> o, Map<String, Integer> items, List<String> bars) {
        String site = str(o.get("sites_code"));
        Map<String, Object> s = need("site", site, "网点不存在");
        Map<String, Object> sh = ship(str(o.get("shipment_code")));
        List<Map<String, Object>> types = new ArrayList<>();
        double sumAll = 0, depAll = 0, loadAll = 0, outAll = 0;
        int countAll = 0;
        for (String b : bars) {
            Map<String, Object> tr = tray(b);
            if (tr == null) throw new Fail("托盘不存在：" + b);
            if (activeLine(tr) != null || i(tr.get("status")) != 0) throw new Fail("托盘不可出租：" + b);
            String tc = str(tr.get("type_code"));
            items.put(tc, (items.containsKey(tc) ? items.get(tc) : 0) + 1);
        }
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            Map<String, Object> ty = type(e.getKey()), p = price(site, e.getKey());
            int n = e.getValue();
            double dep = r2(n * d(ty.get("price"))), load = r2(n * d(p.get("load_unit_price"))), out = r2(n * d(p.get("prepay_unit_price")));
            Map<String, Object> line = m("code", "LT" + (++seq), "lease_code", o.get("code"), "type_code", e.getKey(),
                    "type_name", ty.get("name"), "tray_type_name", ty.get("name"), "count", n, "deposit_fee", dep,
                    "load_fee", load, "out_stock_fee", out, "sum_fee", r2(dep + load + out));
            for (String k : new String[]{"load_unit_price", "prepay_unit_price", "delay_unit_price", "basic_day"}) line.put(k, p.get(k));
            types.add(line);
            countAll += n;
            depAll += dep;
            loadAll += load;
            outAll += out;
            sumAll += dep + load + out;
        }
        if (countAll == 0) throw new Fail("请选择托盘数量");
        o.put("types", types);
        o.putAll(m("count", countAll, "deposit_fee", r2(depAll), "load_fee", r2(loadAll), "out_stock_fee", r2(outAll),
                "sum_fee", r2(sumAll), "sites_name", s.get("name"), "shipment_name", sh.get("company")));
        putIfAbsent(o, "lease_num", number("ZL"), "lease_channel", 0, "lease_style", 0, "status", 0, "verification_status", 0,
                "discount_status", 0, "delivery_type", 0, "trade_mode", 0, "discount_fee", 0, "is_discount", 0);
        boolean channel = i(o.get("lease_channel")) == 1;
        boolean paid = i(o.get("verification_status")) == 1 || (channel && i(o.get("status")) >= 2);
        o.put("unpay", paid ? 0 : channel ? r2(sumAll * d(s.get("rentalPrepayRate"))) : r2(sumAll));
        add("leaseOrder", o);
        for (String b : bars) {
            Map<String, Object> tr = tray(b);
            addLine(o, tr, str(o.get("create_time")));
            tr.put("status", 2);
            tr.put("current_site", o.get("shipment_code"));
            tr.put("lease_count", i(tr.get("lease_count")) + 1);
            trace(tr, s.get("name") + " 出租给 " + sh.get("company"), o.get("create_time"));
        }
        return o;
    }

    public Map<String, Object> addLine(Map<String, Object> o, Map<String, Object> tr, String start) {
        Map<String, Object> ty = type(str(tr.get("type_code"))), p = price(str(o.get("sites_code")), str(tr.get("type_code")));
        Map<String, Object> line = m("code", "LT" + (++seq), "lease_code", o.get("code"), "current_lease_code", o.get("code"), "tray_code", tr.get("code"),
                "bar_code", tr.get("bar_code"), "type_code", ty.get("code"), "type_name", ty.get("name"), "tray_type_name", ty.get("name"),
                "deposit_fee", ty.get("price"), "status", 0, "recover_code", "", "sublet_code", "", "create_time", start,
                "basic_due_time", fmt(ms(start) + i(p.get("basic_day")) * DAY));
        for (String k : new String[]{"load_unit_price", "unload_unit_price", "prepay_unit_price", "return_unit_price",
                "delay_unit_price", "low_refund_price"}) line.put(k, p.get(k));
        return add("leaseTray", line);
    }

    /** 转租：mode 0 把卖方名下的托盘转给买方，mode 1 由网点协助（托盘到网点再办理） */
    public Map<String, Object> sublease(Map<String, Object> o, String userCode, String buyerCode, int mode, String helpSite, List<String> bars) {
        Map<String, Object> seller = shipOfUser(userCode), buyer = get("shipment", buyerCode);
        if (buyer == null) throw new Fail("请选择转租客户");
        if (buyer == seller) throw new Fail("不能转租给自己");
        double dep = 0, ret = 0, delay = 0;
        String site = "";
        if (mode == 1) {
            site = str(need("site", helpSite, "请选择协助网点").get("code"));
        } else {
            if (bars.isEmpty()) throw new Fail("请扫描要转租的托盘");
            for (String b : bars) {
                Map<String, Object> tr = tray(b), line = tr == null ? null : activeLine(tr);
                if (line == null || i(tr.get("status")) != 2 || !str(tr.get("current_site")).equals(seller.get("code"))) {
                    throw new Fail("托盘不在您名下：" + b);
                }
                Map<String, Object> f = fees(line);
                dep += d(f.get("deposit_fee"));
                ret += d(f.get("return_fee"));
                delay += d(f.get("delay_fee"));
                site = str(get("leaseOrder", str(line.get("lease_code"))).get("sites_code"));
            }
        }
        Map<String, Object> s = get("site", site);
        o.putAll(m("lease_style", 1, "lease_channel", 0, "trade_mode", mode, "help_sites_code", mode == 1 ? site : "", "help_status", 0,
                "shipment_code", buyer.get("code"), "shipment_name", buyer.get("company"), "lease_shipment_code", seller.get("code"),
                "ship_name", seller.get("company"), "ship_user_code", userCode, "seller_man", seller.get("contactMan"),
                "buyer_man", buyer.get("contactMan"), "sites_code", site, "sites_name", s.get("name"), "count", bars.size(),
                "deposit_fee", r2(dep), "sum_fee", r2(dep), "buyer_fee", str(r2(dep)), "seller_fee", str(r2(ret + delay)),
                "seller_pay_fee", r2(ret + delay), "unpay", 0, "discount_status", 0, "delivery_type", 0));
        putIfAbsent(o, "lease_num", number("ZZ"), "status", 0, "verification_status", 0);
        o.put("sure_status", i(o.get("status")) == 0 ? 0 : 1);
        o.put("totals", m("totalCount", bars.size(), "depositFee", r2(dep), "returnFee", r2(ret), "delayFee", r2(delay), "elsePlaceFee", 0));
        add("leaseOrder", o);
        for (String b : bars) {
            Map<String, Object> tr = tray(b);
            activeLine(tr).put("sublet_code", o.get("code"));
            addLine(o, tr, str(o.get("create_time")));
            tr.put("current_site", buyer.get("code"));
            trace(tr, seller.get("company") + " 转租给 " + buyer.get("company"), o.get("create_time"));
        }
        return o;
    }

    /** 撤销未确认的转租：托盘回到卖方 */
    public void cancelSublease(String userCode, String code) {
        Map<String, Object> o = need("leaseOrder", code, "转租单不存在");
        if (i(o.get("lease_style")) != 1 || !str(o.get("ship_user_code")).equals(userCode)) throw new Fail("无权撤销该转租");
        if (i(o.get("status")) != 0) throw new Fail("转租已确认，不能撤销");
        List<Map<String, Object>> lines = where("leaseTray", "lease_code", code);
        for (Map<String, Object> l : lines) {
            if (!str(l.get("recover_code")).isEmpty() || !str(l.get("sublet_code")).isEmpty()) throw new Fail("托盘已被处理，不能撤销");
        }
        for (Map<String, Object> l : lines) {
            rows("leaseTray").remove(l);
            Map<String, Object> tr = tray(str(l.get("tray_code")));
            tr.put("current_site", o.get("lease_shipment_code"));
            trace(tr, "撤销转租，退回 " + o.get("ship_name"), now());
        }
        for (Map<String, Object> l : where("leaseTray", "sublet_code", code)) l.put("sublet_code", "");
        rows("leaseOrder").remove(o);
    }

    /** 建预约还筐单：押金退还 = 押金 - 卸货费 */
    public Map<String, Object> recoverApply(Map<String, Object> a, Map<String, Integer> items) {
        Map<String, Object> s = need("site", str(a.get("recover_site")), "请选择还筐网点");
        Map<String, Object> sh = ship(str(a.get("shipment_code")));
        List<Map<String, Object>> types = new ArrayList<>();
        double dep = 0, unload = 0;
        int count = 0;
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            Map<String, Object> ty = type(e.getKey()), p = price(str(a.get("recover_site")), e.getKey());
            int n = e.getValue();
            double dd = r2(n * d(ty.get("price"))), u = r2(n * d(p.get("unload_unit_price")));
            types.add(m("code", "RT" + (++seq), "apply_code", a.get("code"), "type_code", e.getKey(), "tray_type_name", ty.get("name"),
                    "count", n, "deposit_fee", dd, "unload_fee", u, "sum_fee", u, "refund_amount", r2(dd - u),
                    "status", a.get("status"), "site_name", s.get("name"), "create_time", a.get("create_time")));
            names.append(names.length() > 0 ? "," : "").append(ty.get("name"));
            count += n;
            dep += dd;
            unload += u;
        }
        if (count == 0) throw new Fail("请选择托盘数量");
        a.putAll(m("types", types, "count", count, "tray_type_name", names.toString(), "deposit_fee", r2(dep), "unload_fee", r2(unload),
                "sum_fee", r2(unload), "refund_amount", r2(dep - unload), "site_name", s.get("name"), "shipment_name", sh.get("company")));
        putIfAbsent(a, "apply_number", number("YH"), "status", 0);
        return add("recoverApply", a);
    }

    /** 还筐单（仅种子数据）：trays 归还到网点，按明细计算费用 */
    public Map<String, Object> recover(Map<String, Object> r) {
        Map<String, Object> s = need("site", str(r.get("recover_site")), "网点不存在");
        putIfAbsent(r, "create_time", now());
        Map<String, Map<String, Object>> types = new LinkedHashMap<>();
        double dep = 0, ret = 0, delay = 0, op = 0, refund = 0;
        int scan = 0;
        for (String b : split(str(r.remove("trays")))) {
            Map<String, Object> tr = tray(b), line = activeLine(tr), f = fees(line, ms(str(r.get("create_time"))));
            line.put("recover_code", r.get("code"));
            line.put("recover_deposit_fee", f.get("deposit_fee"));
            line.put("recover_sum_fee", f.get("recover_sum_fee"));
            tr.put("status", 0);
            tr.put("current_site", s.get("code"));
            trace(tr, "归还至 " + s.get("name"), r.get("create_time"));
            Map<String, Object> ty = types.get(str(line.get("type_code")));
            if (ty == null) types.put(str(line.get("type_code")), ty = m("code", r.get("code"), "type_name", line.get("type_name"),
                    "scan_count", 0, "nobar_count", 0, "total_count", 0, "scan_refund_fee", 0d, "nobar_refund_fee", 0, "return_fee", 0d,
                    "refund_amount", 0d, "status", r.get("status"), "site_name", s.get("name"), "create_time", r.get("create_time"), "man_count", "1"));
            ty.put("scan_count", i(ty.get("scan_count")) + 1);
            ty.put("total_count", i(ty.get("total_count")) + 1);
            ty.put("scan_refund_fee", r2(d(ty.get("scan_refund_fee")) + d(f.get("recover_sum_fee"))));
            ty.put("refund_amount", ty.get("scan_refund_fee"));
            ty.put("return_fee", r2(d(ty.get("return_fee")) + d(f.get("return_fee"))));
            scan++;
            dep += d(f.get("deposit_fee"));
            ret += d(f.get("return_fee"));
            delay += d(f.get("delay_fee"));
            op += d(f.get("operating_fee"));
            refund += d(f.get("recover_sum_fee"));
        }
        r.putAll(m("types", new ArrayList<>(types.values()), "scan_count", scan, "scan_show_count", scan, "nobar_count", 0,
                "nobar_show_count", 0, "else_place_count", 0, "total_count", scan, "deposit_fee", r2(dep), "return_fee", r2(ret),
                "delay_fee", r2(delay), "unload_fee", r2(op), "operating_fee", r2(op), "scan_refund_fee", r2(refund), "nobar_refund_fee", 0,
                "else_place_fee", 0, "discount_fee", 0, "refund_amount", r2(refund), "site_name", s.get("name"),
                "ship_name", ship(str(r.get("shipment_code"))).get("company"), "shipmentCode", r.get("shipment_code")));
        putIfAbsent(r, "recover_number", number("HK"), "status", 1, "verification_status", 0);
        return add("recover", r);
    }

    // ---------- 工具 ----------

    static Map<String, Integer> items(Object o) {
        Map<String, Integer> items = new LinkedHashMap<>();
        if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) items.put(str(e.getKey()), i(e.getValue()));
        return items;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> row, String key) {
        Object l = row.get(key);
        if (!(l instanceof List)) row.put(key, l = new ArrayList<>());
        return (List<Map<String, Object>>) l;
    }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static void putIfAbsent(Map<String, Object> r, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (str(r.get((String) kv[i])).isEmpty()) r.put((String) kv[i], kv[i + 1]);
    }

    public static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    public static double d(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int i(Object o) {
        return (int) d(o);
    }

    public static double r2(double v) {
        return Math.round(v * 100) / 100d;
    }

    public static List<String> split(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty() && !s.trim().equals("null")) l.add(s.trim());
        return l;
    }

    public static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String time(double days) {
        return fmt(System.currentTimeMillis() + days * DAY);
    }

    static String fmt(double ms) {
        return new SimpleDateFormat(FMT).format(new Date((long) ms));
    }

    static long ms(String time) {
        try {
            return new SimpleDateFormat(FMT).parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
