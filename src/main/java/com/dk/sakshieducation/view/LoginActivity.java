/*
 * Signs a user in by posting the user name and password to the PHP login endpoint with Volley. On
 * a reply containing "sucess" it records login state in preferences, sets the shared AppConstants
 * user fields and moves to OptionSelectionActivity. initialize also resets the selected language
 * to English and the subscription flag, and wires the register and forgot-password links to their
 * screens. When remember-me was on, it pre-fills the form from saved preferences. The fields
 * strUserName and strPassword carry the submitted values from btnLoginAction into the request and
 * the later save.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.ServiceURLs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private EditText etUserName;
    private EditText etPassword;
    private CheckBox cbRememberMe;
    private Button btnLogin;
    private Button btnRegister;
    private TextView tvForgotPassword;

    private Button btnCheckPermissions;


    private LinearLayout llLogin;

    /**
     * Captured when Login is tapped. This value, not the current field text, is what is saved
     * under PREF_KEY_USERNAME.
     */
    private String strUserName = "";
    private String strPassword = "";
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private SharedPreferences permissionStatus;

    /**
     * Filled from the reply's email_id. It keeps its previous value, initially empty, when the
     * reply cannot be parsed.
     */
    String email_id="";
    String[] permissionsRequired = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    String permission_msg = "This app needs camera permission for submitting issue with image in citizen journalism.";
    private boolean sentToSettings = false;

    @Override
    public void initialize() {
        hideActionBar();
        hideAdView();
        // These globals are reset each time the login screen is built, so the language and
        // subscription state of an earlier session do not carry over.
        AppConstants.SEL_LANGUAGE_TYPE = "English";
        AppConstants.IS_USER_SUBSCRIBED = false;
        llLogin = (LinearLayout) inflater.inflate(
                R.layout.layout_login, null);
        llBody.addView(llLogin, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        cbRememberMe = (CheckBox) findViewById(R.id.cbRememberMe);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnRegister = (Button) findViewById(R.id.btnRegister);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errMsg = validate();
                if (errMsg.equalsIgnoreCase("")) {
                    btnLoginAction();
                } else {
                    showCustomDialog(LoginActivity.this,
                            getString(R.string.lbl_alert), errMsg,
                            getString(R.string.lbl_ok), null, "");
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRegisterAction();
            }
        });

        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        SpannableString content = new SpannableString(
                getText(R.string.lbl_forgot_password));
        // The underline spans the whole label, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvForgotPassword.setText(content);
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordAction();
            }
        });

        Preference pref = getPreference();
        // With remember-me saved, the form is pre-filled. The password read here is whatever was
        // last stored, and loginResponse stores an empty string, so after a remembered login the
        // password field comes back empty.
        if (pref.getbooleanFromPreference(AppConstants.PREF_KEY_REMEMBER_ME,
                false)) {
            cbRememberMe.setChecked(true);
            etUserName.setText(pref.getStringFromPreference(
                    AppConstants.PREF_KEY_USERNAME, ""));
            etPassword.setText(pref.getStringFromPreference(
                    AppConstants.PREF_KEY_PASSWORD, ""));
        } else {
            // Without remember-me, the box is explicitly unchecked only when a user name was
            // saved; otherwise its layout default stays.
            if (!pref.getStringFromPreference(AppConstants.PREF_KEY_USERNAME,
                    "").equalsIgnoreCase("")) {
                cbRememberMe.setChecked(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackGA("Login");
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackGA("Login");
    }

    /**
     * Only the first empty field is reported: user name is checked before password.
     */
    private String validate() {
        String errMsg = "";
        if (etUserName.getText().toString().equalsIgnoreCase("")) {
            errMsg = "Please enter user name.";
        } else if (etPassword.getText().toString().equalsIgnoreCase("")) {
            errMsg = "Please enter password.";
        }
        return errMsg;
    }

    private void btnRegisterAction() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    private void forgotPasswordAction() {
        startActivity(new Intent(LoginActivity.this,
        ForgotPasswordActivity.class));
    }

    private void btnLoginAction() {
        // Without a connection no request is made, and only the no-network alert is shown.
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            showLoader("Please wait...");
            strUserName = etUserName.getText().toString();
            strPassword = etPassword.getText().toString();
            loginResponseData(strUserName, strPassword);
        } else {
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    private void loginResponseData(final String uname, final String pwd) {
        // A new queue is made for each login attempt and stopped in both callbacks once the single
        // request finishes. Volley delivers these callbacks on the main thread, so they can touch
        // the views.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        showLoader("Please wait...");
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                ServiceURLs.HOST_URL_PHP + ServiceURLs.LOGINNEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        hideLoader();
                        loginResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        hideLoader();
                        // Every Volley error, including HTTP error statuses, is reported with the
                        // same no-network message.
                        showCustomDialog(LoginActivity.this, getString(R.string.lbl_alert),
                                getString(R.string.err_no_network),
                                getString(R.string.lbl_ok), null, "");

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", uname);
                params.put("password", pwd);
                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

    private void loginResponse(String response) {
        // Success is a plain substring test on the raw body, so a reply containing "sucess"
        // anywhere passes even if it is not valid JSON. In that case the parse below fails
        // silently and email_id keeps its old value.
        if (response.contains("sucess")) {


            try {
                JSONObject jObject = new JSONObject(response);
                email_id = jObject.getString("email_id");

            } catch (Exception e) {
            }

            trackGA("Logged In");
            Preference pref = getPreference();
            // Both branches mark the user as logged in. Only a checked box also stores the user
            // name and email, and clears the saved password.
            if (cbRememberMe.isChecked()) {
                pref.saveBooleanInPreference(AppConstants.PREF_KEY_REMEMBER_ME,
                        true);
                pref.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, true);
                pref.saveStringInPreference(AppConstants.PREF_KEY_USERNAME,
                        strUserName);
                // The password is not kept on the device; this also clears one kept before.
                pref.saveStringInPreference(AppConstants.PREF_KEY_PASSWORD, "");
                pref.saveStringInPreference(AppConstants.PREF_KEY_EMAIL, email_id);
            } else {
                pref.saveBooleanInPreference(AppConstants.PREF_KEY_REMEMBER_ME,
                        false);
                pref.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, true);
            }

            // Called once, after either branch's saves.
            pref.commitPreference();

            // The shared user name comes from the field's current text, not from strUserName.
            AppConstants.LOGGED_IN_USERNAME = etUserName.getText().toString();

            AppConstants.LOGGED_IN_USER_EMAIL = email_id;
            // Clears any profile cached from a previous login, so the next screens do not use
            // another account's data.
            AppConstants.profileInfoDAO = null;

            startActivity(new Intent(LoginActivity.this,
                    OptionSelectionActivity.class));
            // Finishing removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish();
        } else {
            // Any reply without "sucess" in its body, including a server error message, shows this
            // same text.
            showCustomDialog(
                    this,
                    "Failure",
                    "Either user email id or password is incorrect. Please check and try again.",
                    "OK", "", "login");
        }
    }

}
