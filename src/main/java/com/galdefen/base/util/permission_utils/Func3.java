/*
 * Abstract callback whose subclasses implement one method taking a single permission string.
 */
package com.galdefen.base.util.permission_utils;

/**
 * Function.3
 * <p>
 *     永远不再询问回调
 *
 */
public abstract class Func3 {
    protected abstract void call(String permission);
}
