// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for own home page, profile, avatar, phone binding, shipping addresses, buying chips.
// Each user's sex, avatar and addresses are kept here; an SMS code "sent" to a number is kept in
// smsInbox (the phone's inbox); uploaded avatars are served under /files/. Payment orders are
// created and never paid: nothing here takes a payment.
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
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class HomeRoutes {

    /** The chip tiers on sale: goods id (the price in yuan) and the chips it buys. */
    private static final Map<String, Integer> TIERS = new LinkedHashMap<>();

    static {
        TIERS.put("6", 6000);
        TIERS.put("12", 12500);
        TIERS.put("18", 19000);
        TIERS.put("30", 32000);
        TIERS.put("118", 132000);
        TIERS.put("328", 380000);
    }

    /** A payment order (never paid: no payment reaches this stand-in). */
    public static final class Order {
        public String orderno;
        public String paytype;
        public String gdid;
        public int userid;
    }

    private static final Random RANDOM = new Random();

    /** The last SMS code sent to each phone number. */
    public final Map<String, String> smsInbox = new HashMap<>();
    /** Every payment order created, by order number. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, String> sexes = new HashMap<>();
    private final Map<Integer, String> avatars = new HashMap<>();
    private final Map<Integer, List<Map<String, String>>> addressLists = new HashMap<>();
    /** Uploaded files by path under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final RestStandIn server;
    private int next = 1;

    private HomeRoutes(RestStandIn server) {
        this.server = server;
    }

    static HomeRoutes register(RestStandIn server) {
        HomeRoutes routes = new HomeRoutes(server);
        server.routes.put("my/acc2", routes::account);
        server.routes.put("my/last7dayEarn", routes::last7dayEarn);
        server.routes.put("user/updateInfo", routes::updateInfo);
        server.routes.put("comm/smscode", routes::smsCode);
        server.routes.put("user/rebindMobile", routes::rebindMobile);
        server.routes.put("user/myDisAdd", p -> RestStandIn.ok(routes.addresses(server.user(p))));
        server.routes.put("user/addDisAdd", routes::addAddress);
        server.routes.put("user/modDisAdd", routes::modAddress);
        server.routes.put("user/delDisAdd", routes::delAddress);
        server.routes.put("pay/and/getOrder", routes::getOrder);
        server.routes.put("pay/and/getOrderAfterPayed", routes::getOrderAfterPayed);
        return routes;
    }

    /** The multipart avatar upload (user/uploadIcon) and the files it hands out (/files/). */
    void serve(HttpServer http) {
        http.createContext("/app/services/user/uploadIcon", this::uploadIcon);
        http.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            }
            exchange.close();
        });
    }

    /** The profile fields of the login info: sex ("9" unknown until set), phone, avatar. */
    Map<String, Object> profile(RestStandIn.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sex", sexes.getOrDefault(user.userid, "9"));
        info.put("mobile", user.mobile);
        info.put("httpUrl", fileBase());
        info.put("headimgurl", avatars.getOrDefault(user.userid, ""));
        return info;
    }

    /** The full address of the user's uploaded avatar, as other users' screens load it; null without one. */
    String avatarUrl(RestStandIn.User user) {
        return avatars.containsKey(user.userid) ? fileBase() + avatars.get(user.userid) : null;
    }

    private String fileBase() {
        return server.endpoint().replace("/app/services/", "/files/");
    }

    private Object account(JsonObject params) {
        return RestStandIn.ok(record(server.user(params)));
    }

    /** The user's chips and bet record: games, wins, best single win, longest run of wins. */
    Map<String, Object> record(RestStandIn.User user) {
        int join = 0, wins = 0, run = 0, maxRun = 0;
        double maxWin = 0;
        for (RestStandIn.Bet bet : server.bets) {
            if (bet.user != user) continue;
            join++;
            if (bet.bastatus.equals("1") && bet.winchip > 0) {
                wins++;
                maxWin = Math.max(maxWin, bet.winchip);
                maxRun = Math.max(maxRun, ++run);
            } else if (bet.bastatus.equals("1")) {
                run = 0;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("chip", user.chip);
        result.put("ticket", 0);
        result.put("votemaxwin", maxWin);
        result.put("votewincount", wins);
        result.put("votejoincount", join);
        result.put("votemaxstra", maxRun);
        return result;
    }

    private Object last7dayEarn(JsonObject params) {
        return RestStandIn.ok(lastSevenDays(server.user(params)));
    }

    /**
     * The user's chips at the end of each of the last seven days, oldest first: a day ends with
     * the next day's end less that day's change, the bets placed (their costs out) and settled
     * (what they gave back in).
     */
    List<Map<String, Integer>> lastSevenDays(RestStandIn.User user) {
        LocalDate today = LocalDate.now();
        int[] chips = new int[7];
        int chip = user.chip;
        for (int i = 6; i >= 0; i--) {
            chips[i] = chip;
            String day = today.minusDays(6 - i).toString();
            for (RestStandIn.Bet bet : server.bets) {
                if (bet.user != user) continue;
                if (bet.buytime.startsWith(day)) chip += (int) Math.floor(bet.cost);
                if (bet.batime != null && bet.batime.startsWith(day)) chip -= bet.backchip;
            }
        }
        List<Map<String, Integer>> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Integer> row = new LinkedHashMap<>();
            row.put(today.minusDays(6 - i).toString(), chips[i]);
            list.add(row);
        }
        return list;
    }

    /** A new nickname (1 to 16 characters) or sex ("0", "1", "9"), whichever was posted. */
    private Object updateInfo(JsonObject params) {
        RestStandIn.User user = server.user(params);
        if (params.has("nickname")) {
            String nickname = RestStandIn.str(params, "nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 16) return RestStandIn.fail("昵称须为1到16个字");
            user.nickname = nickname;
        }
        if (params.has("sex")) {
            String sex = RestStandIn.str(params, "sex");
            if (!Arrays.asList("0", "1", "9").contains(sex)) return RestStandIn.fail("性别不正确");
            sexes.put(user.userid, sex);
        }
        return RestStandIn.ok(null);
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1[3-9][0-9]{9}");
    }

    private Object smsCode(JsonObject params) {
        server.user(params);
        String mobile = RestStandIn.str(params, "mobile");
        if (!isMobile(mobile)) return RestStandIn.fail("手机号码不正确");
        smsInbox.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return RestStandIn.ok(null);
    }

    /** Binds the number the last code was sent to, if the code matches and no one else has it. */
    private Object rebindMobile(JsonObject params) {
        RestStandIn.User user = server.user(params);
        String mobile = RestStandIn.str(params, "username");
        String code = smsInbox.get(mobile);
        if (code == null || !code.equals(RestStandIn.str(params, "smscode"))) return RestStandIn.fail("验证码错误");
        if (RestStandIn.str(params, "pwd").length() < 6) return RestStandIn.fail("密码不能小于六位");
        for (RestStandIn.User other : server.users.values()) {
            if (other != user && mobile.equals(other.mobile)) return RestStandIn.fail("该手机号已被绑定");
        }
        smsInbox.remove(mobile);
        user.mobile = mobile;
        return RestStandIn.ok(null);
    }

    private List<Map<String, String>> addresses(RestStandIn.User user) {
        return addressLists.computeIfAbsent(user.userid, id -> new ArrayList<>());
    }

    /** The address fields as posted; a missing name, phone, area or street is refused. */
    private static Object fill(Map<String, String> address, JsonObject params) {
        for (String key : new String[]{"realname", "tel", "province", "city", "district", "section", "add1", "zipcode"}) {
            address.put(key, RestStandIn.str(params, key));
        }
        if (address.get("realname").isEmpty() || !isMobile(address.get("tel"))
                || address.get("province").isEmpty() || address.get("add1").isEmpty()) {
            return RestStandIn.fail("收货地址信息不完整");
        }
        return null;
    }

    /** defaultadd "1" makes the address the default one (status "2"), the others plain ("1"). */
    private void setDefault(RestStandIn.User user, Map<String, String> address, JsonObject params) {
        if (!RestStandIn.str(params, "defaultadd").equals("1")) return;
        for (Map<String, String> other : addresses(user)) other.put("status", "1");
        address.put("status", "2");
    }

    private Object addAddress(JsonObject params) {
        RestStandIn.User user = server.user(params);
        Map<String, String> address = new LinkedHashMap<>();
        address.put("udid", String.valueOf(next++));
        address.put("status", "1");
        Object refused = fill(address, params);
        if (refused != null) return refused;
        setDefault(user, address, params);
        addresses(user).add(address);
        return RestStandIn.ok(null);
    }

    private Map<String, String> address(RestStandIn.User user, JsonObject params) {
        for (Map<String, String> address : addresses(user)) {
            if (address.get("udid").equals(RestStandIn.str(params, "udid"))) return address;
        }
        return null;
    }

    private Object modAddress(JsonObject params) {
        RestStandIn.User user = server.user(params);
        Map<String, String> address = address(user, params);
        if (address == null) return RestStandIn.fail("地址不存在");
        Map<String, String> changed = new LinkedHashMap<>(address);
        Object refused = fill(changed, params);
        if (refused != null) return refused;
        address.putAll(changed);
        setDefault(user, address, params);
        return RestStandIn.ok(null);
    }

    private Object delAddress(JsonObject params) {
        RestStandIn.User user = server.user(params);
        Map<String, String> address = address(user, params);
        if (address == null) return RestStandIn.fail("地址不存在");
        addresses(user).remove(address);
        return RestStandIn.ok(null);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order for a tier, paid through Alipay (paytype "10") or WeChat Pay ("11"). */
    private Object getOrder(JsonObject params) {
        RestStandIn.User user = server.user(params);
        String gdid = RestStandIn.str(params, "gdid");
        String paytype = RestStandIn.str(params, "paytype");
        if (!TIERS.containsKey(gdid)) return RestStandIn.fail("商品不存在");
        if (!paytype.equals("10") && !paytype.equals("11")) return RestStandIn.fail("不支持的支付方式");
        Order order = new Order();
        order.orderno = String.format("%s%06d", LocalDate.now().toString().replace("-", ""), next++);
        order.paytype = paytype;
        order.gdid = gdid;
        order.userid = user.userid;
        orders.put(order.orderno, order);
        String subject = TIERS.get(gdid) + "筹码";
        Map<String, Object> result = new LinkedHashMap<>();
        if (paytype.equals("10")) {
            result.put("orderno", order.orderno);
            // The order string that Alipay's app SDK takes also carries the merchant's partner and
            // seller fields and a signature. This one has only the trade number, subject and
            // amount.
            result.put("orderinfo", "out_trade_no=\"" + order.orderno + "\"&subject=\"" + subject
                    + "\"&total_fee=\"" + gdid + ".00\"");
        } else {
            long timestamp = System.currentTimeMillis() / 1000;
            String nonce = md5(order.orderno + timestamp).substring(0, 16);
            // A real prepay id is issued by WeChat Pay's own unified order call. Here it is built
            // from the order number.
            String prepayid = "wx" + order.orderno;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nonce_str", nonce);
            info.put("timestamp", timestamp);
            info.put("packageValue", "Sign=WXPay");
            // WeChat Pay's app payment request also carries appid and partnerid, and its sign
            // covers them, with the merchant key appended before hashing. This hash covers only
            // noncestr, package, prepayid and timestamp, with no key.
            info.put("sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepayid + "&timestamp=" + timestamp));
            result.put("prepayid", prepayid);
            result.put("orderinfo", info);
        }
        return RestStandIn.ok(result);
    }

    /** The account after an order's payment; no order is ever paid here. */
    private Object getOrderAfterPayed(JsonObject params) {
        RestStandIn.User user = server.user(params);
        Order order = orders.get(RestStandIn.str(params, "orderno"));
        if (order == null || order.userid != user.userid) return RestStandIn.fail("订单不存在");
        return RestStandIn.fail("订单未支付");
    }

    /**
     * Part "key" holds {"token": ...} as plain JSON; the file part is stored and its path handed
     * out as headimgurl under httpUrl.
     */
    private void uploadIcon(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            JsonObject params = null;
            byte[] file = null;
            for (byte[] part : split(body, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
                int end = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (end < 0) continue;
                String headers = new String(part, 0, end, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, end + 4, part.length - 2);
                if (headers.contains("name=\"key\"")) {
                    String text = new String(content, StandardCharsets.UTF_8).trim();
                    params = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : RestStandIn.decrypt(text);
                } else if (headers.contains("filename=")) {
                    file = content;
                }
            }
            if (params == null) throw new IllegalStateException("缺少参数");
            server.lastRequest.put("user/uploadIcon", params);
            RestStandIn.User user = server.user(params);
            if (file == null || file.length == 0) {
                answer.put("appcode", "0");
                answer.put("appmsg", "没有收到图片");
            } else {
                String path = "avatar/" + user.userid + "-" + (next++) + ".jpg";
                files.put(path, file);
                avatars.put(user.userid, path);
                answer.put("appcode", "1");
                answer.put("appmsg", "成功");
                answer.put("httpUrl", fileBase());
                answer.put("headimgurl", path);
            }
        } catch (Exception e) {
            answer.put("appcode", "0");
            answer.put("appmsg", String.valueOf(e.getMessage()));
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The parts between boundaries, each starting after the boundary line's CRLF. */
    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int nextAt = indexOf(body, boundary, start);
            if (nextAt < 0) break;
            parts.add(Arrays.copyOfRange(body, start, nextAt));
            at = nextAt;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
