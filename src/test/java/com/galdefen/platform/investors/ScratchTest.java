package com.galdefen.platform.investors;

import android.content.Intent;

import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.list.IncubatorListActivity;
import com.galdefen.platform.activity.list.InvestorListActivity;
import com.galdefen.platform.activity.list.OrganizationListActivity;
import com.galdefen.platform.activity.list.IncubatorApplyedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Before
    public void setUp() {
        StandIn.restart();
    }

    @Test
    public void open() {
        StandIn.logIn("13800000000");
        for (Class c : new Class[]{InvestorListActivity.class, OrganizationListActivity.class, IncubatorListActivity.class, IncubatorApplyedActivity.class}) {
            try {
                Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                StandIn.settle(1000);
                System.out.println("OPENED " + c.getSimpleName() + " " + StandIn.backend().calls());
            } catch (Throwable t) {
                System.out.println("FAILED " + c.getSimpleName() + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
