/*
 * Runs a three-step password recovery chain for a user name: it checks that the name exists,
 * fetches the account's email and password, and then asks the service to email that password. Each
 * step is started from dataRetreived when the previous reply arrives, chosen by data.method. The
 * loader shown in btnForgotAction therefore stays up until a step fails or the final send-email
 * reply comes in. The address from the second step is held in EmailId for the closing message, and
 * confirming that message closes the screen.
 */
package com.dk.sakshieducation.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratec.DAO.CommonResponseDAO;
import com.norratec.DAO.ProfileInfoDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

public class ForgotPasswordActivity extends BaseActivity implements
        DataListener {

    private EditText etUserName;
    private TextView tvClose;
    private Button btnSubmit;

    private LinearLayout llForgotPassword;

    /**
     * Set only when the forgot-password reply has a non-empty email and password. It is read
     * afterwards by the success message of the send-email step.
     */
    private String EmailId = "";

    @Override
    public void initialize() {
        hideActionBar();
        hideAdView();
        llForgotPassword = (LinearLayout) inflater.inflate(
                R.layout.layout_forgot_password, null);
        llBody.addView(llForgotPassword, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        etUserName = (EditText) findViewById(R.id.etUserNameForgot);
        tvClose = (TextView) findViewById(R.id.btnClose);
        btnSubmit = (Button) findViewById(R.id.btnSubmitForgot);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errMsg = validate();
                if (errMsg.equalsIgnoreCase("")) {
                    btnForgotAction();
                } else {
                    showCustomDialog(ForgotPasswordActivity.this,
                            getString(R.string.lbl_alert), errMsg,
                            getString(R.string.lbl_ok), null, "");
                }
            }
        });
        // The close link is hidden, so its finish listener cannot be reached while it stays GONE.
        tvClose.setVisibility(View.GONE);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void btnForgotAction() {
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            showLoader("Please wait...");
            CommonBL blForgotPassword = new CommonBL(this, this);
            blForgotPassword
                    .checkUserNameExist(etUserName.getText().toString());
        } else {
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    /**
     * Only emptiness is checked here. Whether the name exists is decided by the first server call.
     */
    private String validate() {
        String errMsg = "";
        if (etUserName.getText().toString().equalsIgnoreCase("")) {
            errMsg = "Please enter user name.";
        }
        return errMsg;
    }

    @Override
    public void dataRetreived(Response data) {
        // A null or error response at any step hides the loader and shows the no-network message.
        if (data != null && !data.isError) {
            if (data.method == ServiceMethods.WS_CHECK_USER_NAME_EXIST) {
                // Boolean.parseBoolean is true only for the text "true" in any letter case. A null
                // or any other result is handled as "user not found".
                if (Boolean
                        .parseBoolean(((CommonResponseDAO) data.data).result)) {
                    // The loader stays visible while the next request in the chain runs.
                    CommonBL blForgotPassword = new CommonBL(this, this);
                    blForgotPassword.callForgotPassword(etUserName.getText()
                            .toString());
                } else {
                    hideLoader();
                    showCustomDialog(
                            this,
                            getString(R.string.lbl_alert),
                            "User name \""
                                    + etUserName.getText().toString()
                                    + "\" does not exist. Please enter correct user name.",
                            getString(R.string.lbl_ok), null, "");
                }
            } else if (data.method == ServiceMethods.WS_FORGOT_PASSWORD) {
                ProfileInfoDAO profileDAO = (ProfileInfoDAO) data.data;
                // A missing profile, or an empty email or password, stops the chain before any
                // email is sent.
                if (profileDAO == null
                        || profileDAO.EmailId.equalsIgnoreCase("")
                        || profileDAO.Password.equalsIgnoreCase("")) {
                    hideLoader();
                    showCustomDialog(
                            this,
                            getString(R.string.lbl_alert),
                            "We are experiencing some problem while sending your password. Please check your user name and try again.",
                            getString(R.string.lbl_ok), null, "");
                } else {
                    EmailId = profileDAO.EmailId;
                    CommonBL blForgotPassword = new CommonBL(this, this);
                    // The recovered email and password are handed to the send-email request.
                    blForgotPassword.callSendEmail(profileDAO.EmailId,
                            profileDAO.Password);
                }
            } else if (data.method == ServiceMethods.WS_SEND_EMAIL) {
                // This is the last step, so the loader is hidden whatever the outcome.
                hideLoader();
                CommonResponseDAO sendEmailDAO = (CommonResponseDAO) data.data;
                // Any non-empty result counts as success; its content is not otherwise inspected.
                if (sendEmailDAO == null
                        || sendEmailDAO.result.equalsIgnoreCase("")) {
                    showCustomDialog(
                            this,
                            getString(R.string.lbl_alert),
                            "We are experiencing some problem while sending your password. Please check your user name and try again.",
                            getString(R.string.lbl_ok), null, "");
                } else {
                    showCustomDialog(
                            this,
                            getString(R.string.lbl_alert),
                            "Your password has been sent to your email id - "
                                    + EmailId + ". Please check your mail.",
                            getString(R.string.lbl_ok), null,
                            "forgot_password_successful");
                }
            }
        } else {
            hideLoader();
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    @Override
    public void onButtonYesClick(String from) {
        // Only the success tag ends the screen. Error alerts leave it open so the user can correct
        // the name.
        if (from.equalsIgnoreCase("forgot_password_successful")) {
            finish();
        }
    }
}
