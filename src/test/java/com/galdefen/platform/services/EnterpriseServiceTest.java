package com.galdefen.platform.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.EnterpriseServiceActivity;
import com.galdefen.platform.activity.EnterpriseServiceDetailActivity;
import com.galdefen.platform.activity.EnterpriseServiceLocationSelectActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderPayActivity;
import com.galdefen.platform.activity.EnterpriseServiceRecommendSelectActivity;
import com.galdefen.platform.activity.EnterpriseServiceTypeSelectActivity;
import com.galdefen.library.widget.GaldefenSingleChooseWithActivityLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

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

    @Test
    public void configureAndCheckOut() {
        EnterpriseServiceDetailActivity detail = openGoods("1", "公司注册");
        detail.findViewById(R.id.typeGaldefenSingleChooseWithActivity_activity_enterprise_service_detail).performClick();
        Screens.Chooser<EnterpriseServiceTypeSelectActivity> types = new Screens.Chooser<>(detail, EnterpriseServiceTypeSelectActivity.class);
        types.row(0).findViewById(R.id.one_enterprise_rl).performClick();
        types.done();
        detail.findViewById(R.id.locationGaldefenSingleChooseWithActivity_activity_enterprise_service_detail).performClick();
        Screens.Chooser<EnterpriseServiceLocationSelectActivity> locations = new Screens.Chooser<>(detail, EnterpriseServiceLocationSelectActivity.class);
        locations.row(0).findViewById(R.id.one_enterprise_location_rl).performClick();
        locations.done();
        GaldefenSingleChooseWithActivityLinearLayout addOns = (GaldefenSingleChooseWithActivityLinearLayout) detail.findViewById(R.id.recommends_activity_enterprise_service_detail);
        addOns.getChildAt(1).performClick();
        Screens.Chooser<EnterpriseServiceRecommendSelectActivity> recommends = new Screens.Chooser<>(detail, EnterpriseServiceRecommendSelectActivity.class);
        recommends.row(0).findViewById(R.id.one_enterprise_location_rl).performClick();
        recommends.done();
        assertEquals("共计: ¥ 399.00", ((TextView) detail.findViewById(R.id.totalPriceTextView_activity_enterprise_service_detail)).getText().toString());
        Screens.click(detail, R.id.submitOrderButton_activity_enterprise_service_detail);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Entsvc/Order/Create/Batch") == 1;
            }
        });
        EnterpriseServiceOrderPayActivity pay = Screens.next(detail, EnterpriseServiceOrderPayActivity.class);
        Screens.awaitText(pay, R.id.money_orderpay_tv, "共计: 399.0");
    }

    private EnterpriseServiceDetailActivity openGoods(String goodsId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceDetailActivity.class);
        intent.putExtra("categoryID", goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("categoryName", name);
        EnterpriseServiceDetailActivity detail = Screens.open(EnterpriseServiceDetailActivity.class, intent);
        Screens.awaitText(detail, R.id.materialTextView_activity_enterprise_service_detail, Replies.str(Replies.find(backend.state().table("entsvcGoods"), "goodsID", goodsId), "material"));
        return detail;
    }
}
