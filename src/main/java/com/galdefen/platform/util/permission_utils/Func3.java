/*
 * Abstract callback that receives one permission name string through call.
 */
package com.galdefen.platform.util.permission_utils;

public abstract class Func3 {
    protected abstract void call(String perName);
}
