package com.galdefen.platform.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.list.MsgListCollectActivity;
import com.galdefen.platform.social.SocialTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void collectPicker() {
        StandIn.restart();
        SocialTest.collect("10003", "2", "1");
        ChatTest.logInAs("13700000002");
        MessageChatActivity chat = ChatTest.openChat("im10001", "10001", "张明");
        chat.findViewById(R.id.chat_extend_collect).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        MsgListCollectActivity picker = Robolectric.buildActivity(MsgListCollectActivity.class, pick).setup().get();
        RecyclerView rv = SocialTest.tab(picker, 1);
        SocialTest.row(rv, "创业公司如何度过第一年").performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_send);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        android.view.View card = ChatTest.lastRow(ChatTest.messages(chat));
        assertEquals("创业公司如何度过第一年", ChatTest.text(card, R.id.chat_card_title));
        card.findViewById(R.id.chat_row_bubble).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        System.out.println("PROBE " + detail + " " + detail.getExtras());
    }
}
