/*
 * Lets the user pick or capture an ID card photo, preview it and pass its path on, with the
 * camera/gallery work and the requests handed to an ICertificationAction. The view fields are
 * looked up in findViewById, and initDataFromIntent then builds the action around
 * certifi_im_later, so that lookup has to happen first or the action would receive a null preview
 * view. Clicks route through onMyClick to the action. The picker's result comes back through
 * onActivityResult, which shows the image and calls mAtion.request with its path. Permission
 * results are forwarded to the action as well.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.bean.UploadTokenSingleResponse;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ICertificationAction;
import com.galdefen.platform.action.ICertificationActionImp;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.Map;

public class CertificationActivity extends BaseActivity<UploadTokenSingleResponse> {
    private ICertificationAction mAtion;
    private RippleView submitted_layout;
    private TextView identity_card_hint_tx2;
    /**
     * parentView is a separately inflated instance of the layout, not the view tree set as
     * content; it is only used as the argument to postImage.
     */
    private ImageView head_upload;private View parentView;
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    private Bitmap photo;
    private ImageView certifi_im_later;
    private RelativeLayout upload_image_layout;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_certification, null);
        setContentView(R.layout.activity_certification);
    }
    @Override
    public void findViewById() {
        identity_card_hint_tx2 = (TextView) findViewById(R.id.identity_card_hint_tx2);
        head_upload = (ImageView) findViewById(R.id.head_upload);
        submitted_layout = (RippleView) findViewById(R.id.submitted_layout);
        upload_image_layout = (RelativeLayout) findViewById(R.id.upload_image_layout);
        certifi_im_later = (ImageView) findViewById(R.id.certifi_im_later);
    }

    @Override
    public void initDataFromIntent() {
        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(this);
        // The action receives the picker helper and the preview ImageView, so both must already be
        // created and looked up when this runs.
        mAtion = new ICertificationActionImp(this,systemCameraOrPhotoActivityUtil,certifi_im_later);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        setHintTextColor();
        submitted_layout.setOnClickListener(this);
        upload_image_layout.setOnClickListener(this);
    }
    private void setHintTextColor() {
        identity_card_hint_tx2.setText(getClickableSpan());
        identity_card_hint_tx2.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Builds the hint text with part of it tinted. The string has 19 characters, so the range 5 to
     * 19 colors everything from the sixth character to the end and leaves the first five in the
     * default color.
     */
    private SpannableString getClickableSpan() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        SpannableString spanableInfo = new SpannableString("确保身份证边框完整，字迹清晰，亮度均匀");
        int start1 = 5;
        int end1 = 19;
        spanableInfo.setSpan(null, start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_yellow)), start1, end1,
                Spanned.SPAN_COMPOSING);
        return spanableInfo;
    }
    @Override
    public void initViews(UploadTokenSingleResponse uploadTokenSingleResponse) {

    }
    @Override
    public void onMyClick(View v) {
        int id = v.getId();
        // The submit button asks the action for its request; the upload area opens the photo
        // source through the action, passing parentView.
        switch (id) {
            case R.id.submitted_layout:
                mAtion.requestHead();
                break;
            case R.id.upload_image_layout:
                mAtion.postImage(parentView);
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action decides how the result is handled; the callback reads a bitmap under "data"
        // and the file path under "path" from the Bundle it is given.
        mAtion.onActivityResult(requestCode, resultCode, data, false, new SystemCameraOrPhotoActivityUtil.OnResult() {
            @Override
            public void onResult(Bundle data) {
                photo = (Bitmap) data.getParcelable("data");
                imageUrl = data.getString("path");
                // The preview is made visible before the image is loaded into it. The same path is
                // then handed to the action, and imageUrl always holds the most recently returned
                // file.
                certifi_im_later.setVisibility(View.VISIBLE);
                displayImageView(imageUrl,certifi_im_later);
                mAtion.request(imageUrl);
                Log.i("TAG", "ExpertApplyActivity.onActivityResult: 获得imageUrl="+imageUrl);
                Log.i("TAG", "ExpertApplyActivity.onActivityResult: photo="+photo);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the action, which runs the camera/gallery flow, sees the grant results.
        mAtion.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
