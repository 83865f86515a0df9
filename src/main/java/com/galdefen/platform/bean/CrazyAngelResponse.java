/*
 * Adds a package-visible list of CrazyDataBean entries to the BaseResponse fields; the list stays
 * null until it is set.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

public class CrazyAngelResponse extends BaseResponse {
/**
 * 测试疯子天使接口用
 */


    List<CrazyDataBean> list;

    public List<CrazyDataBean> getList() {
        return list;
    }

    public void setList(List<CrazyDataBean> list) {
        this.list = list;
    }


}
