// Stands in for the app's backend: banners, news, direct info, messages, feedback, evaluations, goods, uploads.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.m;
import static server.Store.str;

class ContentApi extends Api {

    ContentApi(StubServer s) {
        super(s);
        on("api/logistics/indexSlide/list", q -> all(new ArrayList<>(st.rows("slide"))));
        on("api/logistics/news/getNewsList", q -> page(q, filter(st.rows("news"), q, "newsType", "news_type")));
        on("api/logistics/newsDirect/pageList", q -> page(q, filter(st.rows("newsDirect"), q,
                "shipmentCode", "shipment_code", "auditStatus", "audit_status", "isTop", "is_top")));
        on("api/logistics/newsDirect/save", q -> {
            Map<String, Object> sh = st.ship(q.get("shipmentCode"));
            st.add("newsDirect", m("shipment_code", sh.get("code"), "news_title", q.need("newsTitle", "请输入标题"),
                    "news_content", q.need("newsContent", "请输入内容"), "news_img", q.get("newsImg"), "news_type", 0, "audit_status", 0,
                    "is_top", 0, "is_hot", 0, "share_count", 0, "praise_count", 0, "review_count", 0, "collect_count", 0,
                    "create_code", sh.get("user_code"), "create_code_name", sh.get("company")));
            return ok("发布成功，等待审核");
        });
        on("api/logistics/newsDirect/share", q -> {
            Map<String, Object> n = st.need("newsDirect", q.get("newsCode"), "资讯不存在");
            n.put("share_count", i(n.get("share_count")) + 1);
            return ok("分享成功");
        });
        on("api/logistics/newsCollect/pageList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.where("newsCollect", "shipment_code", st.ship(q.get("shipmentCode")).get("code"))) {
                Map<String, Object> n = st.get("newsDirect", str(c.get("news_code")));
                if (n != null) l.add(n);
            }
            return page(q, l);
        });
        on("api/logistics/partner/list", q -> {
            Map<String, Object> r = all(new ArrayList<>(st.rows("partner")));
            r.put("obj", st.rows("company").get(0));
            return r;
        });

        on("api/logistics/pushMessage/pageList", q -> {
            List<Map<String, Object>> l = st.where("message", "shipment_code", st.ship(q.get("shipmentCode")).get("code"));
            int unread = 0;
            for (Map<String, Object> n : l) if (!str(n.get("is_read")).equals("1")) unread++;
            Map<String, Object> r = page(q, l);
            r.put("obj", unread);
            return r;
        });
        on("api/logistics/pushMessage/readed", q -> {
            if (!q.get("code").isEmpty()) st.need("message", q.get("code"), "消息不存在").put("is_read", "1");
            else for (Map<String, Object> n : st.rows("message")) n.put("is_read", "1");
            return ok("已读");
        });
        on("api/logistics/shipSuggest/add", q -> {
            Map<String, Object> sh = st.ship(q.get("shipmentCode"));
            if (q.need("contant", "请输入内容").length() > 500) throw err("内容不能超过500字");
            st.add("suggest", m("shipment_code", sh.get("code"), "contant", q.get("contant")));
            return ok("提交成功，感谢您的建议");
        });
        on("api/logistics/shipSuggest/pageList", q -> all(st.where("suggest", "shipment_code", st.ship(q.get("shipmentCode")).get("code"))));
        on("api/logistics/shipAppraise/add", q -> {
            boolean lease = q.get("type").equals("lease");
            if (!lease && !q.get("type").equals("recover_apply")) throw err("参数错误：type");
            Map<String, Object> o = lease ? null : st.get("recover", q.get("recordCode")); // 还筐记录也按 recover_apply 评价
            if (o == null) o = st.need(lease ? "leaseOrder" : "recoverApply", q.get("recordCode"), "订单不存在");
            if (st.find("appraise", "record_code", o.get("code")) != null) throw err("该订单已评价");
            double star = d(q.get("star"));
            if (star < 1 || star > 5) throw err("请选择评分");
            int type = !lease ? 1 : i(o.get("lease_channel")) == 1 ? 0 : i(o.get("lease_style")) == 1 ? 2 : 3;
            String site = str(o.get(lease ? "sites_code" : "recover_site"));
            st.add("appraise", m("shipment_code", o.get("shipment_code"), "shipment_name", o.get("shipment_name"), "sites_code", site,
                    "sites_name", st.need("site", site, "网点不存在").get("name"), "order_type", type, "record_code", o.get("code"),
                    "record_num", o.get(lease ? "lease_num" : o.containsKey("recover_number") ? "recover_number" : "apply_number"), "star", star, "contant", q.need("contant", "请输入评价内容"),
                    "img", q.get("img"), "create_code_name", o.get("shipment_name")));
            return ok("评价成功");
        });
        on("api/logistics/shipAppraise/pageList", q -> page(q, st.where("appraise", "shipment_code", st.ship(q.get("shipmentCode")).get("code"))));

        // 商品
        on("api/logistics/product/saveProduct", q -> {
            Map<String, Object> u = st.user(q.get("userCode"));
            if (u == null) throw err("用户不存在");
            Map<String, Object> c = classify(st.rows("classify"), q.need("classifyCode", "请选择分类"), new ArrayList<String>());
            if (c == null) throw err("分类不存在");
            Map<String, Object> p = m("name", q.need("name", "请输入商品名称"), "price", q.money("price"), "unit", q.need("unit", "请输入单位"),
                    "image1", q.need("image1", "请上传商品图片"), "image2", q.get("image2"), "image3", q.get("image3"), "video", q.get("video"),
                    "address", q.get("address"), "desc_info", q.get("descInfo"), "classify_code", c.get("code"), "classify2_name", c.get("name"),
                    "create_code", u.get("code"), "create_code_name", u.get("name"), "audit_status", 0);
            if (q.get("judge").equals("edit")) {
                Map<String, Object> old = st.need("product", q.get("code"), "商品不存在");
                if (!str(old.get("create_code")).equals(u.get("code"))) throw err("无权修改该商品");
                old.putAll(p);
            } else {
                p.put("code", st.number("G"));
                st.add("product", p);
            }
            return ok("发布成功，等待审核");
        });
        on("api/logistics/product/productList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : filter(st.rows("product"), q, "userCode", "create_code", "auditStatus", "audit_status")) {
                List<String> path = new ArrayList<>();
                classify(st.rows("classify"), str(p.get("classify_code")), path);
                if ((q.get("classifyCode").isEmpty() || path.contains(q.get("classifyCode"))) && str(p.get("name")).contains(q.get("name"))) l.add(p);
            }
            return page(q, l);
        });
        on("api/logistics/product/delete", q -> {
            st.rows("product").remove(st.need("product", q.get("code"), "商品不存在"));
            return ok("删除成功");
        });
        on("api/logistics/productClassify/queryAllLevel", q -> obj(st.rows("classify")));

        on("api/imgUpload", q -> {
            byte[] f = q.files.get("file");
            if (f == null || f.length == 0) throw err("请选择文件");
            String n = q.fileNames.get("file"), name = "u" + st.number("") + (n.contains(".") ? n.substring(n.lastIndexOf('.')) : "");
            st.files.put(name, f);
            Map<String, Object> r = obj((q.host == null ? st.base : "http://" + q.host + "/") + "files/" + name);
            r.put("message", "上传成功");
            return r;
        });
    }

    /** 在分类树里找 code，path 收集从根到它的各级 code */
    @SuppressWarnings("unchecked")
    static Map<String, Object> classify(List<Map<String, Object>> nodes, String code, List<String> path) {
        for (Map<String, Object> n : nodes) {
            path.add(str(n.get("code")));
            if (str(n.get("code")).equals(code)) return n;
            for (Map<String, Object> g : Store.list(n, "childGroupList")) {
                Map<String, Object> c = classify((List<Map<String, Object>>) (Object) Store.list(g, "childList"), code, path);
                if (c != null) return c;
            }
            path.remove(path.size() - 1);
        }
        return null;
    }
}
