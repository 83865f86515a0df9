/*
 * Lets an object hand out an IActivityDelegate typed to its data class.
 */
package com.galdefen.base.activity;

public interface IGetActivityDelegate<T> {
    public IActivityDelegate<T> getActivityDelegate();
}
