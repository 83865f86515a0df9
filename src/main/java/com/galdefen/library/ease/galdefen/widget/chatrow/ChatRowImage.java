/*
 * Shows an image message by loading the picture file whose path the message body holds, falling
 * back to a loading drawable when there is none.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * 图片消息，显示消息里的本地图片
 */
public class ChatRowImage extends ChatRow {

    protected ImageView imageView;

    public ChatRowImage(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.chat_content_image;
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.chat_content_image);
    }

    @Override
    protected void onSetUpView() {
        // The cast assumes this row is only created for messages with an image body; any other
        // body type throws ClassCastException.
        String localUrl = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        // An empty or null path shows the static loading drawable without starting a Glide load.
        if (TextUtils.isEmpty(localUrl)) {
            imageView.setImageResource(R.drawable.loading_one);
        } else {
            Glide.with(getContext()).load(new File(localUrl)).placeholder(R.drawable.loading_one).into(imageView);
        }
    }
}
