/*
 * Shows the expert list as tabs titled from a string array resource, so no request is needed to
 * build them. initViews passes null to the base setup, and each fragment gets its tab index. The
 * entrance menu item checks login, fetches the user's role and routes by real-name and expert
 * status. Bottom buttons open other screens, and results with request code 220 are passed to every
 * fragment.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.ExpertApplyActivity;
import com.galdefen.platform.activity.ExpertIndexActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.bean.ExpertListResponse;
import com.galdefen.platform.bean.UserRoleGetResponse;
import com.galdefen.platform.fragment.ExpertListFragment;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertListActivity extends BaseTabListActivity<ExpertListResponse, ExpertListFragment> {
    @Override
    public void initViews() {
        super.initViews();
        // Tabs are local, so setup continues at once with a null response.
        initViews(null);
    }

    @Override
    public List getFragmentInstance(int size) {
        List<ExpertListFragment> frags = new ArrayList<>();
        // With size 1 no fragment is made and the list is empty; otherwise fragment i gets i as
        // "tab", so size 3 gives 0, 1, 2.
        if (size!=1) {
            for (int i = 0; i < size; i++) {
                ExpertListFragment fragment = new ExpertListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tab", i);
                fragment.setArguments(bundle);
                frags.add(fragment);
            }
        }
        return frags;
    }

    @Override
    public void initDataFromIntent() {
        tabPosition = getIntent().getIntExtra("intentKey", 0);
        mTitle = getResources().getString(R.string.title_activity_expert_list);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_list_role;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first; the entrance item is then reported as handled whatever the
        // base returned.
        boolean b = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_nav_entrance) {
            clickEntranceItem();
            b = true;
        }
        return b;
    }

    private void clickEntranceItem() {
        if (!LoginInfo.isLogon(getApplicationContext())) {
            // Logged-out users go to login with request code 9 instead of the role request.
            startActivityForResult(new Intent(this, LoginActivity.class), 9);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("path", "/User/Role/Get");
            request(map, new ShowErrMsgResponseListener<UserRoleGetResponse>(this) {
                @Override
                public void onResponseSuccess(UserRoleGetResponse bean) {
                    super.onResponseSuccess(bean);
                    // Boolean.TRUE.equals treats null as false. No real-name application sends the
                    // user to personal details. Applied but unreviewed only shows a notice.
                    // Reviewed and passed opens the expert index for experts and the expert
                    // application otherwise. Reviewed and failed shows a notice and opens personal
                    // details.
                    if (!Boolean.TRUE.equals(bean.getRealnameApplied())) {
                        showToast(getResources().getString(R.string.realname_state1));
                        startActivity(PersonalDetailsActivity.class);
                    } else if (!Boolean.TRUE.equals(bean.getRealnameReviewed())) {
                        showToast(getResources().getString(R.string.realname_state2));
                    } else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
                        if (Boolean.TRUE.equals(bean.getIsExpert())) {
                            startActivity(ExpertIndexActivity.class);
                        } else {
                            startActivity(ExpertApplyActivity.class);
                        }
                    } else {
                        showToast(getResources().getString(R.string.realname_state3));
                        startActivity(PersonalDetailsActivity.class);
                    }
                }
            });
        }
    }


    /**
     * Left empty; the seek item is hidden in onCreateOptionsMenu.
     */
    @Override
    protected void startActivitySeek() {

    }

    @Override
    protected void startActivityMessageList(){
        startActivity(MessageListActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.menu_nav_seek).setVisible(false);
        return b;
    }

    @Override
    public void onMyClick(View view) {
        super.onMyClick(view);
        int i = view.getId();
        // The button ids come from the base class.
        if (i == ID_BUTTON_EXPERT) {
            startActivity(HomeActivity.class);
        } else if (i == ID_BUTTON_INVESTORS) {
            showToast("敬请发现");
        } else if (i == ID_BUTTON_PROJECT) {
            startActivity(ProjectListActivity.class);
        }
    }

    @Override
    protected List getTabs() {
        List<String> tabs = new ArrayList<>();
        // Titles are copied in resource order, so the tab count equals the array length.
        String[] array = getResources().getStringArray(R.array.activity_list_expert_tabs);
        for (int i=0; i<array.length;i++){
            tabs.add(array[i]);
        }
        return tabs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 220 is forwarded, to each fragment in order; other codes, including login code
        // 9, are ignored here.
        switch (requestCode){
            case 220:
                for (int i=0;i<fragments.size();i++) {
                    fragments.get(i).onActivityResult(requestCode,resultCode,data);
                }
                break;
            default:
        }
    }
}
