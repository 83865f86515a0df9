// Stand-in for the local "phonelogutil" module's LogUtil (a com.example module that is not published
// anywhere). Each call writes the message to android.util.Log under the tag "PhoneLog"; the flag
// that asks for a copy in a log file on the phone is accepted and ignored.
package com.example.administrator.phonelogutil;

public class LogUtil {

    private static final String TAG = "PhoneLog";

    public static void v(String msg, boolean writeToPhone) {
        android.util.Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg, boolean writeToPhone) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg, boolean writeToPhone) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg, boolean writeToPhone) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
