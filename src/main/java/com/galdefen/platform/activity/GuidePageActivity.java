/*
 * Plugs the pages and dot indicators built by IGuidePageActionImpl into AbsGuidePageActivity. The
 * dots array is shared between buildIndicators, which creates it, and onGuidePageSelected, which
 * updates it. finish reads the isFirstStart flag from the "setting" preferences to decide whether
 * to report RESULT_OK.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.galdefen.base.activity.AbsGuidePageActivity;
import com.galdefen.platform.action.IGuidePageAction;
import com.galdefen.platform.action.IGuidePageActionImpl;

import java.util.List;

/**
 * 首次启动的引导页: 四张图片左右滑动, 底部小点标出当前页.
 * 最后一页的按钮(GuideOneFragment)打开首页、记下 isFirstStart=false 并关闭本页;
 * 这时本页返回 RESULT_OK, SplashActivity(请求码 222)随之关闭.
 */
public class GuidePageActivity extends AbsGuidePageActivity {

    /**
     * 引导图的数量, 与 GuideOneFragment 的图片数一致
     */
    private static final int PAGE_COUNT = 4;

    private IGuidePageAction mAction;
    private ImageView[] dots;

    /**
     * 基类在 onCreate 里先调 buildGuideContent, 再调 buildIndicators
     */
    private IGuidePageAction getAction() {
        // Created on first use instead of in a lifecycle method, because the base class calls the
        // builders during its own onCreate.
        if (mAction == null) {
            mAction = new IGuidePageActionImpl(this);
        }
        return mAction;
    }

    @Override
    protected List<? extends Fragment> buildGuideContent() {
        return getAction().initFragments(PAGE_COUNT);
    }

    @Override
    protected View[] buildIndicators(int pageCount) {
        // Kept so onGuidePageSelected updates the same views the base class shows.
        dots = getAction().initDots(pageCount);
        return dots;
    }

    @Override
    protected void onGuidePageSelected(int position) {
        getAction().selectView(dots, position);
    }

    @Override
    public void finish() {
        // 进入首页的按钮先写下 isFirstStart=false 再关闭本页; 按返回键关闭时标记还在, 启动页留着
        boolean isFirstStart = getSharedPreferences("setting", Activity.MODE_PRIVATE)
                .getBoolean("isFirstStart", true);
        // A missing key reads as true, so RESULT_OK is set only after the flag was explicitly
        // written as false.
        if (!isFirstStart) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
