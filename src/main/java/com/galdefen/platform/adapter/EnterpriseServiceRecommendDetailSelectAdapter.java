/*
 * Shows a single-choice list of service locations, each with a name, an optional price and a
 * description block that can open below the row. Selection is tracked by the base adapter's
 * curposition. Binding draws the matching row highlighted and disabled, and clears the expand flag
 * of any other bean it binds. Tapping a row toggles its bean's extendFlag, moves the selection
 * there and then forwards a click to the item view. The optional more link opens
 * GaldefenWebActivity on the bean's description link.
 */
package com.galdefen.platform.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class EnterpriseServiceRecommendDetailSelectAdapter extends BaseRecyclerViewAdapter<EntsvcGoodsRecommendLocationListItemBean, EnterpriseServiceRecommendDetailSelectAdapter.ViewHolder> {

    public EnterpriseServiceRecommendDetailSelectAdapter(Context mContext, List<EntsvcGoodsRecommendLocationListItemBean> mList) {
        super(mContext, mList);
    }
    boolean flag ;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getItemViewWithDivider1(getLayoutId(), parent, viewType));
    }

    /**
     * A row group takes focus only when none of its descendants want it, so its child views get
     * focus first. A null group is ignored.
     */
    @Override
    protected void focus(ViewGroup v) {
        if (v!=null){
            v.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position, final EntsvcGoodsRecommendLocationListItemBean bean) {
        if (bean != null) {
            // The selected row gets a yellowText name and is disabled; every other row gets a
            // black name and is enabled. The test compares the bound position with curposition, so
            // the highlight changes only when rows are rebound.
            holder.name_enterprise_location_tv.setTextColor(mContext.getResources().getColor(curposition==position?R.color.yellowText:R.color.black));
            holder.name_enterprise_location_tv.setText(bean.getLocationName());
            holder.name_enterprise_location_tv.setEnabled(curposition!=position);
            // A null or empty price hides the money view. Otherwise the price is prefixed with "¥
            // ", so "300" shows as "¥ 300".
            if(StringUtil.isEmpty(bean.getPrice())){
                holder.money_enterprise_location_tv.setVisibility(View.GONE);
            } else{
                holder.money_enterprise_location_tv.setVisibility(View.VISIBLE);
                holder.money_enterprise_location_tv.setText("¥ "+bean.getPrice());
            }
            holder.content_enterprise_location_tv.setText(bean.getDesc());
            holder.more_enterprise_location_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link makes the tap do nothing. Because mContext is cast to
                    // Activity, the adapter must be built with an Activity context for the link to
                    // open.
                    if (!TextUtils.isEmpty(bean.getDescLink())){
                        Intent intent=new Intent(mContext, GaldefenWebActivity.class);
                        intent.putExtra("url",bean.getDescLink());
                        intent.putExtra("title","地址详情");
                        ((Activity)mContext).startActivity(intent);
                    }
                }
            });
            // Any bean bound while not selected is collapsed, so an expanded state only survives
            // on the selected row.
            if(curposition!=position){
                bean.setExtendFlag(false);
            }
           holder.one_enterprise_location_rl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The flag is toggled before setSelectedPosition and the forwarded
                   // performClick, so anything that reacts to the selection or the item click
                   // already sees the new expand state.
                   mList.get(position).setExtendFlag(!bean.isExtendFlag());
                   setSelectedPosition(position);
                   holder.itemView.performClick();
               }
           });
            // displayStatus "0" never shows content. "1" shows content only for the selected row
            // and always hides the more link. "2" shows both only for the selected row. Any other
            // value leaves both views as last bound.
            if (bean.getDisplayStatus().equals("0")){
                holder.content_enterprise_location_rl.setVisibility(View.GONE);
            }else if (bean.getDisplayStatus().equals("1")){
                holder.content_enterprise_location_rl.setVisibility(curposition==position?View.VISIBLE:View.GONE);
                holder.more_enterprise_location_tv.setVisibility(View.GONE);
            }else if (bean.getDisplayStatus().equals("2")){
                holder.content_enterprise_location_rl.setVisibility(curposition==position? View.VISIBLE:View.GONE);
                holder.more_enterprise_location_tv.setVisibility(curposition==position? View.VISIBLE:View.GONE);
            }
            // Overrides the content visibility set just above: content shows only when the bean is
            // expanded and its status is not "0". For example, a selected row with status "2" and
            // extendFlag false shows the more link but hides the content.
            holder.content_enterprise_location_rl.setVisibility(bean.isExtendFlag()&&!bean.getDisplayStatus().equals("0")?View.VISIBLE:View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise_service_location_select;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name_enterprise_location_tv;
        private TextView money_enterprise_location_tv;
        private TextView content_enterprise_location_tv;
        private TextView more_enterprise_location_tv;
        private RelativeLayout content_enterprise_location_rl;
        private RelativeLayout one_enterprise_location_rl;
        public ViewHolder(View itemView) {
            super(itemView);
            name_enterprise_location_tv=(TextView)itemView.findViewById(R.id.name_enterprise_location_tv);
            money_enterprise_location_tv=(TextView)itemView.findViewById(R.id.money_enterprise_location_tv);
            content_enterprise_location_tv=(TextView)itemView.findViewById(R.id.content_enterprise_location_tv);
            more_enterprise_location_tv=(TextView)itemView.findViewById(R.id.more_enterprise_location_tv);
            content_enterprise_location_rl=(RelativeLayout)itemView.findViewById(R.id.content_enterprise_location_rl);
            one_enterprise_location_rl=(RelativeLayout)itemView.findViewById(R.id.one_enterprise_location_rl);
        }
    }
}
