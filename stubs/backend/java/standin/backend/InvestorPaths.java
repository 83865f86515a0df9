// Stand-in for the app's backend: the paths of the app's investor screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Investors (table "investors": the investor profile of a user, categories and stages as
 * dictionary ids), investment organisations (table "orgs", shared with the projects' org picker),
 * the investors' cases ("investCases"), incubators with their branches ("incubators") and the
 * applications to them ("incubatorApplies"). Follows of investors go to "focus" (role 2),
 * collected organisations to "collects" (category 3). Applying as an investor is approved at once.
 * The seed's investorUsers join "users" and its orgDetails complete the rows of "orgs" (by orgId).
 */
public final class InvestorPaths {

    static final String FOCUS_ROLE_INVESTOR = "2";
    static final String COLLECT_CATEGORY_ORG = "3";

    private InvestorPaths() {
    }

    public static void register(final BackendServer s) {
        State state = s.state();
        state.loadSeed("/standin/backend/seed-investors.json");
        mergeById(state.table("users"), state.table("investorUsers"), "uid");
        mergeById(state.table("orgs"), state.table("orgDetails"), "orgId");
        String[] paths = {"/Investor/List", "/Investor/Detail/App", "/Investor/Focus", "/Investor/Comm",
                "/Investor/Get", "/Investor/Apply", "/Investor/Case/List/My", "/Investor/Case/Add",
                "/Investor/Case/Update", "/Investor/Case/Delete", "/InvestOrg/List", "/InvestOrg/Detail/App",
                "/InvestOrg/Collect", "/Incubator/List", "/Incubator/Get", "/Incubator/Apply",
                "/Incubator/Apply/List/My"};
        for (final String path : paths) {
            s.register(path, new Handler() {
                @Override
                public JsonObject handle(JsonObject req, Session session) throws ApiException {
                    return answer(s, path, req, session, session.state());
                }
            });
        }
    }

    private static JsonObject answer(BackendServer s, String path, JsonObject req, Session session, State state)
            throws ApiException {
        switch (path) {
            case "/Investor/List":
                return Replies.list(investorRows(state, Replies.intParam(req, "tab", 0)), req);
            case "/Investor/Detail/App":
                return investorDetail(state, investor(state, Replies.required(req, "uid")), session.uid());
            case "/Investor/Focus":
                return focus(state, req, session.requireUid());
            case "/Investor/Comm": {
                session.requireUid();
                JsonObject user = state.user(Replies.str(investor(state, Replies.required(req, "uid")), "uid"));
                ChatPaths.addContact(state, session.uid(), Replies.str(user, "uid"));
                return copy(user, Replies.ok(), "uid", "imId", "name", "avatar");
            }
            case "/Investor/Get": {
                JsonObject mine = Replies.find(state.table("investors"), "uid", session.requireUid());
                return mine == null ? Replies.ok() : profile(state, mine);
            }
            case "/Investor/Apply":
                return apply(s, session, req, UserPaths.me(session));
            case "/Investor/Case/List/My": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : Replies.filter(state.table("investCases"), "uid", session.requireUid())) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("financingStageName", name(state, "FinancingStage", "stageId",
                            Replies.str(row, "financingStageId"), "stageName"));
                    rows.add(row);
                }
                return Replies.list(rows, req);
            }
            case "/Investor/Case/Add":
            case "/Investor/Case/Update":
                return saveCase(s, session, req, path.endsWith("Update"));
            case "/Investor/Case/Delete":
                state.table("investCases").remove(ownCase(state, req, session.requireUid()));
                return msg("案例已删除");
            case "/InvestOrg/List": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : state.table("orgs")) {
                    if (!bool(e.getAsJsonObject(), "temporary")) {
                        rows.add(orgRow(state, e.getAsJsonObject()));
                    }
                }
                return Replies.list(rows, req);
            }
            case "/InvestOrg/Detail/App": {
                JsonObject org = org(state, Replies.required(req, "orgId"));
                JsonObject answer = copy(org, Replies.ok(), "orgId", "shortName", "fullName", "logo");
                answer.addProperty("isCollect", collect(state, session.uid(), Replies.str(org, "orgId")) != null);
                return answer;
            }
            case "/InvestOrg/Collect":
                return collectOrg(state, req, session.requireUid());
            case "/Incubator/List": {
                int tab = Replies.intParam(req, "tab", 0);
                JsonArray rows = new JsonArray();
                for (JsonElement e : state.table("incubators")) {
                    JsonObject i = e.getAsJsonObject();
                    if (tab == 0 || (tab == 1 && bool(i, "isFree")) || (tab == 2 && bool(i, "isFinancing"))) {
                        rows.add(i);
                    }
                }
                return Replies.list(rows, req);
            }
            case "/Incubator/Get":
                return copy(incubator(state, Replies.required(req, "incubatorID")), Replies.ok(),
                        "incubatorId", "name", "logo", "synopsis", "detailLink");
            case "/Incubator/Apply":
                return applyIncubator(state, req, UserPaths.me(session));
            case "/Incubator/Apply/List/My": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : Replies.filter(state.table("incubatorApplies"), "uid", session.requireUid())) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject row = copy(a, new JsonObject(), "no", "uid", "incubatorId", "branchId", "applyTime",
                            "review", "reviewResult");
                    // 行上显示申请入孵的项目和所申请的分部
                    copy(Replies.find(state.table("projects"), "projectId", Replies.str(a, "projectId")), row,
                            "projectName", "logo");
                    row.add("name", row.remove("projectName"));
                    JsonObject branch = branch(incubator(state, Replies.str(a, "incubatorId")), Replies.str(a, "branchId"));
                    row.add("branchCityName", branch.get("cityName"));
                    row.add("branchAddress", branch.get("address"));
                    rows.add(row);
                }
                return Replies.list(rows, req);
            }
            default:
                throw ApiException.notFound("接口不存在: " + path);
        }
    }

    // ---- investors

    private static JsonArray investorRows(State state, int tab) {
        // 标签: 0 全部, 1 天使轮, 2 A轮(融资阶段字典的 stageId 2 和 4)
        String stage = tab == 1 ? "2" : tab == 2 ? "4" : null;
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.table("investors")) {
            JsonObject inv = e.getAsJsonObject();
            JsonObject user = state.user(Replies.str(inv, "uid"));
            if (user == null || !bool(user, "isInvestor") || (stage != null && !ids(inv, "stageIds").contains(new JsonPrimitive(stage)))) {
                continue;
            }
            JsonObject row = copy(user, new JsonObject(), "uid", "name", "avatar");
            copy(inv, row, "title", "commCount", "detailLink");
            JsonObject org = Replies.find(state.table("orgs"), "orgId", Replies.str(inv, "orgId"));
            copy(org, row, "fullName", "shortName");
            row.add("orgFullName", row.remove("fullName"));
            row.add("orgShortName", row.remove("shortName"));
            row.addProperty("receivedProjectCount",
                    String.valueOf(Replies.filter(state.table("deliveries"), "toUID", Replies.str(inv, "uid")).size()));
            row.add("categories", names(state, "IndustryCategory", "categoryId", ids(inv, "categoryIds"), "categoryName"));
            row.add("stages", names(state, "FinancingStage", "stageId", ids(inv, "stageIds"), "stageName"));
            rows.add(row);
        }
        return rows;
    }

    /** The profile of an approved investor; fails with 404 for anybody else. */
    private static JsonObject investor(State state, String uid) throws ApiException {
        JsonObject inv = Replies.find(state.table("investors"), "uid", uid);
        JsonObject user = state.user(uid);
        if (inv == null || user == null || !bool(user, "isInvestor")) {
            throw ApiException.notFound("投资人不存在");
        }
        return inv;
    }

    private static JsonObject investorDetail(State state, JsonObject inv, String me) {
        String uid = Replies.str(inv, "uid");
        JsonObject answer = copy(state.user(uid), Replies.ok(), "uid", "name", "avatar", "imId");
        answer.add("title", inv.get("title"));
        JsonObject org = Replies.find(state.table("orgs"), "orgId", Replies.str(inv, "orgId"));
        answer.add("orgShortName", org == null ? null : org.get("shortName"));
        answer.addProperty("isFocus", me != null && findFocus(state, me, uid) != null);
        return answer;
    }

    private static JsonObject focus(State state, JsonObject req, String me) throws ApiException {
        String target = Replies.str(investor(state, Replies.required(req, "uid")), "uid");
        if (target.equals(me)) {
            throw ApiException.badRequest("不能关注自己");
        }
        boolean wanted = Boolean.parseBoolean(Replies.required(req, "focus"));
        JsonObject found = findFocus(state, me, target);
        if (wanted && found == null) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", me);
            f.addProperty("targetUid", target);
            f.addProperty("role", FOCUS_ROLE_INVESTOR);
            f.addProperty("time", String.valueOf(System.currentTimeMillis()));
            state.table("focus").add(f);
        } else if (!wanted && found != null) {
            state.table("focus").remove(found);
        }
        return msg(wanted ? "关注成功" : "已取消关注");
    }

    private static JsonObject findFocus(State state, String uid, String target) {
        for (JsonElement e : Replies.filter(Replies.filter(state.table("focus"), "uid", uid), "targetUid", target)) {
            if (FOCUS_ROLE_INVESTOR.equals(Replies.str(e.getAsJsonObject(), "role"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The /Investor/Get answer (InvestorGetResponse). */
    private static JsonObject profile(State state, JsonObject inv) {
        JsonObject answer = copy(inv, Replies.ok(), "typeId", "orgId", "title", "email", "foudCount", "vcard");
        JsonObject org = Replies.find(state.table("orgs"), "orgId", Replies.str(inv, "orgId"));
        answer.add("orgFullName", org == null ? null : org.get("fullName"));
        answer.add("orgShortName", org == null ? null : org.get("shortName"));
        answer.add("categories", names(state, "IndustryCategory", "categoryId", ids(inv, "categoryIds"), "categoryName"));
        answer.add("stages", names(state, "FinancingStage", "stageId", ids(inv, "stageIds"), "stageName"));
        return answer;
    }

    private static JsonObject apply(BackendServer s, Session session, JsonObject req, JsonObject user) throws ApiException {
        State state = session.state();
        if (!bool(user, "realnameReviewResult")) {
            throw new ApiException(ApiException.FORBIDDEN, "请先完成实名认证");
        }
        String typeId = Replies.required(req, "typeId");
        if (Replies.find(state.dict("InvestorType"), "typeId", typeId) == null) {
            throw ApiException.badRequest("投资人类型不存在");
        }
        String email = Replies.required(req, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiException.badRequest("邮箱格式错误");
        }
        String uid = Replies.str(user, "uid");
        JsonObject inv = Replies.find(state.table("investors"), "uid", uid);
        boolean organization = "2".equals(typeId);
        // 请求没带 orgId 时沿用原来的机构
        String orgId = Replies.param(req, "orgId") == null && inv != null ? Replies.str(inv, "orgId") : Replies.param(req, "orgId");
        if (organization) {
            orgId = Replies.str(org(state, orgId == null ? Replies.required(req, "orgId") : orgId), "orgId");
        } else {
            orgId = null;
        }
        String title = organization ? Replies.required(req, "title") : "";
        String foudCount = positive(req, "foudCount", "基金规模");
        JsonArray categories = dictIds(state, req, "industryCategoryIDs", "IndustryCategory", "categoryId", "关注行业");
        JsonArray stages = dictIds(state, req, "stageIDs", "FinancingStage", "stageId", "关注阶段");
        String vcard = file(s, session, req, "vcard", "vcardBody", "请上传名片");
        if (inv == null) {
            inv = new JsonObject();
            inv.addProperty("uid", uid);
            inv.addProperty("commCount", "0");
            inv.addProperty("detailLink", "/investor_detail.html");
            state.table("investors").add(inv);
        }
        inv.addProperty("typeId", typeId);
        inv.addProperty("orgId", orgId);
        inv.addProperty("title", title);
        inv.addProperty("email", email);
        inv.addProperty("foudCount", foudCount);
        inv.addProperty("vcard", vcard);
        inv.add("categoryIds", categories);
        inv.add("stageIds", stages);
        user.addProperty("isInvestor", true);
        JsonObject answer = msg("投资人认证已通过");
        answer.addProperty("vcard", vcard);
        return answer;
    }

    // ---- cases

    private static JsonObject ownCase(State state, JsonObject req, String uid) throws ApiException {
        JsonObject c = Replies.find(state.table("investCases"), "caseId", Replies.required(req, "caseId"));
        if (c == null || !uid.equals(Replies.str(c, "uid"))) {
            throw ApiException.notFound("案例不存在");
        }
        return c;
    }

    private static JsonObject saveCase(BackendServer s, Session session, JsonObject req, boolean update) throws ApiException {
        State state = session.state();
        String uid = session.requireUid();
        if (Replies.find(state.table("investors"), "uid", uid) == null) {
            throw new ApiException(ApiException.FORBIDDEN, "请先认证为投资人");
        }
        JsonObject c = update ? ownCase(state, req, uid) : new JsonObject();
        String caseName = Replies.required(req, "caseName");
        String logo = file(s, session, req, "logo", "logoBody", "请上传案例logo");
        String capital = positive(req, "capital", "投资金额");
        String stageId = Replies.required(req, "financingStageID");
        if (Replies.find(state.dict("FinancingStage"), "stageId", stageId) == null) {
            throw ApiException.badRequest("融资阶段不存在");
        }
        if (!update) {
            c.addProperty("caseId", String.valueOf(nextId(state.table("investCases"), "caseId")));
            c.addProperty("uid", uid);
            state.table("investCases").add(c);
        }
        c.addProperty("caseName", caseName);
        c.addProperty("desc", Replies.str(req, "desc") == null ? "" : Replies.str(req, "desc"));
        c.addProperty("logo", logo);
        c.addProperty("capital", capital);
        c.addProperty("financingStageId", stageId);
        JsonObject answer = msg(update ? "案例已保存" : "案例已添加");
        answer.add("caseId", c.get("caseId"));
        return answer;
    }

    // ---- organisations

    static JsonObject org(State state, String orgId) throws ApiException {
        JsonObject org = Replies.find(state.table("orgs"), "orgId", orgId);
        if (org == null) {
            throw ApiException.notFound("投资机构不存在");
        }
        return org;
    }

    private static JsonObject orgRow(State state, JsonObject org) {
        JsonObject row = copy(org, new JsonObject(), "orgId", "shortName", "logo", "cityName", "detailLink");
        int investors = 0;
        int cases = 0;
        for (JsonElement e : Replies.filter(state.table("investors"), "orgId", Replies.str(org, "orgId"))) {
            investors++;
            cases += Replies.filter(state.table("investCases"), "uid", Replies.str(e.getAsJsonObject(), "uid")).size();
        }
        row.addProperty("investorCount", String.valueOf(investors));
        row.addProperty("caseCount", String.valueOf(cases));
        row.add("financingStages", names(state, "FinancingStage", "stageId", ids(org, "stageIds"), "stageName"));
        row.add("industryCategories", names(state, "IndustryCategory", "categoryId", ids(org, "categoryIds"), "categoryName"));
        return row;
    }

    private static JsonObject collect(State state, String uid, String orgId) {
        if (uid == null) {
            return null;
        }
        for (JsonElement e : Replies.filter(Replies.filter(state.table("collects"), "uid", uid), "targetId", orgId)) {
            if (COLLECT_CATEGORY_ORG.equals(Replies.str(e.getAsJsonObject(), "category"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject collectOrg(State state, JsonObject req, String uid) throws ApiException {
        String orgId = Replies.str(org(state, Replies.required(req, "orgId")), "orgId");
        boolean wanted = Boolean.parseBoolean(Replies.required(req, "collect"));
        JsonObject found = collect(state, uid, orgId);
        if (wanted && found == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("category", COLLECT_CATEGORY_ORG);
            row.addProperty("targetId", orgId);
            row.addProperty("time", String.valueOf(System.currentTimeMillis()));
            state.table("collects").add(row);
        } else if (!wanted && found != null) {
            state.table("collects").remove(found);
        }
        return msg(wanted ? "收藏成功" : "已取消收藏");
    }

    // ---- incubators

    private static JsonObject incubator(State state, String incubatorId) throws ApiException {
        JsonObject i = Replies.find(state.table("incubators"), "incubatorId", incubatorId);
        if (i == null) {
            throw ApiException.notFound("孵化器不存在");
        }
        return i;
    }

    private static JsonObject branch(JsonObject incubator, String branchId) throws ApiException {
        JsonElement branches = incubator.get("incubatorBranches");
        JsonObject b = branches == null ? null : Replies.find(branches.getAsJsonArray(), "branchId", branchId);
        if (b == null) {
            throw ApiException.notFound("孵化器分部不存在");
        }
        return b;
    }

    private static JsonObject applyIncubator(State state, JsonObject req, JsonObject user) throws ApiException {
        if (!bool(user, "realnameReviewResult")) {
            throw new ApiException(ApiException.FORBIDDEN, "请先完成实名认证");
        }
        String uid = Replies.str(user, "uid");
        JsonObject incubator = incubator(state, Replies.required(req, "incubatorId"));
        String branchId = Replies.str(branch(incubator, Replies.required(req, "branchId")), "branchId");
        JsonObject project = Replies.find(state.table("projects"), "projectId", Replies.required(req, "projectId"));
        if (project == null || !uid.equals(Replies.str(project, "uid"))) {
            throw ApiException.notFound("项目不存在");
        }
        if (!bool(project, "reviewResult")) {
            throw ApiException.badRequest("项目未通过审核，不能申请入孵");
        }
        if (Replies.intParam(req, "demandCount", 0) < 1) {
            throw ApiException.badRequest("需求工作位数量至少为1");
        }
        String reason = Replies.required(req, "applyReason");
        if (reason.length() < 10 || reason.length() > 200) {
            throw ApiException.badRequest("申请文字须为10到200字");
        }
        JsonArray applies = state.table("incubatorApplies");
        for (JsonElement e : Replies.filter(Replies.filter(applies, "uid", uid), "projectId", Replies.str(project, "projectId"))) {
            JsonObject a = e.getAsJsonObject();
            if (Replies.str(incubator, "incubatorId").equals(Replies.str(a, "incubatorId")) && !bool(a, "review")) {
                throw ApiException.badRequest("该项目已申请入驻此孵化器，请等待审核");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("no", String.valueOf(nextId(applies, "no")));
        a.addProperty("uid", uid);
        a.add("incubatorId", incubator.get("incubatorId"));
        a.addProperty("branchId", branchId);
        a.add("projectId", project.get("projectId"));
        a.addProperty("demandCount", Replies.intParam(req, "demandCount", 0));
        a.addProperty("applyReason", reason);
        a.addProperty("applyTime", String.valueOf(System.currentTimeMillis()));
        a.addProperty("review", false);
        a.addProperty("reviewResult", false);
        applies.add(a);
        return msg("申请已提交，请等待审核");
    }

    // ---- helpers

    private static JsonObject msg(String msg) {
        JsonObject answer = Replies.ok();
        answer.addProperty("msg", msg);
        return answer;
    }

    /** Adds the given fields of from (when present) to to; returns to. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... fields) {
        if (from != null) {
            for (String f : fields) {
                if (from.has(f)) {
                    to.add(f, from.get(f).deepCopy());
                }
            }
        }
        return to;
    }

    private static boolean bool(JsonObject o, String field) {
        return Boolean.parseBoolean(Replies.str(o, field));
    }

    private static JsonArray ids(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String name(State state, String dict, String idField, String id, String nameField) {
        return Replies.str(Replies.find(state.dict(dict), idField, id), nameField);
    }

    /** [{idField, nameField}] of the dictionary records with the given ids. */
    private static JsonArray names(State state, String dict, String idField, JsonArray ids, String nameField) {
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject record = Replies.find(state.dict(dict), idField, id.getAsString());
            if (record != null) {
                result.add(copy(record, new JsonObject(), idField, nameField));
            }
        }
        return result;
    }

    /** The dictionary ids a request lists under param; each must exist and one at least is needed. */
    private static JsonArray dictIds(State state, JsonObject req, String param, String dict, String idField,
                                     String label) throws ApiException {
        JsonArray result = new JsonArray();
        JsonElement given = req.get(param);
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                String id = Replies.str(Replies.find(state.dict(dict), idField, e.getAsString()), idField);
                if (id == null) {
                    throw ApiException.badRequest(label + "不存在: " + e.getAsString());
                }
                result.add(id);
            }
        }
        if (result.size() == 0) {
            throw ApiException.badRequest(label + "不能为空");
        }
        return result;
    }

    /** The address of a file the request brings new (the caller's upload) or keeps (plain address). */
    private static String file(BackendServer s, Session session, JsonObject req, String plain, String body,
                               String missing) throws ApiException {
        JsonElement b = req.get(body);
        if (b != null && b.isJsonObject()) {
            return MediaPaths.url(s, Replies.str(MediaPaths.uploaded(session, b), "key"));
        }
        String file = Replies.param(req, plain);
        if (file == null) {
            throw ApiException.badRequest(missing);
        }
        return file;
    }

    /** A number greater than 0 (as the request gives it, e.g. "150"). */
    private static String positive(JsonObject req, String param, String label) throws ApiException {
        String s = Replies.required(req, param);
        double d;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            d = 0;
        }
        if (d <= 0) {
            throw ApiException.badRequest(label + "须为大于0的数字");
        }
        return s;
    }

    private static long nextId(JsonArray rows, String field) {
        long max = 0;
        for (JsonElement e : rows) {
            try {
                max = Math.max(max, Long.parseLong(Replies.str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ex) {
                // 非数字的编号不参与
            }
        }
        return max + 1;
    }

    /** Adds each row of extra to table, or its fields to the table's row with the same id. */
    private static void mergeById(JsonArray table, JsonArray extra, String idField) {
        for (JsonElement e : extra) {
            JsonObject row = Replies.find(table, idField, Replies.str(e.getAsJsonObject(), idField));
            if (row == null) {
                table.add(e.getAsJsonObject().deepCopy());
            } else {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (!row.has(f.getKey())) {
                        row.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
            }
        }
    }
}
