/*
 * Creates or edits an investor case. When the intent carries an InvestorCaseListMyItemBean, the
 * form is filled from it for editing; otherwise the fields start empty. The financing-stage
 * spinner is filled from a local database table, and the logo is picked through
 * SystemCameraOrPhotoActivityUtil, whose activity-result and permission callbacks are forwarded
 * here. Saving from the menu uploads a newly picked logo first and starts the save request only in
 * the upload's completion callback, so the request carries that upload's body.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IInvestCaseSaveAction;
import com.galdefen.platform.action.IInvestCaseSaveActionImpl;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.InvestorCaseAddResponse;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvestCaseSaveActivity extends BaseActivity<InvestorCaseAddResponse> {

    public static final String EXTRA_KEY_BEAN = "InvestorCaseListMyItemBean";

    private SystemCameraOrPhotoActivityUtil util;
    private View parentView;
    private IInvestCaseSaveAction mAction;
    private EditText caseNameEdit;
    private EditText capitalEdit;
    private SingleChooseSpinner financingStageSpinner;
    private EditPromptText caseDescPromptEdit;
    private RoundedImageView logoImage;
    private InvestorCaseListMyItemBean fromBean;
    private Bitmap logoBitmap;
    /**
     * Set once a logo has been picked; it makes the next save upload logoPath and logoBitmap
     * before saving.
     */
    private boolean isUploadNew;
    private String logoPath;
    private List<DatadictFinancingStageListItemBean> financingStageList;
    /**
     * Body from the last completed logo upload; stays null when saving without having uploaded a
     * new logo.
     */
    private QiNiuRequestBody qiNiuRequestBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentView is a separate inflation of the same layout, not the view shown on screen; it
        // is used only as the anchor passed to the photo popup.
        parentView = this.getLayoutInflater().inflate(R.layout.activity_invest_case_save, null);
        setContentView(R.layout.activity_invest_case_save);
    }

    @Override
    public void findViewById() {
        caseNameEdit = (EditText) findViewById(R.id.caseName_edit_activity_case_add);
        capitalEdit = (EditText) findViewById(R.id.capital_edit_activity_case_add);
        caseDescPromptEdit = (EditPromptText) findViewById(R.id.caseDesc_prompt_edit_activity_case_add);
        logoImage = (RoundedImageView) findViewById(R.id.logo_image_activity_case_add);
        financingStageSpinner = (SingleChooseSpinner) findViewById(R.id.financingStage_spinner_activity_case_add);
    }

    @Override
    public void initDataFromIntent() {
        mAction = new IInvestCaseSaveActionImpl(this);
        financingStageList = new ArrayList<>();
        util = new SystemCameraOrPhotoActivityUtil(this);
        // 获取传递的需要编辑的 案例的bean
        Bundle bundle = getIntent().getExtras();
        // With no extras fromBean stays null, so initViews skips filling the form and the screen
        // acts as adding a new case.
        if (bundle != null) {
            // 获取案例bean
            fromBean = (InvestorCaseListMyItemBean) bundle.getSerializable(EXTRA_KEY_BEAN);
        }
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        DBHelper<DatadictFinancingStageListItemBean> helper = new DBHelper<DatadictFinancingStageListItemBean>(this.getApplicationContext()) {
        };
        // getPositionByFinanceId searches this same list, so the index it returns is used as the
        // spinner position.
        financingStageList.addAll(helper.queryAll());
        financingStageSpinner.setData(financingStageList);
        capitalEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone 0 is cleared as it is typed, so the amount cannot start with zero: typing
                // 0 leaves the field empty, while 10 stays. Clearing fires this watcher again with
                // empty text, which does not match, so it does not loop.
                if ("0".equals(s.toString())) {
                    capitalEdit.setText("");
                }
            }
        });
        if (fromBean != null) {
            caseNameEdit.setText(fromBean.getCaseName());
            displayImageView(fromBean.getLogo(), logoImage);
            int financeId = fromBean.getFinancingStageIdNumber();
            // Gives -1 when the case's stage id is not in the local list, and that -1 is passed to
            // setSelectItem unchanged.
            int position = getPositionByFinanceId(financingStageList, financeId);
            financingStageSpinner.setSelectItem(position);
            capitalEdit.setText(fromBean.getCapital());
            caseDescPromptEdit.setText(fromBean.getDesc());
        }
        Editable editable = caseNameEdit.getText();
        // Runs in both modes, so the cursor ends after any prefilled case name.
        Selection.setSelection(editable, editable.length());//光标重设：到最后
        caseNameEdit.requestFocus();//获取焦点！
    }

    /**
     * Returns the index of the stage with the given id, or -1 if none matches.
     */
    private int getPositionByFinanceId(List<DatadictFinancingStageListItemBean> financingStageList, int financeId) {
        int seclectId = -1;
        // Linear scan that stops at the first match; e.g. stage ids [3, 5, 7] with financeId 5
        // give 1.
        for (int i = 0; i < financingStageList.size(); i++) {
            DatadictFinancingStageListItemBean financingStageBean = financingStageList.get(i);
            int id = financingStageBean.getStageIdNumber();
            if (financeId == id) {
                seclectId = i;
                break;
            }
        }
        return seclectId;
    }

    @Override
    public void initViews(InvestorCaseAddResponse investorCaseAddResponse) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("TAG", "InvestCaseSaveActivity.onOptionsItemSelected: itemId=" + item.getItemId());
        if (item.getItemId() == R.id.menu_nav_save) {
            Log.i("TAG", "InvestCaseSaveActivity.onOptionsItemSelected: itemId==save");
            // A new logo is uploaded first, and startSaveRequest runs inside the completion
            // callback with the fresh request body, so the save starts only after the upload
            // completes.
            if (isUploadNew) {
                mAction.saveImageFromBundle(logoImage, logoPath, logoBitmap, new QiNiuUpload.UploadCompletion() {
                    @Override
                    public void complete(QiNiuRequestBody requestBody) {
                        Log.i("TAG", "InvestCaseSaveActivity.complete: requestBody=" + requestBody);
                        qiNiuRequestBody = requestBody;
                        // 开始保存
                        mAction.startSaveRequest(fromBean, caseNameEdit, capitalEdit, caseDescPromptEdit, qiNiuRequestBody, financingStageSpinner, financingStageList);
                    }
                });
            } else {
                // 开始保存
                mAction.startSaveRequest(fromBean, caseNameEdit, capitalEdit, caseDescPromptEdit, qiNiuRequestBody, financingStageSpinner, financingStageList);
            }
        }
        // Every item, save included, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_activity_add_case_investor;
    }

    @Override
    public void onMyClick(View view) {
        if (view.getId() == R.id.logo_image_activity_case_add) {
            util.showPopupWindow(parentView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "InvestCaseSaveActivity.onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        util.onActivityResult(requestCode, resultCode, data, false, new SystemCameraOrPhotoActivityUtil.OnResult() {
            @Override
            public void onResult(Bundle data) {
                // The picked image's path and bitmap are kept for upload, the preview is shown
                // from the path, and isUploadNew marks that the next save must upload.
                logoPath = (String) data.get("path");
                logoBitmap = (Bitmap) data.get("data");
                displayImageView(logoPath, logoImage);
                isUploadNew = true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the util, which runs the camera and photo pick flow.
        util.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the activity, so the caller receives RESULT_CANCELED when the
        // user leaves with Back.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
