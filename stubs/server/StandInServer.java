/*
 * Stand-in for the app's backend server (readapi.php, writeapi.php, cookieapi.php, index.php with the
 * operation in the query parameter route=, and readimg.php for images). The app's code names several
 * placeholder hosts; with the system property ralleren.server the app sends every request here. This
 * server answers by route whatever the host or script, from in-memory state (State) that starts from
 * data.json. Route groups (AccountRoutes, ...) each have a static register(StandInServer).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** 一个接口的处理：返回 JSONObject/JSONArray（按 JSON 发回）或 Bytes（原样发回） */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** 非 JSON 的应答（图片、安装包），data 为 null 时是 404 */
    public static class Bytes {
        public final String type;
        public final byte[] data;

        public Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    public State state;
    private HttpServer server;

    /** 登记接口：key 是 route 参数的值；没有 route 参数的请求按脚本名（如 readimg.php）找 */
    public void add(String key, Route route) {
        routes.put(key, route);
    }

    public int start(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        state = new State(State.loadData());
        routes.clear();
        AccountRoutes.register(this);
        MarketRoutes.register(this);
        OrderRoutes.register(this);
        ExchangeRoutes.register(this);
        MyRoutes.register(this);
        WalletRoutes.register(this);
        add("readimg.php", r -> new Bytes(imageType(state.images.get(r.p("exec"))), state.images.get(r.p("exec"))));
        add("download.php", r -> new Bytes("application/vnd.android.package-archive", state.files.get(r.p("file"))));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Request r = new Request(ex);
            Route route = routes.get(r.route.isEmpty() ? r.script : r.route);
            Object answer;
            if (route == null) {
                status = 404;
                answer = State.fail(404, "没有这个接口: " + (r.route.isEmpty() ? r.script : r.route));
                System.out.println("[stand-in server] 404 " + ex.getRequestURI());
            } else {
                try {
                    answer = route.handle(r);
                } catch (State.Refusal e) {
                    answer = State.fail(e.code, e.getMessage());
                }
            }
            if (answer instanceof Bytes) {
                Bytes b = (Bytes) answer;
                if (b.data == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    type = b.type;
                    body = b.data;
                }
            } else {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = ("{\"statusCode\":500,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String imageType(byte[] data) {
        return data != null && data.length > 1 && (data[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg";
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: http://127.0.0.1:" + port);
    }
}
