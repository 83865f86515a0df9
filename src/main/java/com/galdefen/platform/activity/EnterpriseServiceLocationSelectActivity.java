/*
 * Lets the user pick one enterprise service location through two pages in a ViewPagerUnslid: page
 * 0 is a region list fragment and page 1 is a service list fragment. The province, city and
 * district select buttons switch pages and tell the region page which level to list by writing
 * selectStep into its arguments. Picking a region copies the three region IDs into the service
 * page's arguments, updates the buttons and returns to page 1. Picking a service item stores it,
 * and the confirm menu item sends it back with the goods ID and snapshot number. initViews uses
 * the views looked up in findViewById, so findViewById must run first.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.library.widget.GaldefenSelectButton;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.EnterpriseServiceLocationListResponse;
import com.galdefen.platform.bean.EntsvcGoodsLocationChooseListBaseItemBean;
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;
import com.galdefen.platform.fragment.BaseSelectListFragment;
import com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment.ListSelectBase;
import com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment.ListSelectLocation;
import com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment.ListSelectService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点击“区域”进入按区域选择针对企业服务的切换
 * 
 */
public class EnterpriseServiceLocationSelectActivity extends BaseActivity<EnterpriseServiceLocationListResponse> implements GaldefenSelectButton.OnSelectListener {

    /** view_pager_activity_select_location_service_enterprise的索引，指向 区域列表  的子fragment */
    private static final int VIEW_INDEX_LOCATION = 0;
    /** view_pager_activity_select_location_service_enterprise的索引，指向 详情  的子fragment */
    private static final int VIEW_INDEX_DETAIL = 1;

    protected List<EntsvcGoodsLocationListItemBean> beans;
    /** 列表选择存储的bean */
    private EntsvcGoodsLocationListItemBean selectBean;
    /** 列表选择存储的position */
    private int selectposition;
    /**
     * Written onto selectBean, together with snapshotno, only when the user confirms.
     */
    private String goodsId;
    private String snapshotno;
    private CharSequence title;

    /** 省 */
    private int provinceID;
    /** 市 */
    private int cityID;
    /** 区县 */
    private int districtID;

    /**
     * Intent extra keys read in initDataFromIntent; the select-bean and select-position keys are
     * also reused for the result intent built in onOptionsItemSelected.
     */
    public static final String EXTENDS_TITLE = "title";
    public static final String EXTENDS_GOODSID = "goodsId";
    public static final String EXTENDS_SNAPSHOTNO = "snapshotno";
    public static final String EXTENDS_BEANS = "beans";
    public static final String EXTENDS_SELECTBEAN = "selectbean";
    public static final String EXTENDS_SELECTPOSITION = "selectposition";

    /**
     * Argument keys under which the region and service fragments share the chosen province, city
     * and district IDs; a missing key reads back as -1.
     */
    public static final String EXTENDS_SELECT_ID_PROVINCE = "provinceID ";
    public static final String EXTENDS_SELECT_ID_CITY = "cityID ";
    public static final String EXTENDS_SELECT_ID_DISTRICT = "districtID ";

    private GaldefenSelectButton selectButtonProvince;
    private GaldefenSelectButton selectButtonCity;
    private GaldefenSelectButton selectButtonDistrict;

    private ViewPagerUnslid viewPager;

    private BaseListFragmentViewPagerAdapter pagerAdapter;
    /**
     * Indexed by VIEW_INDEX_LOCATION and VIEW_INDEX_DETAIL, so the add order in initViews must
     * match those two indices.
     */
    private List<ListSelectBase> pagerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_service_enterprise);
    }

    @Override
    public void initDataFromIntent() {
        goodsId = getIntent().getStringExtra(EXTENDS_GOODSID);
        snapshotno = getIntent().getStringExtra(EXTENDS_SNAPSHOTNO);
        beans = (List<EntsvcGoodsLocationListItemBean>) getIntent().getSerializableExtra(EXTENDS_BEANS);
        selectBean = (EntsvcGoodsLocationListItemBean) getIntent().getSerializableExtra(EXTENDS_SELECTBEAN);
        // If a bean was passed in without a position and the user confirms without tapping a row,
        // the result carries this -1.
        selectposition = getIntent().getIntExtra(EXTENDS_SELECTPOSITION, -1);
        title = getIntent().getStringExtra(EXTENDS_TITLE);
        // The title is set only when the extra is present; otherwise the activity keeps its
        // default title.
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void findViewById() {
        selectButtonProvince = (GaldefenSelectButton) findViewById(R.id.select_button_province_activity_select_location_service_enterprise);
        selectButtonCity = (GaldefenSelectButton) findViewById(R.id.select_button_city_activity_select_location_service_enterprise);
        selectButtonDistrict = (GaldefenSelectButton) findViewById(R.id.select_button_county_activity_select_location_service_enterprise);
        viewPager = (ViewPagerUnslid) findViewById(R.id.view_pager_activity_select_location_service_enterprise);
    }

    @Override
    public Map<String, Object> getMainParams() {
        // No main request parameters are supplied; this screen works from the intent extras and
        // the two fragments.
        return null;
    }

    @Override
    public void initViews(EnterpriseServiceLocationListResponse bean) {

    }

    @Override
    public void initViews() {
        pagerList = new ArrayList<ListSelectBase>();

        ListSelectLocation fragmentLocationList = new ListSelectLocation();
        // Both fragments start from the launching intent's extras as their arguments, and those
        // bundles later carry the region IDs and selectStep between them.
        fragmentLocationList.setArguments(getIntent().getExtras());
        fragmentLocationList.setOnItemSelectListener(new BaseSelectListFragment.OnItemSelectListener<EntsvcGoodsLocationChooseListBaseItemBean>() {

            // Runs when a region row is tapped: the region fragment's arguments are read as the
            // current province, city and district IDs, then copied into the service fragment's
            // arguments before the pager returns to the service page.
            @Override
            public void selectItem(View itemView, int position, EntsvcGoodsLocationChooseListBaseItemBean selectedBean) {
                // 地址 id
                provinceID = pagerList.get(VIEW_INDEX_LOCATION).getArguments().getInt(EXTENDS_SELECT_ID_PROVINCE, -1);
                cityID = pagerList.get(VIEW_INDEX_LOCATION).getArguments().getInt(EXTENDS_SELECT_ID_CITY, -1);
                districtID = pagerList.get(VIEW_INDEX_LOCATION).getArguments().getInt(EXTENDS_SELECT_ID_DISTRICT, -1);

                // 列表详情地址id
                pagerList.get(VIEW_INDEX_DETAIL).getArguments().putInt(EXTENDS_SELECT_ID_PROVINCE, provinceID);
                pagerList.get(VIEW_INDEX_DETAIL).getArguments().putInt(EXTENDS_SELECT_ID_CITY, cityID);
                pagerList.get(VIEW_INDEX_DETAIL).getArguments().putInt(EXTENDS_SELECT_ID_DISTRICT, districtID);

                // Passing false switches the page without the scroll animation.
                viewPager.setCurrentItem(VIEW_INDEX_DETAIL, false);

                Log.i("STEP", "EnterpriseServiceLocationSelectActivity.selectItem: 从区域选择返回详情界面" + ", provinceId=" + provinceID
                        + ", cityId=" + cityID + ", districtId=" + districtID);

                // The deepest level is tested first and a negative ID never matches. Example:
                // provinceID=11, cityID=-1, districtID=-1, and a tapped bean with id 11 skips the
                // district and city branches, sets the province title and enables the city button
                // only if the bean has a sub list.
                if (districtID >= 0 && districtID == selectedBean.getId()) {
                    // 四级地址(县、区)、是否能选择为true
                    selectButtonDistrict.setTitle(selectedBean.getName());
                    selectButtonDistrict.setSelectable(true);

                } else if (cityID >= 0 && cityID == selectedBean.getId()) {
                    // 三级地址（市)、是否有下级
                    selectButtonCity.setTitle(selectedBean.getName());
                    // A chosen city decides whether the district button is usable, based on
                    // whether that city has a sub list.
                    selectButtonDistrict.setSelectable(selectedBean.isHasList());

                } else if (provinceID >= 0 && provinceID == selectedBean.getId()) {
                    // 二级地址（省)、是否有下级
                    selectButtonProvince.setTitle(selectedBean.getName());
                    selectButtonCity.setSelectable(selectedBean.isHasList());
                }

            }
        });
        // Adding at index 0 into the empty list and then at index 1 keeps the list aligned with
        // the index constants; adding in the other order would fail on an out-of-range index.
        pagerList.add(VIEW_INDEX_LOCATION, fragmentLocationList);

        ListSelectService serviceSelectList = new ListSelectService();
        serviceSelectList.setArguments(getIntent().getExtras());
        serviceSelectList.setOnItemSelectListener(new BaseSelectListFragment.OnItemSelectListener<EntsvcGoodsLocationListItemBean>() {

            @Override
            public void selectItem(View itemView, int position, EntsvcGoodsLocationListItemBean bean) {
                // Only remembered here; nothing is returned to the caller until the confirm menu
                // item is pressed.
                EnterpriseServiceLocationSelectActivity.this.selectposition = position;
                EnterpriseServiceLocationSelectActivity.this.selectBean = bean;
            }
        });
        pagerList.add(VIEW_INDEX_DETAIL, serviceSelectList);

        pagerAdapter = new BaseListFragmentViewPagerAdapter(getSupportFragmentManager(), pagerList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments are kept alive while switching,
        // and argument changes land on the live instances.
        viewPager.setOffscreenPageLimit(pagerList.size());
        // The screen opens on the service list, not the region list.
        viewPager.setCurrentItem(VIEW_INDEX_DETAIL);

        // 设置点击响应
        selectButtonProvince.setOnSelectListener(this);
        selectButtonCity.setOnSelectListener(this);
        selectButtonDistrict.setOnSelectListener(this);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void select(GaldefenSelectButton button, boolean isSelect, boolean isSelectable) {
        Log.i("TAG", "EnterpriseServiceLocationSelectActivity.select: 点击button=" + button.getTitle() + ", isSelect=" + isSelect);
        // A button that is not selectable only shows a toast and leaves the page and selectStep
        // unchanged.
        if (isSelectable) {
            // *************** 如果是点击的按钮 ***************

            switch (button.getId()) {

            // selectStep 0, 1 and 2 mark province, city and district in the region fragment's
            // arguments.
            case R.id.select_button_province_activity_select_location_service_enterprise:
                // * 记录选择哪一步
                pagerList.get(VIEW_INDEX_LOCATION).getArguments().putInt("selectStep", 0);
                break;
            case R.id.select_button_city_activity_select_location_service_enterprise:
                pagerList.get(VIEW_INDEX_LOCATION).getArguments().putInt("selectStep", 1);
                break;
            case R.id.select_button_county_activity_select_location_service_enterprise:
                pagerList.get(VIEW_INDEX_LOCATION).getArguments().putInt("selectStep", 2);
                break;

            // Any other button id records no step but still switches pages below: isSelect true
            // opens the region page, and false returns to the service page.
            default:
                break;
            }

            // * 点击如果是选中改变状态则进入列表选择区域，否则进入列表
            viewPager.setCurrentItem(isSelect ? VIEW_INDEX_LOCATION : VIEW_INDEX_DETAIL, false);
            // *************** 如果是点击的按钮 end ***************

        } else {
            showToast("该项没有内容");
        }

    }

    @Override
    public int getMenuResId() {
        // Supplies the menu holding the menu_sure confirm item handled below.
        return R.menu.menu_sure;
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean is = true;
        if (item.getItemId() == R.id.menu_sure) {
            // Confirming with nothing chosen shows a toast and keeps the screen open.
            if (selectBean != null) {

                Intent i = new Intent();
                // The goods ID and snapshot number are stamped onto the chosen bean itself before
                // it is put into the result.
                selectBean.setGoodsID(goodsId);
                selectBean.setSnapshotNo(snapshotno);
                i.putExtra(EXTENDS_SELECTBEAN, selectBean);
                i.putExtra(EXTENDS_SELECTPOSITION, selectposition);
                // The caller receives RESULT_OK with the bean under EXTENDS_SELECTBEAN and the row
                // index under EXTENDS_SELECTPOSITION.
                setResult(RESULT_OK, i);
                finish();
            } else {
                showToast("请至少选择一项");
            }
        } else {
            is = super.onOptionsItemSelected(item);
        }
        return is;
    };

}
