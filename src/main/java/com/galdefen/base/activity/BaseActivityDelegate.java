/*
 * Carries out the shared activity behaviour: a fixed init sequence when the layout is set, the
 * main data request with progress, fail, error and empty screens, toolbar setup, click debouncing,
 * EventBus registration and analytics on resume and pause. It holds the host Activity and, when
 * the host implements IBaseActivity, calls back into it for params, requests, view setup and
 * setSuperContentView. The contentViewInited flag ties these together: setContentView sets it, the
 * fail, error and empty screens clear it, and a later successful response restores the main layout
 * while it is clear. onCreate and onDestroy must both run, since they register and unregister the
 * activity with EventBus.
 */
package com.galdefen.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.umeng.analytics.MobclickAgent;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.event.BaseEvent;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.ProxyUtil;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.base.util.assign.AssignUtil;
import com.galdefen.lib.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseActivityDelegate<T extends IResponseSuccess> implements IActivityDelegate<T> {

    /**
     * True while the main layout is showing; requestMain's success callback reads it to choose
     * between calling initViews and restoring the layout.
     */
    boolean contentViewInited = false;
    protected Activity mActivity;
    /**
     * Null when the host activity does not implement IBaseActivity; requestMain and request then
     * do nothing.
     */
    protected IBaseActivity<T> mBaseActivity;
    protected int mLayoutResID;//存储MainView的ResID
    private T mData; //主数据
    private RequestQueue mRequestQueue;
    /**
     * Resolves only for subclasses that declare a concrete T; see getTClass.
     */
    private Class<T> persistentClass; //泛型类
    private Toolbar mToolBar;

    public BaseActivityDelegate(Activity activity) {
        mActivity = activity;
        if (activity instanceof IBaseActivity) {
            mBaseActivity = (IBaseActivity) activity;
        }
    }


    @Override
    public void requestMain() {
        // A request goes out only when the host supplies non-empty params containing a path or url
        // key; otherwise nothing is shown or started.
        if (mBaseActivity == null) return;

        Map<String, Object> mainParams = mBaseActivity.getMainParams();
        if (mainParams == null || mainParams.isEmpty()) return;

        if (!mainParams.containsKey("path") && !mainParams.containsKey("url")) {
            Log.d("requestMain", "PATH And URL is null");
            return;
        }

        // Progress starts here and is stopped in onResponse and onError.
        startProgressBar();
        mBaseActivity.request(mainParams, new IResponseListenerSimpleImpl<T>() {

                    /**
                     * @param result 服务器返回的结果
                     */

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        BaseActivityDelegate.this.stopProgressBar();
                    }

                    /**
                     * @param responseSuccess T 成功后返回的结果
                     */
                    @Override
                    public void onResponseSuccess(T responseSuccess) {
                        // When a fail, error or empty screen has replaced the main layout, the
                        // result is not bound; instead the main layout is set again, which reruns
                        // the init sequence and sends requestMain once more. Trace: fail screen,
                        // pull to refresh, success with the flag false,
                        // setContentView(mLayoutResID), flag true, second request, success,
                        // initViews. This branch does nothing if no layout id was ever stored.
                        if (BaseActivityDelegate.this.contentViewInited) {
                            super.onResponseSuccess(responseSuccess);
                            BaseActivityDelegate.this.mBaseActivity.initViews(responseSuccess);
                        } else {
                            if (BaseActivityDelegate.this.mLayoutResID > 0) {
                                BaseActivityDelegate.this.mActivity.setContentView(BaseActivityDelegate.this.mLayoutResID);
                            }
                        }
                    }

                    /**
                     * @param objResponseFail Serializable
                     */
                    @Override
                    public void onResponseFail(Serializable objResponseFail) {
                        super.onResponseFail(objResponseFail);
                        // Replaces the whole content with R.layout.fail; that layout must contain
                        // R.id.mSwipeRefreshLayout_fail.
                        BaseActivityDelegate.this.onFail(R.layout.fail, objResponseFail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Replaces the content with R.layout.error before stopping progress.
                        BaseActivityDelegate.this.onError(R.layout.error, e);
                        BaseActivityDelegate.this.stopProgressBar();
                    }

                    @Override
                    public Class<T> getTClass() {
                        // Uses the activity's resolved T rather than this delegate's, because a
                        // plain BaseActivityDelegate cannot resolve its own type argument.
                        return BaseActivityDelegate.this.mBaseActivity.getTClass();
                    }
                }

        );

    }

    /**
     * 当没有数据时调用
     */
    public void onEmpty() {
        // Passes parent id 0, so the three-argument overload below skips its body; the
        // two-argument overload targets R.id.contentView instead.
        onEmpty(0, R.layout.empty, null);
    }

    /**
     * 当返回结果为错误时的回调
     *
     * @param fail
     */
    public void onFail(Serializable fail) {

    }

    /**
     * 回调方法
     * 请求连接异常时会回调该方法
     *
     * @param error
     */
    public void onError(Throwable error) {

    }

    /**
     * 回调方法
     * 服务器连接不上时会回调该方法,一般在网络异常时回调
     *
     * @param error
     */
    public void onNetError(Throwable error) {

    }

    /////////////////////////回调方法/////////////////////////

    /**
     * 错误回调, 显示错误布局, 下拉时重新请求
     *
     * @param errorResId int 提示错误的layout.xml的ResId
     * @param e          Throwable 异常对象
     */
    public void onError(int errorResId, Throwable e) {
        // Goes through setSuperContentView, not the delegate's setContentView, so the init
        // sequence and requestMain do not rerun; clearing the flag makes the next success restore
        // the main layout.
        setSuperContentView(errorResId);
        contentViewInited = false;

        // The error layout must contain this SwipeRefreshLayout id, because it is used without a
        // null check; pulling it calls this delegate's requestMain.
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) mActivity.findViewById(R.id.mSwipeRefreshLayout_error);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMain();
            }
        });
    }

    /**
     * 当没有数据时调用, 把空Layout.xml放进父容器中
     *
     * @param emptyParentResId  int 空的父容器的Id 为0或者小于0时不起作用
     * @param emptyResId        int 空显示的 layout.xml的Id
     * @param emptyDefaultWords Serializable
     */
    public void onEmpty(int emptyParentResId, int emptyResId, Serializable emptyDefaultWords) {
        // A parent id of 0 or less does nothing; otherwise the view with that id must exist in the
        // current layout and be a ViewGroup.
        if (emptyParentResId > 0) {
            ViewGroup contentView = (ViewGroup) mActivity.findViewById(emptyParentResId);
            // Inflated with no parent, so the layout params on the empty layout's XML root are not
            // applied.
            View emptyView = LayoutInflater.from(mActivity).inflate(emptyResId, null);
            // Only the parent's children are replaced, yet the flag is cleared, so the next
            // successful requestMain resets the whole main layout.
            contentViewInited = false;
            SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) emptyView.findViewById(R.id.mSwipeRefreshLayout_empty);

            // The refresh view is optional in the empty layout.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        requestMain();
                    }
                });
            }

            // Existing children are removed before the empty view is added, so repeated calls
            // leave a single empty view.
            contentView.removeAllViewsInLayout();
            contentView.addView(emptyView);
        }

    }

    public void onEmpty(int emptyResId, Serializable emptyDefaultWordsID) {
        // Fills the view with id R.id.contentView, which the current layout must contain.
        onEmpty(R.id.contentView, emptyResId, emptyDefaultWordsID);
    }

    public void onFail(int failResId, Serializable objResponseFail) {
        setSuperContentView(failResId);
        contentViewInited = false;

        // Same shape as the error screen, with a large spinner cycling white, red and yellow;
        // unlike the error screen, refreshing goes through the activity's requestMain, so an
        // override in the activity is used.
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) mActivity.findViewById(R.id.mSwipeRefreshLayout_fail);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.RED, Color.YELLOW);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBaseActivity.requestMain();
            }
        });
    }

    @Override
    public T getMainData() {
        return mData;
    }

    @Override
    public void setMainData(T data) {
        this.mData = data;
    }

    @Override
    public void startProgressBar() {

    }

    @Override
    public void stopProgressBar() {

    }

    @Override
    public void setSuperContentView(int layoutResID) {
        // Requires an IBaseActivity host; the host places the layout without calling back into
        // this delegate.
        mBaseActivity.setSuperContentView(layoutResID);
    }

    @Override
    public void initTestData() {

    }


    @Override
    public int getMenuResId() {
        // 0 means no menu, because BaseActivity inflates only positive ids.
        return 0;
    }


    @Override
    public void onClick(View view) {
        try {
            // Clicks that arrive less than 100 ms after the previous one are dropped before they
            // reach onMyClick.
            if (timeProtected()) {
                mBaseActivity.onMyClick(view);
            }
        } catch (Exception e) {
            // Exceptions from onMyClick are shown as a toast and logged instead of propagating.
            showToast("点击事件时出现异常了:\t" + e);
            Log.e("onClickException", e);
        }
    }

    public <T> T getBeanFromJson(String json, Class<T> classOfT) {
        return JsonUtil.getBeanFromJson(json, classOfT);
    }

    /**
     * 时间保护
     * 屏蔽两次点击事件间隔小于100毫秒的事件
     */
    private long time0 = System.currentTimeMillis();

    public boolean timeProtected() {
        long time1 = System.currentTimeMillis();
        // time0 is updated on every call, accepted or not, so the gap is measured from the last
        // attempt. Example: clicks at 1000, 1050, 1120 and 1250 ms give gaps of 50 and 70 ms, both
        // rejected, then 130 ms, which is accepted. A click within 100 ms of the delegate's
        // construction, when time0 starts, is also rejected.
        boolean timeProtected = (time1 - time0 >= 100) ? true
                : false;
        time0 = time1;
        Log.v("timeProtected", "timeProtected:" + timeProtected);
        return timeProtected;
    }

    @Override
    public void post(Object obj) {
        // BaseEvent instances are tagged with this delegate's class before posting; both branches
        // post to the default EventBus.
        if (obj instanceof BaseEvent) {
            ((BaseEvent) obj).setFrom(getClass());
            EventBus.getDefault().post(obj);
        } else {
            EventBus.getDefault().post(obj);
        }
    }

    @Override
    public void startActivity(Class toClass) {
        // The application context only supplies the package for the explicit Intent; starting from
        // the activity keeps the new screen in the current task without a new-task flag.
        Intent intent = new Intent(mActivity.getApplicationContext(), toClass);
        (mActivity).startActivity(intent);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs under the host activity's full class name and also prints the stack trace; nothing
        // is rethrown.
        String TAG = mActivity.getClass().getName();
        Log.e(TAG, ex);
        ex.printStackTrace();
    }

    @Override
    public void displayImageView(String url, ImageView imageView) {
        mBaseActivity.displayImageView(url, imageView);
    }


    @Override
    public void showToast(Object content) {
        ToastUtil.showToast(mActivity, content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before registration; EventBus registration fails for a class with no @Subscribe
        // methods, and BaseActivity declares two.
        changeMActionToProxy();
        EventBus.getDefault().register(mActivity);
    }

    private void changeMActionToProxy() {
        try {
            Class<?> c = mActivity.getClass();
            String propertyName = "mAction";
            // getDeclaredField only looks at the runtime class itself, so an mAction field
            // declared in a superclass is not found, and the catch leaves everything unchanged.
            Field field = c.getDeclaredField(propertyName);
            field.setAccessible(true);
            Object oldvalue = field.get(mActivity);
            // Throws when the field is null, which ends the method through the catch before any
            // proxy is made.
            oldvalue.getClass();
            // The field's value is replaced by whatever ProxyUtil.getProxy returns for the
            // interface that getIActionClass picks.
            Object newvalue = ProxyUtil.getProxy(getIActionClass(oldvalue), oldvalue);
            field.set(mActivity, newvalue);
            field.setAccessible(false);
        } catch (Exception e) {

        }
    }

    private Class<?> getIActionClass(Object object) {
        try {
            // 接口类不存在时抛出异常, 返回null
            Class.forName(object.getClass().getName().replace("Impl", ""));
            Class<?>[] inter = object.getClass().getInterfaces();
            // Returns the first directly implemented interface, which need not be the class
            // checked above, or the object's own class when it implements none.
            return 0 < inter.length ? inter[0] : (Class<?>) object.getClass();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onStart() {

    }


    @Override
    public void onResume() {
        // Analytics sessions follow the activity's resume and pause.
        MobclickAgent.onResume(mActivity);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(mActivity);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(mActivity);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 获取当前类的泛型T
     */
    @Override
    public Class<T> getTClass() {
        // getClass() here is the delegate's class: for a plain BaseActivityDelegate the generic
        // superclass is Object, so this stays null and is retried on each call; only subclasses
        // such as one extending BaseActivityDelegate<Foo> resolve.
        if (persistentClass == null) {
            persistentClass = (Class<T>) getSuperClassGenricType(
                    getClass(), 0);
        }
        return persistentClass;
    }

    /**
     * 通过反射, 获得定义Class时声明的父类的范型参数的类型. 如public BookManager extends GenricManager<Book>
     *
     * @param clazz public BookManager extends GenricManager<Book>
     * @param index
     */
    protected static final Class getSuperClassGenricType(Class clazz, int index) {

        // Example: for BookManager extends GenricManager<Book> with index 0 this returns
        // Book.class; raw superclasses, out-of-range indexes and non-Class arguments return null.
        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return null;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return null;
        }
        if (!(params[index] instanceof Class)) {
            return null;
        }

        return (Class) params[index];
    }

    ////////////////////////////////////ToolBar 

    /**
     * setTitle
     *
     * @param textView    TextView titleTextView
     * @param titleString CharSequence titleString
     */

    protected CharSequence defaultTitleString;

    public void setTitle(TextView textView, CharSequence titleString) {
        // A null view falls back to the activity's R.id.title_title; if that is absent too, the
        // call does nothing.
        if (textView == null) {
            textView = (TextView) mActivity.findViewById(R.id.title_title);
        }
        if (textView != null) {
            textView.setText(titleString);
        }
    }


    @Override
    public void initToolbar(Toolbar toolbar) {
        // A null toolbar is ignored.
        if (toolbar != null) {
            ////////////// 设置ToolBar
            mToolBar = toolbar;
            TextView titleTextView = (TextView) toolbar.findViewById(R.id.title_title);

            // The custom TextView gets the activity title captured in setContentView, and the
            // built-in title and logo are cleared so only that view shows a title.
            setTitle(titleTextView, defaultTitleString);

            toolbar.setContentInsetsAbsolute(0, 0);
            toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            toolbar.setTitle("");
            toolbar.setLogo(null);
            // After setSupportActionBar, getSupportActionBar returns the toolbar's wrapper, so the
            // chained call has an action bar to act on.
            if (mActivity instanceof AppCompatActivity) {
                ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
                ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // The custom back icon is set after the action bar setup and replaces the default up
            // indicator; a click goes to onBackPressed.
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Stored so that a later success after a fail, error or empty screen can restore this
        // layout.
        mLayoutResID = layoutResID;
        // Both checks reduce to mBaseActivity being non-null.
        if (mBaseActivity instanceof IBaseActivity && mBaseActivity != null) {
            try {

                // Only logs the intent extras; any exception here is ignored and the sequence
                // continues.
                Bundle bundle = mActivity.getIntent().getExtras();
                Log.v(mActivity.getClass().getName(), "setContentView: initDataFromIntent" + bundle);
                if (bundle != null) {
                    if (bundle.keySet() != null && bundle.keySet().size() > 0) {
                        for (String key : bundle.keySet()) {
                            Log.v("Bundle Content", "Key=" + key + ", value=" + bundle.get(key));
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Intent data, title capture and test data come before the layout; the toolbar and
            // views are set up after it, and requestMain runs last so views exist before any
            // response is bound.
            mBaseActivity.initDataFromIntent();
            defaultTitleString = mActivity.getTitle();
            mBaseActivity.initTestData();
            // Places the layout through the host's super path; calling mActivity.setContentView
            // here would loop back into this method.
            mBaseActivity.setSuperContentView(layoutResID);
            contentViewInited = true;
            // The toolbar is set up only if the layout contains R.id.toolbar.
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
            if (toolbar != null) {
                mBaseActivity.initToolbar(toolbar);
            }
            mBaseActivity.findViewById();
            mBaseActivity.initViews();
            mBaseActivity.requestMain();
        } else {
            // Taken only for hosts that do not implement IBaseActivity: the layout is inflated
            // without a parent and set directly, with no init sequence.
            mActivity.setContentView(mActivity.getLayoutInflater().inflate(layoutResID, null));
            contentViewInited = true;
        }

    }

    @Override
    public void launchNextActivity() {

    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {

        // Before initToolbar has run, mToolBar is null and title changes are not mirrored.
        if (mToolBar != null)
            setTitle(null, title);

    }

    @Override
    public final <E> void request(Map<String, Object> map, IResponseListener<E> iResponseListener) {
        // The host activity owns the request queue; without an IBaseActivity host the request is
        // dropped.
        if (mBaseActivity != null) {
            mBaseActivity.request(map, iResponseListener);
        }
    }

    @Override
    public void setData(View view, Object data) {
        // Unlike BaseActivity.setData, this gives ImageViews no special URL handling.
        AssignUtil.setData(view, data);
    }

}
