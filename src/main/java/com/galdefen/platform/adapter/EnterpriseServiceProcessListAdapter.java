/*
 * Binds each step of an enterprise service's process list to a row. The step's image key picks the
 * row's background drawable, its number string picks a numbered badge drawable, and its
 * description fills the label. Rows come from the base adapter's divider-free inflation helper
 * using the layout from getLayoutId. The holder looks up the three views once, so binding only
 * assigns resources and text. The adapter keeps no state of its own beyond what it hands to the
 * base constructor.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcGoodsDetailResponse;

import java.util.List;

/**
 * The generic parameters tie the base adapter to ProcessListBean items and this file's holder, so
 * the overridden three-argument onBindViewHolder receives each bean already typed.
 */
public class EnterpriseServiceProcessListAdapter extends BaseRecyclerViewAdapter<EntsvcGoodsDetailResponse.ProcessListBean, EnterpriseServiceProcessListAdapter.EnterpriseServiceProcessListViewHolder> {
    /**
     * The context and list go straight to the base constructor; this class only sees items through
     * the bean passed to binding.
     */
    public EnterpriseServiceProcessListAdapter(Context mContext, List<EntsvcGoodsDetailResponse.ProcessListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public EnterpriseServiceProcessListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the base helper variant without a divider, inflating getLayoutId(); viewType is
        // passed through unchanged.
        return new EnterpriseServiceProcessListViewHolder(getItemViewWithoutDivider(getLayoutId(),parent,viewType));
    }

    @Override
    public void onBindViewHolder(EnterpriseServiceProcessListViewHolder holder, int position, EntsvcGoodsDetailResponse.ProcessListBean bean) {
        // A null bean leaves the recycled row as it was last bound, because nothing is cleared or
        // reset in that case.
        if (bean != null){
            // Image keys are matched with case-sensitive equals, one branch per drawable, and the
            // first match wins. For example, a bean whose image is "HeMin" gets R.drawable.hemin
            // as the background of below_process_rl. A key outside this set sets no background in
            // this method.
            if (bean.getImage().equals("BanGengDengJi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.bangengdengji);
            }else if (bean.getImage().equals("CaiWuChuLi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.caiwuchuli);
            }else if (bean.getImage().equals("ChuJuBaoBiao")){
                holder.below_process_rl.setBackgroundResource(R.drawable.chujubaobiao);
            }else if (bean.getImage().equals("HeMin")){
                holder.below_process_rl.setBackgroundResource(R.drawable.hemin);
            }else if (bean.getImage().equals("JinXingShenHe")){
                holder.below_process_rl.setBackgroundResource(R.drawable.jinxingshenhe);
            }else if (bean.getImage().equals("KeZhang")){
                holder.below_process_rl.setBackgroundResource(R.drawable.kezhang);
            }else if (bean.getImage().equals("KeHuQueRen")){
                holder.below_process_rl.setBackgroundResource(R.drawable.kehuqueren);
            }else if (bean.getImage().equals("LingQuXinZhiZhao")){
                holder.below_process_rl.setBackgroundResource(R.drawable.lingquxinzhizhao);
            }else if (bean.getImage().equals("LingQuZhengShu")){
                holder.below_process_rl.setBackgroundResource(R.drawable.lingquzhengshu);
            }else if (bean.getImage().equals("LingQuZhiZhao")){
                holder.below_process_rl.setBackgroundResource(R.drawable.lingquzhizhao);
            }else if (bean.getImage().equals("NaShuiShenBao")){
                holder.below_process_rl.setBackgroundResource(R.drawable.nashuishenbao);
            }else if (bean.getImage().equals("QuDePiaoJu")){
                holder.below_process_rl.setBackgroundResource(R.drawable.qudepiaoju);
            }else if (bean.getImage().equals("ShangBiaoBanLi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shangbiaobanli);
            }else if (bean.getImage().equals("ShenWeiShenPi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shenweishenpi);
            }else if (bean.getImage().equals("ShenQingJianYi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shenqingjianyi);
            }else if (bean.getImage().equals("ShenHeTongGuo")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shenhetongguo);
            }else if (bean.getImage().equals("ShouLiTongZhi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shoulitongzhi);
            }else if (bean.getImage().equals("ShuiWuBianGeng")){
                holder.below_process_rl.setBackgroundResource(R.drawable.shuiwubiangeng);
            }else if (bean.getImage().equals("TiJiaoCaiLiao")){
                holder.below_process_rl.setBackgroundResource(R.drawable.tijiaocailiao);
            }else if (bean.getImage().equals("TiJiaoShenQing")){
                holder.below_process_rl.setBackgroundResource(R.drawable.tijiaoshenqing);
            }else if (bean.getImage().equals("TiJiaoZhuCe")){
                holder.below_process_rl.setBackgroundResource(R.drawable.tijiaozhuce);
            }else if (bean.getImage().equals("WangShangDengJi")){
                holder.below_process_rl.setBackgroundResource(R.drawable.wangshangdengji);
            }else if (bean.getImage().equals("WangShangXiaDan")){
                holder.below_process_rl.setBackgroundResource(R.drawable.wangshangxiadan);
            }else if (bean.getImage().equals("WangShangZhuCe")){
                holder.below_process_rl.setBackgroundResource(R.drawable.wangshangzhuce);
            }else if (bean.getImage().equals("ZhuCeChengGong")){
                holder.below_process_rl.setBackgroundResource(R.drawable.zhucechenggong);
            }
            // The step number arrives as a string, and only "1" through "9" have badge drawables.
            // A value such as "10" or " 1" matches no branch, so the badge is not set here. For
            // example, "3" sets ordernumber3 as the ImageView's background, not its image source.
            if (bean.getNo().equals("1")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber1);
            }else if (bean.getNo().equals("2")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber2);
            }else if (bean.getNo().equals("3")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber3);
            }else if (bean.getNo().equals("4")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber4);
            }else if (bean.getNo().equals("5")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber5);
            }else if (bean.getNo().equals("6")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber6);
            }else if (bean.getNo().equals("7")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber7);
            }else if (bean.getNo().equals("8")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber8);
            }else if (bean.getNo().equals("9")){
                holder.up_process_im.setBackgroundResource(R.drawable.ordernumber9);
            }
            // The description is set for every non-null bean, so the label reflects the current
            // item even when no image or number branch matched.
            holder.name_process_tv.setText(bean.getDesc());
        }

    }

    /**
     * Supplies the row layout that onCreateViewHolder inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise_service_process_list;
    }
    /**
     * Caches the three row views found by id in the inflated item. As a non-static inner class,
     * each holder also keeps a reference to its adapter.
     */
    class EnterpriseServiceProcessListViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout below_process_rl;
        private ImageView up_process_im;
        private TextView name_process_tv;
        public EnterpriseServiceProcessListViewHolder(View itemView) {
            super(itemView);
            // The casts assume the layout declares these ids with these view types; a mismatch
            // fails here when the holder is created, not later during binding.
            below_process_rl=(RelativeLayout)itemView.findViewById(R.id.below_process_rl);
            up_process_im=(ImageView)itemView.findViewById(R.id.up_process_im);
            name_process_tv=(TextView)itemView.findViewById(R.id.name_process_tv);
        }
    }
}
