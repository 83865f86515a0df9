/*
 * Contract for replacing an implementer's data with a list of T.
 */
package com.galdefen.base.adapter;

import java.util.List;

public interface IChangeData<T> {
	public void changeData(List<? extends T> list);
}
