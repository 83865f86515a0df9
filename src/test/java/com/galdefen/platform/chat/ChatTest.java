/*
 * Robolectric tests for messaging: the address book in the message list, the contact that chatting
 * about a project creates, delivering a text and clearing its unread marker across two logins,
 * sending cards and pictures from the chat's extend panel, and the notice account's read-only
 * chat. The IM runs through EMClient inside the test process, and logInAs switches the current
 * user by clearing the app's login flag before StandIn.logIn. Within a test, conversations stored
 * under one login can still be read after switching to another. The public static helpers (find,
 * logInAs, openChat, messages, lastRow, text) are meant for other test classes as well.
 */
package com.galdefen.platform.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.activity.list.MsgListAttentionActivity;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.social.SocialTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** Waits until the list shows count rows. */
    static void awaitRows(final ListView list, final int count) {
        // getAdapter() stays null until the screen sets one, so that case counts as not ready; the
        // count must match exactly, not just reach the target.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Clicks the item titled title in the popup menu on screen. */
    static void clickPopupItem(String title) {
        // Popup items are read from the most recent PopupWindow; its content view is searched for
        // the first ListView, whose entries are MenuItems.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = find(content, ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                // The item click is sent with a null view and with position and id both set to i.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // If no title matches, the test fails here with a clear message instead of a
        // NullPointerException later.
        throw new AssertionError("no popup item " + title);
    }

    /**
     * A depth-first, pre-order search that checks v itself before its children and returns the
     * first instance of type; it returns null when nothing matches.
     */
    public static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addressBookOpensAChatAndDeletesAnEntry() {
        logInAs("13800000000");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandIn.settle(150);
        // Tapping the tool bar's pull layout opens the popup menu that clickPopupItem then uses.
        activity.findViewById(R.id.pull_layout_tool_bar_list).performClick();
        clickPopupItem("通讯录");
        // Child 1 of the ViewSwitcher is the address-book page, which the popup item switches to.
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcher_activity_base_tab_list)).getDisplayedChild());
        final ListView addrs = (ListView) activity.findViewById(R.id.list_addrs);
        awaitRows(addrs, 1);
        // Without measure and layout, the ListView creates no child views and getChildAt(0) would
        // return null.
        addrs.measure(0, 0);
        addrs.layout(0, 0, 1000, 2000);
        View row = addrs.getChildAt(0);
        assertEquals("王磊", ((TextView) row.findViewById(R.id.item_addrs_name)).getText().toString());

        // A row click opens the chat; its imId and userId extras come from the contact's backend
        // row.
        addrs.performItemClick(row, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10003", chat.getStringExtra("imId"));
        assertEquals("10003", chat.getStringExtra("userId"));

        // The long-click listener is called directly, which brings up the delete popup.
        addrs.getOnItemLongClickListener().onItemLongClick(addrs, row, 0, 0);
        clickPopupItem("删除");
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, addrs.getAdapter().getCount());
        // The backend keeps the row and marks it deleted, while the screen's list drops it, so the
        // adapter count is 0.
        assertTrue(backend.state().table("addrbook").get(0).getAsJsonObject().get("deleted").getAsBoolean());
    }

    @Test
    public void chattingFromAProjectPutsItsOwnerInTheAddressBook() {
        logInAs("13900000001");
        // The detail is built with the project page link and project id "1", as a list row would
        // pass them.
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent()
                .putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, "/project_detail.html")
                .putExtra(BaseDetailActivity.EXTRA_KEY_ID, "1")).setup().get();
        StandIn.settle(150);
        detail.findViewById(R.id.button_detail_one).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one call is waited for, so a repeated request would make this wait time
                // out.
                return backend.callCount("/Project/Comm") == 1;
            }
        });

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandIn.settle(150);
        activity.findViewById(R.id.pull_layout_tool_bar_list).performClick();
        clickPopupItem("通讯录");
        ListView addrs = (ListView) activity.findViewById(R.id.list_addrs);
        awaitRows(addrs, 1);
        // getView with a null convertView builds the row without a layout pass.
        assertEquals("张明", text(addrs.getAdapter().getView(0, null, addrs), R.id.item_addrs_name));
        // Two nested filters pick the address-book row whose uid is 10001 and whose peerUid is
        // 10002; there must be exactly one.
        assertEquals(1, Replies.filter(Replies.filter(backend.state().table("addrbook"), "uid", "10001"), "peerUid", "10002").size());
    }

    /** Logs in as the seed user with this mobile, whoever was logged in before. */
    public static void logInAs(String mobile) {
        // The flag is cleared first so the following logIn starts from a logged-out state.
        LoginInfo.setIsLogon(RuntimeEnvironment.getApplication(), false);
        StandIn.logIn(mobile);
    }

    /** Opens the chat as the address book, a user page or a chat action does. */
    public static MessageChatActivity openChat(String imId, String uid, String name) {
        // The extras use the keys that the address-book row click was shown to set: imId, userId,
        // plus the display name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class);
        intent.putExtra("imId", imId);
        intent.putExtra("userId", uid);
        intent.putExtra("userName", name);
        return openChat(intent);
    }

    public static MessageChatActivity openChat(Intent intent) {
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, intent).setup().get();
        StandIn.settle(150);
        return chat;
    }

    /** The chat's message rows as drawn now (after the list's delayed refresh): the widget's one child. */
    public static ListView messages(Activity chat) {
        // Idling 300 ms of main-looper time runs the list's delayed refresh; the widget's first
        // child is then cast to the ListView.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        return (ListView) ((ViewGroup) chat.findViewById(R.id.chat_message_list)).getChildAt(0);
    }

    public static View lastRow(ListView list) {
        // Builds the last position afresh with a null convertView, so no layout pass is needed.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTextReachesThePeerWhoseUnreadCountClearsWhenHeOpensTheChat() {
        logInAs("13700000002"); // 王磊 has used the IM on this phone, so what is sent to him reaches him
        logInAs("13800000000");
        MessageChatActivity chat = openChat("im10003", "10003", "王磊");
        // The nanoTime suffix makes the text unique, so a message left from another run cannot
        // pass the asserts.
        String hello = "你好 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText(hello);
        chat.findViewById(R.id.chat_btn_send).performClick();
        assertEquals(hello, text(lastRow(messages(chat)), R.id.chat_content_text));

        logInAs("13700000002");
        org.robolectric.android.controller.ActivityController<MessageListActivity> screen =
                Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity list = screen.get();
        ListView conversations = (ListView) list.findViewById(R.id.list_chat_conversation);
        // Position 2, because the two fixed conversations come first in the list.
        View row = conversations.getAdapter().getView(2, null, conversations); // after 创业圈 and 服务号
        assertEquals("张明", text(row, R.id.item_chat_name));
        // The preview shows the text just sent and the unread marker is on, since the receiver has
        // not opened the chat yet.
        assertEquals(hello, text(row, R.id.item_chat_message));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_chat_unread).getVisibility());

        StandIn.settle(150);
        // The row click starts the chat with the sender's imId and uid, which are checked below.
        conversations.performItemClick(row, 2, 2);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("im10001", open.getStringExtra("imId"));
        assertEquals("10001", open.getStringExtra("userId"));
        MessageChatActivity read = openChat(open);
        assertEquals(hello, text(lastRow(messages(read)), R.id.chat_content_text));
        // Pausing and resuming the list makes it reload its conversations, after which the opened
        // chat no longer shows as unread.
        screen.pause().resume();
        row = conversations.getAdapter().getView(2, null, conversations);
        assertEquals(View.GONE, row.findViewById(R.id.item_chat_unread).getVisibility());
    }

    @Test
    public void aFollowedExpertGoesOutAsACardThatOpensTheExpertAndPicturesGoOutAsImages() throws Exception {
        // The follow is stored on the backend before login, so the picker's followed-experts tab
        // has a row.
        SocialTest.follow("10003", "10001", "1");
        logInAs("13700000002");
        MessageChatActivity chat = openChat("im10001", "10001", "张明");
        chat.findViewById(R.id.chat_btn_more).performClick();
        chat.findViewById(R.id.chat_extend_attention).performClick();
        // The extend panel starts the picker for a result, so that intent is later used to route
        // the answer back.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MsgListAttentionActivity.class.getName(), pick.getComponent().getClassName());

        MsgListAttentionActivity picker = Robolectric.buildActivity(MsgListAttentionActivity.class, pick).setup().get();
        ((android.support.design.widget.TabLayout) picker.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        final android.support.v7.widget.RecyclerView experts = find(picker.getSupportFragmentManager().getFragments().get(1).getView(),
                android.support.v7.widget.RecyclerView.class);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measure and layout run on every poll so rows appear as soon as the adapter has
                // data.
                experts.measure(0, 0);
                experts.layout(0, 0, 1000, 2000);
                return experts.getChildCount() > 0;
            }
        });
        experts.getChildAt(0).performClick();
        // Choosing an expert and then the send item finishes the picker with its result intent.
        shadowOf(picker).clickMenuItem(R.id.menu_send);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the chat by hand, paired with the original request
        // intent.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        View card = lastRow(messages(chat));
        assertEquals("张明", text(card, R.id.chat_card_title));
        // Tapping the card's bubble opens the expert detail with the expert's uid as keyId.
        card.findViewById(R.id.chat_row_bubble).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("keyId"));

        chat.findViewById(R.id.chat_extend_picture).performClick();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // An empty temporary file is enough; only its file Uri is passed back as the picked image.
        java.io.File picture = java.io.File.createTempFile("album", ".jpg");
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Called only for its looper idle, so the image send has been done before the conversation
        // is read.
        messages(chat);
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("im10001").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, sent.getType());

        // The camera permission is granted first so the tap starts the capture intent rather than
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        chat.findViewById(R.id.chat_extend_camera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)));
        messages(chat);
        EMMessage photo = EMClient.getInstance().chatManager().getConversation("im10001").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, photo.getType());
        // The identity check shows the photo is a new message and not the earlier image read
        // again.
        assertTrue(photo != sent);
    }

    @Test
    public void theNoticeAccountHidesTheInputAndItsNoticeOpensTheUserItNames() throws Exception {
        EMClient.getInstance().login("pubsub", "notice", null); // the server's notice account tells 张明 of a new fan
        EMMessage notice = EMMessage.createTxtSendMessage("王磊关注了你", "im10001");
        // The attribute's "content" field holds the uid object as a JSON string, not as a nested
        // object.
        notice.setAttribute("system_notify", new JSONObject().put("content", new JSONObject().put("uid", "10003").toString()));
        EMClient.getInstance().chatManager().sendMessage(notice);
        // Logging in as the notice's recipient afterwards makes the notice part of that user's
        // conversations.
        logInAs("13800000000");

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandIn.settle(150);
        ListView conversations = (ListView) list.findViewById(R.id.list_chat_conversation);
        // Position 0 is the notice account's conversation and position 1 is customer service.
        conversations.performItemClick(null, 0, 0);
        MessageChatActivity pubsub = openChat(shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, pubsub.findViewById(R.id.chat_input_menu).getVisibility());
        // Tapping the notice opens the user page for the uid carried in its attribute.
        lastRow(messages(pubsub)).findViewById(R.id.chat_row_bubble).performClick();
        Intent user = shadowOf(pubsub).getNextStartedActivity();
        assertEquals(UserPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("10003", user.getStringExtra("uId"));

        conversations.performItemClick(null, 1, 1);
        Intent service = shadowOf(list).getNextStartedActivity();
        assertEquals("customerservice", service.getStringExtra("imId"));
        // The input menu stays visible for customer service, so only the notice account hides it.
        assertEquals(View.VISIBLE, openChat(service).findViewById(R.id.chat_input_menu).getVisibility());
    }
}
