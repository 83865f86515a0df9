/*
 * An immutable record of one special account whose identity is its IM account alone: equals and
 * hashCode both look only at imId.
 */
package com.galdefen.library.ease.galdefen.bean;

import java.io.Serializable;

/**
 * 需要在本地取显示信息的特殊IM账号（公众号、服务号），见 SpecialUserList。
 * avator 存放头像地址或本地资源ID的十进制字符串。
 */
public class SpecialUser implements Serializable {

    private static final long serialVersionUID = 4476917251590842813L;

    private String imId;
    private String nickName;
    private String avator;

    public SpecialUser(String imId, String nickName, String avator) {
        this.imId = imId;
        this.nickName = nickName;
        this.avator = avator;
    }

    public String getImId() {
        return imId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    /**
     * UserUtil 用IM账号字符串直接比较（specialUser.equals(imId)），
     * 所以与字符串比较时比的是 imId；与另一个 SpecialUser 比较时同样比 imId。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // With a String argument, a SpecialUser whose imId is "abc" equals "abc", but
        // "abc".equals(user) is false. The result therefore depends on which side calls equals,
        // which matters inside collections.
        if (o instanceof String) {
            return o.equals(imId);
        }
        if (o instanceof SpecialUser) {
            String other = ((SpecialUser) o).imId;
            return imId == null ? other == null : imId.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null imId hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        return imId == null ? 0 : imId.hashCode();
    }
}
