/*
 * Offers a bottom popup for taking a photo or picking one from the gallery. The constructor stores
 * the activity, folder path, output file path and banben, and creates the folder if it is absent.
 * initPopupWindowAboutCameraOrPhoto builds the popup and wires its buttons to the private
 * launchers, and showPopupWindowAlignBottom displays it. Results reach the activity's
 * onActivityResult with request code 0 for the camera and 1 for the gallery.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdefen.platform.R;

import java.io.File;

public class PhotoUtil {

	private String photoPath;
	private Activity mActivity;
	private LinearLayout popupLayout;
	/**
	 * getAvatarFromCamera reads its length to decide whether an output file is passed, so it must
	 * be non-null.
	 */
	private String banben;

	private String photoName;

//	构造函数
	public PhotoUtil(Activity mActivity,String photoPath,String photoName, String banben) {
		this.banben=banben;
		this.mActivity = mActivity;
		this.photoPath=photoPath;
		this.photoName=photoName;

//		判断路径是否存在，
		File file = new File(photoPath);
		// mkdir creates only the final path segment, not any missing parents.
		if (!file.exists() && !file.isDirectory()) {
			file.mkdir();
		}
	}

	/**
	 * 从相册得到图片
	 */
	private void getAvatarFromGallery() {

		Intent intent = new Intent();
		// 开启Pictures画面Type设定为image

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		mActivity.startActivityForResult(intent, 1);
	}
   
	/**
	 * 从相机得到图片
	 */
	private void getAvatarFromCamera() {
		// 根据版本字符串决定是否指定照片的输出文件

		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 // Example: "4.2.2" has length 5 and substring(2, 3) is "2", so no output file is set;
		 // "4.4.2" gives "4" and sets one. A length-4 string yields an empty substring, so it also
		 // sets one. The else-if covers every remaining length, so the camera always starts.
		 if (banben.length()>3) {
			 if (banben.substring(2, banben.length()-2).equals("2")) {
				 // Without EXTRA_OUTPUT the camera returns its image in the result intent instead
				 // of writing it to photoName.
				 mActivity.startActivityForResult(intent, 0);
			 }else {
				 intent.putExtra(MediaStore.EXTRA_OUTPUT,
						 Uri.fromFile(new File(photoName)));
				 mActivity.startActivityForResult(intent, 0);

			 }
		 }else if (banben.length()<3 || banben.length()==3) {
			 intent.putExtra(MediaStore.EXTRA_OUTPUT,
					 Uri.fromFile(new File(photoName)));
			 mActivity.startActivityForResult(intent, 0);
		 }
	}



	/**
	 *初始化popupwindows--自动拍照或者相机选取图片
	 */

	public PopupWindow initPopupWindowAboutCameraOrPhoto(){
		//自定义对应的popupwindow
		final PopupWindow popupwindow=new PopupWindow(mActivity);
		//加载popupwindow的布局文件
		LayoutInflater inflater=mActivity.getLayoutInflater();
		final View layout=inflater.inflate(R.layout.popupwindows_activity_expert_apply, null);
		//动画
		popupLayout=(LinearLayout)layout.findViewById(R.id.ll_popup);
		//设置高

		popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置颜色
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		//设置focusable使popupwindow成为焦点
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		//设置popupwindow startactivity中的那个空间
		popupwindow.setContentView(layout);
		// A tap on the layout's own background closes the popup, like an outside tap.
		RelativeLayout parent=(RelativeLayout)layout.findViewById(R.id.parent);
		Button bt1=(Button)layout.findViewById(R.id.item_popupwindows_camera);
		Button bt2=(Button)layout.findViewById(R.id.item_popupwindows_photo);
		Button bt3=(Button)layout.findViewById(R.id.item_popupwindows_cancel);
		//布局的监听 退出
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopupWindow(popupwindow);
			}
		});
		//button的监听 自动拍照
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAvatarFromCamera();
				closePopupWindow(popupwindow);
			}
		});
		//button的监听从相册中选取
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAvatarFromGallery();
				closePopupWindow(popupwindow);
			}
		});
		//button的监听 取消
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopupWindow(popupwindow);
			}
		});
		return popupwindow;
	}

	/**
	 * 退出popupwindow的自定义方法
	 */
	public void closePopupWindow(PopupWindow popupWindow) {
		// A null window is skipped. The animation is cleared on whichever popupLayout the last
		// build stored, so this tracks only the latest popup.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (popupLayout != null) {
			popupLayout.clearAnimation();
		}

	}
	/**
	 * 显示popupwindow（buttom）的自定义方法 属于父布局中
	 */
	public void showPopupWindowAlignBottom(PopupWindow popupWindow,View parent) {
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
