/*
 * Shows a grid of image folders and returns the user to ExpertApplyActivity on leaving. onCreate
 * registers the activity in the shared static PublicWay.activityList and gives the grid a
 * FolderAdapter over AlbumActivity.contentList, a static list read directly rather than passed
 * through the intent. The cancel button and the Back key both start ExpertApplyActivity and then
 * finish this screen, so leaving never falls back to the previous activity on the stack.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.galdefen.platform.R;
import com.galdefen.platform.adapter.FolderAdapter;
import com.galdefen.platform.utilsphoto.PublicWay;

public class ImageFileActivity extends Activity {

	private Button bt_cancel;
	private FolderAdapter folderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_image_file);
		PublicWay.activityList.add(this);
		bt_cancel = (Button) findViewById(R.id.cancel_plugin_camera_image_file);
		bt_cancel.setOnClickListener(new CancelListener());
		GridView gridView = (GridView) findViewById(R.id.fileGridView_plugin_camera_image_file);
		// The adapter reads AlbumActivity.contentList as it stands when this screen is created.
		folderAdapter = new FolderAdapter(this,AlbumActivity.contentList);
		gridView.setAdapter(folderAdapter);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass (ImageFileActivity.this, ExpertApplyActivity.class);
			startActivity(intent);
			ImageFileActivity.this.finish();
			return true;
		}
        // Only Back is consumed here, by returning to ExpertApplyActivity; other keys go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Same navigation as the Back branch of onKeyDown: open ExpertApplyActivity, then finish this
	 * one.
	 */
	private class CancelListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass (ImageFileActivity.this, ExpertApplyActivity.class);
			startActivity(intent);
			ImageFileActivity.this.finish();
		}
		
	}
	
}
