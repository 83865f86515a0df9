/*
 * Demo selection screen whose list adapter shows nine sample DemoBean rows.
 */
package com.galdefen.base.demo;

import android.support.v7.widget.RecyclerView;

import com.galdefen.base.activity.BaseListSelectActivity;
import com.galdefen.base.bean.BaseListResponse;

import java.util.ArrayList;

public class DemoDataSelectActivity extends BaseListSelectActivity<BaseListResponse<DemoBean>, DemoBean> {

	@Override
	protected RecyclerView.Adapter getNewAdapter() {
		// The sample data is added only while beans is null, so an existing list is reused, and
		// each call builds a new DemoAdapter around it.
		if(beans==null){
            beans=new ArrayList<>();
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());
            beans.add(new DemoBean());}
		return new DemoAdapter(this,beans);
	}
	
}
