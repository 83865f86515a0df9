/*
 * Holds a form row's value as beans and shows it through the inherited setContent, setEmptyContent
 * and setTitle. setData sorts an incoming value by type into plain text, a single content bean or
 * a list of content beans. It then, on its own, picks up a title or a list of titles when the
 * value also carries them. startActivityForResult stores the request code and packs the current
 * title, text and length limits into an Intent for another Activity. onActivityResult sends the
 * returned "resultStr" back through setData, but only when the reply's code matches the stored
 * one.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.ListUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetContentList;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.base.util.assign.IGetTitleBeans;

import java.util.ArrayList;
import java.util.List;

public class GaldefenEditTextInfo extends GaldefenEditTextBaseInfo implements IGaldefenWidget
{

	/**
	 * The bean whose getSelectName is shown as the row's content. Null means no bean has been set,
	 * and startActivityForResult then checks whether the shown text is only the default.
	 */
	private IGetContent contentBean;

	private IGetContent selectBean;

	private IGetTitle titleBean;
	private ArrayList<? extends IGetContent> contentBeans;
	private IGetContentList selectBeans;
	protected Bundle bundle;

	/**
	 * Both positions are stored and returned as given; no code in this class reads them itself.
	 */
	int selectPosition;
	int selectParentPosition;
	private ArrayList<? extends IGetTitle> titleBeans;

	public GaldefenEditTextInfo(Context context)
	{
		super(context);
	}

	public GaldefenEditTextInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenEditTextInfo(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Unlike setContentBean, this has no null check: a null content throws, and a null select name
	 * is passed straight on to setContent(CharSequence).
	 */
	public void setContent(IGetContent content)
	{
		contentBean = content;
		setContent(content.getSelectName());
	}

	@Override
	public CharSequence getSelectName() {
		// A bean that is itself a CharSequence is returned as it is instead of being asked for its
		// select name.
		return contentBean == null?null:(contentBean instanceof CharSequence?(CharSequence)contentBean:contentBean.getSelectName());
	}

	public IGetContent getContentBean()
	{
		return contentBean;
	}

	public void setContentBean(IGetContent contentBean)
	{
		this.contentBean = contentBean;
		// A null bean, or a bean without a select name, empties the row instead of showing null.
		if (contentBean == null || contentBean.getSelectName() == null)
		{
			setEmptyContent();
		}
		else
		{
			setContent(contentBean.getSelectName());
		}
	}

	public void setSelectBean(IGetContent selectBean) {
		this.selectBean = selectBean;
		// The bean also goes through setData, so it becomes the content bean and, if it carries a
		// title, updates the title too.
		setData(selectBean);
	}

	public IGetTitle getTitleBean() {
		return titleBean;
	}

	public IGetContent getGetContentBean() {
		return contentBean;
	}

	public IGetContent getSelectBean() {
		return selectBean;
	}

	@Override
	public void setData(Object value) {
		Log.d("GaldefenEditTextInfo.setData", "setData: value"+ JsonUtil.toJson(value));
		// The checks run in order and the first match wins: CharSequence, then IGetContent, then
		// List, then IGetContentList. A bean that implements both IGetContent and IGetContentList
		// becomes the content bean only, and its list is not stored.
		if (value == null) setEmptyContent();
		else if (value instanceof CharSequence)
			setContent(((CharSequence) value));
		else if(value instanceof IGetContent)// 首先判断为单项类型的
			setContentBean(((IGetContent) value));
		else if(value instanceof ArrayList || value instanceof List)
			setContentBeans((List<IGetContent>) value);
		else if(value instanceof IGetContentList)
			setContentBeans(((IGetContentList) value).getContentList());
		else {
			Log.e("Error","GaldefenEditTextInfo.setData: 传入数据有误valueClass="+value.getClass().getName());
			Log.e("Error","GaldefenEditTextInfo.setData: 传入数据有误value="+value);
		}

		// This step runs separately from the content step, so one bean that implements both
		// IGetContent and IGetTitle sets the content and the title.
		if (value instanceof IGetTitle)
			setTitleBean((IGetTitle) value);
		else if (value instanceof IGetTitleBeans)
			setTitleBeans(((IGetTitleBeans) value).getTitleBeans().getTitleList());
	}

	public void setTitleBean(IGetTitle titleBean) {
		this.titleBean = titleBean;
		if (titleBean != null)
		{
			setTitle(titleBean.getTitle());

		}
	}

	public ArrayList<? extends IGetTitle> getTitleBeans() {
		return titleBeans;
	}

	public void setTitleBeans(List<? extends IGetTitle> titleBeans) {
		// The incoming list is turned into an ArrayList by ListUtil.toArrayList before it is
		// stored.
		this.titleBeans = ListUtil.toArrayList(titleBeans);
	}

	public ArrayList<? extends IGetContent> getContentBeans() {
		return contentBeans;
	}

	public void setContentBeans(List<? extends IGetContent> contentBeans) {
		this.contentBeans = ListUtil.toArrayList(contentBeans);
	}

	public IGetContentList getSelectBeans() {
		return selectBeans;
	}

	public void setSelectBeans(IGetContentList selectBeans) {
		this.selectBeans = selectBeans;
	}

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

	@Override
	public void startActivityForResult(Activity activity, Class toClass, int requestCode) {
		// The code is stored before launching so onActivityResult can match the reply to this
		// launch.
		setRequestCode(requestCode);
		Intent intent = new Intent(activity, toClass);
		intent.putExtra("isExtend", config.isExtend());
		intent.putExtra("title", mTitleTextView.getText().toString());
		// With no content bean, text equal to the default content is sent as an empty string. So
		// if the row shows only its default, the target receives "" and not the default text.
		intent.putExtra("text", contentBean == null ? (getDefaultContent().equals(getContent())?"":getContent()) : getContent());
		intent.putExtra("text_minLen", config.getMinLen());
		intent.putExtra("text_maxLen", config.getMaxLen());

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int _requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply with data and the stored request code is accepted. A null
		// "resultStr" empties the row through setData; any other string becomes the shown content.
		if(_requestCode == getRequestCode() && resultCode == Activity.RESULT_OK && data!=null){
			String resultStr = data.getStringExtra("resultStr");
			setData(resultStr);
		}
	}

}
