/*
 * Image picker. It lists media store images that still exist on disk, newest first, in a grid
 * where a tap toggles selection, or it takes one photo with the system camera. Selected paths are
 * kept in tap order and returned together under EXTRA_RESULT_DATA. A captured photo is saved as a
 * cache JPEG, appended to the selection and returned at once. There is no main request, so
 * getMainParams returns null.
 */
package com.galdefen.platform.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择或拍摄图片: 从手机相册里选几张, 或者拍一张.
 * 结果放在 "data" (ArrayList&lt;String&gt;, 本地文件路径) 里, 以 RESULT_OK 返回.
 */
public class PickOrTakeImageActivity extends BaseActivity<SimpleResponse> {

    /**
     * 返回结果里图片路径列表的键, ProjectDescribeActivity 按这个键读取
     */
    public static final String EXTRA_RESULT_DATA = "data";
    /**
     * Request code for the camera intent; it is the only code onActivityResult handles.
     */
    private static final int REQUEST_CODE_CAMERA = 1003;

    private GridView gridView;
    private TextView emptyTextView;
    private Button okButton;
    /**
     * Paths shown in the grid; grid position i maps to images.get(i).
     */
    private List<String> images = new ArrayList<>();
    /**
     * 选中的路径, 按选择的先后
     */
    private ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_or_take_image);
    }

    @Override
    public void initDataFromIntent() {
        setTitle(getResources().getString(R.string.title_activity_pick_or_take_image));
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void findViewById() {
        gridView = (GridView) findViewById(R.id.grid_activity_pick_or_take_image);
        emptyTextView = (TextView) findViewById(R.id.empty_tv_activity_pick_or_take_image);
        okButton = (Button) findViewById(R.id.ok_btn_activity_pick_or_take_image);
    }

    @Override
    public void initViews() {
        // loadImages runs before the adapter is attached and does not notify it, so loading at any
        // later point would need notifyDataSetChanged.
        loadImages();
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyTextView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // 再点一次取消选择
                if (!selected.remove(path)) {
                    // remove returns false when the path was not selected, so the first tap
                    // appends it and the second removes it. Tapping A, then B, then A again leaves
                    // [B].
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                // The label shows the count, for example "完成(2)" after two selections.
                okButton.setText("完成(" + selected.size() + ")");
            }
        });
    }

    @Override
    public void initViews(SimpleResponse bean) {
    }

    /**
     * 读出手机里的图片, 新的在前
     */
    private void loadImages() {
        images.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, sorted by DATE_ADDED descending. A null cursor is
            // handled by the loop condition.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path, or whose file is gone, are skipped, so every grid cell
                // points to an existing file.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            // 没有读存储的权限时只能拍照
            Log.e(TAG, e);
            showToast("没有读取相册的权限");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.take_btn_activity_pick_or_take_image:
                try {
                    // If no app handles image capture, this throws ActivityNotFoundException,
                    // which is caught below and shown as a toast.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                } catch (ActivityNotFoundException e) {
                    showToast("没有可用的相机");
                }
                break;
            case R.id.ok_btn_activity_pick_or_take_image:
                // The screen cannot finish with an empty selection.
                if (selected.isEmpty()) {
                    showToast("请选择图片");
                } else {
                    finishWithImages();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result without extras, ends here without the failure toast.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // 没有给相机输出文件(要 FileProvider), 相机把照片以 Bitmap 放在 "data" 里返回
            Object photo = data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                String path = savePhoto((Bitmap) photo);
                // A saved photo is added after any grid selections, and the whole list is returned
                // immediately.
                if (path != null) {
                    selected.add(path);
                    finishWithImages();
                    return;
                }
            }
            // Reached when the extra is not a Bitmap or when saving it failed.
            showToast("拍照失败");
        }
    }

    private String savePhoto(Bitmap bitmap) {
        // Falls back to the internal cache when getExternalCacheDir returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each photo its own file name.
        File file = new File(dir, "take_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, e);
            return null;
        } finally {
            // The stream is closed on both success and failure. A close error is only logged and
            // does not change the returned path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e);
                }
            }
        }
    }

    private void finishWithImages() {
        Intent intent = new Intent();
        // Paths are returned in selection order, with a camera photo last.
        intent.putStringArrayListExtra(EXTRA_RESULT_DATA, selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so the image and the checkbox are set again for every position
            // below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_activity_pick_or_take_image, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image_item_activity_pick_or_take_image);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_item_activity_pick_or_take_image);
            displayImageView(getItem(position), imageView);
            // The check state is read from selected on each bind, which is why a tap calls
            // notifyDataSetChanged instead of changing the CheckBox directly.
            checkBox.setChecked(selected.contains(getItem(position)));
            return convertView;
        }
    }
}
