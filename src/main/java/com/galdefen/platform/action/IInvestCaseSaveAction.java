/*
 * Declares the steps for adding or updating an investor case from its edit form: validation, one
 * request map and one listener for each of add and update, and the logo upload. startSaveRequest
 * ties them together. It validates with checkOk, then sends the add map with the add listener when
 * there is no source bean, or the update map with the update listener when an existing case is
 * edited. The map builders take an already parsed capital value and a stage id rather than
 * widgets.
 */
package com.galdefen.platform.action;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.InvestorCaseAddResponse;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IInvestCaseSaveAction {
	/**
	 * 检查提交数据是否正确。
	 * @param fromBean 数据来源Bean。
	 * @param caseNameEdit 项目名称。
	 * @param caseDescEdit 项目描述。
	 * @param qiniuRequestBody 头像。
	 * @param capitalEdit 资金。
	 * @param financingSelectPosition 融资阶段选中位置。
	 * @return 提交数据是否正确。
	 */
	boolean checkOk(InvestorCaseListMyItemBean fromBean,
					String caseNameEdit,
					String capitalEdit,
					EditPromptText caseDescEdit,
					QiNiuRequestBody qiniuRequestBody,
					int financingSelectPosition);

	/**
	 * Listener for the update request. The implementation closes the screen with RESULT_OK only
	 * when the reply code is 200.
	 */
	IResponseListener<? extends Serializable> initUpdateListener();

	/**
	 * Capital is a double here but a float in initAddMap. fromBean supplies the case id and, when
	 * qiniuRequestBody is null, the existing logo.
	 */
	Map<String, Object> initUpdateMap(InvestorCaseListMyItemBean fromBean,
									  String caseNameEdit,
									  EditPromptText caseDescEdit,
									  double capitalEdit,
									  QiNiuRequestBody qiniuRequestBody,
									  int financingStageId);

	/**
	 * Listener for the add request. Like the update listener, it finishes the screen only on reply
	 * code 200.
	 */
	IResponseListenerSimpleImpl<InvestorCaseAddResponse> initAddListener();

	/**
	 * Builds the request for a new case. The logo body is always included, and checkOk requires it
	 * to be non-null when there is no source bean.
	 */
	Map<String, Object> initAddMap(String caseNameEdit,
								   EditPromptText caseDescEdit,
								   float capitalEdit,
								   QiNiuRequestBody qiniuRequestBody,
								   int financingStageId);

	/**
	 * Shows the chosen image in headImage and starts the upload. completion is handed to the
	 * upload's execute call.
	 */
	void saveImageFromBundle(RoundedImageView headImage,
							 String fileUri,
							 Bitmap bitmap,
							 QiNiuUpload.UploadCompletion completion);

	/**
	 * 开始提交请求。
	 * @param fromBean 数据来源Bean。
	 * @param caseNameEdit 项目名称。
	 * @param capitalEdit 资金。
	 * @param caseDescPromptEdit 项目描述。
	 * @param qiniuRequestBody 头像。
	 * @param financingStageSpinner 融资阶段选中。
	 * @param financingStageList 融资阶段列表来源Bean。
	 */
	void startSaveRequest(InvestorCaseListMyItemBean fromBean,
						  EditText caseNameEdit,
						  EditText capitalEdit,
						  EditPromptText caseDescPromptEdit,
						  QiNiuRequestBody qiniuRequestBody,
						  SingleChooseSpinner financingStageSpinner,
						  List<DatadictFinancingStageListItemBean> financingStageList);
}
