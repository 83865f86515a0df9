/*
 * Drives the real-name certification flow through Robolectric activities against the backend
 * handle that StandIn.restart returns before each test. One test picks a gallery image, waits for
 * it to appear in the uploads table, submits, and checks the toast, the activity result and the
 * user's realname fields. Another submits without logging in and expects nothing stored and no
 * apply call. A third sets the review state on the server and reads it back from the profile
 * screen. Asynchronous work is awaited with StandIn.await on a condition, or with StandIn.settle
 * for a fixed delay.
 */
package com.galdefen.platform.account;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.CertificationActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.media.Pick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.AccountPaths;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Backend handle from StandIn.restart; the tests read and change its state() tables and user
     * records.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Restarting before each test matters because the tests count rows and calls, and expect
        // the uploads table to start empty.
        backend = StandIn.restart();
    }

    @Test
    public void photoFromGalleryIsUploadedAndTheApplicationRecorded() {
        // This mobile belongs to user 10002, whose record is checked at the end; the upload needs
        // a live session, as the next test shows.
        StandIn.logIn("13900000001");
        final CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        byte[] image = Pick.png(Color.BLUE);
        Pick.fromGallery(activity, activity.findViewById(R.id.upload_image_layout), image);
        // The upload runs in the background, so wait for exactly one row before reading it.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("uploads").size() == 1;
            }
        });
        // Gives the activity time to handle the finished upload before the submit tap.
        StandIn.settle(300);
        JsonObject upload = backend.state().table("uploads").get(0).getAsJsonObject();
        // The stored size must equal the picked bytes, so the whole image reached the backend.
        assertEquals(image.length, upload.get("fileSize").getAsInt());
        activity.findViewById(R.id.submitted_layout).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("实名认证申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = backend.state().user("10002");
        // realnameFile must equal the uploaded file's key, which ties the application to that
        // image.
        assertTrue(user.get("realnameApplied").getAsBoolean());
        assertEquals(upload.get("key").getAsString(), user.get("realnameFile").getAsString());
    }

    @Test
    public void aRefusedUploadTokenAppliesNothing() {
        // the session has ended on the server: the token for the upload is refused
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Nothing is uploaded here, yet submit is still tapped, to show that no apply request goes
        // out without a file.
        Pick.fromGallery(activity, activity.findViewById(R.id.upload_image_layout), Pick.png(Color.GREEN));
        Forms.tap(activity, R.id.submitted_layout);
        StandIn.settle(300);
        // Zero uploads, zero calls to the apply path, and a screen that stays open all follow from
        // the refused token.
        assertEquals(0, backend.state().table("uploads").size());
        assertEquals(0, backend.callCount("/User/Realname/Apply"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theProfileShowsTheReviewState() {
        // Dictionaries are cached before login, because cacheDictionaries waits for its service's
        // own calls to stop so a late token request cannot replace the login's token.
        Forms.cacheDictionaries();
        StandIn.logIn("13900000001");
        // Setting realnameApplied directly on the user record puts the account under review
        // without going through the upload flow.
        backend.state().user("10002").addProperty("realnameApplied", true);
        assertEquals("审核中", realnameState());
        // AccountPaths.review records a refusal, then an approval; each realnameState call opens a
        // new profile screen, so the label is loaded again each time.
        AccountPaths.review(backend.state(), "10002", false);
        assertEquals("未通过实名认证", realnameState());
        AccountPaths.review(backend.state(), "10002", true);
        assertEquals("已通过实名认证", realnameState());
    }

    /**
     * Builds a new profile activity, waits until its name field has text, which shows the profile
     * reply has been applied, and then returns the review label.
     */
    private String realnameState() {
        final PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) details.findViewById(R.id.personal_name_et);
                return name != null && name.getText().length() > 0;
            }
        });
        return ((TextView) details.findViewById(R.id.personal_ren_tv)).getText().toString();
    }
}
