/*
 * Abstract base screen that builds a shared shell around each subclass's content: a slide-out
 * drawer menu, a custom action bar header and an ad strip. onCreate applies the locale from the
 * global language selection, inflates the base layout, records the screen size, wires every drawer
 * entry and header control, and calls the subclass's initialize() last, so subclasses can rely on
 * every field being set. Drawer entries close the drawer by calling llMenu.performClick() before
 * navigating. Helpers let subclasses show ads, loaders and two-button dialogs, and all dialog work
 * is posted to the UI thread.
 */
package com.dk.sakshieducation.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.CustomDialog;
import com.dk.sakshieducation.common.Preference;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;

import java.util.Locale;

/**
 * Subclasses must implement initialize() and may override btnBackAction, onButtonYesClick,
 * onButtonNoClick and selLanguageChanged to react to shell events.
 */
public abstract class BaseGKENActivity extends AppCompatActivity {
	/**
	 * Ad container from the base layout; onCreate makes it visible and hideAdView removes it from
	 * the layout.
	 */
	public LinearLayout llAdMob;
	/**
	 * Stays null until showAdView finds and loads it, so the lifecycle methods forward to it only
	 * when it is non-null.
	 */
	private PublisherAdView mAdView;
	/**
	 * Most of these rows come from the menu layout inflated in onCreate; llMenu and llLanguage
	 * come from the action bar's custom view, and llBody from the base layout.
	 */
	public LinearLayout llLanguage, llMenu, llProfile, llSubscriptions, llNotification, llFavorites, llJobAlert, llFeedback,
			llAboutUs, llShare, llLogout, llBody, llVersionInfo;
	public LinearLayout ll_current_affairs_te, ll_current_affairs_en, ll_general_knowledge_te, ll_general_knowledge_en,
			ll_general_essays_te, ll_general_essays_en;

	private Button btnMenu, btnBack;
	private ToggleButton btnNotificationState;
	private TextView tvSelLang, tvHeaderTitle;

	/**
	 * Null means no loader exists; RunShowLoader creates it and hideLoader dismisses it and resets
	 * it to null.
	 */
	public ProgressDialog progressdialog;
	/**
	 * Both fields hold the support action bar, but only the one chosen by the API-level check in
	 * onCreate is assigned; the other stays null.
	 */
	public ActionBar actionBar, actionBarSherLock;

	public LayoutInflater inflater;
	public FrameLayout slideBarFrameLayout;
	public View coustomView;
	/**
	 * Pixels per dp, shared statically; for example, a density of 2.0 gives px = 2, so the popup's
	 * 9dp offset becomes -18 pixels.
	 */
	public static float px;
	private int currentapiVersion;
	private ImageView ivHeaderLogo;


	public DrawerLayout llMain;
	/**
	 * The most recent dialog; a new dialog dismisses this one first if it is still showing.
	 */
	public CustomDialog customDialog;
	private ActionBarDrawerToggle mDrawerToggle;
	private PopupWindow popupWindowBaseMenu;

	public Preference preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale must be set before setContentView so the base layout inflates with the chosen
		// language; any value other than "English" (case-insensitive) selects "te".
		String lang = AppConstants.SEL_LANGUAGE_TYPE;
		if (lang.equalsIgnoreCase("English")) {
			setLocale("en");
		} else {
			setLocale("te");

		}
		setContentView(R.layout.base);

		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The size is kept both in AppConstants and in preferences, because the dialog width and
		// the popup offsets read it back from preferences.
		AppConstants.DEVICE_WIDTH = displayMetrics.widthPixels;
		AppConstants.DEVICE_HEIGHT = displayMetrics.heightPixels;
		preference = new Preference(getApplicationContext());
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
		preference.commitPreference();

		inflater = getLayoutInflater();

		llMain = (DrawerLayout) findViewById(R.id.llMain);
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.menu, null);
		llBody = (LinearLayout) findViewById(R.id.llBody);

		llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
		llAdMob.setVisibility(View.VISIBLE);
		slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);

		llProfile = (LinearLayout) ll.findViewById(R.id.llProfile);
		llSubscriptions = (LinearLayout) ll.findViewById(R.id.llSubscriptions);
		llFavorites = (LinearLayout) ll.findViewById(R.id.llFavorites);
		llJobAlert = (LinearLayout) ll.findViewById(R.id.llJobAlerts);
		llFeedback = (LinearLayout) ll.findViewById(R.id.llFeedback);
		llNotification = (LinearLayout) ll.findViewById(R.id.llNotifications);
		llAboutUs = (LinearLayout) ll.findViewById(R.id.llAboutUs);
		llShare = (LinearLayout) ll.findViewById(R.id.llShare);
		llLogout = (LinearLayout) ll.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) ll.findViewById(R.id.llVersionInfo);

		ll_current_affairs_te = (LinearLayout) ll.findViewById(R.id.ll_current_affairs_te);
		ll_current_affairs_en = (LinearLayout) ll.findViewById(R.id.ll_current_affairs_en);
		ll_general_knowledge_te = (LinearLayout) ll.findViewById(R.id.ll_general_knowledge_te);
		ll_general_knowledge_en = (LinearLayout) ll.findViewById(R.id.ll_general_knowledge_en);
		// The English general-knowledge entry is hidden; like the entries hidden below, it keeps
		// its click listener, so making it visible again restores navigation.
		ll_general_knowledge_en.setVisibility(View.GONE);
		ll_general_essays_te = (LinearLayout) ll.findViewById(R.id.ll_general_essays_te);
		ll_general_essays_en = (LinearLayout) ll.findViewById(R.id.ll_general_essays_en);
		
		ll_general_knowledge_te.setVisibility(View.GONE);
		ll_general_essays_te.setVisibility(View.GONE);

		LinearLayout llJobEnglish = (LinearLayout) ll.findViewById(R.id.ll_job_en);
		LinearLayout llJobTelugu = (LinearLayout) ll.findViewById(R.id.ll_job_te);

		llJobEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The entry is only visible while the drawer is open, so this toggle closes it.
				// llMenu is assigned later in onCreate, but the listener runs only after onCreate
				// finishes.
				llMenu.performClick();
				Intent i = new Intent(getApplicationContext(), TabJobsEnglishActivity.class);
				startActivity(i);
				// Content entries finish this screen so the new screen replaces it; profile,
				// subscriptions and similar entries do not finish, so Back returns here.
				BaseGKENActivity.this.finish();
			}
		});

		llJobTelugu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(getApplicationContext(), TabJobsTeluguActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		ll_current_affairs_te.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabTEActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		ll_current_affairs_en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		ll_general_knowledge_te.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabGKTeluguActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		ll_general_knowledge_en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabGKActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});
		
		ll_general_essays_te.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabEassaysTeluguActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});
		
		ll_general_essays_en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, TabEassaysActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		btnNotificationState = (ToggleButton) ll.findViewById(R.id.btnNotificationState);

		llProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, ProfileInfoActivity.class);
				startActivity(i);
			}
		});

		llSubscriptions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, SubscriptionDetailsActivity.class);
				startActivity(i);
			}
		});

		llNotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This row only closes the drawer; the toggle inside it holds the notification
				// setting.
				llMenu.performClick();
			}
		});

		// The stored flag means disabled while the toggle shows enabled, so the value is inverted:
		// with no stored value the default false leaves the toggle checked.
		boolean isNotificationDisabled = preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
		if (isNotificationDisabled) {
			btnNotificationState.setChecked(false);
		} else {
			btnNotificationState.setChecked(true);
		}
		btnNotificationState.setVisibility(View.VISIBLE);
		// Attached after setChecked, so the initial state is not written back to preferences
		// during setup.
		btnNotificationState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Stores the inverse of the toggle: checked saves disabled=false and
						// unchecked saves disabled=true.
						if (isChecked) {
							preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
							preference.commitPreference();
						} else {
							preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, true);
							preference.commitPreference();
						}
					}
				});

		llFavorites.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, FavoritesActivity.class);
				startActivity(i);
			}
		});

		llJobAlert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, JobAlertsActivity.class);
				startActivity(i);
			}
		});

		llFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, FeedbackActivity.class);
				startActivity(i);
			}
		});

		llAboutUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, AboutUsActivity.class);
				startActivity(i);
			}
		});

		llShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				shareApp();
			}
		});

		llVersionInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, VersionManagementActivity.class);
				startActivity(i);
			}
		});

		llLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent i = new Intent(BaseGKENActivity.this, LoginActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();

				// finish() does not end this method, so these lines still run and clear the global
				// login state; the login flag is saved through a fresh Preference from
				// getPreference().
				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME = "";
				AppConstants.LOGGED_IN_USER_EMAIL = "";
				Preference preference = getPreference();
				preference.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, false);
				preference.commitPreference();
			}
		});

		slideBarFrameLayout.addView(ll);
		slideBarFrameLayout.setFadingEdgeLength(0);

		currentapiVersion = Build.VERSION.SDK_INT;
		// Both branches set up the same support action bar in the same way; the branch only
		// decides which field holds it, and the next block reads the custom view from that same
		// field.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			actionBar = getSupportActionBar();

			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setCustomView(R.layout.coustom_action_bar);
			actionBar.setDisplayShowCustomEnabled(true);

			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);

		} else {
			actionBarSherLock = getSupportActionBar();

			actionBarSherLock.setDisplayShowHomeEnabled(false);
			actionBarSherLock.setCustomView(R.layout.coustom_action_bar);
			actionBarSherLock.setDisplayShowCustomEnabled(true);

			actionBarSherLock.setDisplayHomeAsUpEnabled(false);
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			actionBarSherLock.setDisplayShowCustomEnabled(true);
			actionBarSherLock.setDisplayShowTitleEnabled(false);
		}

		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			coustomView = actionBar.getCustomView();
		} else {
			coustomView = actionBarSherLock.getCustomView();
		}

		// The header controls live in the custom view, so these lookups must follow the action bar
		// setup above.
		llMenu = (LinearLayout) coustomView.findViewById(R.id.llMenu);
		btnMenu = (Button) coustomView.findViewById(R.id.btnMenu);
		btnBack = (Button) coustomView.findViewById(R.id.btnBack);

		tvHeaderTitle = (TextView) coustomView.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView) coustomView.findViewById(R.id.ivHeaderLogo);
		ImageView iv_home = (ImageView) coustomView.findViewById(R.id.iv_home);
		iv_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The home icon opens OptionSelectionActivity and finishes this screen without
				// touching the drawer.
				Intent i = new Intent(getApplicationContext(), OptionSelectionActivity.class);
				startActivity(i);
				BaseGKENActivity.this.finish();
			}
		});

		llLanguage = (LinearLayout) coustomView.findViewById(R.id.llLanguage);
		tvSelLang = (TextView) coustomView.findViewById(R.id.tvSelLanguage);

		// Uses the same "English" test as the locale choice in onCreate, so the label matches the
		// applied locale.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
			tvSelLang.setText("EN");
		} else {
			tvSelLang.setText("తె");
		}
		// Tapping the language row only closes the drawer; the popup opens only from the label
		// itself.
		llLanguage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				}

			}
		});
		tvSelLang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				}
				// The tapped label becomes the anchor of the popup.
				selectLanguage(v);
			}
		});

		llMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// isShown() serves as the open/closed test, so the same control both opens and
				// closes the drawer.
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				} else {
					llMain.openDrawer(slideBarFrameLayout);
				}

			}
		});

		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnBackAction();
			}
		});

		// Every screen starts with the drawer closed; initialize() runs last so subclasses see the
		// fully wired shell.
		llMain.closeDrawer(slideBarFrameLayout);
		initialize();
	}

	/**
	 * Called once at the end of onCreate; subclasses inflate their content and set up their own
	 * views here.
	 */
	public abstract void initialize();

	@Override
	protected void onPause() {
		// Ads are paused before super.onPause and resumed after super.onResume, so the ad view
		// only runs while the screen is in the foreground.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	public void showAdView() {
		// Loads at most once per screen; without a network nothing happens and mAdView stays null,
		// so a later call can try again.
		if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			if (mAdView == null) {
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

				mAdView = (PublisherAdView) findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hideKeyBoard(View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Flag 0 requests hiding with no extra conditions; a null view is ignored.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public void hideActionBar() {
		// Both branches hide the support bar that onCreate configured.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getSupportActionBar().hide();
		} else {
			getSupportActionBar().hide();
		}
	}

	public void hideAdView() {
		llAdMob.setVisibility(View.GONE);
	}

	/**
	 * Switches the header to title mode: the menu, language and logo are hidden and the back
	 * button and title are shown; no method in this class switches it back.
	 */
	public void showHeaderTitle(String title) {
		llMenu.setVisibility(View.GONE);
		llLanguage.setVisibility(View.GONE);
		ivHeaderLogo.setVisibility(View.GONE);
		btnBack.setVisibility(View.VISIBLE);
		tvHeaderTitle.setVisibility(View.VISIBLE);
		tvHeaderTitle.setText(title);
	}

	/**
	 * The back button just closes this screen unless a subclass overrides this method.
	 */
	public void btnBackAction() {
		finish();
	}

	public void showLoader(String msg) {
		// Posting to the UI thread lets background work call this directly; the loader title is
		// always empty.
		runOnUiThread(new RunShowLoader(msg, ""));
	}

	public void hideLoader() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (progressdialog != null) {
						if (progressdialog.isShowing()) {
							progressdialog.dismiss();
						}
					}
					// Reset even when the dialog was not showing, so the next showLoader creates a
					// fresh dialog.
					progressdialog = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * @param from
	 *            -- distinguishes which action has been performed; passed back
	 *            to onButtonYesClick / onButtonNoClick.
	 */
	public void showCustomDialog(Context context, String strTitle, String strMessage, String firstBtnName,
			String secondBtnName, String from) {
		// Dialogs from this helper are never cancelable; the context argument is stored, but the
		// dialog is built on this activity.
		runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage, firstBtnName, secondBtnName, from, false,
				false));
	}

	/**
	 * Only the "register" tag finishes the screen; from is never null here because the runnable
	 * turns null into "".
	 */
	public void onButtonYesClick(String from) {
		if (from.equalsIgnoreCase("register")) {
			finish();
		}
	}

	/**
	 * Empty hook; subclasses override it to react to the second button.
	 */
	public void onButtonNoClick(String from) {
	}

	/**
	 * Builds and shows the shared two-button popup; when no custom listener is set, each button
	 * dismisses the dialog and reports the from tag to onButtonYesClick or onButtonNoClick.
	 */
	class RunshowCustomDialogs implements Runnable {
		private String strTitle, strMessage, firstBtnName, secondBtnName, from;
		private View.OnClickListener posClickListener, negClickListener;
		private boolean isCancelable = false;
		private boolean isCheckin = false;

		private Context context;

		public RunshowCustomDialogs(Context context, String strTitle, String strMessage, String firstBtnName,
				String secondBtnName, String from, boolean isCancelable, boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null tag becomes "" so the equalsIgnoreCase call in onButtonYesClick cannot throw.
			if (from != null) {
				this.from = from;
			} else {
				this.from = "";
			}

		}

		@Override
		public void run() {
			// Only one dialog is kept: a previous one that is still showing is dismissed before
			// the reference is replaced.
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
			View v = inflater.inflate(R.layout.custom_common_popup, null);

			// Width is the stored screen width minus 40 pixels; with no stored width the default
			// 320 gives 280.
			customDialog = new CustomDialog(BaseGKENActivity.this, v, preference.getIntFromPreference(
					Preference.DEVICE_DISPLAY_WIDTH, 320) - 40,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			customDialog.setCancelable(isCancelable);

			TextView tvTitle = (TextView) v.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) v.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button) v.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) v.findViewById(R.id.btnNoPopup);

			// Concatenating with "" shows a null argument as the text "null" rather than throwing.
			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnYes.setText("" + firstBtnName);
			// A null or empty second label hides that button, giving a single-button dialog.
			if (secondBtnName == null || secondBtnName.equalsIgnoreCase("")) {
				btnNo.setVisibility(View.GONE);
			} else {
				btnNo.setText("" + secondBtnName);
			}

			if (posClickListener == null) {
				btnYes.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses before calling the hook, so a hook that opens another dialog
						// is not affected by this one.
						customDialog.dismiss();
						onButtonYesClick(from);

					}
				});
			} else {
				btnYes.setOnClickListener(posClickListener);
			}
			if (negClickListener == null) {
				btnNo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonNoClick(from);
					}
				});
			} else {
				btnNo.setOnClickListener(negClickListener);
			}
			// Any exception from showing the dialog is caught and ignored.
			try {
				if (!customDialog.isShowing()) {
					customDialog.show();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Shows a single shared loader: it updates the message of a loader that is already showing,
	 * otherwise it creates a new one.
	 */
	class RunShowLoader implements Runnable {
		private String strMsg, title;

		public RunShowLoader(String strMsg, String title) {
			this.strMsg = strMsg;
			this.title = title;

		}

		@Override
		public void run() {
			try {

				// Net effect: if the dialog exists and is showing, only the message changes; if it
				// is null or no longer showing, a new dialog replaces the reference.
				if (progressdialog != null
						&& (progressdialog == null || progressdialog.isShowing())) {
					if (progressdialog == null || progressdialog != null && progressdialog.isShowing()) {
						progressdialog.setMessage(strMsg);
					}
				} else {
					progressdialog = ProgressDialog.show(BaseGKENActivity.this, title, strMsg);
				}

			} catch (Exception e) {


				// Clearing the reference after a failure makes the next call try to create the
				// dialog again.
				progressdialog = null;
			}

		}

	}

	/**
	 * Builds a new language popup each time it is called and anchors it under the tapped view.
	 */
	private void selectLanguage(View v) {
		LinearLayout llLangaugePopup = (LinearLayout) inflater.inflate(R.layout.base_menu_popup_lan, null);
		LinearLayout llEnglish, llTelgu;
		llEnglish = (LinearLayout) llLangaugePopup.findViewById(R.id.llEnglish);
		llTelgu = (LinearLayout) llLangaugePopup.findViewById(R.id.llTelgu);

		popupWindowBaseMenu = new PopupWindow(BaseGKENActivity.this);

		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Replaces the instance created just above; passing true makes the popup focusable so it
		// receives touches.
		popupWindowBaseMenu = new PopupWindow(llLangaugePopup, width, height, true);
		popupWindowBaseMenu.setOutsideTouchable(true);
		popupWindowBaseMenu.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A touch outside the popup dismisses it and consumes the event; any other touch
				// is passed on.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindowBaseMenu.dismiss();
					return true;
				}
				return false;
			}
		});

		popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());

		// With no stored width the default 0 takes the small-screen branch. For example, with px =
		// 1.5 the vertical offset is 6 pixels here and (int) 4.5 = 4 in the other branch.
		int w_Width = preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0);
		if (w_Width <= 480) {

			popupWindowBaseMenu.showAsDropDown(v, -(int) (9.0f * px), (int) (4.0f * px));
		} else {

			popupWindowBaseMenu.showAsDropDown(v, -(int) (9.0f * px), (int) (3.0f * px));
		}

		llEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Updates the global selection, the label and the locale, then calls the hook;
				// views already inflated keep their text, so subclasses refresh them in
				// selLanguageChanged.
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");
				setLocale("en");
				selLanguageChanged("en");
			}
		});
		llTelgu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "Telugu";
				tvSelLang.setText("తె");
				setLocale("te");
				selLanguageChanged("te");
			}
		});

	}

	public void selLanguageChanged(String lang) {
		// hook for subclasses to react to a language change
	}

	/**
	 * Changes the current resources configuration in place; lowercasing makes "EN" and "en" select
	 * the same locale.
	 */
	private void setLocale(String lang) {
		Resources res = getResources();
		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(lang.toLowerCase());
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Returns a new Preference on each call rather than the field set in onCreate.
	 */
	public Preference getPreference() {
		return new Preference(BaseGKENActivity.this);
	}

	/**
	 * Any exception from finish() is logged instead of thrown.
	 */
	public void closeApp() {
		try {
			finish();
		} catch (Exception e) {
			LogUtils.e("Error :", e.toString());
		}
	}

	/**
	 * Offers the app name as the subject and the share text joined with the app URL as the body
	 * through a chooser; if it cannot be shown, the exception is ignored.
	 */
	private void shareApp() {

		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.SHARE_APPNAME);
			sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(sendIntent, "choose one"));
		} catch (Exception e) {

		}

	}

}
