// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for friends, search, requests, remarks, phone contacts. Friendships (with the remark
// each side gives the other) and pending requests are kept here between users; a request from one
// user shows in the other's applies until it is answered.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FriendRoutes {

    private static final class Apply {
        String adid;
        RestStandIn.User from;
        RestStandIn.User to;
    }

    private final RestStandIn server;
    /** userid -> (friend's userid -> the remark this user gave the friend, or null). */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private int nextApply = 1;

    private FriendRoutes(RestStandIn server) {
        this.server = server;
    }

    static void register(RestStandIn server) {
        FriendRoutes routes = new FriendRoutes(server);
        server.routes.put("fri/myFriends", routes::myFriends);
        server.routes.put("fri/search", routes::search);
        server.routes.put("fri/add", routes::add);
        server.routes.put("fri/applies", routes::applies);
        server.routes.put("fri/accept", routes::accept);
        server.routes.put("fri/get", routes::get);
        server.routes.put("fri/last7dayEarn", routes::last7dayEarn);
        server.routes.put("fri/rename", routes::rename);
        server.routes.put("fri/upContacts", routes::upContacts);
    }

    private Map<Integer, String> friendsOf(RestStandIn.User user) {
        return friends.computeIfAbsent(user.userid, id -> new LinkedHashMap<>());
    }

    private boolean areFriends(RestStandIn.User a, RestStandIn.User b) {
        return friendsOf(a).containsKey(b.userid);
    }

    private RestStandIn.User byId(String userid) {
        for (RestStandIn.User user : server.users.values()) {
            if (String.valueOf(user.userid).equals(userid)) return user;
        }
        return null;
    }

    private RestStandIn.User byMobile(String mobile) {
        String wanted = digits(mobile);
        if (wanted.isEmpty()) return null;
        for (RestStandIn.User user : server.users.values()) {
            if (user.mobile != null && digits(user.mobile).equals(wanted)) return user;
        }
        return null;
    }

    /** A phone number as its last eleven digits, so "+86 138-0000-0000" matches "13800000000". */
    private static String digits(String mobile) {
        String d = mobile.replaceAll("[^0-9]", "");
        return d.length() > 11 ? d.substring(d.length() - 11) : d;
    }

    /** Latin names sort by themselves; other names go under "#". */
    private static String pinyin(String name) {
        return name != null && name.matches("^[A-Za-z].*") ? name.toLowerCase(Locale.ENGLISH) : "";
    }

    private Object myFriends(JsonObject params) {
        RestStandIn.User user = server.user(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : friendsOf(user).entrySet()) {
            RestStandIn.User friend = byId(String.valueOf(entry.getKey()));
            String name = entry.getValue() != null ? entry.getValue() : friend.nickname;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("friid", String.valueOf(friend.userid));
            row.put("nickname", name);
            row.put("nnpinyin", pinyin(name));
            row.put("headimgurl", server.home.avatarUrl(friend));
            list.add(row);
        }
        return RestStandIn.ok(list);
    }

    /** The keyword is a user id or a bound phone number. */
    private Object search(JsonObject params) {
        RestStandIn.User user = server.user(params);
        String keyword = RestStandIn.str(params, "friid");
        RestStandIn.User found = byId(keyword);
        if (found == null) found = byMobile(keyword);
        if (found == null || found == user) return RestStandIn.fail("没有找到该用户");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("nickname", found.nickname);
        result.put("friid", String.valueOf(found.userid));
        result.put("isfriend", areFriends(user, found) ? "1" : "0");
        result.put("headimgurl", server.home.avatarUrl(found));
        return RestStandIn.ok(result);
    }

    private Object add(JsonObject params) {
        RestStandIn.User user = server.user(params);
        RestStandIn.User target = byId(RestStandIn.str(params, "friid"));
        if (target == null || target == user) return RestStandIn.fail("没有找到该用户");
        if (areFriends(user, target)) return RestStandIn.fail("已是好友");
        boolean pending = false;
        for (Apply apply : applies) pending |= apply.from == user && apply.to == target;
        if (!pending) {
            Apply apply = new Apply();
            apply.adid = String.valueOf(nextApply++);
            apply.from = user;
            apply.to = target;
            applies.add(apply);
        }
        return RestStandIn.ok(new LinkedHashMap<>());
    }

    private Object applies(JsonObject params) {
        RestStandIn.User user = server.user(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Apply apply : applies) {
            if (apply.to != user) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("adid", apply.adid);
            row.put("appuserid", String.valueOf(apply.from.userid));
            row.put("nickname", apply.from.nickname);
            row.put("nnpinyin", pinyin(apply.from.nickname));
            row.put("headimgurl", server.home.avatarUrl(apply.from));
            list.add(row);
        }
        return RestStandIn.ok(list);
    }

    /** type "1" makes both friends, "2" refuses; either way the request is gone. */
    private Object accept(JsonObject params) {
        RestStandIn.User user = server.user(params);
        String adid = RestStandIn.str(params, "adid");
        String type = RestStandIn.str(params, "type");
        Apply found = null;
        for (Apply apply : applies) if (apply.adid.equals(adid) && apply.to == user) found = apply;
        if (found == null) return RestStandIn.fail("该请求不存在");
        if (!type.equals("1") && !type.equals("2")) return RestStandIn.fail("参数错误");
        applies.remove(found);
        if (type.equals("1")) {
            friendsOf(user).put(found.from.userid, null);
            friendsOf(found.from).put(user.userid, null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("awscore", 0);
        result.put("levelup", 0);
        result.put("score", user.score);
        result.put("chip", user.chip);
        return RestStandIn.ok(result);
    }

    private RestStandIn.User friend(JsonObject params) {
        RestStandIn.User user = server.user(params);
        RestStandIn.User friend = byId(RestStandIn.str(params, "friid"));
        return friend != null && areFriends(user, friend) ? friend : null;
    }

    /** The friend's account and bet record: games, wins, best single win, longest run of wins. */
    private Object get(JsonObject params) {
        RestStandIn.User friend = friend(params);
        if (friend == null) return RestStandIn.fail("不是好友");
        Map<String, Object> result = server.home.record(friend);
        result.put("nickname", friend.nickname);
        result.put("score", friend.score);
        result.put("headimgurl", server.home.avatarUrl(friend));
        return RestStandIn.ok(result);
    }

    /** The friend's chips at the end of each of the last seven days, oldest first. */
    private Object last7dayEarn(JsonObject params) {
        RestStandIn.User friend = friend(params);
        if (friend == null) return RestStandIn.fail("不是好友");
        return RestStandIn.ok(server.home.lastSevenDays(friend));
    }

    private Object rename(JsonObject params) {
        RestStandIn.User user = server.user(params);
        RestStandIn.User friend = byId(RestStandIn.str(params, "fid"));
        String remark = RestStandIn.str(params, "nickname");
        if (friend == null || !areFriends(user, friend)) return RestStandIn.fail("不是好友");
        if (remark.trim().isEmpty()) return RestStandIn.fail("备注不能为空");
        friendsOf(user).put(friend.userid, remark);
        return RestStandIn.ok(null);
    }

    /** Each uploaded number, with the user who bound it (if any) and whether that user is a friend. */
    private Object upContacts(JsonObject params) {
        RestStandIn.User user = server.user(params);
        List<Map<String, Object>> list = new ArrayList<>();
        if (params.has("mobiles")) {
            for (JsonElement element : params.getAsJsonArray("mobiles")) {
                JsonObject mobile = element.getAsJsonObject();
                RestStandIn.User found = byMobile(RestStandIn.str(mobile, "mobile"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cuserid", found == null ? "" : String.valueOf(found.userid));
                row.put("isactive", found == null ? "0" : "1");
                row.put("mobile", RestStandIn.str(mobile, "mobile"));
                row.put("mname", RestStandIn.str(mobile, "mname"));
                row.put("isfriend", found != null && areFriends(user, found) ? "1" : "0");
                list.add(row);
            }
        }
        return RestStandIn.ok(list);
    }
}
