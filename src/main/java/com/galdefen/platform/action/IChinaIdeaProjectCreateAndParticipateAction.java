/*
 * Contract for a project create-and-participate form: popup pickers for an image and a video, two
 * onActivityResult overloads told apart by the OnResult type of their helper, a form check, an
 * image upload, and builders for the submit map and its response listener. Callers pass the form
 * values to checkOk and initMap as separate arguments rather than through shared state.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;
import com.galdefen.platform.utilsphoto.SystemVideoOrFileActivityUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IChinaIdeaProjectCreateAndParticipateAction {
    void closePopupWindow();

    void clickImage(View view);

    void onActivityResult(int requestCode, int resultCode, Intent data, SystemCameraOrPhotoActivityUtil.OnResult onResult);

    void onActivityResult(int requestCode, int resultCode, Intent data, SystemVideoOrFileActivityUtil.OnResult onResult);

    void clickUploadVideo(View view);

    /**
     * Maps a stored category id back to its index in the given list, so a picker can preselect it.
     */
    int getPositionFromFieldId(List<DatadictIndustryCategoryListItemBean> industryCategoryList, String industryCategoryId);

    void clickMedia();

    boolean checkOk(CharSequence name, CharSequence introduction, CharSequence projectdesc, QiNiuRequestBody requestBody, int selectCategoryPosition, String countryId, int provinceId, int cityId, QiNiuRequestBody videoBody);

    void request(String bitmap);

    Map<String, Object> initMap(String name, String introduction, String projectdesc, QiNiuRequestBody requestBody, int fieldId, String countryId, int provinceId, int cityId, QiNiuRequestBody videoBody);

    IResponseListener<? extends Serializable> initListener();

    /**
     * Interface fields are implicitly public static final, so implementers and activities share
     * the value 101 for the city picker result.
     */
    int REQUEST_CODE_CITY_CHOOSE = 101;
}
