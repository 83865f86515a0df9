// Stand-in for the app's backend: the paths of the app's account screens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * SMS codes are not sent anywhere: /Captcha/Sms/* keeps them in the table "captchas" (purpose,
 * mobile, code, expires in ms), where a test reads them as a phone would receive them; a code
 * serves once and for CAPTCHA_MILLIS. Sign-up adds a record to "users"; password, profile, cover,
 * notice and real-name changes are kept on the user's record. A real-name application leaves the
 * record applied and not reviewed until review() (the back office) decides it. Feedback goes to
 * the table "feedbacks".
 */
public final class AccountPaths {

    static final long CAPTCHA_MILLIS = 5 * 60 * 1000;
    private static final String[] NOTICES = {"isMsg", "isMsgDetail", "isVoice", "isVibrate"};
    private static final Random RANDOM = new Random();

    private AccountPaths() {
    }

    public static void register(final BackendServer s) {
        s.register("/Captcha/Sms/Signup", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String mobile = Replies.required(req, "mobile");
                if (byMobile(session, mobile) != null) {
                    throw ApiException.badRequest("该手机号已注册");
                }
                return sendCaptcha(session, "Signup", mobile);
            }
        });
        s.register("/Captcha/Sms/RetrievePassword", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String mobile = Replies.required(req, "mobile");
                registered(session, mobile);
                return sendCaptcha(session, "RetrievePassword", mobile);
            }
        });
        s.register("/Captcha/Sms/ChangePassword", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return sendCaptcha(session, "ChangePassword", own(session, req));
            }
        });
        s.register("/User/Signup/Mobile", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String mobile = Replies.required(req, "mobile");
                if (byMobile(session, mobile) != null) {
                    throw ApiException.badRequest("该手机号已注册");
                }
                String password = password(req);
                checkCaptcha(session, "Signup", mobile, req);
                JsonArray users = session.state().table("users");
                long uid = 10000;
                for (JsonElement u : users) {
                    uid = Math.max(uid, Long.parseLong(Replies.str(u.getAsJsonObject(), "uid")));
                }
                JsonObject user = new JsonObject();
                user.addProperty("uid", String.valueOf(uid + 1));
                user.addProperty("mobile", mobile);
                user.addProperty("password", password);
                user.addProperty("nick", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                user.addProperty("imId", "im" + (uid + 1));
                user.addProperty("countryCode", Replies.param(req, "countryCode"));
                for (String money : new String[]{"balance", "available", "freeze"}) {
                    user.addProperty(money, "0.00");
                }
                for (String notice : NOTICES) {
                    user.addProperty(notice, true);
                }
                for (String role : UserPaths.ROLES) {
                    user.addProperty(role, false);
                }
                users.add(user);
                return withMsg("注册成功");
            }
        });
        s.register("/User/Password/Retrieve", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String mobile = Replies.required(req, "mobile");
                JsonObject user = registered(session, mobile);
                String password = password(req);
                checkCaptcha(session, "RetrievePassword", mobile, req);
                user.addProperty("password", password);
                return withMsg("密码已重置");
            }
        });
        s.register("/User/Password/Change", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String mobile = own(session, req);
                String password = password(req);
                checkCaptcha(session, "ChangePassword", mobile, req);
                UserPaths.me(session).addProperty("password", password);
                return withMsg("密码已修改");
            }
        });
        s.register("/User/Realname/Apply", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                if (flag(user, "realnameApplied") && !flag(user, "realnameReviewed")) {
                    throw ApiException.badRequest("实名认证审核中，请耐心等待");
                }
                if (flag(user, "realnameReviewResult")) {
                    throw ApiException.badRequest("已通过实名认证");
                }
                JsonObject file = MediaPaths.uploaded(session, req.get("file"));
                user.addProperty("realnameFile", Replies.str(file, "key"));
                user.addProperty("certType", Replies.intParam(req, "certType", 1));
                user.addProperty("realnameApplied", true);
                user.addProperty("realnameReviewed", false);
                user.addProperty("realnameReviewResult", false);
                return withMsg("实名认证已提交");
            }
        });
        s.register("/User/Info/Set", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                if (req.has("avatarBody")) {
                    JsonObject file = MediaPaths.uploaded(session, req.get("avatarBody"));
                    user.addProperty("avatar", MediaPaths.url(s, Replies.str(file, "key")));
                    return withMsg("头像已更新");
                }
                String name = Replies.required(req, "name");
                if (flag(user, "realnameReviewResult") && !name.equals(Replies.str(user, "name"))) {
                    throw ApiException.badRequest("实名认证后不能修改姓名");
                }
                String mobile = Replies.required(req, "mobile");
                JsonObject holder = byMobile(session, mobile);
                if (holder != null && holder != user) {
                    throw ApiException.badRequest("该手机号已被其他用户使用");
                }
                String cityId = Replies.param(req, "cityId");
                if (cityId != null && Replies.find(session.state().dict("City"), "cityId", cityId) == null) {
                    throw ApiException.badRequest("城市不存在");
                }
                for (String field : new String[]{"name", "signature", "countryId", "provinceId", "cityId", "alipay", "mobile"}) {
                    if (req.has(field)) {
                        user.addProperty(field, Replies.param(req, field));
                    }
                }
                return withMsg("保存成功");
            }
        });
        s.register("/User/Info/Background/Set", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                JsonObject file = MediaPaths.uploaded(session, req.get("file"));
                user.addProperty("backgroundWall", MediaPaths.url(s, Replies.str(file, "key")));
                return withMsg("封面已更新");
            }
        });
        s.register("/User/MsgNotice/Set", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject user = UserPaths.me(session);
                JsonObject answer = Replies.ok();
                boolean any = false;
                for (String notice : NOTICES) {
                    if (req.has(notice)) {
                        user.addProperty(notice, Boolean.parseBoolean(Replies.param(req, notice)));
                        any = true;
                    }
                    answer.addProperty(notice, flag(user, notice));
                }
                if (!any) {
                    throw ApiException.badRequest("没有要设置的提醒");
                }
                return answer;
            }
        });
        s.register("/Feedback/Submit", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String content = Replies.param(req, "feedbackContent");
                if (content == null || content.trim().isEmpty()) {
                    throw ApiException.badRequest("反馈内容不能为空");
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("uid", session.uid());
                feedback.addProperty("feedbackContent", content);
                feedback.addProperty("time", System.currentTimeMillis());
                session.state().table("feedbacks").add(feedback);
                return withMsg("感谢您的反馈");
            }
        });
    }

    /** The back office's decision on a real-name application: reviewed, passed or not. */
    public static void review(State state, String uid, boolean pass) {
        synchronized (state) {
            JsonObject user = state.user(uid);
            user.addProperty("realnameReviewed", true);
            user.addProperty("realnameReviewResult", pass);
            user.addProperty("isRealname", pass);
        }
    }

    private static JsonObject sendCaptcha(Session session, String purpose, String mobile) {
        JsonArray captchas = session.state().table("captchas");
        for (int i = captchas.size() - 1; i >= 0; i--) {
            JsonObject c = captchas.get(i).getAsJsonObject();
            if (purpose.equals(Replies.str(c, "purpose")) && mobile.equals(Replies.str(c, "mobile"))) {
                captchas.remove(i);
            }
        }
        JsonObject captcha = new JsonObject();
        captcha.addProperty("purpose", purpose);
        captcha.addProperty("mobile", mobile);
        captcha.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        captcha.addProperty("expires", System.currentTimeMillis() + CAPTCHA_MILLIS);
        captchas.add(captcha);
        return withMsg("验证码已发送");
    }

    /** Uses up the code sent to mobile for purpose; fails when it is wrong or has expired. */
    private static void checkCaptcha(Session session, String purpose, String mobile, JsonObject req) throws ApiException {
        String code = Replies.required(req, "captcha");
        JsonArray captchas = session.state().table("captchas");
        for (int i = 0; i < captchas.size(); i++) {
            JsonObject c = captchas.get(i).getAsJsonObject();
            if (purpose.equals(Replies.str(c, "purpose")) && mobile.equals(Replies.str(c, "mobile"))
                    && code.equals(Replies.str(c, "code"))) {
                captchas.remove(i);
                if (c.get("expires").getAsLong() < System.currentTimeMillis()) {
                    throw ApiException.badRequest("验证码已过期，请重新获取");
                }
                return;
            }
        }
        throw ApiException.badRequest("验证码错误");
    }

    /** The new password of the request in plain text (the app sends it encrypted). */
    private static String password(JsonObject req) throws ApiException {
        String password = Crypto.decrypt(Replies.required(req, "password"));
        if (password == null || password.length() < 6) {
            throw ApiException.badRequest("密码格式错误");
        }
        return password;
    }

    private static JsonObject byMobile(Session session, String mobile) {
        return Replies.find(session.state().table("users"), "mobile", mobile);
    }

    private static JsonObject registered(Session session, String mobile) throws ApiException {
        JsonObject user = byMobile(session, mobile);
        if (user == null) {
            throw ApiException.badRequest("该手机号未注册");
        }
        return user;
    }

    /** The request's mobile, which must be the logged-in user's own. */
    private static String own(Session session, JsonObject req) throws ApiException {
        String mobile = Replies.required(req, "mobile");
        if (!mobile.equals(Replies.str(UserPaths.me(session), "mobile"))) {
            throw ApiException.badRequest("手机号与当前账号不符");
        }
        return mobile;
    }

    private static boolean flag(JsonObject user, String field) {
        return user.has(field) && !user.get(field).isJsonNull() && user.get(field).getAsBoolean();
    }

    private static JsonObject withMsg(String msg) {
        JsonObject answer = Replies.ok();
        answer.addProperty("msg", msg);
        return answer;
    }
}
