/*
 * Shows the installed app version and the latest version's description, fetched from a version
 * service through CommonBL. The update panel and its store button appear only when the server's
 * version number is higher than the installed one. initialize builds the layout and calls
 * callService, and the result arrives in dataRetreived.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.VersionInfoDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;

public class VersionManagementActivity extends BaseActivity implements DataListener {

    private LinearLayout llVersion;
    private TextView tvCurrentVersion;
    private TextView tvDescription;
    private TextView tvUpdateMessage;
    private Button btnUpdateApp;
    private LinearLayout llUpdate;

    public void initialize() {
        showHeaderTitle(getString(R.string.menu_Version));

        llVersion = (LinearLayout) inflater.inflate(R.layout.layout_version, null);

        llBody.addView(llVersion, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        tvCurrentVersion = (TextView) findViewById(R.id.tvCurrentVersion);
        tvDescription = (TextView) findViewById(R.id.tvVersionDescription);
        tvUpdateMessage = (TextView) findViewById(R.id.tvUpdateMessage);

        llUpdate = (LinearLayout) findViewById(R.id.llUpdate);

        // Hidden until dataRetreived finds a newer version.
        llUpdate.setVisibility(View.GONE);

        btnUpdateApp = (Button) findViewById(R.id.btnUpdateApp);
        btnUpdateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Opens the app's store page through an ACTION_VIEW intent; any exception,
                    // such as no app able to handle the intent, is ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.dk.sakshieducation.view"));
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });
        callService();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is tracked on both start and resume, so one launch records it twice.
        trackGA("Version Management");
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackGA("Version Management");
    }

    private void callService() {
        // Offline, no request is made and no loader is shown, so the text views keep their layout
        // defaults.
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            showLoader("Please wait...");
            CommonBL commonBL = new CommonBL(this, this);
            commonBL.getVersionInfo(AppConstants.SEL_LANGUAGE_TYPE);
        }
    }

    @Override
    public void dataRetreived(Response response) {
        hideLoader();
        if (response != null) {
            // Only a response with no message and a VersionInfoDAO payload fills the screen.
            if (response.message == null && response.data instanceof VersionInfoDAO) {
                VersionInfoDAO objectVersionInfoDAO = (VersionInfoDAO) response.data;

                tvCurrentVersion.setText(AppConstants.CURRENT_APP_VERSION + "");
                tvDescription.setText(objectVersionInfoDAO.VersionDescription);

                // Versions are compared as decimal numbers; for example, an installed 2.0 against
                // a server value of "2.1" shows the panel.
                float latestVersionNumber = Float.parseFloat(objectVersionInfoDAO.VersionNumber);
                if (AppConstants.CURRENT_APP_VERSION < latestVersionNumber) {
                    llUpdate.setVisibility(View.VISIBLE);

                    // Fills the "%1" placeholder in the message with the installed version.
                    String updateMessage = getString(R.string.lbl_update_message)
                            .replace("%1", AppConstants.CURRENT_APP_VERSION + "");
                    tvUpdateMessage.setText(updateMessage);
                }
            }
        }
    }

}
