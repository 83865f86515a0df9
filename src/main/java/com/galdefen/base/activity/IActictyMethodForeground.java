package com.galdefen.base.activity;

import android.view.View;

import java.util.Map;

/**
 * 界面命令，界面父类独立使用的
 */
interface IActictyMethodForeground<T> {
    /**
     * invoke 'findViewById(int id)' methods in this method.
     */
    void findViewById();


    /**
     * MVP的第一步：获得VC的M层
     * 构建
     */
    Map<String, Object> getMainParams();

    /**
     * The data of user interface.
     */
    void initDataFromIntent();

    /**
     * Invoke it first after getMainData().
     */
    void initViews();

    /**
     * Invoke this method first after getMainData() completeley at the first
     * time.
     */
    void initViews(T bean);

    /**
     * Callback method to be invoked when the staus btn is clicked.
     */
    void onMyClick(View view);

}
