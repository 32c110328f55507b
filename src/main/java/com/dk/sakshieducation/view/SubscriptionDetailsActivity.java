/*
 * Subscription screen that buys an in-app product through the platform billing service and reports
 * the purchase to the backend. initialize builds the view, binds the billing service, where
 * connection sets mService asynchronously, and, when subscriptions are enabled and a network
 * exists, requests the user's subscription details through CommonBL. The button starts a purchase
 * only while subscriptions are enabled and the user is not yet subscribed. The result returns to
 * onActivityResult with request code 1001, which marks the user subscribed and uploads a one-year
 * period. dataRetreived handles both service replies, and the dialog tags decide what
 * onButtonYesClick does.
 */
package com.dk.sakshieducation.view;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.vending.billing.IInAppBillingService;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionDetailsActivity extends BaseActivity implements DataListener {

	private LinearLayout llSubscribe;
	private Button btnSubscribe;
	/**
	 * Billing interface; null until onServiceConnected runs and again after a disconnect.
	 */
	IInAppBillingService mService;

	@Override
	public void initialize() {
		showHeaderTitle(getString(R.string.menu_Subscriptions));
		// Added to llBody from BaseActivity; btnSubscribe is looked up only after this, once the
		// layout is attached.
		llSubscribe = (LinearLayout) inflater.inflate(R.layout.layout_subscription, null);
		llBody.addView(llSubscribe, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		btnSubscribe = (Button) findViewById(R.id.btnSubscribe);

		btnSubscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the shared flags, so a tap after subscribing or with the feature off does
				// nothing.
				if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
					btnSubscribeAction();
				}
			}


		});

		// Sets an explicit package because newer Android releases reject implicit service intents.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

		if (NetworkUtility.isNetworkConnectionAvailable(SubscriptionDetailsActivity.this)) {

			// With subscriptions disabled no request is made and the screen stays as built.
			if(AppConstants.SUBSCRIPTION_ENABLED) {
				//First get subscription details
				CommonBL commonBL = new CommonBL(SubscriptionDetailsActivity.this, SubscriptionDetailsActivity.this);
				commonBL.callGetSubscriptionDetails(AppConstants.LOGGED_IN_USERNAME);
			}

		} else {
			showCustomDialog(SubscriptionDetailsActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "");
		}


	}


	@Override
	protected void onStart() {
		super.onStart();
		trackGA("Subscription");
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackGA("Subscription");
	}

	private void btnSubscribeAction() {
		if (NetworkUtility.isNetworkConnectionAvailable(SubscriptionDetailsActivity.this)) {
			try {
				// Uses billing API version 3, product inappid and type inapp; RESPONSE_CODE 0
				// means OK and the returned PendingIntent is launched with request code 1001, any
				// other code shows the no-network alert. An exception, including one from an
				// unbound mService, is only printed.
				Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), inappid, "inapp", "rnfaa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
				int response = buyIntentBundle.getInt("RESPONSE_CODE");

				if (response == 0) {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
				} else {
					showCustomDialog(SubscriptionDetailsActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showCustomDialog(SubscriptionDetailsActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode -1 is Activity.RESULT_OK; the purchase JSON is parsed to log productId, and a
		// parse failure throws before the subscribed flag is set.
		if (requestCode == 1001) {
			String purchaseData = data != null ? data.getStringExtra("INAPP_PURCHASE_DATA") : null;
			if (resultCode == -1) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					LogUtils.i("SKU :", jo.getString("productId"));
					AppConstants.IS_USER_SUBSCRIBED=true;
					uploadSubscriptionDetails();
				} catch (JSONException e) {
					System.out.println("Failed to parse purchase data.");
					e.printStackTrace();
				}
			} else {
				showCustomDialog(SubscriptionDetailsActivity.this, "Warning!", "There is some problem while subscribing. Please try again", "OK", null, "Subscription_Failure");
			}
		}
	}

	String inappid = "com.sakshi.subscription";
	/**
	 * Keeps mService in step with the binding; onDestroy unbinds this same object.
	 */
	ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);

		}
	};


	/**
	 * Sends today as start date and the same calendar day one year later as end date, both
	 * formatted dd/MM/yyyy.
	 */
	private void uploadSubscriptionDetails() {
		if (NetworkUtility.isNetworkConnectionAvailable(SubscriptionDetailsActivity.this)) {
			CommonBL commonBL = new CommonBL(SubscriptionDetailsActivity.this, SubscriptionDetailsActivity.this);
			// The loader stays until dataRetreived calls hideLoader on the reply.
			showLoader("Please wait...");
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

			String startDate = df.format(calendar.getTime());
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);

			String endDate = df.format(calendar.getTime());


			commonBL.callUploadSubscriptionDetails(AppConstants.LOGGED_IN_USERNAME, AppConstants.LOGGED_IN_USER_EMAIL, startDate, endDate);
		} else {
			showCustomDialog(SubscriptionDetailsActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (connection != null) {
			unbindService(connection);
		}
	}

	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		// The success tag closes the screen after OK; other tags get only the base handling.
		if(from.equalsIgnoreCase("Subscription_Success")) {
			finish();
		}
	}

	@Override
	public void dataRetreived(Response response) {

		// hideLoader runs for every reply before it is dispatched.
		hideLoader();
		if (response != null) {
			if (response.method == ServiceMethods.WS_UPLOAD_SUBSCRIPTION_DETAILS) {
				// A message or a data object of another type counts as failure and passes null on.
				if (response.message == null && response.data instanceof CommonResponseDAO) {
					uploadSubscriptionDetailsResponse((CommonResponseDAO) response.data);
				} else {
					uploadSubscriptionDetailsResponse(null);
				}
			} else if (response.method == ServiceMethods.WS_GET_SUBSCRIPTION_DETAILS) {

				// Saves the shared IS_USER_SUBSCRIBED flag; a user already subscribed while the
				// feature is enabled leaves the screen by finish.
				Preference pref=new Preference(SubscriptionDetailsActivity.this);
				pref.saveBooleanInPreference(AppConstants.PREF_KEY_USER_SUBSCRIBED,AppConstants.IS_USER_SUBSCRIBED);
				pref.commitPreference();

				if(AppConstants.SUBSCRIPTION_ENABLED) {
					if(AppConstants.IS_USER_SUBSCRIBED) {
						finish();
					}
				}
			}
		}
	}

	private void uploadSubscriptionDetailsResponse(CommonResponseDAO response) {
		if (response != null) {
			// Only this literal, ignoring case, counts as success; any other result, or a null
			// response, shows the dialog tagged Subscription_Failure.
			if (response.result.equalsIgnoreCase("sucess")) {
				trackGA("UserSubscribed");
				showCustomDialog(SubscriptionDetailsActivity.this, "Success!", "You have been subscribed successfully", "OK", null, "Subscription_Success");
			} else {
				showCustomDialog(SubscriptionDetailsActivity.this, "Warning!", "There is some problem while subscribing. Please try again", "OK", null, "Subscription_Failure");
			}
		} else {
			showCustomDialog(SubscriptionDetailsActivity.this, "Warning!", "There is some problem while subscribing. Please try again", "OK", null, "Subscription_Failure");
		}
	}
}
