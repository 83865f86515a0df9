/*
 * Serializable base for data beans; toString is produced by StringUtil.getClassToString from the
 * instance.
 */
package com.galdefen.base.bean;

import com.galdefen.base.util.StringUtil;

import java.io.Serializable;

public abstract class BaseBean implements Serializable{

	private static final long serialVersionUID = 1291400904268688384L;

	@Override
	public String toString() {
		return StringUtil.getClassToString(this);
	}

}
