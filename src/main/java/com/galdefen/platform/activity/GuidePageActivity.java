package com.galdefen.platform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdefen.base.activity.AbsGuidePageActivity;
import com.galdefen.base.adapter.BaseTabListViewPagerAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.R;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        mAction = new IGuidePageActionImpl(this);

        List<BaseFragment> fragments = mAction.initFragments(PAGE_COUNT);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_activity_guide_page);
        viewPager.setAdapter(new BaseTabListViewPagerAdapter<BaseFragment>(this, fragments, getSupportFragmentManager()));

        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dots_activity_guide_page);
        dots = mAction.initDots(PAGE_COUNT);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (ImageView dot : dots) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, params);
        }
        mAction.selectView(dots, 0);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mAction.selectView(dots, position);
            }
        });
    }

    @Override
    public void finish() {
        // 进入首页的按钮先写下 isFirstStart=false 再关闭本页; 按返回键关闭时标记还在, 启动页留着
        boolean isFirstStart = getSharedPreferences("setting", Activity.MODE_PRIVATE)
                .getBoolean("isFirstStart", true);
        if (!isFirstStart) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
