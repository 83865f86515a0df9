/*
 * Validates the operating data form and sends it to "/Project/Update/MarketData". save copies each
 * ProjectMarketDataBean into the local DataCategory and DataCategoryBean types, stops with a toast
 * at the first missing value, and otherwise calls requestProjectUpdateMarketData. That request's
 * listener sets RESULT_OK and finishes the activity on success, and shows a toast on failure or
 * error.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.publish_project.OperateDataActivity;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectOperateDataResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class IProjectOperateDataActionImpl extends BaseActionImpl<ProjectOperateDataResponse> implements IProjectOperateDataAction {
    public IProjectOperateDataActionImpl(OperateDataActivity activity) {
        super(activity);

    }

    @Override
    public void save(String projectId, ArrayList<ProjectGetResponse.ProjectMarketDataBean> data) {
        // Keeps the input order; a category with no data items still gets an entry, with data left
        // null.
        ArrayList<DataCategory> eachArrays = new ArrayList<DataCategory>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                DataCategory oneDataCategory = new DataCategory();
                oneDataCategory.setCategoryId(data.get(i).getCategoryId());
                ArrayList<DataCategoryBean> data0 = new ArrayList<DataCategoryBean>();
                if (data.get(i).getData() != null && data.get(i).getData().size() > 0) {
                    for (int j = 0; j < data.get(i).getData().size(); j++) {
                        ProjectGetResponse.ProjectMarketDataBean.DataBean dataBean = data.get(i).getData().get(j);
                        // One missing value aborts the whole save: the toast names that item's
                        // title and no request is sent, even if earlier categories were complete.
                        if (dataBean.getDataValue() == null) {
                            showToast("请输入" + dataBean.getTitle());
                            return;
                        }
                        DataCategoryBean oneDataCategory0 = new DataCategoryBean();
                        // dataId goes through String.valueOf, so it is always sent as a string.
                        oneDataCategory0.setDataId(String.valueOf(dataBean.getDataId()));
                        oneDataCategory0.setDataValue(dataBean.getDataValue());
                        data0.add(oneDataCategory0);
                    }
                }
                // data0 is always created above, so only the size check matters; an empty list
                // leaves data null.
                if (data0 != null && data0.size() > 0) {
                    oneDataCategory.setData(data0);
                }
                eachArrays.add(oneDataCategory);
            }
        }

        // With null or empty input the request is still sent, carrying null instead of an empty
        // list.
        if (eachArrays.size() == 0)
            eachArrays = null;
        requestProjectUpdateMarketData(projectId, eachArrays);
    }

    public void requestProjectUpdateMarketData(String projectId, ArrayList<DataCategory> categories) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Update/MarketData");
        map.put("projectId", projectId);
        map.put("dataCategories", categories);

        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // On success the caller gets RESULT_OK with no data intent before the activity
                // closes.
                mActivity.setResult(Activity.RESULT_OK);
                showToast("保存成功");
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // After the base handling, the raw failure result is shown as a toast; onError
                // does the same with the throwable.
                showToast(result);

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e);
            }
        });
    }

    /**
     * Request shape of one category: its id and the values entered for it.
     */
    class DataCategory {
        String categoryId;
        ArrayList<DataCategoryBean> data;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public ArrayList<DataCategoryBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataCategoryBean> data) {
            this.data = data;
        }
    }

    /**
     * One entered value, with both id and value held as strings.
     */
    class DataCategoryBean {
        String dataId;
        String dataValue;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }

    class UpdateCategoryBean {
        ArrayList<DataCategory> dataCategories;
        String projectId;

        public ArrayList<DataCategory> getDataCategories() {
            return dataCategories;
        }

        public void setDataCategories(ArrayList<DataCategory> dataCategories) {
            this.dataCategories = dataCategories;
        }
    }
}
