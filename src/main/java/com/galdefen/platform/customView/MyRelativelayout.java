/*
 * Compound row view that inflates a fixed layout into itself, then fills its title text and shows
 * or hides its divider line from two XML attributes. The attribute-taking constructors run
 * initView, which reads the styled attributes and hands them to setTextValue. setTextValue must
 * run exactly once after reading, because it recycles the TypedArray.
 */
package com.galdefen.platform.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.platform.R;

public class MyRelativelayout extends RelativeLayout
{
	private RelativeLayout relativeLayout;
	private TextView mTextView;
	private View mline;
	private TypedArray typedArray;

	private String textValue = "";
	private boolean mLineVisible;

	/**
	 * Without attributes initView is not called, so no children are inflated and the title and
	 * line fields stay null.
	 */
	public MyRelativelayout(Context context)
	{
		super(context);
	}

	public MyRelativelayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Clears the will-not-draw flag so onDraw is invoked for this ViewGroup.
		setWillNotDraw(false);
		initView(context,attrs);
	}

	public MyRelativelayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context,attrs);
	}

	public MyRelativelayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context,attrs);
	}

	private void initView(Context context, AttributeSet attrs)
	{
		relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_my_relative_layout, this, true);
		mTextView = (TextView) relativeLayout.findViewById(R.id.title_text);
		mline = (View) relativeLayout.findViewById(R.id.line);
		typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRelativelayout);
		// attribute 0: title text, attribute 1: whether the line is shown
		textValue = typedArray.getString(0);
		// The line defaults to visible when the attribute is absent from the XML.
		mLineVisible = typedArray.getBoolean(1, true);
		setTextValue();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private void setTextValue()
	{
		if(mTextView!=null)
		{
			mTextView.setText(textValue);
		}
		if(mline!=null)
		{
			if(mLineVisible)
			{
				mline.setVisibility(VISIBLE);
			}
			else
			{
				mline.setVisibility(GONE);
			}
		}
		// Returns the array to its pool, so nothing may read typedArray after this call.
		typedArray.recycle();
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
	}

}
