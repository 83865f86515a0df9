/*
 * Rebuilds a vertical list of GaldefenEditTextInfo rows from a list of beans, replacing every
 * child on each call. It also keeps a request code: startActivityForResult sets it before
 * launching an Intent with no extras. onActivityResult checks replies against that stored code
 * before passing the "resultStr" extra to setData.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetTitleContent;
import com.galdefen.base.util.assign.ISetData;

import java.util.List;

/**
 * Vertical list with one GaldefenEditTextInfo row per bean. It has no title view and no click
 * handling.
 */
public class GaldefenMultiEditTextInfoLinearLayout extends LinearLayout implements ISetData
{

	/**
	 * Used by onActivityResult to match replies until startActivityForResult replaces it.
	 */
	int requestCode = 111111;

	public GaldefenMultiEditTextInfoLinearLayout(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public GaldefenMultiEditTextInfoLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public GaldefenMultiEditTextInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void setData(Object value) {
		// Only List values are handled; anything else, null included, leaves the current rows as
		// they are.
		if(value != null && value instanceof List)
		{
			Log.d("GaldefenEditTextInfoLinearLayout", "setData:value "+JsonUtil.toJson(value));
			Log.d("GaldefenEditTextInfoLinearLayout", "setData:value "+value);
			setVisibility(VISIBLE);
			// There is no title child to keep here, so every existing view is removed.
			removeAllViews();
			List<? extends IGetTitleContent> beans = (List<? extends IGetTitleContent>) value;
			// An empty list hides the layout.
			if(beans.size()>0) {
				Log.d("GaldefenEditTextInfoLinearLayout", "setData0: "+beans.size());
				for (int i = 0; i < beans.size(); i++) {
					GaldefenEditTextInfo newEditTextInfo = new GaldefenEditTextInfo(getContext());
					IGetTitleContent bean = beans.get(i);
					newEditTextInfo.setData(bean);
					// Rows are tagged with their index, but nothing in this class reads the tag.
					newEditTextInfo.setTag(i);
					addView(newEditTextInfo);
				}
				setVisibility(VISIBLE);
				invalidate();
			} else setVisibility(GONE);
		}
	}

	public void startActivityForResult(Activity activity, Class toClass, int requestCode) {
		setRequestCode(requestCode);
		// The Intent carries no extras, only the target class.
		Intent intent = new Intent(activity, toClass);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int _requestCode, int resultCode, Intent data) {
		if(_requestCode == getRequestCode() && resultCode == Activity.RESULT_OK && data!=null){
			String resultStr = data.getStringExtra("resultStr");
			setData(resultStr);
		}
	}

	public  int getRequestCode() {
		return requestCode;
	}

	public  void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public interface OnItemClickListener{
		void onItemClick(View parent, View v, int position);
	}

}
