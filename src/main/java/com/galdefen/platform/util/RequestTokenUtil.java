/*
 * Declares a public class with no fields or methods.
 */
package com.galdefen.platform.util;

public class RequestTokenUtil {
}
