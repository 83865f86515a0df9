package com.galdefen.platform.activity;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.library.ui.EditTextActivity;

/**
 * 平台的文字编辑页: 即 EditTextActivity(不发请求, 只把编辑后的文字带回), 各业务页面继承它以得到自己的页面类.
 */
public class GaldefenEditTextActivity extends EditTextActivity<SimpleResponse> {

}
