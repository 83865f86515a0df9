// Stand-in for the app's backend: the paths of the app's chat screens (the address book; the
// messages themselves go through the IM stand-in in stubs/java/com/hyphenate).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The address book of a user is the table "addrbook" {uid, peerUid, imId, name, avatar, deleted}
 * (imId/name/avatar optional, else taken from the peer's record) plus the people the user follows
 * ("focus"). Deleting an entry marks its row deleted, which also hides a followed person.
 */
public final class ChatPaths {

    private ChatPaths() {
    }

    public static void register(BackendServer s) {
        s.register("/IM/AddrBook/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return Replies.list(contacts(session.state(), session.requireUid()), req);
            }
        });
        s.register("/IM/AddrBook/Delete", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                String uid = session.requireUid();
                String peer = Replies.required(req, "toUID");
                if (Replies.find(contacts(session.state(), uid), "toUID", peer) == null) {
                    throw ApiException.notFound("联系人不存在");
                }
                row(session.state(), uid, peer).addProperty("deleted", true);
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "删除成功");
                return answer;
            }
        });
    }

    /**
     * Puts peerUid into uid's address book and uid into peerUid's (again, if deleted); for the paths
     * that open a chat with someone (the /…/Comm calls).
     */
    public static void addContact(State state, String uid, String peerUid) {
        if (uid != null && peerUid != null && !uid.equals(peerUid)) {
            row(state, uid, peerUid).remove("deleted");
            row(state, peerUid, uid).remove("deleted");
        }
    }

    /** uid's address book as IMAddrBookListItemBean rows {toUID, toIM, toName, toAvatar}. */
    private static JsonArray contacts(State state, String uid) {
        JsonArray rows = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : Replies.filter(state.table("addrbook"), "uid", uid)) {
            JsonObject a = e.getAsJsonObject();
            String peer = Replies.str(a, "peerUid");
            if (seen.add(peer) && !Boolean.parseBoolean(Replies.str(a, "deleted"))) {
                add(rows, a, SocialPaths.person(state, peer, 0), peer);
            }
        }
        for (JsonElement e : Replies.filter(state.table("focus"), "uid", uid)) {
            String peer = Replies.str(e.getAsJsonObject(), "targetUid");
            if (seen.add(peer)) {
                add(rows, null, SocialPaths.person(state, peer, 0), peer);
            }
        }
        return rows;
    }

    private static void add(JsonArray rows, JsonObject entry, JsonObject person, String peer) {
        if (entry == null && person == null) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("toUID", peer);
        row.addProperty("toIM", pick(entry, person, "imId"));
        row.addProperty("toName", pick(entry, person, "name"));
        row.addProperty("toAvatar", pick(entry, person, "avatar"));
        rows.add(row);
    }

    private static String pick(JsonObject entry, JsonObject person, String field) {
        String s = Replies.str(entry, field);
        return s != null ? s : Replies.str(person, field);
    }

    /** uid's addrbook row of peerUid, created when missing. */
    private static JsonObject row(State state, String uid, String peerUid) {
        for (JsonElement e : Replies.filter(state.table("addrbook"), "uid", uid)) {
            if (peerUid.equals(Replies.str(e.getAsJsonObject(), "peerUid"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("peerUid", peerUid);
        state.table("addrbook").add(row);
        return row;
    }
}
