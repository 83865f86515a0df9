// Stand-in for the app's backend (the real server is not available): its in-memory data.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the stand-in knows, loaded from seed.json at start. Named tables (e.g. "users") are
 * mutable JSON arrays; the server runs every handler while holding this object's lock.
 */
public class State {

    public static final String SEED_RESOURCE = "/standin/backend/seed.json";

    private final JsonObject seed;
    /** token -> uid of the user logged in on it ("" for nobody). */
    private final Map<String, String> tokens = new HashMap<>();

    private int latestVersionCode;
    private String latestVersionName;
    private boolean forceUpdate;

    public State(JsonObject seed) {
        this.seed = seed;
        JsonObject app = app();
        latestVersionCode = app.has("versionCode") ? app.get("versionCode").getAsInt() : 1;
        latestVersionName = app.has("versionDisplay") ? app.get("versionDisplay").getAsString() : "1.0";
        forceUpdate = app.has("isForceUpdate") && app.get("isForceUpdate").getAsBoolean();
    }

    /** A state holding a fresh copy of seed.json from the class path. */
    public static State fromSeed() {
        return new State(readSeed(SEED_RESOURCE));
    }

    /**
     * Adds the tables of an area's own seed file (a class path resource such as
     * "/standin/backend/seed-projects.json") to this state; an area calls it from its register().
     * A table that is already there keeps its records and gets the new ones added.
     */
    public synchronized void loadSeed(String resource) {
        for (Map.Entry<String, JsonElement> e : readSeed(resource).entrySet()) {
            JsonElement had = seed.get(e.getKey());
            if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                // Several areas seed the same shared table (users, collects, focus...): add up.
                had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else {
                seed.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject readSeed(String resource) {
        InputStream in = State.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not on the class path: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    // ---- tokens and logins

    public synchronized String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, "");
        return token;
    }

    public synchronized boolean isValidToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** uid logged in on token, or null. */
    public synchronized String uidOf(String token) {
        String uid = tokens.get(token);
        return uid == null || uid.length() == 0 ? null : uid;
    }

    public synchronized void bindUid(String token, String uid) {
        if (isValidToken(token)) {
            tokens.put(token, uid == null ? "" : uid);
        }
    }

    /** Forgets every token, so the next call of any client gets "用户令牌无效". */
    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    // ---- named tables

    /** The mutable table name from the seed (an empty one is created when missing). */
    public synchronized JsonArray table(String name) {
        JsonElement e = seed.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            seed.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The user with this uid, or null. */
    public synchronized JsonObject user(String uid) {
        return Replies.find(table("users"), "uid", uid);
    }

    // ---- app release and dictionaries

    /** The app release record of the seed (names, links, texts). */
    public synchronized JsonObject app() {
        JsonObject app = seed.getAsJsonObject("app");
        if (app == null) {
            app = new JsonObject();
            seed.add("app", app);
        }
        return app;
    }

    public synchronized int latestVersionCode() {
        return latestVersionCode;
    }

    public synchronized String latestVersionName() {
        return latestVersionName;
    }

    public synchronized boolean forceUpdate() {
        return forceUpdate;
    }

    public synchronized void setLatestVersion(int versionCode, String versionName, boolean forceUpdate) {
        this.latestVersionCode = versionCode;
        this.latestVersionName = versionName;
        this.forceUpdate = forceUpdate;
    }

    /** Records of dictionary name (e.g. "City"); empty when the seed has none. */
    public synchronized JsonArray dict(String name) {
        JsonObject dicts = seed.getAsJsonObject("datadict");
        JsonElement e = dicts == null ? null : dicts.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Version of dictionary name, as /App/Startup reports it ("1" when the seed has none). */
    public synchronized String dictVersion(String name) {
        JsonObject versions = seed.getAsJsonObject("datadictVersions");
        JsonElement e = versions == null ? null : versions.get(name);
        return e == null || e.isJsonNull() ? "1" : e.getAsString();
    }

    /** Names of all dictionaries that have a version in the seed. */
    public synchronized List<String> dictVersionNames() {
        JsonObject versions = seed.getAsJsonObject("datadictVersions");
        List<String> names = new ArrayList<>();
        if (versions != null) {
            for (Map.Entry<String, JsonElement> entry : versions.entrySet()) {
                names.add(entry.getKey());
            }
        }
        return names;
    }

    /** Replaces dictionary name and raises its version by one, as a data change on the server would. */
    public synchronized void setDict(String name, JsonArray records) {
        JsonObject dicts = seed.getAsJsonObject("datadict");
        if (dicts == null) {
            dicts = new JsonObject();
            seed.add("datadict", dicts);
        }
        dicts.add(name, records);
        JsonObject versions = seed.getAsJsonObject("datadictVersions");
        if (versions == null) {
            versions = new JsonObject();
            seed.add("datadictVersions", versions);
        }
        int version;
        try {
            version = Integer.parseInt(dictVersion(name)) + 1;
        } catch (NumberFormatException e) {
            version = 1;
        }
        versions.addProperty(name, String.valueOf(version));
    }
}
