/*
 * Holds one shared public integer constant for other classes to read.
 */
package com.galdefen.platform.util;

public class Constant {
	 public static final int REQUEST_ABLUM = 5;
	 
}
