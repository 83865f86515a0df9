/*
 * Holds one static, mutable list of special chat accounts, each built from an account id, a
 * display name and a drawable resource ID stored as a string. UserUtil checks ids against this
 * list to choose a local name and icon.
 */
package com.galdefen.library.ease.galdefen.util;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.SpecialUser;

import java.util.LinkedList;
import java.util.List;

public class SpecialUserList {
    public static List<SpecialUser> allList =  new LinkedList<>();
    public static final int SPECIAL_LIST_INDEX_PUBSUB = 0;
    public static final int SPECIAL_LIST_INDEX_SERVICE = 1;
    static {
        allList.clear();
        allList.add(0, new SpecialUser("pubsub", "创业圈", ""+R.drawable.news_icon_default));
        allList.add(1, new SpecialUser("customerservice", "服务号", ""+R.drawable.news_icon_service));
    }
}
