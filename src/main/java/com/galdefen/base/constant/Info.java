package com.galdefen.base.constant;

/**
 * 信息相关
 */
public class Info {

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = true;
    /**
     * 是否为测试环境
     */
    static final boolean TEST_ENVIRONMENT = false;
    /**
     * 是否为正式数据（与后台的数据）
     */
    public static final boolean DATA_MODE_FORMAL = true;
}
