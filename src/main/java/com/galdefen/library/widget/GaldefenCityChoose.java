package com.galdefen.library.widget;

/**
 * 城市选择
 */
public class GaldefenCityChoose {}
