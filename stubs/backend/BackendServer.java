package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's backend, which cannot be had: one small HTTP server on loopback that
 * the SERVER_URL setting points the app's server names at. It keeps the orders of the pay server
 * (/PayServer/pay/*.do, request ENCODE_DATA = Base64 of k=v, reply AES/CBC as the client reads
 * it), takes the install and launch reports (/weshare_wx/adReq.do), and serves the online config
 * (/app/config/getOnlineConfig.do), the share texts (/ShareServ/getShare.do), the caller's country
 * (/getMyArea.do) and any other path as 404. With refuse set, every endpoint answers its error code.
 */
public class BackendServer {
    private static final String IV = "0000000000000000";

    /** Every request answered, as its path and decoded fields. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The online config parameters served. */
    public final Map<String, String> onlineParams = new ConcurrentHashMap<>();
    /** The share texts served (shareUrl, gameDesc, friendRoomUrl, friendRoomDesc). */
    public final Map<String, String> shareTexts = new ConcurrentHashMap<>();
    /** The country answered for the caller. */
    public volatile String isoCode = Locale.getDefault().getCountry();
    public volatile boolean refuse;

    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicLong orderCount = new AtomicLong();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An order as the server holds it: its request fields and its platStatus and clientStatus. */
    public Map<String, String> order(String orderNo) {
        return orders.get(orderNo);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = split(exchange.getRequestURI().getRawQuery(), true);
        form.putAll(split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true));
        Map<String, String> data = form;
        if (form.containsKey("ENCODE_DATA")) {
            String plain = new String(Base64.getDecoder().decode(form.get("ENCODE_DATA")), StandardCharsets.UTF_8);
            data = split(plain, path.endsWith("adReq.do"));
            data.putAll(form);
        }
        String reply;
        if (path.startsWith("/PayServer/pay/")) {
            JSONObject json = refuse ? new JSONObject().put("code", "1").put("msg", "refused") : pay(path, data);
            reply = aes(json.toString(), "1.0".equals(form.get("pver")) ? "YOUR_AES_KEY_HERE" : "");
        } else if (path.endsWith("/adReq.do")) {
            boolean ok = !refuse && data.containsKey("srcid") && data.containsKey("reqtype") && data.containsKey("pkgname");
            reply = new JSONObject().put("resultCode", ok ? 0 : -1).toString();
        } else if (path.endsWith("/getOnlineConfig.do")) {
            reply = new JSONObject().put("code", refuse ? "1" : "0").put("params", new JSONObject(onlineParams)).toString();
        } else if (path.endsWith("/getShare.do")) {
            reply = new JSONObject(shareTexts).put("code", refuse ? "1" : "0").toString();
        } else if (path.endsWith("/getMyArea.do")) {
            reply = refuse ? "{}" : new JSONObject().put("isoCode", isoCode).toString();
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        requests.add(path + " " + data);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject pay(String path, Map<String, String> in) throws Exception {
        String action = path.substring("/PayServer/pay/".length());
        JSONObject out = new JSONObject().put("code", "0").put("msg", "ok");
        Map<String, String> order = orders.get(String.valueOf(in.get("orderNo")));
        switch (action) {
            case "newOrder.do":
                String orderNo = "T" + System.currentTimeMillis() + orderCount.incrementAndGet();
                Map<String, String> created = new ConcurrentHashMap<>(in);
                created.put("orderNo", orderNo);
                created.put("platStatus", "0");
                created.put("clientStatus", "0");
                orders.put(orderNo, created);
                return out.put("orderNo", orderNo);
            case "qryOrderStatus.do":
                JSONArray result = new JSONArray();
                for (String no : String.valueOf(in.get("orderNos")).split(",")) {
                    Map<String, String> known = orders.get(no);
                    if (known != null) {
                        result.put(new JSONObject().put("orderNo", no).put("prodId", known.get("prodId"))
                                .put("platStatus", known.get("platStatus")).put("clientStatus", known.get("clientStatus"))
                                .put("clientPayStatus", known.get("platStatus"))
                                .put("platOrderNo", known.getOrDefault("platOrderNo", ""))
                                .put("platStatusDate", Long.parseLong(known.getOrDefault("payDate", "0"))));
                    }
                }
                return out.put("result", result);
            case "upPayResultNew.do":
                if (order == null) {
                    return out.put("code", "2").put("msg", "no such order");
                }
                order.put("platStatus", String.valueOf(in.get("payStatus")));
                order.put("payDate", String.valueOf(in.get("payDate")));
                order.put("platOrderNo", String.valueOf(in.get("platOrderNo")));
                return out;
            case "upSendResultNew.do":
            case "upResendResult.do":
                if (order == null) {
                    return out.put("code", "2").put("msg", "no such order");
                }
                order.put("clientStatus", String.valueOf(in.containsKey("status") ? in.get("status") : in.get("result")));
                return out;
            case "qryFixOrder.do":
                JSONArray fix = new JSONArray();
                for (Map<String, String> each : orders.values()) {
                    if (each.get("userId") != null && each.get("userId").equals(in.get("userId"))
                            && "1".equals(each.get("platStatus")) && !"1".equals(each.get("clientStatus"))) {
                        fix.put(new JSONObject().put("orderNo", each.get("orderNo")).put("prodId", each.get("prodId")).put("action", "1"));
                    }
                }
                return out.put("listFixOrder", fix);
            default:
                return out.put("code", "404").put("msg", "unknown action " + action);
        }
    }

    private static Map<String, String> split(String text, boolean urlDecoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(key, urlDecoded ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return fields;
    }

    private static String aes(String json, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(IV)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes16(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }
}
