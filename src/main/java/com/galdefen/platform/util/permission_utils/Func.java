/*
 * Abstract callback with no arguments; subclasses supply the action in call.
 */
package com.galdefen.platform.util.permission_utils;

public abstract class Func {
    protected abstract void call();
}
