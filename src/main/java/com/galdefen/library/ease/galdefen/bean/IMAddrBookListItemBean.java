/*
 * A serializable data holder for one contact. toUID can be read but has no setter here, and
 * toString leaves out toAvatar.
 */
package com.galdefen.library.ease.galdefen.bean;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人（/IM/AddrBook/List 的列表项）。
 * toAvatar 可能是网络地址，也可能是本地资源ID的十进制字符串（见 UserUtil.getUserByIMId）。
 */
public class IMAddrBookListItemBean implements Serializable {

    private static final long serialVersionUID = -3391758316262640125L;

    private String toUID;
    private String toIM;
    private String toName;
    private String toAvatar;

    public String getToUID() {
        return toUID;
    }

    public String getToIM() {
        return toIM;
    }

    public void setToIM(String toIM) {
        this.toIM = toIM;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    @Override
    public String toString() {
        // Prints only the three identity fields, so avatar values, whether an address or a
        // resource id, never show up in log output.
        return "IMAddrBookListItemBean{toUID=" + toUID + ", toIM=" + toIM + ", toName=" + toName + "}";
    }
}
