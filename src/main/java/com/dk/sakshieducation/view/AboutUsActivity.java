/*
 * Static About Us screen: initialize() sets the header title and puts the about-us layout into the
 * base activity's llBody, and each start or resume reports the screen name for tracking.
 */
package com.dk.sakshieducation.view;

import android.widget.LinearLayout;

public class AboutUsActivity extends BaseActivity {

	private LinearLayout llLogin;

	public void initialize() {
		showHeaderTitle(getString(R.string.menu_About_Us));
		llLogin = (LinearLayout) inflater.inflate(R.layout.layout_about_us,
				null);
		llBody.addView(llLogin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	protected void onStart() {
		super.onStart();
		trackGA("About Us");
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackGA("About Us");
	}
}
