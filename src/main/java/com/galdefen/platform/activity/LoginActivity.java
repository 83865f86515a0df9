/*
 * Login form: on a button tap it passes the typed mobile number and password to an
 * ILoginActionImpl, and it links to the register and lost-password screens. Screens that open it
 * with code 9 decide the outcome by reading LoginInfo afterwards, not this activity's result.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ILoginAction;
import com.galdefen.platform.action.ILoginActionImpl;

import java.util.Map;

public class LoginActivity extends BaseActivity<SimpleResponse> {
    EditText mMobileEditText;
    EditText mPasswordEditText;
	private Button mLoginButton;
	private TextView mRegisterTextView;
	private TextView mPasswordlostTextView;
	private ImageView mLogoImageView;
	private TextView mPasswordTextView;
	private TextView mMobileTextView;

    /**
     * Created at field initialisation, so the action receives the activity before onCreate runs
     * and before any view is found.
     */
    ILoginAction mAction = new ILoginActionImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	public void findViewById() {

		mPasswordlostTextView = (TextView) findViewById(R.id.password_lostTextView_activity_login);
		mRegisterTextView = (TextView) findViewById(R.id.registerTextView_activity_login);
		mLoginButton = (Button) findViewById(R.id.loginButton_activity_login);
		mPasswordEditText = (EditText) findViewById(R.id.passwordEditText_activity_login);
		mPasswordTextView = (TextView) findViewById(R.id.passwordTextView_activity_login);
		mMobileEditText = (EditText) findViewById(R.id.mobileEditText_activity_login);
		mMobileTextView = (TextView) findViewById(R.id.mobileTextView_activity_login);
		mLogoImageView = (ImageView) findViewById(R.id.logoImageView_activity_login);
	}


	@Override
	public void initDataFromIntent() {

	}

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

	}

    @Override
    public void initViews(SimpleResponse simpleResponse) {

    }

	@Override
	public void onMyClick(View v) {

        // Clicks from any other view id are ignored.
        switch (v.getId()) {

            case R.id.loginButton_activity_login:
                login();
                break;
            case R.id.registerTextView_activity_login:
                startActivity(RegisterActivity.class);
                break;
            case R.id.password_lostTextView_activity_login:
                startActivity(PasswordLostActivity.class);
                break;
        }
    }

    protected void login() {
        // The text goes to the action exactly as typed, with no trimming or empty check here.
        mAction.login(mMobileEditText.getText().toString(),mPasswordEditText.getText().toString());
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
    }

    @Override
    public void finish() {
        super.finish();
    }
}
