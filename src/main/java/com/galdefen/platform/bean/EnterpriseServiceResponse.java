/*
 * Response body for the enterprise service page that adds a list of banner images and a list of
 * cell items to the common response fields. Both lists stay null until something sets them.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

public class EnterpriseServiceResponse extends BaseResponse {


    List<ImageBannerBean> bannerList;

    public void setBannerList(List<ImageBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ImageBannerBean> getBannerList() {
        return bannerList;
    }

    List<EnterpriseServiceCellItemBean> cells;

    public List<EnterpriseServiceCellItemBean> getCells() {
        return cells;
    }

    public void setCells(List<EnterpriseServiceCellItemBean> cells) {
        this.cells = cells;
    }
}
