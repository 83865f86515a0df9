/*
 * Compound view that inflates a layout holding a spinner and other child views, then binds the
 * spinner to a fixed list of five labels through an ArrayAdapter. Every constructor routes to
 * init, which inflates first so the findViewById lookups can find the new children. Selecting an
 * entry only logs its label.
 */
package com.galdefen.platform.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.util.LogUtils;

public class MySipnner extends LinearLayout
{
	/**
	 * Fixed labels shown in the spinner. Their index order equals the spinner positions, which the
	 * selection listener relies on.
	 */
	private static final String[] m = { "A型", "B型", "O型", "AB型", "其他" };
	private Spinner mysinnper;
	private ArrayAdapter<String> adapter;
	private ImageView im_setting;
	private TextView incubator_access_tv;
	private RelativeLayout incubator_access_rl,relativeLayout1;
	private Context mContext;private LayoutInflater inflater;

	public MySipnner(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		init(context);

	}
	public MySipnner(Context context,AttributeSet attributeSet)
	{
		super(context, attributeSet);
		inflater = LayoutInflater.from(context);
		init(context);
	}
	public MySipnner(Context context,AttributeSet attributeSet1,int defStyleAttr)
	{
		super(context, attributeSet1, defStyleAttr);
		inflater = LayoutInflater.from(context);
		init(context);
	}
	public  void init(Context context)
	{
		// Inflates into this view as the root, so the lookups that follow search the freshly added
		// children.
		inflate(context, R.layout.my_sinnper, this);
		relativeLayout1 = (RelativeLayout)findViewById(R.id.relativeLayout1);
		incubator_access_rl=(RelativeLayout)findViewById(R.id.incubator_access_rl);
		incubator_access_tv = (TextView)findViewById(R.id.incubator_access_tv);
		im_setting = (ImageView)findViewById(R.id.im_setting);
		mysinnper = (Spinner)findViewById(R.id.mysinnper);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, m);
		// Sets a separate row resource for the opened drop-down list, while simple_spinner_item
		// styles the closed spinner.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mysinnper.setAdapter(adapter);
		mysinnper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes m directly, which holds because the adapter was built from the
				// same array.
				LogUtils.d(m[position]+"");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
	}
}
