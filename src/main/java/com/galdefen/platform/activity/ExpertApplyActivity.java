/*
 * Expert application form: it loads an existing application from /Expert/Get, fills the fields,
 * lets the user attach a photo and hands everything to mAction on submit. The photo flow goes
 * through mAction and the camera/album helper. Its result lands in photo, imageUrl and isReUpload,
 * which the submit click then reads. fieldList is filled from the local database and is used both
 * ways: it turns the server's field ids into spinner positions and turns spinner selections back
 * into ids. mAction and fieldList are created in initDataFromIntent, and the other methods
 * dereference them.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.EditTextNoEmojiGaldefenBG;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IExpertApplyAction;
import com.galdefen.platform.action.IExpertApplyActionImpl;
import com.galdefen.platform.bean.DatadictExpertiseFieldListItemBean;
import com.galdefen.platform.bean.ExpertGetResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家申请页面
 */
public class ExpertApplyActivity extends BaseActivity<ExpertGetResponse> {

    private EditTextNoEmojiGaldefenBG companyEdit;
    private EditTextNoEmojiGaldefenBG titleEdit;
    private MultiChooseSpinner featureChoose;
    private ImageView showImage;
    private EditTextNoEmojiGaldefenBG timeEdit;
    private EditPromptText introducePromptEdit;
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    private Bitmap photo;
    private String imageUrl;
    private IExpertApplyAction mAction;
    /**
     * Set when the user taps the image, cleared when the picker returns without RESULT_OK, and
     * passed to postApply.
     */
    private boolean isReUpload;
    private List<DatadictExpertiseFieldListItemBean> fieldList;
    private LinearLayout defaultLayout;

    /**
     * Because the upper check uses >=, the accepted working years run from 1 to 99.
     */
    private int minTimeLen = 1;
    private int maxTimeLen = 100;
    private View parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A separate inflated copy of the layout, not the one shown on screen; it is used only as
        // the argument to postImage.
        parentView = getLayoutInflater().inflate(R.layout.activity_expert_apply, null);
        setContentView(R.layout.activity_expert_apply);
    }

    /**
     * 当从系统相机或相册返回时判断返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 9: 登录页面的请求码
        if (requestCode == 9 && !LoginInfo.isLogon(getApplicationContext())) {
            // 验证返回登陆，不应该执行操作
            finish();
        }

        if (resultCode != RESULT_OK) {
            // 未成功
            isReUpload = false;
        } else {
            // On success mAction decodes the picker result and returns a bundle holding a bitmap
            // under "data" and/or a path under "path".
            mAction.onActivityResult(requestCode, resultCode, data, false, new SystemCameraOrPhotoActivityUtil.OnResult() {
                @Override
                public void onResult(Bundle result) {
                    photo = result.getParcelable("data");
                    imageUrl = result.getString("path");
                    // Display order: the bitmap first, then the file path as a URI, and otherwise
                    // the upload placeholder drawable.
                    if (photo != null) {
                        showImage.setImageBitmap(photo);
                    } else if (imageUrl != null) {
                        showImage.setImageURI(Uri.parse(imageUrl));
                    } else {
                        showImage.setImageResource(R.drawable.experts_apply_for_uploading);
                    }
                    // The default overlay is hidden in every case, including when the placeholder
                    // drawable is used.
                    defaultLayout.setVisibility(View.INVISIBLE);
                    Log.i("TAG", "ExpertApplyActivity.onActivityResult: 获得imageUrl=" + imageUrl);
                    Log.i("TAG", "ExpertApplyActivity.onActivityResult: photo=" + photo);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers are forwarded to mAction.
        mAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void findViewById() {
        companyEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.company_edit_activity_expert_apply);
        titleEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.title_edit_activity_expert_apply);
        timeEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.time_edit_activity_expert_apply);
        featureChoose = (MultiChooseSpinner) findViewById(R.id.feature_multiChooseSpinner_activity_expert_apply);
        showImage = (ImageView) findViewById(R.id.show_image_activity_expert_apply);
        introducePromptEdit = (EditPromptText) findViewById(R.id.introduce_prompt_edit_activity_expert_apply);
        defaultLayout = (LinearLayout) findViewById(R.id.default_image_activity_expert_apply);
    }


    private ExpertGetResponse mExpertGetResponse;

    @Override
    public void initDataFromIntent() {
        setTitle(getResources().getString(R.string.title_activity_expert_apply));
        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(this);
        mAction = new IExpertApplyActionImpl(this, systemCameraOrPhotoActivityUtil);
        fieldList = new ArrayList<>();

    }

    @Override
    public Map<String, Object> getMainParams() {
        // 参数
        Map<String, Object> params = new HashMap<String, Object>();

        // path 参数
        params.put("path", "/Expert/Get");

        return params;
    }

    @Override
    public void initViews() {
        // 设置时间内容
        timeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone, so the user can clear the field completely.
                if (!TextUtils.isEmpty(s)) {
                    // Text that parseInt rejects, such as letters or values past int range,
                    // counts as out of range and loses its last character too.
                    int timeLen;
                    try {
                        timeLen = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        timeLen = maxTimeLen;
                    }
                    // For example, typing "100" fails the check and becomes "10". Typing "0"
                    // becomes an empty string.
                    if (timeLen < minTimeLen || timeLen >= maxTimeLen) {
                        //去掉最后输入的一个字符
                        timeEdit.setText(s.subSequence(0, s.length() - 1).toString());
                        Editable et = timeEdit.getText();
                        //定位光标在最后一个
                        Selection.setSelection(et, et.length());
                        Log.i("TAG", "ExpertApplyActivity.afterTextChanged: 输入年限有误，只能在"+minTimeLen+"至"+maxTimeLen+"之间。");
                    }
                }
            }
        });
        // 从数据库读取数据字典
        DBHelper<DatadictExpertiseFieldListItemBean> dbHelper=new DBHelper<DatadictExpertiseFieldListItemBean>(getApplicationContext()) {
        };
        List<DatadictExpertiseFieldListItemBean> fieldList=dbHelper.queryAll();
        // If the query returns null, the previous list and the spinner contents stay as they were.
        if (fieldList!=null){
            this.fieldList.clear();
            this.fieldList.addAll(fieldList);
            featureChoose.setData(this.fieldList);
        }
    }

    /**
     * 显示数据
     */
    @Override
    public void initViews(ExpertGetResponse bean) {
        mExpertGetResponse = bean;
        if (bean != null) {
            companyEdit.setText(bean.getCompany());
            titleEdit.setText(bean.getTitle());
            // This setText also goes through the watcher above, so a stored value outside 1 to 99
            // is trimmed as it is shown.
            timeEdit.setText(bean.getWorkingYear());
            introducePromptEdit.setText(bean.getIntroduction());
            // The positions index into fieldList, so the field dictionary must already be loaded;
            // if it is empty, nothing is selected.
            featureChoose.setSelectedPositions(getSelectFromFields(bean.getFields()));
            displayImageView(bean.getVcard(), showImage);
            // The placeholder overlay is hidden as soon as any response arrives, whether or not it
            // has a card image.
            defaultLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the index in fieldList of each entry whose id appears in fields. A duplicated id in
     * fields adds the same index twice. fields must not be null.
     */
    private List<Integer> getSelectFromFields(List<ExpertGetResponse.FieldsBean> fields) {
        List<Integer> selects = new ArrayList<>();
        for (int i = 0; i < fieldList.size(); i++) {
            for (int j = 0; j < fields.size(); j++) {
                if (fieldList.get(i).getFieldIdNumber() == fields.get(j).getFieldIdNumber()) {
                    selects.add(i);
                }
            }
        }
        return selects;
    }

    /**
     * Each element is cast to DatadictExpertiseFieldListItemBean, which holds because the spinner
     * was filled from fieldList. A null list yields an empty id list.
     */
    private List<Integer> getFieldIdsFromFields(List<? extends MultiChooseSpinner.ISpinnerGet> fields) {
        List<Integer> fieldIds = new ArrayList<>();
        if (fields != null) {
            for (DatadictExpertiseFieldListItemBean bean : (List<DatadictExpertiseFieldListItemBean>) fields) {
                fieldIds.add(bean.getFieldIdNumber());
            }
        }
        return fieldIds;
    }

    @Override
    public void onMyClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.show_image_activity_expert_apply:
                    // 调用系统相机或者相册
                    isReUpload = true;
                    // isReUpload is set before the picker opens, and onActivityResult resets it if
                    // the user backs out.
                    mAction.postImage(parentView);
                    break;
                case R.id.post_button_activity_expert_apply:
                    // The introduction field is passed as the view itself, while the other texts
                    // are passed as their current Editable contents.
                    mAction.postApply(mExpertGetResponse, isReUpload, companyEdit.getText(), titleEdit.getText(),
                            timeEdit.getText(), getFieldIdsFromFields(featureChoose.getSelectItems()),
                            introducePromptEdit, imageUrl, photo);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Explicitly reports a cancel to the caller before the default back handling closes the
        // screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
