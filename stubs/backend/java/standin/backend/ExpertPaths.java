// Stand-in for the app's backend: experts, niuren, their subjects and the subject orders with
// their status flow and payment (balance ledger; Alipay never pays).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tables (seed-experts.json): "experts" and "niuren" (one profile per uid, with name/avatar/imId
 * of the person), "subjects" (owned by uid; snapshotNo changes with every update), "subjectOrders"
 * (buyerUid, sellerUid, status as in the app's StatusSubjectOrder). Written at run time: "focus"
 * (uid, targetUid, role 1 expert / 3 niuren) and "bills" (uid, type, money, time, title); balances
 * are the users' balance/available/freeze fields. Applications and subjects are approved at once.
 * The pay password is the user's login password (the app has no screen to set another).
 */
public final class ExpertPaths {

    static final String EXPERTS = "experts";
    static final String NIUREN = "niuren";
    static final String SUBJECTS = "subjects";
    static final String ORDERS = "subjectOrders";

    /** Order actions only the seller may take (Cancel is open to both sides). */
    static final List<String> SELLER_ACTIONS = Arrays.asList("/Subject/Order/Confirm", "/Subject/Order/Reject",
            "/Subject/Order/Complete/Seller", "/Subject/Order/Refund/Agree", "/Subject/Order/Refund/Refuse");

    private ExpertPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-experts.json");
        String[] paths = {"/Expert/List", "/Expert/Detail/App", "/Expert/Get", "/Expert/Apply", "/Expert/Focus",
                "/Expert/Comm", "/Expert/MeetingTime/Get", "/Expert/MeetingTime/Set",
                "/Niuren/List", "/Niuren/Detail/App", "/Niuren/Get", "/Niuren/Apply", "/Niuren/Focus",
                "/Niuren/Comm", "/Niuren/MeetingTime/Get", "/Niuren/MeetingTime/Set",
                "/Subject/List/My", "/Subject/List/My/Available/Choose", "/Subject/Get", "/Subject/Publish",
                "/Subject/Update", "/Subject/Order/Create", "/Subject/Order/Get/Buyer", "/Subject/Order/Get/Seller",
                "/Subject/Order/List/Buyer", "/Subject/Order/List/Seller", "/Subject/Order/Confirm",
                "/Subject/Order/Reject", "/Subject/Order/Cancel", "/Subject/Order/Complete/Seller",
                "/Subject/Order/Complete/Buyer", "/Subject/Order/Refund/Apply", "/Subject/Order/Refund/Agree",
                "/Subject/Order/Refund/Refuse", "/Subject/Order/Complaint", "/Subject/Order/Evaluate",
                "/Subject/Order/Pay/ChooseMethod", "/Subject/Order/Pay/Balance", "/Subject/Order/Pay/Alipay/Params"};
        for (String path : paths) {
            s.register(path, new Route(s, path));
        }
    }

    private static final class Route implements Handler {
        private final BackendServer server;
        private final String path;
        /** "experts" or "niuren" for the /Expert and /Niuren paths. */
        private final String people;

        Route(BackendServer server, String path) {
            this.server = server;
            this.path = path;
            this.people = path.startsWith("/Niuren/") ? NIUREN : EXPERTS;
        }

        @Override
        public JsonObject handle(JsonObject req, Session session) throws ApiException {
            State state = session.state();
            String tail = path.substring(path.indexOf('/', 1));
            if (path.startsWith("/Expert/") || path.startsWith("/Niuren/")) {
                switch (tail) {
                    case "/List":
                        return Replies.list(browse(state, people, Replies.intParam(req, "tab", 0)), req);
                    case "/Detail/App":
                        return detail(state, people, Replies.required(req, "uid"), session.uid());
                    case "/Get":
                        return profileOfMe(state, people, session.requireUid());
                    case "/Apply":
                        String vcard = Replies.param(req, "vcard");
                        if (vcard == null && req.has("vcardBody") && !req.get("vcardBody").isJsonNull()) {
                            vcard = MediaPaths.url(server, Replies.str(MediaPaths.uploaded(session, req.get("vcardBody")), "key"));
                        }
                        return apply(state, people, req, UserPaths.me(session), vcard);
                    case "/Focus":
                        return focus(state, people, req, session.requireUid());
                    case "/Comm":
                        session.requireUid();
                        JsonObject comm = Replies.ok();
                        comm.addProperty("imId", Replies.str(person(state, people, Replies.required(req, "uid")), "imId"));
                        ChatPaths.addContact(state, session.uid(), Replies.required(req, "uid"));
                        return comm;
                    case "/MeetingTime/Get":
                        JsonObject time = Replies.ok();
                        time.addProperty("meetingTimeDesc", Replies.str(mine(state, people, session), "meetingTimeDesc"));
                        return time;
                    case "/MeetingTime/Set":
                        mine(state, people, session).addProperty("meetingTimeDesc", Replies.required(req, "meetingTimeDesc"));
                        return msg("约见时间已保存");
                    default:
                        break;
                }
            }
            String me = session.requireUid();
            switch (path) {
                case "/Subject/List/My":
                    return Replies.list(subjectsOf(state, me), req);
                case "/Subject/List/My/Available/Choose":
                    JsonObject choose = Replies.ok();
                    JsonObject profile = Replies.find(state.table(EXPERTS), "uid", me);
                    choose.addProperty("uid", me);
                    choose.addProperty("imId", Replies.str(state.user(me), "imId"));
                    choose.addProperty("detailLink", profile == null ? null : Replies.str(profile, "detailLink"));
                    choose.add("subjects", subjectsOf(state, me));
                    return choose;
                case "/Subject/Get":
                    return subjectAnswer(subject(state, Replies.required(req, "snapshotNo")));
                case "/Subject/Publish":
                case "/Subject/Update":
                    return saveSubject(state, req, me, path.equals("/Subject/Update"));
                case "/Subject/Order/Create":
                    return createOrder(state, req, me);
                case "/Subject/Order/Get/Buyer":
                case "/Subject/Order/Get/Seller":
                    return orderAnswer(state, order(state, req, me, path.endsWith("Seller")));
                case "/Subject/Order/List/Buyer":
                case "/Subject/Order/List/Seller":
                    return Replies.list(orderList(state, me, path.endsWith("Seller") ? "sellerUid" : "buyerUid"), req);
                case "/Subject/Order/Pay/ChooseMethod":
                    return chooseMethod(state, order(state, req, me, false), me);
                case "/Subject/Order/Pay/Balance":
                    return payBalance(state, order(state, req, me, false), req, me);
                case "/Subject/Order/Pay/Alipay/Params":
                    JsonObject unpaid = order(state, req, me, false);
                    expectStatus(unpaid, "订单当前不能支付", 3, 6);
                    // The payParams built below are an unsigned string with a fixed app_id and
                    // plain out_trade_no/total_amount pairs. Alipay's app-pay order string needs
                    // these inside biz_content with a signature, so no real Alipay payment can
                    // start from it.
                    JsonObject params = Replies.ok();
                    params.addProperty("payParams", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                            + Replies.str(unpaid, "orderId") + "&total_amount=" + Replies.str(unpaid, "price"));
                    return params;
                default:
                    return changeOrder(state, req, me);
            }
        }

        /** The actions that move an order's status; each checks whose turn it is. */
        private JsonObject changeOrder(State state, JsonObject req, String me) throws ApiException {
            boolean bySeller = SELLER_ACTIONS.contains(path);
            JsonObject order;
            if (path.equals("/Subject/Order/Cancel")) {
                order = findOrder(state, Replies.required(req, "orderId"));
                bySeller = me.equals(Replies.str(order, "sellerUid"));
                if (!bySeller && !me.equals(Replies.str(order, "buyerUid"))) {
                    throw ApiException.notFound("订单不存在");
                }
            } else {
                order = order(state, req, me, bySeller);
            }
            // the reason actions (OrderReasonAction*) must carry a reason
            String reason = Replies.param(req, "reason");
            if (reason == null && !path.equals("/Subject/Order/Confirm") && !path.contains("/Complete/")
                    && !path.endsWith("/Evaluate")) {
                throw ApiException.badRequest("请输入理由");
            }
            int status;
            String done;
            switch (path) {
                case "/Subject/Order/Confirm":
                    expectStatus(order, "订单已处理", 1);
                    status = Boolean.parseBoolean(Replies.param(req, "agree")) ? 3 : 2;
                    done = status == 3 ? "已同意预约" : "已拒绝预约";
                    break;
                case "/Subject/Order/Reject":
                    expectStatus(order, "订单已处理", 1);
                    status = 2;
                    done = "已拒绝预约";
                    break;
                case "/Subject/Order/Cancel":
                    expectStatus(order, "订单当前不能取消", 1, 3, 4, 5, 6);
                    int from = num(order, "status");
                    if (from == 4 || from == 5) {
                        move(state, order, false, WalletPaths.BILL_REFUND, "话题预约退款: ");
                        status = 17;
                    } else {
                        status = from == 1 ? 11 : bySeller ? 13 : 12;
                    }
                    done = status == 17 ? "订单已取消，款项已退回" : "订单已取消";
                    break;
                case "/Subject/Order/Complete/Seller":
                    expectStatus(order, "订单还未支付或已完成", 4, 5);
                    status = 7;
                    done = "已完成约见，等待对方确认";
                    break;
                case "/Subject/Order/Complete/Buyer":
                    expectStatus(order, "专家还未完成约见", 7);
                    status = 8;
                    done = "订单已完成";
                    break;
                case "/Subject/Order/Refund/Apply":
                    expectStatus(order, "订单当前不能退款", 7);
                    status = 21;
                    done = "退款申请已提交";
                    break;
                case "/Subject/Order/Refund/Agree":
                    expectStatus(order, "没有待处理的退款申请", 21);
                    move(state, order, false, WalletPaths.BILL_REFUND, "话题预约退款: ");
                    status = 25;
                    done = "已同意退款，款项已退回";
                    break;
                case "/Subject/Order/Refund/Refuse":
                    expectStatus(order, "没有待处理的退款申请", 21);
                    status = 22;
                    done = "已拒绝退款";
                    break;
                case "/Subject/Order/Complaint":
                    expectStatus(order, "订单当前不能投诉", 7, 22);
                    status = 31;
                    done = "投诉已提交，请等待平台处理";
                    break;
                case "/Subject/Order/Evaluate":
                    expectStatus(order, "订单完成后才能评价", 8);
                    if (order.has("evaluation")) {
                        throw ApiException.badRequest("您已评价过该订单");
                    }
                    int level = Replies.intParam(req, "level", 0);
                    if (level < 1 || level > 5) {
                        throw ApiException.badRequest("评分须在1至5之间");
                    }
                    JsonObject evaluation = new JsonObject();
                    evaluation.addProperty("content", Replies.required(req, "content"));
                    evaluation.addProperty("level", level);
                    order.add("evaluation", evaluation);
                    return msg("评价成功");
                default:
                    throw ApiException.notFound("接口不存在: " + path);
            }
            if (reason != null) {
                JsonObject note = new JsonObject();
                note.addProperty("path", path);
                note.addProperty("uid", me);
                note.addProperty("reason", reason);
                reasons(order).add(note);
            }
            setStatus(order, status);
            JsonObject answer = msg(done);
            answer.addProperty("orderStatusName", Replies.str(order, "statusName"));
            return answer;
        }
    }

    // ---- experts and niuren

    /** Approved profiles for tab 0 全部, 1 最新 (newest first), 2 热门 (booked ones, most booked first). */
    static JsonArray browse(State state, String people, final int tab) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table(people)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = listItem(state, p);
            if (approved(p) && (tab != 2 || num(item, "orderCount") > 0)) {
                item.addProperty("since", Replies.str(p, "since"));
                rows.add(item);
            }
        }
        if (tab == 1 || tab == 2) {
            final String key = tab == 1 ? "since" : "orderCount";
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(Long.parseLong(Replies.str(b, key)), Long.parseLong(Replies.str(a, key)));
                }
            });
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("since");
            list.add(row);
        }
        return list;
    }

    private static JsonObject listItem(State state, JsonObject p) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"uid", "name", "avatar", "title", "company", "cityName", "detailLink"}) {
            item.add(key, p.get(key));
        }
        JsonArray subjects = subjectsOf(state, Replies.str(p, "uid"));
        int count = 0;
        for (JsonElement e : subjects) {
            count += num(e.getAsJsonObject(), "orderCount");
        }
        item.addProperty("subjectTitle", subjects.size() == 0 ? "" : Replies.str(subjects.get(0).getAsJsonObject(), "title"));
        item.addProperty("orderCount", String.valueOf(count));
        return item;
    }

    private static boolean approved(JsonObject p) {
        return Boolean.parseBoolean(Replies.str(p, "review")) && Boolean.parseBoolean(Replies.str(p, "reviewResult"));
    }

    private static JsonObject person(State state, String people, String uid) throws ApiException {
        JsonObject p = Replies.find(state.table(people), "uid", uid);
        if (p == null || !approved(p)) {
            throw ApiException.notFound(EXPERTS.equals(people) ? "专家不存在" : "牛人不存在");
        }
        return p;
    }

    /** The logged-in user's approved profile; refused for someone who is not an expert (niuren). */
    private static JsonObject mine(State state, String people, Session session) throws ApiException {
        JsonObject p = Replies.find(state.table(people), "uid", session.requireUid());
        if (p == null || !approved(p)) {
            throw new ApiException(ApiException.FORBIDDEN, EXPERTS.equals(people) ? "您还不是专家" : "您还不是牛人");
        }
        return p;
    }

    private static JsonObject detail(State state, String people, String uid, String viewer) throws ApiException {
        JsonObject p = person(state, people, uid);
        JsonObject answer = Replies.ok();
        for (String key : new String[]{"uid", "name", "avatar", "title", "company", "imId", "detailLink"}) {
            answer.add(key, p.get(key));
        }
        answer.addProperty("isFocus", viewer != null && findFocus(state, viewer, uid, role(people)) != null);
        JsonArray subjects = new JsonArray();
        for (JsonElement e : subjectsOf(state, uid)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"snapshotNo", "title", "price", "orderCount"}) {
                item.add(key, s.get(key));
            }
            subjects.add(item);
        }
        answer.add("subjects", subjects);
        return answer;
    }

    /** The user's application; an empty form (no fields yet) when there is none. */
    private static JsonObject profileOfMe(State state, String people, String me) {
        JsonObject p = Replies.find(state.table(people), "uid", me);
        JsonObject answer = Replies.ok();
        if (p == null) {
            answer.add("fields", new JsonArray());
            return answer;
        }
        for (String key : new String[]{"company", "title", "workingYear", "introduction", "vcard", "fields",
                "review", "reviewResult", "reviewFailureCause"}) {
            answer.add(key, p.get(key));
        }
        return answer;
    }

    /** Records (and approves) the application; vcard is the card photo kept or just uploaded. */
    private static JsonObject apply(State state, String people, JsonObject req, JsonObject user, String vcard)
            throws ApiException {
        if (!Boolean.parseBoolean(Replies.str(user, "isRealname"))) {
            throw new ApiException(ApiException.FORBIDDEN, "请先完成实名认证");
        }
        String uid = Replies.str(user, "uid");
        if (vcard == null) {
            throw ApiException.badRequest("请上传名片照片");
        }
        JsonArray fields = new JsonArray();
        JsonElement ids = req.get("fields");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject field = Replies.find(state.dict("ExpertiseField"), "fieldId", id.getAsString());
                if (field != null) {
                    fields.add(field);
                }
            }
        }
        if (fields.size() == 0) {
            throw ApiException.badRequest("请选择专业领域");
        }
        JsonObject p = Replies.find(state.table(people), "uid", uid);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("uid", uid);
            p.addProperty("detailLink", EXPERTS.equals(people) ? "/expert_detail.html" : "/niuren_detail.html");
            p.addProperty("since", String.valueOf(System.currentTimeMillis()));
            p.addProperty("meetingTimeDesc", "");
            state.table(people).add(p);
        }
        p.addProperty("name", Replies.str(user, "name"));
        p.add("avatar", user.get("avatar"));
        p.addProperty("imId", Replies.str(user, "imId"));
        p.add("cityName", user.get("cityName"));
        p.addProperty("company", Replies.required(req, "company"));
        p.addProperty("title", Replies.required(req, "title"));
        p.addProperty("workingYear", Replies.required(req, "workingYear"));
        p.addProperty("introduction", Replies.required(req, "introduction"));
        p.addProperty("vcard", vcard);
        p.add("fields", fields);
        p.addProperty("review", true);
        p.addProperty("reviewResult", true);
        user.addProperty(EXPERTS.equals(people) ? "isExpert" : "isNiuren", true);
        return msg("申请已通过");
    }

    private static JsonObject focus(State state, String people, JsonObject req, String me) throws ApiException {
        String target = Replies.str(person(state, people, Replies.required(req, "uid")), "uid");
        if (target.equals(me)) {
            throw ApiException.badRequest("不能关注自己");
        }
        String role = role(people);
        JsonObject found = findFocus(state, me, target, role);
        boolean wanted = Boolean.parseBoolean(Replies.required(req, "focus"));
        if (wanted && found == null) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", me);
            f.addProperty("targetUid", target);
            f.addProperty("role", role);
            f.addProperty("time", String.valueOf(System.currentTimeMillis()));
            state.table("focus").add(f);
        } else if (!wanted && found != null) {
            state.table("focus").remove(found);
        }
        return msg(wanted ? "关注成功" : "已取消关注");
    }

    private static String role(String people) {
        return EXPERTS.equals(people) ? "1" : "3";
    }

    private static JsonObject findFocus(State state, String uid, String target, String role) {
        for (JsonElement e : Replies.filter(Replies.filter(state.table("focus"), "uid", uid), "targetUid", target)) {
            if (role.equals(Replies.str(e.getAsJsonObject(), "role"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- subjects

    static JsonArray subjectsOf(State state, String uid) {
        return Replies.filter(state.table(SUBJECTS), "uid", uid);
    }

    private static JsonObject subject(State state, String snapshotNo) throws ApiException {
        JsonObject s = Replies.find(state.table(SUBJECTS), "snapshotNo", snapshotNo);
        if (s == null) {
            throw ApiException.notFound("话题不存在或已更新");
        }
        return s;
    }

    /** duration is kept in minutes; the app reads it as the 1-based item of its 30-minute steps. */
    private static JsonObject subjectAnswer(JsonObject s) {
        JsonObject answer = Replies.ok();
        for (String key : new String[]{"subjectId", "snapshotNo", "title", "price", "desc", "uid"}) {
            answer.add(key, s.get(key));
        }
        answer.addProperty("duration", String.valueOf(num(s, "duration") / 30));
        return answer;
    }

    private static JsonObject saveSubject(State state, JsonObject req, String me, boolean update) throws ApiException {
        if (Replies.find(state.table(EXPERTS), "uid", me) == null && Replies.find(state.table(NIUREN), "uid", me) == null) {
            throw new ApiException(ApiException.FORBIDDEN, "成为专家或牛人后才能发布话题");
        }
        String title = Replies.required(req, "title");
        String desc = Replies.required(req, "desc");
        BigDecimal price = WalletPaths.money(Replies.required(req, "price"));
        int duration = Replies.intParam(req, "duration", 0);
        if (price.signum() <= 0 || duration <= 0) {
            throw ApiException.badRequest("请填写正确的价格和时长");
        }
        JsonObject s;
        if (update) {
            s = subject(state, Replies.required(req, "snapshotNo"));
            if (!me.equals(Replies.str(s, "uid")) || !Replies.required(req, "subjectId").equals(Replies.str(s, "subjectId"))) {
                throw ApiException.notFound("话题不存在");
            }
        } else {
            s = new JsonObject();
            s.addProperty("subjectId", "S" + (state.table(SUBJECTS).size() + 1));
            s.addProperty("uid", me);
            s.addProperty("orderCount", "0");
            s.addProperty("version", 0);
            state.table(SUBJECTS).add(s);
        }
        int version = num(s, "version") + 1;
        s.addProperty("version", version);
        s.addProperty("snapshotNo", Replies.str(s, "subjectId") + "-" + version);
        s.addProperty("title", title);
        s.addProperty("price", price.toPlainString());
        s.addProperty("duration", String.valueOf(duration));
        s.addProperty("desc", desc);
        s.addProperty("review", true);
        s.addProperty("reviewResult", true);
        return msg(version == 1 ? "话题发布成功" : "话题已更新");
    }

    // ---- orders

    private static JsonObject createOrder(State state, JsonObject req, String me) throws ApiException {
        JsonObject s = subject(state, Replies.required(req, "snapshotNo"));
        if (me.equals(Replies.str(s, "uid"))) {
            throw ApiException.badRequest("不能预约自己的话题");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(20170000 + state.table(ORDERS).size() + 1));
        o.addProperty("snapshotNo", Replies.str(s, "snapshotNo"));
        o.addProperty("title", Replies.str(s, "title"));
        o.addProperty("price", Replies.str(s, "price"));
        o.addProperty("buyerUid", me);
        o.addProperty("sellerUid", Replies.str(s, "uid"));
        o.addProperty("questions", Replies.required(req, "questions"));
        o.addProperty("introduction", Replies.required(req, "introduction"));
        o.addProperty("meetTime", Replies.required(req, "meetTime"));
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("payMethodName", "");
        s.addProperty("orderCount", String.valueOf(num(s, "orderCount") + 1));
        o.addProperty("orderCount", Replies.str(s, "orderCount"));
        setStatus(o, 1);
        state.table(ORDERS).add(o);
        JsonObject answer = msg("预约已提交，等待专家确认");
        answer.addProperty("orderId", Replies.str(o, "orderId"));
        answer.addProperty("status", 1);
        return answer;
    }

    private static JsonObject findOrder(State state, String orderId) throws ApiException {
        JsonObject o = Replies.find(state.table(ORDERS), "orderId", orderId);
        if (o == null) {
            throw ApiException.notFound("订单不存在");
        }
        return o;
    }

    /** The order of the request, seen by its buyer or (asSeller) its seller; anyone else is refused. */
    private static JsonObject order(State state, JsonObject req, String me, boolean asSeller) throws ApiException {
        JsonObject o = findOrder(state, Replies.required(req, "orderId"));
        if (!me.equals(Replies.str(o, asSeller ? "sellerUid" : "buyerUid"))) {
            throw ApiException.notFound("订单不存在");
        }
        return o;
    }

    private static JsonObject orderAnswer(State state, JsonObject o) {
        JsonObject answer = Replies.ok();
        for (String key : new String[]{"orderId", "title", "statusName", "price", "orderCount", "meetTime", "questions",
                "introduction", "buyerUid", "createTime", "payMethodName"}) {
            answer.add(key, o.get(key));
        }
        answer.addProperty("buyerName", Replies.str(state.user(Replies.str(o, "buyerUid")), "name"));
        answer.addProperty("status", num(o, "status"));
        return answer;
    }

    private static JsonArray orderList(State state, String me, String side) {
        JsonArray list = new JsonArray();
        JsonArray mine = Replies.filter(state.table(ORDERS), side, me);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"orderId", "title", "price", "status", "statusName", "createTime"}) {
                item.add(key, o.get(key));
            }
            list.add(item);
        }
        return list;
    }

    private static JsonObject chooseMethod(State state, JsonObject o, String me) throws ApiException {
        expectStatus(o, "订单当前不能支付", 3, 6);
        JsonObject answer = Replies.ok();
        answer.add("orderId", o.get("orderId"));
        answer.add("goodsName", o.get("title"));
        answer.addProperty("price", WalletPaths.money(Replies.str(o, "price")));
        answer.addProperty("balanceAvailable", WalletPaths.money(Replies.str(state.user(me), "available")));
        answer.addProperty("isAlipay", true);
        answer.addProperty("isWechat", true);
        return answer;
    }

    private static JsonObject payBalance(State state, JsonObject o, JsonObject req, String me) throws ApiException {
        expectStatus(o, "订单当前不能支付", 3, 6);
        WalletPaths.checkPayPassword(state.user(me), req);
        if (WalletPaths.money(Replies.str(state.user(me), "available")).compareTo(WalletPaths.money(Replies.str(o, "price"))) < 0) {
            throw ApiException.badRequest("余额不足");
        }
        move(state, o, true, WalletPaths.BILL_PAY, "话题预约: ");
        o.addProperty("payMethodName", "余额支付");
        setStatus(o, 5);
        return msg("支付成功");
    }

    /** Moves the order's price from the buyer to the seller (pay) or back (refund) and writes both bills. */
    private static void move(State state, JsonObject o, boolean pay, String type, String titlePrefix) {
        BigDecimal price = WalletPaths.money(Replies.str(o, "price"));
        String from = Replies.str(o, pay ? "buyerUid" : "sellerUid");
        String to = Replies.str(o, pay ? "sellerUid" : "buyerUid");
        WalletPaths.credit(state, from, price.negate(), type, titlePrefix + Replies.str(o, "title"));
        WalletPaths.credit(state, to, price, type, titlePrefix + Replies.str(o, "title"));
    }

    private static void expectStatus(JsonObject o, String refusal, int... allowed) throws ApiException {
        int status = num(o, "status");
        for (int a : allowed) {
            if (a == status) {
                return;
            }
        }
        throw ApiException.badRequest(refusal);
    }

    private static JsonArray reasons(JsonObject o) {
        if (!o.has("reasons")) {
            o.add("reasons", new JsonArray());
        }
        return o.getAsJsonArray("reasons");
    }

    static final String[][] STATUS_NAMES = {{"1", "等待专家确认"}, {"2", "专家已拒绝"}, {"3", "专家已同意，等待付款"},
            {"4", "已付款，等待确认"}, {"5", "已付款，等待约见"}, {"6", "支付失败"}, {"7", "专家已完成，等待确认"},
            {"8", "已完成"}, {"11", "已取消"}, {"12", "已取消"}, {"13", "专家已取消"}, {"17", "已取消，已退款"},
            {"21", "退款申请中"}, {"22", "专家拒绝退款"}, {"25", "已退款"}, {"31", "投诉处理中"}};

    private static void setStatus(JsonObject o, int status) {
        o.addProperty("status", String.valueOf(status));
        for (String[] name : STATUS_NAMES) {
            if (name[0].equals(String.valueOf(status))) {
                o.addProperty("statusName", name[1]);
            }
        }
    }

    /** A record's field as a whole number (0 when missing or not a number). */
    private static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(Replies.str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject msg(String text) {
        JsonObject answer = Replies.ok();
        answer.addProperty("msg", text);
        return answer;
    }
}
