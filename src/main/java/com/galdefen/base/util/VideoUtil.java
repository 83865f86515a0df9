/*
 * Declares an empty public utility class with no members.
 */
package com.galdefen.base.util;

public class VideoUtil {
}
