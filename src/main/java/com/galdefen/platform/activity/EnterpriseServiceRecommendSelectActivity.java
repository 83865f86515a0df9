/*
 * Lets the user pick a recommendation slot on a two-page pager and returns the chosen item to the
 * caller. Page 0 is a type list and page 1 is a detail list, and both fragments get the launching
 * intent's extras as their arguments. Picking a type copies the recommend type id into the detail
 * fragment's arguments and switches to page 1. Picking a detail item stores the bean and its
 * position. The confirm menu item then stamps recommendGoodsId and snapshotNo onto that bean and
 * returns it with both positions. initViews uses the pager and button views, so it depends on
 * findViewById having run first.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.library.widget.GaldefenSelectButton;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListResponse;
import com.galdefen.platform.bean.EntsvcGoodsTypeChooseListItemBean;
import com.galdefen.platform.fragment.BaseSelectListFragment;
import com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment.ListSelectBase;
import com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment.ListSelectDetail;
import com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment.ListSelectType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseServiceRecommendSelectActivity extends BaseActivity<EntsvcGoodsRecommendLocationListResponse> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recommend_service_enterprise);
    }


    /**
     * Caller-supplied list read from the intent; if the extra is absent it stays null.
     */
    protected List<EntsvcGoodsRecommendLocationListItemBean> beans;

    /**
     * 所属商品id
     */
    private CharSequence goodsId;

    /**
     * 栏目类型id
     */
    private int typeID;

    /**
     * 推荐位id
     */
    private CharSequence locationID;
    /**
     * 推荐主键id
     */
    String recommendGoodsId;
    /**
     * 商品版本快照号
     */
    String snapshotNo;


    /**
     * 返回的选中的对象
     */
    private EntsvcGoodsRecommendLocationListItemBean selectBean;

    /**
     * 标题
     */
    private CharSequence title;


    /**
     * 选择按钮组
     */
    private GaldefenSelectButton selectButtonRecommend;
    private ViewPagerUnslid viewPager;

    /**
     * Page indexes; they must match the order in which the two fragments are added to pagerList.
     */
    private static final int VIEW_INDEX_TYPE = 0;
    private static final int VIEW_INDEX_DETAIL = 1;

    /**
     * ViewPager适配器
     */
    private BaseListFragmentViewPagerAdapter pagerAdapter;


    @Override
    public void findViewById() {
        selectButtonRecommend = (GaldefenSelectButton) findViewById(R.id.select_button_type_activity_select_recommend_service_enterprise);
        viewPager = (ViewPagerUnslid) findViewById(R.id.view_pager_activity_select_recommend_service_enterprise);
    }


    /**
     * 传递过来的页面 左边选择后列表
     */
    int parentposition;

    /**
     * 传递过来的页面 右边选择后
     */
    private int selectposition;

    /**
     * 种类选择的推荐位的类型
     */
    private int recommendGoodsType;


    @Override
    public void initDataFromIntent() {
        goodsId = getIntent().getStringExtra(EXTENDS_GOODSID);
        // Defaults to -1 when the caller passes no type id.
        typeID = getIntent().getIntExtra(EXTENDS_TYPEID, -1);
        locationID = getIntent().getStringExtra(EXTENDS_LOCATIONID);
        recommendGoodsId = getIntent().getStringExtra(EXTENDS_RECOMMENDGOODSID);
        snapshotNo = getIntent().getStringExtra(EXTENDS_SNAPSHOTNO);
        Log.d(TAG, "initDataFromIntent: goodsId" + goodsId);
        Log.d(TAG, "initDataFromIntent: typeID" + typeID);
        beans = (List<EntsvcGoodsRecommendLocationListItemBean>) getIntent().getSerializableExtra(EXTENDS_BEANS);
        // Starts with the caller's current selection, so confirm can succeed even if the user
        // picks nothing new.
        selectBean = (EntsvcGoodsRecommendLocationListItemBean) getIntent().getSerializableExtra(EXTENDS_SELECTBEAN);
        // These two positions default to -1 and go back to the caller unchanged unless a detail
        // item is picked.
        parentposition = getIntent().getIntExtra(EXTENDS_SELECTPARENTPOSITION, -1);
        selectposition = getIntent().getIntExtra(EXTENDS_SELECTPOSITION, -1);

        title = getIntent().getStringExtra(EXTENDS_TITLE);

        if (title != null) {
            setTitle(title);
        }

    }

    /**
     * fragment的集合
     */
    private List<ListSelectBase> pagerList;


    @Override
    public void initViews() {
        // 初始化pagerList
        pagerList = new ArrayList<ListSelectBase>();

        // 初始选择一个
        ListSelectType typeSelectFrag = new ListSelectType();
        // Intent.getExtras returns a new Bundle on each call, so each fragment gets its own bundle
        // and changes to one are not seen by the other.
        typeSelectFrag.setArguments(getIntent().getExtras());
        // 设置监听
        typeSelectFrag.setOnItemSelectListener(new BaseSelectListFragment.OnItemSelectListener<EntsvcGoodsTypeChooseListItemBean>() {
            @Override
            public void selectItem(View view, int position, EntsvcGoodsTypeChooseListItemBean bean) {
                // The type id is read from the type fragment's own arguments rather than from the
                // clicked bean, and it is -1 if that bundle has no such entry.
                recommendGoodsType = pagerList.get(0).getArguments().getInt(EXTENDS_RECOMMENDTYPEID, -1);
                // Copies the id into the detail fragment's separate bundle, since that fragment
                // would not otherwise see it.
                pagerList.get(1).getArguments().putInt(EXTENDS_RECOMMENDTYPEID, recommendGoodsType);
                // Jumps to the detail page without a scroll animation.
                viewPager.setCurrentItem(VIEW_INDEX_DETAIL, false);
                selectButtonRecommend.setTitle(bean.getName());
            }
        });
        pagerList.add(VIEW_INDEX_TYPE, typeSelectFrag);
        // 初始选择一个
        ListSelectDetail serviceSelectFrag = new ListSelectDetail();
        serviceSelectFrag.setArguments(getIntent().getExtras());
        // 设置监听
        serviceSelectFrag.setOnItemSelectListener(new BaseSelectListFragment.OnItemSelectListener<EntsvcGoodsRecommendLocationListItemBean>() {
            @Override
            public void selectItem(View view, int position, EntsvcGoodsRecommendLocationListItemBean bean) {
                // Only records the pick; nothing is returned until the confirm menu item is
                // pressed.
                selectposition = position;
                selectBean = bean;
            }
        });
        pagerList.add(VIEW_INDEX_DETAIL, serviceSelectFrag);
        // 初始pagerAdapter
        pagerAdapter = new BaseListFragmentViewPagerAdapter(getSupportFragmentManager(), pagerList);

        // 初始viewPager
        viewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, so both fragments stay attached while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(pagerList.size());

        // 设置默认展示的页面
        viewPager.setCurrentItem(VIEW_INDEX_DETAIL);

        // 设置选择按钮组的监听
        selectButtonRecommend.setOnSelectListener(new GaldefenSelectButton.OnSelectListener() {
            @Override
            public void select(GaldefenSelectButton selectButton, boolean selectId, boolean isSelecteable) {
                if (isSelecteable) {
                    // true shows the type page and false shows the detail page.
                    viewPager.setCurrentItem(selectId ? VIEW_INDEX_TYPE : VIEW_INDEX_DETAIL);
                } else {
                    showToast("当前项不可点击");
                }
            }
        });
    }


    @Override
    public int getMenuResId() {
        return R.menu.menu_sure;
    }


    /**
     * Keys shared by the launching intent, the fragments' arguments and the result intent; the
     * caller must use the same strings.
     */
    public static final String EXTENDS_GOODSID = "goodsId";
    public static final String EXTENDS_TYPEID = "typeID";
    public static final String EXTENDS_LOCATIONID = "locationID";
    public static final String EXTENDS_BEANS = "beans";
    public static final String EXTENDS_SELECTBEAN = "selectbean";
    public static final String EXTENDS_TITLE = "title";
    public static final String EXTENDS_SELECTPARENTPOSITION = "parentposition";
    public static final String EXTENDS_SELECTPOSITION = "selectposition";
    public static final String EXTENDS_RECOMMENDGOODSID = "recommendGoodsId";
    public static final String EXTENDS_SNAPSHOTNO = "snapshotNo";
    public static final String EXTENDS_RECOMMENDTYPEID = "recommendTypeId";


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.menu_sure) {
            // If no item was ever picked or passed in, the user gets a toast and the screen stays
            // open.
            if (selectBean != null) {
                Intent data = new Intent();
                // The bean is changed in place; if recommendGoodsId was missing from the intent,
                // String.valueOf turns it into the text "null".
                selectBean.setGoodsId(String.valueOf(recommendGoodsId));
                selectBean.setSnapshotNo(snapshotNo);
                data.putExtra(EXTENDS_SELECTBEAN, selectBean);
                data.putExtra(EXTENDS_SELECTPARENTPOSITION, parentposition);
                data.putExtra(EXTENDS_SELECTPOSITION, selectposition);
                setResult(RESULT_OK, data);
                finish();

            } else {
                showToast("请至少选择一项");
            }
            // The confirm click counts as handled in both branches.
            result = true;

        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public Map<String, Object> getMainParams() {
        // No request parameters are built here; all data comes from the intent.
        return null;

    }

    @Override
    public void initViews(EntsvcGoodsRecommendLocationListResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }
}
