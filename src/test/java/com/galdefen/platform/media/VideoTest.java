/*
 * Checks the video attachment of the project form. With permissions granted and a user logged in,
 * the form's video row opens the photo popup, whose second button must send a chooser intent. The
 * test answers it with the Uri of a 3000-byte file from the cache directory and waits until the
 * form's status text shows the upload is done. It then reads the backend's upload table to confirm
 * the size and the .mp4 key.
 */
package com.galdefen.platform.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaProjectCreateAndParticipateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void aVideoFileIsPickedAndUploaded() throws IOException {
        // The returned backend's uploads table is read at the end; its entry 0 is expected to be
        // this upload.
        final BackendServer backend = StandIn.restart();
        StandIn.logIn("13700000002");
        // Granted before the form is built, so any check the form makes against these permissions
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final ChinaIdeaProjectCreateAndParticipateActivity form =
                Robolectric.buildActivity(ChinaIdeaProjectCreateAndParticipateActivity.class).setup().get();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pitch.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The content is 3000 zero bytes; only the size matters, and the upload record must report
        // it.
        out.write(new byte[3000]);
        out.close();

        // the popup's second button picks a file; a file manager answers with the file's Uri
        ShadowActivity.IntentForResult pick = Pick.open(form, form.findViewById(R.id.rl_video), R.id.item_popupwindows_photo);
        // The video row sends a chooser rather than the ACTION_PICK that Pick.fromGallery expects
        // for images. That is why the result is delivered here by hand.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // A file Uri is sent, as a file manager answers. Unlike gallery picks, no content resolver
        // stream is registered.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The status text changes only once the upload is answered, so the test waits for it
        // before reading the table.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已上传".equals(((TextView) form.findViewById(R.id.tv_video_ispublished)).getText().toString());
            }
        });
        assertEquals(3000, backend.state().table("uploads").get(0).getAsJsonObject().get("fileSize").getAsInt());
        assertTrue(backend.state().table("uploads").get(0).getAsJsonObject().get("key").getAsString().endsWith(".mp4"));
    }
}
