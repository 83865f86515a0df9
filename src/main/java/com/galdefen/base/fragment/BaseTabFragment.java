/*
 * Abstract fragment holding a title with a default value, plus the bundle key constant for it.
 */
package com.galdefen.base.fragment;

public abstract class BaseTabFragment extends BaseFragment {
	/***
	 * 标签信息
	 */
	private String mTitle = "DefaultValue";
	public static final String BUNDLE_TITLE = "title";

}
