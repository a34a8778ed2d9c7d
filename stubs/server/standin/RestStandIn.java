package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's REST backend (a game's server, which is not rebuilt here): a plain
 * in-memory server on this machine's loopback. Each request's form field "key" holds the JSON of
 * its parameters, RSA-encrypted with the public key in the app's RsaUtil; it is decrypted with the
 * matching private key below. Every path the app's jobs call is answered with values computed
 * from what was posted and from the state kept here (users, chips, bets).
 */
public class RestStandIn {

    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAL5a5JtGZeyxpreVuAhMNko5MaupoDz4DZByp3LLMGmYq0uK0ew87IndWhB2ndjalh6llCGzcZEChMA8vcJtPpoQzUQcOGO969GjXZROpk6Ooi/D13hauV4y7q4HJWcDa8gkOrM1VWgQwIDT8fRrFMfLhh8EiG/DG+nNtPfm5vXPAgMBAAECgYAB2yMFfI872pOUkKolspCI8rvQP6wnTAfd07BcRyzmqq1o5Cad1g48XeMl6/IoDiGOlPC3z2cZEdw3f6AeCDCnDZhQStWYoFDSZuc/t/iYD/MMsGsOWaHncmdL1t+hiVHe9FNrGJndE7ah2cOo6K1qsvZkmYrmif2EoxkkDEYLiQJBAM5BNohoh8A0kkbSa68+OYu+A5sfgCcIVTK/VJFHitdgDobGf+CQOlg+YNRxRQo/DnHNoywhyyr2H8Beeia2f40CQQDsQ/xKisRjsicIjVAyT6Fpzq758o3CnPjaOng9ly+Fn3I5jHg7JXUznfFd2I2XMIPqT0tlOInLzjOSCLYSrlXLAkApumHZCSTlyv0JHQsyQimMTx4VpTLdMr9h6/mlBs9dMY7ez4wRl7xmHAClGmF4aDd46LypchDTmUXlOngGGwgFAkAZ2wbNEYqUbnafFPflyZkcfyXe7JBe79a76xIli1oEAYL6kUjHED5XO72iS4STOxf0mGDj3uAVkadLH/Ds8m8pAkB7cSuKVBe+aZZYt4Myjw9hz4W4mPq/J2mtsMkcjJ56TDTB+T9+029R8W44U9BVOagFPS9+oEMEcnlK+WB7eja/";

    /** Chips a new user starts with. */
    public static final int START_CHIPS = 10000000;

    public static class User {
        public int userid;
        public String unid;
        public String token;
        public String nickname;
        public String incode;
        public int chip = START_CHIPS;
        public int score;
        public int invitor;
        public int contimes;
        public LocalDate lastSign;
        /** The bound phone number, if any; friend search and contact matching read it. */
        public String mobile;
        /** The push device token bound through acc/bindPushUser. */
        public String devicetoken;
    }

    /** A bet placed through stock/bet; bastatus "0" while open, "1" once settled or sold. */
    public static class Bet {
        public String betid;
        public User user;
        public String sicode;
        public String tratype;
        public float volume;
        /** The chips the bet took: volume times the point it was placed at. */
        public float cost;
        public int tratime;
        public int leverage;
        public double cpoint;
        public String buytime;
        public String bastatus = "0";
        public double bapoint;
        public int winchip;
        /** When it was settled or sold, and the chips that gave back. */
        public String batime;
        public int backchip;
    }

    /** The index points: code, name, point. */
    public final Map<String, Object[]> stocks = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Bet> bets = new ArrayList<>();
    /** The decrypted parameters of the last request to each path. */
    public final Map<String, JsonObject> lastRequest = new HashMap<>();
    /** Each path's answer, from the decrypted parameters; the area classes add theirs. */
    public final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    /** Told of each bet settled at its time, to push its result (the push stand-in sets it). */
    Consumer<Bet> settled = bet -> { };
    /** The home page, profile and chip buying paths, with their users' state. */
    public final HomeRoutes home;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private int nextBet = 1;
    /** The index list (code to name and pinyin) at each version handed out; 0 is a phone's empty list. */
    private final List<Map<String, List<Object>>> versions = new ArrayList<>();

    public RestStandIn() throws IOException {
        stocks.put("000001", new Object[]{"上证指数", "shangzhengzhishu", 3000.0});
        stocks.put("399001", new Object[]{"深证成指", "shenzhengchengzhi", 10000.0});
        versions.add(new LinkedHashMap<>());
        routes.put("user/login/guest", this::guestLogin);
        routes.put("user/sign", this::sign);
        routes.put("acc/saveInvite", this::saveInvite);
        routes.put("stock/bet", this::bet);
        routes.put("stock/data/syncStockList", this::syncStockList);
        LoginRoutes.register(this);
        SettingsRoutes.register(this);
        home = HomeRoutes.register(this);
        FriendRoutes.register(this);
        StockRoutes.register(this);
        PositionRoutes.register(this);
        WarnRoutes.register(this);
        MainRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/services/", this::handle);
        home.serve(server);
        server.start();
    }

    /** The base URL to hand the app (its SoltatecService.ENDPOINT setting). */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/services/";
    }

    public void stop() {
        server.stop(0);
    }

    public User userByToken(String token) {
        for (User user : users.values()) if (user.token.equals(token)) return user;
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app/services/".length());
        Object answer;
        try {
            String key = readForm(exchange).get("key");
            // A GET carries no key: its parameter is the path's last segment, passed on as "path".
            JsonObject params = key != null ? decrypt(key) : new JsonObject();
            if (key == null) {
                params.addProperty("path", path.substring(path.lastIndexOf('/') + 1));
                path = path.substring(0, path.lastIndexOf('/'));
            }
            lastRequest.put(path, params);
            Function<JsonObject, Object> route = routes.get(path);
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = route.apply(params);
        } catch (Exception e) {
            answer = fail(String.valueOf(e));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Decrypts the 128-byte RSA blocks of the key field and parses the JSON they hold. */
    static JsonObject decrypt(String key) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] data = Base64.getDecoder().decode(key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
        }
        return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("appcode", "1");
        resp.put("appmsg", "成功");
        resp.put("result", result);
        return resp;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("appcode", "0");
        resp.put("appmsg", message);
        return resp;
    }

    static String str(JsonObject params, String name) {
        return params.has(name) ? params.get(name).getAsString() : "";
    }

    User user(JsonObject params) {
        User user = userByToken(str(params, "token"));
        if (user == null) throw new IllegalStateException("not logged in");
        return user;
    }

    Map<String, Object> loginInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userid", user.userid);
        info.put("token", user.token);
        info.put("nickname", user.nickname);
        info.put("incode", user.incode);
        info.put("chip", user.chip);
        info.put("score", user.score);
        info.put("invitor", user.invitor);
        info.putAll(SettingsRoutes.privacy(user));
        info.putAll(home.profile(user));
        return info;
    }

    /** A guest is known by the device id it sends (unid); a new one becomes a new user. */
    private Object guestLogin(JsonObject params) {
        String unid = str(params, "unid");
        if (unid.isEmpty()) return fail("缺少设备号");
        User user = users.get(unid);
        if (user == null) {
            user = new User();
            user.userid = 10000 + users.size() + 1;
            user.unid = unid;
            user.nickname = "游客" + user.userid;
            user.incode = "IN" + user.userid;
            users.put(unid, user);
        }
        user.token = "tk" + user.userid + "-" + System.nanoTime();
        return ok(loginInfo(user));
    }

    /** Once a day: 100 chips and a point for each day in a row, up to seven. */
    private Object sign(JsonObject params) {
        User user = user(params);
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastSign)) return fail("今天已签到");
        user.contimes = today.minusDays(1).equals(user.lastSign) ? Math.min(user.contimes + 1, 7) : 1;
        user.lastSign = today;
        int awchip = 100 * user.contimes;
        user.chip += awchip;
        user.score += user.contimes;
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("contimes", user.contimes);
        award.put("awchip", awchip);
        award.put("awscore", user.contimes);
        award.put("chip", 0);
        award.put("score", 0);
        List<Map<String, Object>> rules = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("contimes", day);
            rule.put("awchip", 100 * day);
            rule.put("awscore", day);
            rules.add(rule);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("award", award);
        result.put("rule", rules);
        return ok(result);
    }

    /** Another user's invitation code gives both 500 chips; "0" only marks the question answered. */
    private Object saveInvite(JsonObject params) {
        User user = user(params);
        if (user.invitor == 1) return fail("已填写过邀请码");
        String incode = str(params, "incode");
        int awchip = 0;
        if (!incode.equals("0")) {
            User inviter = null;
            for (User other : users.values()) if (other.incode.equals(incode) && other != user) inviter = other;
            if (inviter == null) return fail("邀请码无效");
            awchip = 500;
            inviter.chip += awchip;
        }
        user.chip += awchip;
        user.invitor = 1;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("awchip", awchip);
        return ok(result);
    }

    /** The cost, volume times the index's current point, is taken from the user's chips. */
    private Object bet(JsonObject params) {
        User user = user(params);
        Object[] stock = stocks.get(str(params, "sicode"));
        if (stock == null) return fail("没有该指数");
        float volume = params.get("volume").getAsFloat();
        float cost = volume * ((Double) stock[2]).floatValue();
        if (volume <= 0 || cost > user.chip) return fail("筹码不足");
        user.chip -= (int) Math.floor(cost);
        Bet bet = new Bet();
        bet.betid = String.valueOf(nextBet++);
        bet.user = user;
        bet.sicode = str(params, "sicode");
        bet.tratype = str(params, "tratype");
        bet.volume = volume;
        bet.cost = cost;
        bet.tratime = params.get("tratime").getAsInt();
        bet.leverage = params.get("leverage").getAsInt();
        bet.cpoint = (Double) stock[2];
        bet.buytime = java.time.LocalDateTime.now().toString();
        bets.add(bet);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("betid", bet.betid);
        result.put("cpoint", String.valueOf(stock[2]));
        result.put("costchip", cost);
        result.put("chip", user.chip);
        return ok(result);
    }

    /**
     * Closes an open bet at point: the win is (point - cost point) x volume x leverage, negated
     * for a bet on falling (tratype other than "1"); the stake plus the win, less the duty, goes
     * back to the user's chips (never below nothing).
     */
    void settle(Bet bet, double point, double tax) {
        bet.bastatus = "1";
        bet.bapoint = point;
        bet.batime = java.time.LocalDateTime.now().toString();
        bet.winchip = (int) Math.round((bet.tratype.equals("1") ? 1 : -1) * (point - bet.cpoint) * bet.volume * bet.leverage);
        bet.backchip = (int) Math.max(0, Math.floor(bet.cost + bet.winchip - tax));
        bet.user.chip += bet.backchip;
    }

    /** Settles an open bet at its time, at point and with no duty, and has its result pushed. */
    void settleAtTime(Bet bet, double point) {
        settle(bet, point, 0);
        settled.accept(bet);
    }

    /** Settles each open bet of the user whose time (tratime minutes after it was placed) has passed, at its index's point. */
    void settleDue(User user) {
        for (Bet bet : bets) {
            if (bet.user == user && bet.bastatus.equals("0")
                    && !java.time.LocalDateTime.parse(bet.buytime).plusMinutes(bet.tratime).isAfter(java.time.LocalDateTime.now())) {
                settleAtTime(bet, (Double) stocks.get(bet.sicode)[2]);
            }
        }
    }

    /**
     * The list gets a new version whenever an index is added, renamed or dropped; the answer is
     * the latest version and the changes since the one posted (phase, 0 or unknown for none):
     * status 1 adds an index, 2 updates its name, 0 deletes it.
     */
    private synchronized Object syncStockList(JsonObject params) {
        Map<String, List<Object>> now = new LinkedHashMap<>();
        for (Map.Entry<String, Object[]> stock : stocks.entrySet()) {
            now.put(stock.getKey(), Arrays.asList(stock.getValue()[0], stock.getValue()[1]));
        }
        if (!now.equals(versions.get(versions.size() - 1))) versions.add(now);
        String phase = str(params, "phase");
        Map<String, List<Object>> before = phase.matches("[0-9]{1,9}") && Integer.parseInt(phase) < versions.size()
                ? versions.get(Integer.parseInt(phase)) : versions.get(0);
        List<Map<String, Object>> info = new ArrayList<>();
        for (Map.Entry<String, List<Object>> stock : now.entrySet()) {
            List<Object> was = before.get(stock.getKey());
            if (!stock.getValue().equals(was)) info.add(stockRow(stock.getKey(), stock.getValue(), was == null ? 1 : 2));
        }
        for (Map.Entry<String, List<Object>> stock : before.entrySet()) {
            if (!now.containsKey(stock.getKey())) info.add(stockRow(stock.getKey(), stock.getValue(), 0));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("phase", String.valueOf(versions.size() - 1));
        result.put("info", info);
        return ok(result);
    }

    private static Map<String, Object> stockRow(String code, List<Object> nameAndPinyin, int status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sicode", code);
        row.put("sname", nameAndPinyin.get(0));
        row.put("pinyin", nameAndPinyin.get(1));
        row.put("status", status);
        return row;
    }
}
