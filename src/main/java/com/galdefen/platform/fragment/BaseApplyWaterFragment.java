package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.fragment.BaseFragment;

/**
 * 分步申请(流水式)的 Fragment 基类: 每一步放在 ViewPager 的一页上, 完成后通过 next 通知宿主翻到下一步.
 * <p>
 * ViewPager 会在页面视图建立之前就调 setUserVisibleHint(true), 而子类在那里会调 initSet,
 * 所以视图建立之前 getUserVisibleHint() 一律返回 false; visibleCount 记录视图建立后页面第几次对用户可见
 * (建立时已可见算第 1 次), 子类用 visibleCount <= 1 只做一次初始化.
 *
 * @param <T>
 */
public abstract class BaseApplyWaterFragment<T> extends BaseFragment<T> {

    /**
     * 视图建立后本页对用户可见的次数
     */
    protected int visibleCount;

    /**
     * 本步完成后的回调, 宿主在创建各步后设置
     */
    protected OnLaunchNext next;

    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 置于 super 之前: super 依次调 initData、initView、initSet, initSet 时控件已找到
        isViewCreated = true;
        if (super.getUserVisibleHint()) {
            visibleCount++;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        visibleCount = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 视图已建立且由不可见变为可见时计一次
        if (isVisibleToUser && isViewCreated && !super.getUserVisibleHint()) {
            visibleCount++;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return isViewCreated && super.getUserVisibleHint();
    }

    public void setLaunchNextListener(OnLaunchNext next) {
        this.next = next;
    }

    /**
     * 流转到下一步
     */
    public interface OnLaunchNext {
        /**
         * @param orderId 本步交给后续步骤的值(如选中的类型), 可为 null
         * @param proxy   发出通知的那一步
         */
        void launchNext(String orderId, Object proxy);
    }
}
