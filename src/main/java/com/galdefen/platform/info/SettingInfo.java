/*
 * Holds the notification preferences (new-message alerts, message detail, sound and vibration) in
 * static fields for the whole process. All four are on until initSetting or a setter changes them.
 * Nothing is stored here, so a new process starts with all true again.
 */
package com.galdefen.platform.info;

public class SettingInfo {

    private static boolean isMsg = true;
    private static boolean isMsgDetail = true;
    private static boolean isVoice = true;
    private static boolean isVibrate = true;

    /**
     * 初始化配置
     *
     * @param isMsg         是否接收新消息通知
     * @param isMsgDetail   通知显示内容
     * @param isVoice       通知铃声
     * @param isVibrate     通知震动
     */
    public static void initSetting(final boolean isMsg, final boolean isMsgDetail, final boolean isVoice, final boolean isVibrate) {
        // initSetting overwrites all four flags together, so a caller must pass the current value
        // of any flag it means to keep.
        SettingInfo.isMsg = isMsg;
        SettingInfo.isMsgDetail = isMsgDetail;
        SettingInfo.isVoice = isVoice;
        SettingInfo.isVibrate = isVibrate;
    }

    public static boolean isMsg() {
        return isMsg;
    }

    public static void setIsMsg(boolean isMsg) {
        SettingInfo.isMsg = isMsg;
    }

    public static boolean isMsgDetail() {
        return isMsgDetail;
    }

    public static void setIsMsgDetail(boolean isMsgDetail) {
        SettingInfo.isMsgDetail = isMsgDetail;
    }

    public static boolean isVoice() {
        return isVoice;
    }

    public static void setIsVoice(boolean isVoice) {
        SettingInfo.isVoice = isVoice;
    }

    public static boolean isVibrate() {
        return isVibrate;
    }

    public static void setIsVibrate(boolean isVibrate) {
        SettingInfo.isVibrate = isVibrate;
    }
}
