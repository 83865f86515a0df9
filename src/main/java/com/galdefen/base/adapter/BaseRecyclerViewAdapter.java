/*
 * A base RecyclerView adapter that holds a context and a list. It turns the standard bind call
 * into a typed bind that receives the item at that position, and it attaches item click and
 * long-click listeners when they are set. It also builds item views, optionally wrapped under a
 * divider image, and routes data to views: image views load a URL, and other views go through
 * AssignUtil. Subclasses supply view holder creation and the typed bind, and the class implements
 * IAdapterDelegate, so an instance can also serve inside a multi-type adapter.
 */
package com.galdefen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdefen.base.activity.IBaseActivity;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.base.util.assign.AssignUtil;
import com.galdefen.base.util.assign.IAssign;
import com.galdefen.lib.R;

import java.util.List;

/**
 * 1、重写onBindViewHolder(VH holder, int position, T bean)方法<br>
 * 2、重写onCreateViewHolder(ViewGroup parent, int viewType)方法<br>
 */
public abstract class BaseRecyclerViewAdapter<T,VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH>
		implements IAdapterDelegate<T,VH>,IChangeData<T>,
        ISetOnItemClickListener,ISetOnItemLongClickListener,IAssign {
	/**
	 * The selected position, where -1 means none. This class only stores it and redraws; binding
	 * code reads it through getCurposition().
	 */
	protected int curposition = -1;
	protected Context mContext;
	protected List<? extends T> mList;
	protected String TAG = getClass().getSimpleName();
	private OnItemClickListener<T> mOnItemClickListener;
	private OnItemLongClickListener<T> mOnItemLongClickListener;

	public BaseRecyclerViewAdapter() {
	}

	public BaseRecyclerViewAdapter(Context mContext, List<? extends T> mList) {
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are bound before data is set.
		return mList == null ? 0 : mList.size();
	}

	public T getItem(int position) {
		T item = null;
		// Any failure, such as an index past the end, yields null instead of an exception, so the
		// typed bind can receive null.
		try {
			if (mList != null)
				item = mList.get(position);
		} catch (Exception e) {
		}
		return item;
	}

	public long getItemId(int position) {
		// Uses the position as the id; RecyclerView relies on item ids only when stable ids are
		// enabled.
		return position;
	}

	protected void focus(ViewGroup v) {
		// Stops focusable child views from taking focus ahead of the item view itself.
		if (v != null)
			v.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * @param holder
	 * @param position
	 */
	protected void initListener(final VH holder, final int position) {
		// Listeners are attached only if they were set before this bind; a listener set later
		// reaches rows as they are rebound. The captured position is the one at bind time.
		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onItemClick(holder.itemView,
							position, getItem(position));
				}
			});
			// Requires the item view to be a ViewGroup, as the LinearLayout wrappers below are; a
			// plain View would fail this cast.
			focus((ViewGroup) holder.itemView);
		}
		if (mOnItemLongClickListener != null) {
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mOnItemLongClickListener.onItemLongClick(holder.itemView,
							position, getItem(position));
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		initListener(holder, position);
		// getItem can return null for a missing position, and the subclass bind must accept that.
		onBindViewHolder(holder, position, getItem(position));
	}

    @Override
    public void changeData(List<? extends T> list) {
		// Keeps the new list reference itself, then redraws every row.
		mList = list;
		notifyDataSetChanged();
    }

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mOnItemLongClickListener = listener;
	}


	/**
	 * 适配器中需要重写这个多加一点设置边框的间隙
	 * @param itemLayoutResId
	 * @param parent
	 * @param viewType
	 * @return
	 */
	protected View getItemView(int itemLayoutResId, ViewGroup parent, int viewType) {
		// By default, items are wrapped under the divider8 drawable; override to use
		// getItemViewWithDivider1 or getItemViewWithoutDivider instead.
		return getItemViewWithDivider8(itemLayoutResId, parent, viewType);
	}

	/**
	 * 效果为多加一层在线的间隙divider
	 * @param itemLayoutResId
	 * @param parent
	 * @param viewType
	 * @return
	 */
	protected View getItemViewWithDivider1(int itemLayoutResId, ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(itemLayoutResId, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		itemView.setLayoutParams(lp);

		LinearLayout itemParent = new LinearLayout(parent.getContext());
		itemParent.setOrientation(LinearLayout.VERTICAL);
		itemParent.setLayoutParams(lp);

		ImageView iv = new ImageView(mContext);
		itemView.setLayoutParams(lp);
		iv.setBackgroundResource(R.drawable.divider1);
		// Index 0 places the divider above the item, which goes at index 1 in the vertical layout.
		itemParent.addView(iv, 0);
		itemView.setBackgroundResource(R.color.item_bg);
		itemParent.addView(itemView, 1);

		return itemParent;
	}

	/**
	 * 效果为多加一层8像素间隙divider
	 * @param itemLayoutResId
	 * @param parent
	 * @param viewType
	 * @return
	 */
	protected View getItemViewWithDivider8(int itemLayoutResId, ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(itemLayoutResId, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		itemView.setLayoutParams(lp);

		LinearLayout itemParent = new LinearLayout(parent.getContext());
		itemParent.setOrientation(LinearLayout.VERTICAL);
		itemParent.setLayoutParams(lp);

		ImageView iv = new ImageView(mContext);
		itemView.setLayoutParams(lp);
		iv.setBackgroundResource(R.drawable.divider8);
		itemParent.addView(iv, 0);
		itemView.setBackgroundResource(R.color.item_bg);
		itemParent.addView(itemView, 1);

		return itemParent;
	}

	/**
	 * 效果为不加间隙divider
	 * @param itemLayoutResId
	 * @param parent
	 * @param viewType
	 * @return
	 */
	protected View getItemViewWithoutDivider(int itemLayoutResId, ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(itemLayoutResId, null);
		// Unlike the wrappers, returns the bare inflated view; because the root was null, the XML
		// root's layout params are not applied.
		return itemView;
	}

	protected void displayImageView(String url, ImageView imageView) {
		// Uses the activity's image loading when the context is an IBaseActivity, and otherwise
		// falls back to ImageUtil with the context.
		if(mContext instanceof  IBaseActivity) {
			((IBaseActivity) mContext).displayImageView(url, imageView);
		}else {
			ImageUtil.displayImageView(mContext, url, imageView);
		}
	}

	@Override
	public void setData(View view, Object o) {
		// For an ImageView the value must be a String URL; any other type fails the cast.
		if(view instanceof ImageView){
			displayImageView((String) o, (ImageView) view);
		}else{
			AssignUtil.setData(view, o);
		}
	}

	/**
	 * 注意，这里的位置和分组最好改变成真实的排列组合
	 *
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		curposition = position;
		// Redraws all rows, so both the previously selected row and the newly selected one update.
		notifyDataSetChanged();
	}

	/**
	 * 多种布局ID聚集地
	 * @return
	 */
	public int getLayoutId(){
		// 0 means no specific layout; the footer adapter overrides this to supply its view-type
		// key.
		return 0;
	}

	public void showToast(Object message) {
		ToastUtil.showToast(mContext,message);
	}

	@Override
	public abstract void onBindViewHolder(VH holder,int position,T bean);

	@Override
	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

	public int getCurposition() {
		return curposition;
	}

	public OnItemLongClickListener<T> getOnItemLongClickListener() {
		return mOnItemLongClickListener;
	}

	public OnItemClickListener<T> getOnItemClickListener() {
		return mOnItemClickListener;
	}
}
