/*
 * Edits and saves a subject's title, price, duration and description. When the intent carries a
 * snapshotNo, getMainParams loads that subject from /Subject/Get, and initViews(response) fills
 * the form and keeps its subjectId. Without a snapshotNo, nothing is loaded and subjectId stays
 * null. The save button first runs mAction.checkOk on the inputs; if that passes, it sends them
 * with subjectId, snapshotNo and the duration label chosen from selectDurations, and otherwise it
 * only logs.
 */
package com.galdefen.platform.activity.subject_order;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISubjectSaveAction;
import com.galdefen.platform.action.ISubjectSaveActionImpl;
import com.galdefen.platform.bean.ExpertSubjectGetResponse;
import com.galdefen.platform.util.MoneyInputFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存话题界面
 *
 */
public class SubjectSaveActivity extends BaseActivity<ExpertSubjectGetResponse> {

    /**
     *快照编号
     */
    public static final String BUNDLE_KEY_SNAPSHOTNO = "snapshotNo";

    private EditText titleEdit;
    private EditText priceEdit;
    private EditPromptText descEdit;
    private SingleChooseSpinner durationSpinner;
    /**
     * Duration labels from resources. They fill the spinner and, by the selected position, give
     * the duration string sent on save.
     */
    private String[] selectDurations;
    private String snapshotNo;
    /**
     * Set only from the loaded response, so it is null when the subject was not loaded.
     */
    private String subjectId;
    private ISubjectSaveAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_save);
    }

    @Override
    public void findViewById() {
        titleEdit = (EditText) findViewById(R.id.title_edit_activity_subject_save);
        priceEdit = (EditText) findViewById(R.id.price_edit_activity_subject_save);
        descEdit = (EditPromptText) findViewById(R.id.desc_edit_activity_subject_save);
        durationSpinner = (SingleChooseSpinner) findViewById(R.id.duration_single_choose_activity_subject_save);
    }

    @Override
    public void initDataFromIntent() {
        // The action and the duration labels are ready before initViews uses selectDurations and
        // before any click.
        mAction = new ISubjectSaveActionImpl(SubjectSaveActivity.this);
        setTitle(getResources().getString(R.string.title_activity_subject_save));
        selectDurations = getResources().getStringArray(R.array.durations_activity_save_subject);
        Bundle bundle = getIntent().getExtras();
        snapshotNo = bundle.getString(BUNDLE_KEY_SNAPSHOTNO);
    }

    @Override
    public void initViews() {
        // setFilters replaces any filters the field already had, so this money filter is the only
        // one on the price field.
        priceEdit.setFilters(new InputFilter[]{new MoneyInputFilter(99999999,2)});
        durationSpinner.setData(selectDurations);
    }

    @Override
    public void onMyClick(View view) {
        // view is checked because the switch reads its id.
        if (view != null) {
            switch (view.getId()) {
                case R.id.save_button_activity_subject_save:
                    // checkOk receives the raw title, price and duration text plus the description
                    // widget itself; request runs only when it returns true.
                    if (mAction.checkOk(titleEdit.getText().toString(),priceEdit.getText().toString(),
                            durationSpinner.getContentText(),descEdit)) {
                        // The duration sent is the label at the spinner's selected position; for
                        // example, position 0 sends selectDurations[0].
                        mAction.request(subjectId, snapshotNo, titleEdit.getText().toString(),
                                priceEdit.getText().toString(), descEdit.getAllText().toString(),
                                selectDurations[durationSpinner.getSelectPosition()]);
                    } else {
                        Log.i("TAG", "SubjectSaveActivity.onMyClick: 检查有未填项");
                    }
                    break;
            }
        }
    }

    @Override
    public void initViews(ExpertSubjectGetResponse expertSubjectGetResponse) {
        titleEdit.setText(expertSubjectGetResponse.getTitle());
        priceEdit.setText(expertSubjectGetResponse.getPrice());
        // getDurationNumber counts from 1 while spinner positions count from 0, so a duration
        // number of 1 selects item 0.
        durationSpinner.setSelectItem(expertSubjectGetResponse.getDurationNumber() - 1);
        descEdit.setText(expertSubjectGetResponse.getDesc());
        // Kept so the save request carries the loaded subject's id.
        subjectId = expertSubjectGetResponse.getSubjectId();
    }

    @Override
    public Map<String, Object> getMainParams() {
        // A null snapshotNo means a new subject: no load request is made and the form starts
        // empty.
        if (snapshotNo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("path", "/Subject/Get");
            params.put("snapshotNo", snapshotNo);
            return params;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED, so the caller can tell nothing was saved from here.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
