/*
 * Resolves display names and circular avatars for chat user ids and binds them to Android views.
 * The entry points setUserNick and setUserAvatar first check the id against SpecialUserList.
 * Matching ids take their name and icon from that list, while other ids take them from JSON
 * attributes carried on the EMMessage. Separate lookups read either the shared static
 * AddrsListFragment.myConversationList or a supplied address-book response. Avatar strings are
 * tried first as a numeric drawable resource ID, and any other string is handed to Glide as a
 * path.
 */
package com.galdefen.library.ease.galdefen.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMMessage;
import com.galdefen.base.image.GlideCircleTransform;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListItemBean;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListResponse;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.bean.SpecialUser;
import com.galdefen.library.ease.galdefen.fragment.AddrsListFragment;

import java.util.List;

/**
 * Description: SpecialList用于存放需要去本地获取显示信息的账号
 */
public class UserUtil {

    /**
     * Scans the shared static AddrsListFragment.myConversationList, so results depend on that list
     * having been filled first. Entries with a null or empty toIM are skipped and the first exact
     * match wins. Returns null when nothing matches, including when imId is null.
     */
    public static IMAddrBookListItemBean getUserInfo(String imId) {
        for (IMAddrBookListItemBean imAddrBookListItemBean : AddrsListFragment.myConversationList) {
            if (TextUtils.isEmpty(imAddrBookListItemBean.getToIM())) {
                continue;
            }
            if (imAddrBookListItemBean.getToIM().equals(imId)) {
                return imAddrBookListItemBean;
            }
        }
        return null;
    }

    //根据IM用户ID获取特殊账号信息，如果没有，则返回null
    public static SpecialUser getSpecialUserInfo(String userId) {
        // A null id returns early, and any other id is checked against each SpecialUserList entry
        // in list order.
        if (userId == null) {
            return null;
        }
        for (SpecialUser specialUser : SpecialUserList.allList){
            // Matching relies on SpecialUser's own equals being given the raw id string, and the
            // first entry it accepts is returned.
            if(specialUser.equals(userId)){
                return specialUser;
            }
        }
        return null;
    }
    /**
     * Searches the list inside the given response rather than the shared conversation list.
     * Returns null when the response or its list is null. When the list exists but holds no entry
     * with this toIM, a fallback bean is built instead.
     */
    public static IMAddrBookListItemBean getUserByIMId(IMAddrBookListResponse imAddrBookListResponse, String imId){
        IMAddrBookListItemBean user = null;
        Log.i("TAG", "UserUtil.getUserByIMId: imAddrBookListResponse="+imAddrBookListResponse);
        if(imAddrBookListResponse!=null) {
            List<IMAddrBookListItemBean> list = imAddrBookListResponse.getList();
            Log.i("TAG", "UserUtil.getUserByIMId: list="+list);
            if(list!=null){
                for (IMAddrBookListItemBean IMAddrList : list) {
                    if (IMAddrList.getToIM().equals(imId)) {
                        user=IMAddrList;
                        Log.i("TAG", "ConversationListViewAdapter.getUserByIMId: IMAddrList=" + IMAddrList);
                        break;
                    }
                }
                //如果没获取到就直接以名字填充
                if(user==null){
                    // The fallback uses the id as both IM id and display name. It stores the
                    // default head drawable's resource ID as a decimal string, so the avatar
                    // loaders' Integer.parseInt path treats it as a local resource.
                    user = new IMAddrBookListItemBean();
                    user.setToIM(imId);
                    user.setToName(imId);
                    user.setToAvatar(R.drawable.head_portrait_default+"");
                }
            }
        }
        return user;
    }

    //判断某一个IM用户ID是否有特殊Information，如果有，则返回其所在的List序号，如果没有，则返回-1
    public static int hasSpecialInfo(String imId) {
        // The returned index points into SpecialUserList.allList, which as initially filled lines
        // up with SPECIAL_LIST_INDEX_PUBSUB and SPECIAL_LIST_INDEX_SERVICE. An empty or null id
        // returns -1 without scanning.
        if (!TextUtils.isEmpty(imId)) {
            for (int i = 0; i < SpecialUserList.allList.size(); i++) {
                if (SpecialUserList.allList.get(i).equals(imId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Nothing is set when title or message is null, so the view keeps its previous text. Special
     * accounts are named from SpecialUserList, and other ids go through the message's JSON extras.
     */
    public static void setUserNick(String imId, EMMessage message, TextView title) {
        if (title == null) {
            return;
        }
        if (message != null) {
            Log.i("TAG","UserUtil.setUserNick: imId=" + imId);
            int specialId = hasSpecialInfo(imId);
            Log.i("TAG","UserUtil.setUserNick: 是公众号：" + (specialId >=0));
            if (specialId >= 0) {
                setSpecialUserNick(imId, title);
            } else {
                if (message != null) {
                    setNormalUserNick(imId, message, title);
                } else {
                    setMyUserNick(imId, title);
                }
            }
        }
    }

    /**
     * Names an id from the shared conversation list and shows the raw id when there is no entry or
     * the entry has no name.
     */
    public static void setMyUserNick(String showImId, TextView title){
        IMAddrBookListItemBean user = UserUtil.getUserInfo(showImId);
        Log.i("TAG","UserUtil.setMyUserNick: imId="+showImId+", nick="+(user == null ? null : user.getToName()));
        if (user == null || user.getToName() == null) {
            title.setText(showImId);
        } else {
            title.setText(user.getToName());
        }
    }

    /**
     * Reads the ext_UserInfo attribute first, and if its imId differs from the requested one,
     * reads ext_CommunicateUserInfo instead. For example, imId "b" with an ext_UserInfo imId of
     * "a" shows the nick from ext_CommunicateUserInfo.
     */
    private static void setNormalUserNick(String imId, EMMessage message, TextView title) {
        MessageExtraBean.UserInfo userInfo;
        try {
            userInfo = JsonUtil.getBeanFromJson(message.getJSONObjectAttribute("ext_UserInfo").toString(), MessageExtraBean.UserInfo.class);
            Log.i("TAG","UserUtil.setNormalUserNick: imId="+userInfo.getImId()+", nick="+userInfo.getNick());
            // A null imId skips the swap and keeps the ext_UserInfo data.
            if (imId != null && !imId.equals(userInfo.getImId())) {
                //获取对方的个人信息
                userInfo = JsonUtil.getBeanFromJson(message.getJSONObjectAttribute("ext_CommunicateUserInfo").toString(), MessageExtraBean.UserInfo.class);
                Log.i("TAG","UserUtil.setNormalUserNick: imId="+userInfo.getImId()+", nick="+userInfo.getNick());
            }
            title.setText(userInfo.getNick());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG","UserUtil.setNormalUserNick: Exception, imId="+imId);
            title.setText(imId);
        }
    }

    /**
     * Shows the special account's nick name, or the raw id when the id is not in SpecialUserList
     * or its nick is null.
     */
    public static void setSpecialUserNick(String imId, TextView title){
        SpecialUser specialUser = UserUtil.getSpecialUserInfo(imId);
        Log.i("TAG","UserUtil.setSpecialUserNick: imId="+imId+", nick="+(specialUser == null ? null : specialUser.getNickName()));
        if (specialUser == null || specialUser.getNickName() == null) {
            title.setText(imId);
        } else {
            title.setText(specialUser.getNickName());
        }
    }

    /**
     * Mirrors setUserNick. Nothing happens for a null view or a null message, special ids use
     * SpecialUserList icons, and other ids read the avatar from the message extras.
     */
    public static void setUserAvatar(Context context, String imId, EMMessage message, ImageView next) {
        if (next == null) {
            return;
        }
        if (message != null) {
            Log.i("TAG","UserUtil.setUserAvatar: imId="+imId);
            int specialId = hasSpecialInfo(imId);
            Log.i("TAG","UserUtil.setUserAvatar: 是公众号:" + (specialId >=0));
            if (specialId >= 0) {
                setSpecialUserAvatar(context, imId, next);
            } else {
                if (message != null) {
                    setNormalUserAvatar(context, imId, message, next);
                } else {
                    setMyUserAvatar(context, imId, next);
                }
            }
        }
    }

    /**
     * Loads a circular avatar for an id from the shared conversation list, using the default round
     * head when there is no entry or no avatar.
     */
    public static void setMyUserAvatar(Context context, String showImId, ImageView avatar){
        IMAddrBookListItemBean user = UserUtil.getUserInfo(showImId);
        Log.i("TAG", "UserUtil.setMyUserAvatar: imId=" + showImId + ", nick=" + (user == null ? null : user.getToName()) + ", avatar=" + (user == null ? null : user.getToAvatar()));
        if (user == null || user.getToAvatar() == null) {
            Glide.with(context).load(R.drawable.head_portrait_default_round).transform(new GlideCircleTransform(context)).into(avatar);
        } else {
            try {
                //头像可能是本地资源ID，也可能是网络地址
                int drawable = Integer.parseInt(user.getToAvatar());
                Glide.with(context).load(drawable).transform(new GlideCircleTransform(context)).into(avatar);
            } catch (Exception e1) {
                Glide.with(context).load(user.getToAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_portrait_default_round).transform(new GlideCircleTransform(context)).into(avatar);
            }
        }
    }

    /**
     * Chooses between ext_UserInfo and ext_CommunicateUserInfo the same way setNormalUserNick
     * does. Both branches then load the chosen avatar identically: numeric strings as resource IDs
     * and anything else as a disk-cached path.
     */
    private static void setNormalUserAvatar(Context context, String imId, EMMessage message, ImageView next) {
        MessageExtraBean.UserInfo userInfo;
        try {
            userInfo = JsonUtil.getBeanFromJson(message.getJSONObjectAttribute("ext_UserInfo").toString(), MessageExtraBean.UserInfo.class);
            if (imId != null && !imId.equals(userInfo.getImId())) {
                //获取对方的个人信息
                userInfo = JsonUtil.getBeanFromJson(message.getJSONObjectAttribute("ext_CommunicateUserInfo").toString(), MessageExtraBean.UserInfo.class);
                Log.i("TAG","UserUtil.setNormalUserAvatar: imId="+userInfo.getImId()+", nick="+userInfo.getNick()+", avatar="+userInfo.getAvatar());
                try {
                    int drawable = Integer.parseInt(userInfo.getAvatar());
                    Glide.with(context).load(drawable).transform(new GlideCircleTransform(context)).into(next);
                } catch (Exception e1) {
                    Glide.with(context).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_portrait_default_round).transform(new GlideCircleTransform(context)).into(next);
                    e1.printStackTrace();
                }
            } else {
                Log.i("TAG","UserUtil.setNormalUserAvatar: imId="+userInfo.getImId()+", nick="+userInfo.getNick()+", avatar="+userInfo.getAvatar());
                try {
                    int drawable = Integer.parseInt(userInfo.getAvatar());
                    Glide.with(context).load(drawable).transform(new GlideCircleTransform(context)).into(next);
                } catch (Exception e1) {
                    Glide.with(context).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_portrait_default_round).transform(new GlideCircleTransform(context)).into(next);
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG","UserUtil.setNormalUserAvatar: Exception, imId="+imId);
            next.setImageResource(R.drawable.head_portrait_default_round);
        }
    }

    /**
     * A missing special entry or a null avatar loads the news_icon_default drawable cropped to a
     * circle. Otherwise the avatar string is tried as a resource ID before being treated as a
     * path.
     */
    public static void setSpecialUserAvatar(Context context, String showImId, ImageView avatar){
        SpecialUser specialUser = UserUtil.getSpecialUserInfo(showImId);
        Log.i("TAG","UserUtil.setSpecialUserAvatar: imId="+showImId+", nick="+(specialUser == null ? null : specialUser.getNickName()));
        if (specialUser == null || specialUser.getAvator() == null) {
            Glide.with(context).load(R.drawable.news_icon_default).transform(new GlideCircleTransform(context)).placeholder(R.drawable.head_portrait_default_round).into(avatar);
        } else {
            try {
                int drawable = Integer.parseInt(specialUser.getAvator());
                Glide.with(context).load(drawable).transform(new GlideCircleTransform(context)).placeholder(R.drawable.head_portrait_default_round).into(avatar);
            } catch (Exception e1) {
                Glide.with(context).load(specialUser.getAvator()).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_portrait_default_round).into(avatar);
            }
        }
    }
}
