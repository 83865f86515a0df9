/*
 * Lets the user pick one image from the device. onCreate reads the launch intent, sets the title,
 * loads image buckets through AlbumHelper into a flat list, binds that list to the grid and then
 * wires the listeners. The steps run in that order because each one uses fields set by the steps
 * before it. Tapping a tile returns RESULT_OK with the image's file URI and bitmap. Cancel or the
 * Back key closes the screen with no result set, while the back button opens ImageFileActivity.
 * The loaded bucket list is kept in a public static field.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.AlbumGridViewAdapter;
import com.galdefen.platform.utilsphoto.AlbumHelper;
import com.galdefen.platform.utilsphoto.ImageBucket;
import com.galdefen.platform.utilsphoto.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity
{
	// 显示手机里的所有图片的列表控件
	private GridView gridView;
	// 当手机里没有图片时，提示用户没有图片的控件
	private TextView tv;
	// 取消按钮
	private Button cancel;
	// 返回按钮
	private Button back;
	// 辅助类，用来管理相册
	private AlbumHelper helper;
	// 标题控件
	private TextView title;
	// 传递数据的，里面有要显示的标题。
	private Intent intent;
	// 显示手机里的图片列表的辅助类
	private AlbumGridViewAdapter gridImageAdapter;
	/**
	 * Reassigned on every initData. Because it is static, it still holds the last loaded buckets
	 * after this screen closes, and other classes can read it.
	 */
	public static List<ImageBucket> contentList;
	// 记录当前显示的是那个文件夹下的图片List
	private ArrayList<ImageItem> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		// 获取传递数据的Intent
		intent = getIntent();
		// 找到页面控件
		findViewById();
		// 初始化标题控件
		initTitle();
		// 初始化图片数据信息
		initData();
		// 为页面控件设置图片数据
		setData();
		// 为页面控件设置监听器。
		initListener();
	}

	// 找到页面的所有控件
	private void findViewById()
	{
		back = (Button) findViewById(R.id.back);
		cancel = (Button) findViewById(R.id.cancel);
		gridView = (GridView) findViewById(R.id.myGrid);
		tv = (TextView) findViewById(R.id.myText);
		title = (TextView) findViewById(R.id.headtitle);
	}

	// 传入了文件夹名字时，让标题显示具体文件夹名字
	private void initTitle()
	{
		// Without a "folderName" extra this is null and the layout's own title stays.
		String folderName = intent.getStringExtra("folderName");
		// A name longer than 8 characters keeps its first 9 plus "...". For example, "ABCDEFGHIJ"
		// becomes "ABCDEFGHI...", while a 9-character name keeps all 9 characters and still gains
		// "...".
		if (folderName != null)
		{
			// 标题不要太长，否则显示有可能有问题。超过8个字符时，显示前9个作为标题。
			if (folderName.length() > 8)
				folderName = folderName.substring(0, 9) + "...";
			title.setText(folderName);
		}
	}

	// 初始化图片信息
	private void initData()
	{
		// 这个值表示要查看的是哪一个文件夹下的图片。
		final int position = intent.getIntExtra("position", -1);
		// 辅助类，读取本地的图片
		helper = AlbumHelper.getHelper();
		// The helper is given the application context, not this activity, before the bucket list
		// is read.
		helper.init(getApplicationContext());
		contentList = helper.getImagesBucketList(false);
		dataList = new ArrayList<ImageItem>();
		// The default of -1, used when no "position" extra is passed, fails this check, as does an
		// index past the end. In both cases the images of every bucket are merged in bucket order.
		if (position >= 0 && position < contentList.size())
		{
			// 如果是合法位置，选择相应位置的图片List
			dataList.addAll(contentList.get(position).imageList);
		}
		else
		{
			// 否则将所有的图片都放在显示列表里
			for (int i = 0; i < contentList.size(); i++)
			{
				dataList.addAll(contentList.get(i).imageList);
			}
		}
		// The adapter shares dataList, which backPicture later indexes with the tapped position.
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList, null);
	}

	// 将数据表配置到视图层上
	private void setData()
	{
		gridView.setAdapter(gridImageAdapter);
		// tv shows in place of the grid when the adapter has no items, for example on a device
		// with no images.
		gridView.setEmptyView(tv);
	}

	// 为控件设置监听器
	private void initListener()
	{

		cancel.setOnClickListener(new CancelListener());
		back.setOnClickListener(new BackListener());
		// Taps are taken from the adapter's own callback, not from GridView item clicks, and go to
		// backPicture.
		gridImageAdapter
				.setOnItemClickListener(new ItemListener());
	}

	// 下面都是监听器的实现类

	private class ItemListener implements AlbumGridViewAdapter.OnItemClickListener {
		@Override
		public void onItemClick(View view, int position) {
			backPicture(position);
		}
		
	}
	
	// 返回键直接关闭当前页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the Back key is consumed; any other key returns false without calling the
		// superclass.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			b = true;
		}
		return b;
	}

	// 选择图片返回上一个页面
	private void backPicture(int position)
	{
		// The position is checked against dataList, so a stale or bad index only logs and leaves
		// the screen open.
		if (position >= 0 && position < dataList.size()) {
			ImageItem imItem = dataList.get(position);
			// The result reuses the launching intent, so the caller also gets back the extras it
			// passed in, such as folderName or position.
			intent = getIntent(); 
			Uri uri = Uri.fromFile(new File(imItem.getImagePath()));  
			intent.setData(uri);	
            Bundle b = new Bundle();  
            // The bitmap goes into the result under "data" next to the file URI set as the intent
            // data.
            b.putParcelable("data", imItem.getBitmap());  
            intent.putExtras(b);  
			setResult(RESULT_OK, intent);
			finish();
			return;
		}
		Log.e("Error", "AlbumActivity.backPicture: 点击图片位置出错" + position);
		return;
	}

	private class CancelListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// finish() with no setResult, so the caller receives RESULT_CANCELED.
			finish();
		}
	}

	private class BackListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// 通过intent来保存各个数据
			intent.setClass(AlbumActivity.this, ImageFileActivity.class);
			// 传递数据
			Bundle bundle = new Bundle();
			// The field intent is the launching intent with its class changed, so
			// ImageFileActivity receives the original extras, and the empty bundle adds none. This
			// screen is not finished.
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
