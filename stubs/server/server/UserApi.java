// Stands in for the app's backend: login, register, SMS codes, customer (shipment) data, sites and regions.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.m;
import static server.Store.str;

class UserApi extends Api {

    UserApi(StubServer s) {
        super(s);
        on("api/user/login", q -> {
            Map<String, Object> u = st.userByPhone(q.need("username", "请输入手机号"));
            if (u == null) throw err("用户不存在");
            if (!str(u.get("password")).equals(q.get("password"))) throw err("密码错误");
            Map<String, Object> r = obj(copy(u, "password"));
            r.put("message", "登录成功");
            return r;
        });
        on("api/user/register", q -> {
            String phone = phone(q.get("phone")), pwd = base64(q.get("newPwd"));
            q.need("company", "请输入公司名称");
            q.need("name", "请输入联系人");
            if (pwd.length() < 6) throw err("密码至少6位");
            if (!pwd.equals(base64(q.get("confirmPwd")))) throw err("两次密码不一致");
            if (st.userByPhone(phone) != null) throw err("该手机号已注册");
            st.checkSms(phone, "register", q.get("smsToken"), q.get("verifyCode"));
            Map<String, Object> sh = st.add("shipment", m("company", q.get("company"), "contactMan", q.get("name"), "contactPhone", phone,
                    "address", "", "authStatus", "0", "idCardNo", "", "idCardFront", "", "idCardAfter", "", "freePayLimit", 0, "payPassword", ""));
            Map<String, Object> u = st.add("user", m("phone", phone, "password", pwd, "name", q.get("name"), "nickName", q.get("name"),
                    "headImg", "", "sex", 0, "jpushTag", "ship", "status", "1", "isPlatAdmin", 0, "shipmentCode", sh.get("code"), "addType", "app"));
            u.put("jpushAlias", u.get("code"));
            sh.put("user_code", u.get("code"));
            return ok("注册成功");
        });
        on("api/user/updateUserInfo", q -> {
            Map<String, Object> u = user(q.get("userCode")), sh = st.ship(str(u.get("shipmentCode")));
            String[][] map = {{"name", "name"}, {"contactName", "contactMan"}, {"contactPhone", "contactPhone"},
                    {"companyName", "company"}, {"address", "address"}};
            for (String[] k : map) {
                if (!q.p.containsKey(k[0])) continue;
                if (q.get(k[0]).isEmpty()) throw err("内容不能为空");
                (k[0].equals("name") ? u : sh).put(k[1], q.get(k[0]));
                return ok("修改成功");
            }
            throw err("没有要修改的内容");
        });
        on("api/user/updateSitesUser", q -> {
            Map<String, Object> u = user(q.get("userCode"));
            if (!q.get("name").isEmpty()) u.put("name", q.get("name"));
            if (!q.get("headImg").isEmpty()) u.put("headImg", q.get("headImg"));
            return ok("保存成功");
        });
        on("api/v1/sms/verifyCode", q -> {
            String phone = phone(q.get("phone")), from = q.get("from");
            if (!Arrays.asList("register", "updatepwd", "updatePayPassword", "updatePayLimit").contains(from)) throw err("参数错误：from");
            if (from.equals("register") && st.userByPhone(phone) != null) throw err("该手机号已注册");
            if (!from.equals("register") && st.userByPhone(phone) == null) throw err("用户不存在");
            Map<String, Object> r = obj(m("smsToken", st.sendSms(phone, from)));
            r.put("message", "验证码已发送");
            return r;
        });
        on("api/logistics/shipments/findShipmentsInfo", q -> {
            Map<String, Object> sh = copy(st.shipOfUser(q.get("userCode")), "payPassword");
            sh.put("balance", st.balance(str(sh.get("code"))));
            sh.put("income", st.income(str(sh.get("code"))));
            return obj(m("shipmentEntity", sh));
        });
        on("api/logistics/shipments/findAllShipments", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> sh : st.rows("shipment")) {
                Map<String, Object> u = st.user(str(sh.get("user_code")));
                if (!q.get("userPhone").isEmpty() && (u == null || !q.get("userPhone").equals(u.get("phone")))) continue;
                l.add(m("code", sh.get("code"), "company", sh.get("company"), "contact_man", sh.get("contactMan"),
                        "contact_phone", sh.get("contactPhone"), "user_code", sh.get("user_code"), "userName", u == null ? sh.get("company") : u.get("name")));
            }
            return all(l);
        });
        on("api/logistics/shipments/count", q -> {
            String sc = str(st.ship(q.get("shipmentCode")).get("code"));
            int leaseNoPay = 0, applyNoPay = 0;
            for (Map<String, Object> o : st.where("leaseOrder", "shipment_code", sc)) {
                if ((i(o.get("status")) == 1 || i(o.get("status")) == 4) && i(o.get("verification_status")) == 0) leaseNoPay++;
                if (i(o.get("lease_channel")) == 1 && i(o.get("status")) == 1) applyNoPay++;
            }
            return obj(m("lease_nopay_count", leaseNoPay, "apply_nopay_count", applyNoPay,
                    "recover_nopay_count", st.where("recover", "shipment_code", sc, "verification_status", 0).size(),
                    "current_lease_count", st.held(sc, "", "3").size()));
        });
        on("api/logistics/shipments/updatePwd", q -> {
            String phone = phone(q.get("phone")), pwd = pwd(q.get("newPwd"));
            Map<String, Object> u = st.userByPhone(phone);
            if (u == null) throw err("用户不存在");
            st.checkSms(phone, "updatepwd", q.get("smsToken"), q.get("authCode"));
            u.put("password", pwd);
            return ok("密码修改成功");
        });
        on("api/logistics/shipments/updatePayPassword", q -> {
            Map<String, Object> sh = shipOfPhone(q.get("phone"));
            if (!q.get("newPwd").matches("\\d{6}")) throw err("支付密码为6位数字");
            st.checkSms(q.get("phone"), "updatePayPassword", q.get("smsToken"), q.get("authCode"));
            sh.put("payPassword", q.get("newPwd"));
            return ok("支付密码设置成功");
        });
        on("api/logistics/shipments/updatePayLimit", q -> {
            Map<String, Object> sh = shipOfPhone(q.get("phone"));
            if (str(sh.get("payPassword")).isEmpty()) throw err("请先设置支付密码");
            if (!str(sh.get("payPassword")).equals(q.get("newPwd"))) throw err("支付密码错误");
            if (q.get("freePayLimit").isEmpty()) throw err("请输入免密金额");
            double limit = d(q.get("freePayLimit"));
            if (!q.get("freePayLimit").matches("\\d+(\\.\\d{1,2})?")) throw err("金额格式不正确");
            if (limit > 1000) throw err("免密金额不能超过1000元");
            st.checkSms(q.get("phone"), "updatePayLimit", q.get("smsToken"), q.get("authCode"));
            sh.put("freePayLimit", limit);
            return ok("免密支付设置成功");
        });
        on("api/logistics/shipments/toAuth", q -> {
            Map<String, Object> sh = st.ship(q.get("shipmentCode"));
            if (!q.get("idCardNo").matches("\\d{15}|\\d{17}[\\dXx]")) throw err("身份证号格式不正确");
            q.need("idCardFront", "请上传身份证正面照片");
            q.need("idCardAfter", "请上传身份证反面照片");
            if (str(sh.get("authStatus")).equals("1")) throw err("认证审核中，请勿重复提交");
            sh.putAll(m("idCardNo", q.get("idCardNo"), "idCardFront", q.get("idCardFront"), "idCardAfter", q.get("idCardAfter"), "authStatus", "1"));
            return ok("提交成功，等待审核");
        });

        // 网点和区域
        on("api/logistics/sites/list", q -> all(filter(new ArrayList<>(st.rows("site")), q,
                "province", "provinceCode", "city", "cityCode", "county", "countyCode")));
        on("api/logistics/sites/province", q -> obj(st.rows("province")));
        on("api/logistics/sites/city", q -> obj(st.where("city", "provinceCode", q.need("provinceCode", "请选择省份"))));
        on("api/logistics/sites/county", q -> obj(st.where("county", "cityCode", q.need("cityCode", "请选择城市"))));
        on("api/logistics/sites/findNextSite", q -> {
            double lng = d(q.need("lng", "定位失败")), lat = d(q.need("lat", "定位失败")), best = Double.MAX_VALUE;
            Map<String, Object> near = null;
            for (Map<String, Object> s1 : st.rows("site")) {
                double dx = (d(s1.get("longitude")) - lng) * Math.cos(Math.toRadians(lat)), dy = d(s1.get("latitude")) - lat;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    near = s1;
                }
            }
            if (near == null) throw err("附近没有网点");
            return obj(near);
        });
        on("api/logistics/sites/findByCode", q -> obj(st.need("site", q.get("sitesCode"), "网点不存在")));
        Route page = q -> obj(m("pageEntity", st.need("page", q.get("code"), "页面不存在")));
        on("api/logistics/apply/findFree", page);
    }

    private Map<String, Object> user(String code) {
        Map<String, Object> u = st.user(code);
        if (u == null) throw err("用户不存在");
        return u;
    }

    private Map<String, Object> shipOfPhone(String phone) {
        Map<String, Object> u = st.userByPhone(phone(phone));
        if (u == null) throw err("用户不存在");
        return st.ship(str(u.get("shipmentCode")));
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw err("手机号格式不正确");
        return p;
    }

    static String pwd(String p) {
        if (p.length() < 6) throw err("密码至少6位");
        return p;
    }

    /** 注册时密码为 Base64（带换行） */
    static String base64(String s) {
        try {
            return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            throw err("密码格式不正确");
        }
    }
}
