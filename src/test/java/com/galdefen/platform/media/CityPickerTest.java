/*
 * Checks that the city picker returns what was tapped. After a restart and cached dictionaries,
 * the picker is built with an empty intent, then a province row and a city row are tapped by their
 * text. The OK menu item must finish with RESULT_OK, carrying both ids and the city bean as
 * extras. Rows may not be bound yet when a tap is wanted, so taps go through a wait that retries
 * until the named row is on screen.
 */
package com.galdefen.platform.media;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.account.Forms;
import com.galdefen.platform.activity.CitySelectActivity;
import com.galdefen.platform.bean.CityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /** Taps the row of the list whose text is name. */
    private static void tapRow(final RecyclerView list, final String name) {
        // Polls instead of tapping once. Returning true right after the click ends the wait, so
        // each row is clicked only once.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView text = (TextView) list.getChildAt(i).findViewById(
                            list.getId() == R.id.city_province ? R.id.city_province_tv : R.id.city_city_tv);
                    if (name.equals(text.getText().toString())) {
                        list.getChildAt(i).performClick();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void pickerReturnsTheTappedProvinceAndCity() {
        StandIn.restart();
        // Cached before the activity is built, so the dictionaries are in place while it sets up.
        Forms.cacheDictionaries();
        // as PersonalDetails and the project forms open it: no city chosen yet
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, new Intent()).setup().get();
        tapRow((RecyclerView) picker.findViewById(R.id.city_province), "广东");
        // The city is tapped after the province; both ids are read back from the result below.
        tapRow((RecyclerView) picker.findViewById(R.id.city_city), "深圳市");
        // clickMenuItem goes through the activity's options menu, the same route a tap on the OK
        // item takes.
        shadowOf(picker).clickMenuItem(R.id.city_ok);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("440300", result.getStringExtra(CitySelectActivity.EXTRA_CITY_ID));
        assertEquals("440000", result.getStringExtra(CitySelectActivity.EXTRA_PROVINCE_ID));
        assertEquals("深圳市", ((CityBean) result.getSerializableExtra(CitySelectActivity.EXTRA_CITY)).getChineseName());
    }
}
