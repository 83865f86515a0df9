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
import android.widget.TextView;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ApplyActivity;
import com.galdefen.platform.activity.subject_order.OrderEvaluationActivity;
import com.galdefen.platform.activity.subject_order.SubjectApplyActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrApply;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrComplete;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentRefuseOrAgree;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentStepOne;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmWaite;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmed;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedComplaintOrEnvalue;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundOrComplete;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E6/E7: booking a subject and the order's status flow, each step seen by the other side. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    static final String BUYER = "13700000002";
    static final String SELLER = "13800000000";

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** The order record in the stand-in. */
    private JsonObject order(String orderId) {
        for (int i = 0; i < backend.state().table("subjectOrders").size(); i++) {
            JsonObject o = backend.state().table("subjectOrders").get(i).getAsJsonObject();
            if (orderId.equals(o.get("orderId").getAsString())) return o;
        }
        throw new AssertionError("no order " + orderId);
    }

    private String status(String orderId) {
        return order(orderId).get("status").getAsString();
    }

    /** SubjectOrderActivity as the order lists open it; waits for the fragment of the order's status. */
    static SubjectOrderActivity openOrder(String orderId, boolean seller, final Class<? extends Fragment> shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isSeller", seller);
        final SubjectOrderActivity activity = Robolectric.buildActivity(SubjectOrderActivity.class, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
                return activity.isFinishing();
            }
        });
    }

    /** Taps button 1 or 2 of the order screen's fragment. */
    static void tap(SubjectOrderActivity activity, int button) {
        activity.getSupportFragmentManager().findFragmentById(R.id.container_activity_subject_apply).getView()
                .findViewById(button == 1 ? R.id.button_appointment_one : R.id.button_appointment_two).performClick();
    }

    /** Opens the screen the last tap started, with that intent. */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Books subject S1 of expert 10001 as the detail screen's popup opens the booking; returns the order id. */
    private String book() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectOrderActivity.class);
        intent.putExtra("step", 2048);
        intent.putExtra("snapshotNo", "S1-1");
        intent.putExtra("orderCount", "1");
        intent.putExtra("isSeller", false);
        final SubjectOrderActivity activity = Robolectric.buildActivity(SubjectOrderActivity.class, intent).setup().get();
        final Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.container_activity_subject_apply);
        assertTrue(step instanceof AppointmentStepOne);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "从0到1搭建创业团队".equals(((TextView) step.getView().findViewById(R.id.title_text_item_expert_index_subject)).getText().toString());
            }
        });
        ((EditPromptText) step.getView().findViewById(R.id.problem_edit_fragment_appointment)).setText("技术合伙人的股权怎么分配比较合适");
        ((EditPromptText) step.getView().findViewById(R.id.introduce_edit_fragment_appointment)).setText("在做一个面向中学生的在线教育项目");
        step.getView().findViewById(R.id.time_layout_fragment_appointment_step_one).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step.getView().findViewById(R.id.button_appointment_one).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent created = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), created.getComponent().getClassName());
        assertEquals(1, created.getIntExtra("step", 0));
        return created.getStringExtra("orderId");
    }

    @Test
    public void bookSubject() {
        StandIn.logIn(BUYER);
        String orderId = book();
        JsonObject o = order(orderId);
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
        tap(seller, 2);
        awaitFinish(seller);
        assertEquals("3", status(orderId));

        StandIn.logIn(BUYER);
        SubjectOrderActivity buyer = openOrder(orderId, false, AppointmentCancelOrApply.class);
        tap(buyer, 2);
        SubjectApplyActivity pay = follow(buyer, SubjectApplyActivity.class);
        payWithPassword(pay, "123456");
        awaitFinish(pay);
        assertEquals("5", status(orderId));
        assertEquals("50.00", backend.state().user("10003").get("available").getAsString());
        assertEquals("550.00", backend.state().user("10001").get("balance").getAsString());
        assertEquals(2, backend.state().table("bills").size());
        openOrder(orderId, false, WaiteMeetOrAppointmentCancel.class);

        StandIn.logIn(SELLER);
        seller = openOrder(orderId, true, AppointmentCancelOrComplete.class);
        tap(seller, 2);
        awaitFinish(seller);
        openOrder(orderId, true, CompleteBuyerConfirmWaite.class);

        StandIn.logIn(BUYER);
        buyer = openOrder(orderId, false, RefundOrComplete.class);
        tap(buyer, 2);
        awaitFinish(buyer);
        assertEquals("已完成", ShadowToast.getTextOfLatestToast());

        buyer = openOrder(orderId, false, CompletedComplaintOrEnvalue.class);
        tap(buyer, 1);
        OrderEvaluationActivity evaluate = follow(buyer, OrderEvaluationActivity.class);
        ((EditPromptText) evaluate.findViewById(R.id.reason_edit_activity_order_evaluation)).setText("讲得很透彻，很有收获，推荐");
        StandIn.settle(150);
        evaluate.findViewById(R.id.post_button_activity_order_evaluation).performClick();
        awaitFinish(evaluate);
        assertEquals(3, order(orderId).getAsJsonObject("evaluation").get("level").getAsInt());

        StandIn.logIn(SELLER);
        openOrder(orderId, true, CompleteBuyerConfirmed.class);
    }

    /** Pays by balance on the pay screen: the pay button opens the password dialog, which sends the password. */
    static void payWithPassword(final ApplyActivity<?> pay, String password) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((TextView) pay.findViewById(R.id.goodsNameTextView_activity_apply)).getText().toString().isEmpty();
            }
        });
        StandIn.settle(150);
        pay.findViewById(R.id.payButton_activity_apply).performClick();
        StandIn.settle(50);
        Dialog dialog = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag(pay.getClass().getName())).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password)).setText(password);
        dialog.findViewById(R.id.dialog_sureButton).performClick();
    }
}
