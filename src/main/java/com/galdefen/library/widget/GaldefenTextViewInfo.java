/*
 * Declares an empty class: no fields, no methods, only the implicit constructor.
 */
package com.galdefen.library.widget;

public class GaldefenTextViewInfo {
}
