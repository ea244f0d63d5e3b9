// Stands in for the app's backend: shared request/answer helpers of the replacement server's handlers.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Store.m;
import static server.Store.str;

/** 接口处理类的基类：请求参数、{returnCode, message, total, obj, list} 应答和分页 */
abstract class Api {

    /** 一个接口：由请求算出应答（Map 或 Store.Fail） */
    interface Route {
        Object call(Req q);
    }

    final StubServer server;
    final Store st;

    Api(StubServer server) {
        this.server = server;
        this.st = server.store;
    }

    void on(String path, Route r) {
        server.routes.put(path, r);
    }

    static Map<String, Object> ok(String msg) {
        return m("returnCode", "SUCCESS", "message", msg, "total", 0, "list", new ArrayList<>());
    }

    static Map<String, Object> obj(Object o) {
        Map<String, Object> r = ok("操作成功");
        r.put("obj", o);
        return r;
    }

    static Map<String, Object> fail(String msg) {
        return m("returnCode", "FAIL", "message", msg, "status", 1, "total", 0);
    }

    static Store.Fail err(String msg) {
        return new Store.Fail(msg);
    }

    /** 全部行，按 create_time 倒序 */
    static Map<String, Object> all(List<Map<String, Object>> l) {
        Map<String, Object> r = ok("操作成功");
        r.put("list", sort(l));
        r.put("total", l.size());
        return r;
    }

    /** 按 page（从 1 起）/ rows 分页，total 为全部条数 */
    static Map<String, Object> page(Req q, List<Map<String, Object>> l) {
        sort(l);
        int rows = q.num("rows", 10), from = Math.min(l.size(), (q.num("page", 1) - 1) * rows);
        Map<String, Object> r = ok("操作成功");
        r.put("list", new ArrayList<>(l.subList(Math.max(0, from), Math.min(l.size(), from + rows))));
        r.put("total", l.size());
        return r;
    }

    static List<Map<String, Object>> sort(List<Map<String, Object>> l) {
        Collections.sort(l, (a, b) -> str(b.get("create_time")).compareTo(str(a.get("create_time"))));
        return l;
    }

    /** 按参数过滤：参数为空不过滤，值可为逗号列表（status=1,4） */
    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Req q, String... paramKey) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            boolean ok = true;
            for (int i = 0; i < paramKey.length; i += 2) {
                String v = q.get(paramKey[i]);
                ok &= v.isEmpty() || v.equals("all") || Store.split(v).contains(str(r.get(paramKey[i + 1])));
            }
            if (ok) l.add(r);
        }
        return l;
    }

    static Map<String, Object> copy(Map<String, Object> r, String... drop) {
        Map<String, Object> c = m();
        c.putAll(r);
        for (String k : drop) c.remove(k);
        return c;
    }
}
