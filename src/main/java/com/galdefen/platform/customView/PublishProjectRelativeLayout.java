/*
 * Compound row view that inflates a layout with a description label and a fill-state label, reads
 * the description from an XML attribute, and lets callers switch the state label between filled
 * and not-filled text. Only the two-argument constructor inflates and reads attributes. The other
 * constructors leave the label fields null, which setTextValue tolerates.
 */
package com.galdefen.platform.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.util.LogUtils;

public class PublishProjectRelativeLayout extends RelativeLayout
{
	private RelativeLayout relativeLayout;
	private TextView mTextView,describe_state;
	private TypedArray a;
	/**
	 * Not assigned anywhere in this class, so initView passes false and the state label starts as
	 * not filled.
	 */
	private boolean mAlreadyFilled;
	private String textValue = "";
	
	public PublishProjectRelativeLayout(Context context)
	{
		super(context);
	}

	public PublishProjectRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(false);
		initView(context, attrs);
	}

	public PublishProjectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}


	@TargetApi(21)
	public PublishProjectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private void initView(Context context, AttributeSet attrs)
	{
		relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_publish_project_relative_layout, this, true);
		mTextView = (TextView) relativeLayout.findViewById(R.id.describe_tx);
		describe_state = (TextView) relativeLayout.findViewById(R.id.describe_state);
		a = context.obtainStyledAttributes(attrs, R.styleable.PublishProjectRelativeLayout);
		textValue = a.getString(0);
		setTextValue(this.mAlreadyFilled);
	}

	/**
	 * Rewrites both labels on each call, using the description read at inflation, then requests a
	 * redraw.
	 */
	public void setTextValue(boolean alreadyFilled)
	{
		if(this.mTextView!=null)
		{
			this.mTextView.setText(this.textValue);
		}
		if(this.describe_state!=null && alreadyFilled)
		{
			describe_state.setText("已填写");
		}
		else if(this.describe_state!=null)
		{
			describe_state.setText("未填写");
		}
		invalidate();
		// The first call recycles the attribute array, and later calls reach recycle again on the
		// same array. Any exception from that is caught and only logged, so the labels still
		// update.
		try
		{
			if(a!=null)
			{
				a.recycle();
			}

		}
		catch (Exception e)
		{
			LogUtils.d(e.toString()+"");
		}
	}
}
