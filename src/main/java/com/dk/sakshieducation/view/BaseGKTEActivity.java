/*
 * Base activity for screens that share a slide-in navigation drawer and a custom action-bar
 * header. onCreate applies the locale from AppConstants.SEL_LANGUAGE_TYPE and inflates the base
 * layout. It saves the display size to AppConstants and Preference, puts the menu layout into the
 * drawer frame and wires each menu row to start an activity. It then builds the custom header and
 * calls the abstract initialize() last, so subclasses see every field already set. The loader,
 * dialog and ad helpers reuse the progressdialog, customDialog and mAdView fields across calls and
 * post their UI work to the main thread.
 */
package com.dk.sakshieducation.view;

import androidx.appcompat.app.ActionBar;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.dk.sakshieducation.R;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.CustomDialog;
import com.dk.sakshieducation.common.Preference;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;

import java.util.Locale;

/**
 * This is the Base activity that implements the Navigation menu. All the 
 * activity that use the navigation menu should extend the Base class.
 */
public abstract class BaseGKTEActivity extends AppCompatActivity {
	
	/* Layout Objects */
	public DrawerLayout llMain;
	/**
	 * Found in the base layout; the menu rows further down are found in the separately inflated
	 * menu layout instead.
	 */
	public LinearLayout llBody;
	/**
	 * Comes from the custom action-bar view and toggles the drawer; every menu-row click calls
	 * performClick on it, which closes the open drawer before navigating.
	 */
	public LinearLayout llMenu;
	public LinearLayout llAboutUs;
	public LinearLayout llFavorites;
	public LinearLayout llJobAlert;
	public LinearLayout llProfile;
	public LinearLayout llShare;
	public LinearLayout llLogout;
	public LinearLayout llAdMob;
	public LinearLayout llLanguage;
	public LinearLayout llFeedback;
	public LinearLayout llVersionInfo;

	/**
	 * Section rows of the drawer; the Telugu general knowledge and essays rows are hidden in
	 * onCreate, so only four of the six can be tapped.
	 */
	public LinearLayout ll_current_affairs_te;
	public LinearLayout ll_current_affairs_en;
	public LinearLayout ll_general_knowledge_te;
	public LinearLayout ll_general_knowledge_en;
	public LinearLayout ll_general_essays_te;
	public LinearLayout ll_general_essays_en;
	
	/**
	 * Rebuilt on every selectLanguage call; the touch interceptor and the row listeners dismiss
	 * whichever popup this field holds at that moment.
	 */
	private PopupWindow popupWindowBaseMenu;
	/**
	 * Stays null until showAdView loads the first ad, so the lifecycle overrides skip the ad calls
	 * when no ad was ever requested.
	 */
	private PublisherAdView mAdView;
	/**
	 * Shared by RunShowLoader and hideLoader; null means no loader exists and the next showLoader
	 * creates a new one.
	 */
	public ProgressDialog progressdialog;
	public LinearLayout llSubscriptions;
	public LinearLayout llNotification;
	public FrameLayout slideBarFrameLayout;
	private ToggleButton btnNotificationState;
	/**
	 * Pixels per dp, static and rewritten by each onCreate. For example, at density 2.0 px is 2.0,
	 * so the 9*px popup offset in selectLanguage becomes 18 pixels.
	 */
	public static float px;
	private int currentapiVersion;
	public ActionBar actionBar;
	public LayoutInflater inflater;
	public androidx.appcompat.app.ActionBar actionBarSherLock;
	public View coustomView;
	/**
	 * Holds the most recent popup; RunshowCustomDialogs dismisses the previous one before
	 * replacing it.
	 */
	public CustomDialog customDialog;
	public Preference preference;
	
	/* Menu Option Buttons */
	private ActionBarDrawerToggle mDrawerToggle;
	private Button btnMenu;
	private Button btnBack;
	private ImageView ivHeaderLogo;
	private TextView tvHeaderTitle;
	private TextView tvSelLang;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The locale is set before setContentView so that strings loaded for the layouts come from
		// the chosen language; any value other than "English" (ignoring case) selects Telugu.
		String langText = AppConstants.SEL_LANGUAGE_TYPE;
		if (langText.equalsIgnoreCase("English")){
			setLocale("en");
		}else{
			setLocale("te");
		}
		setContentView(R.layout.base);
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Width and height go into static AppConstants and are also saved, because
		// RunshowCustomDialogs and selectLanguage read them back from Preference rather than from
		// AppConstants.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		AppConstants.DEVICE_WIDTH = displayMetrics.widthPixels;
		AppConstants.DEVICE_HEIGHT = displayMetrics.heightPixels;
		preference = new Preference(getApplicationContext());
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
		// Without the commit the saved sizes would not be written, and dialog width would fall
		// back to the default.
		preference.commitPreference();
		inflater = getLayoutInflater();
		llMain = (DrawerLayout) findViewById(R.id.llMain);
		// Inflated with no parent, so its rows must be looked up on slideBar rather than through
		// the activity's findViewById until it is added to the drawer frame below.
		LinearLayout slideBar = (LinearLayout) inflater.inflate(R.layout.menu, null);
		llBody = (LinearLayout) findViewById(R.id.llBody);
		
		llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
		llAdMob.setVisibility(View.VISIBLE);
		slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);
		llProfile = (LinearLayout) slideBar.findViewById(R.id.llProfile);
		llSubscriptions = (LinearLayout) slideBar.findViewById(R.id.llSubscriptions);
		llFavorites = (LinearLayout) slideBar.findViewById(R.id.llFavorites);
		llJobAlert = (LinearLayout) slideBar.findViewById(R.id.llJobAlerts);
		llFeedback = (LinearLayout) slideBar.findViewById(R.id.llFeedback);
		llNotification = (LinearLayout) slideBar.findViewById(R.id.llNotifications);
		llAboutUs = (LinearLayout) slideBar.findViewById(R.id.llAboutUs);
		llShare = (LinearLayout) slideBar.findViewById(R.id.llShare);
		llLogout = (LinearLayout) slideBar.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) slideBar.findViewById(R.id.llVersionInfo);

	    ll_current_affairs_te = (LinearLayout) slideBar.findViewById(R.id.ll_current_affairs_te);
	    ll_current_affairs_en = (LinearLayout) slideBar.findViewById(R.id.ll_current_affairs_en);
	    ll_general_knowledge_te = (LinearLayout) slideBar.findViewById(R.id.ll_general_knowledge_te);
	    ll_general_knowledge_en = (LinearLayout) slideBar.findViewById(R.id.ll_general_knowledge_en);
	    ll_general_essays_te = (LinearLayout) slideBar.findViewById(R.id.ll_general_essays_te);
	    ll_general_essays_en = (LinearLayout) slideBar.findViewById(R.id.ll_general_essays_en);

		// Their click listeners are still registered below, but they cannot fire while the rows
		// are gone.
		ll_general_knowledge_te.setVisibility(View.GONE);
		ll_general_essays_te.setVisibility(View.GONE);

		LinearLayout tvJobEnglish = (LinearLayout) slideBar.findViewById(R.id.ll_job_en);
		LinearLayout tvJobTelugu = (LinearLayout) slideBar.findViewById(R.id.ll_job_te);

		tvJobEnglish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closes the drawer first; finish() afterwards makes the section screen replace
				// this one instead of stacking on top of it.
				llMenu.performClick();
				Intent intent = new Intent(getApplicationContext(), TabJobsEnglishActivity.class);
				startActivity(intent);
				finish();
			}
		});
		tvJobTelugu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(getApplicationContext(), TabJobsTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_current_affairs_te.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabTEActivity.class);
				startActivity(intent);
				finish();

			}
		});

		ll_current_affairs_en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_knowledge_te.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabGKTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_knowledge_en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabGKActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_essays_te.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabEassaysTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_essays_en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, TabEassaysActivity.class);
				startActivity(intent);
				finish();
			}
		});


		btnNotificationState = (ToggleButton) slideBar.findViewById(R.id.btnNotificationState); 
		llProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Profile, subscriptions, favorites, alerts, feedback, about and version rows do
				// not call finish, so Back returns to this screen.
				llMenu.performClick();
				Intent intProfile = new Intent(BaseGKTEActivity.this, ProfileInfoActivity.class);
				startActivity(intProfile);
			}
		});
		llSubscriptions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intSubscriptions = new Intent(BaseGKTEActivity.this, SubscriptionDetailsActivity.class);
				startActivity(intSubscriptions);
			}
		});
		llNotification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				
			}
		});
		// The stored flag means notifications are disabled, so the toggle shows its inverse; with
		// no stored value the default false leaves it checked.
		if(preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false)){
			btnNotificationState.setChecked(false);
		}else{
			btnNotificationState.setChecked(true);
		}
		btnNotificationState.setVisibility(View.VISIBLE);
		// The listener is attached after setChecked, so restoring the state above does not write
		// the preference back.
		btnNotificationState.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
					preference.commitPreference();
				}else{
					preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, true);
					preference.commitPreference();
				}
			}
		});
		llFavorites.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, FavoritesActivity.class);
				startActivity(intent);
			}
		});
		llJobAlert.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, JobAlertsActivity.class);
				startActivity(intent);
			}
		});
		llFeedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, FeedbackActivity.class);
				startActivity(intent);
			}
		});
		llAboutUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, AboutUsActivity.class);
				startActivity(intent);
			}
		});
		llShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				shareApp();
			}
		});
		llVersionInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, VersionManagementActivity.class);
				startActivity(intent);
			}
		});
		llLogout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logout starts the login screen, finishes this one, clears the static user fields
				// and stores the logged-out flag through a fresh Preference from getPreference.
				llMenu.performClick();
				Intent intent = new Intent(BaseGKTEActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				
				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME= "";
				AppConstants.LOGGED_IN_USER_EMAIL="";
				Preference pref = getPreference();
				pref.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, false);
				pref.commitPreference();
			}
		});
		// The drawer calls below open and close this frame, so the menu must be inside it before
		// any click arrives.
		slideBarFrameLayout.addView(slideBar);
		slideBarFrameLayout.setFadingEdgeLength(0);
		currentapiVersion = Build.VERSION.SDK_INT;
		// Above SDK 14 the support ActionBar is kept in actionBar, otherwise in actionBarSherLock.
		// hideActionBar must follow the same split because only one of actionBar and
		// actionBarSherLock is set.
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
		// Only one of actionBar and actionBarSherLock was assigned above, so the custom view is
		// read from the same one.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			coustomView = actionBar.getCustomView();
		} else {
			coustomView = actionBarSherLock.getCustomView();
		}
		// llMenu is assigned only here, after the row listeners that use it; those listeners run
		// on later clicks, by which time it is set.
		llMenu = (LinearLayout) coustomView.findViewById(R.id.llMenu);
		btnMenu = (Button) coustomView.findViewById(R.id.btnMenu);
		btnBack = (Button) coustomView.findViewById(R.id.btnBack);
		tvHeaderTitle = (TextView) coustomView.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView) coustomView.findViewById(R.id.ivHeaderLogo);
		ImageView ivhome = (ImageView) coustomView.findViewById(R.id.iv_home);
		ivhome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intHome = new Intent(getApplicationContext(),
						OptionSelectionActivity.class);
				startActivity(intHome);
				finish();
			}
		});
		llLanguage = (LinearLayout) coustomView.findViewById(R.id.llLanguage);
		tvSelLang = (TextView) coustomView.findViewById(R.id.tvSelLanguage);
		// The header label follows the same English-or-else-Telugu rule as the locale chosen at
		// the top of onCreate.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
			tvSelLang.setText("EN");
		} else {
			tvSelLang.setText("తె");
		}

		// Tapping the container only closes the drawer; the language popup opens only from the
		// label itself.
		llLanguage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				}
			}
		});
		tvSelLang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				}
				selectLanguage(view);
			}
		});
		// isShown on the drawer frame decides the direction, so the same tap opens a closed drawer
		// and closes an open one.
		llMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (slideBarFrameLayout.isShown()) {					
					llMain.closeDrawer(slideBarFrameLayout);
				} else {
					llMain.openDrawer(slideBarFrameLayout);
				}
			}
		});

		btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
			}
		});
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				btnBackAction();
			}
		});
		// The drawer starts closed, and initialize runs last so subclass setup can rely on every
		// view found above.
		llMain.closeDrawer(slideBarFrameLayout);
		initialize();
	}
	
	/**
	 * This method is used to initialize the Activity objects
	 */
	public abstract void initialize();
	
	/**
	 * Handles the header back button; finishes the activity by default.
	 */
	public void btnBackAction() {
		finish();
	}
	
	/**
	 * The ad is paused before super.onPause and resumed after super.onResume, and destroyed before
	 * super.onDestroy.
	 */
	@Override
	protected void onPause() {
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
	
	/**
	 * Loads at most one ad per activity: once mAdView is set, later calls do nothing. Without a
	 * network mAdView stays null, so a later call can still load the ad.
	 */
	public void showAdView() {
		boolean network = NetworkUtility.isNetworkConnectionAvailable(this);
		if (network) {

			if (mAdView == null) {
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
						.build();
				mAdView = (PublisherAdView) findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * A null view is ignored; the keyboard is hidden for the window that owns the given view.
	 */
	public void hideKeyBoard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * Both branches make the same getSupportActionBar().hide() call, so the result does not depend
	 * on the API level.
	 */
	public void hideActionBar() {
		if(currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			getSupportActionBar().hide();
		}else{
			getSupportActionBar().hide();
		}		
	}
	
	/**
	 * Only the container is hidden; mAdView keeps following the activity lifecycle.
	 */
	public void hideAdView() {
		llAdMob.setVisibility(View.GONE);
	}
	
	/**
	 * Switches the header to sub-screen mode: menu, language and logo are hidden while the back
	 * button and title are shown.
	 */
	public void showHeaderTitle(String strTitle) {
		llMenu.setVisibility(View.GONE);
		llLanguage.setVisibility(View.GONE);
		ivHeaderLogo.setVisibility(View.GONE);
		btnBack.setVisibility(View.VISIBLE);
		tvHeaderTitle.setVisibility(View.VISIBLE);
		tvHeaderTitle.setText(strTitle);
	}
	
	/**
	 * Posted to the UI thread by showLoader; it reuses a loader that is already showing and
	 * otherwise creates a new one.
	 */
	class RunShowLoader implements Runnable {
		private String strMsg;
		private String title;

		public RunShowLoader(String strMsg, String title) {
			this.strMsg = strMsg;
			this.title = title;
		}

		@Override
		public void run() {
			try {
				// Taken together, the tests update only the message when progressdialog exists and
				// is showing, and the title is then ignored. Otherwise a new dialog is shown:
				// calling showLoader("Loading") and then showLoader("Saving") creates one dialog
				// and then changes its text.
				if (progressdialog != null
						&& (progressdialog == null || progressdialog
								.isShowing())) {
					if (progressdialog == null
							|| (progressdialog != null && progressdialog
									.isShowing())) {
						progressdialog.setMessage(strMsg);
					}
				} else {
					progressdialog = ProgressDialog.show(
							BaseGKTEActivity.this, title, strMsg);
				}
			} catch (Exception e) {
				// On failure the reference is cleared, so the next showLoader tries a new dialog.
				progressdialog = null;
			}
		}
	}
	
	public void showLoader(String strMsg) {
		// The title is always empty for loaders started here.
		runOnUiThread(new RunShowLoader(strMsg, ""));
	}
	
	public void hideLoader() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if ((progressdialog != null) && progressdialog.isShowing())
						progressdialog.dismiss();
					// The reference is cleared even when the dialog was not showing, so the next
					// showLoader always builds a fresh dialog.
					progressdialog = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Builds and shows the shared confirmation popup on the UI thread; default button handlers
	 * forward the from tag to onButtonYesClick or onButtonNoClick.
	 */
	class RunshowCustomDialogs implements Runnable {

		private String strTitle;
		private String strMessage;
		private String firstBtnName;
		private String secondBtnName;
		private String from;
		private boolean isCancelable = false;
		private boolean isCheckin = false;
		private android.view.View.OnClickListener posClickListener;
		private android.view.View.OnClickListener negClickListener;
		private Context context;

		public RunshowCustomDialogs(Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, boolean isCancelable, boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null tag is stored as "", so onButtonYesClick can call equalsIgnoreCase on it
			// without a null check.
			if (from != null) {
				this.from = from;
			} else {
				this.from = "";
			}
		}

		@Override
		public void run() {
			// Only one popup is on screen at a time; the old one is dismissed before the field is
			// overwritten.
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
			View popupView = inflater.inflate( R.layout.custom_common_popup, null);
			// Width is the stored display width minus 40, falling back to 320. For example, a
			// 1080-pixel display gives 1040, and no stored value gives 280.
			customDialog = new CustomDialog(BaseGKTEActivity.this, popupView, preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 320) - 40, LayoutParams.WRAP_CONTENT, true);
			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) popupView.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button) popupView.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) popupView.findViewById(R.id.btnNoPopup);
			// Concatenating with "" turns a null argument into the text "null" instead of
			// throwing.
			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnYes.setText("" + firstBtnName);
			// A null or empty second label hides the No button, which leaves a single-button
			// alert.
			if (secondBtnName != null && !secondBtnName.equalsIgnoreCase("")) {
				btnNo.setText("" + secondBtnName);
			} else {
				btnNo.setVisibility(View.GONE);
			}

			// The default handlers dismiss the dialog before calling the hook, so the hook may
			// open another dialog without the old one still showing.
			if (posClickListener == null) {
				btnYes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						customDialog.dismiss();
						onButtonYesClick(from);
					}
				});
			} else {
				btnYes.setOnClickListener(posClickListener);
			}
			if (negClickListener == null) {
				btnNo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						customDialog.dismiss();
						onButtonNoClick(from);
					}
				});
			} else {
				btnNo.setOnClickListener(negClickListener);
			}
			// Any exception from show is caught and ignored, which leaves customDialog assigned
			// but not visible.
			try {
				if(!customDialog.isShowing()){
					customDialog.show();
				}
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Dialogs from this helper are never cancelable and always pass isCheckin as false.
	 */
	public void showCustomDialog(Context context, String strTitle, String strMessage, String firstButtonName, String secondButtonName, String from) {

		runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage,
				firstButtonName, secondButtonName, from, false, false));
	}
	
	/**
	 * By default only the "register" tag reacts, by finishing the activity; other tags do nothing
	 * unless a subclass overrides this.
	 */
	public void onButtonYesClick(String from) {
		if (from.equalsIgnoreCase("register")) {
			finish();
		}
	}

	public void onButtonNoClick(String from) {

	}
	
	/**
	 * Builds a new language popup under the tapped view each time it runs. The popup is focusable,
	 * and a touch outside it dismisses it through the interceptor.
	 */
	private void selectLanguage(View view) {
		LinearLayout popupView = (LinearLayout) inflater.inflate( R.layout.base_menu_popup_lan, null);
		LinearLayout llEnglish = (LinearLayout) popupView.findViewById(R.id.llEnglish);
		LinearLayout llTelugu = (LinearLayout) popupView.findViewById(R.id.llTelgu);
		popupWindowBaseMenu = new PopupWindow(this);
		popupWindowBaseMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		popupWindowBaseMenu.setOutsideTouchable(true);
		popupWindowBaseMenu.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindowBaseMenu.dismiss();
					return true;
				}
				return false;
			}
		});

		popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());
		// The default of 0 puts an unsaved width into the narrow branch. With px 1.5 the offset is
		// 13 pixels left, and 6 pixels down when width is at most 480 or 4 pixels down otherwise.
		int displayWidth = preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0);
		if(displayWidth <= 480){
			popupWindowBaseMenu.showAsDropDown(view,-(int)(9*px),(int)(4*px));
		}else{
			popupWindowBaseMenu.showAsDropDown(view,-(int)(9*px),(int)(3*px));
		}
		llEnglish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindowBaseMenu.dismiss();
				// The choice updates the static language, the header label and the resource
				// locale, then calls selLanguageChanged; views already on screen are not reloaded
				// here.
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");
				setLocale("en");
				selLanguageChanged("en");
			}
		});

		llTelugu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "Telugu";
				tvSelLang.setText("తె");
				setLocale("te");
				selLanguageChanged("te");
			}
		});
	}
	
	/**
	 * Hook that runs after each language choice with "en" or "te"; it does nothing by default.
	 */
	public void selLanguageChanged(String selected) {
	}
	
	/**
	 * Changes the locale on this activity's Resources in place, so only later string lookups use
	 * the new language.
	 */
	private void setLocale(String lang) {

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(lang.toLowerCase());
		res.updateConfiguration(conf, dm);
	}
	
	/**
	 * Returns a new Preference on every call rather than the preference field.
	 */
	public Preference getPreference(){
		return new Preference(BaseGKTEActivity.this);
	}
	
	
	/**
	 * Finishes only this activity; an exception is logged rather than thrown.
	 */
	public void closeApp() {
		try {
			finish();
		} catch (Exception exception) {
			LogUtils.e("Error :", exception.toString());
		}
	}
	
	/**
	 * Sends plain text whose subject is the app name and whose body is the share text directly
	 * followed by the URL. Any exception, such as a failure to start the chooser, is ignored.
	 */
	private void shareApp() {
		try {
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,AppConstants.SHARE_APPNAME);
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,AppConstants.SHARE_TEXT+AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(sendIntent, "choose one"));
		} catch (Exception exception) {
		}
	}
}
