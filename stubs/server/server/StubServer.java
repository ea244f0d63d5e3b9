// Stands in for the app's backend: a small replacement server on the JDK HTTP server, state kept in memory (Store).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台接口的替代服务。测试里：{@code StubServer s = new StubServer(); String url = s.start(0);}（0 = 任意空闲端口），
 * 状态在 {@code s.store}；单独运行：{@code java server.StubServer [端口] [对外地址]}。
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (v, t, c) ->
                    new JsonPrimitive(v == Math.rint(v) && !v.isInfinite() ? (Number) v.longValue() : v)).create();

    final Map<String, Api.Route> routes = new HashMap<>();
    public Store store;
    private HttpServer http;

    /** 在 port 上启动（0 = 任意空闲端口），返回地址，如 http://127.0.0.1:8080/ */
    public String start(int port) throws IOException {
        return start(port, null);
    }

    /** publicBase：上传文件和图片地址用的对外地址（如模拟器里的 http://10.0.2.2:8080/），null 用本机地址 */
    public String start(int port, String publicBase) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        String base = publicBase != null ? publicBase : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base.endsWith("/") ? base : base + "/");
        new UserApi(this);
        new TrayApi(this);
        new OrderApi(this);
        new MoneyApi(this);
        new ContentApi(this);
        http.createContext("/", this::handle);
        http.start();
        return store.base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("StubServer listening on " + url + " (demo login 13800138000 / 123456)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
            if (path.startsWith("files/")) {
                byte[] f = store.files.get(path.substring(6));
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                send(ex, 200, f == null ? "image/png" : type != null ? type : "application/octet-stream", f != null ? f : placeholder(path));
                return;
            }
            Api.Route r = routes.get(path);
            if (r == null) {
                send(ex, 404, "application/json;charset=utf-8", GSON.toJson(Api.fail("接口不存在：" + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = new Req(ex);
            Object res;
            synchronized (store) {
                try {
                    res = r.call(q);
                } catch (Store.Fail f) {
                    res = Api.fail(f.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 占位图：按文件名取色的纯色方块 */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).brighter().getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
