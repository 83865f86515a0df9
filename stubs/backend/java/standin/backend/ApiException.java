// Stand-in for the app's backend (the real server is not available): a failure answer.
package standin.backend;

/**
 * Turned by the server into the envelope {"code":code,"msg":msg,"status":code}.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    /** 参数错误 */
    public static final int BAD_REQUEST = 400;
    /** 令牌无效，app 会重新请求 /Token 并重发原请求 */
    public static final int BAD_TOKEN = 401;
    /** 未登录或无权限 */
    public static final int FORBIDDEN = 403;
    /** 记录或接口不存在 */
    public static final int NOT_FOUND = 404;

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException badRequest(String msg) {
        return new ApiException(BAD_REQUEST, msg);
    }

    public static ApiException notFound(String msg) {
        return new ApiException(NOT_FOUND, msg);
    }
}
