/*
 * Three-step province → city → district picker backed by a single request. When the page becomes
 * visible, setUserVisibleHint reads the step from the arguments. The province step fetches the
 * whole location tree into allList, and the city and district steps only rebuild the list from
 * that stored tree. notifyDataAdapter picks the level to show from showIndex, using the province
 * and city ids that onItemClick recorded at earlier steps. Each click also writes the chosen id
 * into the arguments under the keys that ListSelectService.initMap reads.
 */
package com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment;

import android.text.TextUtils;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.adapter.EnterpriseServiceLocationListSelectAdapter;
import com.galdefen.platform.bean.EntsvcGoodsLocationChooseListBaseItemBean;
import com.galdefen.platform.bean.EntsvcGoodsLocationChooseListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsLocationChooseListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListSelectLocation extends ListSelectBase<EntsvcGoodsLocationChooseListBaseItemBean> {
    /**
     * Values of showIndex and of the EXTRA_SELECT_STEP argument; anything outside 0 to 2 makes
     * notifyDataAdapter show an empty list.
     */
    public static final int EXTRA_SELECT_STEP_SHOW_PROVINCE = 0;
    public static final int EXTRA_SELECT_STEP_SHOW_CITY = 1;
    public static final int EXTRA_SELECT_STEP_SHOW_DISTRICT = 2;
    public static final String EXTRA_SELECT_STEP = "selectStep";

    /**
     * Whole province tree from the last successful response; while it is null, notifyDataAdapter
     * leaves the item list as it is.
     */
    private List<EntsvcGoodsLocationChooseListItemBean> allList;

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Log.i("TAG", "ListSelectLocation.initMap: goodId" + goodsId + ", typeId=" + typeID);
        // typeID comes from getInt with a default of 0, so it is -1 only when the caller passed -1
        // explicitly; an empty goodsId or a -1 type yields no request map.
        if (!TextUtils.isEmpty(goodsId) && typeID != -1) {
            Map map = new HashMap();
            map.put("path", "/Entsvc/Goods/Location/Choose/List");
            map.put("goodsID", goodsId);
            map.put("typeID", typeID);
            return map;
        } else {
            Log.e("TAG", "ListSelectLocation.initMap: 传入参数有误");
            return null;
        }
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListener responseListener = new IListResponseListenerSimple<EntsvcGoodsLocationChooseListResponse>() {
            @Override
            public void onResponseSuccess(EntsvcGoodsLocationChooseListResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("STEP", "ListSelectLocation.onResponseSuccess: bean=" + bean);
                if (bean != null && bean.getCode() == 200) {
                    // Clearing here matters little, because notifyDataAdapter clears and rebuilds
                    // the item list from allList anyway.
                    if (isClear) {
                        getItemList().clear();
                    }
                    isPageIdle = true;
                    // The tree is replaced, not appended, so each response becomes the only source
                    // for all three levels.
                    allList = bean.getList();
                    notifyDataAdapter();
                }
            }
        };
        return responseListener;
    }


    @Override
    public void notifyDataAdapter() {
        Log.i("STEP", "ListSelectLocation.notifyDataAdapter: showIndex=" + showIndex);
        // The item list is always derived from allList: cleared, then filled with the level chosen
        // by showIndex. Example: showIndex 1 with provinceID 5 shows the cities under province 5.
        if (getItemList() != null && allList != null) {
            getItemList().clear();
            switch (showIndex) {
                //如果是显示省份
                case EXTRA_SELECT_STEP_SHOW_PROVINCE:
                    getItemList().addAll(getProvinceList());
                    break;
                case EXTRA_SELECT_STEP_SHOW_CITY:
                    getItemList().addAll(getCityList(provinceID));
                    break;
                case EXTRA_SELECT_STEP_SHOW_DISTRICT:
                    getItemList().addAll(getDistrictList(provinceID, cityID));
                    break;
            }
            Log.i("TAG", "ListSelectLocation.notifyDataAdapter: 刷新适配器" + getItemList().size());
        }
        super.notifyDataAdapter();
        Log.i("TAG", "ListSelectLocation.notifyDataAdapter: 刷新结束");
    }

    /**
     * Stays 0, the province step, until setUserVisibleHint reads the argument.
     */
    private int showIndex;

    @Override
    public void onItemClick(View itemView, int position, EntsvcGoodsLocationChooseListBaseItemBean bean) {
        // Records the id for the current level; getCityList and getDistrictList later filter by
        // provinceID and cityID, and the argument keys, trailing space included, match those read
        // in ListSelectService.
        switch (showIndex) {
            //如果是显示省份
            case EXTRA_SELECT_STEP_SHOW_PROVINCE:
                provinceID = bean.getId();
                getArguments().putInt("provinceID ", provinceID);
                break;
            case EXTRA_SELECT_STEP_SHOW_CITY:
                cityID = bean.getId();
                getArguments().putInt("cityID ", cityID);
                break;
            case EXTRA_SELECT_STEP_SHOW_DISTRICT:
                districtID = bean.getId();
                getArguments().putInt("districtID ", districtID);
                break;
        }
        Log.i("STEP", "ListSelectLocation.onItemClick: showIndex=" + showIndex + ", provinceId=" + provinceID + ", cityId=" + cityID + ", districtId=" + districtID);
        super.onItemClick(itemView, position, bean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated keeps this from running before the view exists; the step is re-read each time
        // the page becomes visible, so changing the argument and showing the page again switches
        // the level.
        if (isCreated && isVisibleToUser) {
            showIndex = getArguments().getInt(EXTRA_SELECT_STEP, 0);
            Log.i("STEP", "ListSelectLocation.setUserVisibleHint: 展示界面=" + showIndex);
            //如果是要展示省份
            if (showIndex == EXTRA_SELECT_STEP_SHOW_PROVINCE) {
                //则进行联网请求
                initRequest();
            } else {//刷新适配器
                notifyDataAdapter();
            }
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new EnterpriseServiceLocationListSelectAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }


    /**
     * 获取指定的PROVINCE的列表
     */
    private List<EntsvcGoodsLocationChooseListBaseItemBean> getProvinceList() {
        // One row per province in server order; hasList is true only when the city list is
        // non-null and non-empty, so a province with an empty list shows as a leaf.
        List<EntsvcGoodsLocationChooseListBaseItemBean> resultList = new ArrayList();
        for (EntsvcGoodsLocationChooseListItemBean entsvcGoodsLocationChooseListItemBean : allList) {
            EntsvcGoodsLocationChooseListBaseItemBean result = new EntsvcGoodsLocationChooseListBaseItemBean();
            result.setId(entsvcGoodsLocationChooseListItemBean.getProvinceID());
            result.setName(entsvcGoodsLocationChooseListItemBean.getProvinceName());
            result.setHasList(entsvcGoodsLocationChooseListItemBean.getCityList() != null && entsvcGoodsLocationChooseListItemBean.getCityList().size() > 0);
            Log.i("TAG", "ListSelectLocation.getProvinceList: id=" + result.getId() + ", name=" + result.getName() + ", hasList=" + result.isHasList());
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 获取指定的CITY的列表
     */
    private List<EntsvcGoodsLocationChooseListBaseItemBean> getCityList(int provinceID) {
        List<EntsvcGoodsLocationChooseListBaseItemBean> resultList = new ArrayList();
        EntsvcGoodsLocationChooseListItemBean entsvcGoodsLocationChooseListItemBean;
        List<EntsvcGoodsLocationChooseListItemBean.CityListBean> cityList;
        // Linear scan for the first province whose id matches; the break after its cities ignores
        // later duplicates, while a match with a null city list keeps scanning. An id that is not
        // found gives an empty list.
        for (Iterator<EntsvcGoodsLocationChooseListItemBean> iterator = allList.iterator(); iterator.hasNext(); ) {
            entsvcGoodsLocationChooseListItemBean = iterator.next();
            if (entsvcGoodsLocationChooseListItemBean.getProvinceID() != provinceID) {
                continue;
            }
            cityList = entsvcGoodsLocationChooseListItemBean.getCityList();
            if (cityList == null) {
                continue;
            }
            for (Iterator<EntsvcGoodsLocationChooseListItemBean.CityListBean> iteratorCity = cityList.iterator(); iteratorCity.hasNext(); ) {
                EntsvcGoodsLocationChooseListItemBean.CityListBean next = iteratorCity.next();
                EntsvcGoodsLocationChooseListBaseItemBean result = new EntsvcGoodsLocationChooseListBaseItemBean();
                result.setId(next.getCityID());
                result.setName(next.getCityName());
                // A city counts as expandable only when it has at least one district.
                result.setHasList(next.getDistrictList() != null && next.getDistrictList().size() > 0);
                Log.i("TAG", "ListSelectLocation.getCityList: id=" + result.getId() + ", name=" + result.getName() + ", hasList=" + result.isHasList());
                resultList.add(result);
            }
            break;
        }
        return resultList;
    }

    /**
     * 获取指定的DISTRICT的列表
     */
    private List<EntsvcGoodsLocationChooseListBaseItemBean> getDistrictList(int provinceID, int cityID) {
        List<EntsvcGoodsLocationChooseListBaseItemBean> resultList = new ArrayList();
        EntsvcGoodsLocationChooseListItemBean entsvcGoodsLocationChooseListItemBean;
        List<EntsvcGoodsLocationChooseListItemBean.CityListBean> cityList;
        List<EntsvcGoodsLocationChooseListItemBean.CityListBean.DistrictListBean> districtList;
        // The outer loop has no break, so every province entry with a matching id is searched,
        // while the inner break stops at the first matching city that has a district list.
        for (Iterator<EntsvcGoodsLocationChooseListItemBean> iterator = allList.iterator(); iterator.hasNext(); ) {
            entsvcGoodsLocationChooseListItemBean = iterator.next();
            if (entsvcGoodsLocationChooseListItemBean.getProvinceID() != provinceID) {
                continue;
            }
            cityList = entsvcGoodsLocationChooseListItemBean.getCityList();
            if (cityList == null) {
                continue;
            }
            for (Iterator<EntsvcGoodsLocationChooseListItemBean.CityListBean> iteratorCity = cityList.iterator(); iteratorCity.hasNext(); ) {
                EntsvcGoodsLocationChooseListItemBean.CityListBean next = iteratorCity.next();
                if (next.getCityID() != cityID) {
                    continue;
                }
                districtList = next.getDistrictList();
                if (districtList == null) {
                    continue;
                }
                for (Iterator<EntsvcGoodsLocationChooseListItemBean.CityListBean.DistrictListBean> iteratorDistrict = districtList.iterator(); iteratorDistrict.hasNext(); ) {
                    EntsvcGoodsLocationChooseListItemBean.CityListBean.DistrictListBean nextDistrict = iteratorDistrict.next();
                    // hasList is never set, so district rows keep the bean's default and act as
                    // the last level.
                    EntsvcGoodsLocationChooseListBaseItemBean result = new EntsvcGoodsLocationChooseListBaseItemBean();
                    result.setId(nextDistrict.getDistrictID());
                    result.setName(nextDistrict.getDistrictName());
                    Log.i("TAG", "ListSelectLocation.getDistrictList: id=" + result.getId() + ", name=" + result.getName() + ", hasList=" + result.isHasList());
                    resultList.add(result);
                }
                break;
            }
        }
        return resultList;
    }

}
