/*
 * An empty class with no fields or methods that extends only Object.
 */
package com.galdefen.library.widget;

public class GaldefenMultiChooseWithActivity
{
}
