/*
 * Edit field that strips emoji from newly typed or pasted text unless setCanInputEmoji(true) has
 * been called. Each constructor builds one InputFilter in initFilter, and the setFilters override
 * keeps that filter appended to any filter array installed later by callers.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 默认不能输入表情符号的输入框; setCanInputEmoji(true) 后可以输入.
 * 过滤器总排在调用方设置的过滤器(如长度限制)之后.
 */
public class EditTextNoEmoji extends EditText {

    /**
     * Read on every edit, so changing it affects only input made afterwards; text already in the
     * field is not rechecked.
     */
    private boolean canInputEmoji;
    private InputFilter emojiFilter;

    public EditTextNoEmoji(Context context) {
        super(context);
        initFilter();
    }

    public EditTextNoEmoji(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public EditTextNoEmoji(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter() {
        emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (canInputEmoji) return null;
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                // Steps by code point, not by char, so a surrogate pair is tested and dropped as
                // one unit: inserting a, a two-char emoji and b yields ab.
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        removed = true;
                    } else {
                        kept.append(source, i, i + count);
                    }
                    i += count;
                }
                // Returning null accepts the insertion unchanged; a replacement is built only when
                // something was removed.
                return removed ? kept : null;
            }
        };
        // Re-applies the current filters now that emojiFilter exists, which appends it through the
        // override below.
        setFilters(getFilters());
    }

    /**
     * 表情: 补充平面的字符, 杂项符号与装饰符号(U+2600–U+27BF), 变体选择符和零宽连接符.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // 父类构造中调用时 emojiFilter 还未创建, 构造结束后由 initFilter 补上
        if (emojiFilter != null && !Arrays.asList(filters).contains(emojiFilter)) {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = emojiFilter;
        }
        super.setFilters(filters);
    }

    public void setCanInputEmoji(boolean canInputEmoji) {
        this.canInputEmoji = canInputEmoji;
    }
}
