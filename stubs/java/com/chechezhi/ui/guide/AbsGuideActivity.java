// Stand-in for the guide-page library's com.chechezhi.ui.guide.AbsGuideActivity (not on Maven
// Central): a first-start guide that shows the pages a subclass builds, one per screen, in a
// ViewPager, with an optional row of page indicators at the bottom. The layout is made in code.
package com.chechezhi.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public abstract class AbsGuideActivity extends FragmentActivity {

    /**
     * Fixed (not generated) so the pages restored after a re-creation find their container again;
     * outside the range of aapt ids.
     */
    private static final int PAGER_ID = 0x00ff0001;

    /**
     * The guide pages, in order; called once from onCreate.
     */
    protected abstract List<? extends Fragment> buildGuideContent();

    /**
     * Indicator views shown in a row under the pages (e.g. one dot per page), or null for none.
     */
    protected View[] buildIndicators(int pageCount) {
        return null;
    }

    /**
     * Called with the page on screen: 0 once the guide is shown, then after every swipe.
     */
    protected void onGuidePageSelected(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<? extends Fragment> pages = buildGuideContent();

        FrameLayout root = new FrameLayout(this);
        final ViewPager pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View[] indicators = buildIndicators(pages.size());
        if (indicators != null) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int gap = (int) (8 * getResources().getDisplayMetrics().density);
            for (View indicator : indicators) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(gap / 2, 0, gap / 2, 0);
                row.addView(indicator, lp);
            }
            FrameLayout.LayoutParams rowLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            rowLp.bottomMargin = 3 * gap;
            root.addView(row, rowLp);
        }
        setContentView(root);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onGuidePageSelected(position);
            }
        });
        if (!pages.isEmpty()) {
            onGuidePageSelected(pager.getCurrentItem());
        }
    }
}
