/*
 * Shows the detail page of one enterprise service product and builds a shopping cart from the
 * user's picks. The detail is requested with the path and goods id from getMainParams.
 * initViews(bean) then fills the price, banner, process, Q&A and material views and creates
 * mShoppingCarts. Type, location and recommended add-on pickers are started for results with codes
 * 5001, 5005 and 5003. onActivityResult sends each result back to its widget, updates the cart and
 * refreshes the shown prices; the cart's change listener redraws the cart bar. Clicks pass a 100
 * ms debounce before reaching onMyClick. Ordering and chat there need a login, and a failed check
 * opens the login screen (code 9), which replays the stored click when it returns OK.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.library.widget.GaldefenEditTextInfo;
import com.galdefen.library.widget.GaldefenEditTextInfoLinearLayout;
import com.galdefen.library.widget.GaldefenSingleChooseWithActivity;
import com.galdefen.library.widget.GaldefenSingleChooseWithActivityLinearLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IEnterpriseServiceDetailAction;
import com.galdefen.platform.action.IEnterpriseServiceDetailActionImpl;
import com.galdefen.platform.adapter.EnterpriseServiceProcessListAdapter;
import com.galdefen.platform.bean.EnterpriseServiceDetailResponse;
import com.galdefen.platform.bean.EnterpriseServiceShoppingCarts;
import com.galdefen.platform.bean.EntsvcGoodsDetailResponse;
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsTypeListItemBean;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.wedgit.GaldefenShoppingCartItemsLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The generic argument is the response type that the base class hands to initViews(bean) once the
 * detail has loaded.
 */
public class EnterpriseServiceDetailActivity extends BaseActivity<EnterpriseServiceDetailResponse> {

    /**
     * Last loaded detail. selectTypeAction reads its process images and the recommend click reads
     * its recommend list, so both rely on initViews(bean) having run.
     */
    EnterpriseServiceDetailResponse bean;

    /**
     * 购物车容器
     */
    private ViewSwitcher mShoppingcartViewSwitcher;
    /**
     * PoPuWindow根View
     */
    private View mpoplocation;
    /**
     * 支付按钮
     */
    private Button mSubmitOrderButton;
    /**
     * 购物车总价格
     */
    private TextView mTotalPriceTextView;
    /**
     * 购物车内物品总数
     */
    private TextView totalCountPriceTextView;
    /**
     * 购物车点击响应View
     */
    private LinearLayout shoppingcartInfoLinearLayout;
    /**
     * 购物车物品列表
     */
    private GaldefenShoppingCartItemsLayout mShoppingcartitemsGaldefenShoppingCartItemsLayout;
    /**
     * 内容布局
     */
    private LinearLayout mContentViewLinearLayout;
    /**
     * 常见问题容器
     */
    private LinearLayout mAqLinearLayout;
    /**
     * 常见问题列表
     */
    private LinearLayout mAqlistLinearLayout;
    /**
     * 材料要求
     */
    private TextView mMaterialTextView;

    /**
     * 服务流程容器
     */
    private LinearLayout mServiceProcessLinearLayout;

    /**
     * 服务流程
     */
    private RecyclerView mServiceProcessRecyclerView;
    /**
     * 服务流程标题
     */
    private LinearLayout mServiceProcessTitleLinearLayout;
    /**
     * 所得证件
     */
    private GaldefenEditTextInfo mPicsizeGaldefenEditTextInfo;
    /**
     * 附加选项控件
     */
    private LinearLayout mRecommendListLinearLayout;
    /**
     * 区域列表
     */
    private GaldefenSingleChooseWithActivity mLocationGaldefenSingleChooseWithActivity;

    /**
     * 类型列表
     */
    private GaldefenSingleChooseWithActivity mTypeGaldefenSingleChooseWithActivity;
    /**
     * 市场价格
     */
    private TextView mMarketPriceTextView;
    /**
     * 服务价格
     */
    private TextView mPriceTextView;
    /**
     * 简要内容
     */
    private TextView mSynopsisTextView;
    /**
     * 类型名称
     */
    private TextView mTypeNameTextView;
    /**
     * 顶部图片控件
     */
    private ImageBannerView mBannerImageBannerView;

    /**
     * 类型详情容器
     */
    private RelativeLayout mTypeDetailRelativeLayout;
    /**
     * 推荐列表
     */
    private GaldefenSingleChooseWithActivityLinearLayout recommends;
    /**
     * 购物车
     */
    EnterpriseServiceShoppingCarts mShoppingCarts;

    /**
     * 商品名称
     */
    String goodsName;
    /**
     * 品类
     */
    private String categoryName;
    /**
     * 品类id
     */
    String categoryId;

    /**
     * 商品id
     */
    String goodsId;
    /**
     * snapshotNo参数
     */
    String snapshotno;

    /**
     * 附加选项
     */
    private GaldefenEditTextInfoLinearLayout recommendList;

    private GaldefenSingleChooseWithActivity mAddress;
    private GaldefenSingleChooseWithActivity mCompute;
    private GaldefenSingleChooseWithActivity mOpenaccount;
    /**
     * Checked in onClick, where a showing popup takes the click and is dismissed instead of the
     * click being handled.
     */
    private PopupWindow popupWindow;

    /**
     * 上次点击时间
     */
    private long time5 = System.currentTimeMillis();

    /**
     * Intent extra keys read in initDataFromIntent; callers starting this page must use these
     * names.
     */
    public static final String EXTRA_CATEGORY_ID = "categoryID";
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    /**
     * Helper built with this activity; it fills the banner and the Q&A list and starts the order
     * pay screen from the cart.
     */
    IEnterpriseServiceDetailAction mAction = new IEnterpriseServiceDetailActionImpl(this);

    /**
     * Panel listing the cart items, shown and hidden by clicks on the cart info bar.
     */
    private View shoppingcartitemsViews;
    private View shoppingcartitemsbackground;
    /**
     * Only sets the layout here; views are looked up in the no-argument findViewById() below, and
     * the page's content is set in initViews(bean) from the loaded detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_service_detail);
    }


    /**
     * 初始化子控件
     */
    @Override
    public void findViewById() {
        /*购物车*/
        mShoppingcartViewSwitcher = (ViewSwitcher) findViewById(R.id.shoppingcartViewSwitcher_activity_enterprise_service_detail);
        // Calls that pass an id use the platform lookup; the method being overridden here is the
        // no-argument hook.
        mpoplocation = this.findViewById(R.id.poplocation_activity_enterprise_service_detail);
        mSubmitOrderButton = (Button) findViewById(R.id.submitOrderButton_activity_enterprise_service_detail);
        mTotalPriceTextView = (TextView) findViewById(R.id.totalPriceTextView_activity_enterprise_service_detail);
        totalCountPriceTextView = (TextView) findViewById(R.id.totalCountPriceTextView_activity_enterprise_service_detail);
        shoppingcartInfoLinearLayout = (LinearLayout) findViewById(R.id.shoppingcartInfoLinearLayout_activity_enterprise_service_detail);
        mShoppingcartitemsGaldefenShoppingCartItemsLayout = (GaldefenShoppingCartItemsLayout) findViewById(R.id.shoppingcartitemsGaldefenShoppingCartItemsLayout_activity_enterprise_service_detail);


        mContentViewLinearLayout = (LinearLayout) findViewById(R.id.contentViewLinearLayout_activity_enterprise_service_detail);
        mAqLinearLayout = (LinearLayout) findViewById(R.id.aqLinearLayout_activity_enterprise_service_detail);
        mAqlistLinearLayout = (LinearLayout) findViewById(R.id.aqlistLinearLayout_activity_enterprise_service_detail);
        mMaterialTextView = (TextView) findViewById(R.id.materialTextView_activity_enterprise_service_detail);
        mServiceProcessTitleLinearLayout = (LinearLayout) findViewById(R.id.serviceProcessTitleLinearLayout_activity_enterprise_service_detail);
        mServiceProcessLinearLayout = (LinearLayout) findViewById(R.id.serviceProcessLinearLayout_activity_enterprise_service_detail);
        mServiceProcessRecyclerView = (RecyclerView) findViewById(R.id.serviceProcessRecyclerView_activity_enterprise_service_detail);
        mPicsizeGaldefenEditTextInfo = (GaldefenEditTextInfo) findViewById(R.id.picsizeGaldefenEditTextInfo_activity_enterprise_service_detail);
        mRecommendListLinearLayout = (LinearLayout) findViewById(R.id.recommendListLinearLayout_activity_enterprise_service_detail);
        mLocationGaldefenSingleChooseWithActivity = (GaldefenSingleChooseWithActivity) findViewById(R.id.locationGaldefenSingleChooseWithActivity_activity_enterprise_service_detail);
        mTypeGaldefenSingleChooseWithActivity = (GaldefenSingleChooseWithActivity) findViewById(R.id.typeGaldefenSingleChooseWithActivity_activity_enterprise_service_detail);
        mMarketPriceTextView = (TextView) findViewById(R.id.marketPriceTextView_activity_enterprise_service_detail);
        mPriceTextView = (TextView) findViewById(R.id.priceTextView_activity_enterprise_service_detail);
        mTypeDetailRelativeLayout = (RelativeLayout) findViewById(R.id.typeDetailRelativeLayout_activity_enterprise_service_detail);
        mSynopsisTextView = (TextView) findViewById(R.id.synopsisTextView_activity_enterprise_service_detail);
        mTypeNameTextView = (TextView) findViewById(R.id.typeNameTextView_activity_enterprise_service_detail);
        mBannerImageBannerView = (ImageBannerView) findViewById(R.id.bannerImageBannerView_activity_enterprise_service_detail);
        recommends = (GaldefenSingleChooseWithActivityLinearLayout) findViewById(R.id.recommends_activity_enterprise_service_detail);


        // Starts hidden or shown as the layout says; shoppingcartViewsIsShow is assumed to match
        // it.
        shoppingcartitemsViews=findViewById(R.id.shoppingcartitemsViews_activity_enterprise_service_detail);
    }

    /**
     * 读取Intent参数
     */
    @Override
    public void initDataFromIntent() {
        // A missing extra leaves the field null. goodsId is later replaced by the id from the
        // response.
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);

        setTitle(categoryName);
    }

    /**
     * Request parameters for the main detail load. "path" selects the endpoint and "goodsID"
     * carries the id from the intent, which is null if the extra was missing.
     */
    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap();
        map.clear();
        map.put("path", "/Entsvc/Goods/Detail");
        map.put("goodsID", goodsId);
        return map;
    }

    /**
     * Nothing to do before data arrives; all view setup happens in initViews(bean).
     */
    @Override
    public void initViews() {
    }

    /**
     * The banner only auto-plays while the page is in the foreground; onPause stops it again.
     */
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

    /**
     * myClickView is cleared so a login result arriving late cannot replay a click. The banner
     * task is stopped before its reference is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myClickView = null;
        mBannerImageBannerView.stopImagePlayTask();
        mBannerImageBannerView = null;
    }

    /**
     * No special handling for an empty response; the layout stays as inflated.
     */
    @Override
    public void onEmpty() {
    }

    /**
     * Fills the page from the loaded detail and wires the three pickers. It also creates a new
     * cart, so any cart built before is replaced each time this runs.
     */
    @Override
    public void initViews(final EnterpriseServiceDetailResponse bean) {
        Log.d(TAG, "initViews: bean" + bean);
        this.bean = bean;
        // The snapshot number and goods id from the response are what all picker screens receive,
        // not the intent values.
        snapshotno = bean.getSnapshotNo();
        goodsId = bean.getGoodsID();
        goodsName = bean.getName();
        // Formatting with %s turns a null count into the text "null" instead of an empty field.
        mPicsizeGaldefenEditTextInfo.setData(String.format("%s", bean.getCertificateCount()));

        mPicsizeGaldefenEditTextInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null count or the literal "无" means there is nothing to open, so the click is
                // ignored.
                if (null == bean.getCertificateCount() || "无".equals(bean.getCertificateCount())) {
                    return;
                }
                Intent intent = new Intent(getBaseContext(), GaldefenWebActivity.class);
                intent.putExtra("url", bean.getCertificateLink());
                intent.putExtra("title", "所得章证文件");
                startActivity(intent);
            }
        });


        // For a price of 12.5 this shows "¥ 12.50 起"; %.2f needs a numeric value.
        setData(mPriceTextView, String.format("¥ %.2f 起", bean.getPrice()));
        // setFlags replaces the paint's whole flag set with just the strike-through flag, marking
        // the market price as the old price.
        mMarketPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setData(mMarketPriceTextView, String.format("¥ %.2f ", bean.getMarketPrice()));

        // With no images the play task is stopped so the banner does not cycle over nothing.
        // onResume will start it again.
        mAction.setImageBannerData(mBannerImageBannerView, bean.getImageList());
        if (null == bean.getImageList() || 0 == bean.getImageList().size()) {
            mBannerImageBannerView.stopImagePlayTask();
        }

        setData(mTypeGaldefenSingleChooseWithActivity, bean.getTypeList());
        // The picker gets the current list, selection and positions so it can open with the
        // current choice marked. Its result comes back under 5001.
        mTypeGaldefenSingleChooseWithActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), EnterpriseServiceTypeSelectActivity.class);
                intent.putExtra("title", mTypeGaldefenSingleChooseWithActivity.getTitle());
                Log.d(TAG, "onClick: goodsId" + goodsId);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("snapshotNo", snapshotno);
                intent.putExtra("beans", mTypeGaldefenSingleChooseWithActivity.getContentBeans());
                intent.putExtra("selectbean", mTypeGaldefenSingleChooseWithActivity.getSelectBean());
                intent.putExtra("selectposition", mTypeGaldefenSingleChooseWithActivity.getSelectPosition());
                intent.putExtra("parentposition", mTypeGaldefenSingleChooseWithActivity.getSelectParentPosition());

                // Only the extras of this intent are used; the widget starts the picker itself
                // with the stored bundle.
                mTypeGaldefenSingleChooseWithActivity.setBundleExtra(intent.getExtras());
                mTypeGaldefenSingleChooseWithActivity.startActivityForResult(EnterpriseServiceDetailActivity.this, EnterpriseServiceTypeSelectActivity.class, 5001);
            }
        });

        // A location can only be picked after a type, because the type id chosen there selects the
        // location list. Its result comes back under 5005.
        mLocationGaldefenSingleChooseWithActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mTypeGaldefenSingleChooseWithActivity.getSelectBean()) {
                    showToast("请先选择服务类型");
                    return;
                }
                // This local bean is the selected type and hides the detail bean in this block.
                EntsvcGoodsTypeListItemBean bean = (EntsvcGoodsTypeListItemBean) mTypeGaldefenSingleChooseWithActivity.getSelectBean();
                Intent intent = new Intent();
                Log.d(TAG, "onClick: goodsId" + goodsId);
                intent.putExtra("goodsId", goodsId);
                Log.d(TAG, "onClick: selectedType" + bean);
                Log.d(TAG, "onClick: selectedType.getTypeID()" + bean.getTypeID());
                // The number form of the type id is sent, while the log line above prints
                // getTypeID().
                intent.putExtra("typeID", bean.getTypeIDNumber());
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("snapshotno", snapshotno);

                mLocationGaldefenSingleChooseWithActivity.setBundleExtra(intent.getExtras());
                mLocationGaldefenSingleChooseWithActivity.startActivityForResult(EnterpriseServiceDetailActivity.this, EnterpriseServiceLocationSelectActivity.class, 5005);
            }
        });


        /*添加附加组件*/
        recommends.removeAllViews();

        // One picker child is added for each recommend item, in list order, so a child's position
        // is also its index in bean.getRecommendList().
        setData(recommends, bean.getRecommendList());
        // An add-on needs a chosen location first. The toast asks for the type when none is chosen
        // yet, and otherwise asks for the location.
        recommends.setOnItemClickListener(new GaldefenSingleChooseWithActivityLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, View view, int position) {
                EntsvcGoodsLocationListItemBean item = (EntsvcGoodsLocationListItemBean) mLocationGaldefenSingleChooseWithActivity.getSelectBean();
                if (null == item) {
                    EntsvcGoodsTypeListItemBean type = (EntsvcGoodsTypeListItemBean) mTypeGaldefenSingleChooseWithActivity.getSelectBean();
                    if (null == type) {
                        showToast("请先选择服务类型");
                    } else {
                        showToast("请先选择服务区域");
                    }
                    return;
                }
                // Only the extras are used; the widget starts
                // EnterpriseServiceRecommendSelectActivity with request 5003 and the clicked
                // position.
                Intent intent = new Intent(getBaseContext(), EnterpriseServiceTypeSelectActivity.class);
                Log.d(TAG, "onClick: goodsId" + goodsId);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("snapshotNo", snapshotno);
                Log.d(TAG, "onClick: selectedType" + item);
                Log.d(TAG, "onClick: selectedType.getTypeID()" + item.getTypeID());
                intent.putExtra("typeID", item.getTypeIDNumber());
                intent.putExtra("locationID", item.getLocationID());
                // position indexes the recommend list of the bean passed to initViews(bean), which
                // matches the child order set up above.
                intent.putExtra("recommendGoodsId", ((EntsvcGoodsDetailResponse.RecommendListBean) bean.getRecommendList().get(position)).getGoodsID());
                // This put uses the same key as the earlier snapshotNo put and replaces it, so the
                // picker receives the recommended item's snapshot.
                intent.putExtra("snapshotNo", ((EntsvcGoodsDetailResponse.RecommendListBean) bean.getRecommendList().get(position)).getSnapshotNo());

                recommends.setBundleExtra(intent.getExtras());
                recommends.startActivityForResult(EnterpriseServiceDetailActivity.this, EnterpriseServiceRecommendSelectActivity.class, 5003, position);

            }
        });
        /*设置服务流程*/
        if (null != bean.getProcessImageList() && 0 < bean.getProcessImageList().size()) {
            // Three columns, so seven process steps fill three rows: 3, 3 and 1.
            GridLayoutManager glm;
            glm = new GridLayoutManager(getBaseContext(), 3);
            mServiceProcessRecyclerView.setLayoutManager(glm);
            setData(mServiceProcessRecyclerView, new EnterpriseServiceProcessListAdapter(this, bean.getProcessImageList()));
            mServiceProcessTitleLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // With no process images both the container and its title are hidden. The other branch
            // only re-shows the title.
            mServiceProcessLinearLayout.setVisibility(View.GONE);
            mServiceProcessTitleLinearLayout.setVisibility(View.GONE);
        }

        // The Q&A section is shown only when the list has at least one entry; the helper fills the
        // inner list layout.
        if (null != bean.getQaList() && 0 < bean.getQaList().size()) {
            mAqLinearLayout.setVisibility(View.VISIBLE);
            mAction.setQAListData(mAqlistLinearLayout, bean.getQaList());
        } else {
            mAqLinearLayout.setVisibility(View.GONE);
        }


        setData(mMaterialTextView, bean.getMaterial());
        // The cart starts from the goods name and the recommend list. Any change it reports to its
        // main item or a recommend item redraws the cart bar.
        mShoppingCarts = new EnterpriseServiceShoppingCarts(goodsName,bean.getRecommendList());
        mShoppingCarts.setOnItemChangeListener(new EnterpriseServiceShoppingCarts.OnShoppingCartItemChangeListener() {
            @Override
            public void changeMain(EntsvcGoodsLocationListItemBean item) {
                resetShoppingCart();
            }

            @Override
            public void changeRecommend(EntsvcGoodsRecommendLocationListItemBean item) {
                resetShoppingCart();
            }
        });

    }

    /**
     * Returns true only if at least 100 ms have passed since the previous call. Every call updates
     * time5, even one that is rejected. Example: calls at 1000, 1060 and 1150 give false at 1060
     * (60 ms) and false at 1150 (90 ms since 1060); a call at 1300 gives true.
     */
    public boolean timeProtected() {
        long time1 = System.currentTimeMillis();
        boolean flag = time1 - time5 >= 100;
        time5 = time1;
        Log.v("timeProtected", "timeProtected:" + flag);
        return flag;
    }

    /**
     * Clicks that fail the debounce are dropped. If the popup is showing, the click only closes
     * it. Otherwise the base class handles the view.
     */
    @Override
    public void onClick(View view) {
        if (timeProtected())
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
                timedismis = System.currentTimeMillis() + 1000;
                popupWindow = null;
            } else {
                super.onClick(view);

            }
    }

    long time0 = System.currentTimeMillis();
    long timedismis = System.currentTimeMillis();
    /**
     * Last view passed to onMyClick, kept so the same action can run again after the login screen
     * returns OK under request 9.
     */
    View myClickView;

    @Override
    public void onMyClick(View v) {
        // Stored before anything can throw, so a failed login check still leaves the view to
        // replay.
        myClickView = v;
        Log.d(TAG, "onMyClick: v" + v);
        try {
            switch (v.getId()) {
                case R.id.submitOrderButton_activity_enterprise_service_detail: {
                    // If no one is logged in this throws before the intent is built. The catch
                    // below shows the message and opens LoginActivity with request 9.
                    validateLogin();
                    Intent intent = new Intent(getBaseContext(), EnterpriseServiceOrderPayActivity.class);
                    // The helper builds the pay request from the current cart; the intent only
                    // sets the target screen.
                    mAction.startOrderPayActivity(intent, mShoppingCarts,"");
                    break;
                }
                case R.id.shoppingcartInfoLinearLayout_activity_enterprise_service_detail: {
                    // Opens the item panel on one click and closes it on the next. While it is
                    // open, quantity changes in the list replace mShoppingCarts and redraw the
                    // cart bar.
                    if (!shoppingcartViewsIsShow) {

                        mShoppingcartitemsGaldefenShoppingCartItemsLayout.show(mShoppingCarts);
                        mShoppingcartitemsGaldefenShoppingCartItemsLayout.setOnShoppingCartItemNumberChangeListener(new GaldefenShoppingCartItemsLayout.OnShoppingCartItemNumberChangeListener() {
                            @Override
                            public void changeShoppingcart(EnterpriseServiceShoppingCarts shoppingCarts) {
                                mShoppingCarts = shoppingCarts;
                                resetShoppingCart();
                            }
                        });

                        shoppingcartitemsViews.setVisibility(View.VISIBLE);
                    } else {
                        shoppingcartitemsViews.setVisibility(View.GONE);
                    }
                    // Flipped after either branch, so the flag always follows the panel's
                    // visibility.
                    shoppingcartViewsIsShow = !shoppingcartViewsIsShow;
                    break;
                }
                case R.id.chatButton_activity_enterprise_service_detail:{
                    validateLogin();
                    Intent intent=new Intent(this, MessageChatActivity.class);

                    // The chat partner is the entry at index 1 of SpecialUserList.allList, so that
                    // list needs at least two entries.
                    String id = SpecialUserList.allList.get(1).getImId();
                    String nickName = SpecialUserList.allList.get(1).getNickName();
                    String avator = SpecialUserList.allList.get(1).getAvator();
                    intent.putExtra("imId", id);
                    intent.putExtra("userName", nickName);
                    intent.putExtra("userAvatar", avator);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            startActivityForResult(new Intent(getBaseContext(), LoginActivity.class), 9);
        }
    }
    /**
     * Tracks whether the cart item panel is open; starts false, meaning the panel is taken to be
     * hidden at first.
     */
    boolean shoppingcartViewsIsShow=false;
    /**
     * Signals a missing login by throwing; the message becomes the toast text in onMyClick's
     * catch.
     */
    private void validateLogin() throws Exception {
        if (!LoginInfo.isLogon(getApplicationContext())) {
            throw new Exception("请先登录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode" + requestCode + "\tresultCode" + resultCode);
        Log.d(TAG, "onActivityResult:myClickView" + myClickView);
        // Each request code goes back to the widget that started it. The widget updates its own
        // selection first, so getSelectBean() afterwards returns the new pick.
        switch (requestCode) {
            case 9: {
                // After a successful login the stored click runs again, so the order or chat
                // continues without a second tap.
                if (resultCode == RESULT_OK && myClickView != null) {
                    Log.d(TAG, "onActivityResult:myClickView" + myClickView);
                    onMyClick(myClickView);
                }
                break;
            }
            case 5001: {
                mTypeGaldefenSingleChooseWithActivity.onActivityResult(requestCode, resultCode, data);
                // A new type clears the cart's main item, since the chosen location belongs to the
                // previous type.
                mShoppingCarts.setMainItem(null);
                selectTypeAction((EntsvcGoodsTypeListItemBean) mTypeGaldefenSingleChooseWithActivity.getSelectBean());
                break;
            }
            case 5003: {
                recommends.onActivityResult(requestCode, resultCode, data);
                if (RESULT_OK == resultCode && null != data) {
                    // parentposition is the index of the recommend child that was clicked; -1 or a
                    // missing value skips the cart update.
                    int parentPosition = data.getIntExtra("parentposition", -1);
                    if (0 <= parentPosition) {
                        GaldefenSingleChooseWithActivity child = (GaldefenSingleChooseWithActivity) recommends.getChildAt(parentPosition);
                        mShoppingCarts.setRecommend((EntsvcGoodsRecommendLocationListItemBean) child.getSelectBean());
                        selectRecommendAction((EntsvcGoodsRecommendLocationListItemBean) child.getSelectBean());
                    }
                }
                break;
            }
            case 5005: {
                mLocationGaldefenSingleChooseWithActivity.onActivityResult(requestCode, resultCode, data);
                EntsvcGoodsLocationListItemBean bean = (EntsvcGoodsLocationListItemBean) mLocationGaldefenSingleChooseWithActivity.getSelectBean();
                // The location widget gets back the selection it just returned, and the same item
                // becomes the cart's main item.
                mLocationGaldefenSingleChooseWithActivity.setSelectBean(bean);
                mShoppingCarts.setMainItem(bean);
                selectLocationAction(bean);
                break;
            }
            case 5007: {
                // An OK result with code 5007 closes this page. It is the last case, so no break
                // is needed.
                if (RESULT_OK == resultCode) {
                    finish();
                }
            }
        }


    }


    /**
     * Shows the chosen type's name, synopsis, prices, certificate count and material. A null type
     * returns early and keeps the previous text.
     */
    public void selectTypeAction(EntsvcGoodsTypeListItemBean bean) {

        if (null == bean) {
            return;
        }
        mTypeNameTextView.setText(bean.getName());
        mSynopsisTextView.setText(bean.getSynopsis());
        // Unlike initViews, this uses %s with no "起", so a price of 12.5 shows "¥ 12.5".
        setData(mPriceTextView, String.format("¥ %s", bean.getPrice()));
        setData(mMarketPriceTextView, String.format("¥ %s ", bean.getMarketPrice()));
        mPicsizeGaldefenEditTextInfo.setData(bean.getCertificateCount());
        mMaterialTextView.setText(bean.getMaterial());
        /*设置服务流程*/
        if (null != this.bean.getProcessImageList() && 0 < this.bean.getProcessImageList().size()) {
            GridLayoutManager glm;
            glm = new GridLayoutManager(getBaseContext(), 3);
            mServiceProcessRecyclerView.setLayoutManager(glm);
            setData(mServiceProcessRecyclerView, new EnterpriseServiceProcessListAdapter(this, this.bean.getProcessImageList()));
            mServiceProcessTitleLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mServiceProcessLinearLayout.setVisibility(View.GONE);
            mServiceProcessTitleLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the two price lines change for a location; a null location returns early and keeps the
     * type's prices.
     */
    public void selectLocationAction(EntsvcGoodsLocationListItemBean bean) {

        if (null == bean) {
            return;
        }
        setData(mPriceTextView, String.format("¥ %s", bean.getPrice()));
        setData(mMarketPriceTextView, String.format("¥ %s ", bean.getMarketPrice()));
    }

    public void selectRecommendAction(EntsvcGoodsRecommendLocationListItemBean bean) {

    }


    @Override
    public void finish() {
        // Clearing myClickView keeps a login result that arrives after finishing from replaying a
        // click.
        super.finish();
        myClickView = null;
    }

    /**
     * 设置购物车数据
     */
    void resetShoppingCart() {
        Log.d(TAG, "resetShoppingCart: 00000000000000000000000000000000000000000000");
        // Child 0 of the switcher is the empty cart bar, and child 1 shows count and total. For
        // example, two items costing 300 in total show "2" and "共计: ¥ 300.00".
        int number = mShoppingCarts.getTotalSize();
        if (0 == number) {
            mShoppingcartViewSwitcher.setDisplayedChild(0);
        } else {
            mShoppingcartViewSwitcher.setDisplayedChild(1);
            mShoppingcartitemsGaldefenShoppingCartItemsLayout.show(mShoppingCarts);
            totalCountPriceTextView.setText(String.valueOf(mShoppingCarts.getTotalSize()));
            mTotalPriceTextView.setText(String.format("共计: ¥ %.2f", mShoppingCarts.getTotalPrice()));
        }
    }

    /**
     * 设置遮罩透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window attributes are changed on a copy and take effect only when written back with
        // setAttributes; 1.0 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
