/*
 * Profile screen: shows the logged-in user's profile from AppConstants.profileInfoDAO, fetching it
 * when it is null (as it is after login and after an edit), and opens EditProfileActivity
 * prefilled from it.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.ProfileInfoDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;

public class ProfileInfoActivity extends BaseActivity implements DataListener {

	private LinearLayout llProfileInfo;
	private TextView tvName, tvEmail, tvDOB, tvMobile, tvAddress;

	@Override
	public void initialize() {
		showHeaderTitle(getString(R.string.menu_Profile));
		llProfileInfo = (LinearLayout) inflater.inflate(R.layout.layout_profile_info, null);
		llBody.addView(llProfileInfo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tvName = (TextView) findViewById(R.id.tvName);
		tvEmail = (TextView) findViewById(R.id.tvEmail);
		tvDOB = (TextView) findViewById(R.id.tvDOB);
		tvMobile = (TextView) findViewById(R.id.tvMobile);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		Button btnEditProfile = (Button) findViewById(R.id.btnEditProfile);
		btnEditProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared profile is read at click time. While it is still null, the tap does
				// nothing.
				ProfileInfoDAO profile = AppConstants.profileInfoDAO;
				if (profile != null) {
					Intent intent = new Intent(ProfileInfoActivity.this, EditProfileActivity.class);
					// Only name, date of birth, mobile and address are passed. The e-mail is not.
					intent.putExtra("FullName", profile.Name);
					intent.putExtra("DateOfBirth", profile.DOB);
					intent.putExtra("Mobile", profile.Mobile);
					intent.putExtra("Address", profile.Address);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppConstants.profileInfoDAO != null) {
			showProfile(AppConstants.profileInfoDAO);
		} else if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			showLoader("Please wait...");
			CommonBL commonBL = new CommonBL(this, this);
			commonBL.getProfileInfo(AppConstants.LOGGED_IN_USERNAME);
		} else {
			showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network),
					getString(R.string.lbl_ok), null, "");
		}
	}

	private void showProfile(ProfileInfoDAO profile) {
		tvName.setText(profile.Name);
		tvEmail.setText(profile.EmailId);
		tvDOB.setText(profile.DOB);
		tvMobile.setText(profile.Mobile);
		tvAddress.setText(profile.Address);
	}

	@Override
	public void dataRetreived(Response response) {
		hideLoader();
		// Only a successful ProfileInfoDAO replaces the shared profile. It is kept in AppConstants
		// so that later visits and the edit button use it without a fetch.
		if (response != null && !response.isError && response.data instanceof ProfileInfoDAO) {
			AppConstants.profileInfoDAO = (ProfileInfoDAO) response.data;
			showProfile(AppConstants.profileInfoDAO);
		} else if (response != null) {
			showCustomDialog(this, getString(R.string.lbl_alert), response.message,
					getString(R.string.lbl_ok), null, "");
		}
	}
}
