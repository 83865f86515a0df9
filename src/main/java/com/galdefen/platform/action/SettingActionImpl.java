/*
 * Saves a notification preference. usermsgnotice first writes the chosen pair of flags into
 * SettingInfo, then sends the same values to the message-notice settings path through the
 * inherited request. Success shows a confirmation toast, and a failure or an error shows its
 * result as a toast.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.SettingActivity;
import com.galdefen.platform.bean.SettingResponse;
import com.galdefen.platform.info.SettingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SettingActionImpl extends BaseActionImpl<SettingResponse> implements SettingAction {

    public SettingActionImpl(SettingActivity mActivity) {
        super(mActivity);
    }

    /**
     * 接口访问
     *
     * @param choose
     * @param isshow
     */
    @Override
    public void usermsgnotice(String choose, boolean isshow) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/User/MsgNotice/Set");

        // "hint" drives voice and vibrate together from one switch, and "push" drives both message
        // flags. Any other choose sends only the path, and a null choose throws a
        // NullPointerException. SettingInfo is written before the request, so the local values
        // stay changed even if the request fails.
        if (choose.equals("hint")) {
            SettingInfo.setIsVoice(isshow);
            SettingInfo.setIsVibrate(isshow);
            map.put("isVoice", isshow);
            map.put("isVibrate", isshow);
        } else if (choose.equals("push")) {
            SettingInfo.setIsMsg(isshow);
            SettingInfo.setIsMsgDetail(isshow);
            map.put("isMsg", isshow);
            map.put("isMsgDetail", isshow);
        }


        // The request body holds only the two flags of the chosen group, so the settings in the
        // other group are left out of it.
        request(map, new IResponseListenerSimpleImpl<SettingResponse>() {
            @Override
            public void onResponseSuccess(SettingResponse bean) {
                super.onResponseSuccess(bean);
                showToast("设置成功");
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e);
            }
        });


    }
}
