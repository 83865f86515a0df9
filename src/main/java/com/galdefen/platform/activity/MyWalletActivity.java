/*
 * Wallet screen. getMainParams names /User/Wallet/Get for the main request, and initViews(bean)
 * formats the balance, available and frozen amounts, the payout account, the realname status and
 * the red packet count into text views through the wallet action. The last response is kept so the
 * withdraw screen can open with known amounts. A successful withdraw reloads the wallet.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IMyWalletAction;
import com.galdefen.platform.action.IMyWalletActionImpl;
import com.galdefen.platform.bean.MyWalletResponse;
import com.galdefen.platform.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包: 显示 /User/Wallet/Get 的余额、红包和收款账号, 进入提现、红包和账单明细
 */
public class MyWalletActivity extends BaseActivity<MyWalletResponse> {

    /**
     * Request code for the withdraw screen; onActivityResult matches it to decide on a reload.
     */
    private static final int REQUEST_CODE_GET_MONEY = 1;

    private IMyWalletAction mAction;
    private TextView mBalanceTextView;
    private TextView mAvailableTextView;
    private TextView mFreezeTextView;
    private TextView mAlipayTextView;
    private TextView mRealnameTextView;
    private TextView mRedPacketTextView;
    /**
     * Last wallet response. It stays null until the first load arrives, and until then the
     * withdraw screen opens without amount extras.
     */
    private MyWalletResponse wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void initDataFromIntent() {
        mAction = new IMyWalletActionImpl(this);
        setTitle(getResources().getString(R.string.title_activity_my_wallet));
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        // The map holds only the path, so the wallet request carries no other parameters.
        map.put("path", "/User/Wallet/Get");
        return map;
    }

    @Override
    public void findViewById() {
        mBalanceTextView = (TextView) findViewById(R.id.balanceTextView_activity_my_wallet);
        mAvailableTextView = (TextView) findViewById(R.id.availableTextView_activity_my_wallet);
        mFreezeTextView = (TextView) findViewById(R.id.freezeTextView_activity_my_wallet);
        mAlipayTextView = (TextView) findViewById(R.id.alipayTextView_activity_my_wallet);
        mRealnameTextView = (TextView) findViewById(R.id.realnameTextView_activity_my_wallet);
        mRedPacketTextView = (TextView) findViewById(R.id.redPacketTextView_activity_my_wallet);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initViews(MyWalletResponse bean) {
        // Each amount goes through %.2f, so a balance of 12.5 shows as "¥ 12.50". String.format
        // uses the default locale, which can change the decimal separator.
        wallet = bean;
        mAction.setData(mBalanceTextView, "¥ " + String.format("%.2f", bean.getBalance()));
        mAction.setData(mAvailableTextView, "可用余额 ¥ " + String.format("%.2f", bean.getAvailable()));
        mAction.setData(mFreezeTextView, "冻结金额 ¥ " + String.format("%.2f", bean.getFreeze()));
        // A null or empty payout account shows as "未设置" instead of a blank.
        mAction.setData(mAlipayTextView, "收款账号 " + (StringUtil.isEmpty(bean.getAlipay()) ? "未设置" : bean.getAlipay()));
        mAction.setData(mRealnameTextView, StringUtil.isEmpty(bean.getRealnameStatusMsg()) ? "" : bean.getRealnameStatusMsg());
        // A missing red packet count shows as 0, giving "0个".
        mAction.setData(mRedPacketTextView, (StringUtil.isEmpty(bean.getRedbagCount()) ? "0" : bean.getRedbagCount()) + "个");
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.getMoneyButton_activity_my_wallet:
                Intent intent = new Intent(this, GetMoneyActivity.class);
                // 提现界面自己再请求一次钱包, 这里只带上已知的金额
                if (wallet != null) {
                    intent.putExtra(GetMoneyActivity.EXTRA_BALANCE, wallet.getBalance());
                    intent.putExtra(GetMoneyActivity.EXTRA_AVAILABLE, wallet.getAvailable());
                    intent.putExtra(GetMoneyActivity.EXTRA_FREEZE, wallet.getFreeze());
                }
                // Started for a result so that a RESULT_OK from a completed withdraw can trigger
                // the reload below.
                startActivityForResult(intent, REQUEST_CODE_GET_MONEY);
                break;
            case R.id.redPacketLayout_activity_my_wallet:
                startActivity(RedPacketActivity.class);
                break;
            case R.id.billTextView_activity_my_wallet:
                startActivity(PaymentsDetailActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 提现成功后余额变了, 重新加载
        if (requestCode == REQUEST_CODE_GET_MONEY && resultCode == RESULT_OK) {
            // requestMain repeats the wallet request, and its response runs through
            // initViews(bean) again, which refreshes every field and the stored wallet.
            requestMain();
        }
    }
}
