/*
 * Base activity for a screen with a toolbar, a TabLayout bound to a ViewPager of fragments, and a
 * second ViewPager holding one fragment, with a ViewSwitcher choosing which pager shows.
 * initViews() creates the empty tab and fragment lists and both adapters. initViews(bean) then
 * fills them from the subclass's getTabs() and getFragmentInstance() and sets up the toolbar, so
 * findViewById() and initViews() must run first. Every resumed instance is kept in one static list
 * shared by all subclasses, so back or the toolbar navigation button finishes them together.
 */
package com.galdefen.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galdefen.base.adapter.BaseTabListViewPagerAdapter;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.FloatingActionsMenu;
import com.galdefen.lib.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseTabListActivity
        <T extends IResponseSuccess, F extends Fragment>
        extends BaseActivity<T>
        implements IActictyMethodStandard<T> {
    protected static final int ID_BUTTON_EXPERT = R.id.action_a;
    protected static final int ID_BUTTON_INVESTORS = R.id.action_b;
    protected static final int ID_BUTTON_PROJECT = R.id.action_c;
    public static final String INTENT_TYPE_KEY = "intentKey";
    public static final String SWITCHER = "switcher";
    public static final String POSITION = "position";
    protected BaseTabListViewPagerAdapter adapter,adapterNext;//advance项目
    protected TextView mTitleText;
    protected ImageView mPullImage;
    protected LinearLayout mPullLayout;
    protected TabLayout tabLayout;
    protected ViewPager viewPager,viewPagerNext;//下一页advance项目

    protected String mTitle;
    protected int tabPosition;
    protected List<F> fragments,fragmentsNext;//下一页advance项目
    protected List<String> tabs;
    protected Toolbar mToolBar;
    protected ViewSwitcher viewSwitcher;
    protected FloatingActionsMenu floatingActionsMenu;
    /**
     * Shared by every instance of every subclass in the process. Entries are added on resume and
     * removed on destroy, and finishListActivity() walks this list.
     */
    protected static List<Activity> firstListActivitys;
    //显示类型：一级，二级组织
    protected static final int SHOW_PAGER_NORMAL = 0;
    protected static final int SHOW_PAGER_ORGANIZATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view that findViewById() looks up; the other overrides use
        // those fields without null checks.
        setContentView(R.layout.activity_tab_list);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume rather than once; addFirstListActivity skips duplicates, so
        // repeated resumes keep a single entry.
        addFirstListActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the shared list stops referencing a destroyed
        // activity and later finishListActivity() calls skip it.
        getActivityList().remove(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the switcher child (0 for normal tabs, 1 for the second pager) and the selected
        // tab; onRestoreInstanceState reads the same keys back.
        outState.putInt(SWITCHER,viewSwitcher.getDisplayedChild());
        outState.putInt(POSITION,tabLayout.getSelectedTabPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewSwitcher.setDisplayedChild(savedInstanceState.getInt(SWITCHER));
        // Restores the tab through the ViewPager, which the TabLayout follows once
        // setupWithViewPager has linked them.
        viewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    @Override
    public void initViews() {
        // initData must come first, because it creates the lists and adapters that setTabViewPager
        // later clears and refills.
        initData();
        setVisibleFragment(SHOW_PAGER_NORMAL);
    }

    /**设置项目页面显示问题
     * 一级类型显示普通
     * 二级显示分组
     * @param type
     */
    public void setVisibleFragment(int type) {
        // Only 0 and 1 are accepted because the value is used directly as the switcher's child
        // index; any other value is logged and ignored, and the current child stays shown.
        if (type!=SHOW_PAGER_NORMAL&&type!=SHOW_PAGER_ORGANIZATION){
            Log.e("TAG","BaseTabListActivity.setVisibleFragment: 设置显示页面索引出错,index="+type);
            return;
        }
        viewSwitcher.setDisplayedChild(type);

        // Only the first fragment of each list gets a hint. For type 1, fragments[0] is marked
        // hidden and fragmentsNext[0] visible, and the other fragments keep their hints.
        boolean isFirstVisible = type==SHOW_PAGER_NORMAL?true:false;
        if (fragments!=null&&fragments.size()>0){
            fragments.get(0).setUserVisibleHint(isFirstVisible);
        }
        if (fragmentsNext!=null&&fragmentsNext.size()>0){
            fragmentsNext.get(0).setUserVisibleHint(!isFirstVisible);
        }
    }

    @Override
    public void initViews(T bean) {
        // Refills tabs and fragments from the subclass and binds both pagers, which needs the
        // lists and adapters created by initViews().
        setTabViewPager();//只需要初始化
        setVisibleFragment(SHOW_PAGER_NORMAL);
        initToolbar(mToolBar);//进去才需要初始化
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Replaces the navigation click so it closes every registered tab-list activity, not only
        // this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishListActivity();//退出全部TAG页面
            }
        });
        // mTitle is not assigned in this class; if it is still null, the title shows as empty
        // text.
        mTitleText.setText(mTitle);
        mPullImage.setVisibility(View.GONE);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_base_tab_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_nav_chat) {
            startActivityMessageList();//启动我的消息列表
        } else if (item.getItemId() == R.id.menu_nav_seek) {//按关键字搜索
            startActivitySeek();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty by default, so the chat menu item does nothing unless a subclass overrides this.
     */
    protected void startActivityMessageList() {

    }

    /**
     * Creates the shared list on first use. There is no synchronization; every caller here is a
     * lifecycle or UI callback.
     */
    protected static List<Activity> getActivityList() {
        if (firstListActivitys == null) {
            firstListActivitys = new ArrayList<>();
        }
        return firstListActivitys;
    }

    protected static void addFirstListActivity(Activity activity) {
        List<Activity> firstListActivitys = getActivityList();
        if (!firstListActivitys.contains(activity)) {
            firstListActivitys.add(activity);
        }
    }

    protected void finishListActivity() {
        List<Activity> firstListActivitys = getActivityList();
        // Calls finish() on each entry, this activity included. Entries are removed only later, in
        // each onDestroy, so the list size does not change during the loop.
        for (int i = 0; i < firstListActivitys.size(); i++) {
            firstListActivitys.get(i).finish();//退出全部TAG页面
        }
    }

    /**
     * Empty by default, so the search menu item does nothing unless a subclass overrides this.
     */
    protected void startActivitySeek() {

    }

    protected void setTabViewPager() {
        // Must run first, because the offscreen limit and the TabLayout titles read the refilled
        // lists.
        getData0();
        viewPager.setAdapter(adapter);
        // With the limit equal to the tab count, every tab fragment stays alive once created; for
        // example, 4 tabs keep all 4 pages.
        viewPager.setOffscreenPageLimit(tabs.size());
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);
        // getData0 changed the lists that initData handed to this adapter, so the pager is told to
        // refresh.
        adapter.notifyDataSetChanged();

        // The second pager has no tab strip and shows the single fragment from getData0;
        // setVisibleFragment decides whether it is on screen.
        viewPagerNext.setAdapter(adapterNext);
    }

    /**
     * 获得TAB项目,获得FRAGMENT的实例化数据,获得列表
     */
    private void getData0() {
        // Clearing before adding makes repeated calls replace the contents rather than append to
        // them; two calls with 3 tabs still leave 3 tabs and 3 fragments.
        tabs.clear();
        tabs.addAll(getTabs());
        fragments.clear();
        // The subclass is asked for as many fragments as there are tabs.
        fragments.addAll(getFragmentInstance(tabs.size()));

        //advance项目
        fragmentsNext.clear();
        // The second pager's list is built by asking the subclass for one fragment.
        fragmentsNext.addAll(getFragmentInstance(1));
    }

    @Override
    public void initTestData() {
        super.initTestData();
    }

    /**
     * 初始化分页参数
     */
    private void initData() {
        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        // This adapter receives the titles as well, for the tab strip; the second adapter below
        // receives only fragments, for its untitled pager.
        adapter = new BaseTabListViewPagerAdapter(this, fragments, tabs,
                getSupportFragmentManager());

        //advance项目
        fragmentsNext = new ArrayList<>();
        adapterNext = new BaseTabListViewPagerAdapter(this, fragmentsNext,getSupportFragmentManager());
    }

    @Override
    public void findViewById() {
        mToolBar = (Toolbar) findViewById(R.id.tool_bar_list);
        mTitleText = (TextView) findViewById(R.id.title_text_tool_bar_list);
        mPullImage = (ImageView) findViewById(R.id.pull_image_tool_bar_list);
        mPullLayout = (LinearLayout) findViewById(R.id.pull_layout_tool_bar_list);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_activity_base_tab_list);
        viewPager = (ViewPager) findViewById(R.id.viewPager_activity_base_tab_list);
        viewPagerNext = (ViewPager) findViewById(R.id.viewPager_activity_base_tab_list_2);
        floatingActionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_activity_base_tab_list);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        onMyClick(view);
    }

    @Override
    public void onMyClick(View view) {
        // Default click handling only collapses the floating actions menu, so findViewById() must
        // have run before any click.
        floatingActionsMenu.collapse();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, also finishes every other registered tab-list activity,
        // so back closes the whole group.
        finishListActivity();
    }


    @Override
    public Map<String, Object> getMainParams() {
        // No request parameters by default.
        return null;
    }

    //========================通用方法========================

    /**
     * 双重保险，如果父类没有能够获得泛型参数类型，则用本文件中的获得方法获得参数。
     */
    private Class<T> persistentClass;

    /**
     * 如果本活动的父活动中用常规方式就不能获得泛型，执行本方法
     *
     * @return
     */
    @Override
    public Class<T> getTClass() {
        // A non-null result is cached; a null result is not cached, so the reflection runs again
        // on each call.
        if (persistentClass == null) {
            persistentClass = getSuperClassGenricType(getClass(), 0);
        }
        return persistentClass;
    }

    /**
     * 如果本活动的父活动中用常规方式就不能获得泛型，执行本方法
     */
    @Override
    protected Class getSuperClassGenricType(final Class clazz, final int index) {
        Class tClazz = null;
        // Looks only at the direct superclass of the runtime class. For example, MyList extends
        // BaseTabListActivity<Bean, Frag> gives Bean.class for index 0 and Frag.class for index 1.
        // A subclass of MyList, a non-class argument such as a type variable, or an out-of-range
        // index yields null.
        Type genType = clazz.getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType)
                    .getActualTypeArguments();
            if (index < params.length && index >= 0
                    && params[index] instanceof Class) {
                tClazz = (Class) params[index];
            }
        }
        return tClazz;
    }

    // ========================需要实现的方法========================

    /**
     * 获得本页的fragment
     *
     * @param size
     * @return
     */
    public abstract List<F> getFragmentInstance(int size);

    /**
     * Titles for the tab strip; their count also sets the number of fragments requested and the
     * offscreen page limit.
     */
    protected abstract List getTabs();


}
