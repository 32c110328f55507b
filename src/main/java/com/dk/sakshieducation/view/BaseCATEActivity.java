/*
 * Builds a shared screen shell for content activities. onCreate applies a locale, inflates the
 * base layout with a side drawer, and fills the drawer with a menu whose entries launch other
 * activities. It then builds a custom action bar with menu, back, home and language controls, and
 * finally calls the subclass's initialize(). Most menu handlers first call llMenu.performClick()
 * to close the drawer, then start the target screen. The loader and dialog helpers post work to
 * the UI thread and share the progressdialog and customDialog fields, and the language popup
 * stores the chosen language in AppConstants and notifies subclasses through selLanguageChanged.
 */
package com.dk.sakshieducation.view;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.CustomDialog;
import com.dk.sakshieducation.common.Preference;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;

import java.util.Locale;

/**
 * Subclasses supply their content through initialize(), which runs at the very end of onCreate
 * after every field below has been bound, so llBody, preference and the header views are usable
 * there.
 */
@SuppressLint("NewApi")
public abstract class BaseCATEActivity extends AppCompatActivity {

	/**
	 * Language picker popup; a new one is built on every selectLanguage call, and that call's own
	 * handlers dismiss it.
	 */
	private PopupWindow popupWindowBaseMenu;
	/**
	 * Shared by RunShowLoader and hideLoader; null means no loader is active, and hideLoader
	 * always resets it to null.
	 */
	public ProgressDialog progressdialog;
	public CustomDialog customDialog;
	private ToggleButton btnNotificationState;
	/**
	 * SDK level captured in onCreate; it decides which action bar field is populated and which bar
	 * hideActionBar hides.
	 */
	private int currentapiVersion;
	public LayoutInflater inflater;

	public Preference preference;
	/**
	 * actionBar is set only when the SDK level is above 14, and actionBarSherLock otherwise; both
	 * come from getSupportActionBar, so only one of them is assigned after onCreate.
	 */
	public ActionBar actionBar, actionBarSherLock;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Pixels per density-independent pixel, static so all instances share the last computed value;
	 * e.g. a density of 1.5 gives 9 * px = 13.5, which selectLanguage casts to 13.
	 */
	public static float px;
	public DrawerLayout llMain;
	public LinearLayout llMenu, llBody, llLanguage, llVersionInfo;
	public LinearLayout llProfile, llSubscriptions, llFavorites,ll_current_affairs_en,
			ll_current_affairs_te, llJobAlert, llFeedback, llNotification,
			llAboutUs, llShare, llLogout, ll_general_knowledge_en, ll_general_knowledge_te,
			ll_general_essays_en, ll_general_essays_te ;
	private Button btnMenu, btnBack;
	private TextView tvHeaderTitle,tvSelLang;
	private ImageView ivHeaderLogo;
	public FrameLayout slideBarFrameLayout;
	/**
	 * Stays null until showAdView loads an ad; the lifecycle methods check for null before
	 * forwarding pause, resume and destroy.
	 */
	private PublisherAdView mAdView;
	public LinearLayout llAdMob;
	public View coustomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The locale is set before setContentView so that layouts inflated afterwards resolve
		// their resources under it.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("Telugu")) {
			setLocale("te");
		} else {
			setLocale("en");
		}

		setContentView(R.layout.base);

		// Converts 1 dp to pixels using the current display metrics; e.g. density 2.0 gives px =
		// 2.0.
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
				.getDisplayMetrics());

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The screen size is published in static AppConstants and also persisted;
		// RunshowCustomDialogs and selectLanguage later read the stored width back, with defaults
		// of 320 and 0.
		AppConstants.DEVICE_WIDTH = dm.widthPixels;
		AppConstants.DEVICE_HEIGHT = dm.heightPixels;

		preference = new Preference(getApplicationContext());
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH,
				AppConstants.DEVICE_WIDTH);
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT,
				AppConstants.DEVICE_HEIGHT);
		preference.commitPreference();

		inflater = getLayoutInflater();
		llMain = (DrawerLayout) findViewById(R.id.llMain);

		// The drawer menu is inflated without a parent, so its children are looked up on llmenu
		// rather than through the activity's findViewById; it is attached to slideBarFrameLayout
		// only near the end of onCreate.
		LinearLayout llmenu = (LinearLayout) inflater.inflate(R.layout.menu,
				null);
		llBody = (LinearLayout) findViewById(R.id.llBody);
		llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
		llAdMob.setVisibility(View.VISIBLE);

		slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);

		llProfile = (LinearLayout) llmenu.findViewById(R.id.llProfile);
		llSubscriptions = (LinearLayout) llmenu
				.findViewById(R.id.llSubscriptions);
		llFavorites = (LinearLayout) llmenu.findViewById(R.id.llFavorites);
		llJobAlert = (LinearLayout) llmenu.findViewById(R.id.llJobAlerts);
		llFeedback = (LinearLayout) llmenu.findViewById(R.id.llFeedback);
		llNotification = (LinearLayout) llmenu
				.findViewById(R.id.llNotifications);
		llAboutUs = (LinearLayout) llmenu.findViewById(R.id.llAboutUs);
		llShare = (LinearLayout) llmenu.findViewById(R.id.llShare);
		llLogout = (LinearLayout) llmenu.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) llmenu.findViewById(R.id.llVersionInfo);
		ll_current_affairs_te = (LinearLayout) llmenu.findViewById(R.id.ll_current_affairs_te);
		// The Telugu current-affairs, GK and essay entries are hidden here, although click
		// handlers are still attached to them below.
		ll_current_affairs_te.setVisibility(View.GONE);

		ll_current_affairs_en = (LinearLayout) llmenu.findViewById(R.id.ll_current_affairs_en);
		ll_general_knowledge_te = (LinearLayout) llmenu.findViewById(R.id.ll_general_knowledge_te);
		ll_general_knowledge_en = (LinearLayout) llmenu.findViewById(R.id.ll_general_knowledge_en);
		ll_general_essays_te = (LinearLayout) llmenu.findViewById(R.id.ll_general_essays_te);
		ll_general_essays_en = (LinearLayout) llmenu.findViewById(R.id.ll_general_essays_en);

		ll_general_knowledge_te.setVisibility(View.GONE);
		ll_general_essays_te.setVisibility(View.GONE);

		LinearLayout llJobsEn = (LinearLayout) llmenu.findViewById(R.id.ll_job_en);
		LinearLayout llJobsTe = (LinearLayout) llmenu.findViewById(R.id.ll_job_te);

		// These handlers use llMenu, which is assigned later from the action bar custom view; this
		// works because clicks can only arrive after onCreate has finished.
		llJobsEn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Routes through llMenu's toggle; the drawer is open when one of its items is
				// tapped, so this closes it.
				llMenu.performClick();
				Intent intent=new Intent(getApplicationContext(),TabJobsEnglishActivity.class);
				startActivity(intent);
				// finish() drops this screen from the back stack, so Back from the target does not
				// return here; the Favorites, Job Alerts, Feedback, About Us and Version Info
				// entries skip finish and keep this screen.
				finish();
			}
		});

		llJobsTe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent=new Intent(getApplicationContext(),TabJobsTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		btnNotificationState = (ToggleButton) llmenu
				.findViewById(R.id.btnNotificationState);

		ll_current_affairs_te.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,TabTEActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_current_affairs_en.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,TabActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_knowledge_te.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseCATEActivity.this, TabGKTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_knowledge_en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseCATEActivity.this, TabGKActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_essays_te.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseCATEActivity.this, TabEassaysTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_essays_en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				llMenu.performClick();
				Intent intent = new Intent(BaseCATEActivity.this, TabEassaysActivity.class);
				startActivity(intent);
				finish();
			}
		});

		llProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,ProfileInfoActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// Subscriptions opens its screen; Notifications only toggles the drawer and opens nothing.
		llSubscriptions.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,SubscriptionDetailsActivity.class);
				startActivity(intent);
				finish();
			}
		});

		llNotification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
			}
		});

		// The toggle shows the inverse of PREF_KEY_NOTIFICATION_DISABLED; a missing key reads as
		// false, so the toggle starts checked. Setting the state before the listener is attached
		// keeps this initial value from being written back.
		if (preference.getbooleanFromPreference(
				AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false)) {
			btnNotificationState.setChecked(false);
		} else {
			btnNotificationState.setChecked(true);
		}

		btnNotificationState.setVisibility(View.VISIBLE);
		btnNotificationState
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked means notifications are enabled, so the stored flag is the
						// opposite, and each change is committed immediately.
						if (isChecked) {
							preference
									.saveBooleanInPreference(
											AppConstants.PREF_KEY_NOTIFICATION_DISABLED,
											false);
							preference.commitPreference();
						} else {
							preference
									.saveBooleanInPreference(
											AppConstants.PREF_KEY_NOTIFICATION_DISABLED,
											true);
							preference.commitPreference();
						}
					}
				});

		llFavorites.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,FavoritesActivity.class);
				startActivity(intent);
			}
		});

		llJobAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,JobAlertsActivity.class);
				startActivity(intent);
			}
		});

		llFeedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,FeedbackActivity.class);
				startActivity(intent);
			}
		});

		llAboutUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,AboutUsActivity.class);
				startActivity(intent);
			}
		});

		llShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				shareApp();
			}
		});

		llVersionInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent=new Intent(BaseCATEActivity.this,VersionManagementActivity.class);
				startActivity(intent);
			}
		});
		// Starts the login screen and finishes this one, then clears the static user fields and
		// stores PREF_KEY_LOG_IN as false through a fresh Preference from getPreference rather
		// than the cached field.
		llLogout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseCATEActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME = "";
				AppConstants.LOGGED_IN_USER_EMAIL = "";
				Preference prefernce = getPreference();
				prefernce.saveBooleanInPreference(
						AppConstants.PREF_KEY_LOG_IN, false);
				prefernce.commitPreference();
			}
		});

		slideBarFrameLayout.addView(llmenu);
		slideBarFrameLayout.setFadingEdgeLength(0);
		
		// The branches differ only in which field receives the bar; either way the bar shows only
		// the custom view, with home, up and title turned off.
		currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setCustomView(R.layout.coustom_action_bar);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		} else {
			actionBarSherLock = getSupportActionBar();
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			actionBarSherLock.setCustomView(R.layout.coustom_action_bar);
			actionBarSherLock.setDisplayShowCustomEnabled(true);
			actionBarSherLock.setDisplayHomeAsUpEnabled(false);
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			actionBarSherLock.setDisplayShowTitleEnabled(false);
		}

		// The custom view is read from whichever field was populated above, and all header
		// controls below are found inside it.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			coustomView = actionBar.getCustomView();
		} else {
			coustomView = actionBarSherLock.getCustomView();
		}

		llMenu = (LinearLayout) coustomView.findViewById(R.id.llMenu);
		btnMenu = (Button) coustomView.findViewById(R.id.btnMenu);
		btnBack = (Button) coustomView.findViewById(R.id.btnBack);
		tvHeaderTitle = (TextView) coustomView
				.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView) coustomView.findViewById(R.id.ivHeaderLogo);


		// The home icon returns to OptionSelectionActivity and finishes this screen.
		ImageView ivHome=(ImageView)coustomView.findViewById(R.id.iv_home);
		ivHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),OptionSelectionActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		llLanguage = (LinearLayout) coustomView
				.findViewById(R.id.llLanguage);
		tvSelLang = (TextView) coustomView
				.findViewById(R.id.tvSelLanguage);
		
		// The label shows EN only when the value is "English" (case-insensitive); any other value
		// shows the Telugu label.
		if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
			tvSelLang.setText("EN");

		} else{
			tvSelLang.setText("తె");
		}

		// Tapping the language container only closes the drawer; the popup opens only from
		// tvSelLang.
		llLanguage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

		// This single drawer toggle is used by btnMenu and by every drawer item; whether
		// slideBarFrameLayout is shown decides between closing and opening.
		llMenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (slideBarFrameLayout.isShown()) {
					llMain.closeDrawer(slideBarFrameLayout);
				} else {
					llMain.openDrawer(slideBarFrameLayout);
				}
			}
		});

		btnMenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();

			}
		});

		// Delegates to btnBackAction, which finishes the screen unless a subclass overrides it.
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnBackAction();
			}
		});

		// Makes sure the drawer starts closed before the subclass's initialize runs.
		llMain.closeDrawer(slideBarFrameLayout);

		// Runs last, so all base views, preference and the header views already exist.
		initialize();
	}

	private void configureActionBar() {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	/**
	 * Called once, at the end of onCreate.
	 */
	public abstract void initialize();

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause, resumed after super.onResume, and destroyed
		// before super.onDestroy.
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
	 * Loads an ad only when the network is available and no ad view is bound yet, so repeated
	 * calls do nothing; without a network mAdView stays null and a later call tries again.
	 */
	public void showAdView() {

		if (NetworkUtility.isNetworkConnectionAvailable(BaseCATEActivity.this)) {
			if (mAdView == null) {
				PublisherAdRequest.Builder publisherAdRequest = new PublisherAdRequest.Builder();
				PublisherAdRequest mPublisherAdRequest = publisherAdRequest.build();
				mAdView = (PublisherAdView) findViewById(R.id.adView);
				mAdView.loadAd(mPublisherAdRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null view is ignored; the given view's window token identifies the window whose keyboard
	 * is hidden.
	 */
	public void hideKeyBoard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void hideActionBar() {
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
	 * Switches the header to titled sub-screen mode: the menu, language and logo are hidden and
	 * the back button and title are shown; nothing in this class switches them back.
	 */
	public void showHeaderTitle(String str) {
		llMenu.setVisibility(View.GONE);
		llLanguage.setVisibility(View.GONE);
		ivHeaderLogo.setVisibility(View.GONE);
		btnBack.setVisibility(View.VISIBLE);
		tvHeaderTitle.setVisibility(View.VISIBLE);
		tvHeaderTitle.setText(str);

	}

	/**
	 * Posted to the UI thread by showLoader. It updates the message of a visible progressdialog,
	 * otherwise shows a new one with the title and message; any exception leaves the field null so
	 * the next call starts fresh.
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

				// Update the message of a visible dialog, otherwise show a new one
				if (progressdialog != null && (progressdialog == null || progressdialog.isShowing())) {
					if (progressdialog == null
							|| (progressdialog != null && progressdialog
									.isShowing())) {
						progressdialog.setMessage(strMsg);
					}
				} else {
					progressdialog = ProgressDialog.show(BaseCATEActivity.this, title, strMsg);
				}
			} catch (Exception c) {

				progressdialog = null;
			}
		}
	};

	/**
	 * Always passes an empty title, so the loader shows only the message.
	 */
	public void showLoader(String str) {
		runOnUiThread(new RunShowLoader(str, ""));
	}

	/**
	 * Callable from any thread because the work is posted to the UI thread; it dismisses a showing
	 * dialog and always clears the field.
	 */
	public void hideLoader() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					if (progressdialog != null && progressdialog.isShowing()) {
						progressdialog.dismiss();

					}
					progressdialog = null;

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds and shows the shared custom popup; a dialog already showing is dismissed first, so at
	 * most one is visible at a time.
	 */
	class RunshowCustomDialogs implements Runnable {
		private String strTitle, strMessage;
		private String firstBtnName, secondBtnName;
		private Context context;
		private OnClickListener posClickListener, negClickListener;
		private boolean isCancelable = false, isCheckin = false;
		private String from;

		public RunshowCustomDialogs(Context context, String strTitle,
				String strMessage, String firstBtnName, String secondBtnName,
				String frm, boolean isCancelable, boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;

			// A null tag becomes "" so onButtonYesClick can call equalsIgnoreCase on it without a
			// null check.
			if (frm != null)
				from = frm;
			else
				from = "";

		}

		@Override
		public void run() {

			if (customDialog != null && customDialog.isShowing())
				customDialog.dismiss();

			View popUpView = inflater.inflate(R.layout.custom_common_popup,
					null);
			// Width is the stored display width minus 40: the default 320 gives 280, and a
			// 1080-pixel screen gives 1040.
			customDialog = new CustomDialog(
					BaseCATEActivity.this,
					popUpView,
					preference.getIntFromPreference(
							Preference.DEVICE_DISPLAY_WIDTH, 320) - 40,
					LayoutParams.WRAP_CONTENT, true);

			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) popUpView
					.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) popUpView
					.findViewById(R.id.tvMessagePopup);

			Button btnYes = (Button) popUpView.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) popUpView.findViewById(R.id.btnNoPopup);

			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnYes.setText("" + firstBtnName);

			// A null or empty second label hides the No button, which leaves a single-button
			// dialog.
			if (secondBtnName == null || secondBtnName.equalsIgnoreCase("")) {
				btnNo.setVisibility(View.GONE);
			} else
				btnNo.setText("" + secondBtnName);

			// Without custom listeners, each button dismisses the dialog and passes the from tag
			// to the overridable hook.
			if (posClickListener != null)
				btnYes.setOnClickListener(posClickListener);
			else
				btnYes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonYesClick(from);
					}
				});
			if (negClickListener != null)
				btnNo.setOnClickListener(negClickListener);
			else
				btnNo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonNoClick(from);
					}
				});

			// Exceptions from show are swallowed, which leaves customDialog assigned but not
			// visible.
			try {
				if (!customDialog.isShowing())
					customDialog.show();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Always non-cancelable and posted to the UI thread; the context argument is stored, but the
	 * dialog is built on this activity.
	 */
	public void showCustomDialog(Context context, String strTitle,
			String strMessage, String firstBtnName, String secondBtnName,
			String from) {
		runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage,
				firstBtnName, secondBtnName, from, false, false));
	}

	/**
	 * By default only the "register" tag reacts, by closing the screen; subclasses override this
	 * to handle other tags.
	 */
	public void onButtonYesClick(String from) {

		if (from.equalsIgnoreCase("register")) {
			finish();
		}
	}

	public void onButtonNoClick(String from) {

	}

	/**
	 * Hook called after the language popup switches the locale, with "en" or "te"; it does nothing
	 * unless a subclass overrides it.
	 */
	public void selLanguageChanged(String lan) {

	}

	/**
	 * Shows the language popup below the tapped view, shifted 9 dp to the left, and dismisses it
	 * on any outside touch.
	 */
	private void selectLanguage(View view) {

		LinearLayout llPop = (LinearLayout) inflater.inflate(
				R.layout.base_menu_popup_lan, null);
		LinearLayout llEnglish = (LinearLayout) llPop
				.findViewById(R.id.llEnglish);
		LinearLayout llTelgu = (LinearLayout) llPop.findViewById(R.id.llTelgu);

		popupWindowBaseMenu = new PopupWindow(BaseCATEActivity.this);
		popupWindowBaseMenu = new PopupWindow(llPop, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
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
		
		// The popup is given a background drawable alongside outside-touchable; PopupWindow relies
		// on having a background to handle outside touches.
		popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());

		// A stored width of 480 or less drops the popup 4 dp, a wider one 3 dp; a missing value
		// reads as 0 and takes the 4 dp branch.
		if (preference.getIntFromPreference(
				Preference.DEVICE_DISPLAY_WIDTH, 0) <= 480) {
			popupWindowBaseMenu.showAsDropDown(view, -(int) (9 * px),
					(int) (4 * px));
		} else {
			popupWindowBaseMenu.showAsDropDown(view, -(int) (9 * px),
					(int) (3 * px));
		}
		llEnglish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The choice updates the static language, the label, the resources locale and then
				// the subclass hook; views already inflated keep their text unless the subclass
				// refreshes them.
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");
				setLocale("en");
				selLanguageChanged("en");
			}
		});
		llTelgu.setOnClickListener(new OnClickListener() {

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

	/**
	 * Lowercases the code, sets it as the configuration locale and applies it with
	 * updateConfiguration, so only resources looked up afterwards use it.
	 */
	private void setLocale(String auth_type) {

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		String lang = auth_type.toLowerCase();
		conf.locale = new Locale(lang);
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Builds a new Preference on every call instead of returning the cached field.
	 */
	public Preference getPreference() {
		return new Preference(this);
	}

	public void closeApp() {
		try {
			finish();
		} catch (Exception e) {
			LogUtils.e("Error :", e.toString());
		}
	}

	/**
	 * Shares plain text through a chooser, with the app name as subject and the share text
	 * followed by the URL as the body; any failure is ignored.
	 */
	private void shareApp() {
		try {

			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					AppConstants.SHARE_APPNAME);
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(shareIntent, "choose one"));

		} catch (Exception e) {

		}
	}

	/**
	 * Default back behaviour: close this screen.
	 */
	public void btnBackAction() {
		finish();
	}


}
