// Stand-in for the app's backend (com.fenronia.feng): promotions and the latest app version.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Section E (E33), getUpgrade and the promotion list of section F. */
final class AppApi {

    private final Store s;

    private AppApi(Store s) {
        this.s = s;
    }

    static void register(Map<String, StandInServer.Handler> r, Store store) {
        AppApi a = new AppApi(store);
        r.put("promotion/getPromotioninfoList.action", a::promotions);
        r.put("app/getUpgrade.action", a::upgrade);
        r.put("version/setLastVersion", a::setVersion);
    }

    private Object promotions(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : s.promotions) {
            rows.add(m("promotion_id", p.get("promotion_id").getAsInt(), "promotion_pic", s.img(p.get("promotion_pic").getAsString()),
                    "headline", p.get("headline").getAsString(), "subhead", p.get("subhead").getAsString(),
                    "body_info", p.get("body_info").getAsString(), "create_time", p.get("create_time").getAsString()));
        }
        return m("promotionInfoList", rows);
    }

    /** UpdateInformation: version_code, version_name, url, explain, force (also as isForce). */
    private Object upgrade(Req r) {
        JsonObject v = s.version;
        boolean force = v.get("force").getAsBoolean();
        return m("version_code", v.get("version_code").getAsInt(), "version_name", v.get("version_name").getAsString(),
                "url", v.get("url").getAsString(), "explain", v.get("explain").getAsString(), "force", force,
                "isForce", force, "vendor", v.get("vendor").getAsString());
    }

    // E33: publishes the latest version; an APK URL on another host is moved onto this server
    private Object setVersion(Req r) {
        int code = r.integer("serverVersionNo", 0);
        if (code <= 0) throw new Req.Fail("版本号不能为空");
        String name = r.str("serverVersionName", String.valueOf(code));
        String force = r.str("isForce", "false");
        String url = r.str("updateUrl");
        if (url != null) {
            try {
                URI u = URI.create(url.trim());
                if (u.getRawPath() != null && !u.getRawPath().isEmpty()) url = s.base + u.getRawPath();
            } catch (IllegalArgumentException e) {
                throw new Req.Fail("下载地址格式错误");
            }
            if (!url.endsWith(".apk")) throw new Req.Fail("下载地址必须是APK文件");
        }
        JsonObject v = s.version;
        v.addProperty("version_code", code);
        v.addProperty("version_name", name);
        v.addProperty("force", force.equalsIgnoreCase("true") || force.equals("1"));
        if (url != null) v.addProperty("url", url);
        v.addProperty("explain", r.str("upgradeInfo", ""));
        v.addProperty("vendor", r.str("vendor", "android"));
        return upgrade(r);
    }
}
