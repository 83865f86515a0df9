/*
 * Abstract order-confirmation screen that settles an order from the account balance or through
 * Alipay or WeChat. initDataFromIntent reads the order id, and initViews(bean) fills in the goods,
 * the price and the balance. It shows the balance option only when the balance exceeds the price,
 * and wires radio listeners that keep the three choices exclusive while updating isZonetrypay and
 * galdefenPayMoney. onMyClick sends any remaining amount to the subclass's alipay or wechatpay
 * hook, or else opens the password dialog. onPasswordFinish then requests the balance payment, and
 * on success the screen returns RESULT_OK and finishes.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.BaseGaldeFenBalancePayActionImpl;
import com.galdefen.platform.bean.ApplyResponse;
import com.galdefen.platform.bean.SubjectOrderPayBalanceResponse;
import com.galdefen.platform.fragment.PasswordDialogFragment;

import java.util.Map;

/**
 * @description 核对订单信息
 */
public abstract class ApplyActivity<T extends ApplyResponse> extends BaseActivity<T>
        implements PasswordDialogFragment.IPasswordInputFinish {

    /**
     * Intent key that initDataFromIntent reads into orderID.
     */
    public static final String EXTRA_ORDERID = "orderID";
    public static final String EXTRA_SINGLE_ORDER = "singleOrder";


    private TextView mGoodsNameTextView;
    private TextView mGoodsNameHintTextView;
    private TextView mNoTextView;
    private TextView mNoHintTextView;
    private TextView mPriceTextView;

    private TextView mOtherpaybalanceTextView;
    private TextView mMyBalanceTextView;

    private Button mPayButton;
    private RelativeLayout mWechatpayRelativeLayout;
    private RadioButton mWechatpayRadioButton;
    private RelativeLayout mAlipayRelativeLayout;
    private RadioButton mAlipayRadioButton;
    private RelativeLayout mZonetrypaynomoneyRelativeLayout;
    private RadioButton mZonetrypaynomoneyRadioButton;
    private RelativeLayout mZonetrypayRelativeLayout;
    private RadioButton mZonetrypayRadioButton;

    private RadioGroup mSelectRadioGroup;
    protected String orderID;
    protected boolean singleOrder = true;

    protected boolean isZonetrypay = false;// 是否使用ZonetryPay
    /**
     * This is either 0 or the full price and is never a partial amount. onMyClick subtracts it
     * from goodsprice to decide which way to pay.
     */
    protected double galdefenPayMoney = 0.0;// 使用了ZonetryPay付款金额
    /**
     * Set from bean.getPrice() in initViews; it stays 0.0 until the data arrives.
     */
    protected double goodsprice = 0.0;// 产品价格 元
    // 密码对话框
    DialogFragment passwordDialogFragment;

    // ***************** 系统方法 *****************//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);

    }

    @Override
    public void findViewById() {
        mPayButton = (Button) findViewById(R.id.payButton_activity_apply);
        mWechatpayRelativeLayout = (RelativeLayout) findViewById(R.id.wechatpayRelativeLayout_activity_apply);
        mWechatpayRadioButton = (RadioButton) findViewById(R.id.wechatpayRadioButton_activity_apply);
        mAlipayRelativeLayout = (RelativeLayout) findViewById(R.id.alipayRelativeLayout_activity_apply);
        mAlipayRadioButton = (RadioButton) findViewById(R.id.alipayRadioButton_activity_apply);
        mOtherpaybalanceTextView = (TextView) findViewById(R.id.otherpaybalanceTextView_activity_apply);
        mZonetrypaynomoneyRelativeLayout = (RelativeLayout) findViewById(R.id.zonetrypaynomoneyRelativeLayout_activity_apply);
        mZonetrypaynomoneyRadioButton = (RadioButton) findViewById(R.id.zonetrypaynomoneyRadioButton_activity_apply);
        mZonetrypayRelativeLayout = (RelativeLayout) findViewById(R.id.zonetrypayRelativeLayout_activity_apply);
        mZonetrypayRadioButton = (RadioButton) findViewById(R.id.zonetrypayRadioButton_activity_apply);
        mMyBalanceTextView = (TextView) findViewById(R.id.myBalanceTextView_activity_apply);
        mPriceTextView = (TextView) findViewById(R.id.priceTextView_activity_apply);
        mGoodsNameTextView = (TextView) findViewById(R.id.goodsNameTextView_activity_apply);
        mGoodsNameHintTextView = (TextView) findViewById(R.id.goodsNameHintTextView_activity_apply);
        mNoTextView = (TextView) findViewById(R.id.noTextView_activity_apply);
        mNoHintTextView = (TextView) findViewById(R.id.noHintTextView_activity_apply);
        mSelectRadioGroup = (RadioGroup) findViewById(R.id.selectRadioGroup_activity_apply);
    }

    @Override
    public void initDataFromIntent() {
        orderID = getIntent().getStringExtra(EXTRA_ORDERID);
    }

    @Override
    public void initViews() {


    }

    /**
     * Writes the amount still to be paid with two decimals, for example 12.5 gives "¥ 12.50".
     */
    void setBalanceData(TextView otherpaybalanceTextView, double d) {
        otherpaybalanceTextView.setText(String.format("¥ %.2f", d));
    }

    @Override
    public void initViews(final T bean) {
        Log.d(TAG, "initViews: bean" + bean);
        goodsprice = bean.getPrice();
        mGoodsNameTextView.setText(bean.getGoodsName());
        mNoTextView.setText(bean.getOrderId());
        mPriceTextView.setText(String.format("¥ %.2f", bean.getPrice()));
        // The label text followed by the balance, for example 35 gives "可用余额35.00".
        mMyBalanceTextView.setText(String.format("可用余额%.2f", bean.getBalanceAvailable()));
        // 判断余额显示ZonetryPay选项
        if (bean.getBalanceAvailable() <= bean.getPrice()) {
            // A balance equal to the price counts as too little. With balance 100.00 and price
            // 100.00 the balance option is hidden, Alipay is preselected when offered, and the
            // full 100.00 is left to pay.
            setBalanceData(mOtherpaybalanceTextView, bean.getPrice());
            mZonetrypaynomoneyRelativeLayout.setVisibility(View.VISIBLE);
            mZonetrypayRelativeLayout.setVisibility(View.GONE);
            isZonetrypay = false;
            galdefenPayMoney = 0;
            // On the first call the listeners below are not attached yet, so these setChecked
            // calls run none of them. That is why isZonetrypay and galdefenPayMoney are set
            // directly in both branches.
            mAlipayRadioButton.setChecked(bean.isAlipay());
        } else {
            // 使用全额存在
            setBalanceData(mOtherpaybalanceTextView, 0.00);
            // The balance covers the whole price. With a balance of 150.00 and a price of 100.00,
            // the remaining amount shows "¥ 0.00", galdefenPayMoney becomes 100.00, and the pay
            // button goes to zonetrypay.
            mZonetrypaynomoneyRelativeLayout.setVisibility(View.GONE);
            mZonetrypayRelativeLayout.setVisibility(View.VISIBLE);
            isZonetrypay = true;
            mZonetrypayRadioButton.setChecked(true);
            galdefenPayMoney = bean.getPrice();
        }
        // Any listener on the no-money radio is removed, so checking that option changes no
        // payment state.
        mZonetrypaynomoneyRadioButton.setOnCheckedChangeListener(null);
        // When checked, the whole price moves to the balance, so the remaining amount is price
        // minus price, "¥ 0.00". When unchecked, galdefenPayMoney drops to 0 and the full price
        // shows again. For example, at 100.00 the display switches between "¥ 0.00" and "¥
        // 100.00".
        mZonetrypayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 使用ZonetryPay 金额 选中状态
                if (isChecked) {
                    isZonetrypay = true;
                    galdefenPayMoney = bean.getPrice();

                    setBalanceData(mOtherpaybalanceTextView, bean.getPrice() - galdefenPayMoney);
                } else {
                    isZonetrypay = false;
                    galdefenPayMoney = 0;
                    setBalanceData(mOtherpaybalanceTextView, bean.getPrice() - galdefenPayMoney);
                }

                // Unchecking Alipay and WeChat fires their listeners with isChecked false, and
                // those act only on true, so the chain stops here.
                if (isChecked) {
                    mAlipayRadioButton.setChecked(false);
                    mWechatpayRadioButton.setChecked(false);
                }
            }
        });
        mAlipayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking this clears isZonetrypay. galdefenPayMoney is reset
                // by the balance listener, which fires when this one unchecks the balance button.
                if (isChecked) {
                    isZonetrypay = false;
                    // Unchecking the balance radio runs its listener's unchecked branch, which
                    // does not touch Alipay, so the nested calls end there.
                    mZonetrypayRadioButton.setChecked(false);
                    mWechatpayRadioButton.setChecked(false);
                }
            }
        });
        mWechatpayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This mirrors the Alipay listener: unchecking the balance radio makes the balance
                // listener reset galdefenPayMoney to 0 and show the full price as remaining.
                if (isChecked) {
                    isZonetrypay = false;
                    mZonetrypayRadioButton.setChecked(false);
                    mAlipayRadioButton.setChecked(false);
                }
            }
        });
        // 判断 支付宝微信 选项
        mAlipayRelativeLayout.setVisibility(bean.isAlipay() ? View.VISIBLE : View.GONE);
        // Visibility follows the bean's flags. Alipay was already preselected only when isAlipay
        // is true, and WeChat is never preselected.
        mWechatpayRelativeLayout.setVisibility(bean.isWechat() ? View.VISIBLE : View.GONE);


    }

    /**
     * Subclasses supply the request parameters for loading the order data.
     */
    @Override
    public abstract Map<String, Object> getMainParams();


    @Override
    public void onMyClick(View v) {
        // Only the pay button is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.payButton_activity_apply:
                Log.i("STEP", "ApplyActivity.onMyClick: 支付宝支付1");
                // With a price of 100.00 and the balance unchecked, 100.00 - 0 > 0, so the checked
                // external method is used. If neither Alipay nor WeChat is checked, the click does
                // nothing. With the balance checked, 100.00 - 100.00 = 0 and the password dialog
                // opens.
                if (goodsprice - galdefenPayMoney > 0) {
                    Log.i("STEP", "ApplyActivity.onMyClick: 支付宝支付2");
                    if (mAlipayRadioButton.isChecked()) {
                        alipay(orderID);
                        Log.i("STEP", "ApplyActivity.onMyClick: 点击支付宝3");
                    } else if (mWechatpayRadioButton.isChecked()) {
                        wechatpay(orderID);
                    }
                } else {
                    zonetrypay();
                }
                break;
        }
    }

    /**
     * Subclasses start the Alipay payment for orderID, which is null if the launch intent lacked
     * the extra.
     */
    protected abstract void alipay(String orderId);

    protected abstract void wechatpay(String orderId);

    protected void zonetrypay() {
        // 展示对话框
        if (passwordDialogFragment == null) {
        }
        // A new dialog is created and shown on every call, tagged with this class's name. The
        // field keeps the latest one so that paySuccess can dismiss it.
        passwordDialogFragment = new PasswordDialogFragment();
        passwordDialogFragment.show(getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Called by the password dialog with the entered password. An anonymous balance-pay action
     * bound to this activity sends orderID and the password. Only the success path is overridden
     * here; other outcomes are left to the base action.
     */
    @Override
    public void onPasswordFinish(String password) {
        {
            // ZoneTry支付余额
            new BaseGaldeFenBalancePayActionImpl(this) {
                @Override
                public void paySuccess(SubjectOrderPayBalanceResponse bean) {
                    // The field is set only in zonetrypay, so it is checked for null before
                    // dismissing.
                    if (passwordDialogFragment != null)
                        passwordDialogFragment.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }

            }.requestPayBalance(orderID, password);
        }
    }


}
