/*
 * Declares an empty class with no members and no supertype other than Object.
 */
package com.galdefen.base.activity;

public class BaseWebActivity {

}
