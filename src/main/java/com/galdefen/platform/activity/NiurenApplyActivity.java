/*
 * Lets a niuren create or edit an application card with company, title, working years, expertise
 * fields, introduction and a photo. Field choices come from the local DBHelper cache into the
 * multi-choose spinner. A NiurenGetResponse passed to initViews(response) pre-fills the form and
 * is kept in mGetResponse. Photo picking and the final submit are delegated to INiurenApplyAction.
 * The picked image comes back through onActivityResult into photo or imageUrl, and isReUpload
 * records whether a new image was requested.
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
import com.galdefen.platform.action.INiurenApplyAction;
import com.galdefen.platform.action.INiurenApplyActionImpl;
import com.galdefen.platform.bean.DatadictExpertiseFieldListItemBean;
import com.galdefen.platform.bean.NiurenGetResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiurenApplyActivity extends BaseActivity<NiurenGetResponse> {

	private INiurenApplyAction mAction;// 动作

	private EditTextNoEmojiGaldefenBG companyEdit;// 公司文本框
	private EditTextNoEmojiGaldefenBG titleEdit;// 职称文本框
	private EditTextNoEmojiGaldefenBG timeEdit;// 时间文本框
	private EditPromptText introducePromptEdit;// 简介文本框

	/**
	 * Together with minTimeLen, the accepted working-year range is 1 to 99 inclusive, because the
	 * check is time >= min && time < max.
	 */
	private int maxTimeLen = 100;// 最大时间
	private int minTimeLen = 1;// 最小时间

	private String imageUrl;// 图片路径

	/**
	 * A separate inflation of the same layout, not the view set by setContentView; it is only
	 * handed to mAction.postImage as the popup anchor.
	 */
	private View parentView;// 父视图（上传图片时使用）

	/**
	 * Either photo or imageUrl may be null; both are passed to postApply and the action decides
	 * which to upload.
	 */
	private Bitmap photo;// 相机由onActivityResult()获取到该对象

	private MultiChooseSpinner featureChoose;// 多选框

	private List<DatadictExpertiseFieldListItemBean> fieldList;// 专业领域列表

	private ImageView showImage;// 显示图片
	private LinearLayout defaultLayout;// 默认布局

	private boolean isReUpload;// 是否重新上传

	private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;// 系统相机或相册

	private NiurenGetResponse mGetResponse;// 牛人GET

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(
				R.layout.activity_niuren_apply, null);
		setContentView(R.layout.activity_niuren_apply);
	}

	/*
	 * @param requestCode request
	 * @param resultCode result
	 * @param data intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 9 closes the screen if the user is still not logged in afterwards; the
		// resultCode switch below still runs.
		case 9:
			if (!LoginInfo.isLogon(getApplicationContext())) {
				finish();
			}
			break;
		}

		switch (resultCode) {
		case RESULT_OK:
			// Every RESULT_OK is routed to the action, which decodes the camera or gallery result
			// and reports back through the callback.
			mAction.onActivityResult(requestCode, resultCode, data, false,
					new SystemCameraOrPhotoActivityUtil.OnResult() {
						@Override
						public void onResult(Bundle data) {
							photo = data
									.getParcelable("data");
							imageUrl = data
									.getString("path");

							// Display priority is bitmap, then file path, then the upload
							// placeholder; the default hint layout is hidden in all three cases.
							if (photo != null) {
								showImage.setImageBitmap(photo);
							} else if (imageUrl != null) {
								showImage.setImageURI(Uri.parse(imageUrl));
							} else {
								showImage
										.setImageResource(R.drawable.experts_apply_for_uploading);
							}
							defaultLayout.setVisibility(View.INVISIBLE);

							Log.i("TAG",
									NiurenApplyActivity.class.getSimpleName()
											+ ".onActivityResult: 获得imageUrl="
											+ imageUrl);
							Log.i("TAG",
									NiurenApplyActivity.class.getSimpleName()
											+ ".onActivityResult: photo="
											+ String.valueOf(photo));
						}
					});
			break;
		default:
			// A cancelled or failed pick clears the re-upload flag so postApply does not expect a
			// new image.
			isReUpload = false;
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mAction.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	@Override
	public void findViewById() {
		companyEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.company_edit_activity_niuren_apply);
		titleEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.title_edit_activity_niuren_apply);
		timeEdit = (EditTextNoEmojiGaldefenBG) findViewById(R.id.time_edit_activity_niuren_apply);
		featureChoose = (MultiChooseSpinner) findViewById(R.id.feature_multiChooseSpinner_activity_niuren_apply);
		showImage = (ImageView) findViewById(R.id.show_image_activity_expert_apply);
		introducePromptEdit = (EditPromptText) findViewById(R.id.introduce_prompt_edit_activity_niuren_apply);
		defaultLayout = (LinearLayout) findViewById(R.id.default_image_activity_expert_apply);
	}

	@Override
	public void initDataFromIntent() {
		setTitle(getResources().getString(R.string.title_activity_niuren_apply));
		systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(
				this);
		mAction = new INiurenApplyActionImpl(this,
				systemCameraOrPhotoActivityUtil);

		fieldList = new ArrayList<>();
	}

	@Override
	public Map<String, Object> getMainParams() {
		Map<String, Object> params = new HashMap<>();
		params.put("path", "/Niuren/Get");
		return params;
	}

	@Override
	public void initViews() {
		// 监听年限文本框输入规则
		timeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) {
					int time;
					try {
						// Non-numeric text such as "1a" is given maxTimeLen, which is out of
						// range, so it is trimmed like any other bad value.
						time = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						time = maxTimeLen;
					}
					if (time >= minTimeLen && time < maxTimeLen)
						;
					else {
						// Drops the last character, e.g. "100" becomes "10". setText re-fires this
						// watcher, so "0" becomes "" and the empty text then stops the check.
						timeEdit.setText(s.subSequence(0, s.length() - 1)
								.toString());
						Editable etext = timeEdit.getText();
						// Puts the cursor back at the end, because setText moves it.
						Selection.setSelection(etext, etext.length());
						Log.i("TAG",
								NiurenApplyActivity.class.getSimpleName()
										+ ".afterTextChanged: 输入年限有误，只能在"
										+ minTimeLen + "至" + maxTimeLen
										+ "之间。");
					}
				}
			}
		});

		// Loads every cached expertise field row; if queryAll returns null, fieldList stays empty
		// and the spinner gets no data.
		DBHelper<DatadictExpertiseFieldListItemBean> dbHelper = new DBHelper<DatadictExpertiseFieldListItemBean>(
				this.getApplicationContext()) {
		};
		List<DatadictExpertiseFieldListItemBean> temp = dbHelper.queryAll();
		if (temp != null) {
			fieldList.clear();
			fieldList.addAll(temp);
			featureChoose.setData(fieldList);
		}

	}

	@Override
	public void initViews(NiurenGetResponse getResponse) {
		mGetResponse = getResponse;
		// A null response leaves the form blank but still stores null in mGetResponse.
		if (getResponse != null) {
			companyEdit.setText(getResponse.getCompany());
			titleEdit.setText(getResponse.getTitle());
			timeEdit.setText(getResponse.getWorkingYear());
			introducePromptEdit.setText(getResponse.getIntroduction());
			featureChoose.setSelectedPositions(getSelectFromFields(getResponse
					.getFields()));
			displayImageView(getResponse.getVcard(), showImage);
			defaultLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Maps the response's field ids to indexes in fieldList, ordered by fieldList. For example,
	 * local ids [3,5,7] and response ids [7,3] give [0,2]. A duplicated response id adds the index
	 * twice. fields must not be null, and nothing matches unless fieldList was loaded in
	 * initViews().
	 */
	private List<Integer> getSelectFromFields(List<NiurenGetResponse.FieldsBean> fields) {
		List<Integer> selectPositions = new ArrayList<>();
		for (int i = 0; i < this.fieldList.size(); i++) {
			for (int j = 0; j < fields.size(); j++) {
				if (this.fieldList.get(i).getFieldIdNumber().intValue() == fields.get(j)
						.getFieldIdNumber()) {
					selectPositions.add(i);
				}
			}
		}
		return selectPositions;
	}

	/**
	 * Turns spinner selections back into field ids; each item must be a
	 * DatadictExpertiseFieldListItemBean or the cast fails. A null selection gives an empty list.
	 */
	private List<Integer> getFieldIdsFromFields(List<? extends MultiChooseSpinner.ISpinnerGet> selectItems) {
		List<Integer> selectFieldsIds = new ArrayList<>();
		if (selectItems != null) {
			for (MultiChooseSpinner.ISpinnerGet iSpinnerGet : selectItems) {
				DatadictExpertiseFieldListItemBean selectFields = (DatadictExpertiseFieldListItemBean) iSpinnerGet;
				selectFieldsIds.add(selectFields.getFieldIdNumber());
			}
		}
		return selectFieldsIds;
	}

	@Override
	public void onMyClick(View view) {
		if (view != null) {
			switch (view.getId()) {
			case R.id.post_button_activity_niuren_apply:
				// Passes the raw Editables and the prompt widget itself, so validation and reading
				// of the introduction happen inside the action.
				mAction.postApply(mGetResponse, isReUpload,
						companyEdit.getText(), titleEdit.getText(),
						timeEdit.getText(),
						getFieldIdsFromFields(featureChoose.getSelectItems()),
						introducePromptEdit, imageUrl, photo);
				break;

			case R.id.show_image_activity_expert_apply:
				// Tapping the image marks a re-upload before the picker opens; a cancelled pick
				// clears it again in onActivityResult.
				isReUpload = true;
				mAction.postImage(parentView);
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

}
