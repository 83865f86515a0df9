/*
 * Loads images into an ImageView with Glide, using resource fallbacks. The six-argument
 * displayImageView chooses the path: a null URL or one under 5 characters shows emptyUriRes, a
 * view implementing IRoundedImageView goes to displayRoundedImageView with a circle transform, and
 * any other view goes to displayDefaultImageView as a bitmap. Both loaders cache everything on
 * disk, show failUriImgRes when a load fails, and size the request from the view only once it has
 * been measured. The short overloads use the default head portrait drawable for all three
 * fallbacks.
 */
package com.galdefen.base.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galdefen.lib.R;

/**
 * glide 图片加载工具类;
 * 默认格式位 Bitmap
 */
public class ImageUtil {

	/**
	 * 显示{@link ImageView}图片(带缓存);
	 *
	 * @param context   Context;
	 * @param url       url;
	 * @param imageView imageView;
	 */
	public static void displayImageView(final Context context, final String url,
	                                    final ImageView imageView) {
		// 图片缓存失败和加载失败加载drawable中的头像;避免出现空白的图;
		displayImageView(context, url, imageView, R.drawable.head_portrait_default,
				R.drawable.head_portrait_default, R.drawable.head_portrait_default);
	}

	/**
	 * 显示{@link ImageView}图片(带缓存);
	 *
	 * @param context       Context;
	 * @param url           url;
	 * @param imageView     imageView;
	 * @param defaultImage  默认图片;
	 * @param emptyUriRes   uri为空图片;
	 * @param failUriImgRes 图片加载失败图片;
	 */
	public static void displayImageView(final Context context, final String url,
	                                    final ImageView imageView,
	                                    final int defaultImage, final int emptyUriRes,
	                                    final int failUriImgRes) {
		try {
			// Anything shorter than 5 characters counts as empty; for example, "" or "abc" shows
			// emptyUriRes without calling Glide.
			boolean isNull = url == null || url.length() < 5;
			if (isNull) {
				imageView.setImageResource(emptyUriRes);
			} else {
				if (imageView instanceof IRoundedImageView) {
					displayRoundedImageView(context, url, imageView, defaultImage,
							emptyUriRes, failUriImgRes);
				}else {
					displayDefaultImageView(context, url, imageView, defaultImage,
							emptyUriRes, failUriImgRes);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
			if (imageView != null){
				imageView.setImageResource(failUriImgRes);
			}
		}
	}

	/**
	 * 显示圆形图片(带缓存);
	 *
	 * @param context   Context;
	 * @param url       url;
	 * @param imageView imageView;
	 */
	public static void displayRoundedImageView(final Context context,
	                                           final String url,
	                                           final ImageView imageView) {
		try {
			int head_portrait_default =
					R.drawable.head_portrait_default;
			displayRoundedImageView(context, url, imageView,
					head_portrait_default, head_portrait_default,
					head_portrait_default);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback when the Glide path throws: the url is decoded as a local file path and the
			// bitmap is put straight into the view.
			imageView.setImageBitmap(BitmapFactory.decodeFile(url));
		}
	}

	/**
	 * 显示圆形图片(带缓存);
	 *
	 * @param context       Context;
	 * @param url           url;
	 * @param imageView     imageView;
	 * @param defaultImage  加载默认失败的图片;
	 * @param emptyUriRes   uri为空时;
	 * @param failUriImgRes Uri加载失败;
	 */
	public static void displayRoundedImageView(final Context context,
	                                           final String url,
	                                           final ImageView imageView,
	                                           final int defaultImage,
	                                           final int emptyUriRes,
	                                           final int failUriImgRes)
			throws Exception {
		// A measured view requests exactly its own size, for example 120x120 pixels for a 120x120
		// view; an unmeasured view (0 width or height) leaves sizing to Glide. In both cases
		// GlideCircleTransform crops the result to a circle.
		if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
			Glide
					.with(context)
					.load(url)
					.override(imageView.getWidth() * 1, imageView.getHeight() * 1)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(failUriImgRes)
					.fitCenter()
					.transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
					.into(imageView);
		} else {
			Glide
					.with(context)
					.load(url)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(failUriImgRes)
					.fitCenter()
					.transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
					.into(imageView);
		}
	}

	/**
	 * 显示{@link ImageView}图片(带缓存);
	 *
	 * @param context       Context;
	 * @param url           url;
	 * @param imageView     imageView;
	 * @param defaultImage  默认图片;
	 * @param emptyUriRes   uri为空图片;
	 * @param failUriImgRes 图片加载失败图片;
	 */
	static void displayDefaultImageView(final Context context, final String url,
	                                    final ImageView imageView, final int defaultImage,
	                                    final int emptyUriRes, final int failUriImgRes)
			throws Exception {
		// Unmeasured views load at Glide's own size; measured ones request twice their size, so a
		// 100x80 view asks for 200x160.
		if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
			Glide.with(context)
					.load(url)
					.asBitmap()
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(failUriImgRes)
					.fitCenter()
					.into(imageView);
		} else {
			Glide.with(context)
					.load(url)
					.asBitmap()
					.override(imageView.getWidth() * 2, imageView.getHeight() * 2)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(failUriImgRes)
					.fitCenter()
					.into(imageView);
		}
	}
}
