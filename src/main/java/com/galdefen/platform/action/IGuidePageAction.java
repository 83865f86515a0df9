package com.galdefen.platform.action;

import android.widget.ImageView;

import com.galdefen.base.fragment.BaseFragment;

import java.util.List;

/**
 * Builds the guide pages and their indicator dots. Pass the same count to initFragments and
 * initDots so each page has one dot.
 */
public interface IGuidePageAction {

    /**
     * 初始化fragment
     *
     * @param num 数量
     * @return
     */
    List<BaseFragment> initFragments(int num);

    /**
     * 选中view
     *
     * @param dots
     * @param position
     */
    void selectView(ImageView[] dots, int position);

    /**
     * 初始化小点点
     *
     * @param num
     * @return
     */
    ImageView[] initDots(int num);
}
