/*
 * Presents a single TextView inside a bordered layout, configured from custom XML attributes. The
 * constructor reads text, color, size and the single-line flag into fields, recycles the
 * TypedArray, and only then calls initView, which applies those fields to the inner TextView;
 * calling initView earlier would apply unset field values.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.lib.R;

public class TextViewYellowBorder extends LinearLayout{

    private String mText;
    private float mTextSize;
    private int mColor;
    private boolean mSingleLine;
    private TextView textView;

    public TextViewYellowBorder(Context context) {
        this(context,null);
    }

    public TextViewYellowBorder(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TextViewYellowBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_text_yellow_border,this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewYellowBorder);
        try{
            mText = ta.getString(R.styleable.TextViewYellowBorder_text);
            // Missing attributes fall back to the library's yellow text color, its small item text
            // size and multi-line text.
            mColor = ta.getColor(R.styleable.TextViewYellowBorder_textColor,getResources().getColor(R.color.yellowText));
            mTextSize = ta.getDimensionPixelSize(R.styleable.TextViewYellowBorder_textSize,getResources().getDimensionPixelSize(R.dimen.textSize_item_recycler_small));
            mSingleLine = ta.getBoolean(R.styleable.TextViewYellowBorder_singleLine,false);

        }finally {
            // Recycled in finally so the array is returned even if reading an attribute throws.
            ta.recycle();
        }
        initView(view);

    }

    private void initView(View view) {
        
        textView = (TextView) view.findViewById(R.id.tv_view_text_yellow_border);
        
        textView.setText(mText);
        // The size was read as a pixel dimension, so it is applied in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        textView.setTextColor(mColor);
        textView.setSingleLine(mSingleLine);
        
    }

    public void setText(CharSequence text){
        textView.setText(text);
    }

    /**
     * This overload uses the TextView's default unit, scaled pixels, unlike the pixel size applied
     * from XML.
     */
    public void setTextSize(float textSize){
        textView.setTextSize(textSize) ;
    }

}
