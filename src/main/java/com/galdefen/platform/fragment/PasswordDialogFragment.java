/*
 * Dialog that collects a password and passes it to the hosting activity once it passes the empty
 * check and the password check in ValidateUtil. onCreateView inflates the layout from
 * getFragmentLayout, lets initView bind the password field, then wires the cancel button to
 * dismiss and the confirm button to validation. The confirm handler casts getActivity() both to
 * IPasswordInputFinish and to BaseActivity.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.util.ValidateUtil;

public class PasswordDialogFragment extends DialogFragment {

    private EditText passwordEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog's content is built, so the window shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(getFragmentLayout(), container);
        initView(view);

        view.findViewById(R.id.dialog_cancleButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_sureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check throws with a message on bad input, and the catch shows that message
                // as a toast, so the host callback runs only for input that passes both checks.
                // The dialog is not dismissed on either path.
                try {
                    ValidateUtil.validateEmpty(passwordEditText.getText().toString(), "密码");
                    ValidateUtil.validatePassword(passwordEditText.getText().toString());
                    ((IPasswordInputFinish) getActivity()).onPasswordFinish(passwordEditText.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((BaseActivity)getActivity()).showToast(e.getMessage());
                }
            }
        });
        return view;
    }

    /**
     * 重载此方法来提供页面布局ID
     */
    public int getFragmentLayout() {
        return R.layout.fragment_galdefen_pay;
    }

    /**
     * A subclass that overrides getFragmentLayout needs a view with id dialog_password, or must
     * override this too, because the confirm handler reads passwordEditText.
     */
    public void initView(View view) {
        passwordEditText = (EditText) view.findViewById(R.id.dialog_password);
    }

    public void onResumeRefresh() {

    }

    public interface IPasswordInputFinish {
        void onPasswordFinish(String passowrd);
    }
}
