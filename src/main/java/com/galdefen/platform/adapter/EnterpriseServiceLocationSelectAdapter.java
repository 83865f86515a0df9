/*
 * Binds selectable location rows showing a name, an optional price, a collapsible description
 * panel and a "more" link that opens a web page. Selection is kept in the inherited curposition
 * and expansion in each bean's extend flag. A tap on the header row flips the flag, moves the
 * selection through setSelectedPosition and forwards the tap to the whole item view. Each bind
 * clears the flag of every unselected row, and the bean's display status decides whether the panel
 * and link may show.
 */
package com.galdefen.platform.adapter;

import android.app.Activity;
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
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class EnterpriseServiceLocationSelectAdapter extends BaseRecyclerViewAdapter<EntsvcGoodsLocationListItemBean, EnterpriseServiceLocationSelectAdapter.EnterpriseServiceLocationSelectViewHolder> {

    boolean flag;

    public EnterpriseServiceLocationSelectAdapter(Activity mContext, List<EntsvcGoodsLocationListItemBean> mList) {
        super(mContext, mList);
    }


    @Override
    public EnterpriseServiceLocationSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnterpriseServiceLocationSelectViewHolder(getItemViewWithoutDivider(getLayoutId(), parent, viewType));
    }

    /**
     * Overrides the inherited hook so that a non-null group takes focus only when none of its
     * descendants wants it, which lets views inside a row take focus first.
     */
    @Override
    protected void focus(ViewGroup v) {
        if (v != null) {
            v.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

    }

    @Override
    public void onBindViewHolder(EnterpriseServiceLocationSelectViewHolder holder, int position, EntsvcGoodsLocationListItemBean bean) {

        if (bean != null) {

            holder.name_enterprise_location_tv.setText(bean.getLocationName());
            holder.name_enterprise_location_tv.setEnabled(curposition != position);

            // Both branches set visibility, so a reused holder never keeps an earlier item's price
            // state. A price of "99" shows as "¥ 99".
            if (StringUtil.isEmpty(bean.getPrice()))
                holder.money_enterprise_location_tv.setVisibility(View.GONE);
            else {
                holder.money_enterprise_location_tv.setVisibility(View.VISIBLE);
                holder.money_enterprise_location_tv.setText("¥ " + bean.getPrice());
            }

            holder.more_enterprise_location_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty is true for both null and "", so for an item with no link
                    // the tap does nothing.
                    if (!TextUtils.isEmpty(bean.getDescLink())) {
                        Intent webIntent = new Intent(mContext, GaldefenWebActivity.class);
                        webIntent.putExtra("url", bean.getDescLink());
                        webIntent.putExtra("title", "地址详情");
                        ((Activity) mContext).startActivity(webIntent);
                    }
                }
            });

            holder.content_enterprise_location_tv.setText(bean.getDesc());
            holder.name_enterprise_location_tv.setTextColor(mContext.getResources().getColor(curposition == position ? R.color.yellowText : R.color.black));

            // Only unselected rows are collapsed here; the selected row keeps whatever its flag
            // holds.
            if (curposition != position) {
                bean.setExtendFlag(false);
            }

            holder.one_enterprise_location_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position and bean are the ones captured at bind time. For example, when
                    // the selected row is tapped while collapsed, its flag goes from false to
                    // true, and on its next bind the panel shows unless the status is "0".
                    mList.get(position).setExtendFlag(!bean.isExtendFlag());

                    setSelectedPosition(position);

                    // Passes the tap on to whatever click listener the item view carries, if it
                    // has one.
                    holder.itemView.performClick();

                }
            });


            // Status "1" allows the panel on the selected row but hides the link. Status "2"
            // allows both on the selected row. Status "0" hides the panel.
            if (bean.getDisplayStatus().equals("0")) {
                holder.content_enterprise_location_rl.setVisibility(View.GONE);
            } else if (bean.getDisplayStatus().equals("1")) {
                holder.content_enterprise_location_rl.setVisibility(curposition == position ? View.VISIBLE : View.GONE);
                holder.more_enterprise_location_tv.setVisibility(View.GONE);
            } else if (bean.getDisplayStatus().equals("2")) {
                holder.content_enterprise_location_rl.setVisibility(curposition == position ? View.VISIBLE : View.GONE);
                holder.more_enterprise_location_tv.setVisibility(curposition == position ? View.VISIBLE : View.GONE);
            }

            // This line overrides the panel visibility set above: the panel shows exactly when the
            // flag is set and the status is not "0". For example, status "2", selected, with the
            // flag false hides the panel, while the link keeps its visibility from the branch.
            holder.content_enterprise_location_rl.setVisibility(bean.isExtendFlag() && !bean.getDisplayStatus().equals("0") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise_service_location_select;
    }


    class EnterpriseServiceLocationSelectViewHolder extends RecyclerView.ViewHolder {

        private TextView name_enterprise_location_tv, money_enterprise_location_tv, content_enterprise_location_tv, more_enterprise_location_tv;

        private RelativeLayout content_enterprise_location_rl, one_enterprise_location_rl;

        public EnterpriseServiceLocationSelectViewHolder(View itemView) {
            super(itemView);

            name_enterprise_location_tv = (TextView) itemView.findViewById(R.id.name_enterprise_location_tv);
            money_enterprise_location_tv = (TextView) itemView.findViewById(R.id.money_enterprise_location_tv);
            content_enterprise_location_tv = (TextView) itemView.findViewById(R.id.content_enterprise_location_tv);
            more_enterprise_location_tv = (TextView) itemView.findViewById(R.id.more_enterprise_location_tv);
            content_enterprise_location_rl = (RelativeLayout) itemView
                    .findViewById(R.id.content_enterprise_location_rl);
            one_enterprise_location_rl = (RelativeLayout) itemView.findViewById(R.id.one_enterprise_location_rl);

        }

    }
}
