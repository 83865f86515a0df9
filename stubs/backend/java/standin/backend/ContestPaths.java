// Stand-in for the app's backend: the paths of the app's contest screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * /Contest/List and the China Idea contest (好想法): entries by region, search, my entries, an
 * entry's detail, and entering the contest with an existing project or a new one. Contests and
 * entries come from seed-contest.json ("contests", "chinaIdeaEntries"); an entry holds the project
 * fields its list rows show, the owner's uid and the region the project's province lies in. The
 * user's projects are the projects area's "projects" table (ProjectGetResponse fields, owner "uid").
 */
public final class ContestPaths {

    /** Link of an entry's H5 detail page (HtmlInfo.getDetailUrl adds the prefix and ?id=). */
    static final String ENTRY_LINK = "/chinaidea_project.html";

    private ContestPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-contest.json");
        s.register("/Contest/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                return Replies.list(session.state().table("contests"), req);
            }
        });
        s.register("/ChinaIdea/List/Participate", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                JsonArray entries = session.state().table("chinaIdeaEntries");
                return Replies.list(Replies.filter(entries, "regionId", Replies.param(req, "regionId")), req);
            }
        });
        s.register("/ChinaIdea/List/Search", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String key = Replies.required(req, "projectName").trim();
                JsonArray found = new JsonArray();
                for (JsonElement e : session.state().table("chinaIdeaEntries")) {
                    String name = Replies.str(e.getAsJsonObject(), "projectName");
                    if (name != null && name.contains(key)) {
                        found.add(e);
                    }
                }
                return Replies.list(found, req);
            }
        });
        s.register("/ChinaIdea/List/Participate/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray entries = session.state().table("chinaIdeaEntries");
                return Replies.list(Replies.filter(entries, "uid", session.requireUid()), req);
            }
        });
        s.register("/ChinaIdea/Project/Detail/App", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject entry = Replies.find(session.state().table("chinaIdeaEntries"), "projectId",
                        Replies.required(req, "projectId"));
                if (entry == null) {
                    throw ApiException.notFound("参赛项目不存在");
                }
                // the owner: a seed user's record, else the name and imId the entry keeps
                JsonObject owner = session.state().user(Replies.str(entry, "uid"));
                JsonObject answer = Replies.ok();
                for (String field : new String[]{"projectId", "projectName", "synopsis", "logo", "link", "uid"}) {
                    answer.add(field, entry.get(field));
                }
                for (String field : new String[]{"imId", "name", "avatar"}) {
                    answer.add(field, (owner != null ? owner : entry).get(field));
                }
                answer.addProperty("isCollect", false);
                return answer;
            }
        });
        s.register("/ChinaIdea/Participate/Can", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                checkNotEntered(session);
                return Replies.ok();
            }
        });
        s.register("/ChinaIdea/Participate", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                checkNotEntered(session);
                JsonObject project = ownProject(session, Replies.param(req, "projectId"));
                JsonObject entry = newEntry(session, project);
                entry.addProperty("stageName", Replies.str(project, "stageName"));
                JsonObject answer = Replies.ok();
                answer.add("projectId", project.get("projectId"));
                answer.add("projectName", project.get("projectName"));
                answer.addProperty("msg", "参赛报名成功");
                return answer;
            }
        });
        s.register("/ChinaIdea/Project/CreateAndParticipate", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                checkNotEntered(session);
                State state = session.state();
                JsonObject project = new JsonObject();
                project.addProperty("projectId", nextId(state.table("projects"), "projectId", 2001));
                project.addProperty("uid", session.requireUid());
                for (String field : new String[]{"projectName", "synopsis", "description"}) {
                    project.addProperty(field, Replies.required(req, field));
                }
                project.addProperty("logo", uploadKey(req, "logoBody", "项目logo不能为空"));
                project.addProperty("video", uploadKey(req, "videoBody", "项目视频不能为空"));
                JsonObject city = Replies.find(state.dict("City"), "cityId", Replies.required(req, "cityId"));
                if (city == null) {
                    throw ApiException.badRequest("城市不存在");
                }
                project.addProperty("countryId", Replies.str(city, "countryId"));
                project.addProperty("provinceId", Replies.str(city, "provinceId"));
                project.addProperty("cityId", Replies.str(city, "cityId"));
                project.addProperty("cityName", Replies.str(city, "chineseName"));
                project.addProperty("industryCategoryId", Replies.required(req, "industryCategoryId"));
                state.table("projects").add(project);
                JsonObject entry = newEntry(session, project);
                int redbagID = nextId(state.table("chinaIdeaEntries"), "redbagID", 1);
                entry.addProperty("redbagID", redbagID);
                JsonObject answer = Replies.ok();
                answer.addProperty("isRedbag", true);
                answer.addProperty("redbagID", redbagID);
                answer.addProperty("msg", "发布成功");
                return answer;
            }
        });
    }

    /** Each user enters the contest once. */
    private static void checkNotEntered(Session session) throws ApiException {
        if (Replies.find(session.state().table("chinaIdeaEntries"), "uid", session.requireUid()) != null) {
            throw new ApiException(409, "您已报名参赛，不能重复报名");
        }
    }

    /**
     * The logged-in user's project with this id from the "projects" table; unknown or someone
     * else's project is refused.
     */
    static JsonObject ownProject(Session session, String projectId) throws ApiException {
        String uid = session.requireUid();
        if (projectId == null) {
            throw ApiException.badRequest("请选择项目");
        }
        JsonObject project = Replies.find(session.state().table("projects"), "projectId", projectId);
        if (project == null) {
            throw ApiException.notFound("项目不存在");
        }
        if (!uid.equals(Replies.str(project, "uid"))) {
            throw new ApiException(ApiException.FORBIDDEN, "不是您的项目");
        }
        return project;
    }

    /** The next free number of field in table, at least start. */
    static int nextId(JsonArray table, String field, int start) {
        int next = start;
        for (JsonElement e : table) {
            try {
                next = Math.max(next, Integer.parseInt(Replies.str(e.getAsJsonObject(), field)) + 1);
            } catch (NumberFormatException | NullPointerException ex) {
                // not a number: no effect on the next id
            }
        }
        return next;
    }

    /** The stored key of an upload result (QiNiuRequestBody) the app sends; missing is refused. */
    private static String uploadKey(JsonObject req, String field, String msg) throws ApiException {
        JsonElement body = req.get(field);
        String key = body != null && body.isJsonObject() ? Replies.param(body.getAsJsonObject(), "key") : null;
        if (key == null) {
            throw ApiException.badRequest(msg);
        }
        return key;
    }

    /** Enters project into the contest in the region of its province. */
    private static JsonObject newEntry(Session session, JsonObject project) throws ApiException {
        State state = session.state();
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"projectId", "projectName", "logo", "synopsis"}) {
            entry.add(field, project.get(field));
        }
        entry.addProperty("uid", session.requireUid());
        entry.addProperty("link", ENTRY_LINK);
        entry.addProperty("locationName", Replies.str(project, "cityName"));
        entry.addProperty("regionId", regionOf(state, Replies.str(project, "provinceId")));
        entry.addProperty("contestStageName", "海选");
        entry.addProperty("statusName", "已报名");
        entry.addProperty("applyTime", String.valueOf(System.currentTimeMillis() / 1000));
        state.table("chinaIdeaEntries").add(entry);
        return entry;
    }

    /** The id of the region whose provinces hold provinceId, or null. */
    private static String regionOf(State state, String provinceId) {
        for (JsonElement r : state.dict("Region")) {
            JsonElement provinces = r.getAsJsonObject().get("provinces");
            if (provinceId != null && provinces != null && provinces.isJsonArray()
                    && Replies.find(provinces.getAsJsonArray(), "provinceId", provinceId) != null) {
                return Replies.str(r.getAsJsonObject(), "regionId");
            }
        }
        return null;
    }
}
