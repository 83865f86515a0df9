package com.galdefen.base.bean;

import com.galdefen.base.adapter.IGetList;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表响应bean: 信封字段之外带一个 JSON 字段 "list".
 * 实现 IGetList, BaseListActivity.initViews(T) 靠它取出行数据.
 */
public class BaseListResponse<T> extends BaseResponse implements IGetList<T> {

	private static final long serialVersionUID = 2745193365209417386L;

	private ArrayList<T> list;

	/**
	 * 返回字段本身(可能为 null), 调用方可直接强转为 ArrayList.
	 */
	@Override
	public ArrayList<T> getList() {
		return list;
	}

	/**
	 * 设置列表; 不是 ArrayList 时复制一份, null 清空.
	 */
	public void setData(List<T> data) {
		if (data == null) {
			this.list = null;
		} else if (data instanceof ArrayList) {
			this.list = (ArrayList<T>) data;
		} else {
			this.list = new ArrayList<T>(data);
		}
	}
}
