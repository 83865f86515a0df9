// Stand-in for the app's backend: the paths of the app's contest screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * /Contest/List and the China Idea contest (好想法): entries by region, search, my entries, an
 * entry's detail, and entering the contest with an existing project or a new one. Contests and
 * entries come from seed-contest.json ("contests", "chinaIdeaEntries"); an entry holds the project
 * fields its list rows show, the owner's uid and the region the project's province lies in. The
 * user's projects are the "projects" table of ProjectPaths; entering with a new project adds one
 * there and the entry red packet to the "redbags" table of WalletPaths.
 */
public final class ContestPaths {

    /** Link of an entry's H5 detail page (HtmlInfo.getDetailUrl adds the prefix and ?id=). */
    static final String ENTRY_LINK = "/chinaidea_project.html";
    /** Money of the red packet a new project's entry brings. */
    static final String ENTRY_REDBAG = "5.00";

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
                answer.addProperty("isCollect", session.uid() != null && Replies.filter(Replies.filter(Replies.filter(
                        session.state().table("collects"), "uid", session.uid()), "category", ProjectPaths.COLLECT_CATEGORY_PROJECT),
                        "targetId", Replies.str(entry, "projectId")).size() > 0);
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
                newEntry(session, project);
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
                // a new project as /Project/Create makes it (not yet reviewed), entered at once
                JsonObject project = new JsonObject();
                project.addProperty("projectId", String.valueOf(nextId(state.table("projects"), "projectId", 1)));
                project.addProperty("uid", session.requireUid());
                project.addProperty("detailLink", "/project_detail.html");
                project.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                project.addProperty("commCount", "0");
                project.addProperty("website", "");
                project.addProperty("apply", false);
                project.addProperty("review", false);
                project.addProperty("reviewResult", false);
                project.add("projectImages", new JsonArray());
                project.add("projectFinancingPlan", JsonNull.INSTANCE);
                for (String list : new String[]{"projectFinancingHistories", "projectMembers", "projectMarketData", "projectSteps"}) {
                    project.add(list, new JsonArray());
                }
                for (String field : new String[]{"projectName", "synopsis", "description"}) {
                    project.addProperty(field, Replies.required(req, field));
                }
                project.addProperty("logo", fileUrl(req, "logoBody", "项目logo不能为空"));
                project.addProperty("video", fileUrl(req, "videoBody", "项目视频不能为空"));
                JsonObject city = Replies.find(state.dict("City"), "cityId", Replies.required(req, "cityId"));
                if (city == null) {
                    throw ApiException.badRequest("城市不存在");
                }
                project.addProperty("countryId", Replies.str(city, "countryId"));
                project.addProperty("provinceId", Replies.str(city, "provinceId"));
                project.addProperty("cityId", Replies.str(city, "cityId"));
                String category = Replies.param(req, "industryCategoryId");
                if (Replies.find(state.dict("IndustryCategory"), "categoryId", category) == null) {
                    throw ApiException.badRequest("所属领域不能为空");
                }
                project.addProperty("industryCategoryId", category);
                state.table("projects").add(project);
                newEntry(session, project);
                // the entry red packet, kept where the wallet screens read red packets
                JsonArray redbags = state.table(WalletPaths.REDBAGS);
                int redbagID = nextId(redbags, "redbagID", 1);
                JsonObject redbag = new JsonObject();
                redbag.addProperty("redbagID", String.valueOf(redbagID));
                redbag.addProperty("uid", session.requireUid());
                redbag.addProperty("redbagName", "中国好创意参赛红包");
                redbag.addProperty("money", ENTRY_REDBAG);
                redbag.addProperty("obtainTime", String.valueOf(System.currentTimeMillis()));
                redbag.addProperty("desc", "参加中国好创意大赛获得");
                redbags.add(redbag);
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
     * The logged-in user's project with this id from the "projects" table; unknown, someone
     * else's or a project that has not passed review is refused.
     */
    static JsonObject ownProject(Session session, String projectId) throws ApiException {
        String uid = session.requireUid();
        if (projectId == null) {
            throw ApiException.badRequest("请选择项目");
        }
        JsonObject project = ProjectPaths.project(session.state(), projectId);
        if (!uid.equals(Replies.str(project, "uid"))) {
            throw new ApiException(ApiException.FORBIDDEN, "不是您的项目");
        }
        if (!Boolean.parseBoolean(Replies.str(project, "reviewResult"))) {
            throw ApiException.badRequest("项目未通过审核");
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

    /**
     * Where the uploaded file of an upload result (QiNiuRequestBody {bucket, key}) the app sends
     * can be read, as ProjectPaths keeps a logo; missing is refused.
     */
    private static String fileUrl(JsonObject req, String field, String msg) throws ApiException {
        JsonElement body = req.get(field);
        String key = body != null && body.isJsonObject() ? Replies.param(body.getAsJsonObject(), "key") : null;
        if (key == null) {
            throw ApiException.badRequest(msg);
        }
        String bucket = Replies.param(body.getAsJsonObject(), "bucket");
        return "http://" + (bucket == null ? "files" : bucket) + ".qiniu.example/" + key;
    }

    /** Enters project into the contest in the region of its province. */
    private static JsonObject newEntry(Session session, JsonObject project) throws ApiException {
        State state = session.state();
        JsonObject row = projectRow(state, project);
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"projectId", "projectName", "logo", "synopsis", "stageName"}) {
            entry.add(field, row.get(field));
        }
        entry.addProperty("uid", session.requireUid());
        entry.addProperty("link", ENTRY_LINK);
        entry.add("locationName", row.get("cityName"));
        entry.add("financingPlanStageName", row.get("planStageName"));
        entry.addProperty("regionId", regionOf(state, Replies.str(project, "provinceId")));
        entry.addProperty("contestStageName", "海选");
        entry.addProperty("statusName", "已报名");
        entry.addProperty("applyTime", String.valueOf(System.currentTimeMillis() / 1000));
        state.table("chinaIdeaEntries").add(entry);
        return entry;
    }

    /**
     * What the rows of entries and applications show of a project: id, name, logo, synopsis,
     * detailLink and the names of its city, stage (a FinancingStage, as ProjectPaths reads it) and
     * planned financing stage.
     */
    static JsonObject projectRow(State state, JsonObject project) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"projectId", "projectName", "logo", "synopsis", "detailLink"}) {
            row.add(field, project.get(field));
        }
        row.addProperty("cityName", name(state, "City", "cityId", Replies.str(project, "cityId"), "chineseName"));
        row.addProperty("stageName", name(state, "FinancingStage", "stageId", Replies.str(project, "stageId"), "stageName"));
        JsonElement plan = project.get("projectFinancingPlan");
        row.addProperty("planStageName", plan == null || !plan.isJsonObject() ? "" : name(state, "FinancingStage",
                "stageId", Replies.str(plan.getAsJsonObject(), "stageId"), "stageName"));
        return row;
    }

    private static String name(State state, String dict, String idField, String id, String nameField) {
        JsonObject record = Replies.find(state.dict(dict), idField, id);
        return record == null ? "" : Replies.str(record, nameField);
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
