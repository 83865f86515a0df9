/*
 * Lets the user view and replace the cover image whose URL arrives under
 * PersonalDetailsActivity.DETAIL_WALL. initDataFromIntent stores that URL and builds the action
 * object around a camera-or-album helper. initViews then shows either the image or the upload
 * prompt. Tapping the cover area asks the action to pick an image. The result comes back through
 * onActivityResult, where the action's callback shows the new path and passes it to request. The
 * save button hands the current imageUrl to requestHead, and permission results are forwarded to
 * the same action.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IPersonageCoverAction;
import com.galdefen.platform.action.IPersonageCoverActionImpl;
import com.galdefen.platform.bean.PersonageResponse;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.Map;

public class PersonageCoverActivity extends BaseActivity<PersonageResponse> {

    // 相机图片
    private Bitmap photo;
    /**
     * A separately inflated copy of the content layout, not the one attached by setContentView; it
     * is what postImage receives when the cover area is tapped.
     */
    private View parentView;
    private RelativeLayout cover_feng_rl;
    private ImageView cover_im_later;
    private ImageView head_upload;
    private TextView click_upload_button;
    private Button cover_uploading_btn;
    /**
     * Cover image location: it starts as the URL from the intent and is replaced by the path of
     * each picked image, so save sends whichever came last.
     */
    private String imageUrl;

    private IPersonageCoverAction mAtion;
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_personagecover, null);
        setContentView(R.layout.activity_personagecover);
    }

    @Override
    public void findViewById() {
        cover_feng_rl = (RelativeLayout) findViewById(R.id.cover_feng_rl);
        cover_im_later = (ImageView) findViewById(R.id.cover_im_later);
        head_upload = (ImageView) findViewById(R.id.head_upload);

        click_upload_button = (TextView) findViewById(R.id.click_upload_button);
        cover_uploading_btn = (Button) findViewById(R.id.cover_uploading_btn);
    }

    @Override
    public void initDataFromIntent() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra(PersonalDetailsActivity.DETAIL_WALL);
        // The helper is created before the action because the action is constructed around it;
        // onActivityResult and onRequestPermissionsResult both call mAtion, so it must exist by
        // then.
        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(this);
        mAtion = new IPersonageCoverActionImpl(this, systemCameraOrPhotoActivityUtil);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews(PersonageResponse mainData) {

    }

    @Override
    public void initViews() {
        cover_uploading_btn.setOnClickListener(this);
        cover_feng_rl.setOnClickListener(this);
        // 图片显示
        if (!StringUtil.isEmpty(imageUrl)) {
            // With an incoming URL the prompt text and upload icon are hidden and the image view
            // loads the URL; with none, the reverse, leaving cover_im_later GONE until a picture
            // is picked.
            click_upload_button.setVisibility(View.GONE);
            head_upload.setVisibility(View.GONE);
            cover_im_later.setVisibility(View.VISIBLE);
            ImageUtil.displayImageView(this, imageUrl, cover_im_later);
        } else {
            click_upload_button.setVisibility(View.VISIBLE);
            head_upload.setVisibility(View.VISIBLE);
            cover_im_later.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.cover_uploading_btn:// 保存
                mAtion.requestHead(imageUrl);
                break;
            case R.id.cover_feng_rl:
                mAtion.postImage(parentView);
                break;
        }
    }

    // 照相或相册回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the action together with a callback; the callback reads a
        // Bitmap under "data" and a path under "path" from the Bundle it is given.
        mAtion.onActivityResult(requestCode, resultCode, data, false, new SystemCameraOrPhotoActivityUtil.OnResult() {
            @Override
            public void onResult(Bundle data) {
                photo = data.getParcelable("data");
                imageUrl = data.getString("path");
                // 这里设置可见 不然默认不可见
                cover_im_later.setVisibility(View.VISIBLE);
                displayImageView(imageUrl, cover_im_later);
                // The picked image is sent at once through request, and imageUrl keeps the path so
                // a later save passes the same value to requestHead.
                mAtion.request(imageUrl);
                Log.i("TAG", "ExpertApplyActivity.onActivityResult: 获得imageUrl=" + imageUrl);
                Log.i("TAG", "ExpertApplyActivity.onActivityResult: photo=" + photo);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the action as well, since it is the object built around the
        // camera-or-album helper.
        mAtion.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
