/*
 * Implements the investor case save flow behind an add-or-edit form. startSaveRequest reads the
 * widgets and runs checkOk. It then takes the add path when fromBean is null and the update path
 * otherwise, parsing the capital and looking up the stage id by spinner position before passing
 * the map and its listener to request. Both listeners finish the activity with RESULT_OK only when
 * the parsed reply carries code 200. The logo upload is a separate step, saveImageFromBundle; the
 * QiNiuRequestBody used in the save is supplied by the caller.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.InvestorCaseAddResponse;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;
import com.galdefen.platform.bean.InvestorCaseUpdateResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IInvestCaseSaveActionImpl extends BaseActionImpl<SimpleResponse> implements IInvestCaseSaveAction {
	public IInvestCaseSaveActionImpl(Activity activity) {
		super(activity);
	}

	@Override
	public boolean checkOk(InvestorCaseListMyItemBean fromBean,
						   String caseNameEdit,
						   String capitalEdit,
						   EditPromptText caseDescEdit,
						   QiNiuRequestBody qiniuRequestBody,
						   int financingSelectPosition) {

		// canPost stays false unless every check passes. The first failing check shows its prompt
		// and no later check runs; for example, an empty name together with a missing logo shows
		// only the name prompt.
		boolean canPost = false;
		if (TextUtils.isEmpty(caseNameEdit)) {
			showToast(mActivity.getResources().getString(R.string.input_case_name));
		} else if (fromBean == null && qiniuRequestBody == null) {
			showToast(mActivity.getResources().getString(R.string.input_case_logo));
		} else if (financingSelectPosition < 0) {
			showToast(mActivity.getResources().getString(R.string.input_finance_stage));
		} else if (TextUtils.isEmpty(capitalEdit)) {
			// Only emptiness is checked here. Text that is not a number passes and fails later when
			// parsed inside startSaveRequest.
			showToast(mActivity.getResources().getString(R.string.input_capital));
		} else {
			// An exception thrown while reading the description is shown as a toast and leaves
			// canPost false.
			try {
				caseDescEdit.getText();
				canPost = true;
			} catch (Exception e) {
				showToast(e);
			}
		}
		return canPost;
	}

	@Override
	public Map<String, Object> initAddMap(String caseNameEdit,
										  EditPromptText caseDescEdit,
										  float capitalEdit,
										  QiNiuRequestBody qiniuRequestBody,
										  int financingStageId) {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/Investor/Case/Add");
		map.put("caseName", caseNameEdit);
		map.put("desc", caseDescEdit.getAllText().toString());
		map.put("capital", capitalEdit);
		// A new case always sends its logo as an upload body, never as a plain logo field.
		map.put("logoBody", qiniuRequestBody);
		map.put("financingStageID", financingStageId);
		return map;
	}

	@Override
	public IResponseListenerSimpleImpl<InvestorCaseAddResponse> initAddListener() {
		ShowErrMsgResponseListener<InvestorCaseAddResponse> simple =
				new ShowErrMsgResponseListener<InvestorCaseAddResponse>(mActivity) {
					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.i("TAG", "InvestCaseSaveActivity.onResponse: response=" + response);
					}

					@Override
					public void onResponseSuccess(InvestorCaseAddResponse bean) {
						super.onResponseSuccess(bean);
						// Only code 200 closes the screen, with result -1 (RESULT_OK). Any other
						// code leaves the form open.
						if (bean.getCode() == 200) {
							Log.i("TAG", "InvestCaseSaveActivity.onResponseSuccess: 添加成功：caseId=" + bean.getCaseId());
							IInvestCaseSaveActionImpl.this.mActivity.setIntent(IInvestCaseSaveActionImpl.this.mActivity.getIntent());
							IInvestCaseSaveActionImpl.this.mActivity.setResult(-1);
							IInvestCaseSaveActionImpl.this.mActivity.finish();
						}
					}
				};
		return simple;
	}

	@Override
	public void saveImageFromBundle(RoundedImageView logoImage,
									String filePath,
									Bitmap bitmap,
									QiNiuUpload.UploadCompletion tag) {
		QiNiuUpload.Params params = new QiNiuUpload.Params();
		Log.i("TAG", "IInvestCaseSaveActionImpl.saveImageFromBundle: 开始设置七牛上传参数");
		// These parameters are set before the data source is chosen, so the upload name and token
		// map always come from filePath, even when a bitmap is uploaded.
		params.setShowProgress(true)
				.setUploadInfo(mActivity, StringUtil.getFileNameWithPath(filePath), params.initTokenMap(filePath), null);

		// The data source is chosen in this order: the given bitmap first, then the file path, and
		// otherwise whatever the image view holds in its drawing cache.
		if (bitmap != null) {
			Log.i("TAG", "IInvestCaseSaveActionImpl.saveImageFromBundle: 设置Bitmap");
			logoImage.setImageBitmap(bitmap);
			params.setUploadData(bitmap);
		} else if (filePath != null) {
			Log.i("TAG", "IInvestCaseSaveActionImpl.saveImageFromBundle: 设置Path");
			logoImage.setImageURI(Uri.parse(filePath));
			params.setUploadData(filePath);
		} else {
			Log.i("TAG", "IInvestCaseSaveActionImpl.saveImageFromBundle: 设置缓存内容");
			Bitmap tempBitmap = logoImage.getDrawingCache();
			params.setUploadData(tempBitmap);
		}
		Log.i("TAG", "IInvestCaseSaveActionImpl.saveImageFromBundle: 开始上传七牛图片");
		QiNiuUpload upload = params.getInstanceUtil(params);
		// An exception thrown while starting the upload is printed and not rethrown.
		try {
			upload.execute(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Map<String, Object> initUpdateMap(InvestorCaseListMyItemBean fromBean,
											 String caseNameEdit,
											 EditPromptText caseDescEdit,
											 double capitalEdit,
											 QiNiuRequestBody qiniuRequestBody,
											 int financingStageId) {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/Investor/Case/Update");
		map.put("caseId", fromBean.getCaseId());
		map.put("caseName", caseNameEdit);
		map.put("desc", caseDescEdit.getAllText().toString());
		map.put("capital", capitalEdit);
		map.put("financingStageID", financingStageId);
		// When no new logo was uploaded, the stored logo value is sent back so the case keeps it.
		if (qiniuRequestBody == null) {
			map.put("logo", fromBean.getLogo());
		} else {
			map.put("logoBody", qiniuRequestBody);
		}
		return map;
	}

	@Override
	public IResponseListener<? extends Serializable> initUpdateListener() {
		ShowErrMsgResponseListener<InvestorCaseUpdateResponse> simple =
				new ShowErrMsgResponseListener<InvestorCaseUpdateResponse>(mActivity) {
					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.i("TAG", "InvestCaseSaveActivity.onResponse: response=" + response);
					}

					@Override
					public void onResponseSuccess(InvestorCaseUpdateResponse bean) {
						super.onResponseSuccess(bean);
						// As with adding, only code 200 finishes the screen with RESULT_OK.
						if (bean.getCode() == 200) {
							Log.i("TAG", "InvestCaseSaveActivity.onResponseSuccess: 更新成功：caseId=" + bean.getCaseId());
							IInvestCaseSaveActionImpl.this.mActivity.setIntent(IInvestCaseSaveActionImpl.this.mActivity.getIntent());
							IInvestCaseSaveActionImpl.this.mActivity.setResult(-1);
							IInvestCaseSaveActionImpl.this.mActivity.finish();
						}
					}
				};
		return simple;
	}

	@Override
	public void startSaveRequest(InvestorCaseListMyItemBean fromBean,
								 EditText caseNameEdit,
								 EditText capitalEdit,
								 EditPromptText caseDescPromptEdit,
								 QiNiuRequestBody qiniuRequestBody,
								 SingleChooseSpinner financingStageSpinner,
								 List<DatadictFinancingStageListItemBean> financingStageList) {
		// checkOk runs on the raw text first. Parsing and the stage lookup happen only after it
		// passes.
		boolean canPost = checkOk(fromBean,
				caseNameEdit.getText().toString(),
				capitalEdit.getText().toString(),
				caseDescPromptEdit,
				qiniuRequestBody,
				financingStageSpinner.getSelectPosition());
		// A NumberFormatException from the capital text shows the capital prompt; any other failure
		// while building the request is printed. In both cases no request is sent.
		try {
			if (canPost) {
				if (fromBean == null) {
					// Capital is parsed as a float for add and as a double for update; for
					// example, "12.5" becomes 12.5f here and 12.5 in the update branch. The stage
					// id comes from the list entry at the spinner position, so the list must line
					// up with the spinner's items.
					request(initAddMap(caseNameEdit.getText().toString(),
							caseDescPromptEdit,
							Float.parseFloat(capitalEdit.getText().toString()),
							qiniuRequestBody,
							financingStageList.get(financingStageSpinner.getSelectPosition()).getStageIdNumber()),
							initAddListener());
				} else {
					request(initUpdateMap(fromBean,
							caseNameEdit.getText().toString(),
							caseDescPromptEdit,
							Double.parseDouble(capitalEdit.getText().toString()),
							qiniuRequestBody,
							financingStageList.get(financingStageSpinner.getSelectPosition()).getStageIdNumber()),
							initUpdateListener());
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			showToast(mActivity.getResources().getString(R.string.input_capital));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
