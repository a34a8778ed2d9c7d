// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for the main screen: invitation info, push token.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class MainRoutes {

    static void register(RestStandIn server) {
        // The invitation award is offered until the user has answered the prompt (acc/saveInvite).
        server.routes.put("acc/invite", params -> {
            RestStandIn.User user = server.user(params);
            if (user.invitor == 1) return RestStandIn.fail("已填写过邀请码");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("awchip", 500);
            return RestStandIn.ok(result);
        });
        server.routes.put("acc/bindPushUser", params -> {
            server.user(params).devicetoken = RestStandIn.str(params, "devicetoken");
            return RestStandIn.ok(null);
        });
    }
}
