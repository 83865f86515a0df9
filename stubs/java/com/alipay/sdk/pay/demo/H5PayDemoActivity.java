// Stand-in for the Alipay SDK demo's com.alipay.sdk.pay.demo.H5PayDemoActivity (Alipay demo code,
// not on Maven Central): the screen for paying on Alipay's web page, opened with the page in the
// "url" extra. There is no Alipay here, so the screen only says that web payment is not available;
// nothing is paid and the result stays RESULT_CANCELED.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class H5PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String url = getIntent().getStringExtra("url");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("支付宝网页支付不可用，未支付\n" + (url == null ? "" : url));
        setContentView(text);
    }
}
