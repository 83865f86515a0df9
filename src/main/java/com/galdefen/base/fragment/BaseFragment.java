/*
 * Base fragment that inflates its layout and then calls the subclass hooks in a fixed order:
 * initData, initView, initSet. Requests, toasts, images and events all go through the host
 * activity. Requests reach only a BaseActivity host. Images fall back to ImageUtil. Events are
 * sent to the default EventBus.
 */
package com.galdefen.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.activity.IBaseActivity;
import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.event.BaseEvent;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.base.util.assign.AssignUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 * @param <T>
 */
public abstract class BaseFragment<T> extends Fragment implements
        IBaseFragment {
	    /**
	     * Time of the last timeProtected call, taken from construction until the first call.
	     */
	    private long	time0	= System.currentTimeMillis();
    /**
     * 获得Item列表
     *
     * @return
     */
    public abstract List<T> getItemList();

    /**
     * 获得Adapter
     *
     * @return
     */
    public abstract BaseRecyclerViewAdapter getAdapter();

    /**
     * 刷新Adapter
     */
    public abstract void notifyDataAdapter();
    /** 所有数据的初始设置及传参 */
    protected abstract void initData();
    /** 所有UI元素的操作(如点击,清空等) */
    protected abstract void initSet();
    /** 初始化Fragment对应的Layout布局 */
    protected abstract int getFragmentLayout();
    /** 在Fragment（onCreateView）中初始化布局元素及其下级元素(如适配器等) */
    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A layout id of 0 or below skips inflation and every init hook, and returns a null view.
        if (getFragmentLayout() > 0) {
            view = inflater.inflate(getFragmentLayout(), container, false);
            // Data comes first so that later hooks can use what it creates; BaseListFragment's
            // initSet sets the adapter made in its initData.
            initData();// 先初始化数据
            initView(view);
            initSet();// 再初始化UI
        }
        return view;
    }

    /**
     * 设置（目标View）对应的数据
     */
    @Override
    public void setData(View view, Object value) {
        AssignUtil.setData(view, value);
    }

	/**
	 * Returns true only if at least 100 ms have passed since the previous call, and resets the
	 * clock either way. For example, with construction at 0, a call at 50 gives false and a call
	 * at 160 gives true (110 ms).
	 */
	protected boolean timeProtected() {
		long time1 = System.currentTimeMillis();
		boolean value = time1 - time0 >= 100;
		time0 = time1;
		Log.v("timeProtected", "timeProtected:" + value);
		return value;
	}

    /***
     * 设置联网获取数据
     *
     * @param params
     */
    @Override
    public final <E> void request(Map<String, Object> params,
            IResponseListener<E> responseListener) {

        Log.i("TAG", "BaseFragment.request: AppcompatActivity="+(getActivity() instanceof AppCompatActivity));
        Log.i("TAG", "BaseFragment.request: BaseActivity="+(getActivity() instanceof BaseActivity));
        Log.i("TAG", "BaseFragment.request: Activity="+getActivity());
        // With any other host, only an error is logged, and the listener gets no callback.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).request(params,
                    responseListener);
        } else {
            Log.e("Error", "BaseFragment.request().非网络请求Activity");
        }
    }

	@Override
	public void showToast(Object text) {
		// getActivity is dereferenced, so this needs the fragment to be attached.
		ToastUtil.showToast(getActivity().getApplicationContext(), text);
	}

	@Override
	public void post(Object event) {
		if (event instanceof BaseEvent) {
			((BaseEvent) event).setFrom(getActivity().getClass());
			Log.v("eventpostfrom", ((BaseEvent)event).getFrom());
			Log.v("event", event);
			EventBus.getDefault().post(event);
		} else {
			Log.v("event", event);
			EventBus.getDefault().post(event);
		}
	}

	@Override
	public void displayImageView(String url, ImageView imageView) {
		FragmentActivity mContext = getActivity();
		// A host that implements IBaseActivity handles the image itself.
		if (mContext instanceof IBaseActivity) {
			((IBaseActivity) mContext).displayImageView(url, imageView);
		} else {
			ImageUtil.displayImageView(mContext, url, imageView);
		}
	}

}
