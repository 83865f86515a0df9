/*
 * Drives the project detail screen and the BP screen under Robolectric against a BackendServer
 * that each test gets fresh from StandIn.restart(). The first test opens the detail with a detail
 * link and an id extra and waits for its single /Project/Detail/App call. It then collects the
 * project, starts a chat and opens the BP screen, checking the server's collects table and the
 * started intents. The second test opens the BP screen alone. It checks that opening is refused
 * until a download starts, after which the document is handed to an external editor by intent.
 */
package com.galdefen.platform.projects;

import android.content.Intent;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.BPActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Project detail (opened from a project row with its detailLink and id) and the BP screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void aVisitorCollectsTheProjectChatsWithItsOwnerAndOpensTheBp() {
        StandIn.logIn("13700000002");
        final ProjectDetailActivity detail = Projects.open(ProjectDetailActivity.class, new Intent()
                .putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, "/project_detail.html")
                .putExtra(BaseDetailActivity.EXTRA_KEY_ID, "1"));
        // Menu actions need the loaded detail, so the test waits until the detail request has been
        // made exactly once.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Project/Detail/App") == 1;
            }
        });
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Projects.awaitToast("收藏成功");
        // Exactly one collects row must match both the visitor's uid and target id 1, so a
        // duplicate collect of the same project would fail here.
        assertEquals(1, Replies.filter(Replies.filter(backend.state().table("collects"), "uid", "10003"), "targetId", "1").size());

        Projects.click(detail, R.id.button_detail_one);
        // The chat button first calls /Project/Comm for the owner's IM identity, and the started
        // chat intent carries the id and name from that reply.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Project/Comm") == 1;
            }
        });
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));
        assertEquals("张明", chat.getStringExtra("userName"));

        Projects.click(detail, R.id.button_detail_two);
        // openNext throws an AssertionError unless the last started activity is BPActivity.
        Projects.openNext(detail, BPActivity.class);
    }

    @Test
    public void theBpIsOpenedInTheOfficeApp() {
        BPActivity bp = Projects.open(BPActivity.class, new Intent());
        // Opening before any download is refused with a toast, and the open button's visibility is
        // checked only after the download toast.
        Projects.click(bp, R.id.open_button_content_word_bp);
        Projects.awaitToast("请先下载文档");
        Projects.click(bp, R.id.down_button_content_word_bp);
        Projects.awaitToast("正在下载，请稍后");
        assertEquals(View.VISIBLE, bp.findViewById(R.id.open_button_content_word_bp).getVisibility());
        Projects.click(bp, R.id.open_button_content_word_bp);
        Intent open = shadowOf(bp).getNextStartedActivity();
        // The editor is reached by action, MIME type and a data URI whose last segment is the file
        // name, not by component.
        assertEquals("com.olivephone.edit", open.getAction());
        assertEquals("application/vnd.ms-word", open.getType());
        assertEquals("name.doc", open.getData().getLastPathSegment());
    }
}
