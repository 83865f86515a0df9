/*
 * Groups the extension data sent with a chat message into one serializable tree: two UserInfo
 * records for the two sides of the chat, a UserSendMessage for an optional card, and SystemNotify
 * for notices whose content is a nested JSON string that parses into a ContentBean. Every type is
 * a plain field holder with getters and setters. Only UserSendMessage has logic: clear and isClear
 * reset or test every card field together. message_detail_other is typed Object, so one field can
 * carry a different payload for each card type.
 */
package com.galdefen.library.ease.galdefen.bean;

import java.io.Serializable;

/**
 * 聊天消息的扩展属性。每条发出的消息带三个JSON属性：
 * ext_UserInfo（发送方）、ext_CommunicateUserInfo（聊天对象）、ext_userSend_message（名片内容）。
 * 字段名即JSON属性名，不要改动。
 */
public class MessageExtraBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 6025790231879542338L;

    private UserInfo ext_UserInfo;
    private UserInfo ext_CommunicateUserInfo;
    private UserSendMessage ext_userSend_message;

    public UserInfo getExt_UserInfo() {
        return ext_UserInfo;
    }

    public void setExt_UserInfo(UserInfo ext_UserInfo) {
        this.ext_UserInfo = ext_UserInfo;
    }

    public UserInfo getExt_CommunicateUserInfo() {
        return ext_CommunicateUserInfo;
    }

    public void setExt_CommunicateUserInfo(UserInfo ext_CommunicateUserInfo) {
        this.ext_CommunicateUserInfo = ext_CommunicateUserInfo;
    }

    public UserSendMessage getExt_userSend_message() {
        return ext_userSend_message;
    }

    public void setExt_userSend_message(UserSendMessage ext_userSend_message) {
        this.ext_userSend_message = ext_userSend_message;
    }

    /**
     * 聊天一方的信息
     */
    public static class UserInfo implements Serializable {

        private static final long serialVersionUID = -1466905716484880129L;

        /**
         * The IM account and the app user id are separate keys and are kept side by side; either
         * one stays null until it is set.
         */
        private String imId;
        private String uid;
        private String nick;
        private String avatar;

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String toString() {
            // Prints all four fields, including nick and avatar, unlike the shorter toString of
            // UserSendMessage.
            return "UserInfo{imId=" + imId + ", uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + "}";
        }
    }

    /**
     * 名片消息的内容。message_type：1话题服务 2我的项目 3收藏项目 4收藏机构 5收藏资讯
     * 6关注专家 7关注投资人 8关注牛人；0表示不是名片。
     * message_detail_other 放各类名片自己的附加数据（DetailOtherServe、DetailOtherCollectArticle），
     * 从JSON解析回来时是一个Map。
     */
    public static class UserSendMessage implements Serializable {

        private static final long serialVersionUID = -8017473420924418396L;

        /**
         * 0 is the empty marker: clear resets the type to 0, and isClear requires it to be 0.
         */
        private int message_type;
        private String message_id;
        private String message_title;
        private String message_content;
        private String message_detail;
        private String message_detail_link;
        private String message_headPic;
        /**
         * Because the field is Object, casting it to DetailOtherServe or DetailOtherCollectArticle
         * throws ClassCastException when the value came back from JSON as a Map, so test its
         * runtime type before casting.
         */
        private Object message_detail_other;

        /**
         * 清空选择，供下一次选择或普通消息使用
         */
        public void clear() {
            // Every field returns to its default value. This is exactly the set of fields that
            // isClear tests, so isClear() returns true right after clear().
            message_type = 0;
            message_id = null;
            message_title = null;
            message_content = null;
            message_detail = null;
            message_detail_link = null;
            message_headPic = null;
            message_detail_other = null;
        }

        /**
         * 没有选择任何内容（刚 clear() 过或从未设置）时为true
         */
        public boolean isClear() {
            // Any single non-default field makes this false; for example, a card with only
            // message_type set to 3 and every other field null is not clear.
            return message_type == 0 && message_id == null && message_title == null
                    && message_content == null && message_detail == null
                    && message_detail_link == null && message_headPic == null
                    && message_detail_other == null;
        }

        public int getMessage_type() {
            return message_type;
        }

        /**
         * Accepts any int; inside this class only 0 has a meaning, as the empty marker used by
         * clear and isClear.
         */
        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public void setMessage_title(String message_title) {
            this.message_title = message_title;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public String getMessage_detail() {
            return message_detail;
        }

        public void setMessage_detail(String message_detail) {
            this.message_detail = message_detail;
        }

        public String getMessage_detail_link() {
            return message_detail_link;
        }

        public void setMessage_detail_link(String message_detail_link) {
            this.message_detail_link = message_detail_link;
        }

        public String getMessage_headPic() {
            return message_headPic;
        }

        public void setMessage_headPic(String message_headPic) {
            this.message_headPic = message_headPic;
        }

        public Object getMessage_detail_other() {
            return message_detail_other;
        }

        /**
         * Any payload type is accepted, even one that does not match message_type; nothing here
         * ties the two together.
         */
        public void setMessage_detail_other(Object message_detail_other) {
            this.message_detail_other = message_detail_other;
        }

        @Override
        public String toString() {
            // Leaves out content, detail, headPic and the extra payload, so logs show only the
            // type, id, title and link.
            return "UserSendMessage{type=" + message_type + ", id=" + message_id + ", title=" + message_title
                    + ", link=" + message_detail_link + "}";
        }

        /**
         * 话题服务名片（type 1）的附加数据：专家的IM账号、uid和详情链接
         */
        public static class DetailOtherServe implements Serializable {

            private static final long serialVersionUID = 2291349745581096213L;

            private String imId;
            private String uid;
            /**
             * Stored separately from the card-level message_detail_link; nothing in these classes
             * keeps the two values in sync.
             */
            private String detailLink;

            public String getImId() {
                return imId;
            }

            public void setImId(String imId) {
                this.imId = imId;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDetailLink() {
                return detailLink;
            }

            public void setDetailLink(String detailLink) {
                this.detailLink = detailLink;
            }
        }

        /**
         * 收藏资讯名片（type 5）的附加数据，布尔值以1/0保存
         */
        public static class DetailOtherCollectArticle implements Serializable {

            private static final long serialVersionUID = -5217436645001583904L;

            private String articleId;
            private String avatar;
            private String categoryName;
            /**
             * collectCount and updateTime are long, so values above Integer.MAX_VALUE (2147483647)
             * still fit.
             */
            private long collectCount;
            /**
             * These int flags are not restricted to 0 or 1 by anything here; a value such as 2 is
             * stored as given.
             */
            private int isCollect;
            private int isExternalLink;
            private String link;
            private String logo;
            private String name;
            private String title;
            private long updateTime;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public long getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(long collectCount) {
                this.collectCount = collectCount;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getIsExternalLink() {
                return isExternalLink;
            }

            public void setIsExternalLink(int isExternalLink) {
                this.isExternalLink = isExternalLink;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * 公众号（pubsub）发来的系统通知，消息属性 system_notify。
     * content 本身又是一段JSON字符串，解析成 ContentBean。
     */
    public static class SystemNotify implements Serializable {

        private static final long serialVersionUID = 1840126679251744237L;

        /**
         * Holds raw JSON text rather than a parsed object, so getting a ContentBean takes a second
         * parse of this string. No setter or constructor assigns it, so only a reflective parser
         * fills it.
         */
        private String content;

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            // Prints the raw, unparsed JSON string.
            return "SystemNotify{content=" + content + "}";
        }

        /**
         * 通知内容：相关用户的uid
         */
        public static class ContentBean implements Serializable {

            private static final long serialVersionUID = -2683386108407066125L;

            /**
             * Like content, it has no setter or constructor taking it, so only a parser can fill
             * uid.
             */
            private String uid;

            public String getUid() {
                return uid;
            }

            @Override
            public String toString() {
                return "ContentBean{uid=" + uid + "}";
            }
        }
    }
}
