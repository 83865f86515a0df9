// Stand-in for the app's backend (the real server is not available): one API path of the stand-in.
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Answers one API path. req is the JSON body the app posted ({} when empty); the returned object
 * holds the bean fields of the answer. code/msg/status are added by the server when missing.
 * Throw ApiException for a failure envelope.
 */
public interface Handler {

    JsonObject handle(JsonObject req, Session session) throws ApiException;
}
