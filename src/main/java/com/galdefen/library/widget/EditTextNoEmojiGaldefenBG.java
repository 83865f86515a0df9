/*
 * EditTextNoEmoji variant whose constructors each log the SDK level and, on API 16 (JELLY_BEAN) or
 * later, replace the background with a fixed selector drawable.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.galdefen.base.util.Log;

public class EditTextNoEmojiGaldefenBG extends EditTextNoEmoji {
    public EditTextNoEmojiGaldefenBG(Context context) {
        super(context);
        Log.i("TAG", "EditTextNoEmojiGaldefenBG.EditTextNoEmojiGaldefenBG: version=" + Build.VERSION.SDK_INT);
        // setBackground exists only from API 16, so older devices keep whatever background the
        // superclass set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(R.drawable.selector_bg_gray_yellow_edit));
        }
    }

    public EditTextNoEmojiGaldefenBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("TAG", "EditTextNoEmojiGaldefenBG.EditTextNoEmojiGaldefenBG: version=" + Build.VERSION.SDK_INT);
        // Runs after the superclass has applied the XML attributes, so this background overrides
        // any android:background given in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(R.drawable.selector_bg_gray_yellow_edit));
        }
    }

    public EditTextNoEmojiGaldefenBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i("TAG", "EditTextNoEmojiGaldefenBG.EditTextNoEmojiGaldefenBG: version=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(R.drawable.selector_bg_gray_yellow_edit));
        }
    }
}
