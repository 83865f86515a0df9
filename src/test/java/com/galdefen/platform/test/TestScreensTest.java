/*
 * Checks on TestActivity that clicking test2 writes a fixed text into the info view's text field,
 * and that clicking the info view then starts EditTextActivity carrying that text and a title as
 * extras.
 */
package com.galdefen.platform.test;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdefen.library.ui.EditTextActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The test screen: a button writes the fixed text into its info field, which opens the text editor. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void buttonFillsTheInfoFieldWhichOpensTheEditor() {
        StandIn.restart();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        StandIn.settle(150);

        activity.findViewById(R.id.test2).performClick();
        View info = activity.findViewById(R.id.galdefenEditTextInfo);
        // The text sits in a child of the info view, found by its own id inside it.
        TextView content = (TextView) info.findViewById(R.id.text_galdefen_edit_text_info);
        assertEquals("wowoododoowoowo", content.getText().toString());

        info.performClick();
        // Robolectric hands back the intent the click started instead of opening the editor.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wowoododoowoowo", next.getStringExtra("text"));
        assertEquals("测试输入", next.getStringExtra("title"));
    }
}
