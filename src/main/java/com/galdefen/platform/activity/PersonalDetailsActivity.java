/*
 * Profile editing screen. getMainParams supplies the "/User/Info/Get" path for the screen's main
 * data, which arrives as a UserInfoBean in initViews(UserInfoBean). That method fills the text
 * fields, resolves the city through the local city table and shows the real-name review state.
 * Taps open the avatar picker through PersonalDetailsAction, the city picker, the certification
 * screen or the cover screen, each with its own request code. onActivityResult routes each reply
 * back into the shared fields cityBean, ProvinceId, CityId and backgroundWall. Saving checks name
 * and phone before calling requestUserInfoSet.
 */
package com.galdefen.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.image.GlideCircleTransform;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.action.PersonalDetailsAction;
import com.galdefen.platform.action.PersonalDetailsActionImpl;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.CityDBHelper;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */
public class PersonalDetailsActivity extends BaseActivity<UserInfoBean> {

    // 图片
    private static final int PERSONAGECOVER = 102;

    /**
     * Request code for CertificationActivity; the matching result marks the row as under review.
     */
    public static final int RENZHENG = 301;

    public static final String DETAIL_REAL = "idPhoto1";

    /**
     * Extra key under which the current cover URL is sent to PersonageCoverActivity, which reads
     * it back with the same constant.
     */
    public static final String DETAIL_WALL = "BackgroundWall";

    private EditText personal_name_et;
    private EditText personal_intro_et;
    private TextView personal_city_tv;
    private EditText personal_phone_et;
    private EditText personal_zhi_et;
    private RoundedImageView personal_head_im;
    private RelativeLayout personal_shiming_rl;
    private RelativeLayout personal_fengmian_rl;
    private Button personal_save_btn;
    private TextView personal_ren_tv;
    private TextView personal_feng_tv;

    private String name;
    private String intro;
    private String phone;
    private String zhi;
    /**
     * Province and city ids stay null until a city is known, either from the loaded profile or
     * from the city picker; while either is empty the certification row only shows a toast.
     */
    private String CityId;
    private String ProvinceId;

    private RelativeLayout personal_city;

    // 城市选择
    CityBean cityBean;
    private ProvinceBean provinceBean;

    // 图片地址
    private String backgroundWall;

    // 是否实名
    private boolean realnameApplied;// 是否提交实名认证
    private boolean realnameReviewed;// 是否已审核
    private boolean realnameReviewResult;// 审核结果
    private String realNmae;// 名字

    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    PersonalDetailsAction mAction;
    private View parentView;
    /**
     * Folder under external storage for the avatar photo, ending in a slash so a file name can be
     * appended directly.
     */
    public String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator
            + "zhongchuang/";
    private PopupWindow popupWindow;
    /**
     * Depends on photoPath being declared above it: field initializers run in order, so moving
     * this line up would build "nullhead.jpg".
     */
    private String photoName = photoPath + "head.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second inflation of the layout, separate from the content view, kept only to be passed
        // to postImage.
        parentView = getLayoutInflater().inflate(R.layout.activity_personaldatails, null);
        setContentView(R.layout.activity_personaldatails);
        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(this);
    }

    @Override
    public void findViewById() {
        personal_name_et = (EditText) findViewById(R.id.personal_name_et);
        personal_intro_et = (EditText) findViewById(R.id.personal_intro_et);
        personal_city_tv = (TextView) findViewById(R.id.personal_city_tv);
        personal_phone_et = (EditText) findViewById(R.id.personal_phone_et);
        personal_zhi_et = (EditText) findViewById(R.id.personal_zhi_et);
        personal_head_im = (RoundedImageView) findViewById(R.id.personal_head_im);

        // 实名认证
        personal_shiming_rl = (RelativeLayout) findViewById(R.id.personal_shiming_rl);

        // 封面
        personal_fengmian_rl = (RelativeLayout) findViewById(R.id.personal_fengmian_rl);

        personal_save_btn = (Button) findViewById(R.id.personal_save_btn);
        personal_ren_tv = (TextView) findViewById(R.id.personal_ren_tv);
        personal_feng_tv = (TextView) findViewById(R.id.personal_feng_tv);

        personal_city = (RelativeLayout) findViewById(R.id.personal_city);

        // Built only after personal_head_im is looked up, since that view is one of its
        // constructor arguments; it also receives photoPath and photoName, the same file later
        // shown after result 1005.
        mAction = new PersonalDetailsActionImpl(this,photoPath,photoName,personal_head_im);

    }

    @Override
    public void initDataFromIntent() {
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("path", "/User/Info/Get");
        return params;
    }

    @Override
    public void initViews() {
        personal_head_im.setOnClickListener(this);
        personal_shiming_rl.setOnClickListener(this);
        personal_fengmian_rl.setOnClickListener(this);
        personal_save_btn.setOnClickListener(this);
        personal_city.setOnClickListener(this);
    }

    @Override
    public void initViews(UserInfoBean personalDetailsResponse) {
        // The popup is built only when profile data arrives; until then popupWindow is null and a
        // tap on the avatar passes null to postImage.
        popupWindow = mAction.initPopupWindow();
        // 姓名
        personal_name_et.setText(personalDetailsResponse.getName());
        // 头像
        displayImageView(personalDetailsResponse.getAvatar(), personal_head_im);
        // 介绍
        personal_intro_et.setText(personalDetailsResponse.getSignature());
        // 手机号
        personal_phone_et.setText(personalDetailsResponse.getMobile());
        // 支付宝
        personal_zhi_et.setText(personalDetailsResponse.getAlipay());

        // 城市
        cityBean = getCity(personalDetailsResponse.getCityId());
        // An unknown city code (null bean) or a blank name leaves the label and both ids
        // untouched, so certification stays blocked until a city is picked.
        if (cityBean != null && !StringUtil.isEmpty(cityBean.getChineseName())) {
            personal_city_tv.setText(cityBean.getChineseName());
            // 获取省，城市Id
            ProvinceId = cityBean.getProvinceId();
            CityId = cityBean.getCityId();
        }

        // 是否实名
        if (personalDetailsResponse.getRealnameReviewResult()) {
            // 实名认证成功后禁止修改名字
            personal_name_et.setInputType(InputType.TYPE_NULL);
        } else {
            // 未通过实名认证时可修改名字
            personal_name_et.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The review flags are stored before the status branch because that branch returns early
        // in two cases.
        realnameApplied = personalDetailsResponse.getRealnameApplied();
        realnameReviewed = personalDetailsResponse.getRealnameReviewed();
        realnameReviewResult = personalDetailsResponse.getRealnameReviewResult();
        backgroundWall = personalDetailsResponse.getBackgroundWall();

        // Status table: not applied shows the not-verified text and allows taps; applied but not
        // reviewed shows pending and blocks taps; reviewed and rejected shows failed and allows a
        // retry; reviewed and accepted shows passed and blocks taps, matching the name field made
        // read-only above.
        if (!personalDetailsResponse.getRealnameApplied()) {
            personal_ren_tv.setText("未进行实名认证");
            // 可进入实名认证页面
            personal_shiming_rl.setClickable(true);
        } else {
            if (personalDetailsResponse.getRealnameApplied()) {
                if (!personalDetailsResponse.getRealnameReviewed()) {
                    personal_ren_tv.setText("审核中");
                    personal_shiming_rl.setClickable(false);
                    return;
                } else if (personalDetailsResponse.getRealnameReviewed()) {
                    if (!personalDetailsResponse.getRealnameReviewResult()) {
                        personal_ren_tv.setText("未通过实名认证");
                        personal_shiming_rl.setClickable(true);
                        return;
                    } else {
                        personal_ren_tv.setText("已通过实名认证");
                        personal_shiming_rl.setClickable(false);
                    }
                }
            }
        }

    }

    private CityBean getCity(String code) {

        // Looks the code up as the main key of the local city table; the caller treats a null
        // result as no city.
        CityDBHelper cityHelper = new CityDBHelper(getBaseContext());
        return cityHelper.queryModelByMainkey(code);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.personal_head_im:
                // Passes the popup built in initViews and the separately inflated layout.
                mAction.postImage(popupWindow, parentView);
                break;
            case R.id.personal_city:// 选择城市
                Intent cityIntent = new Intent(getBaseContext(), CitySelectActivity.class);
                // 213 is matched by the city case in onActivityResult, which reads the picked
                // CityBean.
                startActivityForResult(cityIntent, 213);
                break;
            case R.id.personal_shiming_rl:// 实名认证
                // Certification needs both ids; for example, a profile whose city code is missing
                // from the local table leaves them null and lands here with a toast.
                if (StringUtil.isEmpty(ProvinceId) || StringUtil.isEmpty(CityId)) {
                    showToast("请先选择城市");
                } else {
                    Intent intent = new Intent(this, CertificationActivity.class);
                    startActivityForResult(intent, RENZHENG);
                }
                break;
            case R.id.personal_fengmian_rl:// 封面
                Intent intent = new Intent(this, PersonageCoverActivity.class);
                // Sends the current backgroundWall, which stays null until the profile loads or a
                // cover result arrives.
                intent.putExtra(DETAIL_WALL, backgroundWall);
                startActivityForResult(intent, PERSONAGECOVER);
                break;
            case R.id.personal_save_btn:// 保存
                name = personal_name_et.getText().toString();
                intro = personal_intro_et.getText().toString();
                phone = personal_phone_et.getText().toString();
                zhi = personal_zhi_et.getText().toString();
                // Re-reads the ids from cityBean so the saved values match the city last loaded or
                // picked.
                if (cityBean != null) {
                    ProvinceId = cityBean.getProvinceId();
                    CityId = cityBean.getCityId();
                }
                // Checks run in order: empty name, empty phone, then phone format; the intro and
                // the remaining text field may be empty. The first failure shows a toast and
                // nothing is sent.
                if (StringUtil.isEmpty(name)) {
                    showToast("姓名不能为空");
                } else if (StringUtil.isEmpty(phone)) {
                    showToast("手机号不能为空");
                } else {
                    if (!StringUtil.isPhoneNumber(phone)) {
                        showToast("请输入正确的手机号");

                    } else {
                        // The country is fixed; province and city ids may still be null if no city
                        // was ever resolved.
                        String countryId = "CN";// 国家
                        mAction.requestUserInfoSet(name, intro, countryId, ProvinceId, CityId, zhi, phone);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果返回数据
        if (resultCode == RESULT_OK) {
            // Results with any code other than RESULT_OK skip this switch, so a cancelled screen
            // leaves every field as it was.
            switch (requestCode) {
                // Codes 0 and 1 are passed straight to the action, with the same number as its
                // selector.
                case 0:
                    mAction.SelectImage(0,data);
                    break;
                case 1:
                    mAction.SelectImage(1,data);
                    break;
                case 1005:
                    // Expects the reply's extras to hold a Bitmap under "data"; with no extras
                    // nothing is uploaded or redrawn.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        mAction.request(bitmap);
                        // The avatar is redrawn from photoName on disk; displayRoundedImageView
                        // skips both caches, so the same path shows the new file and not an
                        // earlier copy.
                        displayRoundedImageView(this, photoName, personal_head_im);
                    }
                    break;
                case PERSONAGECOVER:
                    // The cover screen's reply carries the new URL under "url".
                    backgroundWall = data.getStringExtra("url");
                    Log.i("TAG", "PersonalDetailsActivity.onActivityResult: 背景墙:" + backgroundWall);
                    DBHelper<UserInfoBean> helper = new DBHelper<UserInfoBean>(getApplicationContext()) {
                    };
                    // The locally stored profile row is updated in place so it holds the new
                    // cover; a failed save is only printed.
                    UserInfoBean bean = helper.querySingle();
                    bean.setBackgroundWall(backgroundWall);
                    try {
                        helper.save(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RENZHENG:
                    // Mirrors the applied-but-not-reviewed state from initViews without reloading
                    // the profile.
                    personal_ren_tv.setText("审核中");
                    personal_shiming_rl.setClickable(false);
                    break;
                case 213:
                    // The picked city replaces cityBean, both ids and the label, which also lets
                    // the certification row proceed.
                    cityBean = (CityBean) data.getSerializableExtra("city");
                    ProvinceId = cityBean.getProvinceId();
                    CityId = cityBean.getCityId();
                    personal_city_tv.setText(cityBean.getChineseName());

                    break;
            }
        }

    }
    /**
     * Loads an image into the view as a circle with centre crop and no fade. When the view already
     * has a measured size, e.g. 120x120, the load is sized to exactly that; before layout (size 0)
     * Glide measures it. Memory and disk caching are off, so a file rewritten at the same path
     * shows fresh; any exception is printed and the view is left as is.
     */
    void displayRoundedImageView(Context context, String uri, ImageView imageView) {
        try {

            // 优化加载，预期确定ImageView
            if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                Glide.with(context).load(uri).override(imageView.getWidth() * 1, imageView.getHeight() * 1)
                        .dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                        .transform(new GlideCircleTransform(context)).into(imageView);

            } else {
                Glide.with(context).load(uri).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                        .transform(new GlideCircleTransform(context)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
