// Stands in for the app's backend: lease bookings and orders, sublease, returns (recover) and return bookings, applications.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.m;
import static server.Store.r2;
import static server.Store.str;

class OrderApi extends Api {

    OrderApi(StubServer s) {
        super(s);
        on("api/logistics/leaseOrder/leaseApplyCreate", q -> {
            Map<String, Object> sh = st.ship(q.get("shipmentCode"));
            boolean deliver = q.get("deliveryType").equals("1");
            Map<String, Object> o = m("shipment_code", sh.get("code"), "sites_code", q.need("sitesCode", "请选择网点"), "lease_channel", 1,
                    "status", 0, "delivery_type", deliver ? 1 : 0, "create_name", q.get("shipmentName"),
                    "contact_name", q.need("contactName", "请输入联系人"), "contact_phone", q.need("contactPhone", "请输入联系电话"),
                    "booking_time", q.need("booking_time", "请选择预约时间"), "license_number", q.get("licenseNumber"), "address", q.get("address"),
                    "booking_status", 0, "is_booking", 1);
            if (deliver) q.need("address", "请输入配送地址");
            else q.need("licenseNumber", "请输入车牌号");
            st.lease(o, items(q), new ArrayList<String>());
            return ok("预约成功");
        });
        on("api/logistics/leaseOrder/list", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : filter(st.rows("leaseOrder"), q, "shipmentCode", "shipment_code", "status", "status",
                    "verificationStatus", "verification_status", "discountStatus", "discount_status", "leaseChannel", "lease_channel")) {
                String time = str(o.get("create_time"));
                if (time.compareTo(q.get("search_beginTime")) >= 0 && (q.get("search_endTime").isEmpty() || time.compareTo(q.get("search_endTime")) <= 0)) l.add(o);
            }
            return page(q, l);
        });
        on("api/logistics/leaseOrder/delete", q -> {
            Map<String, Object> o = st.need("leaseOrder", q.get("code"), "订单不存在");
            if (i(o.get("lease_channel")) != 1) throw err("只能删除预约单");
            if (i(o.get("status")) >= 2) throw err("预约已支付，不能删除");
            st.rows("leaseOrder").remove(o);
            return ok("删除成功");
        });
        on("api/logistics/leaseOrder/detail", q -> all(Store.list(st.need("leaseOrder", q.get("code"), "订单不存在"), "types")));
        on("api/logistics/leaseOrder/detailList", q -> {
            List<Map<String, Object>> lines;
            if (!q.get("leaseCode").isEmpty()) {
                lines = st.where("leaseTray", "lease_code", st.need("leaseOrder", q.get("leaseCode"), "订单不存在").get("code"));
            } else {
                lines = st.held(str(st.ship(q.get("currentSite")).get("code")), q.get("typeCode"), q.get("noTrayStatus"));
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> c = copy(line);
                if (str(line.get("recover_code")).isEmpty() && str(line.get("sublet_code")).isEmpty()) c.putAll(st.fees(line));
                c.put("status", st.tray(str(line.get("tray_code"))).get("status"));
                l.add(c);
            }
            return page(q, l);
        });
        on("api/logistics/leaseOrder/detailTypeList", q -> {
            String sc = q.get("currentSite").isEmpty() ? q.get("shipmentCode") : q.get("currentSite");
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            Map<String, Object> total = m("typeCode", "", "typeName", "全部");
            for (Map<String, Object> line : st.held(str(st.ship(sc).get("code")), "", q.get("noTrayStatus"))) {
                Map<String, Object> g = types.get(str(line.get("type_code")));
                if (g == null) types.put(str(line.get("type_code")), g = m("typeCode", line.get("type_code"), "typeName", line.get("type_name")));
                Map<String, Object> f = st.fees(line);
                String k = i(f.get("delay_day")) > 0 ? "delayCount" : "noDealyCount";
                for (Map<String, Object> x : Arrays.asList(g, total)) {
                    x.put("count", i(x.get("count")) + 1);
                    x.put(k, i(x.get(k)) + 1);
                    x.put("delayPrice", r2(d(x.get("delayPrice")) + d(f.get("delay_fee"))));
                }
            }
            List<Map<String, Object>> l = new ArrayList<>(types.values());
            l.add(total);
            for (Map<String, Object> x : l) for (String k : new String[]{"count", "noDealyCount", "delayCount", "delayPrice"}) x.put(k, str(d(x.get(k))));
            l.remove(total);
            Map<String, Object> r = all(l);
            r.put("obj", total);
            return r;
        });
        Route sublease = q -> {
            int mode = q.get("tradeMode").equals("1") ? 1 : 0;
            Map<String, Object> o = st.sublease(m(), q.get("userCode"), q.get("buyerShipmentCode"), mode, q.get("helpSitesCode"),
                    mode == 1 ? new ArrayList<String>() : Store.split(q.get("trayNumbers")));
            Map<String, Object> r = obj(o.get("totals"));
            r.put("message", mode == 1 ? "已提交，请到网点办理转租" : "转租成功");
            return r;
        };
        on("api/logistics/leaseOrder/shipmentCreate", sublease);
        on("api/logistics/leaseOrder/subleaseList", q -> {
            String sc = str(st.shipOfUser(q.get("userCode")).get("code"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : st.where("leaseOrder", "lease_style", 1)) {
                if (sc.equals(o.get("shipment_code")) || sc.equals(o.get("lease_shipment_code"))) l.add(o);
            }
            return page(q, l);
        });
        on("api/logistics/leaseOrder/shipmentCreateCancel", q -> {
            st.cancelSublease(q.get("userCode"), q.get("subleaseCode"));
            return ok("已撤销转租");
        });

        // 还筐
        on("api/logistics/recover/list", q -> page(q, filter(st.where("recover", "shipment_code", st.ship(q.get("shipmentCode")).get("code")), q,
                "verificationStatus", "verification_status")));
        on("api/logistics/recover/detail", q -> {
            Map<String, Object> r0 = st.need("recover", q.get("code"), "还筐单不存在"), o = copy(r0, "types");
            o.put("recoverTypeList", Store.list(r0, "types"));
            Map<String, Object> r = all(Store.list(r0, "types"));
            r.put("obj", o);
            return r;
        });
        on("api/logistics/recover/detailList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> line : st.where("leaseTray", "recover_code", st.need("recover", q.get("recoverCode"), "还筐单不存在").get("code"))) {
                l.add(m("code", line.get("code"), "bar_code", line.get("bar_code"), "tray_type_name", line.get("type_name"),
                        "tray_code", line.get("tray_code"), "recover_code", line.get("recover_code")));
            }
            return all(l);
        });
        on("api/logistics/recover/countRecoverFeeByTrayCode", q -> {
            Map<String, Object> tr = st.tray(q.get("trayCode")), line = tr == null ? null : st.activeLine(tr);
            if (line == null) throw err("该托盘不在租赁中");
            Map<String, Object> f = st.fees(line);
            Map<String, Object> r = obj(m("returnPrice", f.get("return_fee"), "delayPrice", f.get("delay_fee")));
            r.put("message", "还筐费" + str(f.get("return_fee")) + "元，超期" + f.get("delay_day") + "天，超期费" + str(f.get("delay_fee")) + "元");
            return r;
        });
        on("api/logistics/recoverApply/applyCreate", q -> {
            Map<String, Object> sh = st.ship(q.get("shipmentCode"));
            Map<String, Integer> items = items(q);
            for (Map.Entry<String, Integer> e : items.entrySet()) {
                if (e.getValue() > st.held(str(sh.get("code")), e.getKey(), "3").size()) {
                    throw err(st.type(e.getKey()).get("name") + " 在租数量不足");
                }
            }
            st.recoverApply(m("shipment_code", sh.get("code"), "recover_site", q.need("recoverSite", "请选择还筐网点"),
                    "contact_name", q.need("contactName", "请输入联系人"), "contact_phone", q.need("contactPhone", "请输入联系电话"),
                    "license_number", q.need("licenseNumber", "请输入车牌号"), "recover_time", q.need("recover_time", "请选择还筐时间")), items);
            return ok("预约成功");
        });
        on("api/logistics/recoverApply/list", q -> page(q, st.where("recoverApply", "shipment_code", st.ship(q.get("shipmentCode")).get("code"))));
        on("api/logistics/recoverApply/listDetail", q -> all(Store.list(st.need("recoverApply", q.get("code"), "预约不存在"), "types")));

        // 申请（入驻 / 免费筐）；apply/delete 也用来删预约还筐
        Route apply = q -> {
            q.need("name", "请输入姓名");
            UserApi.phone(q.get("phone"));
            if (q.num("count", 0) <= 0) throw err("请输入数量");
            Map<String, Object> a = m("status", 0);
            a.putAll(q.p);
            if (st.user(q.get("userCode")) != null) a.put("shipment_code", st.user(q.get("userCode")).get("shipmentCode"));
            st.add("apply", a);
            return ok("申请已提交");
        };
        on("api/logistics/apply/addFreeBasket", apply);
        on("api/logistics/apply/delete", q -> {
            Map<String, Object> a = st.get("recoverApply", q.get("code"));
            String table = a != null ? "recoverApply" : "apply";
            if (a == null) a = st.need("apply", q.get("code"), "预约不存在");
            if (i(a.get("status")) != 0) throw err("已处理的预约不能删除");
            st.rows(table).remove(a);
            return ok("删除成功");
        });
    }

    /** count_<托盘类型> 参数 */
    private static Map<String, Integer> items(Req q) {
        Map<String, Integer> items = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : q.p.entrySet()) {
            if (!e.getKey().startsWith("count_")) continue;
            int n = q.num(e.getKey(), 0);
            if (n < 0) throw err("数量不正确");
            if (n > 0) items.put(e.getKey().substring(6), n);
        }
        if (items.isEmpty()) throw err("请选择托盘数量");
        return items;
    }
}
