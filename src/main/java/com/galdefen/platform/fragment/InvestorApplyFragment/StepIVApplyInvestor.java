/*
 * Fourth step of the investor application. It shows the applicant's card picture and lets the user
 * pick a new one through the camera-or-gallery popup. On the post button it either uploads that
 * picture with QiNiuUpload or moves straight to the next step through next.launchNext. Setup runs
 * from setUserVisibleHint via initSet, which reads the stored InvestorGetResponse and wires the
 * listeners. onActivityResult fills the bitmap and path fields and the upload callback fills
 * qiniuRequest; getRequestMap then reads these with isReUpload to choose what to send.
 */
package com.galdefen.platform.fragment.InvestorApplyFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepIVApplyInvestor extends BaseApplyFragment {
    private ImageView showImage;
    private LinearLayout defaultLayout;
    private Button postButton;

    private View parentView;
    /**
     * Camera/gallery helper; it depends on the result and permission callbacks that this fragment
     * forwards to it.
     */
    private SystemCameraOrPhotoActivityUtil systemUtil;

    private Bitmap bitmap;
    private String path;
    private QiNiuRequestBody qiniuRequest;

    private boolean isReUpload;/*是否重新上传*/

    @Override
    protected void initData() {
        systemUtil = new SystemCameraOrPhotoActivityUtil(this.getActivity());
        // A second inflation of the same layout, used only as the anchor view for the picker
        // popup.
        parentView = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_investor_apply_pic, null);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_investor_apply_pic;
    }

    @Override
    protected void initView(View view) {
        showImage = (ImageView) view.findViewById(R.id.show_image_activity_expert_apply);
        defaultLayout = (LinearLayout) view.findViewById(R.id.default_image_activity_expert_apply);
        postButton = (Button) view.findViewById(R.id.post_button_activity_investor_apply);
    }

    /**
     * 在此初始化其他普通设置，如set...
     */
    @Override
    protected void initSet() {
        Log.i("TAG", "StepIVApplyInvestor.initSet: count=" + visibleCount + ", visible=" + getUserVisibleHint());
        /**防止多次调用，只被第一次使用*/
        if (!getUserVisibleHint() || visibleCount > 1) {
            return;
        }

        // The arguments must carry "investorGetResponse"; a null value is allowed and means there
        // is no stored card picture.
        mInvestorGetResponse = (InvestorGetResponse) getArguments().getSerializable("investorGetResponse");

        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the user asked for a new picture, even if picking is later cancelled;
                // both the post button and getRequestMap read this flag.
                isReUpload = true;
                systemUtil.showPopupWindow(parentView);
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload only when a picked picture has both a bitmap and a path and the picker
                // was opened; in that case the next step starts from the upload callback, not
                // here.
                if(bitmap != null && path != null && isReUpload) {
                    uploadPicFirst();
                }
                else if (bitmap == null && path == null && (mInvestorGetResponse == null || mInvestorGetResponse.getVcard() == null)) {
                    showToast(getResources().getString(R.string.input_image_apply));
                }
                else {
                    // Any other case, such as a stored card with no new picture, advances without
                    // uploading.
                    next.launchNext(null, StepIVApplyInvestor.this);
                }
            }
        });

        // With a stored application, show its card picture and hide the empty placeholder.
        if(mInvestorGetResponse != null) {
            ((BaseActivity)getActivity()).displayImageView(mInvestorGetResponse.getVcard(), showImage);
            defaultLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uploads the picked bitmap and stores the returned body for getRequestMap. The next step is
     * launched only from the completion callback, so if execute throws, the exception is printed
     * and the user stays on this page.
     */
    private void uploadPicFirst() {
        /**先把图片上传到七牛服务器*/
        QiNiuUpload.Params params = new QiNiuUpload.Params();
        params
                .setUploadData(bitmap)
                .setShowProgress(true)
                .setUploadInfo(getActivity(), StringUtil.getFileNameWithPath(path), params.initTokenMap(path), null);
        QiNiuUpload qiniuUpload = params.getInstanceUtil(params);
        try {
            qiniuUpload.execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(QiNiuRequestBody bean) {
                    qiniuRequest = bean;
                    next.launchNext(null, StepIVApplyInvestor.this);
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public Map<String, Object> getRequestMap() {
        Map<String,Object> map = new HashMap<String, Object>();
        // Only the case of no picked picture plus an existing response sends the stored "vcard".
        // Every other case sends "vcardBody", which stays null if no upload has completed.
        if(isReUpload && mInvestorGetResponse == null){
            map.put("vcardBody", qiniuRequest);
        }
        else if(bitmap == null && path == null && mInvestorGetResponse != null){
            // Example: tapping the picture and then cancelling sets isReUpload but leaves bitmap
            // and path null, so with a stored response this branch still sends the old "vcard".
            map.put("vcard", mInvestorGetResponse.getVcard());
        }
        else {
            map.put("vcardBody", qiniuRequest);
        }
        Log.i("TAG", "StepIVApplyInvestor.getRequestMap: " + map);
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**防止Activity执行时此Fragment还没有显示*/
        if (!getUserVisibleHint()) {
            return;
        }

        systemUtil.onActivityResult(requestCode, resultCode, data, false, new SystemCameraOrPhotoActivityUtil.OnResult() {
            @Override
            public void onResult(Bundle extras) {
                // Extras may carry a "data" bitmap, a "path" string, or neither; a missing key
                // sets its field to null, replacing any earlier pick.
                bitmap = extras.get("data") == null ? null : (Bitmap) extras.get("data");
                path = extras.get("path") == null ? null : (String) extras.get("path");
                // Display prefers the bitmap, then the path as a URI, then a placeholder drawable;
                // the default layout is hidden in all three cases.
                if (bitmap != null) {
                    showImage.setImageBitmap(bitmap);
                } else if(path != null) {
                    showImage.setImageURI(Uri.parse(path));
                } else {
                    showImage.setImageResource(R.drawable.experts_apply_for_uploading);
                }

                defaultLayout.setVisibility(View.INVISIBLE);

                Log.i("TAG", "StepIVApplyInvestor.onActivityResult: 获得imageUrl=" + path);
                Log.i("TAG", "StepIVApplyInvestor.onActivityResult: photo=" + bitmap);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        systemUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, initSet runs again; its visibleCount guard stops
        // repeated setup.
        if (isVisibleToUser) {
            initSet();
        }
    }

    /**
     * This step has no list, so the list hooks return null and notifyDataAdapter does nothing.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }
}
