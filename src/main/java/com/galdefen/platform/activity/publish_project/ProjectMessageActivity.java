/*
 * Edits a project's basic information (name, synopsis, website, logo, financing stage, industry
 * category, location and a media text field) and saves it through IProjectMessageAction. initViews
 * fills the stage and category spinners from local DBHelper tables. When the extras hold a
 * ProjectGetResponse under projectBean, it also pre-fills every field and numeric id. Spinner and
 * city choices update stageId, categoryId, provinceId and cityId, and a picked logo is uploaded
 * through QiNiuUpload with the result stored in logoBody. The save menu item passes these values
 * to checkOk and, if they pass, to initMap and request.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectMessageAction;
import com.galdefen.platform.action.IProjectMessageActionImpl;
import com.galdefen.platform.activity.CitySelectActivity;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 项目基本信息界面
 */
public class ProjectMessageActivity extends BaseActivity<ProjectGetResponse> {

    /**
     * A second, separately inflated copy of the layout, not the one on screen; it is only passed
     * to mAction.clickImage.
     */
    private View parentView;
    private Toolbar toolbar;
    private EditText nameEdit, introductionEdit, webEdit, introduce_media_tx;
    private RelativeLayout line1_layout;
    private RoundedImageView logoImage;

    private SingleChooseSpinner stageSingleSpinner;
    private SingleChooseSpinner fieldMultiSpinner;

    private TextView cityText;

    private List<DatadictFinancingStageListItemBean> stageList;
    private List<DatadictIndustryCategoryListItemBean> categoryList;

    /**
     * logo holds the existing logo from the bean and goes to initMap together with isReUpload.
     */
    private String logo, videoUrl;
    private boolean isReUpload;//为true时沿用原有logo，上传新图后置为false
    /**
     * Result of the last finished logo upload; null until one completes.
     */
    private QiNiuRequestBody logoBody;
    /**
     * Selected ids as ints; with no bean all four stay 0 until the user picks a stage, category or
     * city.
     */
    private int stageId, categoryId, provinceId = 0, cityId = 0;
    private String projectId;
    private ProjectGetResponse fromBean;
    IProjectMessageAction mAction;

    private String countryId = "CN";//国家ID默认中国


    /**
     * Request code for CitySelectActivity, checked in onActivityResult.
     */
    public int CITY = 1;//选择城市
    private CityBean selectedCityBean;
    private ProvinceBean selectedProvinceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_basic_message);
        parentView = getLayoutInflater().inflate(R.layout.activity_project_basic_message, null);
    }

    @Override
    public void findViewById() {
        // The action is built here, not at declaration; initViews, the save handler and the result
        // callbacks all call into it, so they depend on this having run.
        mAction = new IProjectMessageActionImpl(this);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:

                // checkOk gets the same values that initMap later puts into the request; nothing
                // is sent unless it returns true, and the map is posted with the listener supplied
                // by the action.
                if (mAction.checkOk(nameEdit.getText(), introductionEdit.getText(),
                        isReUpload, logoBody,
                        stageId, categoryId, countryId, provinceId, cityId)) {
                    LogUtils.d("已经通过了X");
                    LogUtils.d("值:" + stageId);
                    LogUtils.d("值:" + categoryId);
                    request(mAction.initMap(isReUpload, logo,
                            projectId,
                            nameEdit.getText().toString(),
                            introductionEdit.getText().toString(),
                            webEdit.getText().toString(),
                            logoBody,
                            stageId, categoryId, countryId, provinceId, cityId, introduce_media_tx.getText().toString()), mAction.initListener());
                }

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        nameEdit = (EditText) findViewById(R.id.project_name_ed);
        introductionEdit = (EditText) findViewById(R.id.brief_introduction_ed);
        webEdit = (EditText) findViewById(R.id.project_web_ed);
        logoImage = (RoundedImageView) findViewById(R.id.base_info_logo);
        stageSingleSpinner = (SingleChooseSpinner) findViewById(R.id.stage_single_spinner);
        fieldMultiSpinner = (SingleChooseSpinner) findViewById(R.id.fields_multi_spinner);
        cityText = (TextView) findViewById(R.id.content_city_text_project);
        introduce_media_tx = (EditText) findViewById(R.id.introduce_media_tx);
        line1_layout = (RelativeLayout) findViewById(R.id.line1_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Each helper is an empty anonymous subclass bound to one bean type; queryAll gives the
        // rows the spinners show, so a list index equals the spinner position used by the
        // listeners below.
        DBHelper<DatadictFinancingStageListItemBean> stage_dbHelper = new DBHelper<DatadictFinancingStageListItemBean>(getApplicationContext()) {
        };
        DBHelper<DatadictIndustryCategoryListItemBean> field_dbHelper = new DBHelper<DatadictIndustryCategoryListItemBean>(getApplicationContext()) {
        };

        stageList = stage_dbHelper.queryAll();
        stageSingleSpinner.setData(stageList);

        categoryList = field_dbHelper.queryAll();
        fieldMultiSpinner.setData(categoryList);

        //获取Bean数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromBean = (ProjectGetResponse) bundle.getSerializable("projectBean");
        }
        // With no bean every field stays blank, projectId stays null and isReUpload stays false.
        if (fromBean != null) {
            videoUrl = fromBean.getVideo();
            logo = fromBean.getLogo();
            projectId = fromBean.getProjectId();
            isReUpload = true;
            nameEdit.setText(fromBean.getProjectName());
            introductionEdit.setText(fromBean.getSynopsis());
            webEdit.setText(fromBean.getWebsite());
            displayImageView(logo, logoImage);
            // The bean's ids are strings and must be numeric, because Integer.valueOf throws
            // NumberFormatException otherwise; spinner positions are found by matching the same
            // ids against the loaded lists.
            stageId = Integer.valueOf(fromBean.getStageId());
            categoryId = Integer.valueOf(fromBean.getIndustryCategoryId());
            stageSingleSpinner.setSelectItem(mAction.getPositionFromStageId(stageList, fromBean.getStageId()));
            fieldMultiSpinner.setSelectItem(mAction.getPositionFromFieldId(categoryList, fromBean.getIndustryCategoryId()));
            cityText.setText(fromBean.getCityName());
            // Replaces the CN default with the bean's country.
            countryId = fromBean.getCountryId();
            provinceId = Integer.valueOf(fromBean.getProvinceId());
            cityId = Integer.valueOf(fromBean.getCityId());
        }
        // Each selection maps the spinner position to the list entry at that index and parses its
        // id, keeping stageId and categoryId in step with what is shown.
        stageSingleSpinner.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                StringUtil.hideSoftKeyboard(ProjectMessageActivity.this);
                DatadictFinancingStageListItemBean stage_selectItem = stageList.get(selectPosition);
                stageId = Integer.valueOf(stage_selectItem.getStageId());
            }
        });

        fieldMultiSpinner.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                StringUtil.hideSoftKeyboard(ProjectMessageActivity.this);
                DatadictIndustryCategoryListItemBean field_selectItem = categoryList.get(selectPosition);
                categoryId = Integer.valueOf(field_selectItem.getCategoryId());
            }
        });
    }

    @Override
    public void initViews(ProjectGetResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            // A logo tap hands the picking flow to the action; the picked image returns through
            // the else branch of onActivityResult.
            case R.id.base_info_logo:
                StringUtil.hideSoftKeyboard(this);
                mAction.clickImage(parentView);
                break;
            // The two spinner cases only dismiss the keyboard.
            case R.id.stage_single_spinner:
                StringUtil.hideSoftKeyboard(this);
                break;
            case R.id.fields_multi_spinner:
                StringUtil.hideSoftKeyboard(this);
                break;
            // This row opens the city picker with the CITY request code.
            case R.id.line1_layout:


                StringUtil.hideSoftKeyboard(this);

                Intent intent = new Intent(this, CitySelectActivity.class);
                startActivityForResult(intent, CITY);
                break;
            // A tap on the city text itself goes through the action instead.
            case R.id.content_city_text_project:
                mAction.clickCityChoose();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A city result needs both the CITY code and RESULT_OK; the province and city ids are both
        // taken from the returned city bean.
        if (requestCode == CITY && resultCode == RESULT_OK) {
            selectedCityBean = (CityBean) data.getExtras().get("city");
            selectedProvinceBean = (ProvinceBean) data.getExtras().get("province");
            provinceId = Integer.valueOf(selectedCityBean.getProvinceId());
            cityId = Integer.valueOf(selectedCityBean.getCityId());
            cityText.setText(selectedCityBean.getChineseName());
        } else {
            // Every other result, including a cancelled city pick, goes to the action; the
            // callback reads a bitmap under data and a file path under path.
            mAction.onActivityResult(requestCode, resultCode, data, new SystemCameraOrPhotoActivityUtil.OnResult() {


                @Override
                public void onResult(Bundle data) {
                    Bitmap bitmap = (Bitmap) data.get("data");
                    String path = data.getString("path");
                    QiNiuUpload.Params params = new QiNiuUpload.Params();
                    // A bitmap takes precedence over the path for both preview and upload; the
                    // token map is still built from path, which can be null in the bitmap case.
                    if (bitmap != null) {
                        logoImage.setImageBitmap(bitmap);
                        params.setUploadData(bitmap);
                    } else if (path != null) {
                        logoImage.setImageURI(Uri.parse(path));
                        params.setUploadData(path);
                    }
                    params.setUploadInfo(ProjectMessageActivity.this, null, params.initTokenMap(path), null);
                    params.setShowProgress(true);
                    QiNiuUpload upload = params.getInstanceUtil(params);
                    try {

                        // On completion the new body replaces the old one and isReUpload becomes
                        // false, so the next save uses the uploaded logo. Exceptions from execute
                        // are only printed, and logoBody and isReUpload keep their previous
                        // values.
                        upload.execute(new QiNiuUpload.UploadCompletion() {
                            @Override
                            public void complete(QiNiuRequestBody requestBody) {
                                logoBody = requestBody;
                                isReUpload = false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the action after the superclass has handled them.
        mAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initTestData() {

    }

}
