/*
 * Shows projects as a tabbed list. The tab labels come from a string array resource, and each tab
 * gets its own ProjectListFragment whose arguments carry its index under "tab". The starting tab
 * is read from the launching intent. Results for request code 220 are passed on to every fragment.
 * Shared buttons switch to the home or investor screens, and the search and message hooks open
 * their own screens.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.FindActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.SearchActivity;
import com.galdefen.platform.bean.ProjectListResponse;
import com.galdefen.platform.fragment.ProjectListFragment;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends
        BaseTabListActivity<ProjectListResponse, ProjectListFragment> {

    @Override
    public void initViews() {
        super.initViews();
        // The base class's response-taking overload is called with null, because no response
        // exists when the views are first built.
        initViews(null);
    }

    @Override
    public List<ProjectListFragment> getFragmentInstance(int size) {
        List<ProjectListFragment> frags = new ArrayList<>();
        // Any size other than 1 yields one fragment per index from 0 to size-1, so size 3 gives
        // fragments with tab 0, 1 and 2. Size 1 lands in case 1 and yields an empty list, and so
        // does any size of 0 or less.
        switch (size) {
            default: {
                for (int i = 0; i < size; i++) {
                    ProjectListFragment fragment = new ProjectListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", i);
                    fragment.setArguments(bundle);
                    frags.add(fragment);
                }

                break;
            }
            case 1: {
                break;
            }
        }
        return frags;
    }

    @Override
    public void initDataFromIntent() {
        // A missing extra falls back to the first tab.
        tabPosition = getIntent().getIntExtra("intentKey", 0);
        mTitle = getResources().getString(R.string.title_activity_project_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 220 with RESULT_OK is forwarded, to each fragment in list order.
        if (requestCode == 220
                && resultCode == RESULT_OK) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onMyClick(View view) {
        super.onMyClick(view);
        int i = view.getId();
        if (i == ID_BUTTON_EXPERT) {
            // Going to the home screen finishes this activity, while the investors screen leaves
            // it on the back stack.
            startActivity(HomeActivity.class);
            finish();

        } else if (i == ID_BUTTON_INVESTORS) {
            startActivity(FindActivity.class);

        } else if (i == ID_BUTTON_PROJECT) {
            showToast(getResources().getString(R.string.current_activity));
        }
    }

    @Override
    protected List getTabs() {
        List<String> tabs = new ArrayList<>();
        String[] array = getResources().getStringArray(
                R.array.activity_list_project_tabs);
        for (int i = 0; i < array.length; i++) {
            tabs.add(array[i]);
        }
        return tabs;
    }

    @Override
    protected void startActivitySeek() {
        startActivity(SearchActivity.class);
    }

    @Override
    protected void startActivityMessageList() {
        startActivity(MessageListActivity.class);
    }

}
