/*
 * Opens DemoDataSelectActivity with the extras that GaldefenSingleChooseWithActivity passes and
 * checks that it lists all four beans, labels them, keeps the row tapped last, and returns that
 * position, the unchanged parent position and a bean when the confirm menu is clicked.
 */
package com.galdefen.base.demo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdefen.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data-select screen, opened as GaldefenSingleChooseWithActivity opens it, returns the row tapped last. */
@RunWith(RobolectricTestRunner.class)
public class DataSelectTest {

    @Test
    public void returnsTheChosenRow() {
        ArrayList<DemoBean> beans = new ArrayList<DemoBean>();
        for (int i = 0; i < 4; i++) {
            beans.add(new DemoBean());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoDataSelectActivity.class);
        intent.putExtra("title", "所在区域");
        intent.putExtra("beans", beans);
        // The preselection is row 0, so returning 2 shows that the taps replaced it.
        intent.putExtra("selectbean", beans.get(0));
        intent.putExtra("selectposition", 0);
        intent.putExtra("parentposition", 1);
        DemoDataSelectActivity activity = Robolectric.buildActivity(DemoDataSelectActivity.class, intent).setup().visible().get();
        // Runs pending main-thread work so the RecyclerView has laid out its rows before
        // getChildAt is used.
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView row2 = (TextView) list.getChildAt(2).findViewById(R.id.item_demo_select);
        assertEquals("字段2", row2.getText().toString());
        // Row 3 is tapped before row 2; only the last tap may count.
        list.getChildAt(3).performClick();
        list.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_sure);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(2, result.getIntExtra("selectposition", -1));
        // parentposition is not changed by the screen and comes back as it was sent.
        assertEquals(1, result.getIntExtra("parentposition", -1));
        assertTrue(result.getSerializableExtra("selectbean") instanceof DemoBean);
    }
}
