package com.galdefen.base.image;

import android.widget.ImageView;

/**
 * 照片;
 */
public interface IImage {
	/**
	 * 显示图片;
	 * @param url 图片Url;
	 * @param imageView imageView;
	 */
	void displayImageView(final String url, final ImageView imageView);
}
