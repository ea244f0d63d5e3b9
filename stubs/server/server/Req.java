// Stands in for the app's backend: one request to the replacement server (query, form and multipart parameters).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 请求参数：查询串、表单和 multipart 合在一起 */
class Req {
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final String host;

    Req(HttpExchange ex) throws IOException {
        host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = name.matcher(head), f = file.matcher(head);
            if (!n.find()) continue;
            if (f.find()) {
                files.put(n.group(1), data);
                fileNames.put(n.group(1), f.group(1));
            } else {
                p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** 参数值（去空白）；缺少或 "null" 时为 "" */
    String get(String k) {
        String v = p.get(k);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    String need(String k, String msg) {
        String v = get(k);
        if (v.isEmpty()) throw new Store.Fail(msg);
        return v;
    }

    int num(String k, int def) {
        try {
            return get(k).isEmpty() ? def : Integer.parseInt(get(k));
        } catch (NumberFormatException e) {
            throw new Store.Fail("参数错误：" + k);
        }
    }

    /** 金额：必须大于 0，最多两位小数，不超过一百万 */
    double money(String k) {
        String v = get(k);
        if (v.isEmpty()) throw new Store.Fail("请输入金额");
        double d;
        try {
            d = Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Store.Fail("金额格式不正确");
        }
        if (!(d > 0)) throw new Store.Fail("金额必须大于0");
        if (d > 1000000) throw new Store.Fail("金额过大");
        return Store.r2(d);
    }
}
