/*
 * Shows the enterprise-service home: a rotating image banner and a four-column grid of categories,
 * both filled from the "/Entsvc/Main" response. The banner's play task follows the lifecycle: it
 * starts in onResume and stops in onPause and onDestroy. Tapping a banner opens
 * GaldefenWebActivity with that banner's "url" and "title". Tapping a category opens
 * EnterpriseServiceDetailActivity with the category's IDs and name, and the enterprise_apply view
 * opens a fixed web page.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.EnterpriseServiceCellAdapter;
import com.galdefen.platform.bean.EntsvcMainResponse;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseServiceActivity extends BaseActivity<EntsvcMainResponse> {

    private RecyclerView mCellRecyclerView;
    private ImageBannerView mBannerImageBannerView;

    private EnterpriseServiceCellAdapter mEnterpriseServiceCellAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_service);
    }

    @Override
    public void setSuperContentView(int layoutResId) {
        super.setSuperContentView(layoutResId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerImageBannerView.startImagePlayTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBannerImageBannerView.stopImagePlayTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBannerImageBannerView.stopImagePlayTask();
        // The reference is dropped after the task stops; initViews checks for null before touching
        // the banner.
        mBannerImageBannerView = null;
    }

    @Override
    public void findViewById() {
        mCellRecyclerView = (RecyclerView) findViewById(R.id.cellRecyclerView_activity_enterprise_service);
        mBannerImageBannerView = (ImageBannerView) findViewById(R.id.bannerImageBannerView_activity_enterprise_service);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/Entsvc/Main");
        return params;
    }

    @Override
    public void initViews() {

    }

    /**
     * bean is final so the banner click callback can read its banner list when a tap happens.
     */
    @Override
    public void initViews(final EntsvcMainResponse bean) {
        //*/初始化BannerImageBannerView
        if (mBannerImageBannerView != null && bean.getBanners() != null) {
            mBannerImageBannerView.setImageResources(bean.getBanners(), new ImageBannerView.ImageBannerListener() {
                @Override
                public void displayImage(String imageUrl, ImageView imageView) {
                    displayImageView(imageUrl, imageView);
                }

                @Override
                public void onImageClick(int position, View imageView) {
                    // position indexes the same list handed to setImageResources, so it picks the
                    // tapped banner.
                    EntsvcMainResponse.BannersBean bannerBean = bean.getBanners().get(position);
                    Intent webIntent = new Intent(getBaseContext(), GaldefenWebActivity.class);
                    webIntent.putExtra("url", bannerBean.getLink());
                    webIntent.putExtra("title", bannerBean.getTitle());
                    // The intent is built first but started only if the link passes this check.
                    // Links that are null or at most 3 characters long are ignored: a 3-character
                    // link opens nothing, while a 4-character one is started.
                    if (bannerBean.getLink() == null || bannerBean.getLink().length() <= 3) {
                        return;
                    }
                    startActivity(webIntent);
                }
            });
        }
        //*/初始化CellRecyclerView
        mCellRecyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));//设置布局管理器
        mEnterpriseServiceCellAdapter = new EnterpriseServiceCellAdapter(this, bean.getCategories());
        mEnterpriseServiceCellAdapter.setOnItemClickListener(new OnItemClickListener<EntsvcMainResponse.CategoriesBean>() {
            @Override
            public void onItemClick(View itemView, int position, EntsvcMainResponse.CategoriesBean bean) {
                Intent detailIntent = new Intent(getBaseContext(), EnterpriseServiceDetailActivity.class);
                // The receiving screen must use these exact key spellings, including the differing
                // "ID" and "Id" casing.
                detailIntent.putExtra("categoryID", bean.getCategoryID());
                detailIntent.putExtra("goodsId", bean.getGoodsID());
                detailIntent.putExtra("categoryName", bean.getCategoryName());
                startActivity(detailIntent);
            }
        });
        mCellRecyclerView.setAdapter(mEnterpriseServiceCellAdapter);//设置adapter
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_apply:
                Intent webIntent = new Intent(getBaseContext(), GaldefenWebActivity.class);
                // The URL is WebInfo.URL_PRE_STRING_WEB with a fixed page path appended; any other
                // view ID is ignored.
                webIntent.putExtra("url", WebInfo.URL_PRE_STRING_WEB + "/know_enterpriseService.html");
                webIntent.putExtra("title", "成为企业服务商");
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initTestData() {

    }
}
