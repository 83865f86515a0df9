// Stand-in for the app's backend: the paths of the app's article screens and the abuse report.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Articles live in the table "articles" (ArticleListItemBean's field names plus "categoryId" and
 * "summary"). Collects of any kind live in "collects" {uid, category (1 project, 2 article, 3 org),
 * targetId, time}; an article's collectCount is counted from there. Reports live in "reports"
 * {targetID, targetType, reportCauseID, uid}.
 */
public final class ArticlePaths {

    /** category of an article in the table "collects" */
    static final String COLLECT_CATEGORY_ARTICLE = "2";

    private ArticlePaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-articles.json");
        s.register("/Article/List/All", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                return Replies.list(rows(session.state(), session.state().table("articles")), req);
            }
        });
        s.register("/Article/List/Category", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray articles = Replies.filter(session.state().table("articles"), "categoryId",
                        Replies.required(req, "category"));
                return Replies.list(rows(session.state(), articles), req);
            }
        });
        s.register("/Article/Detail/App", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject article = article(session.state(), Replies.required(req, "articleId"));
                JsonObject answer = Replies.ok();
                for (String field : new String[]{"articleId", "title", "summary", "logo"}) {
                    answer.add(field, article.get(field));
                }
                String uid = session.uid();
                answer.addProperty("isCollect", uid != null
                        && collect(session.state(), uid, Replies.str(article, "articleId")) != null);
                return answer;
            }
        });
        s.register("/Article/Collect", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                String articleId = Replies.str(article(session.state(), Replies.required(req, "articleId")), "articleId");
                boolean collect = Boolean.parseBoolean(Replies.required(req, "collect"));
                JsonObject old = collect(session.state(), uid, articleId);
                JsonArray collects = session.state().table("collects");
                if (collect && old == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("category", COLLECT_CATEGORY_ARTICLE);
                    row.addProperty("targetId", articleId);
                    row.addProperty("time", String.valueOf(System.currentTimeMillis()));
                    collects.add(row);
                } else if (!collect && old != null) {
                    collects.remove(old);
                }
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", collect ? "收藏成功" : "已取消收藏");
                return answer;
            }
        });
        s.register("/Report/Submit", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                String targetId = Replies.required(req, "targetID");
                int targetType = Replies.intParam(req, "targetType", 0);
                if (targetType < 1 || targetType > 6) {
                    throw ApiException.badRequest("举报对象类型错误");
                }
                String causeId = Replies.required(req, "reportCauseID");
                if (Replies.find(session.state().dict("ReportCause"), "causeId", causeId) == null) {
                    throw ApiException.badRequest("举报原因不存在");
                }
                JsonObject report = new JsonObject();
                report.addProperty("targetID", targetId);
                report.addProperty("targetType", targetType);
                report.addProperty("reportCauseID", causeId);
                report.addProperty("uid", uid);
                session.state().table("reports").add(report);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "举报已提交");
                return answer;
            }
        });
    }

    private static JsonObject article(State state, String articleId) throws ApiException {
        JsonObject article = Replies.find(state.table("articles"), "articleId", articleId);
        if (article == null) {
            throw ApiException.notFound("文章不存在");
        }
        return article;
    }

    /** uid's collect of the article, or null. */
    private static JsonObject collect(State state, String uid, String articleId) {
        for (JsonElement e : Replies.filter(Replies.filter(state.table("collects"), "uid", uid),
                "category", COLLECT_CATEGORY_ARTICLE)) {
            if (articleId.equals(Replies.str(e.getAsJsonObject(), "targetId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The articles as list rows, each with its current collectCount. */
    private static JsonArray rows(State state, JsonArray articles) {
        JsonArray collects = Replies.filter(state.table("collects"), "category", COLLECT_CATEGORY_ARTICLE);
        JsonArray rows = new JsonArray();
        for (JsonElement e : articles) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("collectCount", String.valueOf(
                    Replies.filter(collects, "targetId", Replies.str(row, "articleId")).size()));
            rows.add(row);
        }
        return rows;
    }
}
