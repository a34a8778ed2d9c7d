package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the WeChat OAuth API (https://api.weixin.qq.com/, which cannot be reached here)
 * that data/remote/WechatApiService calls: a small working replacement on this machine's loopback.
 * GET sns/oauth2/access_token swaps a sign-in code, once, for an access token of the phone's
 * WeChat user: an openid for the app id asking, a unionid for the user, and a fresh token. A code
 * used twice, an empty one, or a missing app id, secret or grant type gets WeChat's error answer.
 */
public class WechatStandIn {
    /** The phone's WeChat user, the one who grants every sign-in. */
    private static final String USER = "wechat-user";

    /** The access tokens handed out, with the openid each belongs to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public WechatStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/oauth2/access_token", this::accessToken);
        server.start();
    }

    /** The base URL to hand the app (its WechatApiService.BASE_URL setting, wechat.api). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String appid = query.getOrDefault("appid", "");
        String code = query.getOrDefault("code", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        // Any non-empty secret passes here and is never matched against the app id, whereas WeChat
        // checks the secret that belongs to the app id.
        if (appid.isEmpty() || query.getOrDefault("secret", "").isEmpty()) {
            answer.put("errcode", 40013);
            answer.put("errmsg", "invalid appid");
        } else if (!"authorization_code".equals(query.get("grant_type"))) {
            answer.put("errcode", 40002);
            answer.put("errmsg", "invalid grant_type");
        } else if (code.isEmpty() || !usedCodes.add(code)) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
        } else {
            String openid = "o" + id(appid + "|" + USER);
            String token = id(code + "|" + System.nanoTime());
            tokens.put(token, openid);
            answer.put("access_token", token);
            answer.put("expires_in", 7200);
            answer.put("refresh_token", id(token));
            answer.put("openid", openid);
            answer.put("scope", "snsapi_userinfo");
            answer.put("unionid", "u" + id(USER));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
