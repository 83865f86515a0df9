// Stand-in for the app's backend (the real server is not available): the start-flow paths
// (/Token is answered by BackendServer itself).
package standin.backend;

import com.google.gson.JsonObject;

/**
 * /App/Startup (AppStartupResponse: app + datadict versions) and /App/Version/Check
 * (AppVersionCheckResponse), as read by ISplashActionImpl and RequestDatadictService.
 */
public final class StartPaths {

    private StartPaths() {
    }

    public static void register(final BackendServer s) {
        s.register("/App/Startup", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                State state = session.state();
                JsonObject answer = Replies.ok();
                answer.add("app", release(s, state));
                JsonObject datadict = new JsonObject();
                for (String name : state.dictVersionNames()) {
                    datadict.addProperty("_" + name, state.dictVersion(name));
                }
                answer.add("datadict", datadict);
                return answer;
            }
        });
        s.register("/App/Version/Check", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                return release(s, session.state());
            }
        });
    }

    /** The latest release: the seed's app record with the configured version, as AppBean fields. */
    static JsonObject release(BackendServer s, State state) {
        JsonObject app = state.app();
        JsonObject o = new JsonObject();
        for (String field : new String[]{"chineseName", "englishName", "synopsis", "desc"}) {
            if (app.has(field)) {
                o.add(field, app.get(field));
            }
        }
        String version = String.valueOf(state.latestVersionCode());
        o.addProperty("version", version);
        o.addProperty("versionDisplay", state.latestVersionName());
        o.addProperty("isForceUpdate", state.forceUpdate());
        o.addProperty("enabled", true);
        o.addProperty("webUrl", s.webBase() + "/" + Replies.str(app, "webPage"));
        o.addProperty("downloadUrl", "http://127.0.0.1:" + s.port() + BackendServer.DOWNLOAD_PREFIX + "/"
                + Replies.str(app, "englishName") + "_" + version + ".apk");
        return o;
    }
}
