/*
 * Abstract callback whose subclasses implement one protected, no-argument method.
 */
package com.galdefen.base.util.permission_utils;

/**
 * Function.0
 *
 */
public abstract class Func {
    protected abstract void call();
}
