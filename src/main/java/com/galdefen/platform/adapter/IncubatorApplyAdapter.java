/*
 * Backs a single-choice list of name rows. Each row is inflated from item_1_single_choose and
 * filled from a HashMap item, and its clickable area forwards taps to a MyClick callback. setData
 * replaces the backing list and refreshes it, and getView reuses rows through the HoldView tag.
 * Every bind writes the row's index into its map under "position", so the click handler can read
 * it from the view tag.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.util.MyClick;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请孵化器的单选列表适配器   item_1_single_choose
 *
 */
public class IncubatorApplyAdapter extends BaseAdapter {

	private Context Context;
	/**
	 * Never null after construction, because setData swaps in an empty list when given null;
	 * getCount then returns 0 instead of failing.
	 */
	private ArrayList<HashMap<String, Object>> arraylist = new ArrayList<HashMap<String, Object>>();
	private LayoutInflater inflater;
	private MyClick myclick;

	public IncubatorApplyAdapter(Context Context, ArrayList<HashMap<String, Object>> listdata, MyClick myclick) {
		this.Context = Context;
		this.inflater = LayoutInflater.from(Context);
		this.myclick = myclick;
		setData(listdata);
	}

	public void setData(ArrayList<HashMap<String, Object>> listdata) {
		if (listdata != null) {
			// Keeps the caller's list object itself, so later changes to that list show on the
			// next refresh.
			this.arraylist = listdata;
		} else {
			arraylist = new ArrayList<HashMap<String, Object>>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arraylist.size();
	}

	@Override
	public Object getItem(int position) {
		return arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdview = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_1_single_choose, null);
			holdview = new HoldView();
			holdview.name = (TextView) convertView.findViewById(R.id.name);
			holdview.rl_show = (RelativeLayout) convertView.findViewById(R.id.rl_show);
			convertView.setTag(holdview);
		} else {
			holdview = (HoldView) convertView.getTag();
		}

		HashMap<String, Object> hashmap = arraylist.get(position);
		// This changes the caller's map: the third row's map gets position=2, which the click
		// handler reads back through the tag set on rl_show.
		hashmap.put("position", position);
		String name = "";

		if (hashmap.containsKey("name")) {
			name = (String) hashmap.get("name");
			holdview.name.setText(name);
		}

		if (hashmap.containsKey("colour")) {
			if (((String) hashmap.get("colour")).equals("hui")) {
				holdview.name.setTextColor(0xff808080);
			} else {
				holdview.name.setTextColor(0xffffb400);
			}
		}

		holdview.rl_show.setTag(hashmap);
		holdview.rl_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myclick.myclick(v, 1);
			}
		});

		return convertView;
	}

	class HoldView {
		RelativeLayout rl_show;
		TextView name;
	}
}
