/*
 * Shows one page of a four-image first-launch guide, chosen by the "index" argument. initData
 * reads the Bundle and initView looks up the views; initSet then applies the image and button, so
 * it relies on both having run first. Only the last page shows an entry button, which opens the
 * home screen, records that the first start is over and closes the host activity.
 */
package com.galdefen.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.HomeActivity;

import java.util.List;

public class GuideOneFragment extends BaseFragment {
    /**
     * Indexed directly by the "index" argument, so that argument must lie in 0..3; any other value
     * fails in initSet.
     */
    private int[] images = {R.drawable.guide1, R.drawable.guide2,
            R.drawable.guide3, R.drawable.guide4};
    private ImageView image;
    private Button button;
    private int index;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List getItemList() {
        return null;
    }

    @Override
    protected void initData() {
        // getArguments() must not be null here; a Bundle without "index" gives 0, which shows the
        // first image.
        index = getArguments().getInt("index");
        Log.i("TAG", "GuideOneFragment.initData: index=" + index);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_guide_enter;
    }

    @Override
    protected void initView(View view) {
        image = (ImageView) view.findViewById(R.id.banner_image_activity_guide_page);
        button = (Button) view.findViewById(R.id.entryButton_activity_guide_page);
    }

    @Override
    protected void initSet() {
        image.setImageResource(images[index]);
        // Pages 0, 1 and 2 hide the button with GONE, so it takes no layout space; only index 3
        // shows it.
        if (index < 3) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home screen is started before the host activity is finished below, so
                    // the user lands on it.
                    getActivity().startActivity(new Intent(getContext(), HomeActivity.class));
                    //设置首次启动状态
                    String preferencesFileName = "setting";
                    String preferencesKey_isFirstStart = "isFirstStart";
                    SharedPreferences mySharedPreferences = getActivity().getSharedPreferences(preferencesFileName,
                            Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putBoolean(preferencesKey_isFirstStart, false);
                    // commit writes synchronously before finish() runs, and its boolean result is
                    // not checked.
                    editor.commit();
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void notifyDataAdapter() {

    }
}
