/*
 * Discovery screen: a rotating image banner above a grid of entry rows, each of which opens a list
 * or feature screen. getMainParams names the discovery request, and its FindResponse is spread by
 * initViews(bean) over the banner and the count labels. initViews registers this activity as the
 * click listener of every entry row, and onMyClick maps each row id to the activity it starts.
 * Banner playback follows the lifecycle: it starts in onResume, stops in onPause, and stops again
 * in onDestroy before the reference is cleared.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IFindAction;
import com.galdefen.platform.action.IFindActionImpl;
import com.galdefen.platform.activity.list.ArticleListActivity;
import com.galdefen.platform.activity.list.ExpertListActivity;
import com.galdefen.platform.activity.list.IncubatorListActivity;
import com.galdefen.platform.activity.list.InvestorListActivity;
import com.galdefen.platform.activity.list.NiurenListActivity;
import com.galdefen.platform.activity.list.OrganizationListActivity;
import com.galdefen.platform.activity.list.ProjectListActivity;
import com.galdefen.platform.bean.FindItemBean;
import com.galdefen.platform.bean.FindResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现界面
 */
public class FindActivity extends BaseActivity<FindResponse> {

    /**
     * Constructed together with the activity object, before onCreate runs.
     */
    IFindAction mAction = new IFindActionImpl(this);

    /**
     * Each row here needs both a listener in initViews and a case in onMyClick; a row missing
     * either does nothing when tapped.
     */
    private RelativeLayout entry_case_find_rl, case_find_rl, haoxiangfa_find_rl, zixun_find_rl,
            zhuan_find_rl, niu_find_rl, tou_find_rl, jigou_find_rl, fu_find_rl, project_find_rl;

    /**
     * initViews writes only seven of these labels; entry_case_find_tv, shuang_find_tv and
     * zixun_find_tv keep their layout text.
     */
    private TextView entry_case_find_tv, case_find_tv, shuang_find_tv, zixun_find_tv,
            zhuan_find_tv, niu_find_tv, tou_find_tv, jigou_find_tv, fu_find_tv, project_find_tv;

    private ImageBannerView banner_find_ibv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
    }

    @Override
    public void findViewById() {
        banner_find_ibv = (ImageBannerView) findViewById(R.id.banner_find_ibv);
        entry_case_find_rl = (RelativeLayout) findViewById(R.id.entry_case_find_rl);
        case_find_rl = (RelativeLayout) findViewById(R.id.case_find_rl);
        haoxiangfa_find_rl = (RelativeLayout) findViewById(R.id.haoxiangfa_find_rl);
        zixun_find_rl = (RelativeLayout) findViewById(R.id.zixun_find_rl);
        zhuan_find_rl = (RelativeLayout) findViewById(R.id.zhuan_find_rl);
        niu_find_rl = (RelativeLayout) findViewById(R.id.niu_find_rl);
        tou_find_rl = (RelativeLayout) findViewById(R.id.tou_find_rl);
        jigou_find_rl = (RelativeLayout) findViewById(R.id.jigou_find_rl);
        fu_find_rl = (RelativeLayout) findViewById(R.id.fu_find_rl);
        project_find_rl = (RelativeLayout) findViewById(R.id.project_find_rl);

        entry_case_find_tv = (TextView) findViewById(R.id.entry_case_find_tv);
        case_find_tv = (TextView) findViewById(R.id.case_find_tv);
        shuang_find_tv = (TextView) findViewById(R.id.shuang_find_tv);
        zixun_find_tv = (TextView) findViewById(R.id.zixun_find_tv);
        zhuan_find_tv = (TextView) findViewById(R.id.zhuan_find_tv);
        niu_find_tv = (TextView) findViewById(R.id.niu_find_tv);
        tou_find_tv = (TextView) findViewById(R.id.tou_find_tv);
        jigou_find_tv = (TextView) findViewById(R.id.jigou_find_tv);
        fu_find_tv = (TextView) findViewById(R.id.fu_find_tv);
        project_find_tv = (TextView) findViewById(R.id.project_find_tv);
    }

    @Override
    public void initDataFromIntent() {
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/App/Discovery");
        return map;
    }

    @Override
    public void initViews() {
        // The same listener serves all ten rows, so onMyClick has to tell them apart by view id.
        entry_case_find_rl.setOnClickListener(this);
        case_find_rl.setOnClickListener(this);
        haoxiangfa_find_rl.setOnClickListener(this);
        zixun_find_rl.setOnClickListener(this);
        zhuan_find_rl.setOnClickListener(this);
        niu_find_rl.setOnClickListener(this);
        tou_find_rl.setOnClickListener(this);
        jigou_find_rl.setOnClickListener(this);
        fu_find_rl.setOnClickListener(this);
        project_find_rl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is limited to the time the screen is in the foreground and is restarted on
        // every return to it.
        banner_find_ibv.startImagePlayTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner_find_ibv.stopImagePlayTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is stopped before the field is cleared; initViews checks the field for null
        // before it touches the banner.
        banner_find_ibv.stopImagePlayTask();
        banner_find_ibv = null;
    }

    @Override
    public void initViews(final FindResponse bean) {
        // A null response leaves every view as it was laid out.
        if (bean == null)
            return;
        // With no banner list the banner is skipped, but the counts below are still filled in.
        if (banner_find_ibv != null && bean.getBanners() != null) {

            banner_find_ibv.setImageResources(bean.getBanners(), new ImageListener(bean));
        }

        // Only this label gets a text suffix: a crazy-angel count of 12 shows as "12家孵化器企业". The
        // other counts go to setText exactly as the getters return them.
        case_find_tv.setText(bean.getCrazyAngelCount() + "家孵化器企业");
        zhuan_find_tv.setText(bean.getExpertCount());
        niu_find_tv.setText(bean.getNiurenCount());
        tou_find_tv.setText(bean.getInvestorCount());
        jigou_find_tv.setText(bean.getInvestOrgCount());
        fu_find_tv.setText(bean.getIncubatorCount());
        project_find_tv.setText(bean.getProjectCount());
    }

    @Override
    public void onMyClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.entry_case_find_rl:
                startActivity(CrazyAngelActivity.class);
                break;
            case R.id.case_find_rl:
                startActivity(MadAngelsCaseActivity.class);
                break;
            case R.id.haoxiangfa_find_rl:
                startActivity(ChinaIdeaIndexActivity.class);
                break;
            case R.id.zixun_find_rl:
                startActivity(ArticleListActivity.class);
                break;
            case R.id.zhuan_find_rl:
                startActivity(ExpertListActivity.class);
                break;
            case R.id.niu_find_rl:
                startActivity(NiurenListActivity.class);
                break;
            case R.id.tou_find_rl:
                startActivity(InvestorListActivity.class);
                break;
            case R.id.jigou_find_rl:
                startActivity(OrganizationListActivity.class);
                break;
            case R.id.fu_find_rl:
                startActivity(IncubatorListActivity.class);
                break;
            case R.id.project_find_rl:
                startActivity(ProjectListActivity.class);
                break;
        }
    }

    // 轮播图:加载图片,点击打开链接
    private class ImageListener implements ImageBannerView.ImageBannerListener {

        /**
         * Kept so that a click position indexes into the same banner list that was given to the
         * banner view.
         */
        private final FindResponse bean;

        ImageListener(FindResponse bean) {
            this.bean = bean;
        }

        @Override
        public void onImageClick(int position, View imageView) {
            Intent webIntent = new Intent(FindActivity.this.getBaseContext(), GaldefenWebActivity.class);
            // The cast requires every banner element to be a FindItemBean.
            FindItemBean bannerBean = (FindItemBean) bean.getBanners().get(position);
            webIntent.putExtra("url", bannerBean.getLink());
            webIntent.putExtra("title", bannerBean.getTitle());
            // The web screen opens only when the link is not null and longer than three
            // characters. For example, a link of "abc" (length 3) builds the intent but starts
            // nothing.
            if (bannerBean.getLink() != null && bannerBean.getLink().length() > 3) {
                FindActivity.this.startActivity(webIntent);
            }
        }

        @Override
        public void displayImage(String imageUrl, ImageView imageView) {
            // Image loading is handed to ImageUtil with this activity as the context.
            ImageUtil.displayImageView(FindActivity.this, imageUrl, imageView);
        }
    }
}
