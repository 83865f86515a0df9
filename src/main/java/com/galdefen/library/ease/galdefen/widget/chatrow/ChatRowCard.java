/*
 * Base row for card messages: it inflates the card layout, binds its five views, and fills them
 * from the UserSendMessage passed in at construction, leaving subclasses to choose only the label
 * string and whether the head picture is cropped round.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdefen.base.image.GlideCircleTransform;
import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.hyphenate.chat.EMMessage;

/**
 * 名片消息（ext_userSend_message）的公共部分：名片种类、图片、标题、内容和详情。
 * 点击气泡时由聊天界面按 message_type 打开对应的详情页。
 */
public abstract class ChatRowCard extends ChatRow {

    protected TextView labelView;
    protected ImageView headView;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView detailView;

    public ChatRowCard(Context context, EMMessage message, int position, MessageAdapter adapter,
                       MessageExtraBean.UserSendMessage sendMessage) {
        super(context, message, position, adapter);
        // Stored after super returns; onSetUpView reads it and skips all payload fields when it is
        // null.
        this.sendMessage = sendMessage;
    }

    /**
     * 名片种类的文字资源
     */
    protected abstract int getCardLabel();

    /**
     * 人物名片用圆形头像
     */
    protected boolean isRoundHead() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.chat_content_card;
    }

    @Override
    protected void onFindViewById() {
        labelView = (TextView) findViewById(R.id.chat_card_label);
        headView = (ImageView) findViewById(R.id.chat_card_head);
        titleView = (TextView) findViewById(R.id.chat_card_title);
        contentView = (TextView) findViewById(R.id.chat_card_content);
        detailView = (TextView) findViewById(R.id.chat_card_detail);
    }

    @Override
    protected void onSetUpView() {
        // Set before the null check so a card with no payload still shows which kind it is.
        labelView.setText(getCardLabel());
        if (sendMessage == null) {
            return;
        }
        titleView.setText(sendMessage.getMessage_title());
        // Content and detail collapse with GONE when empty, so the card does not keep blank lines.
        setOptionalText(contentView, sendMessage.getMessage_content());
        setOptionalText(detailView, sendMessage.getMessage_detail());
        // The default head picture shows while the image loads; DiskCacheStrategy.ALL caches both
        // the source and the transformed result.
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(sendMessage.getMessage_headPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_portrait_default);
        // The transform is added only when a subclass returns true from isRoundHead, so one
        // request builder serves both shapes.
        if (isRoundHead()) {
            request = request.transform(new GlideCircleTransform(getContext()));
        }
        request.into(headView);
    }

    private static void setOptionalText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
