/*
 * Shows CrazyAngelResponse items in an AdapterView as rows built from item_crazyangel, each with a
 * strip of tag labels built in code. The constructor also goes through setData, which is the one
 * place data is set and which refreshes the view. getView reuses rows through a HoldView stored as
 * the row's tag, clears the strip, adds three fixed labels through addViewShow, and passes a tap
 * on the strip to the MyClick callback.
 */
package com.galdefen.platform.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.bean.CrazyAngelResponse;
import com.galdefen.platform.util.MyClick;

import java.util.ArrayList;
import java.util.List;

public class CrazyAngelAdapter extends BaseAdapter{
	private List<CrazyAngelResponse> list=new ArrayList<>();
	private LayoutInflater inflater;
	private Context Context;
	private MyClick myclick;

	public CrazyAngelAdapter(Context context, List<CrazyAngelResponse> list, MyClick myclick) {
		this.Context = context;
		this.inflater=LayoutInflater.from(context);
		this.myclick=myclick;
		setData(list);
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
	 * next refresh. A null list becomes an empty one, so getCount returns 0.
	 */
	public void setData(List<CrazyAngelResponse> list) {
		if(list!=null ){
			this.list=list;
		}
		else{
			this.list=new ArrayList<>();
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when items move.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdview;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_crazyangel, null);
			holdview=new HoldView();
			
			holdview.crazy_im_head=(ImageView) convertView.findViewById(R.id.crazy_im_head);
			holdview.crazy_tv_project=(TextView) convertView.findViewById(R.id.crazy_tv_project);
			holdview.crazy_tv_content=(TextView) convertView.findViewById(R.id.crazy_tv_content);
			holdview.crazy_tv_number=(TextView) convertView.findViewById(R.id.crazy_tv_number);
			holdview.crazy_tv_yue=(TextView) convertView.findViewById(R.id.crazy_tv_yue);
			holdview.ll_centenr = (LinearLayout) convertView.findViewById(R.id.ll_centenr);

			convertView.setTag(holdview);
		}
		else{
			holdview=(HoldView) convertView.getTag();
		}
		
		// recycled rows still hold the tags of their previous binding
		holdview.ll_centenr.removeAllViews();
		addViewShow(holdview.ll_centenr, "2", "天使轮");
		addViewShow(holdview.ll_centenr, "2", "北京");
		addViewShow(holdview.ll_centenr, "2", "开发阶段");
		// Each binding replaces the listener from the previous binding. The new listener reports
		// the tapped view with the constant 1, not the row position.
		holdview.ll_centenr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myclick.myclick(v,1);
			}
		});
		return convertView;
	}
	/**
	 * setPaddingRelative exists from API 17, the level this annotation names. The 25-pixel end
	 * padding falls on the right in left-to-right layouts and on the left in right-to-left ones.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void addViewShow(LinearLayout ll, String id, String name) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layout2 = new LinearLayout(Context);
		layout2.setPaddingRelative(0,0,25,0);
		TextView textView = new TextView(Context);
		textView.setText(name);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(0xffffb400);
		// Size 10 is in scaled pixels, the default unit of setTextSize, while the paddings set
		// below are raw pixels.
		textView.setTextSize(10);
		textView.setPadding(16, 8, 16, 8);
		textView.setBackgroundResource(R.drawable.crazy_text);
		layout2.addView(textView);
		ll.addView(layout2, layoutParams);
	}
	
	/**
	 * Caches a row's child views so findViewById runs only once per inflated row.
	 */
	class HoldView{
		ImageView crazy_im_head ;
		TextView crazy_tv_project;
		TextView crazy_tv_content;
		TextView crazy_tv_number;
		TextView crazy_tv_yue;
		LinearLayout ll_centenr;
	}
}
