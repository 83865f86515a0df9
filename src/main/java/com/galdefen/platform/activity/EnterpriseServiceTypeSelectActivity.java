/*
 * Shows the goods types of one goods item as a single-choice list and returns the chosen type when
 * the user confirms. getMainParams builds the request from the goodsId read in initDataFromIntent.
 * initViews(response) stores the returned list and binds it through an adapter that reports taps
 * back through myclick. A tap of kind 2 rewrites the selection flags on every row and remembers
 * the bean. The confirm menu item returns that bean together with the positions that came in.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.EnterpriseServiceTypeSelectAdapter;
import com.galdefen.platform.bean.EntsvcGoodsTypeListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsTypeListResponse;
import com.galdefen.platform.util.MyClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务名 单选坐席选择后的显示与接口
 */
public class EnterpriseServiceTypeSelectActivity extends BaseActivity<EntsvcGoodsTypeListResponse> implements MyClick {
    protected List<EntsvcGoodsTypeListItemBean> beans = new ArrayList<>();
    /**
     * 填充数据的list
     */
    List<EntsvcGoodsTypeListItemBean> list = new ArrayList<EntsvcGoodsTypeListItemBean>();
    /**
     * A single result intent, filled only when the user confirms.
     */
    Intent data=new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);

    }

    @Override
    public Map<String, Object> getMainParams() {
        // 参数
        Map<String, Object> params = new HashMap<String, Object>();

        // path 参数
        params.clear();
        // The request path plus the goods id taken from the intent.
        params.put("path", "/Entsvc/Goods/Type/List");
        params.put("goodsID", goodsId);
        return params;
    }


    @Override
    public void initViews() {

    }

    /**
     * 所属商品 id
     */
    CharSequence goodsId;


    @Override
    public void initViews(EntsvcGoodsTypeListResponse bean) {
        // Replaces the list with the server's rows; myclick later edits these same objects.
        list = bean.getList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        com.galdefen.base.util.Log.d("mRecyclerView", mRecyclerView);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The activity passes itself as the MyClick callback, so row taps arrive in myclick.
        adapter = new EnterpriseServiceTypeSelectAdapter(this, list, this);
        mRecyclerView.setAdapter(adapter);

    }


    private RecyclerView mRecyclerView;

    @Override
    public void findViewById() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);


    }

    CharSequence title;
    EnterpriseServiceTypeSelectAdapter adapter;
    /**
     * 接收传递的对象
     */
    EntsvcGoodsTypeListItemBean selectbean;
    /**
     * 传递过来的页面 左边选择后列表
     */
    int parentposition;
    /**
     * 传递过来的页面 右边选择后
     */
    private int selectposition;

    @Override
    public void initDataFromIntent() {
        goodsId = getIntent().getStringExtra(EXTENDS_GOODSID);
        // Overwrites the empty default list, leaving it null when the extra is absent.
        beans = (List<EntsvcGoodsTypeListItemBean>) getIntent().getSerializableExtra(EXTENDS_BEANS);
        selectbean = (EntsvcGoodsTypeListItemBean) getIntent().getSerializableExtra(EXTENDS_SELECTBEAN);
        parentposition = getIntent().getIntExtra(EXTENDS_SELECTPARENTPOSITION, -1);
        selectposition = getIntent().getIntExtra(EXTENDS_SELECTPOSITION, -1);
        title = getIntent().getStringExtra(EXTENDS_TITLE);

        if (title != null) {
            setTitle(title);
        }
    }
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

    /**
     * 返回的选中的对象
     */
    private EntsvcGoodsTypeListItemBean bean;

    @Override
    public void myclick(View v, int what) {
        switch (what) {
            // Kind 1 only shows the tapped type's name in a toast and does not change the
            // selection.
            case 1:
                EntsvcGoodsTypeListItemBean bean = (EntsvcGoodsTypeListItemBean) v.getTag();
                String canshu = bean.getName();
                showToast(canshu);
                break;
            case 2:
                EntsvcGoodsTypeListItemBean two_bean = (EntsvcGoodsTypeListItemBean) v.getTag();
                this.bean = two_bean;
                // The row index comes from the bean's own position field, not from the adapter.
                int Position = two_bean.getPosition();
                // 传递的是单选坐席，当点击选中后，全部为未选中状态并刷新页面
                for (int i = 0; i < list.size(); i++) {
                    if (i == Position) {

                        list.get(Position).setContent("2");
                        // getIsok is dereferenced here, so the tapped bean's isok must not be
                        // null.
                        if (two_bean.getIsok().equals("1")) {
                            list.get(Position).setIsok(("2"));

                        } else
                            list.get(Position).setIsok(("1"));

                    } else {
                        list.get(i).setContent("1");
                        list.get(i).setIsok(("2"));
                    }

                }
                // Pushes the edited flags to the adapter so the rows redraw.
                adapter.changeData(list);
                break;
        }
    }

    @Override
    public void myLongClick(View v, int what) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_sure;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.menu_sure) {
            // There is no null check, so confirming before any kind-2 tap still returns RESULT_OK,
            // with no bean under the key.
            data.putExtra(EXTENDS_SELECTBEAN, bean);
            data.putExtra(EXTENDS_SELECTPARENTPOSITION, parentposition);
            data.putExtra(EXTENDS_SELECTPOSITION, selectposition);
            Log.d(TAG, "onOptionsItemSelected: 确定");
            setResult(RESULT_OK, data);
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
