// Stand-in for the app's backend: logging in and reading the logged-in user's record and roles.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Users live in the seed's "users" table with UserInfoBean's field names and a plain "password";
 * the app sends passwords as Crypto (EncryptUtil) cipher text. A login binds the user to the
 * caller's token (Session.login), which is how later calls know who is asking.
 */
public final class UserPaths {

    static final String[] ROLES = {"isRealname", "isNiuren", "isExpert", "isInvestor", "isIncubator",
            "isCustomerService", "isEntrepreneur", "isAdmin", "realnameApplied", "realnameReviewed",
            "realnameReviewResult"};

    private UserPaths() {
    }

    public static void register(BackendServer s) {
        s.register("/User/Logon/Mobile", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = Replies.find(session.state().table("users"), "mobile",
                        Replies.required(req, "mobile"));
                return logIn(user, req, session);
            }
        });
        s.register("/User/Logon/UID", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return logIn(session.state().user(Replies.required(req, "uid")), req, session);
            }
        });
        s.register("/User/Info/Get", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return userInfo(me(session));
            }
        });
        s.register("/User/Role/Get", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = me(session);
                JsonObject answer = Replies.ok();
                for (String role : ROLES) {
                    answer.addProperty(role, user.has(role) && user.get(role).getAsBoolean());
                }
                return answer;
            }
        });
    }

    /** The logged-in user's record; fails with "请先登录" when nobody is logged in on the token. */
    public static JsonObject me(Session session) throws ApiException {
        JsonObject user = session.state().user(session.requireUid());
        if (user == null) {
            throw ApiException.notFound("用户不存在");
        }
        return user;
    }

    /** The user as UserInfoBean: every field but the password, the IM password encrypted. */
    public static JsonObject userInfo(JsonObject user) {
        JsonObject answer = Replies.ok();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        answer.addProperty("imPassword", Crypto.encrypt(Replies.str(user, "password")));
        return answer;
    }

    private static JsonObject logIn(JsonObject user, JsonObject req, Session session) throws ApiException {
        String password = Crypto.decrypt(Replies.required(req, "password"));
        if (user == null || password == null || !password.equals(Replies.str(user, "password"))) {
            throw new ApiException(400, "手机号或密码错误");
        }
        session.login(Replies.str(user, "uid"));
        return userInfo(user);
    }
}
