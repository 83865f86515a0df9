// Stand-in for the app's backend: the home feed, the discover page and the drawer's personal centre.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * /App/Home (HomeResponse) takes the first page of the browse lists; /App/Discovery (FindResponse) counts them;
 * /User/Personal/Center (UserPersonalCenterResponse) gives the caller's fans, follows and collects
 * as the social lists count them.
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
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonObject answer = Replies.ok();
                answer.add("banners", webLinks(s, state.table("banners")));
                answer.add("articles", first(s, "/Article/List/All", session));
                answer.add("investors", first(s, "/Investor/List", session));
                answer.add("experts", first(s, "/Expert/List", session));
                answer.add("projects", first(s, "/Project/List", session));
                return answer;
            }
        });
        s.register("/App/Discovery", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonObject answer = Replies.ok();
                answer.add("banners", webLinks(s, state.table("discoveryBanners")));
                String[][] counts = {{"projectCount", "/Project/List"}, {"expertCount", "/Expert/List"},
                        {"incubatorCount", "/Incubator/List"}, {"investorCount", "/Investor/List"},
                        {"investOrgCount", "/InvestOrg/List"}, {"niurenCount", "/Niuren/List"},
                        {"crazyAngelCount", "/Financing/CrazyAngel/List/Success"}};
                for (String[] count : counts) {
                    answer.addProperty(count[0], String.valueOf(page(s, count[1], session, 0, 1000).size()));
                }
                return answer;
            }
        });
        s.register("/User/Personal/Center", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                JsonObject answer = SocialPaths.counts(session.state(), Replies.str(user, "uid"));
                for (String field : new String[]{"avatar", "nick", "signature"}) {
                    answer.addProperty(field, Replies.str(user, field));
                }
                return answer;
            }
        });
    }

    /** The banners with their H5 page paths made into full addresses of the stand-in's pages; an empty link stays empty. */
    private static JsonArray webLinks(BackendServer s, JsonArray banners) {
        JsonArray full = new JsonArray();
        for (JsonElement e : banners) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            String link = Replies.str(banner, "link");
            banner.addProperty("link", link == null || link.isEmpty() ? "" : s.webBase() + link);
            full.add(banner);
        }
        return full;
    }

    /** The first page of a browse list, as that list's own path answers it. */
    private static JsonArray first(BackendServer s, String listPath, Session session) throws ApiException {
        return page(s, listPath, session, 0, FEED_SIZE);
    }

    private static JsonArray page(BackendServer s, String listPath, Session session, int index, int count)
            throws ApiException {
        JsonObject req = new JsonObject();
        req.addProperty("pageIndex", index);
        req.addProperty("pageCount", count);
        JsonElement list = s.answer(listPath, req, session).get("list");
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }
}
