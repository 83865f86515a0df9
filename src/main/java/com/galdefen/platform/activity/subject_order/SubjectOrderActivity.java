/*
 * Shows a subject order by hosting a fragment chosen from the order's step. With no order id and
 * the step STEP1_USER_POST_EXPERT_APPOINTMENT, the fragment is picked from the extras at once and
 * no detail request is made. Otherwise getMainParams asks for the seller or buyer details, and
 * initViews(bean) takes the returned status as the step, writes it and the order id back into the
 * shared extras bundle, and swaps in the matching fragment. Any RESULT_OK from a child screen
 * reloads the details. Every resume while logged out opens the login screen.
 */
package com.galdefen.platform.activity.subject_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISubjectApplyAction;
import com.galdefen.platform.action.ISubjectApplyActionImpl;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.bean.ExpertSubjectOrderGetResponse;
import com.galdefen.platform.info.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情界面
 */
public class SubjectOrderActivity extends BaseActivity<ExpertSubjectOrderGetResponse> {

    /**
     * 当前步骤,订单id
     */
    public static final String BUNDLE_KEY_APPOINTMENT_STEP = "step";
    public static final String BUNDLE_KEY_SUBJECT_ORDER_ID = "orderId";
    /**
     * 服务商
     */
    public static final String BUNDLE_KEY_IS_SELLER = "isSeller";
    /**
     * 快照编号
     */
    public static final String BUNDLE_KEY_SUBJECT_SNAPSHOTNO = "snapshotNo";
    /**
     * 购买数量
     */
    public static final String BUNDLE_KEY_SUBJECT_ORDERCOUNT = "orderCount";


    /**
     * 以下为期望的步骤
     */
    public static final int STEP1_USER_POST_EXPERT_APPOINTMENT = 2048;

    /**
     * Request codes for child screens. onActivityResult treats only REQUEST_CODE_LOG_IN specially;
     * any other code that returns RESULT_OK reloads the order.
     */
    public static final int REQUEST_CODE_CANCEL = 1008;
    public static final int REQUEST_CODE_COMPLAINT = 1011;
    public static final int REQUEST_CODE_REFUND = 1007;
    public static final int REQUEST_CODE_PAY = 1006;
    public static final int REQUEST_CODE_LOG_IN = 9;
    public static final int REQUEST_CODE_REJECT = 1017;
    public static final int REQUEST_CODE_REFUND_AGREE = 1009;
    public static final int REQUEST_CODE_REFUND_REFUSE = 1010;

    /**
     * Fragment for the current step. While it is null, initViews adds nothing to the container.
     */
    private BaseFragment fragment;
    private String orderId;
    private int step;

    private boolean isSeller;

    /**
     * The launching extras, reused as the argument bundle for each fragment; initViews(bean)
     * overwrites its step and order id.
     */
    private Bundle fromExtras;
    private ISubjectApplyAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_apply);
    }

    @Override
    public void findViewById() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("TAG", "SubjectOrderActivity.onNewIntent: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one after returning from login.
        if(!LoginInfo.isLogon(getApplicationContext())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, REQUEST_CODE_LOG_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "SubjectOrderActivity.onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Coming back from login still logged out closes this screen. Any other result that is not
        // OK is only logged. An OK result, including a successful login, reloads the order through
        // requestMain.
        if(requestCode == REQUEST_CODE_LOG_IN && !LoginInfo.isLogon(getApplicationContext())){
            finish();
        }else if (resultCode != RESULT_OK) {
            Log.i("TAG", "SubjectOrderActivity.onActivityResult: 返回结果出错, resultCode=" + resultCode);
        }else {
            requestMain();
        }
    }

    @Override
    public void initDataFromIntent() {
        setTitle(getResources().getString(R.string.title_activity_apply_pref));

        fromExtras = getIntent().getExtras();
        // A missing step falls back to STEP1_USER_POST_EXPERT_APPOINTMENT.
        step = fromExtras.getInt(BUNDLE_KEY_APPOINTMENT_STEP, STEP1_USER_POST_EXPERT_APPOINTMENT);
        orderId = fromExtras.getString(BUNDLE_KEY_SUBJECT_ORDER_ID);
        isSeller = fromExtras.getBoolean(BUNDLE_KEY_IS_SELLER);
        String snopId = fromExtras.getString(BUNDLE_KEY_SUBJECT_SNAPSHOTNO);
        Log.i("TAG", "SubjectOrderActivity.initDataFromIntent: "
                + "step=" + step + ", orderId=" + orderId + ", snopId=" + snopId);
        mAction = new ISubjectApplyActionImpl(SubjectOrderActivity.this);

        //当orderId为空且step=STEP1_USER_POST_EXPERT_APPOINTMENT时，直接加载该步骤的fragment
        if(orderId == null && step == STEP1_USER_POST_EXPERT_APPOINTMENT){
            // The same condition makes getMainParams return null, so in this case this fragment is
            // the only one shown.
            fragment = mAction.getFragment(step, isSeller, fromExtras);
        }
    }


    @Override
    public void initViews() {
        Log.i("TAG", "SubjectOrderActivity.initViews: fragment=" + fragment);
        if(fragment != null) {
            // replace swaps out whatever fragment the container held, so each reload shows only
            // the latest step.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_activity_subject_apply, fragment).commit();
        }
    }


    @Override
    public Map<String, Object> getMainParams() {
        //当orderId为空且step=STEP1_USER_POST_EXPERT_APPOINTMENT时，不进行订单详情请求
        if(orderId == null && step == STEP1_USER_POST_EXPERT_APPOINTMENT){
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // isSeller chooses the detail path; getBoolean gives false when the extra is absent, so
        // the buyer path is the default.
        params.put("path", isSeller ? "/Subject/Order/Get/Seller" : "/Subject/Order/Get/Buyer");
        params.put("orderId", orderId);
        return params;
    }

    @Override
    public void onMyClick(View v) {

    }


    @Override
    public void initViews(ExpertSubjectOrderGetResponse bean) {
        if(bean != null){
            // The server status is used directly as the step, so the fragment follows the order's
            // current state rather than the step it was launched with.
            int step = bean.getStatus();
            fromExtras.putInt(BUNDLE_KEY_APPOINTMENT_STEP, step);
            fromExtras.putString(BUNDLE_KEY_SUBJECT_ORDER_ID, bean.getOrderId());
            fragment = mAction.getFragment(step, isSeller, fromExtras);
            initViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the other order screens, backing out reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
