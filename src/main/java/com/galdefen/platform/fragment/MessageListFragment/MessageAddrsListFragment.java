/*
 * Supplies the address-book list request, keyed by the "/IM/AddrBook/List" path, and a listener
 * that loads the parsed IMAddrBookListResponse into the inherited conversation list and refreshes
 * its view.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListResponse;
import com.galdefen.library.ease.galdefen.fragment.AddrsListFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageAddrsListFragment extends AddrsListFragment {
    @Override
    protected Map<String, Object> initListMap() {
        Map<String,Object> map = new HashMap<String, Object>();
        // The request map carries the endpoint under the "path" key, the same convention the
        // collect list fragments use.
        map.put("path", "/IM/AddrBook/List");
        return map;
    }

    @Override
    protected IResponseListener<? extends Serializable> initListListener() {
        IResponseListenerSimpleImpl listener = new IResponseListenerSimpleImpl<IMAddrBookListResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "MessageListActivity.onResponse: " + response);
            }
            @Override
            public void onResponseSuccess(IMAddrBookListResponse bean) {
                super.onResponseSuccess(bean);
                // Clearing before addAll makes each response replace the shown list rather than
                // append to it.
                myConversationList.clear();
                myConversationList.addAll(bean.getList());
                myConversationListView.refresh();
            }
        };
        return listener;
    }
}
