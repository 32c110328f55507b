/*
 * Shows a feedback form inside the shared body layout, checks the subject, email and description
 * fields, and sends them with the logged-in user name through CommonBL when a network is
 * available. The reply arrives asynchronously in dataRetreived, which hides the loader and shows a
 * success or failure dialog. The success dialog carries the tag feedback_success, so confirming it
 * in onButtonYesClick closes the screen.
 */
package com.dk.sakshieducation.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;

public class FeedbackActivity extends BaseActivity implements
        DataListener {

    private EditText etFeedbackSubject;
    private EditText etFeedbackEmail;
    private EditText etFeedbackContent;
    private Button btnSubmitFeedback;

    private LinearLayout llLogin;


    @Override
    public void initialize() {
        showHeaderTitle(getString(R.string.menu_Feedback));
        // The form is added to llBody before the field lookups below, because the activity's
        // findViewById only finds views that are already attached.
        llLogin = (LinearLayout) inflater.inflate(
                R.layout.layout_feedback, null);
        llBody.addView(llLogin, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        etFeedbackSubject = (EditText) findViewById(R.id.etFeedbackSubject);
        etFeedbackEmail = (EditText) findViewById(R.id.etFeedbackEmail);
        etFeedbackContent = (EditText) findViewById(R.id.etYourFeedback);
        btnSubmitFeedback = (Button) findViewById(R.id.btnSubmitFeedback);

        btnSubmitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string from validate means every check passed. Otherwise the message is
                // shown in an alert with an empty tag, which onButtonYesClick ignores.
                String errMsg = validate();
                if (errMsg.equalsIgnoreCase("")) {
                    btnSubmitFeedbackAction();
                } else {
                    showCustomDialog(FeedbackActivity.this,
                            getString(R.string.lbl_alert), errMsg,
                            getString(R.string.lbl_ok), null, "");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both run on a fresh launch, and each reports the screen name.
        trackGA("Feedback");
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackGA("Feedback");
    }

    /**
     * Checks run in a fixed order and only the first failure's message is returned. Because the
     * format check comes last, an empty email gives "Please enter email." rather than the format
     * message. Emptiness is an exact comparison with "", so input of only spaces passes.
     */
    private String validate() {
        String errMsg = "";
        if (etFeedbackSubject.getText().toString()
                .equalsIgnoreCase("")) {
            errMsg = "Please enter subject.";
        } else if (etFeedbackEmail.getText().toString()
                .equalsIgnoreCase("")) {
            errMsg = "Please enter email.";
        } else if (etFeedbackContent.getText().toString()
                .equalsIgnoreCase("")) {
            errMsg = "Please enter feedback description.";
        } else if (!AppConstants.isValidEmail(etFeedbackEmail.getText()
                .toString())) {
            errMsg = "Please enter valid email.";
        }
        return errMsg;
    }

    private void btnSubmitFeedbackAction() {
        // Without a connection no request is made and no loader is shown; only the no-network
        // alert appears.
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            showLoader("Please wait...");
            CommonBL blForgotPassword = new CommonBL(this, this);
            // This activity is passed twice and implements DataListener, whose dataRetreived
            // method handles the reply to this request.
            blForgotPassword.sendFeedback(AppConstants.LOGGED_IN_USERNAME,
                    etFeedbackSubject.getText().toString(),
                    etFeedbackEmail.getText().toString(),
                    etFeedbackContent.getText().toString());
        } else {
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    @Override
    public void dataRetreived(Response response) {
        // The loader is hidden for every callback. A null response shows no dialog at all.
        hideLoader();
        if (response != null) {
            // A non-null message, or a payload of any other type, is handled as a failure by
            // passing null.
            if (response.message == null
                    && response.data instanceof CommonResponseDAO) {
                submitFeedbackResponse((CommonResponseDAO) response.data);
            } else {
                submitFeedbackResponse(null);
            }
        }
    }

    private void submitFeedbackResponse(CommonResponseDAO response) {
        // Success requires a non-null reply whose result equals "sucess" ignoring case. Any other
        // result, or a null reply, shows the Failure dialog.
        if (response != null && response.result.equalsIgnoreCase("sucess")) {
            trackGA("Feedback Sent");
            showCustomDialog(this, "Success",
                    "Your feeback have been sent successfully.",
                    "OK", "", "feedback_success");
        } else {
            showCustomDialog(this, "Failure",
                    "Failed to submit your feedback.",
                    "OK", "", "feedback_failed");
        }
    }

    @Override
    public void onButtonYesClick(String from) {
        // Only the success tag closes the screen. Failure and validation dialogs leave the form
        // open for another try.
        if (from.equalsIgnoreCase("feedback_success")) {
            finish();
        }
    }
}
