/*
 * Abstract base screen for the app's activities. onCreate sets the resources' locale from
 * AppConstants.SEL_LANGUAGE_TYPE, records the screen size, and inflates the base layout. It fills
 * the side drawer with menu items that open other screens and builds a custom action bar whose
 * menu control toggles that drawer. Only after all of this does it call the abstract initialize,
 * so a subclass can rely on llBody, the drawer and the header views being set. Subclasses change
 * the header with showHeaderTitle, show or hide the ad strip, and react to the language popup by
 * overriding selLanguageChanged. Loader and dialog helpers post to the UI thread and share the
 * progressdialog and customDialog fields.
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

public abstract class BaseGEENActivity extends AppCompatActivity {

	public ActionBar actionBar;
	/**
	 * Assigned instead of actionBar when the API level is ICE_CREAM_SANDWICH or lower. Both come
	 * from getSupportActionBar, and onCreate assigns only one of the two.
	 */
	public ActionBar actionBarSherLock;
	private ActionBarDrawerToggle mDrawerToggle;
	public FrameLayout slideBarFrameLayout;
	private Button btnMenu;
	private Button btnBack;
	public LinearLayout llMenu;
	public LinearLayout llProfile;
	public LinearLayout llSubscriptions;
	public LinearLayout llJobAlert;
	public LinearLayout llFavorites;
	public LinearLayout llFeedback;
	public LinearLayout llNotification;
	public LinearLayout llAboutUs;
	public LinearLayout llVersionInfo;
	public LinearLayout llShare;
	public DrawerLayout llMain;
	/**
	 * Read by hideActionBar. It is 0 until onCreate has run.
	 */
	private int currentapiVersion;
	private TextView tvHeaderTitle;
	public LayoutInflater inflater;
	public View coustomView;
	public ProgressDialog progressdialog;
	public CustomDialog customDialog;
	public Preference preference;
	private ImageView ivHeaderLogo;
	public LinearLayout llLanguage;
	private PopupWindow popupWindowBaseMenu;
	private TextView tvSelLang;
	public LinearLayout llBody;
	private ToggleButton btnNotificationState;
	/**
	 * Pixels per density-independent pixel, set in onCreate. It is static, so all instances share
	 * it, and it stays 0 until the first onCreate. For example, on a density-2.0 display px is
	 * 2.0, so 9 * px is an 18-pixel offset.
	 */
	public static float px;
	public LinearLayout llLogout;
	public LinearLayout llAdMob;
	private PublisherAdView mAdView;

    public LinearLayout ll_general_essays_te;
    public LinearLayout ll_current_affairs_te;
    public LinearLayout ll_current_affairs_en;
    public LinearLayout ll_general_knowledge_te;
    public LinearLayout ll_general_knowledge_en;
    public LinearLayout ll_general_essays_en;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale is updated before setContentView so the base layout resolves its strings in
		// the chosen language. Any value other than English, compared case-insensitively, falls
		// back to Telugu.
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
			setLocale("en");
		else
			setLocale("te");
		setContentView(R.layout.base);
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		// Screen dimensions
		DisplayMetrics display = new DisplayMetrics();
		// Width and height in pixels are copied to AppConstants and to preferences. selectLanguage
		// and the custom dialog later read the width back from preferences.
		getWindowManager().getDefaultDisplay().getMetrics(display);
		AppConstants.DEVICE_WIDTH = display.widthPixels;
		AppConstants.DEVICE_HEIGHT = display.heightPixels;
		preference = new Preference(getApplicationContext());
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
		preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
		preference.commitPreference();

		inflater = getLayoutInflater();

		llMain = (DrawerLayout) this.findViewById(R.id.llMain);

		// Inflated with no parent, so its root layout attributes are not applied. It is attached
		// to slideBarFrameLayout only after every listener below is wired.
		LinearLayout baseMenuLayout = (LinearLayout) inflater.inflate(R.layout.menu, null);
		llBody = (LinearLayout) this.findViewById(R.id.llBody);
		llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
		llAdMob.setVisibility(View.VISIBLE);
		slideBarFrameLayout = (FrameLayout) this.findViewById(R.id.slideBarFrameLayout);

		llProfile = (LinearLayout) baseMenuLayout.findViewById(R.id.llProfile);
		llSubscriptions = (LinearLayout) baseMenuLayout.findViewById(R.id.llSubscriptions);
		llFavorites = (LinearLayout) baseMenuLayout.findViewById(R.id.llFavorites);
		llJobAlert = (LinearLayout) baseMenuLayout.findViewById(R.id.llJobAlerts);
		llFeedback = (LinearLayout) baseMenuLayout.findViewById(R.id.llFeedback);
		llNotification = (LinearLayout) baseMenuLayout.findViewById(R.id.llNotifications);
		llAboutUs = (LinearLayout) baseMenuLayout.findViewById(R.id.llAboutUs);
		llShare = (LinearLayout) baseMenuLayout.findViewById(R.id.llShare);
		llLogout = (LinearLayout) baseMenuLayout.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) baseMenuLayout.findViewById(R.id.llVersionInfo);

        ll_current_affairs_te = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_current_affairs_te);
        ll_current_affairs_en = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_current_affairs_en);
        ll_general_knowledge_te = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_general_knowledge_te);
        ll_general_knowledge_en = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_general_knowledge_en);
        ll_general_essays_te = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_general_essays_te);
        ll_general_essays_en = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_general_essays_en);
        // These three section items stay hidden, although click listeners are still attached to
        // them further down.
        ll_general_essays_en.setVisibility(View.GONE);
        ll_general_knowledge_te.setVisibility(View.GONE);
        ll_general_essays_te.setVisibility(View.GONE);

        LinearLayout ll_job_en = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_job_en);
        LinearLayout ll_job_te = (LinearLayout) baseMenuLayout.findViewById(R.id.ll_job_te);

        // Each section item first calls llMenu.performClick to close the open drawer. It then
        // starts the target screen and finishes this one, so Back does not return here. llMenu is
        // assigned later in onCreate, but these listeners run only on a click, after onCreate has
        // finished.
        ll_job_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(getApplicationContext(), TabJobsEnglishActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_job_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(getApplicationContext(), TabJobsTeluguActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_current_affairs_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, TabTEActivity.class);
				startActivity(intent);
				finish();
			}
		});

        ll_current_affairs_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, TabActivity.class);
				startActivity(intent);
				finish();
			}
		});

        ll_general_knowledge_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseGEENActivity.this, TabGKTeluguActivity.class);
                startActivity(intent);
                finish();
			}
		});

        ll_general_knowledge_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseGEENActivity.this, TabGKActivity.class);
                startActivity(intent);
                finish();
            }
        });

		ll_general_essays_te.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, TabEassaysTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});

		ll_general_essays_en.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, TabEassaysActivity.class);
				startActivity(intent);
				finish();
			}
		});

		btnNotificationState = (ToggleButton) baseMenuLayout.findViewById(R.id.btnNotificationState);

		// The account items below do not call finish, so pressing Back on the opened screen
		// returns here.
		llProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, ProfileInfoActivity.class);
				startActivity(intent);
			}
		});

		llSubscriptions.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, SubscriptionDetailsActivity.class);
				startActivity(intent);
			}
		});

		// This row only closes the drawer; the toggle inside it changes the setting.
		llNotification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
			}
		});
		// The preference stores "disabled", so a checked toggle means notifications are on, and a
		// missing key reads as on. The state is set before the listener is attached, so this
		// initial setChecked writes nothing back.
		if (preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false)) {
			btnNotificationState.setChecked(false);
		} else {
			btnNotificationState.setChecked(true);
		}
		btnNotificationState.setVisibility(View.VISIBLE);
		btnNotificationState.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Inverts the toggle state into the "disabled" flag and commits it at once.
				if (isChecked == true) {
					preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
					preference.commitPreference();
				} else {
					preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, true);
					preference.commitPreference();
				}
			}
		});

		llFavorites.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, FavoritesActivity.class);
				startActivity(intent);
			}
		});

		llJobAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, JobAlertsActivity.class);
				startActivity(intent);
			}
		});
		llFeedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, FeedbackActivity.class);
				startActivity(intent);
			}
		});

		llAboutUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, AboutUsActivity.class);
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
				Intent intent = new Intent(BaseGEENActivity.this, VersionManagementActivity.class);
				startActivity(intent);
			}
		});

		// finish does not stop this handler, so the static login fields are still cleared
		// afterwards. The logged-out flag is then written through a fresh Preference instance.
		llLogout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGEENActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME = "";
				AppConstants.LOGGED_IN_USER_EMAIL = "";
				Preference preference = getPreference();
				preference.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, false);
				preference.commitPreference();
			}
		});
		slideBarFrameLayout.addView(baseMenuLayout);

		slideBarFrameLayout.setFadingEdgeLength(0);

		currentapiVersion = Build.VERSION.SDK_INT;
		// Both branches configure the support action bar the same way: custom layout on, and home
		// icon, up arrow and title off. They differ only in which field keeps it.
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

		// The same API test picks whichever field was assigned above, and all header controls are
		// then looked up in this custom view.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			coustomView = actionBar.getCustomView();
		} else {
			coustomView = actionBarSherLock.getCustomView();
		}
		llMenu = (LinearLayout) coustomView.findViewById(R.id.llMenu);

		btnMenu = (Button) coustomView.findViewById(R.id.btnMenu);
		btnBack = (Button) coustomView.findViewById(R.id.btnBack);
		tvHeaderTitle = (TextView) coustomView.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView) coustomView.findViewById(R.id.ivHeaderLogo);
		
		ImageView ivHome = (ImageView) coustomView.findViewById(R.id.iv_home);

        // Goes to the option selection screen and finishes this one without touching the drawer.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),OptionSelectionActivity.class));
                finish();
            }
        });
		
		llLanguage = (LinearLayout) coustomView.findViewById(R.id.llLanguage);
		tvSelLang = (TextView) coustomView.findViewById(R.id.tvSelLanguage);
		if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
			tvSelLang.setText("EN");
		else
			tvSelLang.setText("తె");

		// Tapping the language area outside its label only closes the drawer. The language popup
		// opens only from tvSelLang.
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
				// The popup is anchored below the tapped label.
				selectLanguage(v);
			}
		});
		
		llMenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The drawer closes when its frame reports isShown and opens otherwise. Every menu
				// item triggers this through llMenu.performClick as its close step.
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

		// The screen starts with the drawer closed. initialize then runs last so the subclass sees
		// every view already wired.
		llMain.closeDrawer(slideBarFrameLayout);

		initialize();

	}

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		// mAdView stays null until showAdView loads an ad, so these lifecycle calls do nothing
		// before then. The ad is paused before super here, resumed after super in onResume, and
		// destroyed before super in onDestroy.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Loads an ad only when a network connection is available and only the first time. Once
	 * mAdView is set, later calls do nothing. Without a connection mAdView stays null, so a later
	 * call can try again.
	 */
	public void showAdView() {
		if (NetworkUtility.isNetworkConnectionAvailable(BaseGEENActivity.this)) {
			if (mAdView == null) {
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

				mAdView = (PublisherAdView) findViewById(R.id.adView);

				mAdView.loadAd(adRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null view is ignored; otherwise the keyboard attached to that view's window is closed.
	 */
	public void hideKeyBoard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void hideActionBar() {
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Both branches hide the support action bar that onCreate configured.
			getSupportActionBar().hide();
		} else {
			getSupportActionBar().hide();
		}
	}

	public void hideAdView() {
		llAdMob.setVisibility(View.GONE);
	}

	/**
	 * Switches the header from menu mode to title mode by hiding the menu, language and logo and
	 * showing the back button and title. Nothing in this class switches it back.
	 */
	public void showHeaderTitle(String header) {
		llMenu.setVisibility(View.GONE);
		llLanguage.setVisibility(View.GONE);
		ivHeaderLogo.setVisibility(View.GONE);
		btnBack.setVisibility(View.VISIBLE);
		tvHeaderTitle.setVisibility(View.VISIBLE);
		tvHeaderTitle.setText(header);

	}
	/**
	 * The loader is shown with an empty title.
	 */
	public void showLoader(String message) {
		runOnUiThread(new RunShowLoader(message, ""));
	}

	/**
	 * Clearing the field makes the next showLoader create a new dialog instead of reusing this
	 * one. If dismiss throws, the stack trace is printed and the field is left unchanged.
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
	 * This method shows the popup window with custom title ,message and button
	 * names
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param btnName1
	 * @param btnName2
	 * @param from
	 */
	public void showCustomDialog(Context context, String title, String message, String btnName1, String btnName2, String from) {

		// The dialog is not cancelable. Its default buttons report back through onButtonYesClick
		// and onButtonNoClick with the given from value.
		runOnUiThread(new RunshowCustomDialogs(context, title, message, btnName1, btnName2, from, false, false));
	}

	/**This method is used to handle onclick of button yes in custom dialog.
	 * 
	 * @param from
	 */
	public void onButtonYesClick(String from) {
		// from must be non-null. Calls coming from the custom dialog never pass null, because its
		// constructor turns null into an empty string. Only "register", in any case, closes the
		// screen.
		if (from.equalsIgnoreCase("register"))
			finish();
	}

	/** This method is used to handle onclick of button No in custom dialog. */
	public void onButtonNoClick(String from) {
		
	}
	/**
	 * Builds a new focusable popup of wrap-content size on each call. A touch outside the popup
	 * dismisses it.
	 */
	private void selectLanguage(View selectLan) {
		LinearLayout selectLanLayout = (LinearLayout) inflater.inflate(R.layout.base_menu_popup_lan, null);
		LinearLayout llEnglish = (LinearLayout) selectLanLayout.findViewById(R.id.llEnglish);
		LinearLayout llTelugu = (LinearLayout) selectLanLayout.findViewById(R.id.llTelgu);
		popupWindowBaseMenu = new PopupWindow(this);
		popupWindowBaseMenu = new PopupWindow(selectLanLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindowBaseMenu.setOutsideTouchable(true);
		popupWindowBaseMenu.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindowBaseMenu.dismiss();
					return true;
				}
				return false;
			}
		});
		popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());
		// The horizontal offset is -9dp; the vertical offset is 4dp when the stored width is 480
		// or less (a missing value reads as 0) and 3dp otherwise. For example, with px 1.5 the
		// offsets are -(int)13.5 = -13 and (int)4.5 = 4 on a wide screen.
		if (preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0) <= 480)
			popupWindowBaseMenu.showAsDropDown(selectLan, (-(int) (9 * px)), ((int) (4 * px)));
		else
			popupWindowBaseMenu.showAsDropDown(selectLan, (-(int) (9 * px)), ((int) (3 * px)));

		llEnglish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowBaseMenu.dismiss();
				// Updates the static language, the header label and the resources, then calls the
				// hook. The activity is not recreated, so views already inflated keep their old
				// text unless a subclass reloads them in selLanguageChanged.
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");
				setLocale("en");
				selLanguageChanged("en");
			}
		});

		llTelugu.setOnClickListener(new OnClickListener() {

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
	 * Empty hook called after the user picks a language in the popup.
	 */
	public void selLanguageChanged(String language) {

	}

	/**
	 * Lower-cases the code, sets it on the current Configuration object and pushes that back with
	 * updateConfiguration. Only strings resolved afterwards use the new locale.
	 */
	private void setLocale(String lang) {

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(lang.toLowerCase());
		res.updateConfiguration(conf, dm);

	}

	/**
	 * Returns a new Preference on each call rather than the shared preference field.
	 */
	public Preference getPreference() {
		return new Preference(this);
	}

	/**
	 * Builds the common popup on the UI thread and replaces any dialog already showing. Button
	 * text and layout width come from the stored values.
	 */
	class RunshowCustomDialogs implements Runnable {

		private String strTitle;
		private String strMessage;
		private String firstBtnName;
		private String secondBtnName;
		private Context context;
		private String from;
		private boolean isCancelable = false;
		private boolean isCheckin = false;

		private OnClickListener posClickListener;
		private OnClickListener negClickListener;

		public RunshowCustomDialogs(Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from,
				boolean isCancelable, boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null from becomes an empty string, so onButtonYesClick can call equalsIgnoreCase
			// on it.
			if (from != null)
				this.from = from;
			else
				this.from = "";

		}

		@Override
		public void run() {

			if (null != customDialog && customDialog.isShowing()) {
				customDialog.dismiss();
			}

			View dialogView = inflater.inflate(R.layout.custom_common_popup, null);
			// The width is the stored screen width minus 40, falling back to 320 - 40 = 280 if
			// none was stored. For example, a 1080-pixel screen gives a 1040-pixel dialog.
			customDialog = new CustomDialog(BaseGEENActivity.this, dialogView, preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 320) - 40,
					LayoutParams.WRAP_CONTENT, true);
			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button) dialogView.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) dialogView.findViewById(R.id.btnNoPopup);
			// The empty-string concatenation turns a null argument into the text "null" rather
			// than throwing.
			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnYes.setText("" + firstBtnName);
			// A null or empty second label hides the No button, which leaves a single-button
			// dialog.
			if (secondBtnName != null && !secondBtnName.equalsIgnoreCase(""))
				btnNo.setText("" + secondBtnName);
			else
				btnNo.setVisibility(View.GONE);
			// The default handlers dismiss the dialog before calling the matching hook, so a hook
			// may open another dialog.
			if (posClickListener == null)

				btnYes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonYesClick(from);

					}
				});

			else {
				btnYes.setOnClickListener(posClickListener);
			}
			if (negClickListener == null) {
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
			// The dialog is shown only if it is not already visible, and any exception from show
			// is ignored.
			try {
				if (!customDialog.isShowing()) {
					customDialog.show();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Reuses a progress dialog that is already showing by changing its message, and otherwise
	 * creates a new one with ProgressDialog.show. For example, two showLoader calls in a row
	 * create one dialog and then replace its message, while a call after hideLoader creates a new
	 * one.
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
				if (progressdialog != null && (progressdialog == null || progressdialog.isShowing())) {

					if (progressdialog == null || progressdialog != null && progressdialog.isShowing()) {
						progressdialog.setMessage(strMsg);
					}

				} else {
					progressdialog = ProgressDialog.show(BaseGEENActivity.this, title, strMsg);
				}
			} catch (Exception e) {

				// On failure the field is cleared, so the next call tries to create a fresh
				// dialog.
				progressdialog = null;

			}
		}

	}

	/**
	 * Called once at the end of onCreate, after the drawer, header and body views are set.
	 */
	public abstract void initialize();
	
	/**
	 * Default back action closes the screen; subclasses can override it.
	 */
	public void btnBackAction() {
		finish();
	}

	/**
	 * Sends plain text through a chooser, with the app name as subject and the share text followed
	 * directly by the URL, with no separator. Any exception, such as no app being able to handle
	 * the send, is ignored.
	 */
	private void shareApp() {
		try {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.SHARE_APPNAME);
			sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(sendIntent, "choose one"));
		} catch (Exception e) {

		}
	}

	/**
	 * Finishes the screen and logs any exception instead of rethrowing it.
	 */
	public void closeApp() {

		try {

			finish();

		} catch (Exception e) {

			LogUtils.e("Error :", e.toString());
		}
	}

}
