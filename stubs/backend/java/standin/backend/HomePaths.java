// Stand-in for the app's backend: the home feed, the discover page and the drawer's personal centre.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * /App/Home (HomeResponse) and /App/Discovery (FindResponse) are made from the other areas' tables;
 * /User/Personal/Center (UserPersonalCenterResponse) counts the caller's fans, follows and collects
 * in the tables "focus" and "collects".
 */
public final class HomePaths {

    /** How many records of each kind the home feed shows. */
    static final int FEED_SIZE = 4;

    private HomePaths() {
    }

    public static void register(final BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-home.json");
        s.register("/App/Home", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                State state = session.state();
                JsonObject answer = Replies.ok();
                answer.add("banners", webLinks(s, state.table("banners")));
                answer.add("articles", first(state.table("articles")));
                answer.add("investors", first(state.table("investors")));
                answer.add("experts", first(state.table("experts")));
                answer.add("projects", first(state.table("projects")));
                return answer;
            }
        });
        s.register("/App/Discovery", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                State state = session.state();
                JsonObject answer = Replies.ok();
                answer.add("banners", webLinks(s, state.table("discoveryBanners")));
                String[][] counts = {{"projectCount", "projects"}, {"expertCount", "experts"},
                        {"incubatorCount", "incubators"}, {"investorCount", "investors"},
                        {"investOrgCount", "investOrgs"}, {"niurenCount", "niuren"},
                        {"crazyAngelCount", "crazyAngels"}};
                for (String[] count : counts) {
                    answer.addProperty(count[0], String.valueOf(state.table(count[1]).size()));
                }
                return answer;
            }
        });
        s.register("/User/Personal/Center", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                String uid = Replies.str(user, "uid");
                State state = session.state();
                JsonObject answer = Replies.ok();
                for (String field : new String[]{"avatar", "nick", "signature"}) {
                    answer.addProperty(field, Replies.str(user, field));
                }
                answer.addProperty("fansCount", String.valueOf(Replies.filter(state.table("focus"), "targetUid", uid).size()));
                answer.addProperty("focusCount", String.valueOf(Replies.filter(state.table("focus"), "uid", uid).size()));
                answer.addProperty("collectCount", String.valueOf(Replies.filter(state.table("collects"), "uid", uid).size()));
                return answer;
            }
        });
    }

    /** The banners with their H5 page paths made into full addresses of the stand-in's pages. */
    private static JsonArray webLinks(BackendServer s, JsonArray banners) {
        JsonArray full = new JsonArray();
        for (JsonElement e : banners) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("link", s.webBase() + Replies.str(banner, "link"));
            full.add(banner);
        }
        return full;
    }

    private static JsonArray first(JsonArray items) {
        JsonArray some = new JsonArray();
        for (JsonElement e : items) {
            if (some.size() == FEED_SIZE) {
                break;
            }
            some.add(e);
        }
        return some;
    }
}
