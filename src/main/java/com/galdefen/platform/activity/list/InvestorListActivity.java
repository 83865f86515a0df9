/*
 * Returns 0 as the organization selector for the shared investor base.
 */
package com.galdefen.platform.activity.list;

public class InvestorListActivity extends BaseInvestOrOrganizationListActivity {


    @Override
    protected int getSelectOrganization() {
        return 0;
    }
}
