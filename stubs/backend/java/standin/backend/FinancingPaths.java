// Stand-in for the app's backend: the paths of the app's financing screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Crazy-angel financing (疯狂天使: apply with one of the user's projects, the successful cases, my
 * applications and the investments one received) and seeking media coverage (寻求报道: apply, my
 * requests, a request's detail). Records come from seed-financing.json ("crazyAngelApplies",
 * "reportages"); each holds the owner's uid, its number "no" and the project fields its rows show.
 */
public final class FinancingPaths {

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private FinancingPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-financing.json");
        s.register("/Financing/CrazyAngel/Apply", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject project = ContestPaths.ownProject(session, Replies.param(req, "projectId"));
                int planCapital = Replies.intParam(req, "planCapital", 0);
                if (planCapital <= 0) {
                    throw ApiException.badRequest("计划融资金额须大于0");
                }
                String reason = Replies.required(req, "reason");
                JsonArray applies = session.state().table("crazyAngelApplies");
                for (JsonElement e : Replies.filter(applies, "projectId", Replies.str(project, "projectId"))) {
                    if (!"融资失败".equals(Replies.str(e.getAsJsonObject(), "statusName"))) {
                        throw new ApiException(409, "该项目已申请疯狂天使融资");
                    }
                }
                JsonObject apply = newRecord(session, applies, project);
                JsonObject row = ContestPaths.projectRow(session.state(), project);
                JsonObject owner = session.state().user(session.requireUid());
                apply.add("imID", owner == null ? null : owner.get("imId"));
                apply.add("cityName", row.get("cityName"));
                apply.add("financingStageName", row.get("planStageName"));
                apply.add("projectStageName", row.get("stageName"));
                apply.addProperty("commCount", "0");
                apply.addProperty("planCapital", String.valueOf(planCapital));
                apply.addProperty("currentCapital", "0");
                apply.addProperty("reason", reason);
                apply.addProperty("statusName", "审核中");
                apply.addProperty("statusColor", "FFB400");
                apply.add("financings", new JsonArray());
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "申请成功");
                return answer;
            }
        });
        s.register("/Financing/CrazyAngel/List/Success", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                JsonArray cases = Replies.filter(session.state().table("crazyAngelApplies"), "statusName", "融资成功");
                return Replies.list(cases, req);
            }
        });
        s.register("/Financing/CrazyAngel/List/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return Replies.list(Replies.filter(session.state().table("crazyAngelApplies"), "uid",
                        session.requireUid()), req);
            }
        });
        s.register("/Financing/CrazyAngel/Detail/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject apply = own(session, "crazyAngelApplies", Replies.required(req, "no"), "报名记录不存在");
                JsonElement financings = apply.get("financings");
                return Replies.list(financings != null && financings.isJsonArray()
                        ? financings.getAsJsonArray() : new JsonArray(), req);
            }
        });
        s.register("/Reportage/Apply", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject project = ContestPaths.ownProject(session, Replies.param(req, "projectID"));
                String name = Replies.required(req, "name");
                String email = Replies.required(req, "email").trim();
                if (!EMAIL.matcher(email).matches()) {
                    throw ApiException.badRequest("邮箱格式不正确");
                }
                String mobile = Replies.required(req, "mobile").trim();
                if (!MOBILE.matcher(mobile).matches()) {
                    throw ApiException.badRequest("手机号码格式不正确");
                }
                String desc = Replies.required(req, "desc");
                if (desc.length() < 10 || desc.length() > 200) {
                    throw ApiException.badRequest("申请文字须在10到200字之间");
                }
                JsonObject reportage = newRecord(session, session.state().table("reportages"), project);
                reportage.addProperty("name", name);
                reportage.addProperty("email", email);
                reportage.addProperty("mobile", mobile);
                reportage.addProperty("desc", desc);
                reportage.addProperty("statusName", "审核中");
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "申请成功");
                return answer;
            }
        });
        s.register("/Reportage/List/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return Replies.list(Replies.filter(session.state().table("reportages"), "uid",
                        session.requireUid()), req);
            }
        });
        s.register("/Reportage/Detail", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject reportage = own(session, "reportages", Replies.required(req, "no"), "报道申请不存在");
                JsonObject answer = Replies.ok();
                for (String field : new String[]{"projectName", "logo", "synopsis", "name", "email", "mobile",
                        "applyTime", "desc", "statusName"}) {
                    answer.add(field, reportage.get(field));
                }
                return answer;
            }
        });
    }

    /** A new record of the user for project, added to table with the next number and today's time. */
    private static JsonObject newRecord(Session session, JsonArray table, JsonObject project) throws ApiException {
        JsonObject row = ContestPaths.projectRow(session.state(), project);
        JsonObject record = new JsonObject();
        record.addProperty("no", String.valueOf(ContestPaths.nextId(table, "no", 1)));
        record.addProperty("uid", session.requireUid());
        for (String field : new String[]{"projectId", "projectName", "logo", "synopsis", "detailLink"}) {
            record.add(field, row.get(field));
        }
        record.addProperty("applyTime", String.valueOf(System.currentTimeMillis() / 1000));
        table.add(record);
        return record;
    }

    /** The logged-in user's record no of table; unknown or someone else's is refused. */
    private static JsonObject own(Session session, String table, String no, String notFound) throws ApiException {
        JsonObject record = Replies.find(session.state().table(table), "no", no);
        if (record == null) {
            throw ApiException.notFound(notFound);
        }
        if (!session.requireUid().equals(Replies.str(record, "uid"))) {
            throw new ApiException(ApiException.FORBIDDEN, "无权查看");
        }
        return record;
    }
}
