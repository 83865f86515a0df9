/*
 * Gives an Activity-bound helper for images, network requests, events, toasts and navigation. When
 * the activity implements IBaseActivity, image display and requests are delegated to it. Otherwise
 * ImageUtil and NetUtil are used, the latter with one static Volley queue shared by every
 * instance. Events go to the default EventBus, and BaseEvent instances are stamped with the
 * posting class first. Subclasses that fix T in their superclass declaration can recover it
 * reflectively through getTClass.
 */
package com.galdefen.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;
import com.galdefen.base.activity.IActionImpl;
import com.galdefen.base.activity.IBaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.event.BaseEvent;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.base.util.assign.AssignUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseActionImpl<T extends IResponseSuccess> implements IActionImpl, Thread.UncaughtExceptionHandler {
    protected Activity mActivity;
    protected IBaseActivity<T> mBaseActivity;
    protected String TAG = getClass().getSimpleName();
    private Class<T> persistentClass;
    /**
     * Starts at construction time, so a timeProtected call within 100 ms of construction returns
     * false.
     */
    private long time0 = System.currentTimeMillis();
    private static RequestQueue sRequestQueue;

    public BaseActionImpl(Activity activity) {
        this.mActivity = activity;
        if (activity instanceof IBaseActivity) {
            // Activities not implementing IBaseActivity leave this null, which routes
            // displayImageView and request to their static fallbacks.
            this.mBaseActivity = (IBaseActivity<T>) activity;
        }
    }

    @Override
    public void displayImageView(String url, ImageView imageView) {
        if (this.mBaseActivity != null) {
            this.mBaseActivity.displayImageView(url, imageView);
        } else {
            ImageUtil.displayImageView(this.mActivity, url, imageView);
        }
    }

    @Override
    public final <E> void request(Map<String, Object> requestMap, IResponseListener<E> iResponseListener) {
        Type type = new TypeToken<T>() {
        }.getType();
        Log.d(this.TAG, "request: " + requestMap + type);
        if (this.mBaseActivity != null) {
            this.mBaseActivity.request(requestMap, iResponseListener);
        } else {
            // Fallback calls share one application-wide request queue.
            NetUtil.request(this.mActivity, getRequestQueue(this.mActivity), requestMap, iResponseListener);
        }
    }

    /**
     * The application-wide request queue for requests made outside a BaseActivity, created once.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Built from the application context so the shared queue does not hold on to the first
            // caller's activity.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    // Returns true when at least 100 ms have passed since the previous call.
    public boolean timeProtected() {
        long time1 = System.currentTimeMillis();
        boolean pass = time1 - this.time0 >= 100;
        // Updated even when the check fails, so calls spaced under 100 ms apart keep failing: with
        // time0 at 1000, calls at 1050, 1120 and 1230 give false, false, true.
        this.time0 = time1;
        Log.v("timeProtected", "timeProtected:" + pass);
        return pass;
    }

    @Override
    public void post(Object event) {
        if (event instanceof BaseEvent) {
            ((BaseEvent) event).setFrom(getClass());
            Log.v("eventpostfrom", ((BaseEvent) event).getFrom());
            Log.v("event", event);
            EventBus.getDefault().post(event);
            return;
        }
        Log.v("event", event);
        EventBus.getDefault().post(event);
    }

    @Override
    public void setData(View view, Object data) {
        if (view instanceof ImageView) {
            // Image data must be a String URL; any other type fails the cast.
            displayImageView((String) data, (ImageView) view);
        } else {
            AssignUtil.setData(view, data);
        }
    }

    @Override
    public void showToast(Object msg) {
        ToastUtil.showToast(this.mActivity.getApplicationContext(), msg);
    }

    public void startActivity(Class toClass) {
        this.mActivity.startActivity(new Intent(this.mActivity.getApplicationContext(), toClass));
    }

    public Class<T> getTClass() {
        if (this.persistentClass == null) {
            // Only a non-null result is effectively cached; a null lookup repeats on each call.
            this.persistentClass = getSuperClassGenricType(getClass(), 0);
        }
        Log.d("getTClass", this.persistentClass);
        return this.persistentClass;
    }

    protected Class getSuperClassGenricType(Class clazz, int index) {
        // Only the direct superclass is read: LoginAction extends BaseActionImpl<LoginBean> yields
        // LoginBean, while a subclass of LoginAction sees a raw superclass and gets null.
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return null;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            return null;
        }
        // A generic argument such as List<X> is a ParameterizedType, not a Class, and also returns
        // null.
        if (!(params[index] instanceof Class)) {
            return null;
        }
        return (Class) params[index];
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(getClass().getSimpleName() + "出错了", e);
        e.printStackTrace();
    }
}
