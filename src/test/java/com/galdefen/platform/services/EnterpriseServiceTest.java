/*
 * Drives the enterprise service screens under Robolectric: the service home and a goods detail
 * where a type, a location offer and add-ons go into a cart. It also covers the pay screen with
 * its balance, WeChat and Alipay choices, the order list, and the order detail with completion and
 * cancellation. Each test starts from a fresh BackendServer and a logged-in user. It checks toasts
 * and screens against the server's entsvcOrders table and the user's available balance. The
 * private helpers open each screen with the extras its caller would pass, reading batchOrderID
 * from the stored order.
 */
package com.galdefen.platform.services;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.GaldefenSingleChooseWithActivityLinearLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.EnterpriseServiceActivity;
import com.galdefen.platform.activity.EnterpriseServiceDetailActivity;
import com.galdefen.platform.activity.EnterpriseServiceLocationSelectActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderCancelActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderDetailActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderPayActivity;
import com.galdefen.platform.activity.EnterpriseServiceRecommendSelectActivity;
import com.galdefen.platform.activity.EnterpriseServiceTypeSelectActivity;
import com.galdefen.platform.activity.MyApplysActivity;
import com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment.ListSelectLocation;
import com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment.ListSelectService;
import com.galdefen.platform.fragment.OrderServiceFragment;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enterprise services, configure and buy, pay, my service orders. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServiceTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        StandIn.logIn("13800000000");
        // Clears toasts recorded earlier, so that the toasts compared below come from this test.
        ShadowToast.reset();
    }

    @Test
    public void serviceHomeOpensACategory() {
        EnterpriseServiceActivity home = Screens.open(EnterpriseServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceActivity.class));
        Screens.click(home, R.id.enterprise_apply);
        // The apply button opens a web page whose url extra ends with the given path.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("/know_enterpriseService.html"));
        // Row 3 of the category list leads to the detail, and awaitText then waits for the loaded
        // starting price.
        Screens.row((RecyclerView) home.findViewById(R.id.cellRecyclerView_activity_enterprise_service), 3).performClick();
        EnterpriseServiceDetailActivity detail = Screens.next(home, EnterpriseServiceDetailActivity.class);
        Screens.awaitText(detail, R.id.priceTextView_activity_enterprise_service_detail, "¥ 80.00 起");
        assertEquals("银行开户", detail.getTitle().toString());
    }

    @Test
    public void configureAddAnAddOnAndCheckOut() {
        // openGoods passes the same id as both category and goods id and waits until the material
        // text matches the goods row stored on the server.
        EnterpriseServiceDetailActivity detail = openGoods("1", "公司注册");
        Screens.click(detail, R.id.chatButton_activity_enterprise_service_detail);
        // The chat button starts a chat with the customer-service IM id.
        assertEquals("customerservice", shadowOf(detail).getNextStartedActivity().getStringExtra("imId"));
        StandIn.settle(150);
        detail.findViewById(R.id.typeGaldefenSingleChooseWithActivity_activity_enterprise_service_detail).performClick();
        Screens.Chooser<EnterpriseServiceTypeSelectActivity> types = new Screens.Chooser<>(detail, EnterpriseServiceTypeSelectActivity.class);
        types.row(0).findViewById(R.id.one_enterprise_rl).performClick();
        types.done();
        detail.findViewById(R.id.locationGaldefenSingleChooseWithActivity_activity_enterprise_service_detail).performClick();
        Screens.Chooser<EnterpriseServiceLocationSelectActivity> locations = new Screens.Chooser<>(detail, EnterpriseServiceLocationSelectActivity.class);
        // narrowed to the offers in 上海 through the province list
        locations.screen.findViewById(R.id.select_button_province_activity_select_location_service_enterprise).performClick();
        // In the province list the second row narrows the offers, and the offers page must then
        // load one row.
        Screens.row(Screens.list(Screens.page(locations.screen, ListSelectLocation.class).getView()), 1).performClick();
        ListSelectService offers = Screens.page(locations.screen, ListSelectService.class);
        Screens.awaitRows(offers, 1);
        Screens.row(Screens.list(offers.getView()), 0).findViewById(R.id.one_enterprise_location_rl).performClick();
        locations.done();
        ((GaldefenSingleChooseWithActivityLinearLayout) detail.findViewById(R.id.recommends_activity_enterprise_service_detail)).getChildAt(1).performClick();
        Screens.Chooser<EnterpriseServiceRecommendSelectActivity> addOns = new Screens.Chooser<>(detail, EnterpriseServiceRecommendSelectActivity.class);
        addOns.row(0).findViewById(R.id.one_enterprise_location_rl).performClick();
        addOns.done();
        // One type, one location offer and one add-on make 470.00.
        assertEquals("共计: ¥ 470.00", text(detail, R.id.totalPriceTextView_activity_enterprise_service_detail));
        // two of the add-on in the cart
        Screens.click(detail, R.id.shoppingcartInfoLinearLayout_activity_enterprise_service_detail);
        ((ViewGroup) detail.findViewById(R.id.shoppingcartitemsGaldefenShoppingCartItemsLayout_activity_enterprise_service_detail))
                .getChildAt(1).findViewById(R.id.jiaImageView_galdefen_shopping_cart_items_layout).performClick();
        // The plus button on the cart's second item raises the add-on count to two, adding 120.00:
        // 470 = 350 + 120 and 590 = 350 + 2 × 120.
        assertEquals("共计: ¥ 590.00", text(detail, R.id.totalPriceTextView_activity_enterprise_service_detail));
        StandIn.settle(150);
        Screens.click(detail, R.id.submitOrderButton_activity_enterprise_service_detail);
        EnterpriseServiceOrderPayActivity pay = Screens.next(detail, EnterpriseServiceOrderPayActivity.class);
        // The pay screen shows the same total, formatted with one decimal place.
        Screens.awaitText(pay, R.id.money_orderpay_tv, "共计: 590.0");
        // the stand-in charges the offers chosen: 有限责任公司 in 浦东新区 and the 基本户 add-on there
        assertEquals("350.00", Replies.str(order("E10005"), "price"));
        // The server creates one order per cart line, E10005 at 350.00 and E10006 at 240.00 for
        // the two add-ons, which together make the 590 shown.
        assertEquals("240.00", Replies.str(order("E10006"), "price"));
    }

    @Test
    public void payAnOrderByBalance() {
        EnterpriseServiceOrderPayActivity pay = openPay("E9004");
        // payByBalance selects the balance row, confirms and types the pay password.
        payByBalance(pay);
        assertEquals("支付成功", Screens.awaitToast());
        assertTrue(pay.isFinishing());
        // The paid order moves from status "1" to "2", and its amount is taken off the available
        // balance, leaving 280.00.
        assertEquals("2", Replies.str(order("E9004"), "orderStatus"));
        assertEquals("280.00", Replies.str(backend.state().user("10001"), "available"));
    }

    @Test
    public void balanceTooShortIsRefused() {
        EnterpriseServiceOrderPayActivity pay = openPay("E9004");
        // The balance is changed on the server only, so the pay screen still shows the old figure
        // and the refusal comes from the server's check at payment time.
        JsonObject me = backend.state().user("10001");
        // spent elsewhere after the pay screen loaded
        me.addProperty("available", "100.00");
        payByBalance(pay);
        assertEquals("余额不足", Screens.awaitToast());
        assertFalse(pay.isFinishing());
        // Neither the order status nor the balance changes on refusal.
        assertEquals("1", Replies.str(order("E9004"), "orderStatus"));
        assertEquals("100.00", Replies.str(me, "available"));
        EnterpriseServiceOrderPayActivity again = openPay("E9004");
        // Reloaded with the lower balance, the pay screen marks the balance option as insufficient
        // and makes its row unclickable.
        assertEquals("(余额不足)", text(again, R.id.balance_orderpay_tv));
        assertFalse(again.findViewById(R.id.balance_orderpay_rl).isClickable());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        EnterpriseServiceOrderPayActivity pay = openPay("E9004");
        // WeChat can be selected, but paying with it only shows a toast.
        Screens.click(pay, R.id.wei_orderpay_rl);
        StandIn.settle(150);
        Screens.click(pay, R.id.ok_orderpay_btn);
        assertEquals("微信支付正在开发中", Screens.awaitToast());
        // Without an Alipay client installed, payment stops with a toast; after
        // StandIn.installAlipayClient() it gets further and fails, and in each case the order
        // stays at status "1".
        payByAlipay(pay);
        assertEquals("请先安装支付宝客户端", Screens.awaitToast());
        StandIn.installAlipayClient();
        payByAlipay(pay);
        assertEquals("支付失败", Screens.awaitToast());
        assertFalse(pay.isFinishing());
        assertEquals("1", Replies.str(order("E9004"), "orderStatus"));
    }

    @Test
    public void myServiceOrdersConfirmCompletion() {
        MyApplysActivity applys = Screens.open(MyApplysActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyApplysActivity.class));
        ((TabLayout) applys.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        OrderServiceFragment orders = Screens.page(applys, OrderServiceFragment.class);
        Screens.awaitRows(orders, 3);
        // newest first: E9004, E9002, E9001
        Screens.row(Screens.list(orders.getView()), 2).performClick();
        EnterpriseServiceOrderDetailActivity detail = Screens.next(applys, EnterpriseServiceOrderDetailActivity.class);
        // For this order the left button offers to confirm completion; pressing it closes the
        // detail and sets status "6".
        Screens.awaitText(detail, R.id.leftButton_activity_enterprise_service_detail, "确认服务已完成");
        assertEquals("¥ 1200.00/次", text(detail, R.id.priceTextView_activity_enterprise_service_order_detail));
        Screens.click(detail, R.id.leftButton_activity_enterprise_service_detail);
        assertEquals("订单完成", Screens.awaitToast());
        assertTrue(detail.isFinishing());
        assertEquals("6", Replies.str(order("E9001"), "orderStatus"));
    }

    @Test
    public void cancellingRefundsAPaidOrderAndClosesAnUnpaidOne() {
        EnterpriseServiceOrderDetailActivity paid = openOrder("E9002");
        // The paid order's left button cancels it; the cancellation refunds the price, giving a
        // balance of 1300.00, and sets status "23".
        Screens.awaitText(paid, R.id.leftButton_activity_enterprise_service_detail, "取消服务");
        cancel(paid, "商标已自行申请，不再需要代办");
        assertEquals("退款成功，订单关闭", Screens.awaitToast());
        assertEquals("23", Replies.str(order("E9002"), "orderStatus"));
        assertEquals("1300.00", Replies.str(backend.state().user("10001"), "available"));
        // a cancelled order can't be paid, not even from a pay screen opened before
        EnterpriseServiceOrderPayActivity pay = openPay("E9004");
        EnterpriseServiceOrderDetailActivity unpaid = openOrder("E9004");
        // An unpaid order shows a pay button on the right, and cancelling it sets status "20" with
        // no refund, so the balance stays 1300.00.
        Screens.awaitText(unpaid, R.id.rightButton_activity_enterprise_service_order_detail, "支付");
        cancel(unpaid, "改在北京注册，这一单不要了");
        assertEquals("订单已取消，订单关闭", Screens.awaitToast());
        payByBalance(pay);
        // The earlier pay screen's attempt is refused by the server, and the balance is untouched.
        assertEquals("订单当前不能支付", Screens.awaitToast());
        assertEquals("20", Replies.str(order("E9004"), "orderStatus"));
        assertEquals("1300.00", Replies.str(backend.state().user("10001"), "available"));
        // A freshly opened pay screen for the cancelled order shows its failure layout.
        assertNotNull(openPay("E9004").findViewById(R.id.mSwipeRefreshLayout_fail));
    }

    private EnterpriseServiceDetailActivity openGoods(String goodsId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceDetailActivity.class);
        intent.putExtra("categoryID", goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("categoryName", name);
        EnterpriseServiceDetailActivity detail = Screens.open(EnterpriseServiceDetailActivity.class, intent);
        Screens.awaitText(detail, R.id.materialTextView_activity_enterprise_service_detail,
                Replies.str(Replies.find(backend.state().table("entsvcGoods"), "goodsID", goodsId), "material"));
        return detail;
    }

    /** The order detail as a row of the order list opens it. */
    private EnterpriseServiceOrderDetailActivity openOrder(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceOrderDetailActivity.class);
        // The detail is keyed both by the batch id read from the stored order and by the order id.
        intent.putExtra("batchOrderID", Replies.str(order(orderId), "batchOrderID"));
        intent.putExtra("orderID", orderId);
        return Screens.open(EnterpriseServiceOrderDetailActivity.class, intent);
    }

    /** The pay screen as the order detail's pay button opens it, once loaded (or refused). */
    private EnterpriseServiceOrderPayActivity openPay(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseServiceOrderPayActivity.class);
        intent.putExtra("batchOrderID", Replies.str(order(orderId), "batchOrderID"));
        intent.putExtra("orderID", orderId);
        final EnterpriseServiceOrderPayActivity pay = Screens.open(EnterpriseServiceOrderPayActivity.class, intent);
        // Waits until either the failure layout appears or the amount text is filled, so callers
        // get a screen that is loaded or refused and can test either.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.findViewById(R.id.mSwipeRefreshLayout_fail) != null || !text(pay, R.id.money_orderpay_tv).isEmpty();
            }
        });
        return pay;
    }

    private void payByBalance(EnterpriseServiceOrderPayActivity pay) {
        Screens.click(pay, R.id.balance_orderpay_rl);
        // The settle between choosing and confirming lets the selection take effect before the
        // confirm click.
        StandIn.settle(150);
        Screens.click(pay, R.id.ok_orderpay_btn);
        Screens.enterPayPassword(pay, "123456");
    }

    private void payByAlipay(EnterpriseServiceOrderPayActivity pay) {
        StandIn.settle(150);
        Screens.click(pay, R.id.zhi_orderpay_rl);
        StandIn.settle(150);
        Screens.click(pay, R.id.ok_orderpay_btn);
    }

    /** Cancels through the detail's cancel button and the reason screen, and hands the result back. */
    private void cancel(EnterpriseServiceOrderDetailActivity detail, String reason) {
        Screens.click(detail, R.id.leftButton_activity_enterprise_service_detail);
        // The reason screen is started for result; its intent is taken and opened directly, and
        // the same request is replayed below with RESULT_OK and no data.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        EnterpriseServiceOrderCancelActivity cancel = Screens.open(EnterpriseServiceOrderCancelActivity.class, request);
        ((EditPromptText) cancel.findViewById(R.id.reason_edit_activity_button_reason)).setText(reason);
        Screens.click(cancel, R.id.post_button_activity_button_reason);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Posting the reason calls the server, and the screen finishing marks the reply's
                // arrival.
                return cancel.isFinishing();
            }
        });
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
    }

    private JsonObject order(String orderId) {
        // Finds the entsvcOrders row by orderID; the tests read status, price and batch id from
        // the returned object.
        return Replies.find(backend.state().table("entsvcOrders"), "orderID", orderId);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
