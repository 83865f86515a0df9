/*
 * Adds no fields or methods to BaseEvent, so its type alone distinguishes it.
 */
package com.galdefen.platform.event;

import com.galdefen.base.event.BaseEvent;

public class UserInfoChangeEvent extends BaseEvent {
}
