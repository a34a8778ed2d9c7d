// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for settings, privacy and message settings, feedback.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {

    /** Each user's privacy flags ("0" / "1"), all "1" until the user changes them. */
    private static final String[] PRIVACY_KEYS = {"friauth", "mobilesearch", "confri", "idsearch", "betopview", "betmonview"};
    private static final Map<RestStandIn.User, Map<String, Object>> PRIVACY = new HashMap<>();
    /** Each user's feedback messages, oldest first; adid counts up over all users. */
    private static final Map<RestStandIn.User, List<Map<String, Object>>> FEEDBACK = new HashMap<>();
    private static int nextAdid = 1;

    static void register(RestStandIn server) {
        server.routes.put("user/setting", params -> {
            Map<String, Object> privacy = privacy(server.user(params));
            for (String key : PRIVACY_KEYS) {
                String value = RestStandIn.str(params, key);
                if (!value.equals("0") && !value.equals("1")) return RestStandIn.fail("参数错误:" + key);
            }
            for (String key : PRIVACY_KEYS) privacy.put(key, RestStandIn.str(params, key));
            return RestStandIn.ok(null);
        });
        server.routes.put("user/advise", params -> {
            RestStandIn.User user = server.user(params);
            String content = RestStandIn.str(params, "content").trim();
            if (content.isEmpty()) return RestStandIn.fail("反馈内容不能为空");
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("sendtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            message.put("content", content);
            message.put("adid", String.valueOf(nextAdid++));
            message.put("isreply", "0");
            FEEDBACK.computeIfAbsent(user, id -> new ArrayList<>()).add(message);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("Adid", message.get("adid"));
            return RestStandIn.ok(result);
        });
        // Newest first, at most rows messages; adid "0" starts from the newest, another adid
        // from the message before it.
        server.routes.put("user/advises/his", params -> {
            RestStandIn.User user = server.user(params);
            int before = Integer.parseInt(RestStandIn.str(params, "adid"));
            int rows = params.get("rows").getAsInt();
            List<Map<String, Object>> history = new ArrayList<>();
            List<Map<String, Object>> all = FEEDBACK.getOrDefault(user, new ArrayList<>());
            for (int i = all.size() - 1; i >= 0 && history.size() < rows; i--) {
                int adid = Integer.parseInt((String) all.get(i).get("adid"));
                if (before == 0 || adid < before) history.add(all.get(i));
            }
            return RestStandIn.ok(history);
        });
    }

    /** The user's privacy flags, as the login info carries them and user/setting changes them. */
    static Map<String, Object> privacy(RestStandIn.User user) {
        return PRIVACY.computeIfAbsent(user, id -> {
            Map<String, Object> flags = new LinkedHashMap<>();
            for (String key : PRIVACY_KEYS) flags.put(key, "1");
            return flags;
        });
    }
}
