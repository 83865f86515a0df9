/*
 * A choose field that picks one bean in another Activity. The default click listener launches
 * DemoDataSelectActivity with the title, the content bean list, the current selection, its two
 * positions and any extras stored with setBundleExtra. When the reply's code matches the stored
 * request code, the chosen bean and its positions are read back from the result Intent.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.galdefen.base.demo.DemoDataSelectActivity;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetContent;

public class GaldefenSingleChooseWithActivity extends GaldefenEditTextBeansInfo
{
	public GaldefenSingleChooseWithActivity(Context context)
	{
		super(context);
	}

	public GaldefenSingleChooseWithActivity(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenSingleChooseWithActivity(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void startActivityForResult(Activity activity, int requestCode){
		startActivityForResult(activity, null,  requestCode);
	}

	@Override
	public View.OnClickListener getDefaultListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d("GaldefenSingleChooseWithActivity.getDefaultListener()", "onClick: 默认点击事件");
				try
				{
					// getContext() is cast to Activity inside the try, so if the cast or the
					// launch fails the click has no effect.
					startActivityForResult((Activity) getContext(), DemoDataSelectActivity.class, getRequestCode());
				} catch (Exception e)
				{

				}
			}
		};
	}

	@Override
	public void startActivityForResult(Activity activity, Class toClass, int requestCode){
		// A null target class is rejected with a RuntimeException.
		if(toClass == null) throw new RuntimeException("不允许空跳转");
		Intent intent = new Intent(activity, toClass);
		intent.putExtra("title", getTitle());
		intent.putExtra("beans", getContentBeans());
		intent.putExtra("selectbean", getSelectBean());
		intent.putExtra("selectposition", getSelectPosition());
		intent.putExtra("parentposition", getSelectParentPosition());
		// Extras from setBundleExtra are added last, so any key they share with the extras above
		// replaces that value.
		if(bundle != null && bundle.size()>0)
			intent.putExtras(bundle);

		activity.startActivityForResult(intent, requestCode);
		// The code is saved after launching, and onActivityResult accepts only replies whose code
		// matches it.
		setRequestCode(requestCode);
	}

	@Override
	public void onActivityResult(int _requestCode, int resultCode, Intent data){
		if(_requestCode == getRequestCode() && resultCode == Activity.RESULT_OK && data!=null){
			// The chosen bean is read as a Serializable extra, and a missing position is stored as
			// -1.
			IGetContent selectBean = (IGetContent) data.getSerializableExtra("selectbean");
			setSelectBean(selectBean);
			setSelectPosition(data.getIntExtra("selectposition", -1));
			setSelectParentPosition(data.getIntExtra("parentposition", -1));
		}
	}

}
