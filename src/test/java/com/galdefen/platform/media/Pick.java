package com.galdefen.platform.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for picking pictures: the camera and the gallery are other programs, answered here
 * the way Android answers an activity result (a thumbnail in "data", a content Uri).
 */
public final class Pick {

    private Pick() {
    }

    /** A small PNG. */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps opener, then the photo popup's button (camera or gallery); returns the intent that went out. */
    public static ShadowActivity.IntentForResult open(Activity activity, View opener, int button) {
        StandIn.settle(150);
        opener.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Picks bytes from the gallery through the photo popup opened by tapping opener. */
    public static void fromGallery(Activity activity, View opener, byte[] image) {
        ShadowActivity.IntentForResult pick = open(activity, opener, R.id.item_popupwindows_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
