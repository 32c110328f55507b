/*
 * Abstract base activity that builds a shared screen shell: it applies the app language from the
 * global language choice, inflates the base layout with a navigation drawer and a custom action
 * bar, and wires each drawer entry to start another activity. Subclasses supply their screen
 * through initialize(), which runs last in onCreate after every header and menu view is bound.
 * They may override the hooks onButtonYesClick, onButtonNoClick, selLanguageChanged and
 * btnBackAction. State is shared through static AppConstants fields and Preference storage (screen
 * size, notification flag, login flag). Loader and dialog helpers post their work with
 * runOnUiThread, and the ad view's lifecycle is forwarded once showAdView has created it.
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
 * Subclasses must implement initialize(); everything else here has a working default.
 */
public abstract class BaseJobENActivity extends AppCompatActivity {

	/**
	 * llMain is the drawer root and slideBarFrameLayout the panel it opens and closes; every
	 * drawer toggle in this class goes through these two.
	 */
	public DrawerLayout llMain;
	public FrameLayout slideBarFrameLayout;
	/**
	 * llMenu is the header's menu area: its click toggles the drawer, and every drawer entry calls
	 * llMenu.performClick() to close the drawer before acting.
	 */
	public LinearLayout llBody, llMenu;
	public LinearLayout llProfile, llSubscriptions, llFavorites, llJobAlert,
		llFeedback, llNotification, llAboutUs, llShare, llLogout,
		llVersionInfo, ll_current_affairs_te, ll_current_affairs_en,
		ll_general_knowledge_te, ll_general_knowledge_en,
		ll_general_essays_te, ll_general_essays_en;
	public LinearLayout llLanguage;
	public LayoutInflater inflater;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Custom action bar view; all header widgets are looked up inside it.
	 */
	public View coustomView;
	private Button btnMenu, btnBack;
	/**
	 * Both fields hold the result of getSupportActionBar(); onCreate assigns only one of them,
	 * depending on the SDK level, and the other stays null.
	 */
	public ActionBar actionBar, actionBarSherLock;
	private ToggleButton btnNotificationState;

	private ImageView ivHeaderLogo;
	private TextView tvHeaderTitle;
	private TextView tvSelLang;
	/**
	 * Set in onCreate and read again by hideActionBar.
	 */
	private int currentapiVersion;
	/**
	 * Pixels per dp, static so every instance shares it; with a density of 2.0, px is 2 and 9 * px
	 * gives an 18 pixel offset.
	 */
	public static float px;
	public LinearLayout llAdMob;
	/**
	 * Stays null until showAdView creates it, which is why each lifecycle method checks it first.
	 */
	private PublisherAdView mAdView;

	private PopupWindow popupWindowBaseMenu;
	public Preference preference;

	/**
	 * At most one custom dialog and one progress dialog are tracked; a new one replaces the old
	 * reference.
	 */
	public CustomDialog customDialog;
	public ProgressDialog progressdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// The locale is set before setContentView so strings resolved during inflation use the
		// chosen language. Any value other than "English" (ignoring case) selects Telugu.
		// SEL_LANGUAGE_TYPE must be non-null here, or equalsIgnoreCase throws.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
			setLocale("en");
		} else {
			setLocale("te");
		}

		setContentView(R.layout.base);

		// Converts 1 dp to pixels for the current display; used later for popup offsets.
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics());

		DisplayMetrics displayMetrics = new DisplayMetrics();

		// Fills displayMetrics with the current display size. It is kept in static fields and also
		// persisted so the dialog and popup code can read it back from Preference.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		AppConstants.DEVICE_WIDTH = displayMetrics.widthPixels;
		AppConstants.DEVICE_HEIGHT = displayMetrics.heightPixels;

		preference = new Preference(getApplicationContext());

		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH,
				AppConstants.DEVICE_WIDTH);
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT,
				AppConstants.DEVICE_HEIGHT);

		// Both saves are written together by this single commit.
		preference.commitPreference();

		inflater = getLayoutInflater();

		llMain = (DrawerLayout) findViewById(R.id.llMain);

		// The menu is inflated without a parent; it is attached to slideBarFrameLayout near the
		// end of this method.
		LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.menu,
				null);

		llBody = (LinearLayout) findViewById(R.id.llBody);
		llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
		// The ad container is made visible before any ad has loaded; showAdView loads into it
		// later.
		llAdMob.setVisibility(View.VISIBLE);
		slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);

		llProfile = (LinearLayout) menuView.findViewById(R.id.llProfile);
		llSubscriptions = (LinearLayout) menuView
				.findViewById(R.id.llSubscriptions);
		llFavorites = (LinearLayout) menuView.findViewById(R.id.llFavorites);
		llJobAlert = (LinearLayout) menuView.findViewById(R.id.llJobAlerts);
		llFeedback = (LinearLayout) menuView.findViewById(R.id.llFeedback);
		llNotification = (LinearLayout) menuView
				.findViewById(R.id.llNotifications);
		llAboutUs = (LinearLayout) menuView.findViewById(R.id.llAboutUs);
		llShare = (LinearLayout) menuView.findViewById(R.id.llShare);
		llLogout = (LinearLayout) menuView.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) menuView.findViewById(R.id.llVersionInfo);

		ll_current_affairs_te = (LinearLayout) menuView.findViewById(R.id.ll_current_affairs_te);
		ll_current_affairs_en = (LinearLayout) menuView.findViewById(R.id.ll_current_affairs_en);
		ll_general_knowledge_te = (LinearLayout) menuView.findViewById(R.id.ll_general_knowledge_te);
		ll_general_knowledge_en = (LinearLayout) menuView.findViewById(R.id.ll_general_knowledge_en);
		ll_general_essays_te = (LinearLayout) menuView.findViewById(R.id.ll_general_essays_te);
		ll_general_essays_en = (LinearLayout) menuView.findViewById(R.id.ll_general_essays_en);
		
		// The Telugu knowledge and essays entries and the English jobs entry are hidden, so their
		// listeners below cannot fire while the views stay gone.
		ll_general_knowledge_te.setVisibility(View.GONE);
		ll_general_essays_te.setVisibility(View.GONE);
		
		LinearLayout ll_job_en = (LinearLayout)  menuView.findViewById(R.id.ll_job_en);
		ll_job_en.setVisibility(View.GONE);
		LinearLayout ll_job_te = (LinearLayout)  menuView.findViewById(R.id.ll_job_te);
		 
		// Section entries close the drawer, start the target screen and finish this activity, so
		// section screens do not pile up on the back stack. llMenu is assigned later in onCreate,
		// but clicks only arrive after onCreate returns, so it is bound by then.
		ll_job_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				
				Intent jobsIntent = new Intent(getApplicationContext(),
						TabJobsEnglishActivity.class);
				startActivity(jobsIntent);
				finish();
				
			}
		});
		ll_job_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 llMenu.performClick();
				 
				 Intent jobsIntent = new Intent(getApplicationContext(),
							TabJobsTeluguActivity.class);
					startActivity(jobsIntent);
					finish();
			}
		});
		ll_current_affairs_te.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent currentAffairsIntent = new Intent(BaseJobENActivity.this,
						TabTEActivity.class);
				startActivity(currentAffairsIntent);
				finish();

			}
		});
		ll_current_affairs_en.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent currentAffairsIntent = new Intent(BaseJobENActivity.this,
						TabActivity.class);
				startActivity(currentAffairsIntent);
				finish();

			}
		});

		ll_general_knowledge_te.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent generalKnowledgeIntent = new Intent(BaseJobENActivity.this,
						TabGKTeluguActivity.class);
				startActivity(generalKnowledgeIntent);
				finish();
			}
		});

		ll_general_knowledge_en.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent generalKnowledgeIntent = new Intent(BaseJobENActivity.this,
						TabGKActivity.class);
				startActivity(generalKnowledgeIntent);
				finish();
			}
		});

		ll_general_essays_te.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent essaysIntent = new Intent(BaseJobENActivity.this,
						TabEassaysTeluguActivity.class);
				startActivity(essaysIntent);
				finish();

			}
		});

		ll_general_essays_en.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent essaysIntent = new Intent(BaseJobENActivity.this,
						TabEassaysActivity.class);
				startActivity(essaysIntent);
				finish();

			}
		});

		// get notification state

		btnNotificationState = (ToggleButton) menuView
				.findViewById(R.id.btnNotificationState);
		// Unlike the section entries, these start their screen without finish(), so Back returns
		// here.
		llProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent profileIntent = new Intent(BaseJobENActivity.this,
						ProfileInfoActivity.class);
				startActivity(profileIntent);

			}
		});

		llSubscriptions.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent subscriptionsIntent = new Intent(BaseJobENActivity.this,
						SubscriptionDetailsActivity.class);
				startActivity(subscriptionsIntent);

			}
		});

		// The notifications entry only closes the drawer.
		llNotification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

			}
		});

		// The stored flag means "disabled" while the toggle shows "enabled", so the value is
		// inverted: stored true leaves the toggle unchecked; a missing key defaults to false, so
		// the toggle starts checked.
		if (preference.getbooleanFromPreference(
				AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false)) {
			btnNotificationState.setChecked(false);
		} else {
			btnNotificationState.setChecked(true);
		}

		btnNotificationState.setVisibility(View.VISIBLE);
		// The listener is attached after the initial setChecked, so showing the saved state does
		// not write it back. Each change stores the inverse of isChecked and commits at once.
		btnNotificationState
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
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

				Intent favoritesIntent = new Intent(BaseJobENActivity.this,
						FavoritesActivity.class);
				startActivity(favoritesIntent);

			}
		});

		llJobAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent jobAlertsIntent = new Intent(BaseJobENActivity.this,
						JobAlertsActivity.class);
				startActivity(jobAlertsIntent);
			}
		});

		llFeedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent feedbackIntent = new Intent(BaseJobENActivity.this,
						FeedbackActivity.class);
				startActivity(feedbackIntent);

			}
		});

		llAboutUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent aboutUsIntent = new Intent(BaseJobENActivity.this,
						AboutUsActivity.class);
				startActivity(aboutUsIntent);

			}
		});

		// Share closes the drawer, then opens the system chooser through shareApp.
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

				Intent versionManageIntent = new Intent(
						BaseJobENActivity.this, VersionManagementActivity.class);
				startActivity(versionManageIntent);

			}
		});

		// Logout starts the login screen and finishes this one, then clears the static user fields
		// and persists the logged-out flag through a fresh Preference from getPreference() rather
		// than the field.
		llLogout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				llMenu.performClick();

				Intent loginIntent = new Intent(BaseJobENActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
				finish();

				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME = "";
				AppConstants.LOGGED_IN_USER_EMAIL = "";

				final Preference preference = getPreference();

				preference.saveBooleanInPreference(
						AppConstants.PREF_KEY_LOG_IN, false);
				preference.commitPreference();

			}
		});

		// The menu views become visible only once they are attached to the drawer panel here.
		slideBarFrameLayout.addView(menuView);

		slideBarFrameLayout.setFadingEdgeLength(0);

		currentapiVersion = Build.VERSION.SDK_INT;

		// Both branches configure the same support action bar in the same way; only the field that
		// receives it differs (actionBar above API 14, actionBarSherLock otherwise).
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			// add the custom view to the action bar
			actionBar.setCustomView(R.layout.coustom_action_bar);
			actionBar.setDisplayShowCustomEnabled(true);

			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		} else {
			actionBarSherLock = getSupportActionBar();
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			// add the custom view to the action bar
			actionBarSherLock.setCustomView(R.layout.coustom_action_bar);
			actionBarSherLock.setDisplayShowCustomEnabled(true);

			actionBarSherLock.setDisplayHomeAsUpEnabled(false);
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			actionBarSherLock.setDisplayShowCustomEnabled(true);
			actionBarSherLock.setDisplayShowTitleEnabled(false);
		}

		// Reads the custom view back from whichever field the previous block assigned.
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
		ivHeaderLogo = (ImageView) coustomView
				.findViewById(R.id.ivHeaderLogo);

		ImageView ivHome = (ImageView) coustomView
				.findViewById(R.id.iv_home);

		// The home icon returns to OptionSelectionActivity and finishes the current screen.
		ivHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),
						OptionSelectionActivity.class));
				finish();

			}
		});

		llLanguage = (LinearLayout) coustomView.findViewById(R.id.llLanguage);

		tvSelLang = (TextView) coustomView.findViewById(R.id.tvSelLanguage);

		
		// The header label follows the current language: "EN" for English, the Telugu label
		// otherwise.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
			tvSelLang.setText("EN");
		} else {
			tvSelLang.setText("తె");
		}

		// A tap on the language area only closes the drawer; a tap on the label itself also opens
		// the language popup.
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
			public void onClick(View v) {

				if (slideBarFrameLayout.isShown()) {

					llMain.closeDrawer(slideBarFrameLayout);
					
				}

				selectLanguage(v);

			}
		});
		// Toggles the drawer based on whether the panel is currently shown; all other code closes
		// the drawer by calling performClick on this view.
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

		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnBackAction();

			}
		});

		// The drawer is forced closed before the subclass builds its content.
		this.llMain.closeDrawer(slideBarFrameLayout);

		// Called last so the subclass can rely on every field bound above.
		initialize();

	}

	public abstract void initialize();

	/**
	 * The ad is paused before super.onPause, and onResume below resumes it only after
	 * super.onResume.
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

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The ad is loaded only when a network is available and only on the first successful call;
	 * later calls do nothing because mAdView is then non-null. If the device is offline, mAdView
	 * stays null, so a later call can try again.
	 */
	public void showAdView() {

		if (NetworkUtility.isNetworkConnectionAvailable(this)) {

			if (mAdView == null) {

				mAdView = (PublisherAdView) findViewById(R.id.adView);

				PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
						.build();

				mAdView.loadAd(adRequest);

				llAdMob.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * A null view is ignored; otherwise the keyboard is hidden using that view's window token.
	 */
	public void hideKeyBoard(View currentView) {

		if (currentView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
		}

	}

	public void hideActionBar() {

		// Both branches hide the support action bar used in onCreate.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getSupportActionBar().hide();
		} else {

			getSupportActionBar().hide();
		}

	}

	/**
	 * Only hides the container; the ad view itself is not paused or destroyed here.
	 */
	public void hideAdView() {

		llAdMob.setVisibility(View.GONE);

	}

	/**
	 * Switches the header from menu mode to title mode: the menu, language and logo are hidden,
	 * and the back button and the given title are shown.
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
	 * Shows the loader with an empty title; it is safe to call from a background thread because
	 * the work is posted to the UI thread.
	 */
	public void showLoader(String strMsg) {

		runOnUiThread(new RunShowLoader(strMsg, ""));

	}

	class RunShowLoader implements Runnable {

		private String strMsg, title;

		public RunShowLoader(String strMsg, String title) {
			this.strMsg = strMsg;
			this.title = title;
		}

		@Override
		public void run() {
			try {
				// Update the message of a visible dialog, otherwise show a new one
				if (null != progressdialog
					&& (null == progressdialog || progressdialog
						.isShowing())) {

					if ((null == progressdialog)
						|| (null != progressdialog && progressdialog
						.isShowing())) {
						if (null != progressdialog
							&& progressdialog.isShowing()) {
							progressdialog.setMessage(strMsg);
						}
					}
				} else {

					// An exception while showing leaves progressdialog null, so a later showLoader
					// builds a fresh dialog.
					progressdialog = ProgressDialog.show(
						BaseJobENActivity.this, title, strMsg);
				}

			} catch (Exception e) {

				progressdialog = null;
			}

		}
	}

	/**
	 * Dismisses the dialog only if it is showing, but always clears the field so the next
	 * showLoader creates a new one.
	 */
	public void hideLoader() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					if (null != progressdialog && progressdialog.isShowing()) {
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
	 * The dialog built here is not cancelable and uses the default Yes/No handlers, which forward
	 * the from tag to the hooks.
	 */
	public void showCustomDialog(Context context, String strTitle,
			String strMessage, String firstBtnName, String secondBtnName,
			String from) {
		runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage,
				firstBtnName, secondBtnName, from, false, false));

	}

	class RunshowCustomDialogs implements Runnable {

		private String strTitle, strMessage, firstBtnName, secondBtnName, from;
		private Context context;

		private boolean isCancelable = false;
		private boolean isCheckin = false;

		private OnClickListener posClickListener, negClickListener;

		public RunshowCustomDialogs(Context context, String strTitle,
				String strMessage, String firstBtnName, String secondBtnName,
				String from, boolean isCancelable, boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null tag becomes "" so onButtonYesClick can call equalsIgnoreCase on it without a
			// null check.
			if (null != from) {
				this.from = from;
			} else {
				this.from = "";
			}
		}

		@Override
		public void run() {

			// Any dialog still on screen is dismissed first, so only one custom dialog shows at a
			// time.
			if (null != customDialog && customDialog.isShowing()) {
				customDialog.dismiss();
			}

			View view = inflater.inflate(R.layout.custom_common_popup, null);
			// Width is the saved display width minus 40, falling back to 320 if none was saved:
			// 1080 gives 1040, and the fallback gives 280.
			customDialog = new CustomDialog(BaseJobENActivity.this, view,
					preference.getIntFromPreference(
							Preference.DEVICE_DISPLAY_WIDTH, 320) - 40,
					LayoutParams.WRAP_CONTENT, true);
			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) view
					.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) view
					.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button) view.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) view.findViewById(R.id.btnNoPopup);

			tvTitle.setText("" + strTitle);

			tvMessage.setText("" + strMessage);

			btnYes.setText("" + firstBtnName);

			// A null or empty second label hides the No button, giving a single-button dialog.
			if (null != secondBtnName && !secondBtnName.equalsIgnoreCase("")) {
				btnNo.setText("" + secondBtnName);
			} else {
				btnNo.setVisibility(View.GONE);
			}

			// With no listener supplied, Yes dismisses the dialog and then passes the from tag to
			// onButtonYesClick; No works the same way with onButtonNoClick.
			if (null == posClickListener) {
				btnYes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						customDialog.dismiss();

						onButtonYesClick(from);

					}
				});
			} else {
				btnYes.setOnClickListener(posClickListener);
			}

			if (null == negClickListener) {
				btnNo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						customDialog.dismiss();

						onButtonNoClick(from);

					}
				});
			} else {
				btnNo.setOnClickListener(negClickListener);
			}

			// The dialog is shown only if it is not already visible; any exception while showing
			// it is swallowed.
			try {
				if (!customDialog.isShowing()) {
					customDialog.show();
				}

			} catch (Exception e) {

			}

		}

	}

	/**
	 * Default Yes handling finishes the activity only for the "register" tag; subclasses override
	 * this for other tags.
	 */
	public void onButtonYesClick(String from) {
		if (from.equalsIgnoreCase("register")) {
			finish();
		}

	}

	public void onButtonNoClick(String from) {

	}

	/**
	 * Builds a two-choice language popup anchored below the tapped view; each choice updates the
	 * global language, the header label and the locale, then calls selLanguageChanged.
	 */
	private void selectLanguage(View view) {
		LinearLayout viewlayout = (LinearLayout) inflater.inflate(
				R.layout.base_menu_popup_lan, null);

		final LinearLayout llEnglish = (LinearLayout) viewlayout
				.findViewById(R.id.llEnglish);

		final LinearLayout llTelgu = (LinearLayout) viewlayout
				.findViewById(R.id.llTelgu);

		popupWindowBaseMenu = new PopupWindow(BaseJobENActivity.this);

		popupWindowBaseMenu = new PopupWindow(viewlayout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		popupWindowBaseMenu.setOutsideTouchable(true);

		// A touch outside the popup dismisses it and consumes the event; all other touches pass
		// through.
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

		// Widths up to 480 px use a 4 dp downward offset, otherwise 3 dp; both shift 9 dp left.
		// With px = 1.5 this gives x = -(int)13.5 = -13 and y = 6. An unsaved width defaults to 0
		// and takes the first branch.
		if (preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0) <= 480) {

			popupWindowBaseMenu.showAsDropDown(view, -(int) (9 * px),
					(int) (4 * px));

		} else {

			popupWindowBaseMenu.showAsDropDown(view, -(int) (9 * px),
					(int) (3 * px));
		}

		llEnglish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");

				// Changing the locale does not re-inflate the views already on screen;
				// selLanguageChanged receives "en" or "te" so a subclass can refresh its content.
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
	 * Mutates the current Configuration in place and pushes it back with updateConfiguration. The
	 * code is lower-cased first, so "EN" and "en" give the same locale.
	 */
	private void setLocale(String languageCode) {
		Resources re = getResources();

		DisplayMetrics dm = re.getDisplayMetrics();
		Configuration config = re.getConfiguration();

		config.locale = new Locale(languageCode.toLowerCase());

		re.updateConfiguration(config, dm);
	}

	/**
	 * Empty hook; subclasses override it to react to a language change.
	 */
	public void selLanguageChanged(String language) {

	}

	/**
	 * Returns a new Preference bound to this activity on every call, separate from the preference
	 * field.
	 */
	public Preference getPreference() {
		return new Preference(this);
	}

	/**
	 * Default back action just finishes the activity; subclasses may override it.
	 */
	public void btnBackAction() {

		finish();

	}

	/**
	 * Finishes the activity and logs any exception instead of rethrowing it.
	 */
	public void closeApp() {
		try {

			finish();

		} catch(Exception exe) {

			LogUtils.e("Error :", exe.toString());

		}

	}

	/**
	 * Sends a plain-text share whose subject is the app name and whose body is the share text
	 * followed by the app URL, through a chooser; any exception, such as having no share target,
	 * is swallowed.
	 */
	private void shareApp() {

		try {

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppConstants.SHARE_APPNAME);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(sharingIntent, "choose one"));

		} catch(Exception exe1) {

		}

	}

}
