/*
 * Final guide page: its entry button opens HomeActivity, stores isFirstStart as false in the
 * private setting preferences, and finishes the guide activity.
 */
package com.galdefen.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.HomeActivity;

/**
 * 点击进入见面的fragment
 */
public class GuideEntryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout parameters from the container are not applied to
        // the root view.
        View v = inflater.inflate(R.layout.fragment_guide_enter, null);
        View button = v.findViewById(R.id.entryButton_activity_guide_page);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity is started before the flag is saved and the activity finished, so
                // the next screen is already requested when the guide closes.
                getActivity().startActivity(new Intent(getContext(), HomeActivity.class));
                String PREFERENCES_FILE_NAME = "setting";
                String PREFERENCES_KEY_IS_FIRST_START = "isFirstStart";

                // remember that the guide has been shown
                SharedPreferences mySharedPreferences = getActivity().getSharedPreferences(PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putBoolean(PREFERENCES_KEY_IS_FIRST_START, false);
                // commit() writes synchronously before finish() runs, so the flag is already
                // stored when the guide closes.
                editor.commit();
                getActivity().finish();
            }
        });
        return v;
    }
}
