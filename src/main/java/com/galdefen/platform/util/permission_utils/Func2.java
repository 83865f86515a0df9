/*
 * Abstract callback that receives a request code, permission names and grant results.
 */
package com.galdefen.platform.util.permission_utils;

public abstract class Func2 {
    protected abstract void call(int permissionRequestCode, String permissions[], int[] grantResults);
}
