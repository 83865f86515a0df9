/*
 * Declares a public utility class that has no fields or methods.
 */
package com.galdefen.library.ease.galdefen.util;

public class RecordUtil {
}
