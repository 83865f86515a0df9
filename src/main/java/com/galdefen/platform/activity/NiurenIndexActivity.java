/*
 * Reuses the expert index screen for the niuren role by swapping in IndexActionNiuren and opening
 * NiurenSettingActivity from the settings menu item.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.galdefen.platform.R;
import com.galdefen.platform.action.IndexActionNiuren;

public class NiurenIndexActivity extends ExpertIndexActivity {

	@Override
	public void initDataFromIntent() {
		super.initDataFromIntent();
		this.mAction = new IndexActionNiuren(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		int id = item.getItemId();
		// Nothing in this class handles request code 1021 on return.
		if (id == R.id.menu_nav_setting) {
			Intent intent = new Intent(this, NiurenSettingActivity.class);
			startActivityForResult(intent, 1021);
			b = true;
		} else {
			b = super.onOptionsItemSelected(item);
		}

		return b;
	}

}
