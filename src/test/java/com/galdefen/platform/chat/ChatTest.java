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
import com.galdefen.platform.activity.list.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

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
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Clicks the item titled title in the popup menu on screen. */
    static void clickPopupItem(String title) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = find(content, ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    static <V> V find(View v, Class<V> type) {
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
        StandIn.logIn("13800000000");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandIn.settle(150);
        activity.findViewById(R.id.pull_layout_tool_bar_list).performClick();
        clickPopupItem("通讯录");
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcher_activity_base_tab_list)).getDisplayedChild());
        final ListView addrs = (ListView) activity.findViewById(R.id.list_addrs);
        awaitRows(addrs, 1);
        addrs.measure(0, 0);
        addrs.layout(0, 0, 1000, 2000);
        View row = addrs.getChildAt(0);
        assertEquals("王磊", ((TextView) row.findViewById(R.id.item_addrs_name)).getText().toString());

        addrs.performItemClick(row, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10003", chat.getStringExtra("imId"));
        assertEquals("10003", chat.getStringExtra("userId"));

        addrs.getOnItemLongClickListener().onItemLongClick(addrs, row, 0, 0);
        clickPopupItem("删除");
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, addrs.getAdapter().getCount());
        assertTrue(backend.state().table("addrbook").get(0).getAsJsonObject().get("deleted").getAsBoolean());
    }
}
