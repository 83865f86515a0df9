/*
 * Shows the user's own funding applications. Each MadAngelsCaseMyEntryItemBean fills a row with
 * its logo, project name, synopsis, requested and raised amounts in 万, and a status button whose
 * text and background color come from the bean. Row views are looked up once per holder and
 * rebound as the list scrolls.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MadAngelsCaseMyEntryItemBean;

import java.util.List;

/**
 * 疯狂天使-我的申请的adapter
 */
public class MadAngelsCaseMyEntryAdapter extends BaseRecyclerViewAdapter<MadAngelsCaseMyEntryItemBean,MadAngelsCaseMyEntryAdapter.MadAngelsCaseMyEntryViewHolder> {

    private Context context;

    public MadAngelsCaseMyEntryAdapter(Context mContext, List<MadAngelsCaseMyEntryItemBean> mList) {
        super(mContext, mList);
        context = mContext;
    }

    @Override
    public MadAngelsCaseMyEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MadAngelsCaseMyEntryViewHolder(getItemViewWithDivider1(R.layout.item_madangelscasemyentry,parent,viewType));
    }

    @Override
    public void onBindViewHolder(MadAngelsCaseMyEntryViewHolder holder, int position, MadAngelsCaseMyEntryItemBean bean) {
        // A null bean skips binding entirely, so a recycled holder keeps the previous item's
        // content.
        if (bean != null){
            ImageUtil.displayImageView(mContext,bean.getLogo(),holder.head_myentry_iv);
            holder.name_myentry_tv.setText(bean.getProjectName());
            holder.synopsis_myentry_tv.setText(bean.getSynopsis());
            // Plan capital 30 and current capital 12 render as "申请金额：30万" and "已融资金额：12万".
            holder.plancapital_myentry_tv.setText("申请金额："+bean.getPlanCapital()+"万");
            holder.currentcapital_myentry_tv.setText("已融资金额："+bean.getCurrentCapital()+"万");
            // The status color is stored without the hash, so "#" is prefixed before parsing:
            // "ffb400" becomes #ffb400. Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else, including "#" alone or "#null".
            holder.stage_myentry_btn.setBackgroundColor(Color.parseColor("#"+bean.getStatusColor()));
            holder.stage_myentry_btn.setText(bean.getStatusName());
        }
    }

    /**
     * Holds the six views of item_madangelscasemyentry, so binding does not repeat findViewById on
     * each scroll.
     */
    class MadAngelsCaseMyEntryViewHolder extends RecyclerView.ViewHolder{
        private ImageView head_myentry_iv;
        private TextView name_myentry_tv;
        private TextView synopsis_myentry_tv;
        private TextView plancapital_myentry_tv;
        private TextView currentcapital_myentry_tv;
        private Button stage_myentry_btn;
        public MadAngelsCaseMyEntryViewHolder(View itemView) {
            super(itemView);
            head_myentry_iv = (ImageView) itemView.findViewById(R.id.head_myentry_iv);
            name_myentry_tv = (TextView) itemView.findViewById(R.id.name_myentry_tv);
            synopsis_myentry_tv = (TextView) itemView.findViewById(R.id.synopsis_myentry_tv);
            plancapital_myentry_tv = (TextView) itemView.findViewById(R.id.plancapital_myentry_tv);
            currentcapital_myentry_tv = (TextView) itemView.findViewById(R.id.currentcapital_myentry_tv);
            stage_myentry_btn = (Button) itemView.findViewById(R.id.stage_myentry_btn);
        }
    }
}
