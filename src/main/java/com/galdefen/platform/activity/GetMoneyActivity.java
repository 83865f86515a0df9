/*
 * Runs a wallet withdrawal screen. Wallet figures arrive through initViews(bean), which caches the
 * balance, available and frozen amounts and the payout account, then shows the balance. A tap on
 * withdraw validates the typed amount, requires a payout account and checks the amount against the
 * cached balance before a password dialog opens. onPasswordFinish then passes the password, the
 * Alipay method and the cached figures to the action object.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IGetMoneyAction;
import com.galdefen.platform.action.IGetMoneyActionImpl;
import com.galdefen.platform.bean.GetMoneyResponse;
import com.galdefen.platform.fragment.PasswordDialogFragment;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

public class GetMoneyActivity extends BaseActivity<GetMoneyResponse> implements PasswordDialogFragment.IPasswordInputFinish {
	// 电子钱包
	public static final String EXTRA_BALANCE = "balance";
	public static final String EXTRA_AVAILABLE = "available";
	public static final String EXTRA_FREEZE = "freeze";
	public static final String EXTRA_PRICE = "price";
	// 提现方式
	public static final int PAY_METHOD_ALIPAY = 1;
	public static final int PAY_METHOD_WECHAT = 2;
	double balance;
	double available;
	double freeze;
	private EditText mMoneyEditText;
	private TextView mMoneyhintTextView;
	private TextView mBalanceTextView;
	private Button mWithdrawButton;
	/**
	 * Built with this activity. setData fills the balance label and rquestGetMoney sends the
	 * withdrawal.
	 */
	IGetMoneyAction mAction = new IGetMoneyActionImpl(this);
	private String alipay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_money);
		mWithdrawButton = (Button) findViewById(R.id.withdrawButton_activity_get_money);
		mMoneyEditText = (EditText) findViewById(R.id.moneyEditText_activity_get_money);
		mMoneyhintTextView = (TextView) findViewById(R.id.moneyhintTextView_activity_get_money);
		mBalanceTextView = (TextView) findViewById(R.id.balanceTextView_activity_get_money);

	}

	@Override
	public void initDataFromIntent() {

	}

	@Override
	public Map<String, Object> getMainParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The only entry in the map; it names the wallet query path.
		map.put("path", "/User/Wallet/Get");
		return map;

	}

	@Override
	public void initViews() {

	}

	DialogFragment passwordDialogFragment;

	@Override
	public void findViewById() {

	}

	protected void getmoney() {
		if (passwordDialogFragment == null) {
		}
		// Compares against balance, not available: with a balance of 50 and an entry of 80, 50 -
		// 80 = -30, so the toast shows. A non-numeric entry makes Double.valueOf throw, and the
		// catch in onMyClick shows that message.
		if (balance - Double.valueOf(mMoneyEditText.getText().toString()) < 0) {
			showToast("提现金额不能大余余额");
		} else {
			passwordDialogFragment = new PasswordDialogFragment();
			passwordDialogFragment.show(getSupportFragmentManager(),
					getClass().getName());
		}

	}

	@Override
	public void initViews(GetMoneyResponse bean) {
		balance = ((GetMoneyResponse) bean).getBalance();
		available = ((GetMoneyResponse) bean).getAvailable();
		freeze = ((GetMoneyResponse) bean).getFreeze();
		mAction.setData(mBalanceTextView,
				"¥ " + String.format("%.2f", balance));
		mMoneyEditText.setHint("可提现金额为 ¥ " + String.valueOf(balance));
		alipay = bean.getAlipay();
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.withdrawButton_activity_get_money:
			try {
				// Throws with the given message when the text is not an accepted price. The catch
				// below shows that message as a toast.
				ValidateUtil.validatePrice(mMoneyEditText.getText().toString(),
						"请输入金额");
				if (StringUtil.isEmpty(alipay)) {
					showToast("收款账号未设置，无法提现");
				} else {
					getmoney();
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast(e.getMessage());
			}
			break;
		}
	}

	@Override
	public void initTestData() {
		// Feeds a newly built response, with no fields set, into setMainData.
		GetMoneyResponse response = new GetMoneyResponse();
		setMainData(response);
	}

	@Override
	public void onPasswordFinish(String password) {
		// Always sends the Alipay method. It passes the edit text itself, not its value, with the
		// wallet figures cached by initViews(bean).
		mAction.rquestGetMoney(GetMoneyActivity.PAY_METHOD_ALIPAY,
				mMoneyEditText, balance, available, freeze, password);

	}

}
