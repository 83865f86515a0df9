/*
 * Text input with a prompt line beneath it. The constructor inflates a layout holding an
 * EditTextNoEmoji and a TextView, applies styling and limits from EditPromptTextConfig, then
 * attaches one TextWatcher. That watcher passes each event to a caller's TextChangedListener if
 * one is set. Otherwise a built-in listener rewrites the prompt with the allowed range or the
 * remaining count and cuts text longer than mMaxLen. getText enforces mMinLen by throwing, while
 * getAllText returns the text unchecked.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.library.config.EditPromptTextConfig;

/**
 * 带字数提示的输入框
 */
public class EditPromptText extends RelativeLayout {
    private EditTextNoEmoji editText;//编辑框
    private TextView promptText;//下方提示
    private TextChangedListener mTextChangedListener;
    private int mMaxLen;//最大输入字符数
    private int mMinLen;//最小输入字符数
    private int lines;

    public EditPromptText(Context context) {
        this(context, null);
    }

    public EditPromptText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPromptText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout.
        View view = inflater.inflate(R.layout.layout_text_prompt_edit, this);
        initView(view);

        // Runs after initView because setAttrs writes to editText and promptText. It also runs
        // before setListener, so the config's initial text does not trigger the built-in prompt
        // logic and the config's prompt text stays shown.
        EditPromptTextConfig config = new EditPromptTextConfig(context, attrs);
        setAttrs(config);

        setListener();
    }

    private void initView(View view) {
        editText = (EditTextNoEmoji) view.findViewById(R.id.edit_text);
        promptText = (TextView) view.findViewById(R.id.prompt_text);
    }

    private void setListener() {
        //当外部设置监听器为null时使用此监听
        this.defaultTextChangedListener = new TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Example with mMinLen 5 and mMaxLen 50: 0 or 3 characters show "5-50字", and 20
                // characters show "您还可以输入30字". An empty field shows the range even when mMinLen is
                // 0.
                if (len < mMinLen || len == 0) {
                    setPrompt(mMinLen + "-" + mMaxLen + "字");
                } else if (len > mMaxLen) {

                    setPrompt("您还可以输入" + 0 + "字");
                    //超出范围截取字符串，并替换为len=mMaxLen的字符串
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();

                    //截取最大长度以内的部分
                    String newStr = str.substring(0, mMaxLen);
                    // setText replaces the Editable and re-enters this watcher with exactly
                    // mMaxLen characters. When mMinLen is at most mMaxLen, that call takes the
                    // last branch and shows a remaining count of 0.
                    setText(newStr);

                    //新字符串的长度
                    int newLen = getAllText().length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = getAllText().length();
                    }
                    /**
                     * 防止光标越界
                     */
                    Selection.setSelection(getAllText(), selEndIndex);
                } else {
                    //未超出最大长度，提示剩余可输入字数
                    setPrompt("您还可以输入" + (mMaxLen - len) + "字");
                }
            }
        };

        //外部监听器不为空时使用外部监听器，否则使用默认监听器
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mTextChangedListener != null)
                    mTextChangedListener.beforeTextChanged(charSequence, i, i1, i2);
                else
                    defaultTextChangedListener.beforeTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mTextChangedListener != null)
                    mTextChangedListener.onTextChanged(charSequence, i, i1, i2);
                else
                    defaultTextChangedListener.onTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTextChangedListener != null)
                    mTextChangedListener.afterTextChanged(editable);
                else
                    defaultTextChangedListener.afterTextChanged(editable);
            }
        });
    }


    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    private TextChangedListener defaultTextChangedListener;

    /**
     * 获取EditText的最大输入长度
     */
    public int getmMaxLen() {
        return mMaxLen;
    }

    /**
     * 设置EditText的最大输入长度
     */
    public void setmMaxLen(int mMaxLen) {
        this.mMaxLen = mMaxLen;
    }

    /**
     * 获取EditText的最小输入长度
     */
    public int getmMinLen() {
        return mMinLen;
    }

    /**
     * 设置EditText的最小输入长度
     */
    public void setmMinLen(int mMinLen) {
        this.mMinLen = mMinLen;
    }

    /**
     * 设置EditText中文本
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * 获取EditText中文本
     */
    public Editable getText() throws Exception {
        // Enforces only the minimum; the maximum is kept by the built-in watcher.
        if (editText.getText().length() < mMinLen)
            throw new Exception("请至少输入" + mMinLen + "个文字内容");
        return getAllText();
    }

    public Editable getAllText() {
        return editText.getText();
    }

    /**
     * 设置EditText中文本提示
     */
    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    /**
     * 获取EditText中文本提示
     */
    public CharSequence getHint() {
        return editText.getHint();
    }

    /**
     * 设置输入框下方提示
     */
    public void setPrompt(CharSequence text) {
        promptText.setText(text);
    }

    /**
     * 获取输入框下方提示
     */
    public CharSequence getPrompt() {
        return promptText.getText();
    }

    /**
     * Keeps one listener and replaces any earlier one. While it is non-null, the built-in prompt
     * updates and length truncation do not run; passing null restores them.
     */
    public void addTextChangedListener(TextChangedListener textChangedListener) {
        mTextChangedListener = textChangedListener;
    }

    private void setAttrs(EditPromptTextConfig config) {
        if (config != null) {
            editText.setTextColor(config.getEditColor());
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getEditSize());
            editText.setCanInputEmoji(config.isCanInputEmoji());
            promptText.setTextColor(config.getPromptColor());
            promptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getPromptSize());

            setText(config.getEditText());
            setHint(config.getEditHint());
            // The limits are assigned after setText, so the config's text is not checked against
            // them here.
            mMinLen = config.getMinInputSize();
            mMaxLen = config.getMaxInputSize();
            lines = config.getLines();
            setPrompt(config.getPrompText());
        }
    }


    /**
     * 重写此方法阻止触摸监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Returning false means this container consumes none of the touches that reach it; touches
        // on the child input are handled by the child first.
        return false;
    }

    /**
     * Mirrors TextWatcher's callbacks so that a caller's implementation can stand in for the
     * built-in listener.
     */
    public interface TextChangedListener {
        void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void afterTextChanged(Editable editable);
    }
}
