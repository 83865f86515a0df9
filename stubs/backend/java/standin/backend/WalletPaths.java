// Stand-in for the app's backend: the paths of the app's wallet screens (balance, withdrawal,
// red packets and the bills).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Money lives on the user records (balance = available + freeze, as text with two decimals, and
 * the payee "alipay" account). Every movement is a record of the table "bills" (uid, type as the
 * AccountChangeType dictionary: 2 提现, 3 订单支付, 4 订单退款; money signed; time in ms; title),
 * written by the payment paths of other areas too. Red packets are the table "redbags" of
 * seed-wallet.json (redbagID, uid, redbagName, money, obtainTime, desc). The pay password is the
 * user's login password, as for subject orders (the app has no screen to set another).
 */
public final class WalletPaths {

    static final String BILLS = "bills";
    static final String REDBAGS = "redbags";
    static final String BILL_WITHDRAW = "2";
    static final String BILL_PAY = "3";
    static final String BILL_REFUND = "4";

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private WalletPaths() {
    }

    public static void register(BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-wallet.json");
        s.register("/User/Wallet/Get", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                JsonObject answer = Replies.ok();
                for (String key : new String[]{"balance", "available", "freeze"}) {
                    answer.addProperty(key, money(Replies.str(user, key)));
                }
                answer.add("alipay", user.get("alipay"));
                boolean realname = user.has("isRealname") && user.get("isRealname").getAsBoolean();
                answer.addProperty("realnameStatus", String.valueOf(realname));
                answer.addProperty("realnameStatusMsg", realname ? "已实名认证" : "未实名认证");
                JsonArray bags = redbags(session.state(), Replies.str(user, "uid"));
                answer.addProperty("redbagCount", String.valueOf(bags.size()));
                answer.addProperty("redbagTotalMoney", total(bags).toPlainString());
                return answer;
            }
        });
        s.register("/User/Withdraw/Apply", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                checkPayPassword(user, req);
                String alipay = Replies.str(user, "alipay");
                if (alipay == null || alipay.isEmpty()) {
                    throw ApiException.badRequest("未绑定支付宝账号");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(Replies.required(req, "money")).setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (NumberFormatException e) {
                    throw ApiException.badRequest("提现金额格式错误");
                }
                if (amount.signum() <= 0) {
                    throw ApiException.badRequest("提现金额必须大于0");
                }
                BigDecimal available = money(Replies.str(user, "available"));
                if (amount.compareTo(available) > 0) {
                    throw ApiException.badRequest("提现金额超过可用余额");
                }
                user.addProperty("available", available.subtract(amount).toPlainString());
                user.addProperty("freeze", money(Replies.str(user, "freeze")).add(amount).toPlainString());
                bill(session.state(), Replies.str(user, "uid"), amount.negate(), BILL_WITHDRAW, "提现到支付宝 " + alipay);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "提现申请已提交");
                return answer;
            }
        });
        s.register("/User/Redbag/List/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray bags = redbags(session.state(), session.requireUid());
                JsonObject answer = Replies.ok();
                answer.addProperty("totalMoney", total(bags).toPlainString());
                answer.add("redbags", Replies.page(bags, req));
                return answer;
            }
        });
        s.register("/User/Redbag/Detail/My", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject bag = Replies.find(redbags(session.state(), session.requireUid()), "redbagID",
                        Replies.required(req, "redbagID"));
                if (bag == null) {
                    throw ApiException.notFound("红包不存在");
                }
                JsonObject answer = Replies.ok();
                for (String key : new String[]{"redbagName", "money", "desc"}) {
                    answer.add(key, bag.get(key));
                }
                return answer;
            }
        });
        s.register("/User/Cash/Bill/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonArray rows = new JsonArray();
                for (JsonObject bill : newestFirst(Replies.filter(state.table(BILLS), "uid", session.requireUid()), "time")) {
                    BigDecimal amount = money(Replies.str(bill, "money"));
                    JsonObject type = Replies.find(state.dict("AccountChangeType"), "typeId", Replies.str(bill, "type"));
                    rows.add(row(Replies.str(bill, "time"), amount, type == null ? "其他" : Replies.str(type, "typeName"),
                            amount.signum() < 0 ? "支出" : "收入", Replies.str(bill, "title")));
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/User/Redbag/Bill/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray rows = new JsonArray();
                for (JsonObject bag : newestFirst(redbags(session.state(), session.requireUid()), "obtainTime")) {
                    rows.add(row(Replies.str(bag, "obtainTime"), money(Replies.str(bag, "money")), "红包", "领取",
                            Replies.str(bag, "redbagName")));
                }
                return Replies.list(rows, req);
            }
        });
    }

    /** Fails with "支付密码错误" unless req's encrypted "password" is the user's (login) password. */
    static void checkPayPassword(JsonObject user, JsonObject req) throws ApiException {
        String password = Crypto.decrypt(Replies.required(req, "password"));
        if (password == null || !password.equals(Replies.str(user, "password"))) {
            throw ApiException.badRequest("支付密码错误");
        }
    }

    /** Writes a bill of uid (amount signed: negative is money going out). */
    static void bill(State state, String uid, BigDecimal amount, String type, String title) {
        JsonObject bill = new JsonObject();
        bill.addProperty("uid", uid);
        bill.addProperty("type", type);
        bill.addProperty("money", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        bill.addProperty("time", String.valueOf(System.currentTimeMillis()));
        bill.addProperty("title", title);
        state.table(BILLS).add(bill);
    }

    /** Adds amount (signed) to uid's balance and available and writes the bill; an unknown uid is passed over. */
    static void credit(State state, String uid, BigDecimal amount, String type, String title) {
        JsonObject user = state.user(uid);
        if (user == null) {
            return;
        }
        for (String key : new String[]{"balance", "available"}) {
            user.addProperty(key, money(Replies.str(user, key)).add(amount).toPlainString());
        }
        bill(state, uid, amount, type, title);
    }

    /** A money text as a two-decimal amount (0.00 when absent or not a number). */
    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null ? "0" : s).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static JsonArray redbags(State state, String uid) {
        return Replies.filter(state.table(REDBAGS), "uid", uid);
    }

    private static BigDecimal total(JsonArray items) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : items) {
            sum = sum.add(money(Replies.str(e.getAsJsonObject(), "money")));
        }
        return sum;
    }

    /** The records sorted by the time field, newest first; of equal times the later written first. */
    private static List<JsonObject> newestFirst(JsonArray items, final String timeField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(0, e.getAsJsonObject());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(Replies.str(b, timeField)), time(Replies.str(a, timeField)));
            }
        });
        return list;
    }

    /** A row of the bill lists (UserBillListItemBean). */
    private static JsonObject row(String time, BigDecimal amount, String billTypeName, String tradeTypeName, String notes) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time(time)));
        JsonObject row = new JsonObject();
        row.addProperty("day", new SimpleDateFormat("MM-dd", Locale.CHINA).format(c.getTime()));
        row.addProperty("week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
        row.addProperty("money", amount.toPlainString());
        row.addProperty("billTypeName", billTypeName);
        row.addProperty("tradeTypeName", tradeTypeName);
        row.addProperty("notes", notes);
        return row;
    }

    private static long time(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
