/*
 * Declares the start-up steps of a splash screen: initialisation, token and startup-config
 * requests, a version check with update and install, auto-login, saving login data and launching
 * the next screen. It also declares shared timing constants.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.AppVersionCheckResponse;
import com.galdefen.platform.bean.UserLogonUIDResponse;

public interface ISplashAction {

    int TASK_MARGIN = 1000;
    /**
     * Both values are derived from TASK_MARGIN: 3 × 1000 = 3000 and 10 × 1000 = 10000, so changing
     * TASK_MARGIN scales both.
     */
    int FIRST_TASK_MARGIN = 3 * TASK_MARGIN;
    int TOTAL_MARGIN = 10 * TASK_MARGIN;

    /**
     * 初始化
     */
    void init();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 自动登录
     */
    void autoLogin();

    /**
     * 请求Token
     */
    void requestToken();

    /**
     * 获取应用程序启动配置信息
     */
    void requestAppStartup();

    /**
     * 请求版本检查
     */
    void requestAppVersionCheck();

    /**
     * 检查版本更新信息
     */
    void checkVersion(AppVersionCheckResponse response);

    /**
     * 安装更新版本
     */
    void updateVersion();

    /**
     * 初始化应用程序
     */
    void initApp();


    /**
     * 启动下一个页面
     */
    void lauchNextActivity();

    /**
     * 保存登录信息
     */
    void saveLoginInfo(UserLogonUIDResponse response);

}
