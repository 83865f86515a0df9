/*
 * Empty ActiveAndroid Model subclass that declares no fields of its own.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class AddHistoryFinanceOrgsItemBean extends Model{

}
