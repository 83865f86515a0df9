/*
 * Declares what the project message editing screen asks of its action: validating the form,
 * building the create or update request, choosing and uploading a logo image, picking a city, and
 * mapping stored stage and category ids to list positions. Callers run checkOk before initMap and
 * send that map with the listener from initListener.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IProjectMessageAction {
    /**
     * clickCityChoose starts the city picker with this code, so results carrying it come from that
     * screen.
     */
    int REQUEST_CODE_CITY_CHOOSE = 101;

    boolean checkOk(CharSequence projectName, CharSequence synopsis, boolean logoRequired, QiNiuRequestBody logoBody, int stageId, int industryCategoryId, String countryId, int provinceId, int cityId);


    IResponseListener<? extends Serializable> initListener();

    void closePopupWindow();

    void clickImage(View view);

    void onActivityResult(int requestCode, int resultCode, Intent data, SystemCameraOrPhotoActivityUtil.OnResult onResult);

    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);

    void clickCityChoose();

    int getPositionFromStageId(List<DatadictFinancingStageListItemBean> financingStageList, String stageId);

    int getPositionFromFieldId(List<DatadictIndustryCategoryListItemBean> industryCategories, String industryCategoryId);

    void clickMedia();

    void request(String path);

    Map<String, Object> initMap(boolean logoRequired, String logoPath, String projectId, String projectName, String synopsis, String webSite, QiNiuRequestBody logoBody, int stageId, int industryCategoryId, String countryId, int provinceId, int cityId, String video);
}
