/*
 * Abstract LinearLayout base that turns an arbitrary data object into a displayed title and
 * content. setData routes the value by its runtime type to the content and title setters, which
 * store the bean and pass its text to the abstract setTitle, setContent and setEmptyContent that
 * subclasses render. It also holds selection beans and positions. It starts an Intent that the
 * subclass builds for a result, and records the request code so the subclass's onActivityResult
 * can match the reply.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.ListUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetContentList;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.base.util.assign.IGetTitleBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Zonetry自定义数据模型布局的基础，此布局不可被外部实例化
 */
public abstract class AbsDataModelLayout extends LinearLayout implements IGaldefenWidget {
    public AbsDataModelLayout(Context context) {
        super(context);
    }

    public AbsDataModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AbsDataModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private IGetContent contentBean;//contentBean的对象
    private IGetTitle titleBean;//getTitleBean的对象
    private IGetContent selectBean;//IGetSelectBean的对象
    private ArrayList<? extends IGetTitle> titleBeans;//getTitleBeans的对象
    private ArrayList<? extends IGetContent> contentBeans;//getGetContents的对象集合
    private IGetContentList selectBeans;//IGaldefenMultiSelectLayout的对象
    /**
     * Parent and child positions of the current selection; they start at 0 and are only stored and
     * returned here.
     */
    int selectParentPosition, selectPosition;

    /**
     * Unlike setContentBean, a non-null bean whose getSelectName() is null still goes to
     * setContent rather than setEmptyContent.
     */
    public void setContent(IGetContent contentBean) {
        this.contentBean = contentBean;
        if (contentBean != null)
            setContent(contentBean.getSelectName());
        else
            setEmptyContent();
    }


    public CharSequence getSelectName() {
        // A bean that is itself a CharSequence is returned as is, instead of its getSelectName().
        return contentBean == null ? null : contentBean instanceof CharSequence ? (CharSequence) contentBean : contentBean.getSelectName();
    }

    public IGetContent getContentBean() {
        return contentBean;
    }

    public void setContentBean(IGetContent contentBean) {
        this.contentBean = contentBean;
        if (contentBean != null && contentBean.getSelectName() != null)
            setContent(contentBean.getSelectName());
        else
            setEmptyContent();
    }

    public void setSelectBean(IGetContent selectBean) {
        // Goes through setData, so an IGetContent selection also replaces contentBean and the
        // shown content, and a value that is also IGetTitle updates the title.
        this.selectBean = selectBean;
        setData(selectBean);
    }

    public IGetTitle getTitleBean() {
        return titleBean;
    }

    public IGetContent getGetContentBean() {
        return contentBean;
    }

    public void setTitleBean(IGetTitle titleBean) {
        // A null bean is stored but leaves the displayed title unchanged.
        this.titleBean = titleBean;
        if (titleBean != null)
            setTitle(titleBean.getTitle());
    }

    public IGetContent getSelectBean() {
        return selectBean;
    }

    /**
     * Subclasses build the Intent that startActivityForResult launches; a non-null bundle is added
     * to it as extras afterwards.
     */
    protected abstract Intent getStartIntent(Activity activity, Class cls, Bundle bundle);

    private Bundle bundle;

    /**
     * 根据传入数据的类型设置内容与标题
     *
     * @param value
     */
    @Override
    public void setData(Object value) {
        Log.d("GaldefenEditTextInfo.setData", "setData: value" + JsonUtil.toJson(value));
        // Branch order matters: an object that is both IGetContent and IGetContentList is treated
        // as a single bean. A value that matches no branch is only logged, and the content stays
        // unchanged.
        if (value == null) {
            setEmptyContent();
        } else if (value instanceof CharSequence) {
            setContent((CharSequence) value);

        } else if (value instanceof IGetContent) {
            setContentBean((IGetContent) value);

        } else if (value instanceof ArrayList || value instanceof List) {
            setContentBeans((List) value);

        } else if (value instanceof IGetContentList) {
            setContentBeans(((IGetContentList) value).getContentList());
        } else {
            Log.e("Error", "GaldefenEditTextInfo.setData: 传入数据有误value" + "Class=" + value.getClass().getName());
            Log.e("Error", "GaldefenEditTextInfo.setData: 传入数据有误value" + "=" + value);
        }


        // Title handling runs after content and independently of it, so one value can set both; a
        // bean that implements IGetContent and IGetTitle updates the content first, then the
        // title.
        if (value instanceof IGetTitle) {
            setTitleBean((IGetTitle) value);
        } else if (value instanceof IGetTitleBeans) {
            setTitleBeans(((IGetTitleBeans) value).getTitleBeans().getTitleList());
        }
    }

    public ArrayList<? extends IGetTitle> getTitleBeans() {
        return titleBeans;
    }

    public void setTitleBeans(List<? extends IGetTitle> titleBeans) {
        // Stored as the ArrayList that ListUtil.toArrayList produces, so getTitleBeans can expose
        // the ArrayList type.
        this.titleBeans = ListUtil.toArrayList(titleBeans);
    }

    public ArrayList<? extends IGetContent> getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(List<? extends IGetContent> contentBeans) {
        // Only stores the list; it calls no display method, so the shown content is not refreshed.
        this.contentBeans = ListUtil.toArrayList(contentBeans);
    }

    public IGetContentList getSelectBeans() {
        return selectBeans;
    }

    public void setSelectBeans(IGetContentList selectBeans) {
        this.selectBeans = selectBeans;
    }

    public abstract void setTitle(CharSequence title);


    public abstract void setContent(CharSequence content);

    public abstract void setEmptyContent();

    public int getSelectParentPosition() {
        return selectParentPosition;
    }

    public void setSelectParentPosition(int selectParentPosition) {
        this.selectParentPosition = selectParentPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setBundleExtra(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Defaults to this instance's hashCode(), so a request code exists before any launch;
     * startActivityForResult overwrites it.
     */
    private int requestCode = hashCode();

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * activity的RequestCode进行调整为外部选中的item对应的RequestCode
     *
     * @param activity
     * @param cls
     * @param requestCode
     */
    public void startActivityForResult(Activity activity, Class cls, int requestCode, Bundle bundle) {
        // The bundle parameter, not the field set by setBundleExtra, is what the Intent receives;
        // extras are added only when it is non-null.
        if (bundle != null)
            activity.startActivityForResult(getStartIntent(activity, cls, bundle).putExtras(bundle), requestCode);
        else
            activity.startActivityForResult(getStartIntent(activity, cls, bundle), requestCode);

        // Recorded after the launch, so getRequestCode() then returns the code used for this
        // activity and onActivityResult can compare against it.
        setRequestCode(requestCode);
    }

    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
