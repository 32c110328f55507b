/*
 * Profile editing screen that reuses the registration layout, with the email, username and
 * password fields hidden. initialize() fills the form from intent extras. The date row opens a
 * DatePickerFragment that writes strDate, and Update runs validate() before btnUpdateAction()
 * sends the edit request through CommonBL. The result comes back in dataRetreived(), which shows a
 * success or failure dialog; only OK on the success dialog, through onButtonYesClick(), closes the
 * screen.
 */
package com.dk.sakshieducation.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;

import java.util.Calendar;

public class EditProfileActivity extends BaseActivity implements DataListener {

	private LinearLayout llRegister;
	private Button btnUpdate;
	private EditText etFirstName, etLastName, etMobileNo, etEmailId,
			etUserName, etPassword, etConfirmPassword, etDOB, etAddress;
	/**
	 * Date of birth as "dd/MM/yyyy", set by the picker or by the "DateOfBirth" extra. This value,
	 * not the field text, is what isValidDOB() checks and what is sent to the server.
	 */
	private String strDate = "";
	private LinearLayout llDOB;

	public void initialize() {
		showHeaderTitle(getString(R.string.lbl_edit_profile));

		llRegister = (LinearLayout) inflater.inflate(
				R.layout.layout_registration, null);
		llBody.addView(llRegister, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		etFirstName = (EditText) findViewById(R.id.etFirstName);
		etLastName = (EditText) findViewById(R.id.etLastName);
		etMobileNo = (EditText) findViewById(R.id.etMobileNo);
		etEmailId = (EditText) findViewById(R.id.etEmailId);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPasswordReg);
		etConfirmPassword = (EditText) findViewById(R.id.etConfirmPasswordReg);
		etDOB = (EditText) findViewById(R.id.etDOB);
		etAddress = (EditText) findViewById(R.id.etAddress);
		findViewById(R.id.tvSubTitle).setVisibility(View.GONE);
		llDOB = (LinearLayout) findViewById(R.id.llDOB);
		etEmailId.setVisibility(View.GONE);

		etUserName.setVisibility(View.GONE);

		etPassword.setVisibility(View.GONE);
		etConfirmPassword.setVisibility(View.GONE);
		// The field cannot take focus, so no keyboard opens on it, and the user changes the date
		// only through the llDOB row's picker.
		etDOB.setFocusable(false);
		etDOB.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etAddress.setFocusable(true);
				}
			}
		});

		llDOB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment.show(getSupportFragmentManager(), "Select Date of Birth", new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String month, day;
						// The picker's month is zero-based, so 1 is added, and month and day are
						// zero-padded to two digits; for example, monthOfYear 2 and dayOfMonth 7
						// give "07/03/" followed by the year.
						int mm = monthOfYear + 1;
						if (mm < 10) {
							month = "0" + mm;
						} else {
							month = mm + "";
						}
						if (dayOfMonth < 10) {
							day = "0" + dayOfMonth;
						} else {
							day = dayOfMonth + "";
						}
						strDate = day + "/" + (month) + "/" + year;
						etDOB.setText(strDate);

					}
				});
			}
		});

		btnUpdate = (Button) findViewById(R.id.btnRegistration);
		btnUpdate.setText(R.string.lbl_update);
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String message = validate();
				if (message.equalsIgnoreCase("")) {
					btnUpdateAction();
				} else {
					showCustomDialog(EditProfileActivity.this,
							getString(R.string.lbl_alert), message,
							getString(R.string.lbl_ok), null, "");
				}

			}
		});

		// Extras prefill the form. The full name is split on spaces: the first word becomes the
		// first name and the remaining words, joined back with spaces, become the last name, so "A
		// B C" gives "A" and "B C".
		if (getIntent().getExtras() != null) {

			String namestr = getIntent().getExtras().getString("FullName");
			String[] name = namestr.split(" ");
			if (name != null && name.length > 0) {
				String lastname = "";
				for (int i = 0; i < name.length; i++) {
					if (i == 0) {
						etFirstName.setText(name[0]);
					} else {
						lastname = lastname + name[i] + " ";
					}
				}
				etLastName.setText(lastname.trim());
			}

			strDate = getIntent().getExtras().getString("DateOfBirth");
			etDOB.setText(strDate);

			etMobileNo.setText(getIntent().getExtras().getString("Mobile"));

			etAddress.setText(getIntent().getExtras().getString("Address"));

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		trackGA("Edit Profile Information");
	}

	private void btnUpdateAction() {
		// With no connection, only an alert is shown and no request is made.
		if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			showLoader("Please wait...");
			Preference preference = getPreference();
			CommonBL commonBL = new CommonBL(this, this);
			// First and last name are joined with one space into the full name, and the logged-in
			// user and the password saved in preferences (empty if absent) are sent along with the
			// edited fields.
			commonBL.callEditProfileService(etFirstName.getText().toString()
					+ " " + etLastName.getText().toString(), strDate,
					etMobileNo.getText().toString(), AppConstants.LOGGED_IN_USERNAME,
					preference.getStringFromPreference(
							AppConstants.PREF_KEY_PASSWORD, ""), etAddress
							.getText().toString());
		} else {
			showCustomDialog(this, getString(R.string.lbl_alert),
					getString(R.string.err_no_network),
					getString(R.string.lbl_ok), null, "");
		}
	}

	/**
	 * Method to validate the input values
	 * 
	 * @return an error message, or an empty string when all values are valid
	 */
	private String validate() {
		// Checks run in order and the first failure wins: empty fields first, then the phone
		// format, then the date. An empty mobile number is therefore reported as missing rather
		// than as invalid.
		if (etFirstName.getText().toString().equalsIgnoreCase("")) {
			return "Please enter first name.";
		} else if (etLastName.getText().toString().equalsIgnoreCase("")) {
			return "Please enter last name.";
		} else if (etMobileNo.getText().toString().equalsIgnoreCase("")) {
			return "Please enter mobile no.";
		} else if (etDOB.getText().toString().equalsIgnoreCase("")) {
			return "Please select date of birth.";
		} else if (etAddress.getText().toString().equalsIgnoreCase("")) {
			return "Please enter address.";
		} else if (!AppConstants.isValidPhoneNumber(etMobileNo.getText()
				.toString())) {
			return "Please enter valid mobile no.";
		} else if (!isValidDOB()) {
			return "Please select valid date of birth.";
		}
		return "";
	}

	private boolean isValidDOB() {
		// Returns true only when strDate splits into three "/"-separated numbers that form a day
		// on or before today. Empty text, a wrong number of parts or a parse error all give false.
		boolean isValid = false;
		try {
			if (!strDate.equalsIgnoreCase("")) {
				Calendar currentDate = Calendar.getInstance();
				Calendar selectedDate = Calendar.getInstance();
				String DoB[] = strDate.split("/");
				if (DoB != null && DoB.length == 3) {
					// Parts are read as day, month and year, and the month is made zero-based for
					// Calendar, so "07/03/..." sets MONTH to 2.
					selectedDate.set(Calendar.YEAR,
							Integer.parseInt(DoB[2] + ""));
					selectedDate.set(Calendar.MONTH,
							Integer.parseInt(DoB[1] + "") - 1);
					selectedDate.set(Calendar.DAY_OF_MONTH,
							Integer.parseInt(DoB[0] + ""));
					// Hour, minute and second are zeroed on both calendars so that a past day
					// compares as before today whatever the current time is.
					selectedDate.set(Calendar.HOUR_OF_DAY, 0);
					selectedDate.set(Calendar.MINUTE, 0);
					selectedDate.set(Calendar.SECOND, 0);
					currentDate.set(Calendar.HOUR_OF_DAY, 0);
					currentDate.set(Calendar.MINUTE, 0);
					currentDate.set(Calendar.SECOND, 0);
					if (selectedDate.before(currentDate)
							|| selectedDate.equals(currentDate)) {
						isValid = true;

					}
				}
			}
		} catch (Exception e) {
		}
		return isValid;
	}

	@Override
	public void dataRetreived(Response response) {
		hideLoader();
		if (response != null) {
			// Only a response without a message and with a CommonResponseDAO payload is passed on
			// as data. Any other non-null response shows the failure dialog, and a null response
			// does nothing beyond hiding the loader.
			if (response.message == null
					&& response.data instanceof CommonResponseDAO) {
				registerResponse((CommonResponseDAO) response.data);
				// AppConstants.profileInfoDAO is set to null for any such payload, whether or not
				// the result reports success.
				AppConstants.profileInfoDAO = null;
			} else {
				registerResponse(null);
			}
		}
	}

	private void registerResponse(CommonResponseDAO data) {
		// Success requires the result text to equal "sucess", ignoring case; any other text or a
		// null payload shows the failure dialog.
		if (data != null && data.result.equalsIgnoreCase("sucess")) {

			showCustomDialog(this, "Success",
					"Your profile have been updated successfully.", "OK", "",
					"update_success");
		} else {
			showCustomDialog(this, "Failure", "Failed to update your profile.",
					"OK", "", "update_failed");
		}
	}

	@Override
	public void onButtonYesClick(String from) {
		// The tag given to showCustomDialog comes back here. The failure dialog's "update_failed"
		// tag is not acted on, so the user stays on the form and can try again.
		if (from.equalsIgnoreCase("update_success")) {
			EditProfileActivity.this.finish();
		}
	}

}
