/*
 * Shows one search result list made of four groups of rows: experts first, then investors, then
 * organizations, then projects. Each group is drawn by its own list adapter. The constructor only
 * keeps the four bean lists. getAdapterDelegateManager builds the child adapters over those lists
 * and registers each one under a layout id. getItemViewType then maps a row position to one of
 * those ids by walking the groups' item counts in that fixed order, so the child adapters must
 * already exist when it runs.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.list.ExpertListNormalAdapter;
import com.galdefen.platform.adapter.list.InvestorListNormalAdapter;
import com.galdefen.platform.adapter.list.OrganizationListNormalAdapter;
import com.galdefen.platform.adapter.list.ProjectListNormalAdapter;
import com.galdefen.platform.bean.ExpertListItemBean;
import com.galdefen.platform.bean.InvestOrgListItemBean;
import com.galdefen.platform.bean.InvestorListItemBean;
import com.galdefen.platform.bean.ProjectListItemBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultListAdapter extends BasePullToRecyclerViewAdapter<Serializable> {
    private ExpertListNormalAdapter expertAdapter;
    private InvestorListNormalAdapter investorAdapter;
    private OrganizationListNormalAdapter organizationAdapter;
    private ProjectListNormalAdapter projectAdapter;
    private List<ExpertListItemBean> expertListBeans;
    private List<InvestorListItemBean> investorListBeans;
    private List<InvestOrgListItemBean> orgListBeans;
    private List<ProjectListItemBean> projectListBeans;
    private final int investorLayoutId = R.layout.item_recycler_view_fragment_list_investor;
    private final int orgLayoutId = R.layout.item_recycler_view_fragment_list_organization;

    public SearchResultListAdapter(Context mContext, List mList, List<ExpertListItemBean> expertListBeans, List<InvestorListItemBean> investorListBeans
            , List<InvestOrgListItemBean> orgListBeans, List<ProjectListItemBean> projectListBeans) {
        // The base adapter gets null instead of a list; the rows shown are those of the four bean
        // lists handed to the child adapters.
        super(mContext, null);
        this.mContext = mContext;
        this.expertListBeans = expertListBeans;
        this.investorListBeans = investorListBeans;
        this.orgListBeans = orgListBeans;
        this.projectListBeans = projectListBeans;
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Each child adapter is created only on the first call and reused after that, so repeated
        // calls register the same instances again.
        expertAdapter = expertAdapter == null ? new ExpertListNormalAdapter(mContext, expertListBeans) : expertAdapter;
        investorAdapter = investorAdapter == null ? new InvestorListNormalAdapter(mContext, investorListBeans) : investorAdapter;
        organizationAdapter = organizationAdapter == null ? new OrganizationListNormalAdapter(mContext, orgListBeans) : organizationAdapter;
        projectAdapter = projectAdapter == null ? new ProjectListNormalAdapter(mContext, projectListBeans) : projectAdapter;
        manager.put(expertAdapter.getLayoutId(), expertAdapter);
        // Investors and organizations are keyed by layout ids fixed in this class, while experts
        // and projects use the id their own adapter reports; getItemViewType must return exactly
        // these keys.
        manager.put(investorLayoutId, investorAdapter);
        manager.put(orgLayoutId, organizationAdapter);
        manager.put(projectAdapter.getLayoutId(), projectAdapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // Only when the base returns 0 is the position mapped by running totals. With 2 experts, 3
        // investors and 1 organization, positions 0–1 are experts, 2–4 investors, 5 the
        // organization, and 6 onward projects.
        if (id == 0) {
            if (position < expertAdapter.getItemCount()) {
                id = expertAdapter.getLayoutId();
            } else if (position < expertAdapter.getItemCount() + investorAdapter.getItemCount()) {
                id = investorLayoutId;
            } else if (position < expertAdapter.getItemCount() + investorAdapter.getItemCount()
                    + organizationAdapter.getItemCount()) {
                id = orgLayoutId;
            } else
                id = projectAdapter.getLayoutId();
        }
        return id;
    }

    @Override
    public void setLastViewShow(boolean isShow) {
        // Stores the flag the base adapter uses for its last view, then refreshes every row rather
        // than a single position.
        hasLastView = isShow;
        notifyDataSetChanged();
    }
}
