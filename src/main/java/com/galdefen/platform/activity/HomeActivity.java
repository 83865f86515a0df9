/*
 * Builds the app's home screen: a navigation drawer, an image banner, an article flipper, four
 * fixed service cells and investor, expert and project lists filled from a HomeResponse requested
 * with the path "/App/Home". The BaseActivity hooks overridden here share the view fields that
 * findViewById() fills, so that method must have run before initViews, the back handler or any
 * click handler touch them. Actions that need login call validateLogin or check LoginInfo.isLogon;
 * a missing login opens LoginActivity. The drawer item that was blocked is kept in myClickItem and
 * run again from onActivityResult once login returns RESULT_OK. Login changes arrive as events and
 * are forwarded, with the current or freshly requested home data, to mAction.
 */
package com.galdefen.platform.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.event.LoginOutEvent;
import com.galdefen.base.event.LoginSuccessEvent;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.FloatingActionsMenu;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IHomeAction;
import com.galdefen.platform.action.IHomeActionImpl;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.activity.list.ArticleListActivity;
import com.galdefen.platform.activity.list.ExpertListActivity;
import com.galdefen.platform.activity.list.IncubatorListActivity;
import com.galdefen.platform.activity.list.InvestorListActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.activity.list.NiurenListActivity;
import com.galdefen.platform.activity.list.OrganizationListActivity;
import com.galdefen.platform.adapter.HomeCellAdapter;
import com.galdefen.platform.adapter.HomeExpertAdapter;
import com.galdefen.platform.adapter.HomeInvestorAdapter;
import com.galdefen.platform.adapter.HomeProjectAdapter;
import com.galdefen.platform.bean.HomeCellItemBean;
import com.galdefen.platform.bean.HomeExpertItemBean;
import com.galdefen.platform.bean.HomeInvestorItemBean;
import com.galdefen.platform.bean.HomeProjectItemBean;
import com.galdefen.platform.bean.HomeResponse;
import com.galdefen.platform.bean.ImageBannerBean;
import com.galdefen.platform.event.UserInfoChangeEvent;
import com.galdefen.platform.exception.GaldeFenLoginException;
import com.galdefen.platform.info.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The type argument HomeResponse is the main-data type the base class works with; implementing the
 * drawer listener lets the navigation view call onNavigationItemSelected on this activity.
 */
public class HomeActivity extends BaseActivity<HomeResponse> implements NavigationView.OnNavigationItemSelectedListener{

    private Toolbar mToolbar;
    private DrawerLayout mDrawer;
    private NavigationView mNavigationView;

    private CoordinatorLayout mMainCoordinatorLayout;

    private ViewFlipper mArticleViewFlipper;
    private ImageBannerView mHomeImageBannerView;
    private RecyclerView mCellRecyclerView;

    private RecyclerView mInvestorRecyclerView;
    private RecyclerView mExpertRecyclerView;
    private RecyclerView mProjectRecyclerView;


    private LinearLayout mInvestorLinearLayout;
    private LinearLayout mExpertLinearLayout;
    private LinearLayout mProjectLinearLayout;

    /**
     * Floating menu whose home, discover and project buttons collapse it again in onMyClick.
     */
    private FloatingActionsMenu mActions_menu;

    /**
     * Last view passed to onMyClick; it is only written, never read here.
     */
    View curView;

    /**
     * Built at field initialization with this activity; drawer user info, the article flipper,
     * login-state updates and the starts of gated screens (expert, investor, niuren, my projects,
     * report) all go through it rather than plain startActivity.
     */
    IHomeAction mAction = new IHomeActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The splash layout goes to setSuperContentView before the home layout is set as content;
        // the home views looked up in findViewById come from activity_home.
        setSuperContentView(R.layout.activity_splash);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; only with the drawer closed does it ask for
        // confirmation before leaving.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    //退出应用前先退出登录
                    LoginInfo.setIsLogon(getApplicationContext(),false);
                    // The login flag is cleared before the event is posted, so listeners that read
                    // LoginInfo see the logged-out state.
                    post(new LoginOutEvent());

                    // The qualified super call is needed inside the anonymous listener to reach
                    // the default back handling; calling this class's onBackPressed would just
                    // show the dialog again.
                    HomeActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    //菜单选择
    MenuItem myClickItem;
    /**
     * myClickItem, set first, is what onActivityResult replays after a successful login.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        myClickItem = item;

        Log.d(TAG, "onNavigationItemSelected:item " + item);

        // activity跳转
        try {
            // Runs before any branch, so every drawer item, settings included, needs login; the
            // exception skips straight to the catch that opens LoginActivity.
            validateLogin();
            int id = item.getItemId();

            if (id == R.id.leftbar_settings) {
                Intent settingIntent = new Intent(getBaseContext(), SettingActivity.class);
                startActivity(settingIntent);
                closeDrawer();

            } else if (id == R.id.leftbar_expert) { //expert
                Intent expertIndexIntent = new Intent(getBaseContext(), ExpertIndexActivity.class);
                // Expert, investor, my-projects and niuren intents are handed to mAction instead
                // of being started here, so any extra checks for those screens happen there.
                mAction.startExpertActivity(expertIndexIntent);

            } else if (id == R.id.leftbar_investor) {//investor
                Intent investorIndexIntent = new Intent(getBaseContext(), InvestorIndexActivity.class);
                mAction.startInvestorActivity(investorIndexIntent);
            } else if (id == R.id.leftbar_items) {
                Intent myProjectIntent = new Intent(getBaseContext(), MyProjectsActivity.class);
                // 必须实名认证才可以操作
                mAction.startActivityWithRealName(myProjectIntent);
            } else if (id == R.id.leftbar_purse) { //purse
                Intent MyWalletIntent = new Intent(getBaseContext(), MyWalletActivity.class);
                startActivity(MyWalletIntent);
            } else if (id == R.id.leftbar_order) {
                Intent myApplyIntent = new Intent(getBaseContext(), MyApplysActivity.class);
                startActivity(myApplyIntent);
            }
            else if (id == R.id.leftbar_niuren){//niuren
                Intent niurenIntent = new Intent(getBaseContext(), NiurenIndexActivity.class);
                mAction.startNiurenActivity(niurenIntent);
            }

            // Reached after any branch that did not throw, including an id that matches none of
            // the cases, so the drawer closes whenever login passed.
            closeDrawer();
        } catch (GaldeFenLoginException e) { //用户未登录时跳转到登录界面
            Intent intent = new Intent(this,LoginActivity.class);
            // Request code 9 matches the first case in onActivityResult; a RESULT_OK from login
            // there re-runs this method with the stored item.
            startActivityForResult(intent,9);
        }catch (Exception e){
            // Any other failure is printed and swallowed; the method still returns true.
            e.printStackTrace();
        }

        // Returning true tells the navigation view the item was handled and should show as
        // selected.
        return true;
    }

    //判断用户是否登陆
    private void validateLogin()throws GaldeFenLoginException{
        // Reads the persisted login flag through the application context; the message is logged in
        // onMyClick but not shown to the user.
        if(!LoginInfo.isLogon(getApplicationContext())){
            throw new GaldeFenLoginException("请先登录");
        }
    }

    private void closeDrawer(){
        // Looks the drawer up again by the same id that filled mDrawer, so it closes the same
        // drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }


    @Override
    public Map<String, Object> getMainParams() {
        // A new map on each call holding only the request path; onLoginStateChanged reuses it for
        // its refresh request.
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/App/Home");
        return map;
    }

    @Override
    public void findViewById() {
        // Every later method dereferences these fields without null checks, so each id must exist
        // in activity_home.
        mToolbar = (Toolbar) findViewById(R.id.toolbar_home);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mArticleViewFlipper = (ViewFlipper) findViewById(R.id.articleViewFlipper_activity_home);
        mHomeImageBannerView = (ImageBannerView) findViewById(R.id.homeImageBannerView_activity_home);

        mCellRecyclerView = (RecyclerView) findViewById(R.id.cellRecyclerView_activity_home);

        mInvestorRecyclerView = (RecyclerView) findViewById(R.id.investorRecyclerView_activity_home);
        mExpertRecyclerView = (RecyclerView) findViewById(R.id.expertRecyclerView_activity_home);
        mProjectRecyclerView = (RecyclerView) findViewById(R.id.projectRecyclerView_activity_home);

        mExpertLinearLayout = (LinearLayout) findViewById(R.id.expertLinearLayout_activity_home);
        mInvestorLinearLayout = (LinearLayout) findViewById(R.id.investorLinearLayout_activity_home);
        mProjectLinearLayout = (LinearLayout) findViewById(R.id.projectLinearLayout_activity_home);

         mActions_menu = (FloatingActionsMenu) findViewById(R.id.actions_menu_activity_home);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public int getMenuResId() {
        // The home menu, whose home_chat item is handled in onOptionsItemSelected.
        return R.menu.home;
    }

    @Override
    public void initViews() {
        // Stopped only in initViews(HomeResponse) after a non-null response arrives.
        startProgressBar();

        initToolbar(mToolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {
            // 这个 toggle 接管了标题栏的导航按钮, 上面 initToolbar 里打开抽屉时刷新用户信息的监听不再被调用,
            // 所以在抽屉打开时刷新
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mAction.changeUserInfo(mNavigationView);
            }
        };

        // Mirrors the listener from initToolbar: it toggles the drawer and refreshes user info on
        // open, so opening by the button refreshes here and again in onDrawerOpened.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDrawer.isDrawerOpen(GravityCompat.START)){
                    mDrawer.closeDrawer(GravityCompat.START);
                    Log.d(TAG, "toggleonClick: false");
                }else{
                    Log.d(TAG, "toggleonClick: true");
                    mDrawer.openDrawer(GravityCompat.START);

                    //用户信息改变
                   mAction.changeUserInfo(mNavigationView);
                }
            }
        });
        // syncState matches the drawer indicator to the drawer's current state; adding the toggle
        // as a listener is what makes onDrawerOpened fire.
        toggle.syncState();
        mDrawer.addDrawerListener(toggle);
        mNavigationView.setNavigationItemSelectedListener(this);
        //设置彩色图标
        mNavigationView.setItemIconTintList(null);

        /**
         * 浮点式菜单初始化
         */
        mActions_menu.setOnFloatingActionsMenuUpdateListener(new
          com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {

            //打开弹出层的时候，触发的事件
            @Override
            public void onMenuExpanded() {
            }

            //关闭弹出层的时候，触发的事件
            @Override
            public void onMenuCollapsed() {
            }

        });

        // Two columns, so the four cells below lay out as two rows of two.
        GridLayoutManager cellgridLayoutManager
               = new GridLayoutManager(this.getBaseContext(), 2);

        mCellRecyclerView.setLayoutManager(cellgridLayoutManager);

        List<HomeCellItemBean> cells = new ArrayList<>();
        // The order of this list is the position used in onItemClick below, so reordering the
        // cells must be matched there.
        cells.add(new HomeCellItemBean("全球创业赛事集锦", "", R.drawable.index_service_competition));
        cells.add(new HomeCellItemBean("全球孵化器", "", R.drawable.index_service_office));
        cells.add(new HomeCellItemBean("全球创业投资机构", "", R.drawable.index_service_investment));
        cells.add(new HomeCellItemBean("全球企业基础服务", "", R.drawable.index_service_company));

        HomeCellAdapter homeCellAdapter = new HomeCellAdapter(this.getBaseContext(), cells);

        homeCellAdapter.setOnItemClickListener(new OnItemClickListener<HomeCellItemBean>() {
            @Override
            public void onItemClick(View itemView, int position, HomeCellItemBean bean) {
                // Positions 0 to 3 map to contests, incubators, investment organizations and
                // enterprise services; any other position does nothing.
                switch (position){
                    case 0:
                        startActivity(ContestListActivity.class);
                        break;

                    case 1:
                        startActivity(IncubatorListActivity.class);
                        break;

                    case 2:
                        startActivity(OrganizationListActivity.class);
                        break;
                    case 3:
                        startActivity(com.galdefen.platform.activity.EnterpriseServiceActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });

        mCellRecyclerView.setAdapter(homeCellAdapter);
        //导航栏滚动到最顶部
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Posted 50 ms later on a main-thread Handler, so the scroll runs after the rest
                // of this setup has returned.
                mNavigationView.scrollTo(0,0);
            }
        }, 50);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));

            setSupportActionBar(toolbar);
            // Showing home-as-up gives the toolbar the navigation button whose click listener is
            // set next.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mDrawer.isDrawerOpen(GravityCompat.START)){
                        mDrawer.closeDrawer(GravityCompat.START);
                    }else{
                        mDrawer.openDrawer(GravityCompat.START);

                        //用户信息改变
                        try {
                            // Errors from the user-info refresh are swallowed so the drawer still
                            // opens.
                            mAction.changeUserInfo(mNavigationView);
                        }catch (Exception e){

                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner auto-play starts on resume and stops on pause, so it only runs while the
        // screen is in the foreground.
        mHomeImageBannerView.startImagePlayTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHomeImageBannerView.stopImagePlayTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeImageBannerView.stopImagePlayTask();
        // Nulled after stopping; initViews(HomeResponse) checks for null, so a response arriving
        // after destroy skips the banner.
        mHomeImageBannerView = null;
    }

    @Override
    public void initViews(final HomeResponse homeResponse) {
        // A null response returns before stopProgressBar, leaving the progress state started in
        // initViews.
        if(homeResponse == null){
            return;
        }
        stopProgressBar();

        // Banners are set only when both the view and the list exist; otherwise the banner keeps
        // what it had.
        if(mHomeImageBannerView != null && homeResponse.getBanners() != null){
            mHomeImageBannerView.setImageResources(homeResponse.getBanners(),
                    new ImageBannerView.ImageBannerListener() {
                @Override
                public void displayImage(String imageUrl, final ImageView imageView) {
                    displayImageView(imageUrl, imageView);
                }

                @Override
                public void onImageClick(int position, View imageView) {
                    Intent webIntent = new Intent(HomeActivity.this.getBaseContext(), GaldefenWebActivity.class);
                    // Looks up the clicked banner in the same captured response whose list was
                    // passed to setImageResources, so positions line up.
                    ImageBannerBean bannerBean = homeResponse.getBanners().get(position);
                    webIntent.putExtra("url", bannerBean.getLink());
                    webIntent.putExtra("title", bannerBean.getTitle());

                    //链接为空或过短时不作任何操作
                    if (bannerBean.getLink() != null && bannerBean.getLink().length() > 3) {
                        // Opens only for a non-null link longer than 3 characters: "http" (4)
                        // opens, "abc" (3) does nothing.
                        startActivity(webIntent);
                    }
                }
            });
        }


        // The articles list is passed on without a null check; handling a null list is left to
        // mAction.
        mAction.setArticleData(mArticleViewFlipper, homeResponse.getArticles());

        // Each list section follows the same pattern: a non-empty list gets a vertical layout
        // manager, an adapter with a click handler and a visible container, while a null or empty
        // list hides the container.
        if (homeResponse.getInvestors() != null && homeResponse.getInvestors().size() > 0){
            LinearLayoutManager investorLayoutManager
                    = new LinearLayoutManager(this.getBaseContext());
            investorLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mInvestorRecyclerView.setLayoutManager(investorLayoutManager);

            // The investor adapter gets the activity itself, while the expert and project adapters
            // get the base context.
            HomeInvestorAdapter homeInvestorAdapter = new HomeInvestorAdapter(this,homeResponse.getInvestors());

            homeInvestorAdapter.setOnItemClickListener(new OnItemClickListener<HomeInvestorItemBean>() {
                @Override
                public void onItemClick(View itemView, int position, HomeInvestorItemBean bean) {
                    if(bean!= null){
                        // Opens the investor detail screen with the item's detail link and uid;
                        // null items are ignored.
                        BaseDetailActivity.startDetailActivity(HomeActivity.this,
                                InvestorDetailActivity.class,
                                bean.getDetailLink(), bean.getUid());
                    }
                }
            });

            mInvestorRecyclerView.setAdapter(homeInvestorAdapter);

            mInvestorLinearLayout.setVisibility(View.VISIBLE);
        }else{
            mInvestorLinearLayout.setVisibility(View.GONE);
        }

        if(homeResponse.getExperts() != null && homeResponse.getExperts().size() > 0){
            LinearLayoutManager expertLayoutManager
                    = new LinearLayoutManager(this.getBaseContext());
            expertLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mExpertRecyclerView.setLayoutManager(expertLayoutManager);

            HomeExpertAdapter homeExpertAdapter = new HomeExpertAdapter(this.getBaseContext(), homeResponse.getExperts());

            homeExpertAdapter.setOnItemClickListener(new OnItemClickListener<HomeExpertItemBean>() {
                @Override
                public void onItemClick(View itemView, int position, HomeExpertItemBean bean) {
                    if(bean!= null){
                        BaseDetailActivity.startDetailActivity(HomeActivity.this, ExpertDetailActivity.class,
                                bean.getDetailLink(), bean.getUid());
                    }

                }
            });

            mExpertRecyclerView.setAdapter(homeExpertAdapter);

            mExpertLinearLayout.setVisibility(View.VISIBLE);
        }else{
            mExpertLinearLayout.setVisibility(View.GONE);
        }

        if (homeResponse.getProjects() != null && homeResponse.getProjects().size() > 0){
            LinearLayoutManager projectLayoutManager
                    = new LinearLayoutManager(this.getBaseContext());
            projectLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mProjectRecyclerView.setLayoutManager(projectLayoutManager);

            HomeProjectAdapter homeProjectAdapter = new HomeProjectAdapter(this.getBaseContext(),
                    homeResponse.getProjects());
            homeProjectAdapter.setOnItemClickListener(new OnItemClickListener<HomeProjectItemBean>() {
                @Override
                public void onItemClick(View itemView, int position, HomeProjectItemBean bean) {
                    // Unlike the investor and expert handlers there is no null check, and the
                    // project id is passed instead of a uid.
                    BaseDetailActivity.startDetailActivity(HomeActivity.this, ProjectDetailActivity.class,
                            bean.getDetailLink(), bean.getProjectId());
                }
            });

            mProjectRecyclerView.setAdapter(homeProjectAdapter);

            mProjectLinearLayout.setVisibility(View.VISIBLE);
        }else{
            mProjectLinearLayout.setVisibility(View.GONE);
        }
        // Sends a second "/App/Home" request; its success passes that newer response and the
        // current login state to mAction.loginStateChanged.
        onLoginStateChanged(LoginInfo.isLogon(getApplicationContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home_chat is handled here; every other item goes to the base class, whose result is
        // returned.
        boolean isHandle = true;

        switch (item.getItemId()){
            case R.id.home_chat:
                startActivity(MessageListActivity.class);
                break;

            default:
                isHandle =  super.onOptionsItemSelected(item);
                break;
        }

        return isHandle;
    }

    //视图点击响应事件
    @Override
    public void onMyClick(View v) {
        // Login failures in any case below throw GaldeFenLoginException, caught at the end; unlike
        // the drawer, no click is stored for replay after login.
        curView = v;
        try{
            switch (v.getId()) {

            //浮点式按钮菜单
            case R.id.home_btntext_home://主页
                // Already on the home screen, so the home button only collapses the menu.
                mActions_menu.collapse();
                break;

            case R.id.home_btntext_discover://发现
                startActivity(FindActivity.class);
                mActions_menu.collapse();
                break;

            case R.id.home_btntext_project://项目
                startActivity(com.galdefen.platform.activity.list.ProjectListActivity.class);
                mActions_menu.collapse();
                break;

            case R.id.hotLinearLayout_activity_home://文章列表
            case R.id.hotpoint_activity_home:
            case R.id.articleViewFlipper_activity_home:
                // The article header, its hot-point view and the flipper itself all open the
                // article list.
                startActivity(ArticleListActivity.class);
                break;

            case R.id.index_report_activity_home:
                validateLogin();
                Intent seekReportIntent = new Intent(getBaseContext(), SeekReportActivity.class);
                // The report screen needs login here and is then started through mAction.
                mAction.startSeekReportActivity(seekReportIntent);
                break;
            case R.id.more_investorImageView_activity_home: //investor
            case R.id.more_investorTextView_activity_home:
                startActivity(InvestorListActivity.class);
                break;

            case R.id.more_expertImageView_activity_home: //专家
            case R.id.more_expertTextView_activity_home:
                startActivity(ExpertListActivity.class);
                break;

            case R.id.more_projectImageView_activity_home://项目
            case R.id.more_projectTextView_activity_home:
                startActivity(com.galdefen.platform.activity.list.ProjectListActivity.class);
                break;

            case R.id.leftbar_head:
                    // The drawer header opens personal details only for a logged-in user.
                    validateLogin();
                    startActivity(PersonalDetailsActivity.class);
                break;

            case R.id.home_unLoginButton:
                startActivity(LoginActivity.class);
                break;

                case R.id.homepage_invest_btn:
                    startActivity(InvestorListActivity.class);
                    break;

                case R.id.homepage_angel_icon_btn:
                    validateLogin();
                    startActivity(MadAngelsCaseActivity.class);
                    break;

                case R.id.homepage_specialist_btn://专家
                    startActivity(ExpertListActivity.class);
                    break;

                case R.id.homepage_cattlepeople_btn:
                    startActivity(NiurenListActivity.class);
                    break;

                case R.id.homepage_im_btn://世界我能行
                    Intent icanIntent =new Intent(getBaseContext(), GaldefenWebActivity.class);
                    // Builds the page URL by appending "/i_can_fly.html" to the web prefix
                    // constant and opens it in the in-app web screen with a fixed title.
                    icanIntent.putExtra("url", WebInfo.URL_PRE_STRING_WEB + "/i_can_fly.html");
                    icanIntent.putExtra("title", "世界我能行");
                    startActivity(icanIntent);
                    break;

                case R.id.tablecell1RelativeLayout_activity_home:
                    // Checks login inline instead of throwing, with the same result: LoginActivity
                    // opened with NO_HISTORY when logged out.
                    if(LoginInfo.isLogon(getApplicationContext())){
                        startActivity(CrazyAngelActivity.class);
                    }else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                    break;

                case R.id.tablecell2RelativeLayout_activity_home:
                    if(LoginInfo.isLogon(getApplicationContext()))
                    {
                        Intent IncubatorIntent = new Intent(getBaseContext(), IncubatorListActivity.class);
                        // The incubator list intent goes through mAction.startSeekReportActivity,
                        // the same call the report button uses.
                        mAction.startSeekReportActivity(IncubatorIntent);
                    }else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                    break;

                case R.id.tablecell4RelativeLayout_activity_home://企业服务
                case R.id.tablecell4_img:
                case R.id.tablecell4_l:
                case R.id.tablecell4_title:
                    // Four separate views of the fourth table cell all open enterprise services.
                    startActivity(com.galdefen.platform.activity.EnterpriseServiceActivity.class);
                    break;

                case R.id.my_fansLinearLayout_activity_home://粉丝
                    validateLogin();
                    startActivity(MyFansActivity.class);

                    break;

                case R.id.my_foucesLinearLayout_activity_home://关注
                    validateLogin();
                    startActivity(MyFocusActivity.class);

                    break;

                case R.id.my_favoritesLinearLayout_activity_home://收藏
                    validateLogin();
                    startActivity(MyCollectsActivity.class);
                    break;

            }
        }catch (GaldeFenLoginException e){
            // Reached from any validateLogin in the switch; NO_HISTORY keeps LoginActivity off the
            // back stack once the user leaves it.
            Log.e("onMyClick", e);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
    }

    @Override
    public void requestMain() {
        // Only defers to the base class.
        super.requestMain();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; codes 9, 112 and 113 are all handled the same way.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                //返回成功后重新执行之前选择的菜单项
                case 9:
                case 112:
                case 113:
                    // myClickItem is null until a drawer item has been chosen; the replay calls
                    // validateLogin again, so if login still fails LoginActivity opens once more.
                    if(myClickItem != null){
                        Log.d(TAG, "onActivityResult:myClickView" + myClickItem);
                        onNavigationItemSelected(myClickItem);
                    }
                    break;
            }
        }
    }



    @Override
    public void onEventMainThread(LoginSuccessEvent event) {
        // On login, mAction gets true, the main data already held by the base class and the user
        // info carried by the event.
        mAction.loginStateChanged(true, mNavigationView, getMainData(), event.getUserInfo());
    }

    @Override
    public void onEventMainThread(LoginOutEvent event){
        // On logout, mAction gets false and no user info, while still receiving the current main
        // data.
        mAction.loginStateChanged(false, mNavigationView, getMainData(), null);
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangeEvent event){
        Log.i("TAG", "HomeActivity.onEventMainThread: ");
        // A user-info change just refreshes the drawer's user details.
        mAction.changeUserInfo(mNavigationView);
    }

    @Override
    public void onLoginStateChanged(final boolean isLogin) {
        // Re-requests the home data with the same params; isLogin is final so the listener can
        // capture it, and the new response goes to mAction.loginStateChanged with no user info.
        request(getMainParams(), new IResponseListenerSimpleImpl<HomeResponse>() {
            @Override
            public void onResponseSuccess(HomeResponse bean) {
                super.onResponseSuccess(bean);
                mAction.loginStateChanged(isLogin, mNavigationView, bean, null);
            }
        });

    }

    @Override
    public void initTestData() {

    }



}
