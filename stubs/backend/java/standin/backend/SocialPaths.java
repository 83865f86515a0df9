// Stand-in for the app's backend: the paths of the app's social screens (collections, fans,
// follows, another user's page).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the tables the detail screens of other areas write: "collects" {uid, category 1 project /
 * 2 article / 3 org, targetId, time} and "focus" {uid, targetUid, role 1 expert / 2 investor /
 * 3 niuren, time}. A collected item is looked up in "projects" (projectId), "articles" (articleId)
 * or "orgs" (orgId); an item that is gone is left out. A person is the "users" record merged with
 * the profile of a role in "experts", "investors" or "niuren" (uid).
 */
public final class SocialPaths {

    /** Profile table and default detail page per role (index = role). */
    private static final String[] ROLE_TABLES = {null, "experts", "investors", "niuren"};
    private static final String[] ROLE_LINKS = {null, "/expert_detail.html", "/investor_detail.html", "/niuren_detail.html"};
    private static final String[] ROLE_FLAGS = {null, "isExpert", "isInvestor", "isNiuren"};

    private SocialPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-social.json");
        s.register("/User/Collect/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                String category = Replies.required(req, "category");
                State st = session.state();
                JsonArray rows = new JsonArray();
                JsonArray mine = Replies.filter(Replies.filter(st.table("collects"), "uid", uid), "category", category);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject row = collectRow(st, category, Replies.str(mine.get(i).getAsJsonObject(), "targetId"));
                    if (row != null) {
                        rows.add(row);
                    }
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/User/Fans/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                int role = role(req);
                JsonArray rows = new JsonArray();
                JsonArray fans = Replies.filter(Replies.filter(session.state().table("focus"), "targetUid",
                        session.requireUid()), "role", String.valueOf(role));
                for (int i = fans.size() - 1; i >= 0; i--) {
                    JsonObject fan = person(session.state(), Replies.str(fans.get(i).getAsJsonObject(), "uid"), 0);
                    if (fan != null) {
                        rows.add(fan);
                    }
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/User/Focus/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                int role = role(req);
                JsonArray rows = new JsonArray();
                JsonArray follows = Replies.filter(Replies.filter(session.state().table("focus"), "uid",
                        session.requireUid()), "role", String.valueOf(role));
                for (int i = follows.size() - 1; i >= 0; i--) {
                    JsonObject target = person(session.state(), Replies.str(follows.get(i).getAsJsonObject(), "targetUid"), role);
                    if (target != null) {
                        rows.add(target);
                    }
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/User/Detail", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return detail(session.state(), Replies.required(req, "uid"));
            }
        });
    }

    /**
     * The drawer counts of a user (/User/Personal/Center): {"fansCount", "focusCount",
     * "collectCount"} as text, counted as the lists above count them.
     */
    public static JsonObject counts(State state, String uid) {
        int fans = 0;
        int focus = 0;
        for (JsonElement e : state.table("focus")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(Replies.str(f, "targetUid")) && person(state, Replies.str(f, "uid"), 0) != null) {
                fans++;
            }
            if (uid.equals(Replies.str(f, "uid")) && person(state, Replies.str(f, "targetUid"), 0) != null) {
                focus++;
            }
        }
        int collects = 0;
        for (JsonElement e : Replies.filter(state.table("collects"), "uid", uid)) {
            JsonObject c = e.getAsJsonObject();
            if (collectRow(state, Replies.str(c, "category"), Replies.str(c, "targetId")) != null) {
                collects++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("fansCount", String.valueOf(fans));
        o.addProperty("focusCount", String.valueOf(focus));
        o.addProperty("collectCount", String.valueOf(collects));
        return o;
    }

    /**
     * A person as the fans and follows lists show them (MyFocusResponseItem): uid, name, avatar,
     * imId, orgName, title, desc, detailLink. With role 1-3 the profile of that role is used and the
     * row gets a detailLink; with 0 any profile. Null when the uid is nobody.
     */
    static JsonObject person(State state, String uid, int role) {
        JsonObject user = state.user(uid);
        JsonObject profile = null;
        for (int r = 1; r < ROLE_TABLES.length && profile == null; r++) {
            if (role == 0 || role == r) {
                profile = Replies.find(state.table(ROLE_TABLES[r]), "uid", uid);
            }
        }
        if (user == null && profile == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.addProperty("name", first(profile, user, "name"));
        p.addProperty("avatar", first(profile, user, "avatar"));
        p.addProperty("imId", first(profile, user, "imId"));
        JsonObject org = Replies.find(state.table("orgs"), "orgId", Replies.str(profile, "orgId"));
        p.addProperty("orgName", first(profile, org, "company", "shortName"));
        p.addProperty("title", Replies.str(profile, "title"));
        p.addProperty("desc", first(profile, user, "introduction", "signature"));
        if (role > 0) {
            String link = Replies.str(profile, "detailLink");
            p.addProperty("detailLink", link == null ? ROLE_LINKS[role] : link);
        }
        return p;
    }

    /** /User/Detail as UserPersonalResponse. */
    private static JsonObject detail(State state, String uid) throws ApiException {
        JsonObject p = person(state, uid, 0);
        if (p == null) {
            throw ApiException.notFound("用户不存在");
        }
        JsonObject user = state.user(uid);
        JsonObject answer = Replies.ok();
        for (String key : new String[]{"uid", "name", "avatar", "imId"}) {
            answer.add(key, p.get(key));
        }
        answer.addProperty("signature", first(user, null, "signature"));
        JsonObject city = user == null ? null : Replies.find(state.dict("City"), "cityId", Replies.str(user, "cityId"));
        answer.addProperty("cityName", city != null ? Replies.str(city, "chineseName") : first(p, null, "cityName"));
        int projects = 0;
        for (JsonElement e : Replies.filter(state.table("projects"), "uid", uid)) {
            if (Boolean.parseBoolean(Replies.str(e.getAsJsonObject(), "reviewResult"))) {
                projects++;
            }
        }
        answer.addProperty("projectCount", String.valueOf(projects));
        String[] beanKeys = {null, "expertList", "investor", "niuren"};
        for (int r = 1; r < ROLE_TABLES.length; r++) {
            JsonObject profile = Replies.find(state.table(ROLE_TABLES[r]), "uid", uid);
            boolean has = (profile != null && !"false".equals(Replies.str(profile, "reviewResult")))
                    || (user != null && Boolean.parseBoolean(Replies.str(user, ROLE_FLAGS[r])));
            answer.addProperty(ROLE_FLAGS[r], has);
            if (has) {
                JsonObject bean = new JsonObject();
                bean.addProperty("uid", uid);
                String link = Replies.str(profile, "detailLink");
                bean.addProperty("detailLink", link == null ? ROLE_LINKS[r] : link);
                bean.addProperty("subjectCount", String.valueOf(Replies.filter(state.table("subjects"), "uid", uid).size()));
                answer.add(beanKeys[r], bean);
            }
        }
        return answer;
    }

    /** A row of /User/Collect/List for the category, or null when the item is gone. */
    private static JsonObject collectRow(State state, String category, String targetId) {
        if ("1".equals(category)) {
            JsonObject p = Replies.find(state.table("projects"), "projectId", targetId);
            if (p == null) {
                return null;
            }
            JsonObject row = copy(p, "uid", "projectId", "projectName", "synopsis", "logo", "commCount", "detailLink");
            row.addProperty("isCollect", "true");
            row.addProperty("cityName", dictName(state, "City", "cityId", Replies.str(p, "cityId"), "chineseName"));
            row.addProperty("stageName", dictName(state, "FinancingStage", "stageId", Replies.str(p, "stageId"), "stageName"));
            row.addProperty("industryCategoryName", dictName(state, "IndustryCategory", "categoryId",
                    Replies.str(p, "industryCategoryId"), "categoryName"));
            JsonObject plan = new JsonObject();
            JsonElement e = p.get("projectFinancingPlan");
            if (e != null && e.isJsonObject()) {
                plan.add("money", e.getAsJsonObject().get("money"));
                plan.addProperty("stageName", dictName(state, "FinancingStage", "stageId",
                        Replies.str(e.getAsJsonObject(), "stageId"), "stageName"));
                plan.addProperty("unitName", dictName(state, "MoneyUnit", "unitId",
                        Replies.str(e.getAsJsonObject(), "unitId"), "unitName"));
            }
            row.add("projectFinancingPlan", plan);
            return row;
        }
        if ("2".equals(category)) {
            JsonObject a = Replies.find(state.table("articles"), "articleId", targetId);
            if (a == null) {
                return null;
            }
            JsonObject row = a.deepCopy();
            row.addProperty("isCollect", true);
            row.addProperty("isExternalLink", Boolean.parseBoolean(Replies.str(a, "isExternalLink")));
            row.addProperty("collectCount", String.valueOf(Replies.filter(Replies.filter(state.table("collects"),
                    "category", "2"), "targetId", targetId).size()));
            return row;
        }
        if ("3".equals(category)) {
            JsonObject o = Replies.find(state.table("orgs"), "orgId", targetId);
            if (o == null) {
                return null;
            }
            JsonObject row = copy(o, "orgId", "fullName", "logo", "cityName", "detailLink");
            if (Replies.str(o, "fullName") == null) {
                row.add("fullName", o.get("shortName"));
            }
            int investors = 0;
            int cases = 0;
            for (JsonElement e : Replies.filter(state.table("investors"), "orgId", targetId)) {
                investors++;
                cases += Replies.filter(state.table("investCases"), "uid", Replies.str(e.getAsJsonObject(), "uid")).size();
            }
            row.addProperty("investorCount", String.valueOf(investors));
            row.addProperty("caseCount", String.valueOf(cases));
            row.add("financingStages", names(state, o, "stageIds", "FinancingStage", "stageId", "stageName"));
            row.add("industryCategories", names(state, o, "categoryIds", "IndustryCategory", "categoryId", "categoryName"));
            return row;
        }
        return null;
    }

    private static int role(JsonObject req) throws ApiException {
        int role = Replies.intParam(req, "role", 0);
        if (role < 1 || role >= ROLE_TABLES.length) {
            throw ApiException.badRequest("role参数错误");
        }
        return role;
    }

    /** The first non-empty of the fields, looked up in a and then in b. */
    private static String first(JsonObject a, JsonObject b, String... fields) {
        for (JsonObject o : new JsonObject[]{a, b}) {
            for (String f : fields) {
                String s = Replies.str(o, f);
                if (s != null && s.length() > 0) {
                    return s;
                }
            }
        }
        return null;
    }

    /** [{nameField}] of the dictionary records whose ids the record lists under field. */
    private static JsonArray names(State state, JsonObject o, String field, String dict, String idField, String nameField) {
        JsonArray names = new JsonArray();
        JsonElement ids = o.get(field);
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject name = new JsonObject();
                name.addProperty(nameField, dictName(state, dict, idField, id.getAsString(), nameField));
                names.add(name);
            }
        }
        return names;
    }

    private static String dictName(State state, String dict, String idField, String id, String nameField) {
        JsonObject o = Replies.find(state.dict(dict), idField, id);
        return o == null ? "" : Replies.str(o, nameField);
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                o.add(f, from.get(f));
            }
        }
        return o;
    }
}
