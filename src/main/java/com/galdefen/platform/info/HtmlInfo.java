package com.galdefen.platform.info;

import android.text.TextUtils;

import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.util.Log;

public class HtmlInfo {

    private static final String DETAIL_LINK_HEAD = WebInfo.URL_PRE_STRING_WEB;

    public static final String HTMEL_know_enterpriseService = "/know_enterpriseService.html";
    public static final String HTMEL_know_information = "/know_information.html";
    public static final String HTMEL_know_investment = "/know_investment.html";
    public static final String HTMEL_know_incubator = "/know_incubator.html";
    public static final String HTMEL_know_releaseEvents = "/know_releaseEvents.html";

    /**
     * 获取详情url
     */
    public static String getDetailUrl(String link, String requestId) {
        String url = link;
        // When both are non-empty, the link gets whichever of the web prefix and "?id=" it lacks.
        // For example, "/a.html" with id "5" becomes prefix + "/a.html?id=5". Otherwise the link
        // comes back unchanged, even if it is null or empty.
        if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(link)
                && (!link.contains("?id=") || !link.contains(DETAIL_LINK_HEAD))) {
            url = new String((link.contains(DETAIL_LINK_HEAD) ? "" : DETAIL_LINK_HEAD) + url
                    + (link.contains("?id=") ? "" : "?id=" + requestId));
        }
        Log.i("TAG", "HtmlInfo.getDetailUrl: url="+url);
        return url;
    }


    public static String getHtmlUrl(String html) {
        // There is no null or slash check; callers pass paths like the HTMEL_ constants, which
        // start with "/".
        return DETAIL_LINK_HEAD+html;
    }

}
