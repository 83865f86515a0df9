/*
 * Routes an AppCompatActivity's lifecycle, layout, menu, click, title and main-data calls to an
 * IActivityDelegate. The delegate is created lazily on first use, wrapped by ProxyUtil, and can be
 * swapped by overriding getNewActivityDelegate. setContentView goes to the delegate, which calls
 * back setSuperContentView to place the layout, so the two paths must stay distinct. The activity
 * owns a Volley request queue that is built on the first request and stopped in onDestroy, and it
 * resolves its response type T by reflection. It also receives login events from EventBus while
 * the delegate keeps it registered, and it hides the soft keyboard on blank-area touches and on
 * finish.
 */
package com.galdefen.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.event.LoginOutEvent;
import com.galdefen.base.event.LoginSuccessEvent;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.IBaseUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.ProxyUtil;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.base.util.assign.AssignUtil;
import com.galdefen.base.util.login.ILoginStateChanged;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类 实现了很多常用方法
 *
 * @param <T> 类型为IResponseSuccess的形参
 */
public abstract class BaseActivity<T extends IResponseSuccess> extends AppCompatActivity implements IBaseActivity<T>, IGetActivityDelegate, ILoginStateChanged, IBaseUtil {

    /**
     * IActivity的代理类
     */
    private IActivityDelegate mActivityDelegate;
    /**
     * TAG = this.getClass().getSimpleName()
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Volley请求队列
     */
    private RequestQueue mRequestQueue;
    /**
     * Cache for getTClass; it stays null, and is resolved again on every call, when the subclass
     * does not name a concrete type argument.
     */
    private Class<T> persistentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate's onCreate runs after the framework's: it registers this activity with
        // EventBus and tries to proxy an mAction field declared on the concrete class.
        super.onCreate(savedInstanceState);
        getActivityDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getActivityDelegate().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getActivityDelegate().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getActivityDelegate().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getActivityDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getActivityDelegate().onDestroy();
        // The queue exists only if request was called; stopping and clearing it means any later
        // request would build a fresh queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Does not call super directly: the delegate records the id, runs the init sequence and
        // places the layout through setSuperContentView, which is the only path to the framework's
        // setContentView.
        getActivityDelegate().setContentView(layoutResID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getActivityDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void requestMain() {
        getActivityDelegate().requestMain();
    }

    @Override
    public T getMainData() {
        // Unchecked cast; the delegate stores whatever setMainData was given.
        return (T) getActivityDelegate().getMainData();
    }

    @Override
    public void setMainData(T data) {
        getActivityDelegate().setMainData(data);
    }

    @Override
    public void startProgressBar() {
        getActivityDelegate().startProgressBar();
    }

    @Override
    public void stopProgressBar() {
        getActivityDelegate().stopProgressBar();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        getActivityDelegate().initToolbar(toolbar);
    }

    @Override
    public void initTestData() {
        getActivityDelegate().initTestData();

    }

    @Override
    public void setSuperContentView(int layoutResId) {
        // Bypasses the delegate; the error and fail screens use this so they replace the content
        // without rerunning init and requestMain.
        super.setContentView(layoutResId);
    }

    @Override
    public int getMenuResId() {
        return getActivityDelegate().getMenuResId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default delegate returns 0, so no menu is inflated unless a delegate or subclass
        // supplies a positive resource id.
        if (getMenuResId() > 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        getActivityDelegate().onClick(v);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        getActivityDelegate().uncaughtException(thread, ex);
    }

    @Override
    public IActivityDelegate getActivityDelegate() {
        // Created on first use from any caller, so onCreate is not a precondition; the object from
        // getNewActivityDelegate is wrapped by ProxyUtil.getProxy against the IActivityDelegate
        // interface and kept for the activity's lifetime.
        if (mActivityDelegate == null) {
            mActivityDelegate = ProxyUtil.getProxy(IActivityDelegate.class, getNewActivityDelegate());
        }
        return mActivityDelegate;
    }

    /**
     * Override point for a custom delegate; it is called only from the first getActivityDelegate
     * call.
     */
    protected IActivityDelegate getNewActivityDelegate() {
        return new BaseActivityDelegate(this);
    }

    /**
     * 延时加载 RequestQueue
     *
     * @param mainParams map 请求参数
     * @param <E>
     */
    @Override
    public final <E> void request(Map<String, Object> mainParams, IResponseListener<E> listener) {
        // The queue is built lazily on the first request and shared by all later ones, including
        // those the delegate forwards here, until onDestroy stops it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        NetUtil.request(this, mRequestQueue, mainParams, listener);
    }


    @Override
    public void showToast(Object content) {
        ToastUtil.showToast(getApplicationContext(), content);
    }

    @Override
    public void displayImageView(String imageUrl, ImageView imageView) {
        ImageUtil.displayImageView(this, imageUrl, imageView);
    }

    @Override
    public void post(Object obj) {
        getActivityDelegate().post(obj);
    }

    @Override
    public void setData(View view, Object data) {
        Log.i("TAG", "BaseActivity.setData: ");
        // For an ImageView the data must be a String URL, or the cast throws ClassCastException;
        // every other view goes to AssignUtil.
        if (view instanceof ImageView) {
            displayImageView((String) data, (ImageView) view);
        } else {
            AssignUtil.setData(view, data);
        }
    }


    /**
     * 获取当前类的泛型T
     */
    @Override
    public Class<T> getTClass() {
        if (persistentClass == null) {
            // Resolved from the direct superclass: class NewsActivity extends
            // BaseActivity<NewsBean> yields NewsBean.class, but a further subclass such as class
            // HotNewsActivity extends NewsActivity yields null, because its generic superclass is
            // not parameterized.
            persistentClass = (Class<T>) getSuperClassGenricType(
                    getClass(), 0);
        }
        Log.d("getTClass", persistentClass);
        return persistentClass;
    }

    protected Class getSuperClassGenricType(Class clazz, int index) {

        Type genType = clazz.getGenericSuperclass();

        // A raw or non-generic superclass makes getGenericSuperclass return a plain Class, so null
        // is returned.
        if (!(genType instanceof ParameterizedType)) {
            return null;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        // An out-of-range index, for example 1 when only one type argument exists, gives null
        // rather than throwing.
        if (index >= params.length || index < 0) {
            return null;
        }
        // Type arguments that are type variables or parameterized types, as in BaseActivity<E> or
        // BaseActivity<List<X>>, are not Class instances and give null.
        if (!(params[index] instanceof Class)) {
            return null;
        }

        return (Class) params[index];

    }

    /**
     * 登出事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LoginOutEvent event) {
        // Both login events funnel into onLoginStateChanged, which is empty here for subclasses to
        // override; events arrive only while the delegate keeps this activity registered, from
        // onCreate until onDestroy.
        onLoginStateChanged(false);
    }

    /**
     * 登录成功事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        onLoginStateChanged(true);
    }

    /**
     * 登录状态改变
     *
     * @param isLogin true:登录 /false:注销
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
    }

    @Override
    public void startActivity(Class toClass) {
        // The delegate builds an explicit Intent for toClass and starts it from this activity.
        getActivityDelegate().startActivity(toClass);
    }

    @Override
    public void launchNextActivity() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the toolbar's custom title TextView in step with title changes; the delegate
        // ignores this until initToolbar has run.
        getActivityDelegate().onTitleChanged(title, color);
    }


    /**
     * 当没有数据时调用
     */
    protected void onEmpty() {
        ((BaseActivityDelegate) getActivityDelegate()).onEmpty();
    }

    /**
     * 当请求失败时调用
     */
    protected void onFail(Serializable result) {
        ((BaseActivityDelegate) getActivityDelegate()).onFail(result);
    }

    /**
     * 当请求异常时调用
     */
    protected void onError(Throwable e) {
        ((BaseActivityDelegate) getActivityDelegate()).onError(e);
    }

    /**
     * 当服务器连接不上时调用
     */
    protected void onNetError(Throwable e) {
        ((BaseActivityDelegate) getActivityDelegate()).onNetError(e);
    }

    /**
     * 显示fragment列表
     */
    protected void showFragments() {

    }


    ///////////////////////监听点击空白区域自动隐藏键盘////////////////////////


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so this fires for
        // taps on blank areas; only the down event is checked, so it acts once per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// Touch down

            //添加判断焦点不为空的条件
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //不是文本编辑框，才收回键盘事件
                if (!(getCurrentFocus() instanceof EditText)) {
                    // When the focused view is an EditText the keyboard is left open.
                    closeIME();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Looked up lazily by closeIME and then reused.
     */
    InputMethodManager manager;

    public void closeIME() {
        try {
            if (manager == null)
                manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            // hideSoftInputFromWindow needs the focused view's window token, so nothing happens
            // without a focused, attached view; HIDE_NOT_ALWAYS leaves open a keyboard the user
            // explicitly forced open.
            if (manager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so closing the keyboard cannot break finish or
            // touch handling.
            Log.e(TAG, e);
        }
    }


    @Override
    public void finish() {
        // Hides the keyboard while the window and the focused view still exist, before
        // super.finish.
        closeIME();
        super.finish();
    }

    /**
     * Takes a View so a layout can name it as a click handler; it only finishes the activity.
     */
    public void close(View view) {
        finish();
    }


    /**
     * startActivityForResult返回结果
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the framework and fragments still get the result; the rest only logs
        // each extra as JSON, and any exception from that logging is caught and ignored.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.d(TAG, "onActivityResult: " + "\nrequestCode:" + requestCode + "\nresultCode:" + resultCode + "\ndata" + data);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.keySet() != null && bundle.keySet().size() > 0) {
                        for (String key : bundle.keySet()) {
                            Log.i("onActivityResult.Bundle", "Key=" + key + ", value=" + JsonUtil.toJson(bundle.get(key)));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
