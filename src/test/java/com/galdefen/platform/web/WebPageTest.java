/*
 * Opens the settings screen as a logged-in user, takes the intent its help row starts and builds
 * GaldefenWebActivity from that intent, so the test covers the extras the row really passes; it
 * then checks the URL the WebView loaded and the title shown.
 */
package com.galdefen.platform.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.account.Forms;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web screen shows the H5 page and title its caller gives (here the settings help row's). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        StandIn.restart();
        StandIn.logIn("13900000001");
    }

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Forms.tap(settings, R.id.help_layout);
        // Robolectric records the started intent rather than launching the screen.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        GaldefenWebActivity activity = Robolectric.buildActivity(GaldefenWebActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.web_view_activity_galdefen_web);
        // The shadow records the last URL given to the WebView; the help page is expected under
        // the backend's webBase.
        assertEquals(StandIn.backend().webBase() + "/user_help.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.title_title)).getText().toString());
    }
}
