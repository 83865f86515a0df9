/*
 * Drives the investor certification screen, a pager of four steps. initFragments creates the four
 * step fragments and gives all of them one shared arguments bundle holding the fetched investor
 * data; initTitles loads the step titles. On submit, initApplyMap merges each step's request map
 * into a single /Investor/Apply request. setShowPager moves the pager and the title to a clamped
 * page and hides the keyboard. initApplyListener finishes the screen with RESULT_OK on success,
 * and with RESULT_CANCELED on failure or error.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorApplyResponse;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.fragment.InvestorApplyFragment.BaseApplyFragment;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIChooseInvestorType;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIIApplyInvestor;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIIIApplyInvestor;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIVApplyInvestor;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IInvestorApplyActionImpl extends BaseActionImpl<BaseResponse> implements IInvestorApplyAction {

	public IInvestorApplyActionImpl(Activity activity) {
		super(activity);
	}

	@Override
	public String[] initTitles() {
		return mActivity.getResources().getStringArray(R.array.title_activity_investor_apply);
	}

	@Override
	public List<BaseApplyFragment> initFragments(InvestorGetResponse investorGetResponse) {
		List<BaseApplyFragment> list = new ArrayList<>();
		list.add(new StepIChooseInvestorType());
		list.add(new StepIIApplyInvestor());
		list.add(new StepIIIApplyInvestor());
		list.add(new StepIVApplyInvestor());

		// One bundle instance is shared by all four fragments. investorGetResponse is stored as
		// given, even when null.
		Bundle bundle = new Bundle();
		bundle.putSerializable("investorGetResponse", investorGetResponse);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setArguments(bundle);
		}

		return list;
	}

	@Override
	public IResponseListener initApplyListener() {
		ShowErrMsgResponseListener<InvestorApplyResponse> simple = new ShowErrMsgResponseListener<InvestorApplyResponse>(mActivity) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.i("TAG", "InvestorApplyActivity.onResponse: response=" + response);
			}

			@Override
			public void onResponseSuccess(InvestorApplyResponse bean) {
				super.onResponseSuccess(bean);
				// Success returns -1 (RESULT_OK). The failure and error paths below return 0
				// (RESULT_CANCELED), so the caller can tell the outcomes apart.
				IInvestorApplyActionImpl.this.mActivity.setResult(-1);
				IInvestorApplyActionImpl.this.mActivity.finish();
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				IInvestorApplyActionImpl.this.mActivity.setResult(0);
				IInvestorApplyActionImpl.this.mActivity.finish();
			}

			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				IInvestorApplyActionImpl.this.mActivity.setResult(0);
				IInvestorApplyActionImpl.this.mActivity.finish();
			}
		};
		return simple;
	}

	@Override
	public Map<String, Object> initApplyMap(List<BaseApplyFragment> list) {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/Investor/Apply");
		// Step maps are merged in list order, so on a duplicate key the later step wins. A step
		// that supplies "path" would also replace the apply path.
		for (int i = 0; i < list.size(); i++) {
			map.putAll(list.get(i).getRequestMap());
		}
		return map;
	}

	@Override
	public int setShowPager(int pageCur, Toolbar toolbar, ViewPagerUnslid viewPager, String[] ary) {
		// Page and title indices are clamped separately against their own counts. For example,
		// pageCur 5 with 4 pages and 4 titles shows page 3 and title 3.
		boolean pageCurSmooth = true;

		// ViewPager 显示页面总量
		int pageSize = viewPager.getAdapter().getCount();
		// Title 总量
		int pageSizeAry = ary.length;
		//修正显示页面编号
		int pageIndex = integerNum(pageCur, pageSize);
		//设置显示的 ViewPager
		viewPager.setCurrentItem(pageIndex, pageCurSmooth);

		//修正显示标题编号
		pageSizeAry = integerNum(pageCur, pageSizeAry);
		//设置显示标题
		mActivity.setTitle(ary[pageSizeAry]);

		// The keyboard is hidden only when some view has focus, because the window token comes
		// from that view.
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mActivity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return pageIndex;
	}

	/**
	 * Clamps index into 0 to maxLength-1. For example, -2 becomes 0, and 7 with maxLength 4
	 * becomes 3. With maxLength 0, any non-negative index yields -1.
	 */
	private int integerNum(int index, int maxLength) {
		if (index < 0) {
			index = 0;
		} else if (index >= maxLength) {
			index = maxLength - 1;
		}
		return index;
	}


}
