/*
 * Base for list pages where tapping a row turns that row into a message to send. onItemClick
 * resets the shared selectMsg, lets the subclass fill it through setSelectMsg, and marks the row
 * as selected in the adapter; getSelectMsg hands the result to callers. The inherited bottom
 * button is hidden.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;

public abstract class MsgListBaseFragment<T ,I> extends BaseListFragment<T> implements OnItemClickListener<I> {
    private MessageExtraBean.UserSendMessage selectMsg;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectMsg = new MessageExtraBean.UserSendMessage();
    }

    @Override
    public void onItemClick(View view, int position, I bean) {

        if (selectMsg == null) {
            selectMsg = new MessageExtraBean.UserSendMessage();
        }
        // Reset so that fields a subclass sets only conditionally do not keep values from an
        // earlier tap.
        selectMsg.clear();
        Log.i ( "TAG", "MsgListBaseFragment.onItemClick: position="+position+", bean="+bean );

        setSelectMsg(view, position, bean, selectMsg);

        getAdapter().setSelectedPosition(position);
    }

    public abstract void setSelectMsg(View view, int position, I bean, MessageExtraBean.UserSendMessage selectMsg);

    @Override
    protected void initView(View v) {
        super.initView(v);

        bottomButton.setVisibility(View.GONE);
    }

    public MessageExtraBean.UserSendMessage getSelectMsg() {
        return selectMsg;
    }
}
