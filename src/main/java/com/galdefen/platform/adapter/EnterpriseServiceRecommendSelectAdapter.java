/*
 * Lists goods type choices as single text rows showing each bean's name. The base adapter inflates
 * the rows through getItemView and passes each bean to the typed bind hook.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcGoodsTypeChooseListItemBean;

import java.util.List;

public class EnterpriseServiceRecommendSelectAdapter  extends BaseRecyclerViewAdapter<EntsvcGoodsTypeChooseListItemBean, EnterpriseServiceRecommendSelectAdapter.ViewHolder> {
    public EnterpriseServiceRecommendSelectAdapter(Context mContext, List<EntsvcGoodsTypeChooseListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the base helper with getLayoutId(), so the layout resource is named in
        // one place.
        return new ViewHolder(getItemView(getLayoutId(), parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, EntsvcGoodsTypeChooseListItemBean bean) {
        // The bean is used without a null check, so the list must not contain null entries.
        holder.textView.setText(bean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise_service_recommend_select;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_item_enterprise_service_recommend_select);

        }
    }
}
