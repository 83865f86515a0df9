/*
 * Abstract row view that inflates a title-and-content layout into itself and reads its settings
 * into a GaldefenEditTextInfoConfig. It shows a left title and right content, and either one falls
 * back to the config's default when set to null. Every constructor runs init, which subclasses may
 * override, and init builds the config before any setter runs because the setters and the
 * click-listener override read it. By default a click casts the host Context to Activity and
 * passes EditTextActivity and the current request code to the subclass's startActivityForResult.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.base.util.assign.ISetData;
import com.galdefen.library.config.GaldefenEditTextInfoConfig;
import com.galdefen.library.ui.EditTextActivity;

/**
 * 基类，为业务使用控件的标准
 */
public abstract class GaldefenEditTextBaseInfo  extends LinearLayout implements ISetData, IGetTitle, IGetContent {
    /**
     * Default request code for the edit page; each instance starts with it in requestCode and can
     * change it with setRequestCode.
     */
    public static final int REQUEST_CODE_EDIT = 1023;

    /**
     * 控件属性配置器
     */
    protected GaldefenEditTextInfoConfig config;

    /**
     * 左标题控件
     */
    protected TextView mTitleTextView;

    /**
     * 内容控件
     */
    protected TextView mContentTextView;

    /**
     * 底部分割线
     */
    protected TextView bottomView;

    /**
     * 左标题
     */
    private CharSequence title;

    /**
     * 右边内容
     */
    private CharSequence content;

    /**
     * 默认控件显示图标
     */
    private ImageView rightImage;

    /**
     * 控件的监听器
     */
    private OnClickListener clickListener;

    int requestCode = REQUEST_CODE_EDIT;

    /**
     * All three constructors call init after the superclass is built, so an init override in a
     * subclass runs before that subclass's own field initialisers.
     */
    public GaldefenEditTextBaseInfo(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GaldefenEditTextBaseInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GaldefenEditTextBaseInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 获取布局id
     */
    protected int getLayoutId(){
        // Subclasses override this to inflate another layout; init looks up the title, content,
        // right image and bottom view ids in it, so a replacement layout needs all four.
        return R.layout.galdefen_edit_text_info;
    }

    /**
     * 初始化控件，获取设置属性
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why the image and bottom view can be found through this view's own findViewById.
        View titleView = inflater.inflate(getLayoutId(), this);

        mTitleTextView = ((TextView)titleView.findViewById(R.id.title_galdefen_edit_text_info));
        mContentTextView = ((TextView)titleView.findViewById(R.id.text_galdefen_edit_text_info));
        rightImage = ((ImageView) findViewById(R.id.right_image_activity_edit_text));
        bottomView = (TextView)findViewById(R.id.bottom_view);

        // The config has to exist before the calls below, because each setter and the
        // setOnClickListener override read from it.
        config = new GaldefenEditTextInfoConfig(context, attrs);

        // Stores the default title in the field and also passes it to setTitle, which stores it
        // again and shows it.
        setTitle(title = config.getDefaultTitle());
        // Passing null sends setContent to setEmptyContent, so the content view starts out showing
        // the config's default content.
        setContent(null);


        setRightImageShow(config.isRightImageShow());
        setBottomLineShow(config.isBottomLineShow());

        // Goes through the overridden setOnClickListener, so when the config's no-click flag is
        // set the default listener is dropped.
        setOnClickListener(getDefaultListener());
    }

    /**
     * 默认的点击事件
     */
    public OnClickListener getDefaultListener(){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the view to be created with an Activity context; the subclass
                // gets the request code, for example 1023 unless setRequestCode changed it.
                startActivityForResult((Activity) getContext(), EditTextActivity.class, getRequestCode());
            }
        };
    }

    /**
     * 获取激活页面响应码
     * @return 激活页面响应码
     */
    public int getRequestCode(){
        return requestCode;
    }

    /**
     * 设置激活页面响应码
     * @param requestCode 激活页面响应码
     */
    public void setRequestCode(int requestCode){
        this.requestCode = requestCode;
    }

    /**
     * 返回是否可编辑
     * @return 是否可编辑
     */
    public boolean isExtend() {
        return config.isExtend();
    }

    /**
     * 设置是否可编辑
     * @param extend 是否可编辑
     */
    public void setExtend(boolean extend) {
        // Only updates the config; no view is changed here.
        config.setExtend(extend);
    }





    /**
     * 获取是否为不可点击
     */
    public boolean isNoClickListener() {
        return config.isNoClickListener();
    }

    /**
     * 设置是否为不可点击
     * @param noClickListener 是否为不可点击
     */
    public void setNoClickListener(boolean noClickListener) {
        // Only stores the flag; it takes effect on the next setOnClickListener call, so set it
        // before assigning a listener.
        config.setNoClickListener(noClickListener);
    }

    /**
     * 获取默认显示值
     * @return 默认显示值
     */
    public String getDefaultContent() {
        return config.getDefaultContent();
    }

    /**
     * 设置默认显示值
     * @param defaultContent 获取默认显示值
     */
    public void setDefaultContent(String defaultContent) {
        // The new default is shown only the next time content is reset through setContent(null) or
        // setEmptyContent; the current text is left as it is.
        config.setDefaultContent(defaultContent);
    }




    /**
     * 获取控件标题，既控件左标题
     * @return 控件标题
     */
    @Override
    public CharSequence getTitle () {
        // Returns what the view shows, which after setTitle(null) is the config's default title
        // rather than null.
        return mTitleTextView.getText();
    }

    public void setTitle(CharSequence title) {
        // On null the stored field is cleared but the screen shows the config's default title.
        if(title == null){
            this.title = null;
            mTitleTextView.setText(config.getDefaultTitle());

            this.invalidate();
        }else{
            this.title = title;
            mTitleTextView.setText(this.title);

            this.invalidate();
        }
    }

    /**
     * 获取控件显示值
     * @return 控件文本框中显示的值
     */
    public CharSequence getContent(){
        return mContentTextView.getText();
    }

    /**
     * 控件添加右边图片
     * @param isShow 是否显示，true为显示，false为默认不显示
     */
    public void setRightImageShow(boolean isShow){
        config.setIsRightImageShow(isShow);
        // Hiding uses INVISIBLE, not GONE, so the image keeps its space in the row.
        rightImage.setVisibility(config.isRightImageShow() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 控件设置底部线
     * @param isShow 是否显示，true为显示，false为默认不显示
     */
    public void setBottomLineShow(boolean isShow){
        config.setIsBottomLineShow(isShow);

    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // When the no-click flag is set, any listener passed in, including the default one, is
        // discarded and null is given to the superclass.
        if(config.isNoClickListener()){
            clickListener = null;
        }else{
            clickListener = l;
        }

        super.setOnClickListener(clickListener);
    }



    @Override
    public CharSequence getSelectName() {
        // The selection name is whatever the content view shows, so a default content placeholder
        // is returned too.
        return getContent();
    }


    public void setContent(CharSequence value) {
        // The field keeps the raw value, so after null it holds null even though the view shows
        // the default content.
        content = value;

        if(value == null){
            setEmptyContent();
        }else{

            mContentTextView.setText(value);
            this.invalidate();
        }
    }


    /**
     * 将控件显示值置空，还原到定义的默认值
     */
    public void setEmptyContent(){
        content = null;
        // Shows the config's current default content, which may have been changed through
        // setDefaultContent.
        mContentTextView.setText(config.getDefaultContent());

        this.invalidate();
    }

    /**
     * 激活对应的activity，可设置激活页面的响应码，及激活的页面，由使用main的业务实现就好了
     * @param activity 激活来源页面
     */
    public abstract void startActivityForResult(Activity activity, Class goToActivity, int requestCode);

}
