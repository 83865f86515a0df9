/*
 * Contract for exposing an implementer's current list of items.
 */
package com.galdefen.base.adapter;

import java.util.List;

public interface IGetList<T> {
	List<T> getList();
}
