package com.galdefen.base.activity;

import android.support.v7.widget.Toolbar;

/**
 * 界面命令，界面父类独立使用的
 */
interface IActictyMethodBackground<T> {
    /**
     * Package-private. These methods are the framework-side duties of an activity base class.
     */
    void setSuperContentView(int contentView);

    /**
     * get the class type of T.
     *
     * @return the class type of T
     */
    Class<T> getTClass();

    /**
     * Meant to be paired with stopProgressBar.
     */
    void startProgressBar();

    /**
     * The caller chooses the target class; launchNextActivity picks it on its own.
     */
    void startActivity(Class<?> cls);

    void stopProgressBar();

    void initToolbar(Toolbar toolbar);

    /**
     * Lauch the next activity if this is not the launcher activity, please put
     * the code here, such as <code>startActivity(Class<?> cls)</code>
     */
    void launchNextActivity();

    /**
     * @return the menu resource id.
     */
    int getMenuResId();

    /**
     * MVP的第一步：设置VC的M层
     * 请求获得后设置
     *
     * @param responseBean
     */
    void setMainData(T responseBean);

    /**
     * MVP的第一步：获得VC的M层
     * 请求成功第一步：获得后设置
     */
    T getMainData();

    /**
     * 请求数据，事件
     */
    void requestMain();

    /**
     * 如果是测试数据，则进行测试数据请求
     */
    void initTestData();
}
