/*
 * A clickable title with an arrow image, inflated into itself from a layout, that toggles a
 * selected flag on click. XML attributes set the first text, selectable and selected state, and
 * selectable also picks the text colour and arrow image. A click flips the flag only when the
 * button is selectable, then reports the current state to the listener in either case.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GaldefenSelectButton extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;

    private ImageView imageView;

    /**
     * Kept in this field: setSelected and isSelected both use it instead of View's own selected
     * state.
     */
    private boolean isSelected;

    private boolean selectable;

    private OnSelectListener selectListener;

    public GaldefenSelectButton(Context context) {
        this(context, null);
    }

    public GaldefenSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaldefenSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before the attributes are read, because setSelectable and
        // setTitle write to the views it provides.
        initView(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GaldefenSelectButton);
        // title keeps "" only if reading fails before it is assigned; a missing text attribute
        // makes getString return null.
        String title = "";
        try {
            title = typedArray.getString(R.styleable.GaldefenSelectButton_text);

            // When not set in XML, selectable defaults to true and selected to false.
            setSelectable(typedArray.getBoolean(R.styleable.GaldefenSelectButton_selectable, true));

            setSelected(typedArray.getBoolean(R.styleable.GaldefenSelectButton_selected, false));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is released even when reading throws.
            typedArray.recycle();
        }
        setTitle(title);
    }

    //初始化view的方法
    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the root, so the layout's views become children of the button.
        View view = inflater.inflate(R.layout.galdefen_select_button, this);
        titleText = (TextView) view.findViewById(R.id.title_layout_select_button);
        imageView = (ImageView) view.findViewById(R.id.image_layout_select_button);

        // The button listens to its own clicks; setting another click listener replaces this one
        // and stops the toggling.
        setOnClickListener(this);
    }

    public void setTitle(CharSequence text) {
        titleText.setText(text);
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        titleText.setTextColor(getResources().getColor(selectable?R.color.black:R.color.grayTextNew));
        setImage(selectable?R.drawable.drop_down_menu_arrow:R.drawable.drop_down_menu_arrow_none);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // A button that can't be selected keeps its state but still tells the listener. Clicking
        // one that is selected reports isSelected true and selectable false.
        if(isSelectable()) setSelected(!isSelected());
        if(selectListener != null)
            selectListener.select(this, isSelected, isSelectable());
    }

    public interface OnSelectListener{
        void select(GaldefenSelectButton galdefenSelectButton, boolean isSelected, boolean selectable);
    }
}
