/*
 * Event subclass with no fields or methods of its own.
 */
package com.galdefen.base.event;

public class LoginOutEvent extends BaseEvent {

}
