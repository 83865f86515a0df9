/*
 * Callback interface receiving a single boolean flag named isLogin.
 */
package com.galdefen.base.util.login;

public interface ILoginStateChanged {
    void onLoginStateChanged(boolean isLogin);
}
