/*
 * Builds a titled vertical list of GaldefenEditTextInfo rows from a list of beans. init adds the
 * title view as child zero. setData keeps that child and replaces every row after it, tagging each
 * row with its index so one click handler can record selectPosition and tell the listener.
 * setTitle writes to the TextView found when the title layout was inflated.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.AssignUtil;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.base.util.assign.IGetTitleContent;
import com.galdefen.base.util.assign.ISetData;

import java.util.List;

/**
 * Vertical list with a title view on top, followed by one GaldefenEditTextInfo row per bean. A row
 * click reports that row's index to the listener.
 */
public class GaldefenEditTextInfoLinearLayout extends LinearLayout implements ISetData
{
	/**
	 * Any layout passed to setTitleView needs a TextView with this id, because titleText is looked
	 * up by it.
	 */
	public static final int ResIdTitleLayoutTitleText = R.id.titleTextView_galdefen_title;

	/**
	 * Stays -1 until a row is clicked, then holds the index of the last row clicked.
	 */
	protected int selectPosition=-1;
	protected TextView titleText;
	protected CharSequence title;

	private OnItemClickListener itemClickListener;

	public GaldefenEditTextInfoLinearLayout(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public GaldefenEditTextInfoLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public GaldefenEditTextInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
		setOrientation(LinearLayout.VERTICAL);
		setTitleView(R.layout.galdefen_title);
		// setData ignores null, so the list starts with only the title view.
		setData(null);
	}

	@Override
	public void setData(Object value) {
		// Values that are not a List are ignored and the current rows stay. Each element is cast
		// to IGetTitleContent, so other element types fail when the element is read.
		if(value != null && value instanceof List)
		{
			Log.d("GaldefenEditTextInfoLinearLayout", "setData:value "+JsonUtil.toJson(value));
			Log.d("GaldefenEditTextInfoLinearLayout", "setData:value "+value);
			setVisibility(VISIBLE);
			// The title view that init added stays first; only the old rows go.
			removeViews(1, getChildCount() - 1);
			List<? extends IGetTitleContent> beans = (List<? extends IGetTitleContent>) value;
			// An empty list hides the whole layout, title included.
			if(beans.size()>0) {
				Log.d("GaldefenEditTextInfoLinearLayout", "setData0: "+beans.size());
				for (int i = 0; i < beans.size(); i++) {
					GaldefenEditTextInfo newEditTextInfo = new GaldefenEditTextInfo(getContext());
					IGetTitleContent bean = beans.get(i);
					newEditTextInfo.setData(bean);
					// The index tag lets the shared click code find the position; clicking the
					// third row sets selectPosition to 2.
					newEditTextInfo.setTag(i);
					newEditTextInfo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							selectPosition = (int) view.getTag();
							if (itemClickListener != null)
								itemClickListener.onItemClick(GaldefenEditTextInfoLinearLayout.this, view, selectPosition);
						}
					});
					addView(newEditTextInfo);
				}
				setVisibility(VISIBLE);
				invalidate();
			} else setVisibility(GONE);
		}
	}

	public void setTitleView(int titleLayoutId){
		// A zero or negative id falls back to the default title layout.
		if (titleLayoutId <= 0)
			titleLayoutId = R.layout.galdefen_title;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent and then appended, so each call adds one more title
		// view, while setData keeps only child zero.
		View titleView = inflater.inflate(titleLayoutId, null);
		titleText = (TextView) titleView.findViewById(ResIdTitleLayoutTitleText);
		// Shows any title already stored; during init, title is still null.
		AssignUtil.setData(titleText, title);
		addView(titleView);
		invalidate();
	}


	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		AssignUtil.setData(titleText, title);
	}

	/**
	 * title must not be null, because its getTitle is called directly.
	 */
	public void setTitle(IGetTitle title) {
		setTitle(title.getTitle());
	}

	public interface OnItemClickListener{
		void onItemClick(View parent, View v, int position);
	}

}
