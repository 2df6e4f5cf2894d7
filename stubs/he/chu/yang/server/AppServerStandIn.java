/*
 * Runs a loopback HTTP server that the constructor starts, serving the fixed rule pages and
 * collecting feedback until stop is called. /privacy joins channelId and type into a key such as
 * "8/0" and returns a JSON page URL built from the Host header, /page/ serves that key's HTML, and
 * /feedback appends the form's content field to the feedback list.
 */
package he.chu.yang.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (not to be had): a plain program, not part of the app.
 * GET /privacy?channelId=8&type=0 answers {"code":200,"msg":"ok","obj":{"pageUrl":...}} for the
 * rule documents it holds (type 0 privacy policy, 1 user agreement), else code 404;
 * GET /page/{channelId}/{type} serves that rule's page; POST /feedback (form field content) keeps
 * the text in {@link #feedback}. Run: java ... he.chu.yang.server.AppServerStandIn PORT
 */
public class AppServerStandIn {
    private static final Map<String, String> RULES = Map.of(
            "8/0", "<h1>隐私政策</h1><p>影视剪辑只在本机处理您导入的视频和图片，不上传、不出售您的个人信息。</p>",
            "8/1", "<h1>用户协议</h1><p>使用影视剪辑即表示您同意遵守本协议，不得用本应用制作或传播侵权内容。</p>");
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AppServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/privacy", ex -> {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String key = q.get("channelId") + "/" + q.get("type");
            reply(ex, 200, "application/json", RULES.containsKey(key)
                    ? json(200, "ok", Map.of("pageUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/page/" + key))
                    : json(404, "没有找到该渠道的协议", Map.of()));
        });
        server.createContext("/page/", ex -> {
            String page = RULES.get(ex.getRequestURI().getPath().substring(6));
            reply(ex, page == null ? 404 : 200, "text/html", "<html><body>" + page + "</body></html>");
        });
        server.createContext("/feedback", ex -> {
            feedback.add(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("content"));
            reply(ex, 200, "application/json", json(200, "感谢您的反馈，我们会尽快处理", Map.of()));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String json(int code, String msg, Map<String, String> obj) {
        return new Gson().toJson(Map.of("code", code, "msg", msg, "obj", obj));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null) for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new AppServerStandIn(Integer.parseInt(args[0]));
        System.out.println("App server stand-in on http://localhost:" + args[0] + "/");
    }
}
