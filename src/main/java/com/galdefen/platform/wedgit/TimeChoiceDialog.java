/*
 * Shows a date picker in a separate styled Dialog built from the time_choice_show layout. Show and
 * Close act on that inner dialog, not on this Dialog itself. The confirm button stores the chosen
 * date in the public year, month and day fields, which callers read after it closes.
 */
package com.galdefen.platform.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.galdefen.platform.R;
import com.galdefen.platform.util.SharedPreferencesUtil;

/**
 * 时间选择器
 */
public class TimeChoiceDialog extends Dialog {
	/**
	 * The inner dialog that is actually displayed, using the loadingDialog style with the inflated
	 * picker layout as its content.
	 */
	private Dialog loading;
	private Context context;
	private View loadingView;
	private Button city_ok,city_ok12;
	public int year;
	public int month;
	public int day;
	private SharedPreferencesUtil sharedPreferencesUtil;
	private DatePicker citypicker;
	public TimeChoiceDialog(Context context) {
		super(context);
		this.context = context;
		this.loadingView = LayoutInflater.from(context).inflate(
				R.layout.time_choice_show, null);
		InitData();
	}
	private void InitData() {
		sharedPreferencesUtil = new SharedPreferencesUtil(context);
		loading = new Dialog(context, R.style.loadingDialog);
		loading.setContentView(loadingView);
		// FILL gravity makes the dialog window stretch across the screen instead of sitting
		// centred at its natural size.
		loading.getWindow().setGravity(Gravity.FILL);
		loading.setCanceledOnTouchOutside(true);
		city_ok = (Button) loadingView.findViewById(R.id.city_ok);
		city_ok12 = (Button) loading.findViewById(R.id.city_ok12);
		citypicker = (DatePicker) loading.findViewById(R.id.citypicker);

		// This button closes the dialog without reading the picker, so year, month and day keep
		// their earlier values, which are 0 if nothing was ever confirmed.
		city_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading.dismiss();
			}
		});
		city_ok12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				year=citypicker.getYear();
				// DatePicker months are zero-based, so adding one stores the calendar month:
				// picking March gives getMonth() 2, stored as 3.
				month=citypicker.getMonth()+1;
				day=citypicker.getDayOfMonth();
				loading.dismiss();
			}
		});

	}

	/**
	 * Show and Close guard against null, although InitData always creates loading in the
	 * constructor.
	 */
	public void Show(){
		if(loading != null){
			loading.show();
		}
	}
	public void Close(){
		if(loading != null){
			loading.dismiss();
		}
	}

}
