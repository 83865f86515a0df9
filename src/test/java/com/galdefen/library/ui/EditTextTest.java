/*
 * Opens two text-edit screens with the extras GaldefenEditTextInfo passes: the library
 * EditTextActivity in non-extend mode and OperateDataEditActivity in extend mode. Saving empty
 * text must leave the screen open, and saving valid text must finish it with RESULT_OK and the
 * text in "resultStr".
 */
package com.galdefen.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.OperateDataEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text-edit screen, opened as GaldefenEditTextInfo opens it: it returns the edited text, never an empty one. */
@RunWith(RobolectricTestRunner.class)
public class EditTextTest {

    /**
     * Both tests share these extras: a title, the starting text, a length range of 2 to 50, and
     * isExtend, which selects the layout.
     */
    private static Intent editIntent(Class<? extends Activity> screen, boolean extend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("isExtend", extend);
        intent.putExtra("title", "公司简介");
        intent.putExtra("text", "旧简介");
        intent.putExtra("text_minLen", 2);
        intent.putExtra("text_maxLen", 50);
        return intent;
    }

    @Test
    public void returnsTheEditedText() {
        EditTextActivity<?> activity = Robolectric.buildActivity(EditTextActivity.class, editIntent(EditTextActivity.class, false)).setup().get();
        // In non-extend mode the text is in the noExtend EditText, which starts with the "text"
        // extra.
        EditText edit = (EditText) activity.findViewById(R.id.edit_text_noExtend_activity_edit_text);
        assertEquals("旧简介", edit.getText().toString());

        // Saving empty text must be refused, so the activity has to stay open.
        edit.setText("");
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_save);
        assertFalse(activity.isFinishing());

        // Three characters, within the 2 to 50 range, so this save finishes the screen.
        edit.setText("新简介");
        shadow.clickMenuItem(R.id.menu_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("新简介", shadow.getResultIntent().getStringExtra("resultStr"));
    }

    @Test
    public void extendModeOfThePlatformScreenReturnsTheLongText() {
        OperateDataEditActivity activity = Robolectric.buildActivity(OperateDataEditActivity.class,
                editIntent(OperateDataEditActivity.class, true)).setup().get();
        // The platform screen in extend mode uses a different EditText id, edit_text, from the
        // library screen.
        EditText edit = (EditText) activity.findViewById(R.id.edit_text);
        edit.setText("运营数据的说明");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("运营数据的说明", shadowOf(activity).getResultIntent().getStringExtra("resultStr"));
    }
}
