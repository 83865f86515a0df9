/*
 * A layout view that passes title and content beans straight to its GaldefenGrandLinearLayout
 * parent and adds no drawing or data handling of its own. Its three constructors match the
 * standard view constructors, so it can be built in code or inflated from XML.
 */
package com.galdefen.platform.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetTitle;
import com.galdefen.library.widget.GaldefenGrandLinearLayout;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.util.ArrayList;
import java.util.List;

public class OperateDataGrandLayout extends GaldefenGrandLinearLayout {

    ArrayList<ProjectGetResponse.ProjectMarketDataBean> mProjectMarketDataBeans;

    public OperateDataGrandLayout(Context context) {
        super(context);
    }

    public OperateDataGrandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperateDataGrandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitleBeans(List<? extends IGetTitle> titleBeans) {
        super.setTitleBeans(titleBeans);
    }

    @Override
    public void setContentBeans(List<? extends IGetContent> contentBeans) {
        super.setContentBeans(contentBeans);
    }
}
