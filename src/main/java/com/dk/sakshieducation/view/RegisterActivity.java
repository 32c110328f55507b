/*
 * Registration screen on the registration layout: the form is checked, then the e-mail and the
 * user name are checked for use, then the account is created. OK on the success dialog, tagged
 * "register", closes the screen through BaseActivity.onButtonYesClick.
 */
package com.dk.sakshieducation.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

/**
 * Three service calls run in sequence through the one dataRetreived callback: the e-mail check,
 * then the user-name check, then registration. Each call starts only when the one before it
 * succeeded.
 */
public class RegisterActivity extends BaseActivity implements DataListener {

	private LinearLayout llRegister;
	private EditText etFirstName, etLastName, etMobileNo, etEmailId,
			etUserName, etPassword, etConfirmPassword, etDOB, etAddress;
	/**
	 * Date of birth as "dd/MM/yyyy", set by the picker.
	 */
	private String strDate = "";

	public void initialize() {
		showHeaderTitle(getString(R.string.lbl_registration));

		llRegister = (LinearLayout) inflater.inflate(R.layout.layout_registration, null);
		llBody.addView(llRegister, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		etFirstName = (EditText) findViewById(R.id.etFirstName);
		etLastName = (EditText) findViewById(R.id.etLastName);
		etMobileNo = (EditText) findViewById(R.id.etMobileNo);
		etEmailId = (EditText) findViewById(R.id.etEmailId);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPasswordReg);
		etConfirmPassword = (EditText) findViewById(R.id.etConfirmPasswordReg);
		etDOB = (EditText) findViewById(R.id.etDOB);
		etAddress = (EditText) findViewById(R.id.etAddress);
		// Not focusable, so the keyboard never opens on it. The date comes only from the picker
		// opened by llDOB.
		etDOB.setFocusable(false);

		findViewById(R.id.llDOB).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment.show(getSupportFragmentManager(), "Select Date of Birth", new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, so it is shifted by one, and month and
						// day get a leading zero. Example: year 1998, monthOfYear 2, dayOfMonth 5
						// gives "05/03/1998".
						int mm = monthOfYear + 1;
						String month = mm < 10 ? "0" + mm : mm + "";
						String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
						// validate checks strDate, not the field text, and callRegisterService
						// sends strDate.
						strDate = day + "/" + month + "/" + year;
						etDOB.setText(strDate);
					}
				});
			}
		});

		Button btnRegister = (Button) findViewById(R.id.btnRegistration);
		btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The local checks run before any request is sent, and only the first failing
				// check is reported.
				String message = validate();
				if (message.equalsIgnoreCase("")) {
					if (NetworkUtility.isNetworkConnectionAvailable(RegisterActivity.this)) {
						// The loader stays up across all three calls and is hidden in
						// dataRetreived when the chain stops.
						showLoader("Please wait...");
						new CommonBL(RegisterActivity.this, RegisterActivity.this)
								.checkEmailIdExist(etEmailId.getText().toString());
					} else {
						showCustomDialog(RegisterActivity.this, getString(R.string.lbl_alert),
								getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "");
					}
				} else {
					showCustomDialog(RegisterActivity.this, getString(R.string.lbl_alert), message,
							getString(R.string.lbl_ok), null, "");
				}
			}
		});
	}

	/**
	 * @return an error message, or an empty string when all values are valid
	 */
	private String validate() {
		// Checks run in form order and stop at the first failure. An empty check compares against
		// the empty string, so a field of spaces passes.
		if (etFirstName.getText().toString().equalsIgnoreCase("")) {
			return "Please enter first name.";
		} else if (etLastName.getText().toString().equalsIgnoreCase("")) {
			return "Please enter last name.";
		} else if (etEmailId.getText().toString().equalsIgnoreCase("")) {
			return "Please enter email id.";
		} else if (!AppConstants.isValidEmail(etEmailId.getText().toString())) {
			return "Please enter valid email id.";
		} else if (etMobileNo.getText().toString().equalsIgnoreCase("")) {
			return "Please enter mobile no.";
		} else if (!AppConstants.isValidPhoneNumber(etMobileNo.getText().toString())) {
			return "Please enter valid mobile no.";
		} else if (strDate.equalsIgnoreCase("")) {
			return "Please select date of birth.";
		} else if (etUserName.getText().toString().equalsIgnoreCase("")) {
			return "Please enter user name.";
		} else if (etPassword.getText().toString().equalsIgnoreCase("")) {
			return "Please enter password.";
		} else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
			return "Password and confirm password do not match.";
		} else if (etAddress.getText().toString().equalsIgnoreCase("")) {
			return "Please enter address.";
		}
		return "";
	}

	@Override
	public void dataRetreived(Response response) {
		if (response == null) {
			hideLoader();
			return;
		}
		// result is empty when data is not a CommonResponseDAO. Without an error flag, an
		// existence check then counts the value as not taken.
		String result = response.data instanceof CommonResponseDAO ? ((CommonResponseDAO) response.data).result : "";
		// For both existence checks, "true" means already in use. Any other result without an
		// error starts the next call, and the loader stays shown.
		if (response.method == ServiceMethods.WS_CHECK_EMAIL_EXIST && !result.equalsIgnoreCase("true") && !response.isError) {
			new CommonBL(this, this).checkUserNameExist(etUserName.getText().toString());
		} else if (response.method == ServiceMethods.WS_CHECK_USER_NAME_EXIST && !result.equalsIgnoreCase("true") && !response.isError) {
			// The full name is the first and last name joined by one space, so "A" and "B" give "A
			// B".
			new CommonBL(this, this).callRegisterService(etFirstName.getText().toString() + " " + etLastName.getText().toString(),
					etEmailId.getText().toString(), strDate, etMobileNo.getText().toString(),
					etUserName.getText().toString(), etPassword.getText().toString(), etAddress.getText().toString());
		} else {
			// Every path that ends the chain hides the loader here, before its dialog.
			hideLoader();
			if (response.method == ServiceMethods.WS_CHECK_EMAIL_EXIST && result.equalsIgnoreCase("true")) {
				showCustomDialog(this, getString(R.string.lbl_alert), "This email id is already registered.",
						getString(R.string.lbl_ok), null, "");
			} else if (response.method == ServiceMethods.WS_CHECK_USER_NAME_EXIST && result.equalsIgnoreCase("true")) {
				showCustomDialog(this, getString(R.string.lbl_alert), "This user name is already taken.",
						getString(R.string.lbl_ok), null, "");
			} else if (response.method == ServiceMethods.WS_REGISTER && result.equalsIgnoreCase("sucess")) {
				showCustomDialog(this, getString(R.string.lbl_success), "You have been registered successfully.",
						getString(R.string.lbl_ok), null, "register");
			} else {
				showCustomDialog(this, "Failure", "Failed to register. Please try again.",
						getString(R.string.lbl_ok), null, "");
			}
		}
	}
}
