/*
 * Contract for the home screen's action object. It fills the news ViewFlipper, updates the
 * navigation drawer when the login state or user info changes, and starts the screens reached from
 * home, each with an Intent the caller supplies. It extends IAssign.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.ViewFlipper;

import com.galdefen.base.bean.IUserInfo;
import com.galdefen.base.util.assign.IAssign;
import com.galdefen.platform.bean.HomeNewsItemBean;
import com.galdefen.platform.bean.HomeResponse;

import java.util.List;

public interface IHomeAction extends IAssign {

    /**
     * 初始化新闻滚动数据
     *
     * @param view
     * @param list
     */
    void setArticleData(ViewFlipper view, List<HomeNewsItemBean> list);

    /**
     * 登录状态变化通知
     *
     * @param isLogon
     * @param navigationView
     */
    void loginStateChanged(boolean isLogon, NavigationView navigationView, HomeResponse bean, IUserInfo userInfo);

    /**
     * Receives only the NavigationView, with no response or user info, unlike loginStateChanged.
     */
    void changeUserInfo(NavigationView view);

    /**
     * 前往找达人
     *
     * @param intent
     */
    void startNiurenActivity(Intent intent);

    /**
     * 立即求谱
     *
     * @param intent
     */
    void startSeekReportActivity(Intent intent);

    /**
     * Takes the Intent to start from the caller, as the other start methods do.
     */
    void startInvestorActivity(Intent intent);

    /**
     * 前往专家
     *
     * @param intent
     */
    void startExpertActivity(Intent intent);

    /**
     * 前往项目
     *
     * @param intent
     */
    void startMyProjectsActivity(Intent intent);

    /**
     * 前往实名认证
     *
     * @param intent
     */
    void startActivityWithRealName(Intent intent);
}
