/*
 * Lets the user pay for one enterprise-service order or a batch of them by choosing one of three
 * payment rows and then confirming. initDataFromIntent reads the order and batch IDs, and
 * getMainParams turns them into request parameters. initViews(bean) fills the goods list, the
 * total and the balance row from an EnterpriseServiceApplyResponse. A row click stores a stage
 * string through selectStage, and the confirm button sends "zhi" to alipay, "wei" to wechatpay and
 * "qian" to a password dialog whose completion runs the balance payment in onPasswordFinish.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.BaseGaldeFenBalancePayBatchActionImpl;
import com.galdefen.platform.action.IEnterpriceServiceOrderPayBatchActionImpl;
import com.galdefen.platform.adapter.EnterpriseServiceOrderPayAdapter;
import com.galdefen.platform.bean.EnterpriseServiceApplyResponse;
import com.galdefen.platform.bean.EntsvcOrderPayBalanceResponse;
import com.galdefen.platform.bean.GoodsListBean;
import com.galdefen.platform.fragment.PasswordDialogFragment;
import com.galdefen.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseServiceOrderPayActivity extends BaseActivity<EnterpriseServiceApplyResponse> implements
        PasswordDialogFragment.IPasswordInputFinish {
    private TextView balance_orderpay_tv;
    private TextView money_orderpay_tv;
    private Button ok_orderpay_btn;
    private RecyclerView show_orderpay_rl;
    private RelativeLayout balance_orderpay_rl;
    private RelativeLayout zhi_orderpay_rl;
    private RelativeLayout wei_orderpay_rl;
    private ImageView zhi_orderpay_im;
    private ImageView wei_orderpay_im;
    private ImageView balance_orderpay_im;
    /**
     * Replaced by the response's goods list in initViews(bean) before the adapter is built, so the
     * adapter never receives this initial empty list.
     */
    List<GoodsListBean> list = new ArrayList<>();
    private EnterpriseServiceOrderPayAdapter adapter;
    /**
     * Copied from the response and compared in initViews(bean) to decide whether the balance row
     * can be clicked.
     */
    private double totalPrice;
    private double balanceAvailable = 0;
    /**
     * Null until selectStage runs, then one of "qian", "zhi" or "wei"; the confirm button reads
     * it.
     */
    private String stage;
    /**
     * Holds the most recently shown password dialog so that paySuccess can dismiss it.
     */
    DialogFragment passwordDialogFragment;
    public static final String EXTRA_BATCHORDERID = "batchOrderID";
    public static final String EXTRA_ORDERID = "orderID";
    private String batchOrderID;
    private String orderID;

    /**
     * getStringExtra yields null when the extra is absent, so batch mode means no single order ID
     * was passed; this only holds after initDataFromIntent has run.
     */
    boolean isBatch() {
        return orderID == null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpriseserviceorderpay);
    }
    @Override
    public void findViewById() {
        show_orderpay_rl = (RecyclerView) findViewById(R.id.show_orderpay_rl);
        balance_orderpay_rl = (RelativeLayout) findViewById(R.id.balance_orderpay_rl);
        balance_orderpay_tv= (TextView) findViewById(R.id.balance_orderpay_tv);
        balance_orderpay_im= (ImageView) findViewById(R.id.balance_orderpay_im);
        money_orderpay_tv = (TextView) findViewById(R.id.money_orderpay_tv);
        zhi_orderpay_rl = (RelativeLayout) findViewById(R.id.zhi_orderpay_rl);
        wei_orderpay_rl = (RelativeLayout) findViewById(R.id.wei_orderpay_rl);
        zhi_orderpay_im = (ImageView) findViewById(R.id.zhi_orderpay_im);
        wei_orderpay_im = (ImageView) findViewById(R.id.wei_orderpay_im);
        ok_orderpay_btn = (Button) findViewById(R.id.ok_orderpay_btn);
    }

    @Override
    public void initDataFromIntent() {
        batchOrderID = getIntent().getStringExtra(EXTRA_BATCHORDERID);
        orderID = getIntent().getStringExtra(EXTRA_ORDERID);
    }

    @Override
    public Map<String, Object> getMainParams() {
        // Both IDs are put into the map even when one of them is null, since HashMap accepts null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.clear();
        if (isBatch()) {
            map.put("path", "/Entsvc/Order/Pay/ChooseMethod/Batch");
            map.put("batchOrderID", batchOrderID);
            map.put("orderID", orderID);
        }else{
            map.put("path", "/Entsvc/Order/Pay/ChooseMethod/Batch");
            map.put("batchOrderID", batchOrderID);
            map.put("orderID", orderID);
        }
        return map;
    }
    @Override
    public void initViews() {
        // setOnClickListener also makes a view clickable, so if this ran after initViews(bean) it
        // would re-enable a balance row that was disabled for insufficient balance.
        zhi_orderpay_rl.setOnClickListener(this);
        wei_orderpay_rl.setOnClickListener(this);
        balance_orderpay_rl.setOnClickListener(this);
        ok_orderpay_btn.setOnClickListener(this);
    }

    @Override
    public void initViews(EnterpriseServiceApplyResponse bean) {
        balanceAvailable = bean.getBalanceAvailable();
        totalPrice = bean.getTotalPrice();
        list = bean.getGoodsList();
        // Example: a balance of 80 against a total of 120 disables the row and writes the
        // insufficient-balance label, while 120 against 120 takes the second branch and keeps the
        // row clickable.
        if (balanceAvailable<totalPrice) {
            balance_orderpay_rl.setClickable(false);
            balance_orderpay_tv.setText("(余额不足)");
        }else
        if (balanceAvailable>=totalPrice) {
            balance_orderpay_rl.setClickable(true);
        }
        if (bean.isWechat()) {
           wei_orderpay_rl.setVisibility(View.VISIBLE);
        }else{
            wei_orderpay_rl.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        show_orderpay_rl.setLayoutManager(linearLayoutManager);
        adapter = new EnterpriseServiceOrderPayAdapter(this, list);
        show_orderpay_rl.setAdapter(adapter);
        // The total is appended as a raw double, so 120.5 shows as "共计: 120.5" with no fixed
        // decimals.
        setData(money_orderpay_tv, "共计: " + bean.getTotalPrice());
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.balance_orderpay_rl://信用额支付
                selectStage(balance_orderpay_im,"qian");
                break;
            case R.id.zhi_orderpay_rl:// 支付宝支付
                selectStage(zhi_orderpay_im,"zhi");
                break;
            case R.id.wei_orderpay_rl:// 微信支付
                selectStage(wei_orderpay_im,"wei");
                break;
            case R.id.ok_orderpay_btn:
                // Without a selection this only shows a toast. selectStage is the only writer of
                // stage, so no value outside the three literals reaches the chain below.
                if (StringUtil.isEmpty(stage)) {
                    showToast("请选择支付方式");
                }else{
                    if (stage.equals("zhi")) {
                        alipay();
                    }else if (stage.equals("wei")) {
                        wechatpay();
                    }else if (stage.equals("qian")) {
                        zonetrypay();
                    }
                }
                break;
        }
    }

    protected void zonetrypay() {
        if (passwordDialogFragment==null) {
        }
        // Each call creates a new dialog and replaces the field, so onPasswordFinish dismisses the
        // latest one; the dialog is tagged with this class's name.
        passwordDialogFragment = new PasswordDialogFragment();
        passwordDialogFragment.show(getSupportFragmentManager(), this.getClass().getName());
    }
    @Override
    public void onPasswordFinish(String password) {
        // Sends the entered password with both IDs. The paySuccess override runs the base handling
        // first, then dismisses the dialog, returns RESULT_OK to the caller and finishes this
        // screen.
        new BaseGaldeFenBalancePayBatchActionImpl(this){
            @Override
            public void paySuccess(EntsvcOrderPayBalanceResponse bean) {
                super.paySuccess(bean);
                if (passwordDialogFragment!=null) {
                    passwordDialogFragment.dismiss();
                }
                setResult(RESULT_OK);
                finish();
            };
        }.payBalance(batchOrderID, orderID, password);
    }
    protected void wechatpay() {
       showToast("微信支付正在开发中");
    }
    protected void alipay() {
        // Both IDs are passed as they are, so in batch mode orderID is null, and in single mode
        // batchOrderID is null if it was not passed.
        if (isBatch()) {
            new IEnterpriceServiceOrderPayBatchActionImpl(this).preparePay(batchOrderID, orderID);
        }else{
            new IEnterpriceServiceOrderPayBatchActionImpl(this).preparePay(batchOrderID, orderID);
        }
    }

    //选择支付方式
    private void selectStage(ImageView im, String stage) {
        // Stores the choice, then resets all three icons before highlighting the chosen one, so
        // only one icon shows the pressed state. The string must match a literal that onMyClick
        // tests.
        this.stage = stage;
        zhi_orderpay_im.setBackgroundResource(R.drawable.pay_normal);
        wei_orderpay_im.setBackgroundResource(R.drawable.pay_normal);
        balance_orderpay_im.setBackgroundResource(R.drawable.pay_normal);
        im.setBackgroundResource(R.drawable.pay_press);
    }
}
