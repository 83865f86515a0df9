package com.galdefen.platform.bean;

import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 申请孵化器时可选的我的项目(/Project/List/My/Available/Choose 的 list 元素);
 * 字段与 ProjectListMyAvailableChooseItemBean 相同, 在下拉框里显示项目名.
 */
public class MyAvailableChooseItemBean extends ProjectListMyAvailableChooseItemBean implements SingleChooseSpinner.ISpinnerGet {

    @Override
    public String getSelectName() {
        return getProjectName();
    }
}
