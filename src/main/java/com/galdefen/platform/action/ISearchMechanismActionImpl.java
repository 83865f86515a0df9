/*
 * Sends a paged organisation-name lookup with the page index, page size and keyword. The success
 * callback adds nothing to the base behaviour. A failure result or a thrown error is shown to the
 * user as a toast.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.publish_project.SearchMechanismActivity;
import com.galdefen.platform.bean.SearchMechanismResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ISearchMechanismActionImpl extends BaseActionImpl<SearchMechanismResponse>
        implements ISearchMechanismAction {

    public ISearchMechanismActionImpl(SearchMechanismActivity abstractActivity) {
        super(abstractActivity);
    }

    @Override
    public void search(int pageIndex, int pageCount, String orgName) {
        // The "path" entry names the endpoint and travels with the paging and keyword fields.
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/InvestOrg/AssociativeWords");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        map.put("orgName", orgName);
        request(map, new IResponseListenerSimpleImpl<SearchMechanismResponse>() {
            @Override
            public void onResponseSuccess(SearchMechanismResponse bean) {
                // The response bean is not passed on here, so results reach the screen only
                // through whatever the base listener does.
                super.onResponseSuccess(bean);

            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                ISearchMechanismActionImpl.this.showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are shown through their toString text, which includes the exception class
                // name.
                ISearchMechanismActionImpl.this.showToast(e.toString());
            }
        });

    }
}
