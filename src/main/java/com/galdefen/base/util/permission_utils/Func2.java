/*
 * Abstract callback taking a request code, permission names and grant results, like Android's
 * permission result.
 */
package com.galdefen.base.util.permission_utils;

/**
 * Function.2
 *
 */
public abstract class Func2 {

    protected abstract void call(int requestCode, String[] permissions, int[] grantResults);
}
