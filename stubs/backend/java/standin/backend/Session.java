// Stand-in for the app's backend (the real server is not available): the caller of one request.
package standin.backend;

/**
 * The token the request carried and the user logged in on it (null when nobody is).
 */
public class Session {

    private final State state;
    private final String token;

    Session(State state, String token) {
        this.state = state;
        this.token = token;
    }

    public State state() {
        return state;
    }

    public String token() {
        return token;
    }

    /** uid of the user logged in on this token, or null. */
    public String uid() {
        return token == null ? null : state.uidOf(token);
    }

    /** uid of the logged-in user; fails with 403 "请先登录" when nobody is logged in. */
    public String requireUid() throws ApiException {
        String uid = uid();
        if (uid == null) {
            throw new ApiException(ApiException.FORBIDDEN, "请先登录");
        }
        return uid;
    }

    /** Binds uid to this token (login); null logs out. */
    public void login(String uid) {
        state.bindUid(token, uid);
    }
}
