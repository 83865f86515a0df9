package com.galdefen.library.widget;

/**
 * 日期选择器
 */
public class GaldefenDateChoose {}
