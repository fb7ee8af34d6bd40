// Stand-in for the app's backend (com.fenronia.feng): promotions and the latest app version.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** The latest app version (getUpgrade, setLastVersion) and the promotion list. */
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
            rows.add(m("promotion_pic", s.img(p.get("promotion_pic").getAsString()),
                    "headline", p.get("headline").getAsString(), "subhead", p.get("subhead").getAsString(),
                    "body_info", p.get("body_info").getAsString()));
        }
        return m("promotionInfoList", rows);
    }

    /** UpdateInformation: version_code, version_name, url, explain, force. */
    private Object upgrade(Req r) {
        JsonObject v = s.version;
        return m("version_code", v.get("version_code").getAsInt(), "version_name", v.get("version_name").getAsString(),
                "url", v.get("url").getAsString(), "explain", v.get("explain").getAsString(), "force", v.get("force").getAsBoolean());
    }

    // publishes the latest version; the APK URL's path is moved onto this server
    private Object setVersion(Req r) {
        JsonObject v = s.version;
        v.addProperty("version_code", r.integer("serverVersionNo", 0));
        v.addProperty("version_name", r.str("serverVersionName"));
        v.addProperty("force", Boolean.parseBoolean(r.str("isForce")));
        v.addProperty("url", s.base + URI.create(r.str("updateUrl")).getRawPath());
        v.addProperty("explain", r.str("upgradeInfo"));
        return upgrade(r);
    }
}
