// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage (the SDK is not on Maven Central):
// one chat message with its extension attributes, kept in memory by EMChatManager. JSON object
// attributes are stored as their JSON text, so getStringAttribute returns that text and
// getJSONObjectAttribute gives a fresh JSONObject on every call.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    /**
     * CREATE until EMChatManager.sendMessage has run; FAIL when it ran while nobody was logged in
     * (the message stays in its conversation and can be sent again).
     */
    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final long msgTime;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private boolean unread;
    private Status status = Status.CREATE;

    private EMMessage(String msgId, Type type, Direct direct, EMMessageBody body, long msgTime) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.msgTime = msgTime;
    }

    /**
     * A text message from the logged-in user to toChatUsername, not sent yet.
     */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), toChatUsername);
    }

    /**
     * A picture message from the logged-in user to toChatUsername, not sent yet.
     *
     * @param sendOriginalImage accepted and ignored (the picture is never uploaded or scaled)
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String toChatUsername) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imagePath), toChatUsername);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), type, Direct.SEND, body, System.currentTimeMillis());
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    /**
     * The receiver's copy: same id, body, time and attributes, direction RECEIVE, unread.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE, body, msgTime);
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        copy.status = Status.SUCCESS;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, JSONObject value) {
        synchronized (attributes) {
            attributes.put(key, value == null ? null : value.toString());
        }
    }

    /**
     * The attribute as text (a JSON object attribute gives its JSON text), or defaultValue when it
     * is not set.
     */
    public String getStringAttribute(String key, String defaultValue) {
        Object value;
        synchronized (attributes) {
            value = attributes.get(key);
        }
        return value == null ? defaultValue : value.toString();
    }

    /**
     * The attribute if it is a boolean, else defaultValue.
     */
    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value;
        synchronized (attributes) {
            value = attributes.get(key);
        }
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * The attribute parsed as a JSON object.
     *
     * @throws HyphenateException when the attribute is not set or is not a JSON object
     */
    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value;
        synchronized (attributes) {
            value = attributes.get(key);
        }
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + key + " is not a JSON object");
        }
    }

    @Override
    public String toString() {
        return "EMMessage{id=" + msgId + ", type=" + type + ", direct=" + direct + ", from=" + from
                + ", to=" + to + ", body=" + body + ", status=" + status + "}";
    }
}
