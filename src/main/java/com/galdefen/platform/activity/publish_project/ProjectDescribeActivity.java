/*
 * Edits a project's description text and its picture grid, then saves both through
 * IProjectDescribeAction. initViews reads the project bean from the extras, fills the text box and
 * turns each existing image URL into a DescribeImageBean. initData then appends one more bean that
 * points at a local placeholder PNG, which serves as the add button. data_list is the shared
 * state: picks from PickOrTakeImageActivity go in before that placeholder, adapter deletions
 * remove by position, and saving splits the list into remote URLs and local files. The save logic
 * relies on the placeholder being the last path-only entry in data_list.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectDescribeAction;
import com.galdefen.platform.action.IProjectDescribeActionImpl;
import com.galdefen.platform.activity.PickOrTakeImageActivity;
import com.galdefen.platform.adapter.ProjectDescribeAdapter;
import com.galdefen.platform.bean.DescribeImageBean;
import com.galdefen.platform.bean.ProjectDescribeResponse;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.MyClick;
import com.galdefen.platform.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 项目介绍界面
 */
public class ProjectDescribeActivity extends BaseActivity<ProjectDescribeResponse> implements MyClick {

    private Context context = this;

    /**
     * Built with this activity at construction; it carries out both kinds of save request made
     * from onOptionsItemSelected.
     */
    private IProjectDescribeAction mAction = new IProjectDescribeActionImpl(this);

    private RecyclerView project_pic_recycleView;
    private ProjectDescribeAdapter projectDescribeAdapter;
    private EditText et_describe_content;
    private ProjectGetResponse fromBean;
    private String projectId;
    /**
     * Starts as the bean's URL list, then is cleared and refilled with the remote entries of
     * data_list on every save.
     */
    private ArrayList<String> imageURLs = new ArrayList<String>();
    /**
     * Local paths collected on save; the placeholder's path arrives here as the final element and
     * is removed before sending.
     */
    private List<String> imageFiles = new ArrayList<String>();

    /**
     * Grid contents in display order: existing remote images, then picked files, with the
     * placeholder bean appended at the end by initData and onActivityResult.
     */
    private List<DescribeImageBean> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_describe);
    }

    @Override
    public void findViewById() {
        project_pic_recycleView = (RecyclerView) findViewById(R.id.project_pic_recycleView);
        et_describe_content = (EditText) findViewById(R.id.et_describe_content);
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
        // The extra is read under the key projectId but holds the whole ProjectGetResponse; with
        // no extras or no bean, projectId stays null and saving stops at the empty-project check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromBean = (ProjectGetResponse) bundle.getSerializable("projectId");
        }
        if (fromBean != null) {
            projectId = fromBean.getProjectId();
            et_describe_content.setText(fromBean.getDescription());
            // Only a non-empty image list produces beans; each existing URL becomes a bean with
            // only url set, so save later routes it to imageURLs.
            if (fromBean.getProjectImages() != null && fromBean.getProjectImages().size() > 0) {//有图
                imageURLs = fromBean.getProjectImages();
                for (int i = 0; i < imageURLs.size(); i++) {
                    DescribeImageBean describeImageBean = new DescribeImageBean();
                    describeImageBean.setUrl(imageURLs.get(i));
                    data_list.add(describeImageBean);
                }
            }
        }
        project_pic_recycleView.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter must exist before initData, which hands it the list.
        projectDescribeAdapter = new ProjectDescribeAdapter(context, this);
        initData();

    }

    /**
     * Local file used for the add-button image; the placeholder bean stores this same string as
     * its path.
     */
    String path = Environment.getExternalStorageDirectory() + File.separator + "galdefen" + File.separator + "i.png";

    /**
     * Both branches end by appending the same placeholder bean; the else branch first writes the
     * PNG with Create. The list is then bound to the adapter and the adapter to the grid.
     */
    private void initData() {
        File file = new File(path);
        if (file.exists()) {
            DescribeImageBean describeImageBean = new DescribeImageBean();
            describeImageBean.setPath(path);
            data_list.add(describeImageBean);
        } else {
            DescribeImageBean describeImageBean = new DescribeImageBean();
            Create();
            describeImageBean.setPath(path);
            data_list.add(describeImageBean);
        }
        projectDescribeAdapter.setData(data_list);
        project_pic_recycleView.setAdapter(projectDescribeAdapter);
    }


    @Override
    public void initViews(ProjectDescribeResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:

                //验证
                //项目ID
                if (StringUtil.isEmpty(projectId)) {
                    showToast("项目为空");
                    return false;
                }
                //项目描述
                if (StringUtil.isEmpty(et_describe_content.getText().toString())) {
                    showToast("项目描述不能为空");
                    return false;
                }
                //开始提交
                imageURLs.clear();
                imageFiles.clear();
                for (int i = 0; i < data_list.size(); i++) {
                    if (!StringUtil.isEmpty(data_list.get(i).getUrl())) {
                        imageURLs.add(data_list.get(i).getUrl());
                    } else if (!StringUtil.isEmpty(data_list.get(i).getPath())) {
                        imageFiles.add(data_list.get(i).getPath());
                    }

                }
                // The trailing placeholder path is dropped first. Example: two URLs, one picked
                // file and the placeholder give 2 imageURLs and 2 imageFiles, which drops to 1, so
                // ProjectDescribe uploads the file along with the URLs. With only URLs the file
                // list empties and UpdateDescription sends the map with the
                // /Project/Update/Description path.
                if (data_list.size() > 1) {
                    imageFiles.remove(imageFiles.size() - 1);
                    if (imageFiles.size() > 0) {
                        mAction.ProjectDescribe(imageFiles, projectId, et_describe_content.getText().toString(), imageURLs);
                        return false;
                    } else if (imageURLs.size() > 0) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("path", "/Project/Update/Description");
                        map.put("imageURLs", imageURLs);
                        map.put("imageFiles", imageFiles);
                        map.put("projectId", projectId);
                        map.put("description", et_describe_content.getText().toString());
                        mAction.UpdateDescription(map);
                        return false;
                    }
                } else if (data_list.size() == 1) {
                    imageFiles.remove(imageFiles.size() - 1);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", "/Project/Update/Description");
                    map.put("imageURLs", imageURLs);
                    map.put("imageFiles", imageFiles);
                    map.put("projectId", projectId);
                    map.put("description", et_describe_content.getText().toString());
                    mAction.UpdateDescription(map);
                    return false;
                }

                // Reached when data_list is empty or neither image list has entries after removal;
                // the item then goes to the superclass handler.
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initTestData() {
        // The main data is a freshly built response with no fields set.
        ProjectDescribeResponse response = new ProjectDescribeResponse();
        setMainData(response);
    }

    /**
     * 把资源图片转成Bitmap
     *
     * @param context context
     */
    public Bitmap sourceToBitmap(Context context) {
        // Decodes the same drawable that Create writes to disk, using the resources of the Context
        // passed in.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.project_description_add);
        return bmp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //首先要把默认的path删除
        for (int i = 0; i < data_list.size(); i++) {
            if (path.equals(data_list.get(i))) {
                data_list.remove(i);
            }
        }

        // Request code 5 is the one myclick uses to open PickOrTakeImageActivity; the result code
        // is not checked, so a cancelled pick still rebuilds the end of the list.
        if (5 == requestCode) {

            List<String> album_list = new ArrayList<String>();

            // Without result data the list stays empty, and only the placeholder is put back.
            if (data != null) {
                album_list = data.getStringArrayListExtra("data");
            }
            // Drops the last bean, the placeholder, so new paths follow the earlier images and a
            // fresh placeholder goes back at the end. Example: [url, placeholder] plus two picks
            // becomes [url, pick1, pick2, placeholder].
            data_list.remove(data_list.size() - 1);
            for (int i = 0; i < album_list.size(); i++) {
                DescribeImageBean describeImageBean = new DescribeImageBean();
                describeImageBean.setPath(album_list.get(i));
                data_list.add(describeImageBean);
            }

            DescribeImageBean describeImageBean = new DescribeImageBean();
            describeImageBean.setPath(path);
            data_list.add(describeImageBean);

            projectDescribeAdapter.setData(data_list);
            projectDescribeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void myclick(View view, int type) {
        // Type 1 opens the image picker with request code 5, which onActivityResult matches; type
        // 2 deletes the bean at the adapter position and rebinds the list.
        switch (type) {
            case 1://从相册选择
                Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                startActivityForResult(intent, 5);
                break;
            case 2:
                // The view's tag must hold an Integer position inside data_list.
                int position = (Integer) view.getTag();

                data_list.remove(position);

                projectDescribeAdapter.setData(data_list);
                projectDescribeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void myLongClick(View view, int type) {

    }

    /**
     * 把添加图片的占位图写入本地文件
     */
    public void Create() {
        // Creates the parent directories and an empty file when they are missing, then writes the
        // decoded drawable as a PNG at quality 100, a value PNG ignores. IO failures are only
        // printed, so initData still adds a bean for a path that may not have been written.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.project_description_add);
        File file = new File(path);
        FileOutputStream fos;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
