// Stand-in for the app's backend: the paths of the app's project screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Projects live in "projects" with ProjectGetResponse's field names plus the owner "uid",
 * "createTime" and the review flags apply (submitted), review (reviewed) and reviewResult (passed);
 * only passed projects are public. Names (city, stages, market data titles) are looked up in the
 * dictionaries when answering. Investment organisations live in "orgs" {orgId, shortName, fullName},
 * deliveries in "deliveries" {projectId, fromUid, toUID, time} (toUID an investor's uid or an
 * orgId), collects in "collects" {uid, category "1", targetId, time}.
 */
public final class ProjectPaths {

    static final String COLLECT_CATEGORY_PROJECT = "1";

    private ProjectPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-projects.json");
        registerLists(s);
        registerDetail(s);
        registerEdits(s);
        registerSection(s, "/Project/Update/FinancingHistory", "projectFinancingHistories", "history", "historyNo");
        registerSection(s, "/Project/Update/Member", "projectMembers", "member", "memberNo");
        registerSection(s, "/Project/Update/Step", "projectSteps", "step", "stepNo");
        registerOrgs(s);
    }

    // ---- lists

    private static void registerLists(BackendServer s) {
        s.register("/Project/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                final State state = session.state();
                List<JsonObject> projects = published(state);
                int tab = Replies.intParam(req, "tab", 0);
                if (tab == 1) { // 最新
                    Collections.sort(projects, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.compare(num(b, "createTime"), num(a, "createTime"));
                        }
                    });
                } else if (tab == 2) { // 热门: 收藏多的在前
                    Collections.sort(projects, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return collectCount(state, b) - collectCount(state, a);
                        }
                    });
                }
                JsonArray rows = new JsonArray();
                for (JsonObject p : projects) {
                    rows.add(listRow(state, p, session.uid()));
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Project/List/User", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = Replies.required(req, "uid");
                if (session.state().user(uid) == null) {
                    throw ApiException.notFound("用户不存在");
                }
                JsonArray rows = new JsonArray();
                for (JsonObject p : published(session.state())) {
                    if (uid.equals(Replies.str(p, "uid"))) {
                        JsonObject row = copy(p, "projectId", "projectName", "logo", "synopsis", "detailLink");
                        row.addProperty("cityName", cityName(session.state(), p));
                        JsonArray stages = new JsonArray();
                        JsonObject plan = plan(p);
                        if (plan != null) {
                            JsonObject stage = new JsonObject();
                            stage.addProperty("stageName", stageName(session.state(), Replies.str(plan, "stageId")));
                            stages.add(stage);
                        }
                        row.add("projectFinancingPlan", stages);
                        rows.add(row);
                    }
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Project/List/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                JsonArray rows = new JsonArray();
                for (JsonElement e : Replies.filter(session.state().table("projects"), "uid", uid)) {
                    rows.add(myRow(session.state(), e.getAsJsonObject()));
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Project/List/My/Available/Choose", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                JsonArray rows = new JsonArray();
                for (JsonObject p : published(session.state())) {
                    if (uid.equals(Replies.str(p, "uid"))) {
                        JsonObject row = myRow(session.state(), p);
                        row.add("detailLink", p.get("detailLink"));
                        rows.add(row);
                    }
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Project/Delivery/List/Receive", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                JsonArray rows = new JsonArray();
                for (JsonElement e : Replies.filter(session.state().table("deliveries"), "toUID", uid)) {
                    JsonObject p = Replies.find(session.state().table("projects"), "projectId",
                            Replies.str(e.getAsJsonObject(), "projectId"));
                    if (p != null) {
                        rows.add(listRow(session.state(), p, uid));
                    }
                }
                return Replies.list(rows, req);
            }
        });
    }

    // ---- detail, collect, chat, delivery

    private static void registerDetail(BackendServer s) {
        s.register("/Project/Detail/App", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = project(session.state(), Replies.required(req, "projectId"));
                JsonObject answer = copy(p, "projectId", "projectName", "synopsis", "logo", "uid");
                JsonObject owner = session.state().user(Replies.str(p, "uid"));
                answer.add("imId", owner == null ? JsonNull.INSTANCE : owner.get("imId"));
                answer.add("name", owner == null ? JsonNull.INSTANCE : owner.get("name"));
                answer.add("avatar", owner == null ? JsonNull.INSTANCE : owner.get("avatar"));
                answer.addProperty("isCollect", collect(session.state(), session.uid(), Replies.str(p, "projectId")) != null);
                return answer;
            }
        });
        s.register("/Project/Collect", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                String projectId = Replies.str(project(session.state(), Replies.required(req, "projectId")), "projectId");
                boolean collect = Boolean.parseBoolean(Replies.required(req, "collect"));
                JsonObject old = collect(session.state(), uid, projectId);
                if (collect && old == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("category", COLLECT_CATEGORY_PROJECT);
                    row.addProperty("targetId", projectId);
                    row.addProperty("time", String.valueOf(System.currentTimeMillis()));
                    session.state().table("collects").add(row);
                } else if (!collect && old != null) {
                    session.state().table("collects").remove(old);
                }
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", collect ? "收藏成功" : "已取消收藏");
                return answer;
            }
        });
        // 与项目负责人沟通: 按 projectId(项目详情)或 uid(好创意详情)找到负责人, 回答其 IM 账号
        s.register("/Project/Comm", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                session.requireUid();
                String projectId = Replies.param(req, "projectId");
                String uid = projectId != null ? Replies.str(project(session.state(), projectId), "uid")
                        : Replies.required(req, "uid");
                JsonObject owner = session.state().user(uid);
                if (owner == null) {
                    throw ApiException.notFound("用户不存在");
                }
                ChatPaths.addContact(session.state(), session.uid(), uid);
                JsonObject answer = copy(owner, "uid", "imId", "name", "avatar");
                return answer;
            }
        });
        s.register("/Project/Delivery", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                JsonObject p = own(session, Replies.required(req, "projectId"));
                if (!bool(p, "reviewResult")) {
                    throw ApiException.badRequest("项目未通过审核，不能投递");
                }
                String to = Replies.required(req, "toUID");
                JsonObject investor = session.state().user(to);
                if (investor != null ? !bool(investor, "isInvestor")
                        : Replies.find(session.state().table("orgs"), "orgId", to) == null) {
                    throw ApiException.notFound("投资人或机构不存在");
                }
                JsonArray deliveries = session.state().table("deliveries");
                for (JsonElement e : Replies.filter(deliveries, "toUID", to)) {
                    if (Replies.str(p, "projectId").equals(Replies.str(e.getAsJsonObject(), "projectId"))) {
                        throw ApiException.badRequest("该项目已投递过");
                    }
                }
                JsonObject row = new JsonObject();
                row.add("projectId", p.get("projectId"));
                row.addProperty("fromUid", uid);
                row.addProperty("toUID", to);
                row.addProperty("time", String.valueOf(System.currentTimeMillis()));
                deliveries.add(row);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "项目投递成功");
                return answer;
            }
        });
    }

    // ---- create, read and edit one's own project

    private static void registerEdits(final BackendServer s) {
        s.register("/Project/Get", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String projectId = Replies.required(req, "projectId");
                JsonObject p = Boolean.parseBoolean(Replies.param(req, "editable"))
                        ? own(session, projectId) : project(session.state(), projectId);
                if (!bool(p, "reviewResult") && !Replies.str(p, "uid").equals(session.uid())) {
                    throw ApiException.notFound("项目不存在");
                }
                return full(session.state(), p);
            }
        });
        s.register("/Project/Create", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                if (Replies.param(req, "logoBody") == null) {
                    throw ApiException.badRequest("logo不能为空");
                }
                JsonArray projects = session.state().table("projects");
                JsonObject p = new JsonObject();
                p.addProperty("projectId", String.valueOf(nextNo(projects, "projectId")));
                p.addProperty("uid", uid);
                p.addProperty("detailLink", "/project_detail.html");
                p.addProperty("description", "");
                p.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                p.addProperty("commCount", "0");
                p.addProperty("apply", false);
                p.addProperty("review", false);
                p.addProperty("reviewResult", false);
                p.add("projectImages", new JsonArray());
                p.add("projectFinancingPlan", JsonNull.INSTANCE);
                for (String list : new String[]{"projectFinancingHistories", "projectMembers", "projectMarketData", "projectSteps"}) {
                    p.add(list, new JsonArray());
                }
                setBase(s, session, p, req);
                projects.add(p);
                return full(session.state(), p);
            }
        });
        s.register("/Project/Update/Base", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                setBase(s, session, p, req);
                return full(session.state(), p);
            }
        });
        s.register("/Project/Update/Description", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                String description = Replies.required(req, "description");
                JsonArray images = new JsonArray();
                for (String key : new String[]{"imageURLs", "imageFiles"}) {
                    JsonElement e = req.get(key);
                    if (e != null && e.isJsonArray()) {
                        for (JsonElement one : e.getAsJsonArray()) {
                            images.add(one.isJsonObject() ? fileUrl(s, session, one) : one.getAsString());
                        }
                    }
                }
                p.addProperty("description", description);
                p.add("projectImages", images);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "项目描述保存成功");
                return answer;
            }
        });
        s.register("/Project/Update/FinancingPlan", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                JsonObject plan = object(req, "plan");
                String money = Replies.required(plan, "money");
                try {
                    if (Double.parseDouble(money) <= 0) {
                        throw ApiException.badRequest("融资金额须大于0");
                    }
                } catch (NumberFormatException e) {
                    throw ApiException.badRequest("融资金额格式错误");
                }
                JsonObject stored = new JsonObject();
                stored.addProperty("stageId", dictId(session.state(), "FinancingStage", "stageId", Replies.required(plan, "stageId"), "融资阶段"));
                stored.addProperty("unitId", dictId(session.state(), "MoneyUnit", "unitId", Replies.required(plan, "unitId"), "金额单位"));
                stored.addProperty("money", money);
                p.add("projectFinancingPlan", stored);
                return Replies.ok();
            }
        });
        s.register("/Project/Update/MarketData", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                JsonArray stored = new JsonArray();
                JsonElement categories = req.get("dataCategories");
                if (categories != null && categories.isJsonArray()) {
                    for (JsonElement c : categories.getAsJsonArray()) {
                        JsonObject category = c.getAsJsonObject();
                        JsonObject one = new JsonObject();
                        one.addProperty("categoryId", dictId(session.state(), "MarketDataCategory", "categoryId",
                                Replies.required(category, "categoryId"), "数据类别"));
                        JsonArray data = new JsonArray();
                        JsonElement items = category.get("data");
                        if (items != null && items.isJsonArray()) {
                            for (JsonElement d : items.getAsJsonArray()) {
                                JsonObject item = new JsonObject();
                                item.addProperty("dataId", dictId(session.state(), "MarketData", "dataId",
                                        Replies.required(d.getAsJsonObject(), "dataId"), "数据项"));
                                item.addProperty("dataValue", Replies.required(d.getAsJsonObject(), "dataValue"));
                                data.add(item);
                            }
                        }
                        one.add("data", data);
                        stored.add(one);
                    }
                }
                p.add("projectMarketData", stored);
                return Replies.ok();
            }
        });
        s.register("/Project/Review/Apply", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                if (bool(p, "apply") && !bool(p, "review")) {
                    throw ApiException.badRequest("项目正在审核中");
                }
                List<String> missing = new ArrayList<>();
                if (Replies.str(p, "description") == null || Replies.str(p, "description").isEmpty()) {
                    missing.add("项目描述");
                }
                if (plan(p) == null) {
                    missing.add("计划融资信息");
                }
                if (items(p, "projectMembers").size() == 0) {
                    missing.add("核心成员");
                }
                if (!missing.isEmpty()) {
                    StringBuilder msg = new StringBuilder("项目信息不完整，请先完善");
                    for (int i = 0; i < missing.size(); i++) {
                        msg.append(i == 0 ? "：" : "、").append(missing.get(i));
                    }
                    throw ApiException.badRequest(msg.toString());
                }
                p.addProperty("apply", true);
                p.addProperty("review", false);
                p.addProperty("reviewResult", false);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "提交成功，请等待审核");
                return answer;
            }
        });
    }

    /**
     * Add, Update and Delete of one numbered list of a project (histories, members, steps): Add and
     * Update take the item under itemKey, Update and Delete find it by its "no" (Delete by noKey).
     * Each answers the whole list.
     */
    private static void registerSection(final BackendServer s, String path, final String listName,
                                        final String itemKey, final String noKey) {
        s.register(path + "/Add", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                JsonArray list = items(p, listName);
                JsonObject item = item(s, session, listName, object(req, itemKey));
                item.addProperty("no", String.valueOf(nextNo(list, "no")));
                list.add(item);
                return list(session.state(), p, listName);
            }
        });
        s.register(path + "/Update", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                JsonObject given = object(req, itemKey);
                JsonArray list = items(p, listName);
                JsonObject old = numbered(list, Replies.required(given, "no"));
                JsonObject item = item(s, session, listName, given);
                item.add("no", old.get("no"));
                if (listName.equals("projectMembers") && item.get("avatar") == null && old.has("avatar")) {
                    item.add("avatar", old.get("avatar"));
                }
                list.set(indexOf(list, old), item);
                return list(session.state(), p, listName);
            }
        });
        s.register(path + "/Delete", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject p = own(session, Replies.required(req, "projectId"));
                JsonArray list = items(p, listName);
                list.remove(numbered(list, Replies.required(req, noKey)));
                return list(session.state(), p, listName);
            }
        });
    }

    /** The stored form of a history, member or step the app sent. */
    private static JsonObject item(BackendServer s, Session session, String listName, JsonObject given) throws ApiException {
        State state = session.state();
        JsonObject item = new JsonObject();
        if (listName.equals("projectSteps")) {
            item.addProperty("time", time(Replies.required(given, "time")));
            item.addProperty("event", Replies.required(given, "event"));
        } else if (listName.equals("projectMembers")) {
            for (String field : new String[]{"name", "title", "synopsis"}) {
                item.addProperty(field, Replies.required(given, field));
            }
            JsonElement body = given.get("avatarBody");
            if (body != null && body.isJsonObject()) {
                item.addProperty("avatar", fileUrl(s, session, body));
            } else if (Replies.param(given, "avatar") != null) {
                item.addProperty("avatar", Replies.str(given, "avatar"));
            }
        } else {
            item.addProperty("time", time(Replies.required(given, "time")));
            item.addProperty("stageId", dictId(state, "FinancingStage", "stageId", Replies.required(given, "stageId"), "融资阶段"));
            item.addProperty("money", Replies.required(given, "money"));
            JsonArray orgs = new JsonArray();
            JsonElement ids = given.get("orgs");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    JsonObject org = InvestorPaths.org(state, Replies.str(e.getAsJsonObject(), "orgId"));
                    orgs.add(copy(org, "orgId", "shortName", "fullName"));
                }
            }
            if (orgs.size() == 0) {
                throw ApiException.badRequest("投资机构不能为空");
            }
            item.add("orgs", orgs);
        }
        return item;
    }

    // ---- investment organisations (the financing history's org picker)

    private static void registerOrgs(BackendServer s) {
        s.register("/InvestOrg/AssociativeWords", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String name = Replies.required(req, "orgName");
                JsonArray found = new JsonArray();
                for (JsonElement e : session.state().table("orgs")) {
                    JsonObject org = e.getAsJsonObject();
                    if (contains(org, "shortName", name) || contains(org, "fullName", name)) {
                        found.add(copy(org, "orgId", "shortName", "fullName"));
                    }
                }
                return Replies.list(found, req);
            }
        });
        s.register("/InvestOrg/Create/Temporary", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                session.requireUid();
                String name = Replies.required(req, "orgName").trim();
                JsonArray orgs = session.state().table("orgs");
                JsonObject org = Replies.find(orgs, "shortName", name);
                if (org == null) {
                    org = new JsonObject();
                    org.addProperty("orgId", String.valueOf(Math.max(20001, nextNo(orgs, "orgId"))));
                    org.addProperty("shortName", name);
                    org.addProperty("fullName", name);
                    org.addProperty("temporary", true);
                    orgs.add(org);
                }
                JsonObject answer = copy(org, "orgId", "shortName", "fullName");
                return answer;
            }
        });
    }

    // ---- helpers

    static JsonObject project(State state, String projectId) throws ApiException {
        JsonObject p = Replies.find(state.table("projects"), "projectId", projectId);
        if (p == null) {
            throw ApiException.notFound("项目不存在");
        }
        return p;
    }

    /** The caller's own project; refuses anybody else's. */
    private static JsonObject own(Session session, String projectId) throws ApiException {
        String uid = session.requireUid();
        JsonObject p = project(session.state(), projectId);
        if (!uid.equals(Replies.str(p, "uid"))) {
            throw new ApiException(ApiException.FORBIDDEN, "无权修改他人的项目");
        }
        return p;
    }

    /** Projects that passed review, in table order. */
    private static List<JsonObject> published(State state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table("projects")) {
            if (bool(e.getAsJsonObject(), "reviewResult")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Base info from /Project/Create or /Project/Update/Base. */
    private static void setBase(BackendServer s, Session session, JsonObject p, JsonObject req) throws ApiException {
        State state = session.state();
        p.addProperty("projectName", Replies.required(req, "projectName"));
        p.addProperty("synopsis", Replies.required(req, "synopsis"));
        p.addProperty("stageId", dictId(state, "FinancingStage", "stageId", Replies.required(req, "stageId"), "项目阶段"));
        p.addProperty("industryCategoryId", dictId(state, "IndustryCategory", "categoryId",
                Replies.required(req, "industryCategoryId"), "项目领域"));
        JsonObject city = Replies.find(state.dict("City"), "cityId", Replies.required(req, "cityId"));
        if (city == null || !Replies.str(city, "provinceId").equals(Replies.param(req, "provinceId"))) {
            throw ApiException.badRequest("城市不存在");
        }
        p.add("cityId", city.get("cityId"));
        p.add("provinceId", city.get("provinceId"));
        p.add("countryId", city.get("countryId"));
        p.addProperty("website", Replies.param(req, "website") == null ? "" : Replies.str(req, "website"));
        p.addProperty("video", Replies.param(req, "video") == null ? "" : Replies.str(req, "video"));
        JsonElement body = req.get("logoBody");
        if (body != null && body.isJsonObject()) {
            p.addProperty("logo", fileUrl(s, session, body));
        } else if (Replies.param(req, "logo") != null) {
            p.addProperty("logo", Replies.str(req, "logo"));
        }
    }

    /** The project as ProjectGetResponse, with the names the screens show. */
    private static JsonObject full(State state, JsonObject p) {
        for (String list : new String[]{"projectImages", "projectMembers", "projectSteps"}) {
            items(p, list);
        }
        JsonObject answer = p.deepCopy();
        answer.addProperty("cityName", cityName(state, p));
        for (String list : new String[]{"projectFinancingHistories", "projectMarketData"}) {
            answer.add(list, list(state, p, list).get("list"));
        }
        return answer;
    }

    /** {"list": a copy of the project's list with names filled in}. */
    private static JsonObject list(State state, JsonObject p, String listName) {
        JsonArray items = items(p, listName).deepCopy();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (listName.equals("projectFinancingHistories")) {
                item.addProperty("stageName", stageName(state, Replies.str(item, "stageId")));
            } else if (listName.equals("projectMarketData")) {
                JsonObject category = Replies.find(state.dict("MarketDataCategory"), "categoryId", Replies.str(item, "categoryId"));
                item.add("categoryName", category == null ? JsonNull.INSTANCE : category.get("categoryName"));
                for (JsonElement d : item.getAsJsonArray("data")) {
                    JsonObject data = Replies.find(state.dict("MarketData"), "dataId", Replies.str(d.getAsJsonObject(), "dataId"));
                    d.getAsJsonObject().add("title", data == null ? JsonNull.INSTANCE : data.get("dataName"));
                }
            }
        }
        JsonObject answer = Replies.ok();
        answer.add("list", items);
        return answer;
    }

    /** A row of /Project/List (ProjectListItemBean). */
    private static JsonObject listRow(State state, JsonObject p, String viewer) {
        JsonObject row = copy(p, "projectId", "projectName", "synopsis", "logo", "detailLink", "uid", "commCount");
        row.addProperty("cityName", cityName(state, p));
        row.addProperty("stageName", stageName(state, Replies.str(p, "stageId")));
        row.addProperty("industryCategoryName", categoryName(state, p));
        row.addProperty("isCollect", collect(state, viewer, Replies.str(p, "projectId")) != null);
        JsonObject plan = plan(p);
        if (plan != null) {
            JsonObject shown = new JsonObject();
            shown.add("money", plan.get("money"));
            shown.addProperty("stageName", stageName(state, Replies.str(plan, "stageId")));
            JsonObject unit = Replies.find(state.dict("MoneyUnit"), "unitId", Replies.str(plan, "unitId"));
            shown.add("unitName", unit == null ? JsonNull.INSTANCE : unit.get("unitName"));
            row.add("projectFinancingPlan", shown);
        }
        return row;
    }

    /** A row of one's own projects (ProjectListMyItemBean). */
    private static JsonObject myRow(State state, JsonObject p) {
        JsonObject row = copy(p, "projectId", "projectName", "synopsis", "logo", "apply", "review", "reviewResult");
        row.addProperty("cityName", cityName(state, p));
        row.addProperty("stageName", stageName(state, Replies.str(p, "stageId")));
        row.addProperty("industryCategoryName", categoryName(state, p));
        JsonObject plan = plan(p);
        if (plan != null) {
            JsonObject shown = new JsonObject();
            shown.addProperty("stageName", stageName(state, Replies.str(plan, "stageId")));
            row.add("projectFinancingPlan", shown);
        }
        return row;
    }

    /** The project's list name, created empty when the record has none. */
    private static JsonArray items(JsonObject p, String name) {
        JsonElement e = p.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            p.add(name, e);
        }
        return e.getAsJsonArray();
    }

    private static JsonObject plan(JsonObject p) {
        JsonElement plan = p.get("projectFinancingPlan");
        return plan != null && plan.isJsonObject() ? plan.getAsJsonObject() : null;
    }

    private static JsonObject collect(State state, String uid, String projectId) {
        if (uid == null) {
            return null;
        }
        for (JsonElement e : Replies.filter(Replies.filter(state.table("collects"), "uid", uid),
                "category", COLLECT_CATEGORY_PROJECT)) {
            if (projectId.equals(Replies.str(e.getAsJsonObject(), "targetId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int collectCount(State state, JsonObject p) {
        return Replies.filter(Replies.filter(state.table("collects"), "category", COLLECT_CATEGORY_PROJECT),
                "targetId", Replies.str(p, "projectId")).size();
    }

    private static String cityName(State state, JsonObject p) {
        JsonObject city = Replies.find(state.dict("City"), "cityId", Replies.str(p, "cityId"));
        return city == null ? "" : Replies.str(city, "chineseName");
    }

    private static String stageName(State state, String stageId) {
        JsonObject stage = Replies.find(state.dict("FinancingStage"), "stageId", stageId);
        return stage == null ? "" : Replies.str(stage, "stageName");
    }

    private static String categoryName(State state, JsonObject p) {
        JsonObject c = Replies.find(state.dict("IndustryCategory"), "categoryId", Replies.str(p, "industryCategoryId"));
        return c == null ? "" : Replies.str(c, "categoryName");
    }

    /** id when the dictionary holds it; otherwise a 400 "<what>不存在". */
    private static String dictId(State state, String dict, String idField, String id, String what) throws ApiException {
        if (Replies.find(state.dict(dict), idField, id) == null) {
            throw ApiException.badRequest(what + "不存在");
        }
        return id;
    }

    /** Where a file the caller uploaded (a QiNiuRequestBody) is served; refuses one never uploaded. */
    private static String fileUrl(BackendServer s, Session session, JsonElement body) throws ApiException {
        return MediaPaths.url(s, Replies.str(MediaPaths.uploaded(session, body), "key"));
    }

    /** A date the app sends as "2016-3-5" (or a time stamp) as milliseconds. */
    private static String time(String text) throws ApiException {
        if (text.matches("\\d{9,}")) {
            return text;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            return String.valueOf(format.parse(text).getTime());
        } catch (ParseException e) {
            throw ApiException.badRequest("时间格式错误");
        }
    }

    private static JsonObject object(JsonObject req, String key) throws ApiException {
        JsonElement e = req.get(key);
        if (e == null || !e.isJsonObject()) {
            throw ApiException.badRequest(key + "不能为空");
        }
        return e.getAsJsonObject();
    }

    private static JsonObject numbered(JsonArray list, String no) throws ApiException {
        JsonObject item = Replies.find(list, "no", no);
        if (item == null) {
            throw ApiException.notFound("记录不存在");
        }
        return item;
    }

    private static int indexOf(JsonArray list, JsonObject item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** One more than the largest numeric value of field in items. */
    private static long nextNo(JsonArray items, String field) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, num(e.getAsJsonObject(), field));
        }
        return max + 1;
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(Replies.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String field) {
        return "true".equals(Replies.str(o, field));
    }

    private static boolean contains(JsonObject o, String field, String part) {
        String value = Replies.str(o, field);
        return value != null && value.toLowerCase().contains(part.toLowerCase());
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
        return to;
    }
}
