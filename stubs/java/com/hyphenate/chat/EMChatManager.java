// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatManager (the SDK is not on Maven
// Central), reached through EMClient.getInstance().chatManager(). There is no IM server: every user
// who logged in during this process has an in-memory store of conversations keyed by the other
// user's id, and the calls below act on the store of the user logged in now. Sending appends the
// message to that user's conversation and, when the receiver has logged in during this process,
// an unread copy to the receiver's conversation with the sender. Nothing survives the process.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /**
     * Store owner used while nobody is logged in.
     */
    private static final String NOBODY = "";

    private final EMClient client;
    /**
     * owner user id -> (other user id -> conversation)
     */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Called by EMClient.login: from now on messages sent to this user in this process reach it.
     */
    synchronized void addUser(String user) {
        storeOf(user);
    }

    private Map<String, EMConversation> storeOf(String owner) {
        String key = owner == null ? NOBODY : owner;
        Map<String, EMConversation> store = stores.get(key);
        if (store == null) {
            store = new LinkedHashMap<String, EMConversation>();
            stores.put(key, store);
        }
        return store;
    }

    private static EMConversation conversationIn(Map<String, EMConversation> store, String id, EMConversation.EMConversationType type) {
        EMConversation conversation = store.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The logged-in user's conversation with id, or null when there is none.
     */
    public EMConversation getConversation(String id) {
        String owner = client.getCurrentUser();
        synchronized (this) {
            return storeOf(owner).get(id);
        }
    }

    /**
     * The logged-in user's conversation with id; when there is none, a new empty one of the given
     * type if createIfNotExists, else null.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String owner = client.getCurrentUser();
        synchronized (this) {
            Map<String, EMConversation> store = storeOf(owner);
            return createIfNotExists ? conversationIn(store, id, type) : store.get(id);
        }
    }

    /**
     * The logged-in user's conversations keyed by the other user's id, in the order they began.
     */
    public Map<String, EMConversation> getAllConversations() {
        String owner = client.getCurrentUser();
        synchronized (this) {
            return new LinkedHashMap<String, EMConversation>(storeOf(owner));
        }
    }

    /**
     * Appends the message to the logged-in user's conversation with its receiver (once: sending it
     * again does not add it twice). With nobody logged in the message stays there with status FAIL;
     * otherwise it gets status SUCCESS and, when the receiver has logged in during this process
     * (and is not the sender), an unread copy lands in the receiver's conversation with the sender.
     */
    public void sendMessage(EMMessage message) {
        String sender = client.getCurrentUser();
        String receiver = message.getTo();
        synchronized (this) {
            if (receiver == null) {
                message.setStatus(EMMessage.Status.FAIL);
                return;
            }
            conversationIn(storeOf(sender), receiver, EMConversation.EMConversationType.Chat).appendMessage(message);
            if (sender == null) {
                message.setStatus(EMMessage.Status.FAIL);
                return;
            }
            if (message.getFrom() == null) {
                // created while logged out, sent again after logging in
                message.setFrom(sender);
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            if (!receiver.equals(sender) && stores.containsKey(receiver)) {
                conversationIn(stores.get(receiver), sender, EMConversation.EMConversationType.Chat).appendMessage(message.receivedCopy());
            }
        }
    }

    /**
     * Keeps the listener. Only one user is logged in per process and messages reach only the
     * stores of other users, so this stand-in has no incoming message to report to it.
     */
    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
