/*
 * Creates and binds investor rows. Each row shows an avatar, name, short organisation name, title,
 * separators, a category line, two counts, and a tag cloud of financing stages. onBindViewHolder
 * derives separator visibility and the name width from which text fields are empty. Two helpers
 * turn the bean's category and stage lists into a joined string and a name list. getLayoutId gives
 * InvestorListAdapter the key for this delegate.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.base.widget.TextViewYellowBorder;
import com.galdefen.library.widget.TagCloudLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.TagLayoutFieldNamesAdapter;
import com.galdefen.platform.bean.InvestorListItemBean;

import java.util.ArrayList;
import java.util.List;

public class InvestorListNormalAdapter extends BaseRecyclerViewAdapter<InvestorListItemBean, InvestorListNormalAdapter.ViewHolder> {
    private ViewHolder holder;
    private final int layoutId;

    public InvestorListNormalAdapter(Context mContext, List<InvestorListItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_view_fragment_list_investor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, InvestorListItemBean bean) {
        if (bean != null) {
            displayImageView(bean.getAvatar(), holder.headImage);
            holder.nameText.setText(bean.getName());
            // With no full organisation name and no title, the name may grow to 1000 ems, which is
            // effectively unbounded. Otherwise it is capped at 5 ems so the other text fits.
            holder.nameText.setMaxEms(TextUtils.isEmpty(bean.getOrgFullName()) && TextUtils.isEmpty(bean.getTitle()) ? 1000 : 5);
            // The separator shows only when both the name and the short organisation name are
            // non-empty.
            holder.line1.setVisibility(TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getOrgShortName()) ? View.GONE : View.VISIBLE);
            holder.orgShortNameText.setText(bean.getOrgShortName());
            // && binds before ||, so the separator hides when the title is empty or when both the
            // short name and the name are empty. Example: title "T" and name "N" with no short
            // name gives VISIBLE.
            holder.line2.setVisibility(TextUtils.isEmpty(bean.getOrgShortName()) && TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
            holder.titleText.setText(bean.getTitle());
            List<InvestorListItemBean.CategoriesBean> industryCategoryList = bean.getCategories();
            holder.industryCategoryNamesText.setText(initIndustryCategorys(industryCategoryList));
            holder.projectCountText.setText(bean.getReceivedProjectCount());
            holder.talkText.setText(bean.getCommCount());
            List<InvestorListItemBean.StagesBean> financingFieldList = bean.getStages();
            // A new tag adapter is built on every bind from the stage names, replacing the one
            // left by the previous item.
            TagLayoutFieldNamesAdapter adapter = new TagLayoutFieldNamesAdapter(mContext, initFieldNamesList(financingFieldList));
            holder.fieldNamesTagLayout.setAdapter(adapter);
        }
    }


    /**
     * Keeps the stages' order. A null list throws NullPointerException in the for-each loop; an
     * empty list gives an empty list.
     */
    private List<String> initFieldNamesList(List<InvestorListItemBean.StagesBean> financingFieldList) {
        List<String> names = new ArrayList<String>();
        for (InvestorListItemBean.StagesBean stage : financingFieldList) {
            names.add(stage.getStageName());
        }
        return names;
    }

    // Category names joined with a bullet
    private String initIndustryCategorys(List<InvestorListItemBean.CategoriesBean> industryCategoryList) {
        StringBuffer industryCategorys = new StringBuffer();
        // For the list ["A","B","C"], the first name is appended bare and each later one after
        // "•", giving "A•B•C". An empty list gives "", and a null list throws on size().
        if (industryCategoryList.size() > 0) {
            industryCategorys.append(industryCategoryList.get(0).getCategoryName());
            for (int i = 1; i < industryCategoryList.size(); i++) {
                industryCategorys.append("•").append(industryCategoryList.get(i).getCategoryName());
            }
        }
        return industryCategorys.toString();
    }


    /**
     * Builds a wrap-content bordered text view with 10 sp text and a small right margin. The
     * params are read back and set again so the margin is stored.
     */
    private TextViewYellowBorder initTextViewYellowBorder(CharSequence text) {
        TextViewYellowBorder textView = new TextViewYellowBorder(mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.setMargins(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_margin_small), 0);
        textView.setLayoutParams(lp);
        textView.setText(text);
        textView.setTextSize(10);
        return textView;
    }


    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Holds each investor-row child view, looked up by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView orgShortNameText;
        private TextView titleText;
        private TextView industryCategoryNamesText;
        private TextView projectCountText;
        private TextView talkText;
        private TextView line1;
        private TextView line2;
        private TagCloudLayout fieldNamesTagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_frament_list_investor);
            nameText = (TextView) itemView.findViewById(R.id.name_text_item_recycler_fragment_list_investor);
            orgShortNameText = (TextView) itemView.findViewById(R.id.orgShortName_text_item_recycler_fragment_list_investor);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_investor);
            industryCategoryNamesText = (TextView) itemView.findViewById(R.id.industryCategoryNames_text_item_recycler_fragment_list_project);
            projectCountText = (TextView) itemView.findViewById(R.id.projectCount_text_item_recycler_fragment_list_project);
            talkText = (TextView) itemView.findViewById(R.id.talk_text_item_recycler_fragment_list_project);
            // line1 is bound to the view with the line2 id, and line2 to the view with the line1
            // id. The visibility rules in onBindViewHolder follow these field names.
            line1 = (TextView) itemView.findViewById(R.id.line2_image_item_recycler_fragment_list_investor);
            line2 = (TextView) itemView.findViewById(R.id.line1_image_item_recycler_fragment_list_investor);
            fieldNamesTagLayout = (TagCloudLayout) itemView.findViewById(R.id.fieldNames_tag_layout_item_recycler_fragment_list_investor);

        }
    }


}
