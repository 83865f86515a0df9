package com.galdefen.platform.home;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.Manifest;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test public void splash() {
        StandIn.restart();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] perms = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_SMS};
        shadowOf(a.getApplication()).grantPermissions(perms);
        int[] res = new int[perms.length];
        a.onRequestPermissionsResult(10, perms, res);
        StandIn.settle(4000);
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) System.out.println("NEXT " + next);
        System.out.println("CALLS " + StandIn.backend().calls());
    }
}
