/* Stand-in for the YouXin SDK's server (device sign-in, real-name check, role data, logo configuration,
 * billing): a small loopback HTTP server that computes each answer from the request. Not the real server. */
package com.weldatra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class SdkServerStandIn {
    private static HttpServer server;
    private static String base;
    private static boolean paid;
    private static final Map<String, String> userIds = new HashMap<>();
    private static final Map<String, Map<String, String>> roles = new HashMap<>();

    /** Starts the server, once, on the host, port and path of the SDK address. */
    public static synchronized void start(String sdkUrl) throws IOException {
        if (server != null) return;
        URI uri = URI.create(sdkUrl);
        base = uri.getPath();
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(base, SdkServerStandIn::handle);
        server.start();
    }

    /** Billing answers unpaid until a test's own call sets it paid. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** What the server keeps of a role, or null. */
    public static synchronized Map<String, String> role(String roleId) {
        return roles.get(roleId);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        String error;
        try {
            JSONObject request = new JSONObject(new String(Base64.getMimeDecoder().decode(
                    exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8));
            error = answer(exchange.getRequestURI().getPath().substring(base.length()), request, reply);
            reply.put("status", error == null ? "1" : "0").put("return_msg", error == null ? "ok" : error);
            if (!reply.has("return_code")) reply.put("return_code", error == null ? "0" : "1");
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = Base64.getEncoder().encode(reply.toString().getBytes(StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Fills the reply for one call; gives the error text, or null on success. */
    private static String answer(String api, JSONObject in, JSONObject out) throws Exception {
        switch (api) {
        case "login":
            String device = in.optString("device");
            if (device.isEmpty()) return "no device number";
            String userId = userIds.computeIfAbsent(device, d -> String.valueOf(10001 + userIds.size()));
            out.put("user_id", userId).put("account", "yx" + userId).put("token", UUID.randomUUID().toString());
            return null;
        case "certificate":
            if (in.optString("account").isEmpty()) return "not signed in";
            LocalDate birth;
            try {
                birth = LocalDate.parse(in.optString("idcard").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                return "身份证号码无效";
            }
            boolean minor = Period.between(birth, LocalDate.now()).getYears() < 18;
            out.put("age_status", minor ? "3" : "2").put("msg", minor ? "未成年人游戏时长受防沉迷限制" : "实名认证成功");
            return null;
        case "role/name":
        case "role/level":
        case "role/login":
            if (in.optString("role_id").isEmpty()) return "no role id";
            Map<String, String> role = roles.computeIfAbsent(in.optString("role_id"), r -> new HashMap<>());
            in.keys().forEachRemaining(key -> role.put(key, in.optString(key)));
            return null;
        case "pay":
            if (!paid) {
                out.put("return_code", "2");
                return "unpaid";
            }
            out.put("order_id", UUID.randomUUID().toString());
            return null;
        case "logo":
            String game = in.optString("game_id");
            if (game.isEmpty()) return "unknown game";
            String site = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + base;
            out.put("data", site + "logo/" + game + ".png").put("icon", site + "icon/" + game + ".png")
                    .put("pact_url", site + "pact/" + game).put("privacy_url", site + "privacy/" + game);
            return null;
        default:
            return "unknown call " + api;
        }
    }
}
