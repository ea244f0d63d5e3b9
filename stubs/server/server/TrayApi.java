// Stands in for the app's backend: tray types, prices, trays, scans, owned (settled-in) trays.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.m;
import static server.Store.r2;
import static server.Store.str;

class TrayApi extends Api {

    TrayApi(StubServer s) {
        super(s);
        Route types = q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> ty : st.rows("trayType")) {
                Map<String, Object> c = copy(ty, "units");
                // trayCount / amount 是客户端填的预约数量和金额；count 为库存
                c.putAll(m("trayCount", 0, "amount", 0, "product_desc", ty.get("productDesc"),
                        "count", st.where("tray", "type_code", ty.get("code"), "status", 0).size()));
                l.add(c);
            }
            Map<String, Object> r = q.get("page").isEmpty() ? all(l) : page(q, l);
            r.put("obj", r.get("list"));
            return r;
        };
        on("api/logistics/trayType/findAll", types);
        on("api/logistics/trayType/list", types);
        on("api/logistics/leasePriceSys/list", q -> {
            String site = str(st.need("site", q.get("sitesCode"), "请选择网点").get("code"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> ty : st.rows("trayType")) {
                Map<String, Object> p = copy(st.price(site, str(ty.get("code"))));
                p.put("sitesCode", site);
                l.add(p);
            }
            return all(l);
        });

        on("api/logistics/tray/list", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> tr : filter(st.rows("tray"), q, "currentSite", "current_site", "status", "status",
                    "instorageCode", "instorage_code", "typeCode", "type_code")) {
                if (!str(tr.get("bar_code")).contains(q.get("barCode_like"))) continue;
                l.add(m("id", tr.get("id"), "code", tr.get("code"), "bar_code", tr.get("bar_code"), "type_code", tr.get("type_code"),
                        "type_name", st.type(str(tr.get("type_code"))).get("name"), "lease_count", str(tr.get("lease_count")),
                        "benefit", str(tr.get("benefit")), "status", tr.get("status"), "trayStatus", st.trayStatusText(tr)));
            }
            return page(q, l);
        });
        on("api/logistics/tray/trayDetail", q -> {
            Map<String, Object> tr = tray(q.get("barCode")), ty = st.type(str(tr.get("type_code")));
            Map<String, Object> d = m("code", tr.get("code"), "bar_code", tr.get("bar_code"), "tray_type", ty.get("code"), "type_name", ty.get("name"),
                    "status", st.trayStatus(tr), "trayStatus", st.trayStatusText(tr), "create_time", tr.get("create_time"),
                    "lease_count", str(tr.get("lease_count")), "benefit", str(tr.get("benefit")));
            for (String k : new String[]{"producer_name", "spec", "structure", "material", "quiescent", "dynamic", "image"}) d.put(k, ty.get(k));
            return obj(m("trayDetail", d, "unitList", Store.list(ty, "units"), "traceList", traces(tr), "exceptionList", Store.list(tr, "exception")));
        });
        on("api/logistics/tray/trayScanDetail", q -> {
            Map<String, Object> tr = tray(q.get("barCode")), ty = st.type(str(tr.get("type_code")));
            Map<String, Object> d = scanFees(tr);
            d.putAll(m("bar_code", tr.get("bar_code"), "type_name", ty.get("name"), "image", ty.get("image"), "status", st.trayStatusText(tr)));
            return obj(m("trayDetail", d, "traceList", traces(tr)));
        });
        on("api/logistics/tray/trayScanDetails", q -> {
            List<String> bars = bars(q);
            Map<String, Object> sum = scanFees(null);
            for (String b : bars) {
                Map<String, Object> f = scanFees(st.tray(b));
                for (String k : f.keySet()) sum.put(k, str(r2(d(sum.get(k)) + d(f.get(k)))));
            }
            sum.put("count", bars.size());
            return obj(m("trayDetail", sum));
        });
        on("api/logistics/tray/checkScanType", q -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (String b : bars(q)) {
                if (st.tray(b) == null) continue;
                Map<String, Object> tr = tray(b), ty = st.type(str(tr.get("type_code")));
                Map<String, Object> g = groups.get(str(ty.get("code")));
                if (g == null) groups.put(str(ty.get("code")), g = m("typeCode", ty.get("code"), "typeName", ty.get("name"), "typeTrays", new ArrayList<>()));
                Store.list(g, "typeTrays").add(m("barCode", tr.get("bar_code"), "status", st.trayStatus(tr)));
                g.put("typeCount", Store.list(g, "typeTrays").size());
            }
            return all(new ArrayList<>(groups.values()));
        });

        // 入驻（自有）托盘：ownerCode 为所属客户
        on("api/logistics/tray/ownerType", q -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> tr : owned(q)) {
                Map<String, Object> ty = st.type(str(tr.get("type_code"))), g = groups.get(str(ty.get("code")));
                if (g == null) groups.put(str(ty.get("code")), g = m("trayTypeCode", ty.get("code"), "trayTypeName", ty.get("name"),
                        "count", "0", "cycleCount", "0", "income", "0"));
                g.put("count", str(i(g.get("count")) + 1));
                g.put("cycleCount", str(i(g.get("cycleCount")) + i(tr.get("lease_count"))));
                g.put("income", str(r2(d(g.get("income")) + d(tr.get("benefit")))));
            }
            Map<String, Object> r = page(q, new ArrayList<>(groups.values()));
            r.put("obj", m("trayTypeMap", r.remove("list")));
            r.put("list", new ArrayList<>());
            return r;
        });
        on("api/logistics/tray/ownerTypeTray", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> tr : owned(q)) {
                if (!str(tr.get("type_code")).equals(q.get("trayTypeCode"))) continue;
                l.add(m("id", tr.get("id"), "code", tr.get("code"), "barCode", tr.get("bar_code"), "benefit", str(tr.get("benefit"))));
                sum += d(tr.get("benefit"));
            }
            Map<String, Object> r = all(l);
            r.put("obj", m("typeCount", str(l.size()), "typeAmount", str(r2(sum))));
            return r;
        });
        on("api/logistics/tray/findOwnerTray", q -> {
            double sum = 0;
            List<Map<String, Object>> l = owned(q);
            for (Map<String, Object> tr : l) sum += d(tr.get("benefit"));
            return obj(m("allCount", str(l.size()), "allAmount", str(r2(sum))));
        });
        on("api/logistics/instorageRecord/ownerList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> in : st.where("instorage", "owner", st.ship(q.get("ownerCode")).get("code"))) {
                int cycle = 0;
                double benefit = 0;
                List<Map<String, Object>> trays = st.where("tray", "instorage_code", in.get("code"));
                for (Map<String, Object> tr : trays) {
                    cycle += i(tr.get("lease_count"));
                    benefit += d(tr.get("benefit"));
                }
                Map<String, Object> c = copy(in);
                c.putAll(m("count", str(trays.size()), "cycleCount", str(cycle), "benefit", str(r2(benefit)),
                        "site_name", st.need("site", str(in.get("sites_code")), "网点不存在").get("name")));
                c.put("sites_name", c.get("site_name"));
                l.add(c);
            }
            return page(q, l);
        });
    }

    private Map<String, Object> tray(String bar) {
        Map<String, Object> tr = st.tray(bar);
        if (tr == null) throw err("托盘不存在：" + bar);
        return tr;
    }

    private List<String> bars(Req q) {
        List<String> l = Store.split(q.get("trayBarCodes"));
        if (l.isEmpty()) throw err("请先扫描托盘");
        return l;
    }

    private List<Map<String, Object>> owned(Req q) {
        return st.where("tray", "owner_code", st.ship(q.get("ownerCode")).get("code"));
    }

    private static List<Map<String, Object>> traces(Map<String, Object> tr) {
        List<Map<String, Object>> l = new ArrayList<>(Store.list(tr, "trace"));
        Collections.reverse(l);
        return l;
    }

    /** 如现在归还的费用（文本）；未出租或不认识的托盘为 0 */
    private Map<String, Object> scanFees(Map<String, Object> tr) {
        Map<String, Object> line = tr == null ? null : st.activeLine(tr);
        Map<String, Object> f = line == null ? m() : st.fees(line);
        return m("depositFee", str(d(f.get("deposit_fee"))), "useFee", str(d(f.get("return_fee"))), "delayFee", str(d(f.get("delay_fee"))),
                "operatingFee", str(d(f.get("operating_fee"))), "elseFee", str(d(f.get("else_palce_fee"))),
                "recoverSumFee", str(d(f.get("recover_sum_fee"))));
    }
}
