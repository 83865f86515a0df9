/*
 * Binds the red packet screen to the shared action base, typed to RedPacketResponse, with no extra
 * behavior.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.RedPacketActivity;
import com.galdefen.platform.bean.RedPacketResponse;

public class IRedPacketActionImpl extends BaseActionImpl<RedPacketResponse> implements IRedPacketAction {
    public IRedPacketActionImpl(RedPacketActivity activity) {
        super(activity);
    }
}
