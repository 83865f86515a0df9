package com.galdefen.platform.account;

import android.app.Activity;
import android.graphics.Color;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.CertificationActivity;
import com.galdefen.platform.media.Pick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void photoFromGalleryIsUploadedAndTheApplicationRecorded() {
        StandIn.logIn("13900000001");
        final CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        byte[] image = Pick.png(Color.BLUE);
        Pick.fromGallery(activity, activity.findViewById(R.id.upload_image_layout), image);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("uploads").size() == 1;
            }
        });
        StandIn.settle(300);
        JsonObject upload = backend.state().table("uploads").get(0).getAsJsonObject();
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
        assertTrue(user.get("realnameApplied").getAsBoolean());
        assertEquals(upload.get("key").getAsString(), user.get("realnameFile").getAsString());
    }
}
