/*
 * Shows a tabbed list of participation entries, with one tab for each region fetched from the
 * server. initViews hides the floating action menu and requests the region list. The success
 * callback stores the response, builds tab titles from each region's Chinese name, picks fixed or
 * scrollable tab mode and then hands the response to the base tab list. getFragmentInstance later
 * reads the same stored response to give each fragment its region id, so it depends on that
 * callback having run first.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.ChinaIdeaListSearchActivity;
import com.galdefen.platform.bean.DatadictRegionListItemBean;
import com.galdefen.platform.bean.DatadictRegionListResponse;
import com.galdefen.platform.fragment.ChinaIdeaParticipateListFragment;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChinaIdeaListParticipateActivity extends BaseTabListActivity<DatadictRegionListResponse, ChinaIdeaParticipateListFragment> {
    /**
     * Stays null until the region request succeeds; getFragmentInstance reads it.
     */
    private BaseListResponse<DatadictRegionListItemBean> datadictRegionListResponse;
    /**
     * Tab titles in server order, one per region, rebuilt on each successful response.
     */
    private List<String> tabs;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // Visibility is changed after the base has built the menu, and the base's return value is
        // kept.
        menu.findItem(R.id.menu_nav_chat).setVisible(false);
        menu.findItem(R.id.menu_nav_seek).setVisible(true);
        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens the search screen, but the event still falls through to the base
        // handler.
        if(item.getItemId() == R.id.menu_nav_seek){
            Intent intent = new Intent(this,ChinaIdeaListSearchActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty; search is started from onOptionsItemSelected instead.
     */
    @Override
    protected void startActivitySeek() {

    }

    @Override
    protected void startActivityMessageList() {

    }


    @Override
    public List<ChinaIdeaParticipateListFragment> getFragmentInstance(int size) {
        // Fragment i takes region i, so size must not exceed the region count; for example, with
        // three regions and size 3, positions 0, 1 and 2 are used.
        List<DatadictRegionListItemBean> list  = datadictRegionListResponse.getList();
        List<ChinaIdeaParticipateListFragment> frags = new ArrayList<>();
        for (int i=0; i<size;i++){
            ChinaIdeaParticipateListFragment fragmentOther = new ChinaIdeaParticipateListFragment();
            Bundle bundleOther = new Bundle();
            // The region id goes through Integer.valueOf and is passed under the "tab" key.
            bundleOther.putInt("tab", Integer.valueOf(list.get(i).getRegionId()));
            fragmentOther.setArguments(bundleOther);
            frags.add(fragmentOther);
        }
        return frags;
    }

    @Override
    protected List getTabs() {
        return tabs;
    }

    @Override
    public void initViews() {
        super.initViews();
        floatingActionsMenu.setVisibility(View.GONE);
        // Tabs cannot be built yet, so the region request is sent here and tab setup continues in
        // its success callback.
        request(initMap(), initResquestListener());
    }

    private IResponseListenerSimpleImpl<DatadictRegionListResponse> initResquestListener() {
        IResponseListenerSimpleImpl<DatadictRegionListResponse> listenerSimple = new ShowErrMsgResponseListener<DatadictRegionListResponse>(this) {
            @Override
            public void onResponseSuccess(DatadictRegionListResponse bean) {
                initViews(bean);
            }
        };
        return listenerSimple;
    }

    private Map<String, Object> initMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Datadict/Region/List");
        return map;
    }

    @Override
    public void initViews(DatadictRegionListResponse listResponse) {
        // The response and tabs are stored before super.initViews(listResponse), so getTabs and
        // getFragmentInstance see them if the base calls them.
        datadictRegionListResponse = listResponse;
        List<DatadictRegionListItemBean> list  = datadictRegionListResponse.getList();
        tabs = new ArrayList<>();
        for (int i=0; i<list.size();i++){
            tabs.add(list.get(i).getChineseName());
        }
        // Four or more regions give scrollable tabs; three or fewer share the width in fixed mode.
        int tabLimit = 3;
        if (tabs.size()>tabLimit) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        super.initViews(listResponse);
    }

    @Override
    public void initDataFromIntent() {
        // The "intentKey" extra picks the starting tab and defaults to the first.
        tabPosition = getIntent().getIntExtra("intentKey", 0);
        mTitle = getResources().getString(R.string.title_activity_china_idea_list_participate);
    }
}
