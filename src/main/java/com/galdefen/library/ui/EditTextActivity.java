/*
 * Screen that edits one piece of text passed in by the caller and returns it with RESULT_OK.
 * initDataFromIntent reads the text, title, mode flag and length bounds from the launching Intent.
 * initViews then shows either the plain EditTextNoEmoji or the extended EditPromptText, fills both
 * with the text and puts the cursor at the end. Saving from the menu reads whichever view is
 * visible, passes it through checkStr and returns it on the same Intent under EXT_RESULT_EDIT.
 */
package com.galdefen.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.EditTextNoEmoji;
import com.galdefen.library.widget.R;

import java.util.Map;

/**
 * 可编辑文字的Activity，可通过扩展模式编辑多行文字
 */
public class EditTextActivity<T extends IResponseSuccess> extends BaseActivity<T> {
    public static final String EXTEND_TEXT = "text";        //前一个页面传输来的文字
    public static final String EXTEND_TITLE = "title";
    public static final String EXTEND_TEXT_MAX_LENGTH = "text_maxLen";
    public static final String EXTEND_TEXT_MIN_LENGTH = "text_minLen";
    public static final String EXT_IS_EXTEND = "isExtend";    //是否为扩展模式
    public static final String EXT_RESULT_EDIT = "resultStr";    //处理后要返回到前一个页面的文字

    /**
     * The result is sent back on the launching Intent itself, so the caller gets its original
     * extras back along with EXT_RESULT_EDIT.
     */
    protected Intent fromIntent;

    protected RelativeLayout editLayout;
    protected RelativeLayout editExtendLayout;
    protected EditTextNoEmoji editText;
    protected EditPromptText editExtendText;

    protected boolean isExtend;
    protected String title;
    protected String resultStr;

    /**
     * Only handed to editExtendText and its prompt; checkStr does not look at either bound.
     */
    protected int minLen;
    protected int maxLen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
    }

    @Override
    public void findViewById() {
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout_activity_edit_text);
        editExtendLayout = (RelativeLayout) findViewById(R.id.edit_extend_layout_activity_edit_text);
        editText = (EditTextNoEmoji) findViewById(R.id.edit_text_noExtend_activity_edit_text);
        editExtendText = (EditPromptText) findViewById(R.id.edit_text_Extend_activity_edit_text);
    }

    @Override
    public int getMenuResId() {
        return R.menu.option_activity_edit_text;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the save item is handled here; every item, saved or not, still goes on to the
        // superclass handler.
        if (id == R.id.menu_save) {
            Log.i("TAG", "EditTextActivity.onOptionsItemSelected: extend=" + isExtend);

            if (isExtend) {
                resultStr = editExtendText.getAllText().toString();
            } else {
                resultStr = editText.getText().toString();
            }

            Log.i("TAG", "EditTextActivity.onOptionsItemSelected: resultStr=" + resultStr);

            // When the check fails, the screen stays open and nothing is returned; only a log line
            // is written.
            if (checkStr(resultStr)) {
                fromIntent.putExtra(EXT_RESULT_EDIT, resultStr);            //使用Key“resultStr”将数据返回
                setResult(Activity.RESULT_OK, fromIntent);
                finish();
            } else {
                Log.i("Error", "EditTextActivity.onOptionsItemSelected: 填写内容有误");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses can override this to add rules. The base version rejects only null or empty text,
     * so a single space passes.
     */
    protected boolean checkStr(String resultStr) {
        Log.i("TAG", "EditTextActivity.checkStr: " + resultStr);
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initDataFromIntent() {
        fromIntent = getIntent();
        setTitle(fromIntent.getStringExtra(EXTEND_TITLE));
        isExtend = fromIntent.getBooleanExtra(EXT_IS_EXTEND, false);
        resultStr = fromIntent.getStringExtra(EXTEND_TEXT);

        // The defaults of 10 and 100 apply when the caller sets no bound, which gives the prompt
        // text 10-100字.
        minLen = fromIntent.getIntExtra(EXTEND_TEXT_MIN_LENGTH, 10);
        maxLen = fromIntent.getIntExtra(EXTEND_TEXT_MAX_LENGTH, 100);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Needs findViewById and initDataFromIntent to have run first, since it reads the view
        // fields as well as isExtend, resultStr and both bounds.
        editExtendLayout.setVisibility(isExtend ? View.VISIBLE : View.GONE);
        editLayout.setVisibility(isExtend ? View.GONE : View.VISIBLE);
        // Both views get the text, so either mode starts from the same content even though only
        // one is visible.
        editText.setText(resultStr);
        editExtendText.setText(resultStr);

        editExtendText.setmMinLen(minLen);
        editExtendText.setmMaxLen(maxLen);
        editExtendText.setPrompt(minLen + "-" + maxLen + "字");

        // 将光标移到当前可见输入框的末尾
        Editable text;
        if (isExtend) {
            text = editExtendText.getAllText();
        } else {
            text = editText.getText();
        }

        // Setting the selection at text.length() puts the cursor after the last character. For
        // example, with the text hello the cursor index is 5.
        Selection.setSelection(text, text.length());
    }

    @Override
    public void initViews(T bean) {

    }

    @Override
    public void onMyClick(final View view) {

    }
}
