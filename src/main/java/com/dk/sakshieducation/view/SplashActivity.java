/*
 * Startup screen that records the display size, then decides when to open WebViewActivity. With a
 * network and an empty security API key it calls the version-count service through CommonBL and
 * waits for dataRetreived; otherwise it opens WebViewActivity after a two second delay. Every
 * delayed launch clears the stored previous notification id and finishes the splash, so Back does
 * not return to it. dataRetreived retries the service once and shows an update dialog when the
 * store version is newer, and that dialog's buttons continue in onButtonYesClick and
 * onButtonNoClick. On every launch it also starts a background FCM token fetch and opens the
 * bundled database.
 */
package com.dk.sakshieducation.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.database.databaseaccess.DatabaseHelper;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.CustomDialog;
import com.dk.sakshieducation.common.Preference;
import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

public class SplashActivity extends Activity implements DataListener {

	/**
	 * Package-named private preferences holding FCM_TOKEN; assigned in fcmRegister before its
	 * worker thread reads it.
	 */
	SharedPreferences shared_pref;
	/**
	 * Token fetched by the worker thread in fcmRegister; written off the main thread.
	 */
	String token;
	/**
	 * Count of version-count replies received; dataRetreived uses it to allow exactly one retry
	 * while the security key is still empty.
	 */
	private int vCount=0;
	/**
	 * Created during field initialisation on the main thread, so posted runnables run on the UI
	 * thread; onDestroy removes them all.
	 */
	private Handler handler = new Handler();

	/**
	 * Popup currently built by RunshowCustomDialogs; kept so a new popup can first dismiss the old
	 * one.
	 */
	public CustomDialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_splash);
		// Set Display width and height through Display Matrix class
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// RunshowCustomDialogs sizes its popup from DEVICE_WIDTH, so this must be stored before
		// any dialog is shown.
		AppConstants.DEVICE_WIDTH = metrics.widthPixels;
		AppConstants.DEVICE_HEIGHT = metrics.heightPixels;


		if (NetworkUtility.isNetworkConnectionAvailable(SplashActivity.this)) {
			// Null and empty keys are treated alike: the service is called and navigation waits
			// for its reply in dataRetreived.
			if (AppConstants.SECURITY_API_KEY == null || (AppConstants.SECURITY_API_KEY != null && AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))) {
				CommonBL commonBL = new CommonBL(this, this);
				commonBL.callGetVCountService();
			} else {
				// Key already present: no service call, only the splash delay of 2 * 1000 ms
				// before launching the home screen.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Preference pref = new Preference(SplashActivity.this);
						pref.saveStringInPreference(AppConstants.PREF_KEY_PREV_NOTIFICATION_ID, "");
						pref.commitPreference();
						Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
						startActivity(i);
						finish();
					}
				}, 2 * 1000);
			}
		} else {
			// No network: the same two second delay straight to WebViewActivity, skipping the
			// version check.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Preference pref = new Preference(SplashActivity.this);
					pref.saveStringInPreference(AppConstants.PREF_KEY_PREV_NOTIFICATION_ID, "");
					pref.commitPreference();
					Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
					startActivity(i);
					finish();
				}
			}, 2 * 1000);

		}

		// Both run whichever branch was taken above; fcmRegister starts no thread when a token is
		// already stored.
		fcmRegister();
		createDataBase();
	}

	/**
	 * True only when an active network exists and reports connected; used by the FCM worker
	 * thread.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null &&
				cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Fetches an FCM token once and caches it under FCM_TOKEN, so later launches that find the key
	 * start no thread.
	 */
	private void fcmRegister() {
		shared_pref = getApplicationContext().getSharedPreferences(
				this.getPackageName(), Context.MODE_PRIVATE);
		String fcmToken = shared_pref.getString("FCM_TOKEN", null);
		if (fcmToken == null) {

			// The token request runs off the main thread; the stored value is checked again inside
			// the thread before any network work.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					String savedToken = shared_pref.getString("FCM_TOKEN", null);
					if (savedToken == null) {
						if (isNetworkAvailable(SplashActivity.this)) {
							try {
								// Subscribes to a topic named after the package before asking for
								// the token.
								FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
								token = FirebaseInstanceId.getInstance().getToken();
								// A null token is not stored, so a later launch tries again; an
								// exception is swallowed and likewise leaves the key unset.
								if (token != null) {
									Log.i("token", "FCM token received");
									SharedPreferences.Editor edit = shared_pref.edit();
									edit.putString("FCM_TOKEN", token);
									edit.commit();
								}
							} catch (Exception e) {

							}
						}
					}
				}
			});
			thread.start();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending delayed launch so a destroyed splash does not start WebViewActivity.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Opens the bundled database through DatabaseHelper with the application context; any
	 * exception is only logged, so startup continues.
	 */
	public void createDataBase() {

		/**
		 * To Check and Create Database
		 * */

		try {
			DatabaseHelper.openDataBase(getApplicationContext());
		} catch (Exception ioe) {
			LogUtils.e("Error while copying DB", ioe.toString());
		}

	}



	/**
	 * Register application in GCM
	 */
	public void gcmRegister() {
		// When not yet registered and a network is up, checks device and manifest, counts the
		// attempt in GCMRegistrationAttempts and registers, all on a worker thread; any exception
		// is printed and ends the attempt.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (!GCMRegistrar.isRegistered(SplashActivity.this)) {
					if (NetworkUtility
							.isNetworkConnectionAvailable(SplashActivity.this)) {
						try {
							GCMRegistrar.checkDevice(SplashActivity.this);
							GCMRegistrar.checkManifest(SplashActivity.this);
							AppConstants.GCMRegistrationAttempts += 1;
							GCMRegistrar.register(SplashActivity.this,
									"YOUR_GCM_SENDER_ID");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		thread.start();
	}





	// ******Broadcast to receive GCM messages

	BroadcastReceiver gcmReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// ACTION_NOTIFICATION is matched but does nothing; ERROR_NOTIFICATION passes the
			// result extra to onGCMError.
			String action = intent.getAction();

			if (action
					.equalsIgnoreCase(AppConstants.ACTION_NOTIFICATION)) {
			}
			else if (action
					.equalsIgnoreCase(AppConstants.ERROR_NOTIFICATION)) {

				Bundle extras = intent.getExtras();

				onGCMError(extras.getString("result"));
			}
		}
	};

	/**
	 * Maps a GCM error code to a message, ignoring case; unknown codes get the generic text.
	 * PHONE_REGISTRATION_ERROR and INVALID_PARAMETERS share one message, and the text is only
	 * logged, not shown.
	 */
	private void onGCMError(String error_Result) {

		String gcmError;

		if (error_Result.equalsIgnoreCase("ACCOUNT_MISSING")) {
			gcmError = "Please make sure you are signed into your Google account";
		} else if (error_Result.equalsIgnoreCase("SERVICE_NOT_AVAILABLE")) {
			gcmError = "Error enabling notifications. Please try later.";
		} else if (error_Result.equalsIgnoreCase("PHONE_REGISTRATION_ERROR")
				|| error_Result.equalsIgnoreCase("INVALID_PARAMETERS")) {
			gcmError = "Device doesn't support  notifications.";
		} else if (error_Result.equalsIgnoreCase("AUTHENTICATION_FAILED")) {
			gcmError = "Error enabling notifications. Google authentication failed.";
		} else if (error_Result.equalsIgnoreCase("INVALID_SENDER")) {
			gcmError = "Error enabling notifications. Invalid sender id";
		} else {
			gcmError = "Error enabling notifications.";
		}



		LogUtils.e(
				"onGCMError",
				gcmError
		);

	}

	/**
	 * For a version-count reply with the key still empty, the first reply makes vCount 1, and
	 * since 1 < 2 the service is called again; the second reply makes it 2 and falls back to the
	 * delayed launch. With a key set, it compares store and current versions.
	 */
	@Override
	public void dataRetreived(Response response) {


		if (response != null) {
			if (response.method == ServiceMethods.WS_GET_VCOUNT) {
				vCount++;
				if (AppConstants.SECURITY_API_KEY == null || (AppConstants.SECURITY_API_KEY != null && AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))) {
					if (vCount < 2) {
						CommonBL commonBL = new CommonBL(this, this);
						commonBL.callGetVCountService();
					} else {
						// No key after two tries: home opens as it does without a network.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Preference pref = new Preference(SplashActivity.this);
								pref.saveStringInPreference(AppConstants.PREF_KEY_PREV_NOTIFICATION_ID, "");
								pref.commitPreference();
								Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
								startActivity(i);
								finish();
							}
						}, 2 * 1000);
					}
				} else {
					// Example: store version 12 against current 11 shows the update dialog tagged
					// Update_App and navigation waits for a button; equal versions go on to the
					// delayed launch.
					if (AppConstants.VERSION_ON_STORE > AppConstants.CURRENT_APP_VERSION) {
						showCustomDialog(SplashActivity.this, "Alert!",
								"New Version is available. Please update from the store.",
								"Update", "Cancel", "Update_App");
					} else {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Preference pref = new Preference(SplashActivity.this);
								pref.saveStringInPreference(AppConstants.PREF_KEY_PREV_NOTIFICATION_ID, "");
								// This route also saves SUBSCRIPTION_ENABLED, which the no-network
								// and retry-exhausted routes do not.
								pref.saveBooleanInPreference(AppConstants.PREF_KEY_SUBSCRIPTION_ENABLED, AppConstants.SUBSCRIPTION_ENABLED);
								pref.commitPreference();
								Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
								startActivity(i);
								finish();
							}
						}, 2 * 1000);


					}
				}
			} else if (response.method == ServiceMethods.WS_GET_SUBSCRIPTION_DETAILS) {
				// Subscription-details reply: persists IS_USER_SUBSCRIBED and opens
				// WebViewActivity at once, without delay and without clearing the previous
				// notification id.
				Preference pref = new Preference(SplashActivity.this);
				pref.saveBooleanInPreference(AppConstants.PREF_KEY_USER_SUBSCRIBED, AppConstants.IS_USER_SUBSCRIBED);
				pref.commitPreference();
				Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
				startActivity(i);
				finish();
			}
		}
	}



	/**
	 * Posts the popup build to the UI thread so callers on any thread can use it; the popup is
	 * never cancelable here, and the from tag chooses the button handling.
	 */
	public void showCustomDialog(Context context, String title,
								 String message, String strButtonLabel, String strSecondButtonLabel,
								 String from) {
		runOnUiThread(new RunshowCustomDialogs(context, title, message,
				strButtonLabel, strSecondButtonLabel, from, false, false));
	}

	/**
	 * Builds and shows one popup with up to two buttons; a null from becomes empty so the click
	 * handlers can call equalsIgnoreCase on it.
	 */
	class RunshowCustomDialogs implements Runnable {

		private String strTitle;
		private String strMessage;
		private Context context;
		private boolean isCancelable = false;
		/**
		 * Read only in run; while null, the default handlers dismiss the popup and forward from.
		 */
		private View.OnClickListener posClickListener;
		private View.OnClickListener negClickListener;
		private String firstBtnName;
		private String secondBtnName;
		private boolean isCheckin = false;
		private String from;


		public RunshowCustomDialogs(Context contxt, String title,
									String message, String firstButtonLabel, String strSecondButtonLabel,
									String from,
									boolean cancel_able, boolean isFrmCheckin) {
			context = contxt;
			strTitle = title;
			strMessage = message;
			firstBtnName = firstButtonLabel;
			secondBtnName = strSecondButtonLabel;
			isCancelable = cancel_able;
			isCheckin = isFrmCheckin;
			if (from != null) {
				this.from = from;
			} else {
				this.from = "";
			}

		}

		@Override
		public void run() {
			// One popup at a time: a visible earlier popup is dismissed before the field is
			// replaced.
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
			View view = getLayoutInflater().inflate(
					R.layout.custom_common_popup, null);
			// Width is the stored screen width minus 40 pixels, e.g. 1080 gives 1040; height wraps
			// the content.
			customDialog = new CustomDialog(SplashActivity.this, view, AppConstants.DEVICE_WIDTH - 40,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) view
					.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) view
					.findViewById(R.id.tvMessagePopup);
			Button btnLeft = (Button) view.findViewById(R.id.btnYesPopup);
			Button btnRight = (Button) view.findViewById(R.id.btnNoPopup);

			// Prefixing an empty string turns a null value into the text null instead of throwing.
			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnLeft.setText("" + firstBtnName);
			// A null or empty second label hides the right button, leaving a one-button popup.
			if (secondBtnName != null && !secondBtnName.equalsIgnoreCase("")) {
				btnRight.setText("" + secondBtnName);
			} else {
				btnRight.setVisibility(View.GONE);
			}
			if (posClickListener == null) {
				btnLeft.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonYesClick(from);
					}

				});
			} else {
				btnLeft.setOnClickListener(posClickListener);

			}

			if (negClickListener == null) {
				btnRight.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						customDialog.dismiss();
						onButtonNoClick(from);
					}

				});
			} else {
				btnRight.setOnClickListener(negClickListener);

			}
			// Check isShowing or not
			try {
				// Any exception from show is ignored, so the runnable never propagates it.
				if (!customDialog.isShowing()) {
					customDialog.show();
				}
			} catch (Exception e) {
			}

		}
	}


	/**
	 * Update_App: opens the store listing for the app package through ACTION_VIEW and finishes; if
	 * starting it throws, the exception is ignored and the splash stays open.
	 */
	public void onButtonYesClick(String from) {
		if (from.equalsIgnoreCase("Update_App")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dk.sakshieducation.view")));
				finish();
			} catch (Exception e) {

			}
		}
	}
	/**
	 * Update_App cancel: goes on with the same delayed launch as the up-to-date path, including
	 * the subscription flag.
	 */
	public void onButtonNoClick(String from) {
		if (from.equalsIgnoreCase("Update_App")) {

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Preference pref = new Preference(SplashActivity.this);
					pref.saveStringInPreference(AppConstants.PREF_KEY_PREV_NOTIFICATION_ID, "");
					pref.saveBooleanInPreference(AppConstants.PREF_KEY_SUBSCRIPTION_ENABLED, AppConstants.SUBSCRIPTION_ENABLED);
					pref.commitPreference();
					Intent i = new Intent(SplashActivity.this, WebViewActivity.class);
					startActivity(i);
					finish();
				}
			}, 2 * 1000);


		}
	}
	
}
