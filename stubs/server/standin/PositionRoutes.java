// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for positions and sell-out, the stock list, following stocks. Positions are the bets
// placed through stock/bet; each user's followed stocks are kept here.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PositionRoutes {

    /** Stamp duty rate charged on a sell-out's stake. */
    static final double TAX_RATE = 0.001;
    /** Each user's followed stocks in the order followed. */
    private static final Map<RestStandIn.User, Set<String>> FOLLOWED = new HashMap<>();

    private final RestStandIn server;
    /** Each stock's point when the server started, the reference for its change (yesterday's close). */
    private final Map<String, Double> closes = new HashMap<>();

    private PositionRoutes(RestStandIn server) {
        this.server = server;
        for (Map.Entry<String, Object[]> stock : server.stocks.entrySet()) closes.put(stock.getKey(), (Double) stock.getValue()[2]);
    }

    static void register(RestStandIn server) {
        PositionRoutes routes = new PositionRoutes(server);
        server.routes.put("stock/bet/mypos", routes::myPositions);
        server.routes.put("stock/bet/sellout", routes::sellOut);
        server.routes.put("stock/data/addIntresteStock", routes::follow);
        server.routes.put("stock/data/cancelIntresteStock", routes::unfollow);
        server.routes.put("stock/data/warn/stockWarnList", routes::followedList);
        server.routes.put("stock/data/warn/getStockInfo", routes::stockInfo);
    }

    /** The user's followed stocks, code to type: "1" subscribed, while its warnings' trial runs (WarnRoutes), else "2". */
    public static Map<String, String> followed(RestStandIn.User user) {
        Map<String, String> types = new LinkedHashMap<>();
        for (String code : codes(user)) types.put(code, WarnRoutes.subscribed(user, code) ? "1" : "2");
        return types;
    }

    private static Set<String> codes(RestStandIn.User user) {
        return FOLLOWED.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    private double point(String code) {
        return (Double) server.stocks.get(code)[2];
    }

    /**
     * Every bet of the user, open (bastatus "0", bapoint the current point) and closed, with the
     * totals; a bet whose time has passed is settled first.
     */
    private Object myPositions(com.google.gson.JsonObject params) {
        RestStandIn.User user = server.user(params);
        server.settleDue(user);
        List<Map<String, Object>> list = new ArrayList<>();
        double winchip = 0;
        double cost = 0;
        for (RestStandIn.Bet bet : server.bets) {
            if (bet.user != user) continue;
            boolean open = bet.bastatus.equals("0");
            if (open) cost += bet.volume * bet.cpoint;
            else winchip += bet.winchip;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("betid", bet.betid);
            row.put("tratype", bet.tratype);
            row.put("sicode", bet.sicode);
            row.put("sname", server.stocks.get(bet.sicode)[0]);
            row.put("volume", bet.volume);
            row.put("tratime", bet.tratime);
            row.put("leverage", bet.leverage);
            row.put("cpoint", String.valueOf(bet.cpoint));
            row.put("buytime", bet.buytime.replaceAll("[^0-9]", ""));
            row.put("bastatus", bet.bastatus);
            row.put("bapoint", String.valueOf(open ? point(bet.sicode) : bet.bapoint));
            row.put("winchip", String.valueOf(bet.winchip));
            row.put("winticket", "0");
            row.put("tax", String.valueOf(open ? 0 : bet.cost * TAX_RATE));
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("winchip", winchip);
        result.put("cost", cost);
        result.put("tax", TAX_RATE);
        result.put("list", list);
        return RestStandIn.ok(result);
    }

    /** Closes an open bet of the user at the current point, less the duty on its stake. */
    private Object sellOut(com.google.gson.JsonObject params) {
        RestStandIn.User user = server.user(params);
        String betid = RestStandIn.str(params, "betid");
        RestStandIn.Bet bet = null;
        for (RestStandIn.Bet b : server.bets) if (b.betid.equals(betid) && b.user == user) bet = b;
        if (bet == null) return RestStandIn.fail("没有该持仓");
        if (!bet.bastatus.equals("0")) return RestStandIn.fail("该持仓已平仓");
        double point = point(bet.sicode);
        double tax = bet.cost * TAX_RATE;
        server.settle(bet, point, tax);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("winchip", (double) bet.winchip);
        result.put("winticket", 0.0);
        result.put("bapoint", point);
        result.put("tax", tax);
        result.put("ticket", 0);
        result.put("chip", user.chip);
        return RestStandIn.ok(result);
    }

    /** Follows each known code of "sicodes" (comma separated); answers the stocks followed now. */
    private Object follow(com.google.gson.JsonObject params) {
        RestStandIn.User user = server.user(params);
        List<Map<String, Object>> added = new ArrayList<>();
        for (String code : RestStandIn.str(params, "sicodes").split(",")) {
            if (!server.stocks.containsKey(code)) return RestStandIn.fail("没有该股票:" + code);
        }
        for (String code : RestStandIn.str(params, "sicodes").split(",")) {
            codes(user).add(code);
            added.add(quote(code, followed(user).get(code)));
        }
        return RestStandIn.ok(added);
    }

    private Object unfollow(com.google.gson.JsonObject params) {
        RestStandIn.User user = server.user(params);
        if (!codes(user).remove(RestStandIn.str(params, "sicode"))) return RestStandIn.fail("未关注该股票");
        return RestStandIn.ok(null);
    }

    private Object followedList(com.google.gson.JsonObject params) {
        RestStandIn.User user = server.user(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> stock : followed(user).entrySet()) list.add(quote(stock.getKey(), stock.getValue()));
        return RestStandIn.ok(list);
    }

    /** A stock's quote and trading hours; the request carries no token, so no follow type. */
    private Object stockInfo(com.google.gson.JsonObject params) {
        String code = RestStandIn.str(params, "sicode");
        if (!server.stocks.containsKey(code)) return RestStandIn.fail("没有该股票");
        return RestStandIn.ok(quote(code, null));
    }

    private static String fmt(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** The StockSubscription of a stock at its current point, changed against its start point. */
    private Map<String, Object> quote(String code, String type) {
        double point = point(code);
        double close = closes.getOrDefault(code, point);
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("sname", server.stocks.get(code)[0]);
        quote.put("scode", code);
        quote.put("cpoint", fmt(point));
        quote.put("chapoint", fmt(point - close));
        quote.put("chpoint", fmt((point - close) * 100 / close));
        quote.put("opoint", fmt(close));
        quote.put("hpoint", fmt(Math.max(point, close)));
        quote.put("lpoint", fmt(Math.min(point, close)));
        quote.put("yesendpoint", fmt(close));
        quote.put("trade", "1");
        quote.put("startam", "09:30");
        quote.put("stopam", "11:30");
        quote.put("startpm", "13:00");
        quote.put("stoppm", "15:00");
        quote.put("type", type);
        return quote;
    }
}
