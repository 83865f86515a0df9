// Stand-in for the app's backend (the real server is not available): helpers to read requests and build answers.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Small helpers shared by the path classes.
 */
public final class Replies {

    /** Default page size the app uses (BaseListFragment). */
    public static final int DEFAULT_PAGE_COUNT = 10;

    private Replies() {
    }

    /** An empty success answer; the server adds code 200 and msg. */
    public static JsonObject ok() {
        return new JsonObject();
    }

    /** A list answer {"list":[...]} holding the page of items the request asks for. */
    public static JsonObject list(JsonArray items, JsonObject req) {
        JsonObject o = new JsonObject();
        o.add("list", page(items, req));
        return o;
    }

    /**
     * The page of items selected by pageIndex (0-based) and pageCount (default 10). Without either
     * parameter all items are returned.
     */
    public static JsonArray page(JsonArray items, JsonObject req) {
        String index = param(req, "pageIndex");
        String count = param(req, "pageCount");
        if (index == null && count == null) {
            return items;
        }
        int pageIndex = toInt(index, 0);
        int pageCount = toInt(count, DEFAULT_PAGE_COUNT);
        JsonArray result = new JsonArray();
        if (pageIndex < 0 || pageCount <= 0) {
            return result;
        }
        long from = (long) pageIndex * pageCount;
        for (long i = from; i < items.size() && i < from + pageCount; i++) {
            result.add(items.get((int) i));
        }
        return result;
    }

    /** The items whose field equals value (as text); all items when value is null. */
    public static JsonArray filter(JsonArray items, String field, String value) {
        if (value == null) {
            return items;
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : items) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) {
                result.add(e);
            }
        }
        return result;
    }

    /** The first item whose field equals value (as text), or null. */
    public static JsonObject find(JsonArray items, String field, String value) {
        JsonArray found = filter(items, field, value);
        return value == null || found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /**
     * A request parameter as text, or null when absent, JSON null or empty. The name is matched
     * ignoring case, so "provinceID" also finds "provinceId".
     */
    public static String param(JsonObject req, String name) {
        if (req == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> entry : req.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                String s = text(entry.getValue());
                return s == null || s.length() == 0 ? null : s;
            }
        }
        return null;
    }

    /** A required request parameter; fails with 400 "<name>不能为空" when missing. */
    public static String required(JsonObject req, String name) throws ApiException {
        String s = param(req, name);
        if (s == null || s.trim().length() == 0) {
            throw ApiException.badRequest(name + "不能为空");
        }
        return s;
    }

    /** An integer request parameter, or def when absent; fails with 400 when not a number. */
    public static int intParam(JsonObject req, String name, int def) throws ApiException {
        String s = param(req, name);
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest(name + "格式错误");
        }
    }

    /** A field of a record as text, or null. */
    public static String str(JsonObject o, String field) {
        return o == null ? null : text(o.get(field));
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    return String.valueOf((long) d);
                }
            }
            return e.getAsString();
        }
        return e.toString();
    }

    private static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
