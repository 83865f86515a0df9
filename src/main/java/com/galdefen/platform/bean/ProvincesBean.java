/*
 * Empty Model subclass, a separate type from ProvinceBean that holds no province fields.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class ProvincesBean extends Model {
}
