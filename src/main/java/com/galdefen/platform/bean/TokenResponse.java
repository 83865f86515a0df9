/*
 * Adds nothing to Model; all state and behavior are inherited from it.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class TokenResponse extends Model {
}
