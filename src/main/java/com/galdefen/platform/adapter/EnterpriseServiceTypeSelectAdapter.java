/*
 * Lists enterprise service types, each with a name, an optional starting price, a description
 * block and a more link. Taps are reported to a MyClick callback supplied by the caller. Binding
 * stores the row position on the bean and tags both clickable views with that bean, so the
 * callback can recover the item and its position from the view it receives. A code tells the
 * callback which view was hit: 2 for the row and 1 for the more link.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcGoodsTypeListItemBean;
import com.galdefen.platform.util.MyClick;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class EnterpriseServiceTypeSelectAdapter extends BaseRecyclerViewAdapter<EntsvcGoodsTypeListItemBean, EnterpriseServiceTypeSelectAdapter.EnterpriseServiceTypeSelectViewHolderViewHolder> {

    /**
     * Shared by every row's listeners; it must be non-null before any row is tapped.
     */
    private MyClick myClick ;

    public EnterpriseServiceTypeSelectAdapter(Context mContext, List<EntsvcGoodsTypeListItemBean> mList,MyClick myClick) {
        super(mContext, mList);
        this.myClick=myClick;
    }

    @Override
    public EnterpriseServiceTypeSelectViewHolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout resource that getLayoutId returns, named directly here.
        return new EnterpriseServiceTypeSelectViewHolderViewHolder(getItemView(R.layout.item_enterprise_service_type_select, parent, viewType));
    }

    @Override
    protected void initListener(final EnterpriseServiceTypeSelectViewHolderViewHolder holder, int position) {
        super.initListener(holder, position);
    }

    @Override
    public void onBindViewHolder(EnterpriseServiceTypeSelectViewHolderViewHolder holder, int position, EntsvcGoodsTypeListItemBean bean) {
        holder.mNameTextView.setText(bean.getName());
        // An isok of "1" shows the content block. Within it, displayStatus "2" shows the more link
        // and "1" hides it, while other statuses leave the link as last bound. Any other isok
        // value hides the content block.
        if (bean.getIsok().equals("1")){
            holder.content_enterprise_rl.setVisibility(View.VISIBLE);
            if (bean.getDisplayStatus().equals("2")){
                holder.more_enterprise_tv.setVisibility(View.VISIBLE);
            }else if (bean.getDisplayStatus().equals("1")){
                holder.more_enterprise_tv.setVisibility(View.GONE);
            }
         
        }else {
            holder.content_enterprise_rl.setVisibility(View.GONE);
        }
        // A content value of "1" draws the name black; any other value draws it yellowText.
        if (bean.getContent().equals("1")){
            holder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            holder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.yellowText));
        }
        // A null or empty price hides the money view. Otherwise the price is shown as "¥ " + price
        // + "起", so "99" becomes "¥ 99起".
        if(StringUtil.isEmpty(bean.getPrice())){
            holder.money_enterprise_tv.setVisibility(View.GONE);
        } else{
            holder.money_enterprise_tv.setVisibility(View.VISIBLE);
            holder.money_enterprise_tv.setText("¥ "+bean.getPrice()+"起");
        }
        holder.content_enterprise_tv.setText(bean.getDesc());
        // Writing the position into the bean before tagging lets the callback read it from the
        // tag. The value is refreshed on every bind, so it tracks the row the bean was last bound
        // to.
        bean.setPosition(position);
        holder.one_enterprise_rl.setTag(bean);
        holder.one_enterprise_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Passes the tapped view itself, whose tag is the bound bean.
              myClick.myclick(v,2);
            }
        });
        holder.more_enterprise_tv.setTag(bean);
        holder.more_enterprise_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClick.myclick(v,1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise_service_type_select;
    }

    class EnterpriseServiceTypeSelectViewHolderViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTextView;//目标名称
        private TextView money_enterprise_tv; // 款项
        private TextView content_enterprise_tv; // 内容
        private TextView more_enterprise_tv; // 更多
        private RelativeLayout content_enterprise_rl ;
        private RelativeLayout one_enterprise_rl ;


        public EnterpriseServiceTypeSelectViewHolderViewHolder(View itemView) {
            super(itemView);
           mNameTextView = (TextView) itemView.findViewById(R.id.nameTextView_enterprise_service_type_select_adapter_adapter);
           money_enterprise_tv = (TextView) itemView.findViewById(R.id.money_enterprise_tv);
           content_enterprise_tv = (TextView) itemView.findViewById(R.id.content_enterprise_tv);
           more_enterprise_tv = (TextView) itemView.findViewById(R.id.more_enterprise_tv);
           content_enterprise_rl = (RelativeLayout) itemView.findViewById(R.id.content_enterprise_rl);
           one_enterprise_rl = (RelativeLayout) itemView.findViewById(R.id.one_enterprise_rl);
        }
    }





}
