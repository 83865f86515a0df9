/*
 * Builds the form for creating and publishing a project. The form has a name field, a one-sentence
 * description field, a project description field, an industry category spinner filled from the
 * local database, a city picker, a logo image and a video. findViewById binds the widgets,
 * initViews labels the fields and loads the categories, and onMyClick sends taps either to other
 * screens or to the IChinaIdeaProjectCreateAndParticipateAction helper. onActivityResult gathers
 * what those screens return: edited text, the chosen city, and picked media, which it uploads
 * through QiNiuUpload and keeps as logoBody and videoBody. Publishing asks the action to validate
 * all the gathered values and sends the request only if that check passes.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.library.widget.GaldefenEditTextExInfo;
import com.galdefen.library.widget.GaldefenEditTextInfo;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaProjectCreateAndParticipateAction;
import com.galdefen.platform.action.IChinaIdeaProjectCreateAndParticipateActionImpl;
import com.galdefen.platform.bean.ChinaIdeaProjectCreateAndParticipateBean;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;
import com.galdefen.platform.utilsphoto.SystemVideoOrFileActivityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChinaIdeaProjectCreateAndParticipateActivity extends  BaseActivity<ChinaIdeaProjectCreateAndParticipateBean>
{

    private ImageView mImageView;
    private Button mButton;
    /**
     * Upload result for the logo image; stays null until a logo upload completion in
     * onActivityResult sets it, and is passed unchanged to checkOk and initMap.
     */
    private QiNiuRequestBody logoBody;
    private boolean isReUpload;
    private GaldefenEditTextExInfo mGaldefenEditTextInfooneworddesc;
    private GaldefenEditTextInfo mGaldefenEditTextInfoprojectname;
    /**
     * Created in onCreate; handles image and video picking, validation and request-map building
     * for this screen.
     */
    IChinaIdeaProjectCreateAndParticipateAction mAction;
    private GaldefenEditTextExInfo GaldefenEditTextInfoprojectdesc;
    private SingleChooseSpinner SingleChooseSpinner_category;
    private List<DatadictIndustryCategoryListItemBean> categoryList;
    /**
     * Filled from the selected spinner item; it stays 0 until the user picks a category, and that
     * 0 is what checkOk then receives.
     */
    private int categoryId;
    private RelativeLayout rl_city,rl_video;
    private TextView tv_city;
    private CityBean selectedCityBean;
    private CityBean cityBean;
    private ProvinceBean selectedProvinceBean;
    private Button btn_publish;
    /**
     * Request codes for results: CITY is used for the city picker, and the other three are given
     * to the text widgets in initViews. onActivityResult tells results apart only by these values,
     * so they must stay distinct from each other and from the login code 9.
     */
    public int CITY= 1;
    public int PROJECT_NAME = 4 ;
    public int ONE_WORD_DESC = 2 ;// one-sentence description
    public int PROJECT_DESC = 3 ;//project description
    private View parentView;
    /**
     * Location sent with the project. The province and city ids stay 0, and the country stays
     * "CN", until the city picker returns a result.
     */
    private String countryId = "CN";
    private int provinceId = 0;
    private int cityId = 0;
    /**
     * Upload result for the video; null until a video upload completes.
     */
    private QiNiuRequestBody videoBody;
    private TextView tv_video_ispublished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_project_create_and_participate);
        // Inflates a separate copy of the same layout that is not attached to the window; it is
        // used only as the view argument to the action's clickImage and clickUploadVideo.
        parentView = getLayoutInflater().inflate(R.layout.activity_china_idea_project_create_and_participate, null);
        // Built after setContentView; onMyClick and onActivityResult call it, so it must be set
        // before any click or result arrives.
        mAction = new IChinaIdeaProjectCreateAndParticipateActionImpl(this);
    }

    @Override
    public void findViewById() {
        // Each cast must match the widget class used in the layout, or it throws
        // ClassCastException.
        mGaldefenEditTextInfooneworddesc = (GaldefenEditTextExInfo) findViewById(R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_oneword_desc);
        mGaldefenEditTextInfoprojectname = (GaldefenEditTextInfo) findViewById(R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_project_name);
        mImageView = (ImageView) findViewById(R.id.ImageView_activity_china_idea_project_create_and_participate);
        mButton = (Button) findViewById(R.id.Button_activity_china_idea_project_create_and_participate);
        GaldefenEditTextInfoprojectdesc = (GaldefenEditTextExInfo) findViewById(R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_project_desc);
        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        tv_city = (TextView) findViewById(R.id.tv_city);
        btn_publish = (Button) findViewById(R.id.btn_publish);
        tv_video_ispublished = (TextView) findViewById(R.id.tv_video_ispublished);

        SingleChooseSpinner_category = (SingleChooseSpinner) findViewById(R.id.SingleChooseSpinner_category);

    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

        mGaldefenEditTextInfooneworddesc.setTitle("一句话介绍");
        // onActivityResult compares returned request codes against these same values to hand an
        // edited result back to the matching widget.
        mGaldefenEditTextInfooneworddesc.setRequestCode(ONE_WORD_DESC);
        mGaldefenEditTextInfoprojectname.setTitle("项目名称");
        mGaldefenEditTextInfoprojectname.setRequestCode(PROJECT_NAME);

        GaldefenEditTextInfoprojectdesc.setTitle("项目简介");
        GaldefenEditTextInfoprojectdesc.setRequestCode(PROJECT_DESC);

        //从sqlite中读取field内容
        DBHelper<DatadictIndustryCategoryListItemBean> category_dbHelper = new DBHelper<DatadictIndustryCategoryListItemBean>(getApplicationContext()) {
        };
        // queryAll loads the stored categories into categoryList, and the same list is given to
        // the spinner, so spinner positions and list indices line up.
        categoryList = category_dbHelper.queryAll();

        SingleChooseSpinner_category.setData(categoryList);

        SingleChooseSpinner_category.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                StringUtil.hideSoftKeyboard(ChinaIdeaProjectCreateAndParticipateActivity.this);
                // selectPosition indexes categoryList directly, which relies on the spinner having
                // been given exactly this list in initViews.
                DatadictIndustryCategoryListItemBean selectItem = categoryList.get(selectPosition);
                categoryId = Integer.valueOf(selectItem.getCategoryId());
                Log.i(TAG,"selectListener: categoryId..."+categoryId);
            }
        });

    }

    @Override
    public void initViews(ChinaIdeaProjectCreateAndParticipateBean bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            // Without a login, LoginActivity is started for result with code 9. That result is not
            // CITY, so onActivityResult passes it on to the action like any other result. Once the
            // user is logged in, the button opens the project list instead.
            case   R.id.Button_activity_china_idea_project_create_and_participate:
                if (!LoginInfo.isLogon(this)) {

                    startActivityForResult(new Intent(ChinaIdeaProjectCreateAndParticipateActivity.this, LoginActivity.class), 9);

                } else {

                    Intent intent = new Intent(ChinaIdeaProjectCreateAndParticipateActivity.this, ChinaIdeaMyProjectListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ImageView_activity_china_idea_project_create_and_participate:
                // Passes the detached parentView rather than v.
                mAction.clickImage(parentView);
                break;
            case R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_project_desc:
                break;
            case R.id.rl_city:
                Intent citySelectIntent = new Intent(getBaseContext(), CitySelectActivity.class);
                // The result comes back in onActivityResult under CITY and fills provinceId,
                // cityId and tv_city.
                startActivityForResult(citySelectIntent,CITY);
                break;
            case R.id.rl_video:
                mAction.clickUploadVideo(parentView);
                break;
            case R.id.btn_publish:
                // checkOk gets the raw contents and the current ids and upload bodies. Only when
                // it returns true is initMap called, with toString applied to each content, and
                // the map is sent through request with the action's listener. A false result sends
                // nothing.
                if (mAction.checkOk(mGaldefenEditTextInfoprojectname.getContent(),
                        mGaldefenEditTextInfooneworddesc.getContent(),
                        GaldefenEditTextInfoprojectdesc.getContent(),
                        logoBody,
                        categoryId,
                        countryId,
                        provinceId,
                        cityId,videoBody)) {
                    LogUtils.d("已经通过了X");
                    Log.i(TAG, "onMyClick: ");
                    request(mAction.initMap(mGaldefenEditTextInfoprojectname.getContent().toString(),
                            mGaldefenEditTextInfooneworddesc.getContent().toString(),
                                            GaldefenEditTextInfoprojectdesc.getContent().toString(),
                                            logoBody,
                                            categoryId,
                                            countryId,
                                            provinceId,
                                            cityId,videoBody), mAction.initListener());
                }
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends successful text-edit results to the widget with the matching code. This block and
        // the CITY check below are independent, so a successful PROJECT_NAME result also falls
        // into the else branch and reaches both action calls.
        if(resultCode == Activity.RESULT_OK){
            Log.i(TAG, "onActivityResult: requestCode="+requestCode);
            if (requestCode == PROJECT_NAME){

                mGaldefenEditTextInfoprojectname.onActivityResult(requestCode, resultCode, data);
            }else if (requestCode == ONE_WORD_DESC){
                mGaldefenEditTextInfooneworddesc.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == PROJECT_DESC){
                GaldefenEditTextInfoprojectdesc.onActivityResult(requestCode, resultCode, data);
            }

        }

        // A successful CITY result expects data to carry "city" and "province" extras. provinceId
        // and cityId are both read from the city bean, and the city's Chinese name is shown.
        if (requestCode == CITY && resultCode == Activity.RESULT_OK) {
            selectedCityBean = (CityBean) data.getExtras().get("city");
            selectedProvinceBean = (ProvinceBean) data.getExtras().get("province");
            provinceId = Integer.valueOf(selectedCityBean.getProvinceId());
            cityId = Integer.valueOf(selectedCityBean.getCityId());
            tv_city.setText(selectedCityBean.getChineseName());
        } else {
            // Every other outcome, including cancelled results, text-edit codes and the login code
            // 9, is offered to the action twice with the same arguments: once with an image
            // callback and once with a video callback.
            mAction.onActivityResult(requestCode, resultCode, data, new SystemCameraOrPhotoActivityUtil.OnResult() {
                @Override
                public void onResult(Bundle data) {
                    // A bitmap under "data" takes priority over a file path under "path", and the
                    // preview and the upload data come from the same source. If neither is
                    // present, no upload data is set, but the upload below is still started.
                    Bitmap bitmap = (Bitmap) data.get("data");
                    String path = (String) data.getString("path");
                    final QiNiuUpload.Params params = new QiNiuUpload.Params();
                    if (bitmap != null) {
                        mImageView.setImageBitmap(bitmap);
                        params.setUploadData(bitmap);
                    } else if (path != null) {
                        mImageView.setImageURI(Uri.parse(path));
                        params.setUploadData(path);
                    }

                    // initTokenMap receives path, which is null when the image came back as a
                    // bitmap; the chain sets this activity as context, turns on the progress
                    // display and returns the uploader.
                    QiNiuUpload qn = params
                            .setUploadInfo(ChinaIdeaProjectCreateAndParticipateActivity.this, null, params.initTokenMap(path), null)
                            .setShowProgress(true)
                            .getInstanceUtil(params);

                    try {
                        // The completion stores the returned body in logoBody, replacing any
                        // earlier logo, and clears isReUpload. Exceptions thrown while starting
                        // the upload are only printed.
                        qn.execute(new QiNiuUpload.UploadCompletion() {
                            @Override
                            public void complete(QiNiuRequestBody requestBody) {
                                logoBody=requestBody;
                                isReUpload = false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mAction.onActivityResult(requestCode, resultCode, data, new SystemVideoOrFileActivityUtil.OnResult() {
                @Override
                public void onResult(Bundle data) {
                    final String videoUrl = (String) data.getString("path");
                    com.galdefen.base.util.Log.i("TAG", "IChinaIdeaProjectCreateAndParticipateActionImpl.onResult: videoUrl=" + videoUrl);
                    // Token parameters are built by hand here, unlike the logo path that uses
                    // initTokenMap. They hold the token endpoint path, the namespace "image", and
                    // the extension taken from the video path, with "mp4" passed as the second
                    // argument.
                    Map<String, Object> tokenParams = new HashMap<String, Object>();
                    tokenParams.put("path","/Upload/Token/Single");//获取凭证的地址
                    tokenParams.put("namespace","image");
                    String fileExt = com.galdefen.base.util.StringUtil.getFileExtWithPath(videoUrl,"mp4");
                    tokenParams.put("fileExt", fileExt);


                    final QiNiuUpload.Params params= new QiNiuUpload.Params();
                    params
                            .setShowProgress(true)
                            .setUploadData(videoUrl)
                            .setUploadInfo( ChinaIdeaProjectCreateAndParticipateActivity.this, null,tokenParams , null);

                    // Unlike the logo flow, getInstanceUtil is called inside the try, so a failure
                    // while creating the uploader is also caught and printed.
                    try {
                        QiNiuUpload qn= params.getInstanceUtil(params);
                        qn.execute(new QiNiuUpload.UploadCompletion(){
                            @Override
                            public void complete(QiNiuRequestBody requestBody) {
                                com.galdefen.base.util.Log.i("TAG", "IChinaIdeaProjectCreateAndParticipateActionImpl.complete: requestBody=" + requestBody);
                                // Keeps the result for checkOk and initMap and marks the video row
                                // as uploaded; a later video upload overwrites both.
                                videoBody=requestBody;
                                Log.i(TAG, "complete: videobody...."+String.valueOf(videoBody));
                                tv_video_ispublished.setText("已上传");
                                Log.i(TAG, "complete: 视频上传成功");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
