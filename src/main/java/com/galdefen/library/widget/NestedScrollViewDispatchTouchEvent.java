/*
 * NestedScrollView that, when its isDispatchTouchEvent attribute is true (the default), takes over
 * a gesture once the finger has moved vertically from the down point by more than the system touch
 * slop. Smaller moves and other events are left to NestedScrollView. When the flag is false it
 * never intercepts, so children get every touch. The down coordinates are kept between calls so
 * each move is compared with the start of the gesture.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌套滚动控件激活事件，滚动控件默认不传入MotionEvent事件
 */
public class NestedScrollViewDispatchTouchEvent extends NestedScrollView {

    /**
     * 是否踢出事件
     */
    private boolean isDispatchTouchEvent;

    /**
     * 开始按下时的坐标
     */
    private int downX;

    /**
     * 开始按下时的坐标
     */
    private int downY;

    /**
     * 最小移动距离，用于判断是拖动还是滑动
     */
    private int mTouchSlop;

    public NestedScrollViewDispatchTouchEvent(Context context) {
        this(context, null);
    }

    public NestedScrollViewDispatchTouchEvent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollViewDispatchTouchEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Scaled touch slop is the distance in pixels, which depends on the device, that a move
        // must cover before it counts as a scroll.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //获取是否激活ViewGroup下的事件
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollViewDispatchTouchEvent);

        try{
            // If reading throws, the flag keeps Java's default of false and interception is off;
            // finally still recycles the TypedArray.
            isDispatchTouchEvent = a.getBoolean(R.styleable.NestedScrollViewDispatchTouchEvent_isDispatchTouchEvent, true);
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean result;


        // With the flag off, this returns false and never reaches the superclass, so children
        // handle all touch events.
        if(!isDispatchTouchEvent){
            result = false;
        }else{
            //如果设置为默认激活，那么就将事件拦截防止子视图接收到事件,停止除此以外的事件
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    //记录按下时的坐标
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //判断拖动距离是否超过最小距离
                    int moveY =(int) ev.getRawY();

                    // Example: with a slop of 16 and a down at y=300, a move to y=317 gives 17 >
                    // 16 and is intercepted; a move to y=310 falls through to default and on to
                    // the superclass.
                    if(Math.abs(moveY - downY) > mTouchSlop){
                        //超过最小距离则认为滑动而非拖动，拦截事件中断传递
                        return true;
                    }

                default:
                    break;

            }
            // Reached for down events, moves within the slop and every other action.
            result = super.onInterceptTouchEvent(ev);
        }




        return result;
    }
}
