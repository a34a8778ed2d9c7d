// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for index lists, real-time points, daily points, bet results. An index's day is what
// the stand-in has seen of it: it opens at the point it had when first asked for (yesterday's
// close), and each new point in RestStandIn.stocks adds a row at the time it is first seen;
// volume and turnover are the day's bets on the index.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StockRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A point of the day: when it was first seen, and the point. */
    static final class Row {
        final LocalDateTime time;
        final double point;

        Row(LocalDateTime time, double point) {
            this.time = time;
            this.point = point;
        }
    }

    /** The rows of each index's day, by code. */
    static final Map<String, List<Row>> days = new HashMap<>();

    static void register(RestStandIn server) {
        server.routes.put("stock/data/indexes", params -> indexes(server, RestStandIn.str(params, "path")));
        server.routes.put("stock/data/cpoint", params -> {
            String code = RestStandIn.str(params, "path");
            return server.stocks.containsKey(code) ? RestStandIn.ok(realtime(server, code)) : RestStandIn.fail("没有该指数");
        });
        server.routes.put("stock/data/daliyPoints", params -> dailyPoints(server, RestStandIn.str(params, "path")));
        server.routes.put("stock/bet/result", params -> lastBet(server, params));
    }

    /** Brings the day of an index up to its current point and returns its rows. */
    private static synchronized List<Row> day(RestStandIn server, String code) {
        List<Row> rows = days.computeIfAbsent(code, c -> new ArrayList<>());
        double point = (Double) server.stocks.get(code)[2];
        if (rows.isEmpty() || rows.get(rows.size() - 1).point != point) {
            // Stamped to the second, one second after the last row at the earliest.
            LocalDateTime time = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            if (!rows.isEmpty() && !time.isAfter(rows.get(rows.size() - 1).time)) {
                time = rows.get(rows.size() - 1).time.plusSeconds(1);
            }
            rows.add(new Row(time, point));
        }
        return rows;
    }

    private static String round(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The index's quote now: its point, change from the day's opening, high, low, the day's bets. */
    private static Map<String, Object> realtime(RestStandIn server, String code) {
        List<Row> rows = day(server, code);
        Row last = rows.get(rows.size() - 1);
        double open = rows.get(0).point;
        double high = open;
        double low = open;
        for (Row row : rows) {
            high = Math.max(high, row.point);
            low = Math.min(low, row.point);
        }
        double volume = 0;
        double trans = 0;
        for (RestStandIn.Bet bet : server.bets) {
            if (bet.sicode.equals(code)) {
                volume += bet.volume;
                trans += bet.volume * bet.cpoint;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("scode", code);
        data.put("sname", server.stocks.get(code)[0]);
        data.put("cpoint", round(last.point));
        data.put("chapoint", round(last.point - open));
        data.put("chpoint", round((last.point - open) / open * 100));
        data.put("opoint", round(open));
        data.put("yesendpoint", round(open));
        data.put("hpoint", round(high));
        data.put("lpoint", round(low));
        data.put("volume", round(volume));
        data.put("trans", round(trans));
        data.put("trade", "1");
        data.put("ctime", last.time.format(TIME));
        data.put("ltime", last.time.format(TIME));
        data.put("cdate", last.time.toLocalDate().toString());
        return data;
    }

    /** Every index can be played in phases 1 and 2; phase 3 is not open. */
    private static Object indexes(RestStandIn server, String phase) {
        if (!phase.equals("1") && !phase.equals("2")) return RestStandIn.fail("功能未开放");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : server.stocks.keySet()) {
            Map<String, Object> index = realtime(server, code);
            index.put("points", "121");
            index.put("startam", "09:30");
            index.put("stopam", "11:30");
            index.put("startpm", "13:00");
            index.put("stoppm", "15:00");
            list.add(index);
        }
        return RestStandIn.ok(list);
    }

    /** The day's rows as "ctime,cpoint,chpoint,volume,trans,chapoint". */
    private static Object dailyPoints(RestStandIn server, String code) {
        if (!server.stocks.containsKey(code)) return RestStandIn.fail("没有该指数");
        List<Row> rows = day(server, code);
        double open = rows.get(0).point;
        List<String> list = new ArrayList<>();
        for (Row row : rows) {
            list.add(row.time.format(TIME) + "," + round(row.point) + "," + round((row.point - open) / open * 100)
                    + ",0,0," + round(row.point - open));
        }
        return RestStandIn.ok(list);
    }

    /**
     * The caller's last bet on the index, open or settled (empty when there is none); a bet whose
     * time has passed (tratime minutes after it was placed) is settled first.
     */
    private static Object lastBet(RestStandIn server, JsonObject params) {
        RestStandIn.User user = server.user(params);
        server.settleDue(user);
        String code = RestStandIn.str(params, "sicode");
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = server.bets.size() - 1; i >= 0 && result.isEmpty(); i--) {
            RestStandIn.Bet bet = server.bets.get(i);
            if (bet.user != user || !bet.sicode.equals(code)) continue;
            LocalDateTime buytime = LocalDateTime.parse(bet.buytime);
            Map<String, Object> row = new HashMap<>();
            row.put("betid", bet.betid);
            row.put("tratype", bet.tratype);
            row.put("volume", bet.volume);
            row.put("tratime", bet.tratime);
            row.put("leverage", bet.leverage);
            row.put("cpoint", round(bet.cpoint));
            row.put("buytime", buytime.format(DAY_TIME));
            row.put("batime", buytime.plusMinutes(bet.tratime).format(DAY_TIME));
            row.put("curtime", LocalDateTime.now().format(DAY_TIME));
            row.put("bastatus", bet.bastatus);
            row.put("bapoint", round(bet.bapoint));
            row.put("winchip", String.valueOf(bet.winchip));
            row.put("winticket", "0");
            row.put("tax", "0");
            result.add(row);
        }
        return RestStandIn.ok(result);
    }
}
