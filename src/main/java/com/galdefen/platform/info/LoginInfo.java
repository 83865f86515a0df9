/*
 * Login flag kept in a static field for the process, false until setIsLogon is first called; the
 * Context arguments are unused.
 */
package com.galdefen.platform.info;

import android.content.Context;

public class LoginInfo {

    private static Boolean isLogon = null;

    public static boolean isLogon(Context context) {
        if (isLogon != null) {
            return isLogon;
        }
        return false;
    }

    public static void setIsLogon(Context context, boolean isLogon) {
        LoginInfo.isLogon = isLogon;
    }

}
