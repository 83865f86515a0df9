/*
 * Binds one row of a collected-projects list. onCreateViewHolder inflates the row layout into a
 * ViewHolder that caches its child views. onBindViewHolder fills them from a MyCollectsItemBean
 * and the financing plan bean nested in it: logo, project name, synopsis, a financing amount, a
 * meeting count, and a city and stage line. A row is marked selected when its position equals
 * curposition, and addViewShow appends a styled text chip to a supplied LinearLayout.
 */
package com.galdefen.platform.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsItemBean;
import com.galdefen.platform.bean.MyCollectsProjectFinancingPlanItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class MyCollectsNormAdapter extends BaseRecyclerViewAdapter<MyCollectsItemBean, MyCollectsNormAdapter.ViewHolder> {

    private final int layoutId = R.layout.item_recycler_view_fragment_list_collects;

    /**
     * Each onCreateViewHolder call overwrites this, so it holds only the latest holder created.
     */
    private ViewHolder viewHolder;

    public MyCollectsNormAdapter(Context mContext, List<MyCollectsItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the same id that layoutId holds and getLayoutId returns; changing one here
        // without the field would make them disagree.
        View view = inflater.inflate(R.layout.item_recycler_view_fragment_list_collects, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyCollectsItemBean myCollectsItemBean) {
        // The money, unit name and stage name shown below all come from this nested plan bean.
        MyCollectsProjectFinancingPlanItemBean myCollectsProjectFinancingPlanItemBean = myCollectsItemBean.getProjectFinancingPlan();
        displayImageView(myCollectsItemBean.getLogo(), holder.collects_im_head);
        //项目名
        holder.collects_tv_project.setText(myCollectsItemBean.getProjectName());
        //项目简介
        holder.collects_tv_content.setText(myCollectsItemBean.getSynopsis());
        //融资金额
        if (StringUtil.isEmpty(myCollectsProjectFinancingPlanItemBean.getMoney())) {
            // An empty amount shows a fixed zero. Otherwise amount and unit are concatenated with
            // no space, so money "500" and unit "U" give "融资:500U".
            holder.collects_tv_number.setText("融资:0元");
        } else
            holder.collects_tv_number.setText("融资:" + myCollectsProjectFinancingPlanItemBean.getMoney() + myCollectsProjectFinancingPlanItemBean.getUnitName());

        // An empty meeting count shows "约谈:0"; otherwise the count is appended as given.
        if (StringUtil.isEmpty(myCollectsItemBean.getCommCount())) {
            holder.collects_tv_yue.setText("约谈:0");
        } else holder.collects_tv_yue.setText("约谈:" + myCollectsItemBean.getCommCount());

        // City and stage are joined with "•", so city C and stage S give "C•S".
        holder.ll_centenr.setText(myCollectsItemBean.getCityName() + "•" + myCollectsProjectFinancingPlanItemBean.getStageName());
        // Set on every bind because recycled views keep their previous selected state.
        holder.itemView.setSelected(position == this.curposition);
    }

    /**
     * Builds a chip from name: a centred 10 sp TextView in a LinearLayout with 25 px end padding,
     * appended to ll. setPaddingRelative needs API 17, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void addViewShow(LinearLayout ll, String name) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout ll_add = new LinearLayout(mContext);
        ll_add.setPaddingRelative(0, 0, 25, 0);
        TextView context = new TextView(mContext);
        context.setText(name);
        context.setGravity(Gravity.CENTER);
        context.setTextColor(0xFFFFB400);
        context.setTextSize(10);
        context.setPadding(16, 8, 16, 8);//4个参数按顺序分别是左上右下
        context.setBackgroundResource(R.drawable.crazy_text);
        ll_add.addView(context);
        ll.addView(ll_add, params);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //项目头像
        private RoundedImageView collects_im_head;

        //项目名称
        private TextView collects_tv_project;

        //城市与阶段
        private TextView ll_centenr;

        //内容
        private TextView collects_tv_content;

        //融资金额
        private TextView collects_tv_number;

        //约谈
        private TextView collects_tv_yue;

        /**
         * Finds each child view once when the row is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            collects_im_head = (RoundedImageView) itemView.findViewById(R.id.collects_im_head);
            collects_tv_project = (TextView) itemView.findViewById(R.id.collects_tv_project);
            ll_centenr = (TextView) itemView.findViewById(R.id.ll_centenr);
            collects_tv_content = (TextView) itemView.findViewById(R.id.collects_tv_content);
            collects_tv_number = (TextView) itemView.findViewById(R.id.collects_tv_number);
            collects_tv_yue = (TextView) itemView.findViewById(R.id.collects_tv_yue);
        }
    }
}
