/*
 * Runs subject bookings through their status flow against the BackendServer from StandIn.restart,
 * logging in as buyer or seller in turn and opening a fresh SubjectOrderActivity for each step. A
 * step works like this: openOrder waits for the fragment the status should show, tap presses its
 * first or second button, follow builds the screen that tap started, and reason fills in and posts
 * a reason. The tests then read status, balances and bills straight from the backend tables.
 * orderAt copies the seeded order at a chosen status, so a flow can start midway without booking
 * first.
 */
package com.galdefen.platform.expert;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ApplyActivity;
import com.galdefen.platform.activity.MyApplysActivity;
import com.galdefen.platform.activity.subject_order.OrderEvaluationActivity;
import com.galdefen.platform.activity.subject_order.OrderRefundActivity;
import com.galdefen.platform.activity.subject_order.SubjectApplyActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderComplaintActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderRejectActivity;
import com.galdefen.platform.activity.subject_order.SubjectRefundAgreeActivity;
import com.galdefen.platform.activity.subject_order.SubjectRefundRefusedActivity;
import com.galdefen.platform.fragment.OrderAppointmentFragment;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrApply;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrComplete;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentRefuseOrAgree;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentRefusedOrServe;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentStepOne;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmWaite;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmed;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedComplaintOrEnvalue;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundAgreeOrCancel;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundOrComplete;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundedFailOrServe;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundedSuccess;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefusedExpertUnapply;
import com.galdefen.platform.fragment.SubjectOrderFragment.WaiteConfirmOrAppointmentCancel;
import com.galdefen.platform.fragment.SubjectOrderFragment.WaiteMeetOrAppointmentCancel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a subject, the order's status flow (each step seen by the other side) and my bookings. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Login numbers. The balance checks read the buyer as user 10003 and the seller as user 10001.
     */
    static final String BUYER = "13700000002";
    static final String SELLER = "13800000000";

    /**
     * Set again in every setUp, so tables changed by one test do not reach the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** The order record in the stand-in. */
    private JsonObject order(String orderId) {
        // Scans subjectOrders linearly; a missing id fails the test with an AssertionError rather
        // than returning null.
        for (int i = 0; i < backend.state().table("subjectOrders").size(); i++) {
            JsonObject o = backend.state().table("subjectOrders").get(i).getAsJsonObject();
            if (orderId.equals(o.get("orderId").getAsString())) return o;
        }
        throw new AssertionError("no order " + orderId);
    }

    private String status(String orderId) {
        return order(orderId).get("status").getAsString();
    }

    /** A copy of the seeded order (S1 of 10001 bought by 10003 for 50.00) at status; returns its id. */
    private String orderAt(int status) {
        // deepCopy keeps the seeded row unchanged when the copy's id and status are set below.
        JsonObject o = backend.state().table("subjectOrders").get(0).getAsJsonObject().deepCopy();
        // The suffix is the table size before the add, so each call gets a new id. For example,
        // with one row in the table the first copy is 20170101 and the next 20170102.
        String orderId = "2017010" + backend.state().table("subjectOrders").size();
        o.addProperty("orderId", orderId);
        // Status is stored as a string, which is why status() and the asserts compare values such
        // as "3".
        o.addProperty("status", String.valueOf(status));
        backend.state().table("subjectOrders").add(o);
        return orderId;
    }

    /** Types reason into the reason screen the last tap started and posts it; returns the last toast. */
    private String reason(Activity from, Class<? extends Activity> screen, int edit, int post, String reason) {
        // follow takes the intent the last tap started, so reason must be called right after that
        // tap.
        Activity activity = follow(from, screen);
        ((EditPromptText) activity.findViewById(edit)).setText(reason);
        StandIn.settle(150);
        activity.findViewById(post).performClick();
        // Reasons under 10 chars must be refused: the screen has to stay open after 200 ms. The
        // refund-refuse step checks this with a three-character reason. Longer reasons must close
        // the screen.
        if (reason.length() < 10) {
            StandIn.settle(200);
            assertFalse(activity.isFinishing());
        } else {
            awaitFinish(activity);
        }
        // The latest toast of the whole run is returned, holding either the success or the error
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    private String reason(Activity from, Class<? extends Activity> screen, String reason) {
        // These default ids serve every reason screen here except OrderRefundActivity, whose ids
        // are passed in.
        return reason(from, screen, R.id.reason_edit_activity_button_reason, R.id.post_button_activity_button_reason, reason);
    }

    /** SubjectOrderActivity as the order lists open it; waits for the fragment of the order's status. */
    static SubjectOrderActivity openOrder(String orderId, boolean seller, final Class<? extends Fragment> shown) {
        // The same extras the order lists put in. isSeller picks which side's fragment the status
        // maps to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isSeller", seller);
        final SubjectOrderActivity activity = Robolectric.buildActivity(SubjectOrderActivity.class, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for both the class and a non-empty subject title means the order has
                // been read into the views, not just that the right fragment is attached.
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container_activity_subject_apply);
                return shown.isInstance(f) && !((TextView) f.getView().findViewById(R.id.title_text_item_expert_index_subject))
                        .getText().toString().isEmpty();
            }
        });
        return activity;
    }

    static void awaitFinish(final Activity activity) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each step that posts a reason or an action ends with finish(), which this wait
                // detects.
                return activity.isFinishing();
            }
        });
    }

    /** Taps button 1 or 2 of the order screen's fragment. */
    static void tap(SubjectOrderActivity activity, int button) {
        // The two buttons mean different actions per fragment. In AppointmentRefuseOrAgree, for
        // example, 2 agrees (status 1 to 3) and 1 opens the reject screen.
        activity.getSupportFragmentManager().findFragmentById(R.id.container_activity_subject_apply).getView()
                .findViewById(button == 1 ? R.id.button_appointment_one : R.id.button_appointment_two).performClick();
    }

    /** Opens the screen the last tap started, with that intent. */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        // The started class is checked first, then that screen is built with the very same intent,
        // so extras such as the order id reach it as they would in the app.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Books subject S1 of expert 10001 as the detail screen's popup opens the booking; returns the order id. */
    private String book() {
        // These extras mirror the booking intent DetailTest gets from the detail popup: step 2048
        // plus the chosen snapshot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectOrderActivity.class);
        intent.putExtra("step", 2048);
        intent.putExtra("snapshotNo", "S1-1");
        intent.putExtra("orderCount", "1");
        intent.putExtra("isSeller", false);
        final SubjectOrderActivity activity = Robolectric.buildActivity(SubjectOrderActivity.class, intent).setup().get();
        final Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.container_activity_subject_apply);
        // Step 2048 must show AppointmentStepOne as soon as setup returns.
        assertTrue(step instanceof AppointmentStepOne);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title matches only once the subject for S1-1 has been loaded into the step.
                return "从0到1搭建创业团队".equals(((TextView) step.getView().findViewById(R.id.title_text_item_expert_index_subject)).getText().toString());
            }
        });
        ((EditPromptText) step.getView().findViewById(R.id.problem_edit_fragment_appointment)).setText("技术合伙人的股权怎么分配比较合适");
        ((EditPromptText) step.getView().findViewById(R.id.introduce_edit_fragment_appointment)).setText("在做一个面向中学生的在线教育项目");
        // Tapping the time row opens a DatePickerDialog, and confirming it opens the
        // TimePickerDialog, so the two dialogs must be handled in this order.
        step.getView().findViewById(R.id.time_layout_fragment_appointment_step_one).performClick();
        Calendar day = Calendar.getInstance();
        // Three days after today; Calendar.add carries over a month or year end.
        day.add(Calendar.DAY_OF_MONTH, 3);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the time dialog show, so getLatestDialog returns it and not the date dialog.
        StandIn.settle(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // button_appointment_one submits the booking; the wait below passes once the screen for
        // the new order is started.
        step.getView().findViewById(R.id.button_appointment_one).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent created = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), created.getComponent().getClassName());
        // The new order screen opens at step 1, and its orderId extra is the id of the created
        // order.
        assertEquals(1, created.getIntExtra("step", 0));
        return created.getStringExtra("orderId");
    }

    @Test
    public void myBookingsOpenTheOrder() {
        StandIn.logIn(BUYER);
        MyApplysActivity activity = Robolectric.buildActivity(MyApplysActivity.class).setup().get();
        OrderAppointmentFragment bookings = Screens.lists(activity, OrderAppointmentFragment.class).get(0);
        // The buyer has one booking in the seed. Its row must open order 20170001 as buyer, with
        // step 8.
        Screens.awaitRows(bookings, 1);
        Screens.clickRow(bookings, 0);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20170001", order.getStringExtra("orderId"));
        assertFalse(order.getBooleanExtra("isSeller", true));
        assertEquals(8, order.getIntExtra("step", 0));
    }

    @Test
    public void bookSubject() {
        StandIn.logIn(BUYER);
        String orderId = book();
        JsonObject o = order(orderId);
        // A new booking starts at status 1, takes its seller from the subject and saves the
        // problem text as questions.
        assertEquals("1", o.get("status").getAsString());
        assertEquals("10001", o.get("sellerUid").getAsString());
        assertEquals("技术合伙人的股权怎么分配比较合适", o.get("questions").getAsString());
        openOrder(orderId, false, WaiteConfirmOrAppointmentCancel.class);
    }

    @Test
    public void flowFromBookingThroughBalancePaymentToEvaluation() {
        StandIn.logIn(BUYER);
        String orderId = book();

        StandIn.logIn(SELLER);
        SubjectOrderActivity seller = openOrder(orderId, true, AppointmentRefuseOrAgree.class);
        // At status 1 the seller's button 2 agrees, which moves the order to 3.
        tap(seller, 2);
        awaitFinish(seller);
        assertEquals("3", status(orderId));

        StandIn.logIn(BUYER);
        SubjectOrderActivity buyer = openOrder(orderId, false, AppointmentCancelOrApply.class);
        // At status 3 the buyer's button 2 opens the pay screen.
        tap(buyer, 2);
        SubjectApplyActivity pay = follow(buyer, SubjectApplyActivity.class);
        payWithPassword(pay, "123456");
        awaitFinish(pay);
        assertEquals("5", status(orderId));
        // The buyer's available drops from 100.00 to 50.00 by the 50.00 price.
        assertEquals("50.00", backend.state().user("10003").get("available").getAsString());
        assertEquals("550.00", backend.state().user("10001").get("balance").getAsString());
        // After one payment, two bill rows carry the order's title.
        assertEquals(2, Replies.filter(backend.state().table("bills"), "title", "话题预约: 从0到1搭建创业团队").size());
        openOrder(orderId, false, WaiteMeetOrAppointmentCancel.class);

        StandIn.logIn(SELLER);
        seller = openOrder(orderId, true, AppointmentCancelOrComplete.class);
        // At status 5 the seller's button 2 marks the meeting done. The buyer then confirms with
        // button 2 of RefundOrComplete.
        tap(seller, 2);
        awaitFinish(seller);
        openOrder(orderId, true, CompleteBuyerConfirmWaite.class);

        StandIn.logIn(BUYER);
        buyer = openOrder(orderId, false, RefundOrComplete.class);
        tap(buyer, 2);
        awaitFinish(buyer);
        assertEquals("已完成", ShadowToast.getTextOfLatestToast());

        buyer = openOrder(orderId, false, CompletedComplaintOrEnvalue.class);
        // Button 1 of CompletedComplaintOrEnvalue opens the evaluation screen.
        tap(buyer, 1);
        OrderEvaluationActivity evaluate = follow(buyer, OrderEvaluationActivity.class);
        ((EditPromptText) evaluate.findViewById(R.id.reason_edit_activity_order_evaluation)).setText("讲得很透彻，很有收获，推荐");
        StandIn.settle(150);
        evaluate.findViewById(R.id.post_button_activity_order_evaluation).performClick();
        awaitFinish(evaluate);
        // Only text is entered and no rating is touched; the stored level must then be 3.
        assertEquals(3, order(orderId).getAsJsonObject("evaluation").get("level").getAsInt());

        StandIn.logIn(SELLER);
        // Once the buyer has evaluated, the seller sees CompleteBuyerConfirmed.
        openOrder(orderId, true, CompleteBuyerConfirmed.class);
    }

    /** Pays by balance on the pay screen: the pay button opens the password dialog, which sends the password. */
    static void payWithPassword(final ApplyActivity<?> pay, String password) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty goods name means the order has not yet been loaded into the pay screen.
                return !((TextView) pay.findViewById(R.id.goodsNameTextView_activity_apply)).getText().toString().isEmpty();
            }
        });
        StandIn.settle(150);
        // No pay method is chosen before this tap, so the balance path with the password dialog is
        // taken.
        pay.findViewById(R.id.payButton_activity_apply).performClick();
        StandIn.settle(50);
        // The password dialog is a DialogFragment tagged with the pay screen's class name; the
        // settle before this line gives it time to be added.
        Dialog dialog = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag(pay.getClass().getName())).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password)).setText(password);
        dialog.findViewById(R.id.dialog_sureButton).performClick();
    }

    @Test
    public void wrongPasswordAndShortBalanceAreRefused() {
        // Status 3 is the status the buyer pays from, as the full flow shows.
        String orderId = orderAt(3);
        StandIn.logIn(BUYER);
        SubjectApplyActivity pay = openPay(orderId);
        // The buyer has 100.00 available, against a price of 50.00.
        assertEquals("可用余额100.00", ((TextView) pay.findViewById(R.id.myBalanceTextView_activity_apply)).getText().toString());
        payWithPassword(pay, "654321");
        awaitToast("支付密码错误");
        // 10.00 is below the 50.00 price, so now the correct password meets the balance check
        // instead.
        backend.state().user("10003").addProperty("available", "10.00");
        payWithPassword(pay, "123456");
        awaitToast("余额不足");
        // Neither refusal finishes the screen, moves the status or writes a bill.
        assertFalse(pay.isFinishing());
        assertEquals("3", status(orderId));
        assertEquals(0, Replies.filter(backend.state().table("bills"), "title", "话题预约: 从0到1搭建创业团队").size());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        String orderId = orderAt(3);
        StandIn.logIn(BUYER);
        // Alipay is selected with the client installed. One params request is made, the payment
        // then reports failure, and the order stays at status 3.
        StandIn.installAlipayClient();
        SubjectApplyActivity pay = openPay(orderId);
        ((RadioButton) pay.findViewById(R.id.alipayRadioButton_activity_apply)).setChecked(true);
        pay.findViewById(R.id.payButton_activity_apply).performClick();
        awaitToast("支付失败");
        assertEquals(1, backend.callCount("/Subject/Order/Pay/Alipay/Params"));
        assertFalse(pay.isFinishing());
        assertEquals("3", status(orderId));
    }

    private SubjectApplyActivity openPay(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectApplyActivity.class);
        // The pay screen reads the key orderID, which differs from the order screen's orderId.
        intent.putExtra("orderID", orderId);
        final SubjectApplyActivity pay = Robolectric.buildActivity(SubjectApplyActivity.class, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((TextView) pay.findViewById(R.id.goodsNameTextView_activity_apply)).getText().toString().isEmpty();
            }
        });
        StandIn.settle(150);
        return pay;
    }

    private static void awaitToast(final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void refundAgreedOrRefusedThenComplaint() {
        // Two copies at status 7, where the buyer sees RefundOrComplete, so one refund can be
        // agreed and the other refused.
        String agreed = orderAt(7);
        String refused = orderAt(7);
        StandIn.logIn(BUYER);
        for (String orderId : new String[]{agreed, refused}) {
            SubjectOrderActivity buyer = openOrder(orderId, false, RefundOrComplete.class);
            // Button 1 asks for a refund, and both orders must reach 21.
            tap(buyer, 1);
            // The refund screen uses the complaint layout's ids, so they are passed in explicitly.
            assertEquals("退款申请已提交", reason(buyer, OrderRefundActivity.class, R.id.reason_edit_activity_appointment_complaint,
                    R.id.post_button_activity_appointment_complaint, "约见时间一再推迟，没有完成"));
            assertEquals("21", status(orderId));
        }

        StandIn.logIn(SELLER);
        SubjectOrderActivity seller = openOrder(agreed, true, RefundAgreeOrCancel.class);
        tap(seller, 1);
        assertEquals("已同意退款，款项已退回", reason(seller, SubjectRefundAgreeActivity.class, "同意退款，抱歉这次没能帮到你"));
        assertEquals("25", status(agreed));
        // 150.00 is the 100.00 available plus the 50.00 refund.
        assertEquals("150.00", backend.state().user("10003").get("available").getAsString());
        assertEquals("450.00", backend.state().user("10001").get("available").getAsString());
        seller = openOrder(refused, true, RefundAgreeOrCancel.class);
        tap(seller, 2);
        // The short reason leaves the refuse screen open. A new order screen is then opened and
        // tapped again, so follow has a new start to read.
        assertEquals("请至少输入10个文字内容", reason(seller, SubjectRefundRefusedActivity.class, "不同意"));
        seller = openOrder(refused, true, RefundAgreeOrCancel.class);
        tap(seller, 2);
        reason(seller, SubjectRefundRefusedActivity.class, "约见已按时完成，问题都已解答");
        assertEquals("22", status(refused));

        StandIn.logIn(BUYER);
        openOrder(agreed, false, RefundedSuccess.class);
        SubjectOrderActivity buyer = openOrder(refused, false, RefundedFailOrServe.class);
        // At 22 the buyer's button 1 files a complaint, which moves the order to 31.
        tap(buyer, 1);
        assertEquals("投诉已提交，请等待平台处理", reason(buyer, SubjectOrderComplaintActivity.class, "专家没有按约定时间出现，也没有回复"));
        assertEquals("31", status(refused));
        StandIn.logIn(SELLER);
        openOrder(refused, true, AppointmentRefusedOrServe.class);
    }

    @Test
    public void rejectAndCancel() {
        String rejected = orderAt(1);
        String cancelled = orderAt(1);
        String paid = orderAt(5);
        StandIn.logIn(SELLER);
        SubjectOrderActivity seller = openOrder(rejected, true, AppointmentRefuseOrAgree.class);
        // At status 1 the seller's button 1 rejects, giving status 2.
        tap(seller, 1);
        reason(seller, SubjectOrderRejectActivity.class, "这周时间排满了，请改约下周");
        assertEquals("2", status(rejected));

        StandIn.logIn(BUYER);
        openOrder(rejected, false, RefusedExpertUnapply.class);
        SubjectOrderActivity buyer = openOrder(cancelled, false, WaiteConfirmOrAppointmentCancel.class);
        // At status 1 the buyer cancels with button 2 (status 11); at status 5 the cancel is
        // button 1 (status 17), and the money goes back.
        tap(buyer, 2);
        assertEquals("订单已取消", reason(buyer, SubjectOrderCancelActivity.class, "临时有事，这次去不了了"));
        assertEquals("11", status(cancelled));
        buyer = openOrder(paid, false, WaiteMeetOrAppointmentCancel.class);
        tap(buyer, 1);
        assertEquals("订单已取消，款项已退回", reason(buyer, SubjectOrderCancelActivity.class, "项目方向调整，暂时不需要了"));
        assertEquals("17", status(paid));
        // The refunded 50.00 shows on the buyer's balance, and the order then shows
        // RefundedSuccess.
        assertEquals("150.00", backend.state().user("10003").get("balance").getAsString());
        openOrder(paid, false, RefundedSuccess.class);
    }
}
