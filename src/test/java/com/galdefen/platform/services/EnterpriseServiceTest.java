package com.galdefen.platform.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.EnterpriseServiceActivity;
import com.galdefen.platform.activity.EnterpriseServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Jobs I1-I4: enterprise services, configure and buy, pay, my service orders. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServiceTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        StandIn.logIn("13800000000");
        ShadowToast.reset();
    }

    @Test
    public void serviceHomeOpensACategory() {
        EnterpriseServiceActivity home = Screens.open(EnterpriseServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceActivity.class));
        final RecyclerView cells = (RecyclerView) home.findViewById(R.id.cellRecyclerView_activity_enterprise_service);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                cells.layout(0, 0, 480, 800);
                return cells.getChildCount() == 4;
            }
        });
        cells.getChildAt(3).performClick();
        EnterpriseServiceDetailActivity detail = Screens.next(home, EnterpriseServiceDetailActivity.class);
        Screens.awaitText(detail, R.id.priceTextView_activity_enterprise_service_detail, "¥ 80.00 起");
        assertEquals("银行开户", detail.getTitle().toString());
    }
}
