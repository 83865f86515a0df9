/*
 * Organization list screen that reuses BaseInvestOrOrganizationListActivity and only answers 1
 * from getSelectOrganization.
 */
package com.galdefen.platform.activity.list;

/**
 * 投资机构列表界面.
 */
public class OrganizationListActivity extends BaseInvestOrOrganizationListActivity
{
	@Override
	protected int getSelectOrganization()
	{
		return 1;
	}
	
}
