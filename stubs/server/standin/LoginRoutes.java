// Part of the stand-in for the app's REST backend (RestStandIn, a game's server not rebuilt here):
// the paths for login (guest is in RestStandIn), third-party login, the update check and
// download. The published version is a setting of the stand-in (the fields below, version codes
// as strings); its .apk is served by a plain download server on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LoginRoutes {

    /** The newest version code and the lowest one still allowed to run (the app's manifest has 1). */
    public static volatile String appversion = "1";
    public static volatile String lowestversion = "1";

    /** The account types a third-party login may send: 11 WeChat, 10 QQ, 13 Weibo. */
    private static final Map<String, String> PROVIDERS = new LinkedHashMap<>();
    private static final Pattern APK = Pattern.compile("/download/gamblingdaily-(\\d+)\\.apk");

    static {
        PROVIDERS.put("11", "微信");
        PROVIDERS.put("10", "QQ");
        PROVIDERS.put("13", "微博");
    }

    static void register(RestStandIn server) {
        String downloads = startDownloads();
        // A third-party account is known by its provider and the id the provider gave (unid).
        server.routes.put("user/login/thirdacc", params -> {
            String acctype = RestStandIn.str(params, "acctype");
            String unid = RestStandIn.str(params, "unid");
            if (!PROVIDERS.containsKey(acctype)) return RestStandIn.fail("不支持的账号类型");
            if (unid.isEmpty() || RestStandIn.str(params, "accesstoken").isEmpty()) return RestStandIn.fail("授权信息不全");
            RestStandIn.User user = server.users.get(acctype + ":" + unid);
            if (user == null) {
                user = new RestStandIn.User();
                user.userid = 10000 + server.users.size() + 1;
                user.unid = unid;
                user.nickname = PROVIDERS.get(acctype) + "用户" + user.userid;
                user.incode = "IN" + user.userid;
                server.users.put(acctype + ":" + unid, user);
            }
            user.token = "tk" + user.userid + "-" + System.nanoTime();
            return RestStandIn.ok(server.loginInfo(user));
        });
        server.routes.put("comm/appversion", params -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appversion", appversion);
            info.put("lowestversion", lowestversion);
            info.put("url", downloads + "gamblingdaily-" + appversion + ".apk");
            info.put("content", "版本" + appversion + "已发布");
            return RestStandIn.ok(info);
        });
    }

    /** The package of a version: a zip (as every .apk is) naming its version code. */
    public static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A real .apk also holds a compiled AndroidManifest.xml and a signature under
            // META-INF, and Android's installer refuses a package without them. This one has only
            // a text manifest and seeded random classes.dex bytes, so it can be told apart by its
            // version but not installed.
            zip.putNextEntry(entry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Code: " + version + "\n").getBytes("UTF-8"));
            zip.putNextEntry(entry("classes.dex"));
            byte[] code = new byte[64 * 1024];
            new java.util.Random(Long.parseLong(version)).nextBytes(code);
            zip.write(code);
        }
        return bytes.toByteArray();
    }

    /** An entry dated at a fixed time, so a version's package is the same bytes at every download. */
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(946684800000L);
        return entry;
    }

    /** Starts the download server and returns the base URL its packages are under. */
    private static String startDownloads() {
        try {
            HttpServer downloads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            downloads.createContext("/download/", LoginRoutes::download);
            downloads.start();
            return "http://127.0.0.1:" + downloads.getAddress().getPort() + "/download/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void download(HttpExchange exchange) throws IOException {
        Matcher matcher = APK.matcher(exchange.getRequestURI().getPath());
        if (!matcher.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = apk(matcher.group(1));
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
