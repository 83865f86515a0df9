/*
 * Drives the wallet screens under Robolectric and checks both what they show and what the
 * BackendServer's state holds afterwards. Each test starts from setUp's fresh server, login and
 * cleared toasts. It opens a screen with Screens.open, or reaches one through Screens.next, then
 * types, clicks and answers the pay password dialog. It reads the outcome from the toast and from
 * backend.state(). Tests that need other data edit the JSON objects in backend.state() before the
 * screen that requests them is opened.
 */
package com.galdefen.platform.services;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GetMoneyActivity;
import com.galdefen.platform.activity.MyWalletActivity;
import com.galdefen.platform.activity.PaymentsDetailActivity;
import com.galdefen.platform.activity.RedPacketActivity;
import com.galdefen.platform.activity.RedPacketDetailsActivity;
import com.galdefen.platform.activity.subject_order.SubjectApplyActivity;
import com.galdefen.platform.bean.UserBillListItemBean;
import com.galdefen.platform.fragment.UserBillListFragment;
import com.galdefen.platform.fragment.UserRedbagListFragment;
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
import static org.junit.Assert.assertTrue;

/** The wallet, withdrawal, red packets and the bills. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Replaced in every setUp; tests use it to read and change server state and to count calls per
     * path.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Restarted first so state edited by an earlier test cannot leak in; the returned server
        // is the one later assertions read.
        backend = StandIn.restart();
        StandIn.logIn("13800000000");
        // Cleared so the first awaitToast of a test cannot return a toast left over from an
        // earlier test.
        ShadowToast.reset();
    }

    @Test
    public void withdrawFromTheWallet() {
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        // The balance arrives asynchronously, so waiting on its text both checks it and keeps the
        // click below from running before the data is in.
        Screens.awaitText(wallet, R.id.balanceTextView_activity_my_wallet, "¥ 500.00");
        Screens.click(wallet, R.id.getMoneyButton_activity_my_wallet);
        GetMoneyActivity getMoney = Screens.next(wallet, GetMoneyActivity.class);
        Screens.awaitText(getMoney, R.id.balanceTextView_activity_get_money, "¥ 500.00");
        Screens.type(getMoney, R.id.moneyEditText_activity_get_money, "120");
        Screens.click(getMoney, R.id.withdrawButton_activity_get_money);
        // The dialog exists only after the withdraw click; enterPayPassword settles 50 ms and then
        // finds it by the activity's class name.
        Screens.enterPayPassword(getMoney, "123456");
        assertEquals("提现申请已提交", Screens.awaitToast());
        assertTrue(getMoney.isFinishing());
        // The assertions read user 10001, the account this test expects the login in setUp to act
        // on.
        JsonObject me = backend.state().user("10001");
        // 500.00 - 120 = 380.00 left available, while the 120 moves to freeze, so the two still
        // sum to 500.00.
        assertEquals("380.00", me.get("available").getAsString());
        assertEquals("120.00", me.get("freeze").getAsString());
    }

    @Test
    public void theStatedMinimumOfOneYuanIsWithdrawn() {
        // Opened directly with a bare intent, so the screen must fetch the balance itself rather
        // than get it from the wallet.
        GetMoneyActivity getMoney = Screens.open(GetMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class));
        Screens.awaitText(getMoney, R.id.balanceTextView_activity_get_money, "¥ 500.00");
        Screens.type(getMoney, R.id.moneyEditText_activity_get_money, "1");
        Screens.click(getMoney, R.id.withdrawButton_activity_get_money);
        Screens.enterPayPassword(getMoney, "123456");
        assertEquals("提现申请已提交", Screens.awaitToast());
        // 500.00 - 1 = 499.00 shows the one-yuan amount reached the server, not just the screen.
        assertEquals("499.00", backend.state().user("10001").get("available").getAsString());
    }

    @Test
    public void withdrawalsTheStandInRefuses() {
        // Edited before the screen opens, so its balance request already sees 50.00 available and
        // 450.00 frozen.
        JsonObject me = backend.state().user("10001");
        me.addProperty("available", "50.00");
        me.addProperty("freeze", "450.00");
        GetMoneyActivity getMoney = Screens.open(GetMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class));
        Screens.awaitText(getMoney, R.id.balanceTextView_activity_get_money, "¥ 500.00");
        // above the available 50 (the screen checks only the balance of 500)
        Screens.type(getMoney, R.id.moneyEditText_activity_get_money, "100");
        Screens.click(getMoney, R.id.withdrawButton_activity_get_money);
        Screens.enterPayPassword(getMoney, "123456");
        // The refusal text is not fixed here; it is captured so the second refusal can be compared
        // with it.
        String refused = Screens.awaitToast();
        // a wrong pay password
        Screens.type(getMoney, R.id.moneyEditText_activity_get_money, "10");
        // A 150 ms pause, the same one Screens.open takes for click protection, so the second
        // withdraw click is not lost to the first.
        StandIn.settle(150);
        Screens.click(getMoney, R.id.withdrawButton_activity_get_money);
        Screens.enterPayPassword(getMoney, "654321");
        // Both refusals give the same toast, so the message alone does not tell the cases apart;
        // the call count below shows both went to the server.
        assertEquals(refused, Screens.awaitToast());
        assertFalse(getMoney.isFinishing());
        // Unchanged figures show neither refused request moved any money.
        assertEquals("50.00", me.get("available").getAsString());
        assertEquals("450.00", me.get("freeze").getAsString());
        // Two calls, one per attempt: the screen sent both requests instead of rejecting them
        // itself.
        assertEquals(2, backend.callCount("/User/Withdraw/Apply"));
    }

    @Test
    public void redPacketsAndTheirDetail() {
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        Screens.awaitText(wallet, R.id.redPacketTextView_activity_my_wallet, "3个");
        Screens.click(wallet, R.id.redPacketLayout_activity_my_wallet);
        final RedPacketActivity packets = Screens.next(wallet, RedPacketActivity.class);
        // The total of the packets; the count of three checked on the wallet is also expected on
        // the bills' second tab.
        Screens.awaitText(packets, R.id.money_red_packet_tv, "35.50");
        final RecyclerView rows = (RecyclerView) packets.findViewById(R.id.show_red_packet_rv);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing is drawn under Robolectric, so the list is laid out on each poll;
                // children exist only once rows are bound.
                rows.layout(0, 0, 480, 800);
                return rows.getChildCount() == 3;
            }
        });
        // Index 1 is the second row; the detail below is the one expected for that row.
        rows.getChildAt(1).performClick();
        RedPacketDetailsActivity detail = Screens.next(packets, RedPacketDetailsActivity.class);
        Screens.awaitText(detail, R.id.name_red_details_tv, "项目发布奖励");
        assertEquals("首次发布项目奖励 20 元", ((TextView) detail.findViewById(R.id.content_red_details_tv)).getText().toString());
    }

    @Test
    public void aSubjectPaidByBalanceShowsInTheBills() {
        // deepCopy keeps the seeded order 20170001 unchanged while the copy gets its own id and
        // parties.
        JsonObject booking = Replies.find(backend.state().table("subjectOrders"), "orderId", "20170001").deepCopy();
        booking.addProperty("orderId", "20179001");
        booking.addProperty("buyerUid", "10001");
        booking.addProperty("sellerUid", "10003");
        booking.addProperty("status", "3");
        // Added before the pay screen opens, so its request for order 20179001 finds it.
        backend.state().table("subjectOrders").add(booking);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectApplyActivity.class);
        intent.putExtra("orderID", "20179001");
        SubjectApplyActivity pay = Screens.open(SubjectApplyActivity.class, intent);
        Screens.awaitText(pay, R.id.goodsNameTextView_activity_apply, "从0到1搭建创业团队");
        Screens.click(pay, R.id.payButton_activity_apply);
        Screens.enterPayPassword(pay, "123456");
        // The toast text is not checked; waiting on it only makes sure the payment finished before
        // the wallet is opened.
        Screens.awaitToast();

        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        // 500.00 - 450.00 = 50.00, the same amount the bill row shows as -50.00.
        Screens.awaitText(wallet, R.id.balanceTextView_activity_my_wallet, "¥ 450.00");
        Screens.click(wallet, R.id.billTextView_activity_my_wallet);
        PaymentsDetailActivity bills = Screens.next(wallet, PaymentsDetailActivity.class);
        UserBillListFragment cash = Screens.page(bills, UserBillListFragment.class);
        Screens.awaitRows(cash, 1);
        UserBillListItemBean row = (UserBillListItemBean) cash.getItemList().get(0);
        assertEquals("-50.00", row.getMoney());
        assertEquals("订单支付", row.getBillTypeName());
        assertEquals("话题预约: 从0到1搭建创业团队", row.getNotes());
        ((TabLayout) bills.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        // Selecting the second tab loads its page, which should hold the same three packets the
        // wallet counted.
        Screens.awaitRows(Screens.page(bills, UserRedbagListFragment.class), 3);
    }
}
