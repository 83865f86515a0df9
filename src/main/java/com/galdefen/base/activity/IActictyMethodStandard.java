package com.galdefen.base.activity;

/**
 * 界面命令
 * Activity界面父类必须实现的命令集合
 */
public interface IActictyMethodStandard<T>
        extends IActictyMethodForeground<T> {

}
