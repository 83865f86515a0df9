/*
 * Reads the EditPromptText XML attributes once, at construction, into plain fields. An absent
 * attribute falls back to a library color or dimension resource, or to a fixed number. The setters
 * let callers change any value afterwards. The fields are not linked, so changing the min or max
 * input size later does not rebuild the prompt text.
 */
package com.galdefen.library.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galdefen.library.widget.R;

public class EditPromptTextConfig {
    public EditPromptTextConfig(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditPromptText);
        // Every attribute read happens inside the try, so the finally block recycles the
        // TypedArray even if a lookup throws.
        try {
            // Both colors fall back to the same content text color resource, while the two sizes
            // fall back to different dimension resources.
            editColor = ta.getColor(R.styleable.EditPromptText_textColor, context.getResources().getColor(R.color.content_text_color));
            promptColor = ta.getColor(R.styleable.EditPromptText_promptColor, context.getResources().getColor(R.color.content_text_color));
            // getDimensionPixelSize returns whole pixels, already scaled from sp or dp, and the
            // result is stored as a float.
            editSize = ta.getDimensionPixelSize(R.styleable.EditPromptText_textSize,context.getResources().getDimensionPixelSize(R.dimen.content_text_size));
            promptSize = ta.getDimensionPixelSize(R.styleable.EditPromptText_promptSize,context.getResources().getDimensionPixelSize(R.dimen.content_text_size_normal));
            // Both strings stay null when their attribute is not set, because no default is
            // supplied.
            editText = ta.getString(R.styleable.EditPromptText_editText);
            editHint = ta.getString(R.styleable.EditPromptText_editHint);
            minInputSize = ta.getInteger(R.styleable.EditPromptText_minInputSize,10);
            maxInputSize = ta.getInteger(R.styleable.EditPromptText_maxInputSize,100);
            // The prompt is built from the two limits just read. With no attributes this gives
            // "10-100字", and with min 5 and max 20 it gives "5-20字".
            prompText = minInputSize +"-"+maxInputSize+"字";
            String text = ta.getString(R.styleable.EditPromptText_promptText);
            // An explicit promptText attribute replaces the derived range text entirely.
            if (text != null) {
                prompText = text;
            }
            // Defaults to 3 lines, and emoji input stays off unless inputEmoji is true.
            lines = ta.getInteger(R.styleable.EditPromptText_lines,3);
            canInputEmoji = ta.getBoolean(R.styleable.EditPromptText_inputEmoji,false);
        }finally {
            ta.recycle();//回收
        }
    }

    private int editColor;

    private int promptColor;

    private float editSize;

    private float promptSize;

    private String editText;

    private String editHint;

    private String prompText;

    private int minInputSize;

    private int maxInputSize;

    private int lines;

    private boolean canInputEmoji;

    public boolean isCanInputEmoji() {
        return canInputEmoji;
    }

    public void setCanInputEmoji(boolean canInputEmoji) {
        this.canInputEmoji = canInputEmoji;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public int getMinInputSize() {
        return minInputSize;
    }

    public void setMinInputSize(int minInputSize) {
        this.minInputSize = minInputSize;
    }

    public int getMaxInputSize() {
        return maxInputSize;
    }

    public void setMaxInputSize(int maxInputSize) {
        this.maxInputSize = maxInputSize;
    }

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getPrompText() {
        return prompText;
    }

    public void setPrompText(String prompText) {
        this.prompText = prompText;
    }

    public int getEditColor() {
        return editColor;
    }

    public void setEditColor(int editColor) {
        this.editColor = editColor;
    }

    public int getPromptColor() {
        return promptColor;
    }

    public void setPromptColor(int promptColor) {
        this.promptColor = promptColor;
    }

    public float getEditSize() {
        return editSize;
    }

    public void setEditSize(float editSize) {
        this.editSize = editSize;
    }

    public float getPromptSize() {
        return promptSize;
    }

    public void setPromptSize(float promptSize) {
        this.promptSize = promptSize;
    }
}
