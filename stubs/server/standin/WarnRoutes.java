// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for the stock warning screen: action, pay ladder, orders, trial, warnings, history.
// A user may try each index's warnings free once, for TRIAL_DAYS days. Warning orders are created
// and never paid here, so a user gets an index's warnings (served and pushed) only while trying
// it. A day's points are worked out from the index and the date alone, and its warnings from
// those points: the first minute 0.5 % or more above yesterday's close gives an up warning, the
// first minute as far below it a down warning.
package standin;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class WarnRoutes {

    public static final int TRIAL_DAYS = 3;
    /** The ladder rows: cycle, plan ("b" all indexes, "s" this index), months, price. */
    private static final Object[][] LADDER = {
            {101, "b", 1, 98.0}, {103, "b", 3, 268.0}, {112, "b", 12, 998.0},
            {1, "s", 1, 30.0}, {3, "s", 3, 80.0}, {12, "s", 12, 298.0}};

    /** A warning order (never paid: no payment reaches this stand-in). */
    public static class Order {
        public String orderno;
        public RestStandIn.User user;
        public String sicode;
        public int cycle;
        public String paytype;
        public double price;
    }

    public static final List<Order> orders = new ArrayList<>();
    /** The day each user started the free trial of each index. */
    private static final Map<RestStandIn.User, Map<String, LocalDate>> TRIALS = new HashMap<>();

    static void register(RestStandIn server) {
        server.routes.put("stock/data/stockaction", params -> {
            RestStandIn.User user = server.user(params);
            String sicode = RestStandIn.str(params, "sicode");
            Object[] stock = server.stocks.get(sicode);
            if (stock == null) return RestStandIn.fail("没有该指数");
            LocalDate start = TRIALS.getOrDefault(user, new HashMap<>()).get(sicode);
            LocalDate end = start == null ? null : start.plusDays(TRIAL_DAYS - 1);
            boolean trying = end != null && !LocalDate.now().isAfter(end);
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("istry", start == null ? 1 : trying ? 2 : 3);
            action.put("dstatus", trying ? 3 : 1);
            action.put("expire", trying && LocalDate.now().equals(end) ? 1 : 2);
            action.put("tips", start == null ? "您可免费体验" + TRIAL_DAYS + "天" + stock[0] + "的盈警服务"
                    : trying ? "免费体验中，" + end + "到期" : "免费体验已结束，订阅后可继续接收盈警");
            return RestStandIn.ok(action);
        });
        server.routes.put("stock/data/createarlywar", params -> {
            RestStandIn.User user = server.user(params);
            String sicode = RestStandIn.str(params, "sicode");
            if (!server.stocks.containsKey(sicode)) return RestStandIn.fail("没有该指数");
            Map<String, LocalDate> trials = TRIALS.computeIfAbsent(user, u -> new HashMap<>());
            if (trials.containsKey(sicode)) return RestStandIn.fail("您已使用过该指数的免费体验");
            trials.put(sicode, LocalDate.now());
            Map<String, Object> resp = RestStandIn.ok(null);
            resp.put("appmsg", "免费体验已开通，有效期" + TRIAL_DAYS + "天");
            return resp;
        });
        server.routes.put("stock/data/getPayParam", params -> {
            if (!server.stocks.containsKey(RestStandIn.str(params, "sicode"))) return RestStandIn.fail("没有该指数");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bprice", ladder("b"));
            info.put("sprice", ladder("s"));
            return RestStandIn.ok(info);
        });
        server.routes.put("stock/data/createStockOrder", params -> createOrder(server, params));
        server.routes.put("stock/data/getStockHistory", params -> {
            LocalDate day = day(server, params);
            if (day == null || !day.isBefore(LocalDate.now())) return RestStandIn.fail("没有该日数据");
            List<String> list = new ArrayList<>();
            double[] points = points(server, params, day);
            double yesend = yesend(server, params, day);
            double high = yesend, low = yesend;
            for (int i = 0; i < points.length; i++) {
                double change = points[i] - yesend;
                list.add(String.format(Locale.US, "%s,%.2f,%.2f,%d,%d,%.2f", minute(i), points[i],
                        change / yesend * 100, (i + 1) * 1000, (long) ((i + 1) * 1000 * points[i]), change));
                high = Math.max(high, points[i]);
                low = Math.min(low, points[i]);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("hpoint", round(high));
            info.put("lpoint", round(low));
            info.put("yesendpoint", round(yesend));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", list);
            result.put("info", info);
            return RestStandIn.ok(result);
        });
        server.routes.put("stock/data/getStockWarn", params -> {
            RestStandIn.User user = server.user(params);
            LocalDate day = day(server, params);
            if (day == null || day.isAfter(LocalDate.now())) return RestStandIn.fail("没有该日数据");
            boolean served = subscribed(user, RestStandIn.str(params, "sicode"));
            return RestStandIn.ok(served ? warnings(server, params, day) : new ArrayList<>());
        });
    }

    /**
     * Whether the user gets the index's warnings: while the user's trial of it runs, or with a
     * paid order for it, which there never is here.
     */
    static boolean subscribed(RestStandIn.User user, String sicode) {
        LocalDate start = TRIALS.getOrDefault(user, new HashMap<>()).get(sicode);
        return start != null && !LocalDate.now().isAfter(start.plusDays(TRIAL_DAYS - 1));
    }

    private static Object createOrder(RestStandIn server, JsonObject params) {
        RestStandIn.User user = server.user(params);
        String sicode = RestStandIn.str(params, "sicode");
        Object[] stock = server.stocks.get(sicode);
        if (stock == null) return RestStandIn.fail("没有该指数");
        String paytype = RestStandIn.str(params, "paytype");
        if (!paytype.equals("10") && !paytype.equals("11")) return RestStandIn.fail("不支持的支付方式");
        Object[] row = null;
        for (Object[] r : LADDER) if (params.has("cycle") && (int) r[0] == params.get("cycle").getAsInt()) row = r;
        if (row == null) return RestStandIn.fail("没有该订阅周期");
        Order order = new Order();
        order.orderno = "W" + (100000 + orders.size() + 1);
        order.user = user;
        order.sicode = sicode;
        order.cycle = (int) row[0];
        order.paytype = paytype;
        order.price = (double) row[3];
        orders.add(order);
        String subject = (row[1].equals("b") ? "全股" : stock[0]) + "盈警" + row[2] + "个月";
        Map<String, Object> result = new LinkedHashMap<>();
        if (paytype.equals("10")) {
            result.put("orderno", order.orderno);
            result.put("orderinfo", String.format(Locale.US, "out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"",
                    order.orderno, subject, order.price));
        } else {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            info.put("timestamp", System.currentTimeMillis() / 1000);
            info.put("packageValue", "Sign=WXPay");
            info.put("sign", md5("prepayid=wx" + order.orderno + "&noncestr=" + info.get("nonce_str")
                    + "&timestamp=" + info.get("timestamp")));
            result.put("prepayid", "wx" + order.orderno);
            result.put("orderinfo", info);
        }
        return RestStandIn.ok(result);
    }

    private static List<Map<String, Object>> ladder(String plan) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] r : LADDER) {
            if (!r[1].equals(plan)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("descri", r[2] + "个月");
            row.put("price", r[3]);
            row.put("cycle", r[0]);
            rows.add(row);
        }
        return rows;
    }

    /** The day's warnings for the index, in time order. */
    static List<Map<String, Object>> warnings(RestStandIn server, JsonObject params, LocalDate day) {
        double[] points = points(server, params, day);
        double yesend = yesend(server, params, day);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean up = false, down = false;
        for (int i = 0; i < points.length; i++) {
            boolean isUp = !up && points[i] >= yesend * 1.005, isDown = !down && points[i] <= yesend * 0.995;
            if (!isUp && !isDown) continue;
            up |= isUp;
            down |= isDown;
            Map<String, Object> warn = new LinkedHashMap<>();
            warn.put("sicode", RestStandIn.str(params, "sicode"));
            warn.put("ctime", minute(i));
            warn.put("cpoint", round(points[i]));
            warn.put("updown", isUp ? "1" : "2");
            list.add(warn);
        }
        return list;
    }

    private static LocalDate day(RestStandIn server, JsonObject params) {
        if (!server.stocks.containsKey(RestStandIn.str(params, "sicode"))) return null;
        try {
            return LocalDate.parse(RestStandIn.str(params, "cudate"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Yesterday's close for the day: within 1 % of the index's point, by the date. */
    private static double yesend(RestStandIn server, JsonObject params, LocalDate day) {
        double base = (Double) server.stocks.get(RestStandIn.str(params, "sicode"))[2];
        return base * (1 + ((day.getDayOfYear() * 7) % 21 - 10) / 1000.0);
    }

    /** One point a minute, 09:30-11:30 and 13:00-15:00: a swing of 1 % about yesterday's close, up first on even days. */
    private static double[] points(RestStandIn server, JsonObject params, LocalDate day) {
        double yesend = yesend(server, params, day);
        double sign = day.getDayOfYear() % 2 == 0 ? 1 : -1;
        double[] points = new double[242];
        for (int i = 0; i < points.length; i++) {
            points[i] = yesend * (1 + sign * 0.01 * Math.sin(2 * Math.PI * i / 242 * 1.5));
        }
        return points;
    }

    private static String minute(int i) {
        LocalTime time = i < 121 ? LocalTime.of(9, 30).plusMinutes(i) : LocalTime.of(13, 0).plusMinutes(i - 121);
        return String.format(Locale.US, "%02d:%02d:00", time.getHour(), time.getMinute());
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
