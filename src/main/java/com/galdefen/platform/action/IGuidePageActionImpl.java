/*
 * Builds the guide pager's pages and dot indicators and marks the current dot. initFragments and
 * initDots each create num items, so the same count keeps pages and dots aligned. selectView
 * resets every dot to normal and then highlights one.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.fragment.GuideOneFragment;

import java.util.ArrayList;
import java.util.List;

public class IGuidePageActionImpl extends BaseActionImpl<SimpleResponse> implements IGuidePageAction {

    public IGuidePageActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<BaseFragment> initFragments(int num) {
        List<BaseFragment> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            Bundle bundle = new Bundle();
            // Each fragment gets its position as the "index" argument: 0, 1 and 2 for num 3.
            bundle.putInt("index", i);
            GuideOneFragment fragment = new GuideOneFragment();
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    @Override
    public void selectView(ImageView[] dots, int position) {
        // An out-of-range position falls back to 0. With 3 dots, position 5 or -1 highlights the
        // first dot.
        if (position < 0 || position >= dots.length) {
            position = 0;
        }
        // Resetting all dots first leaves only the newly selected dot highlighted.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(R.drawable.guide_dot_normal);
        }
        dots[position].setImageResource(R.drawable.guide_dot_select);
    }

    @Override
    public ImageView[] initDots(int num) {
        // num 0 gives an empty array, and a negative num makes Java throw
        // NegativeArraySizeException.
        ImageView[] dots = new ImageView[num];
        for (int i = 0; i < dots.length; i++) {
            ImageView img = new ImageView(mActivity);
            img.setImageResource(R.drawable.guide_dot_normal);
            dots[i] = img;
        }
        return dots;
    }
}
