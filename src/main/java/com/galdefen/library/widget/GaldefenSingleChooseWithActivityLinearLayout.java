/*
 * Builds a vertical form of chooser rows from a list of beans and keeps each row's selection
 * across an activity round trip. setData replaces all children with one
 * GaldefenSingleChooseWithActivity per bean and tags each row with its index; a click records that
 * index and forwards it to the item listener. The host then calls startActivityForResult with a
 * child index. That call packs the row's title, content beans, current selection and index into
 * the intent. When the host forwards its onActivityResult here, a matching request code and an OK
 * result write the returned selection back into the row at that index. setSelectBeans and
 * getSelectBeans read and write every row's selection in child order.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.AssignUtil;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.base.util.assign.IGetTitleContent;
import com.galdefen.base.util.assign.ISetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of GaldefenSingleChooseWithActivity rows, one per bean. Each row opens a chooser
 * activity, and the result is routed back to that row by its child index.
 */
public class GaldefenSingleChooseWithActivityLinearLayout extends LinearLayout implements ISetData{

    /**
     * Id of the TextView that setTitleView looks up inside the inflated title layout; a custom
     * layout needs a view with this id for the title text to be found.
     */
    public static final int ResIdTitleLayoutTitleText = R.id.titleTextView_galdefen_title;

    protected TextView titleText;
    protected CharSequence title;

    /**
     * Receives the clicked row and its index; while null, clicks only update selectPosition.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Default request code; startActivityForResult overwrites it, and onActivityResult accepts
     * only results carrying the current value.
     */
    int requestCode = 102;
    int selectParentPosition;
    /**
     * Index of the row clicked last, read from that row's tag.
     */
    int selectPosition;

    private ArrayList<? extends IGetTitle> titleBeans;
    private ArrayList<? extends IGetContent> contentBeans;

    private Object selectBean;

    //用于传递额外的数据
    protected Bundle bundle;

    public interface OnItemClickListener {
        void onItemClick(View parent, View view, int position);
    }

    public GaldefenSingleChooseWithActivityLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GaldefenSingleChooseWithActivityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GaldefenSingleChooseWithActivityLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Runs from every constructor: adds the default title view, then calls setData(null), which
     * changes nothing because only a List is handled.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        setTitleView(0);
        setData(null);
    }

    /**
     * 设置适配数据
     *
     * @param news
     */
    @Override
    public void setData(Object news) {
        // Only a List is accepted; null or any other object leaves the current rows and visibility
        // untouched. The elements are cast without a per-element check.
        if (news != null && news instanceof List<?>) {
            Log.d("GaldefenEditTextInfoLinearLayout", "setData:value " + JsonUtil.toJson(news));
            Log.d("GaldefenEditTextInfoLinearLayout", "setData:value " + news);
            setVisibility(View.VISIBLE);
            // Clears every child, including the title view added by init, so from here child index
            // i is the row for bean i; startActivityForResult, onActivityResult and the per-child
            // accessors rely on that mapping.
            this.removeAllViews();
            this.setOrientation(VERTICAL);
            List<? extends IGetTitleContent> beans = (List<? extends IGetTitleContent>) news;
            if (beans.size() > 0) {
                Log.d("GaldefenEditTextInfoLinearLayout", "setData0: " + beans.size());
                GaldefenSingleChooseWithActivity newEditTextInfo;
                for (int ii = 0; ii < beans.size(); ii++) {
                    newEditTextInfo=new GaldefenSingleChooseWithActivity(getContext());
                    newEditTextInfo.setData(beans.get(ii));
                    // The tag carries the bean index so the click handler can tell rows apart; the
                    // third row gets tag 2, and a click on it sets selectPosition to 2.
                    newEditTextInfo.setTag(ii);
                    newEditTextInfo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPosition= (int) v.getTag();
                            if(itemClickListener!=null){
                                // Passes this layout as the parent, the clicked row as the view,
                                // and its index.
                                itemClickListener.onItemClick(GaldefenSingleChooseWithActivityLinearLayout.this,v,selectPosition);
                            }

                        }
                    });
                    this.addView(newEditTextInfo);
                }
                setVisibility(VISIBLE);
                invalidate();
            } else {
                // An empty list hides the whole layout; its children were already removed above.
                setVisibility(View.GONE);
            }
        }
    }


    /**
     * 主动设置titleView
     *
     * @param tlId <=0则使用默认的
     */
    public void setTitleView(int tlId) {
        // Zero or a negative id falls back to the default title layout.
        if (tlId <= 0) {
            tlId = R.layout.galdefen_title;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent and then appended at the end, so each call adds
        // another title view below the existing children.
        View v = inflater.inflate(tlId, null);
        titleText = (TextView) v.findViewById(ResIdTitleLayoutTitleText);
        // Shows any title that was set before this view existed.
        AssignUtil.setData(titleText, title);
        addView(v);
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener cl) {
        itemClickListener = cl;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public CharSequence getTitle() {
        return title;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        AssignUtil.setData(titleText, this.title);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(IGetTitle title){
        // Delegates to the CharSequence overload; the argument must be non-null.
        setTitle(title.getTitle());
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void startActivityForResult(Activity activity, Class toClass, int requestCode, int childPosition) {
        if (toClass == null) {
            // A null target class aborts with an exception before any state changes.
            throw new RuntimeException("不允许空跳转");
        }
        // Remembers the code so onActivityResult can match the answer to this request.
        setRequestCode(requestCode);
        // The child must be a chooser row, which means setData has run and childPosition is below
        // the bean count; otherwise the cast fails or the null child throws.
        GaldefenSingleChooseWithActivity singleChooseWithActivity= (GaldefenSingleChooseWithActivity) getChildAt(childPosition);
        Intent intent = new Intent(activity, toClass);
        intent.putExtra("title", singleChooseWithActivity.getTitle());
        intent.putExtra("beans",singleChooseWithActivity.getContentBeans() );
        intent.putExtra("selectbean", singleChooseWithActivity.getSelectBean());
        intent.putExtra("selectposition",singleChooseWithActivity.getSelectPosition());
        // The chooser activity has to return this index as parentposition, because
        // onActivityResult uses it to find the row to update.
        intent.putExtra("parentposition", childPosition);
        if (bundle != null && bundle.size() > 0) {
            // Extra data is merged after the standard keys, so a bundle entry with the same key
            // replaces the standard value; an empty bundle is skipped.
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);

    }

    public void setSelectBeans(List<? extends IGetContent> selectBeans){
        // Row i gets selectBeans.get(i). Rows beyond the list's size keep their selection, surplus
        // beans are ignored, and a null list changes nothing.
        if(getChildCount()>0&&selectBeans!=null){
            for (int i = 0; i < getChildCount(); i++) {
                if(i<selectBeans.size()&&getChildAt(i) instanceof GaldefenSingleChooseWithActivity){
                    ((GaldefenSingleChooseWithActivity) getChildAt(i)).setSelectBean(selectBeans.get(i));
                }
            }
        }
        Log.d(getClass().getName(), "setSelectBeans: "+JsonUtil.toJson(selectBeans));
    }

    public int getSelectParentPosition() {
        return selectParentPosition;
    }

    public void setSelectParentPosition(int selectParentPosition) {
        this.selectParentPosition = selectParentPosition;
    }

    public ArrayList<? extends IGetTitle> getTitleBeans() {
        return titleBeans;
    }

    public void setTitleBeans(List<? extends IGetTitle> titleBeans) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        this.titleBeans = (ArrayList<? extends IGetTitle>) titleBeans;
    }

    public ArrayList<? extends IGetContent> getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(List<? extends IGetContent> beans) {
        // Same cast rule as setTitleBeans: the argument must be an ArrayList.
        this.contentBeans = (ArrayList<? extends IGetContent>) beans;

    }

    public List<? extends IGetContent> getSelectBeans() {
        // Holds one entry per row child, in child order.
        List<IGetContent> ss=new ArrayList<>();
        if(getChildCount()>0){
            for (int i = 0; i < getChildCount(); i++) {
                if(getChildAt(i) instanceof GaldefenSingleChooseWithActivity){
                    ss.add((((GaldefenSingleChooseWithActivity) getChildAt(i)).getSelectBean()));
                }
            }
        }
        Log.d(getClass().getName(), "setSelectBeans: "+JsonUtil.toJson(ss));
        return ss;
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
    public void onActivityResult(int _requestCode, int resultCode, Intent data) {
        // Ignores results for other request codes and any result other than RESULT_OK.
        if(_requestCode==getRequestCode()&&resultCode== Activity.RESULT_OK){
            //获取数据
            if(data!=null){
                // A missing parentposition yields -1, which leaves every row unchanged; a present
                // one must be a valid row index.
                int pp=data.getIntExtra("parentposition",-1);
                if(pp<0){
                }else {
                    ((GaldefenSingleChooseWithActivity) getChildAt(pp)).setSelectBean((IGetContent) data.getSerializableExtra("selectbean"));
                    ((GaldefenSingleChooseWithActivity) getChildAt(pp)).setSelectPosition(data.getIntExtra("selectposition",-1));
                    ((GaldefenSingleChooseWithActivity) getChildAt(pp)).setSelectParentPosition(pp);
                }
            }
        }
    }

    public Object getSelectBean(int childPosition) {
        return ((GaldefenSingleChooseWithActivity) getChildAt(childPosition)).getSelectBean();
    }

    /**
     * Like getSelectBean, this assumes childPosition names a chooser row; the value is cast to
     * IGetContent, so other types throw.
     */
    public void setSelectBean(int childPosition,Object value){
        ((GaldefenSingleChooseWithActivity) getChildAt(childPosition)).setSelectBean((IGetContent) value);
    }

    public void setContentBeans(ArrayList<? extends IGetContent> array){
        // Chosen over the List overload when the argument is statically an ArrayList; it stores
        // the argument without a cast.
        this.contentBeans=array;
    }
}
