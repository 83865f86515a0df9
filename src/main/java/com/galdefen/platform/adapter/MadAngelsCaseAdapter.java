/*
 * Binds project cards for a RecyclerView. Each MadAngelsCaseDataItemBean supplies a project name,
 * logo, synopsis, planned capital and meeting count, plus three labels (financing stage, city and
 * project stage) built as small pill views inside ll_centenr. Holders wrap the base class's
 * divider item view, and addViewShow builds each pill at bind time with the adapter's context.
 */
package com.galdefen.platform.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MadAngelsCaseDataItemBean;

import java.util.List;

public class MadAngelsCaseAdapter extends BaseRecyclerViewAdapter<MadAngelsCaseDataItemBean,MadAngelsCaseAdapter.MadAngelsCaseViewHolder> {

    private Context context;

    public MadAngelsCaseAdapter(Context mContext, List<MadAngelsCaseDataItemBean> mList) {
        super(mContext, mList);
        context = mContext;
    }

    @Override
    public MadAngelsCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MadAngelsCaseViewHolder(getItemViewWithDivider1(R.layout.item_crazyangel,parent,viewType));
    }

    @Override
    public void onBindViewHolder(MadAngelsCaseViewHolder holder, int position, MadAngelsCaseDataItemBean bean) {
        holder.crazy_tv_project.setText(bean.getProjectName());
        displayImageView(bean.getLogo(),holder.crazy_im_head);
        // Rows are recycled, so the previous bean's labels are cleared first; without this, each
        // rebind would append three more pills.
        holder.ll_centenr.removeAllViews();
        addViewShow(holder.ll_centenr,"",bean.getFinancingStageName());
        addViewShow(holder.ll_centenr,"",bean.getCityName());
        addViewShow(holder.ll_centenr,"",bean.getProjectStageName());
        holder.crazy_tv_content.setText(bean.getSynopsis());
        // Plan capital is shown in units of 万 after a fixed label: getPlanCapital() of 50 gives
        // "疯狂天使融资：50万", and a null return prints as "null".
        holder.crazy_tv_number.setText("疯狂天使融资："+bean.getPlanCapital()+"万");
        holder.crazy_tv_yue.setText("约谈："+bean.getCommCount());
    }

    /**
     * Appends one label: a TextView with 10sp text in a fixed ARGB color, 16/8 px padding and the
     * crazy_text background. It is wrapped in a LinearLayout whose 25 px end padding spaces it
     * from the next label. TargetApi is present because setPaddingRelative exists only from API
     * 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void addViewShow(LinearLayout ll, String id, String name){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout child = new LinearLayout(context);
        child.setPaddingRelative(0, 0, 25, 0);//设置内部布局到 父容器的距离
        TextView iv = new TextView(context);
        iv.setText(name);
        iv.setGravity(Gravity.CENTER);
        iv.setTextColor(0xFFFFB400);
        iv.setTextSize(10);
        iv.setPadding(16,8,16,8);
        iv.setBackgroundResource(R.drawable.crazy_text);
        child.addView(iv);
        ll.addView(child, layoutParams);
    }

    class MadAngelsCaseViewHolder extends RecyclerView.ViewHolder{
        private TextView crazy_tv_project;
        private RoundedImageView crazy_im_head;
        private LinearLayout ll_centenr;
        private TextView crazy_tv_content;
        private TextView crazy_tv_number;
        private TextView crazy_tv_yue;
        public MadAngelsCaseViewHolder(View itemView) {
            super(itemView);
            crazy_im_head = (RoundedImageView) itemView.findViewById(R.id.crazy_im_head);
            crazy_tv_project = (TextView) itemView.findViewById(R.id.crazy_tv_project);
            ll_centenr = (LinearLayout) itemView.findViewById(R.id.ll_centenr);
            crazy_tv_content = (TextView) itemView.findViewById(R.id.crazy_tv_content);
            crazy_tv_number = (TextView) itemView.findViewById(R.id.crazy_tv_number);
            crazy_tv_yue = (TextView) itemView.findViewById(R.id.crazy_tv_yue);
        }
    }
}
