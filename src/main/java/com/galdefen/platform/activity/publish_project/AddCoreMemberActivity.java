/*
 * Edits one core member of a project (name, title, synopsis and avatar) and saves it through
 * AddCoreMemberAction. The intent supplies the project id and a state of "add" or "update". It may
 * also carry an existing member bean under "data", which prefills the fields and supplies the
 * member number and avatar that an update sends. Tapping the avatar hides the keyboard and asks
 * the action to pick an image. Camera or gallery results and permission replies are routed back
 * through the same action, which is built around one shared SystemCameraOrPhotoActivityUtil.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.action.AddCoreMemberAction;
import com.galdefen.platform.action.AddCoreMemberActionImpl;
import com.galdefen.platform.bean.AddCoreMemberResponse;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.Map;

public class AddCoreMemberActivity extends BaseActivity<AddCoreMemberResponse> {
    private EditText addcore_name_et, addcore_post_et, addcore_synopsis_et;//名字、职务、简介
    private RoundedImageView addcore_head_riv;
    private AddCoreMemberAction mAction;
    private View parentView;
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    private Bitmap photo;
    private String imageUrl;
    private String projectId;
    private String state;
    private ProjectGetResponse.ProjectMembersBean projectBean;
    /**
     * no and avatar are set only from a prefilled bean; without one, an update sends both as null.
     */
    private String no;
    private String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentView is a separately inflated copy of the layout, not the view shown by
        // setContentView. Its only use is as the argument to mAction.postImage.
        parentView = getLayoutInflater().inflate(
                R.layout.activity_addcoremember, null);
        setContentView(R.layout.activity_addcoremember);
    }

    @Override
    public void findViewById() {
        addcore_name_et = (EditText) findViewById(R.id.addcore_name_et);
        addcore_post_et = (EditText) findViewById(R.id.addcore_post_et);
        addcore_synopsis_et = (EditText) findViewById(R.id.addcore_synopsis_et);
        addcore_head_riv = (RoundedImageView) findViewById(R.id.addcore_head_riv);
    }

    @Override
    public void initDataFromIntent() {
        // The util must exist before the action, because the action is constructed with it.
        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(
                this);
        mAction = new AddCoreMemberActionImpl(this,
                systemCameraOrPhotoActivityUtil);
        projectId = getIntent().getStringExtra("projectId");
        state = getIntent().getStringExtra("state");
        projectBean = (ProjectGetResponse.ProjectMembersBean) getIntent().getExtras().get("data");
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Saving with a state other than "add" or "update" sends nothing. The item still
                // reaches the superclass handler either way.
                if (state.equals("add")) {
                    mAction.MemberAdd(projectId,
                            addcore_name_et.getText().toString(),
                            addcore_post_et.getText().toString(),
                            addcore_synopsis_et.getText().toString());
                } else if (state.equals("update")) {

                    mAction.MemberUpdate(projectId, no,
                            addcore_name_et.getText().toString(), avatar,
                            addcore_post_et.getText().toString(),
                            addcore_synopsis_et.getText().toString());
                }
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
        addcore_head_riv.setOnClickListener(this);

        if (projectBean != null) {
            addcore_name_et.setText(projectBean.getName());
            addcore_post_et.setText(projectBean.getTitle());
            addcore_synopsis_et.setText(projectBean.getSynopsis());
            ImageUtil.displayImageView(this, projectBean.getAvatar(),
                    addcore_head_riv);
            avatar = projectBean.getAvatar();
            no = projectBean.getNo();
        }
    }

    @Override
    public void initViews(AddCoreMemberResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.addcore_head_riv:
                StringUtil.hideSoftKeyboard(this);
                mAction.postImage(parentView);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The true flag and the callback are passed straight to the action. When the callback
        // receives a picked image, its bundle carries the bitmap under "data" and the file path
        // under "path".
        mAction.onActivityResult(requestCode, resultCode, data, true,
                new SystemCameraOrPhotoActivityUtil.OnResult() {
                    @Override
                    public void onResult(Bundle data) {
                        photo = data.getParcelable("data");
                        imageUrl = data.getString("path");
                        addcore_head_riv.setVisibility(View.VISIBLE);
                        displayImageView(imageUrl, addcore_head_riv);

                        // The picked image is previewed first, then its path is handed to
                        // mAction.request. The avatar field is not changed here, so an update
                        // still sends the avatar taken from the prefilled bean.
                        mAction.request(imageUrl);
                        Log.i("TAG", "ExpertApplyActivity.onActivityResult: 获得imageUrl=" + imageUrl);
                        Log.i("TAG", "ExpertApplyActivity.onActivityResult: photo=" + photo);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the action, which runs the image-picking flow started from onMyClick.
        mAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
