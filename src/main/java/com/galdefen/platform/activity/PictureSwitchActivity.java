/*
 * Relay activity that opens the system content picker for images as soon as its intent data is
 * read. It then finishes, returning the picker's result code together with its own starting
 * intent, whose data is set to the picked Uri when the picker returned one.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;

import java.util.Map;

public class PictureSwitchActivity extends BaseActivity {

	// 启动相册请求码
	public static final int IMAGE_REQUEST_CODE = 100;
	private Intent fromIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
	}

	@Override
	public void setMainData(Object mainData) {

	}

	@Override
	public void findViewById() {

	}

	@Override
	public void initDataFromIntent() {
		fromIntent = getIntent();
		startLocalPic();
	}

	private void startLocalPic() {
		Intent intentFromGallery = new Intent();
		// 设置文件类型
		intentFromGallery.setType("image/*");
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
	}

	/**
	 * Every reply ends this activity, whatever its request code; when data is null, e.g. on
	 * cancel, the caller still gets its own intent back without a new Uri.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			fromIntent.setData(data.getData());
		}
		setResult(resultCode, fromIntent);
		finish();
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews(Object mainData) {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void onMyClick(View v) {

	}

}
