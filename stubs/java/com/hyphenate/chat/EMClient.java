// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient (the SDK is not on Maven Central).
// No IM server: the login state and the conversations (EMChatManager) are kept in memory for the
// life of the process. Callbacks are
// delivered on the main looper, because SettingActivity shows a toast and finishes the activity
// straight from onSuccess/onError.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /**
     * Error code given to onError when the user name or password is empty.
     */
    public static final int ERROR_INVALID_USER_OR_PASSWORD = -1;

    private static EMClient sInstance;

    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

    private final EMChatManager mChatManager = new EMChatManager(this);

    private String mCurrentUser;

    private Handler mMainHandler;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    /**
     * Logs in as userName: succeeds for any non-empty name and password, and the user stays logged
     * in until logout. Then onSuccess is called; with an empty name or password, onError.
     */
    public void login(final String userName, final String password, final EMCallBack callback) {
        if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERROR_INVALID_USER_OR_PASSWORD, "user name or password is empty");
                    }
                }
            });
            return;
        }
        synchronized (this) {
            mCurrentUser = userName;
        }
        mChatManager.addUser(userName);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Forgets the logged-in user and calls onSuccess.
     *
     * @param unbindToken accepted and ignored (there is no push service)
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            mCurrentUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * True while a user is logged in (since the last successful login in this process).
     */
    public synchronized boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    /**
     * The logged-in user name, or null.
     */
    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Keeps the listener; nothing here drops the connection, so it is not called by this stand-in
     * itself.
     */
    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    /**
     * The in-memory message store of this process (see EMChatManager).
     */
    public EMChatManager chatManager() {
        return mChatManager;
    }

    private void post(Runnable runnable) {
        synchronized (this) {
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mMainHandler.post(runnable);
    }
}
