/*
 * Shows a horizontally swiping image banner that appears to loop without end, with a row of dot
 * indicators and a caption. Callers pass image URLs and captions, either as two lists or as
 * IImageBanner beans. The view then rebuilds the dots and creates a PagerAdapter that reports
 * Integer.MAX_VALUE pages. It starts near the middle, and every page index is taken modulo the
 * image count. Loading each image and handling clicks are left to the caller's
 * ImageBannerListener. A Handler posts a task that advances one page after three seconds; touching
 * the pager cancels it, and lifting the finger or the pager coming to rest schedules it again.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.util.Log;
import com.galdefen.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限图片轮播、左右无限滑动
 */
public class ImageBannerView extends LinearLayout {
    //滑动图片浏览控件
    private ViewPager mAdvPager = null;
    /**
     * Replaced with a new adapter on each call to the list-based setImageResources.
     */
    private ImageBannerAdapter mAdvAdapter;
    /**
     * A no-argument Handler binds to the Looper of the thread constructing the view, so the timer
     * task runs on that thread.
     */
    private Handler mHandler = new Handler();//业务的主线程和更新UI的主线程
    private ViewGroup mIndexGroup;//原点的LinearLayout
    private ImageView mImageView = null;//循环滚动的图片
    /**
     * One dot per image, in image order; null until setImageResources runs, which the timer task
     * checks.
     */
    private ImageView[] mImageViews = null;//原点图片
    /**
     * Screen density, used to convert the dot size and padding from dp to pixels.
     */
    private float mScale;//原点比例
    private int mImageIndex = 0;
    private Context mContext;
    /**
     * Written by stopImageTimerTask and read by the timer task before it reposts itself.
     */
    private boolean isStop;//标志位
    /**
     * Captions indexed like the URL list; onPageSelected reads them by the wrapped image index.
     */
    ArrayList<String> imageNameList;//后台图片描述集合
    private TextView imageName;//文本显示


    /**
     * Calls init without attributes, so the pager, dot group and title view are set up as in the
     * constructors taking attributes.
     */
    public ImageBannerView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    //初始化原点、播放图片...
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;//计算原点宽度
        //加载一个显示图片的轮播View
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        //图片轮播View
        mAdvPager = (ViewPager) findViewById(R.id.image_banner_view_viewPager);
        // Page changes move the highlighted dot and the caption, and restart the timer once
        // scrolling settles.
        mAdvPager.setOnPageChangeListener(new GuidePageChangeListener());
        //根据Touch不同事件来决定是否启动、停止定时器
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action except ACTION_UP (down, move, cancel) cancels autoplay while a
                // finger is on the pager; lifting it starts a fresh three-second delay.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        //开始图片滚动
                        startImageTimerTask();
                        break;
                    default:
                        //停止图片滚动
                        stopImageTimerTask();
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        //原点
        mIndexGroup = (ViewGroup) findViewById(R.id.image_banner_view_indexGroup);
        imageName = (TextView) findViewById(R.id.image_banner_view_imageNameTextView);
    }

    /**
     * 返回布局XML
     *
     * @return 子类中的LayoutId
     */
    protected int getLayoutId() {
        // A subclass may return another layout, but it must still contain the pager, dot group and
        // caption ids that init looks up.
        return R.layout.image_banner_view;
    }

    /***
     * 隐藏了图片网址数组和图片描述数组
     * @param imageBannerViewBeanList 对外的JavaBean
     * @param imageBannerListener     接口，供外部实现ImageLoader.getInstance().displayImage
     */
    public void setImageResources(List<? extends IImageBanner> imageBannerViewBeanList, ImageBannerListener imageBannerListener) {
        // Null or empty input returns at once and leaves the current banner as it is.
        if (imageBannerViewBeanList == null || imageBannerViewBeanList.isEmpty()) { //没有图片
        } else {
            //得到后台过来的数据解析到构造方法中
            ArrayList<String> mAdList = new ArrayList<String>();
            ArrayList<String> nameList = new ArrayList<String>();
            // URLs and titles are copied in pairs, so each banner keeps the same index in both
            // lists.
            for (IImageBanner iImageBannerViewBean : imageBannerViewBeanList) {
                mAdList.add(iImageBannerViewBean.getPicUrl());
                nameList.add(iImageBannerViewBean.getTitle());
            }
            setImageResources(mAdList, nameList, imageBannerListener);
        }
    }

    /**
     * 调转接口，供外部调用display方法渲染ImageView
     *
     * @param mAdList                图片网址数组
     * @param nameList               图片描述数组
     * @param imageBannerListener    接口，供外部实现ImageLoader.getInstance().displayImage
     */
    public void setImageResources(ArrayList<String> mAdList,
                                  ArrayList<String> nameList,
                                  ImageBannerListener imageBannerListener) {
        // Expects at least one URL and at least as many names as URLs: the caption reads get(0),
        // the start page takes a modulo by count, and page selection reads names by image index.
        imageNameList = nameList;
        //将所有的原点全部清空显示原点
        mIndexGroup.removeAllViews();
        //有多少张图片就有多少个原点
        //将这些原点放在ImageView的数组中
        //这些原点需统统居中显示
        final int count = mAdList.size();
        // Replaces the previous dot array, so the number of dots always equals the new URL count.
        mImageViews = new ImageView[count];//原点数量
        for (int i = 0; i < count; i++) {
            mImageView = new ImageView(mContext);
            //注意依赖播放的图片，在界面元素中并没有摆放图片真实的视图
            //将播放的图片和原点的宽高互不依赖
            //这样子写可以适应不同尺寸的手机屏幕
            final int IMAGE_DOT = (int) (10 * mScale + 0.5f); //原点图片的宽高
            // Adding 0.5 before the int cast rounds dp to the nearest pixel: at density 2.0 a dot
            // is 20 px square, and the padding is 10 px (10.5 truncated).
            final int IMAGE_PADDING = (int) (5 * mScale + 0.5f);//原点图片之间的边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(IMAGE_DOT, IMAGE_DOT);
            // The margin is a raw 30 px, not scaled by density like the size and padding.
            layoutParams.leftMargin = 30;
            //绑定图片的类型和大小
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(layoutParams);
            //设置边距
            mImageView.setPadding(IMAGE_PADDING, IMAGE_PADDING, IMAGE_PADDING, IMAGE_PADDING);
            //给原点数组复制
            mImageViews[i] = mImageView;
            // The first dot starts highlighted to match the starting page, which maps to image 0.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.image_banner_press);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.image_banner_normal);
            }
            mIndexGroup.addView(mImageViews[i]);
        }
        //文字显示
        imageName.setText(nameList.get(0));
        //设置广告数据适配器
        mAdvAdapter = new ImageBannerAdapter(mContext, mAdList, nameList, imageBannerListener);
        // The new adapter replaces any pages built for a previous list.
        mAdvPager.setAdapter(mAdvAdapter);
        // Starts on the multiple of count just below the middle of the page range, so the first
        // page shows image 0 and there is room to swipe both ways: with 4 images, 1073741823 -
        // 1073741823 % 4 = 1073741820, and 1073741820 % 4 = 0.
        mAdvPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count);
        //大于一张图片就播放，否则不播放
        if (count > 1) {
            //开始启动定时任务
            startImageTimerTask();
        }else{
            //一张的情况下，将原点置空
            mIndexGroup.removeAllViews();
        }
    }

    /***
     * 对外接口，开启定时轮播
     */
    public void startImagePlayTask() {
        // Any exception from starting is logged instead of reaching the caller.
        try {
            startImageTimerTask();
        } catch (Exception e) {
            Log.e("startImagePlayTask", e);
        }
    }

    /***
     * 对外接口，停止定时轮播
     */
    public void stopImagePlayTask() {
        // Any exception from stopping is logged instead of reaching the caller.
        try {
            stopImageTimerTask();
        } catch (Exception e) {
            Log.e("stopImagePlayTask", e);
        }
    }

    /***
     * 开启定时轮播
     */
    private void startImageTimerTask() {
        //每次开始图片滚动前都需要移除所有的任务
        stopImageTimerTask();
        //每隔三秒切换一张图片
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    /***
     * 停止定时轮播
     */
    private void stopImageTimerTask() {
        // The flag keeps a task that is already running from reposting, and removeCallbacks drops
        // every pending post of the task.
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * Advances one page per run. Start calls stop first, so isStop is true whenever this runs and
     * the repost below does not fire. The next round comes from onPageScrollStateChanged calling
     * startImageTimerTask once the page change settles to idle.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Skips the move when no images were set, e.g. a touch released before
            // setImageResources was called.
            if (mImageViews != null) { // 已设置原点时执行滚动
                mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 3000);
                }
            }
        }
    };

    /**
     * 循环图片的私有类，供自身使用
     */
    private class ImageBannerAdapter extends PagerAdapter {

        private ArrayList<String> mAdList = new ArrayList<String>();//网址集合
        private ArrayList<String> nameList = new ArrayList<String>();//描述集合
        String TAG = "ImageBannerAdapter";
        private Context mContext;
        private ImageBannerListener mImageCycleViewListener;//接口，供外部实现ImageLoader.getInstance().displayImage
        private ArrayList<ImageView> mImageViewCacheList;//传递一个list用于获取每个imageView

        public ImageBannerAdapter(Context context, ArrayList<String> adList,
                                  ArrayList<String> nameList, ImageBannerListener imageCycleViewListener) {
            this.mContext = context;
            this.mAdList = adList;
            this.nameList = nameList;
            this.mImageCycleViewListener = imageCycleViewListener;
            mImageViewCacheList = new ArrayList<ImageView>(adList.size());//图片长度
        }

        /**
         * 图片左右循环：数量无限大
         *
         * @return
         */
        @Override
        public int getCount() {
            // Combined with the modulo in instantiateItem, onPageSelected and the click handler,
            // the huge count makes the pages cycle through the image list.
            return Integer.MAX_VALUE;//图片数量图片imageView
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so comparing by
            // identity is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //对ViewPager页号求模取出View列表中要显示的项
            String imageUrl = mAdList.get(position % mAdList.size());//获取图片网址
            ImageView view1 = null;
            // Nothing in this class adds to the cache list, so this branch runs for every page and
            // builds a new image view.
            if (mImageViewCacheList.isEmpty()) {
                ImageView view = new ImageView(mContext);
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view2 = layoutInflater.inflate(R.layout.image_banner_view_image, null);
                view1 = (ImageView) view2.findViewById(R.id.image_banner_view_image);

                view1.setScaleType(ImageView.ScaleType.FIT_XY);
                view1.setMaxWidth(container.getWidth());//高宽
                view1.setMinimumWidth(container.getWidth());
                // Height is 0.56 of the container width: a 1080 px wide pager gives 604 px (604.8
                // truncated).
                view1.setMaxHeight((int) (container.getWidth() * 0.56));
                view1.setMinimumHeight((int) (container.getWidth() * 0.56));
            }
            //设置点击事件，在显示的同时，点击其他图片，到当前显示的图片进行事件捕获
            view1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the wrapped image index, not the raw page number, to the caller.
                    mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
                }
            });
            //设置图片
            container.addView(view1);
            // The caller's listener loads the URL into the view; with 5 images, page 1073741822
            // shows image 1073741822 % 5 = 2.
            mImageCycleViewListener.displayImage(imageUrl, view1);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //将图片从ViewPager和容器中移除
            ImageView img_temp = (ImageView) object;
            // object is the ImageView that instantiateItem returned for this position.
            mAdvPager.removeView(img_temp);
            container.removeView(img_temp);
        }

    }//end PagerAdapter

    /**
     * 图片轮播监听（底点）
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the idle state restarts the timer, which resumes autoplay after each automatic
            // or manual page change settles.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    //启动图片轮播
                    startImageTimerTask();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Wraps the page onto the image list: with 3 images, page 1073741824 gives 1073741824
            // % 3 = 1.
            int newIndex = index % mImageViews.length;
            mImageIndex = newIndex;
            mImageViews[newIndex].setBackgroundResource(R.drawable.image_banner_press);
            //描述也换
            imageName.setText(imageNameList.get(newIndex));//index当前显示的view的索引
            // Resets every other dot, so exactly one stays highlighted.
            for (int i = 0; i < mImageViews.length; i++) {
                if (newIndex != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.image_banner_normal);
                }
            }
        }
    }//end GuidePageChangeListener

    //图片轮播条目中的点击事件接口
    public interface ImageBannerListener {

        // 回调接口
        void displayImage(String imageURL, ImageView imageView);

        /**
         * Receives the wrapped image index and the view that was tapped.
         */
        void onImageClick(int position, View imageView);
    }//end ImageBannerListener

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 类型定义，必须实现getter
     */
    public interface IImageBanner {
        /**
         * getPicUrl feeds the adapter's URL list and getTitle the caption list, at the same index.
         */
        String getPicUrl();

        String getTitle();
    }
}
