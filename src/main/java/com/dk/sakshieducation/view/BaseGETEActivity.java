/*
 * Provides the shared shell for the app's screens: onCreate applies the saved language, inflates
 * the base layout, fills the side drawer with the menu and wires each entry, sets up the custom
 * action-bar header, and only then calls the subclass's initialize(). Subclasses put their content
 * into llBody and use the helpers for ads, loaders, dialogs, the header title and the keyboard.
 * They react to events through overridable hooks: selLanguageChanged, onButtonYesClick,
 * onButtonNoClick and btnBackAction. The fields progressdialog, customDialog and
 * popupWindowBaseMenu hold the one live instance of each, and UI-thread runnables replace or
 * dismiss it.
 */
package com.dk.sakshieducation.view;

import android.app.ActionBar;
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

@SuppressWarnings("deprecation")
public abstract class BaseGETEActivity extends AppCompatActivity{

	/**
	 * Read once in onCreate and checked again in hideActionBar.
	 */
	private int currentapiVersion;
	public androidx.appcompat.app.ActionBar actionBar;
	public androidx.appcompat.app.ActionBar actionBarSherLock;
	public DrawerLayout llMain;
	private ActionBarDrawerToggle mDrawerToggle;
	private Button btnMenu,btnBack;
	public FrameLayout slideBarFrameLayout;
	private TextView tvHeaderTitle;
	private ImageView ivHeaderLogo;
	public LayoutInflater inflater;
	public LinearLayout llProfile,llSubscriptions,llFavorites,llAboutUs,llFeedback,llNotification;
	public LinearLayout llMenu,llJobAlert,llLogout,llLanguage,llVersionInfo,llShare;
	public LinearLayout ll_current_affairs_te,ll_current_affairs_en,ll_general_knowledge_te,ll_general_knowledge_en,ll_general_essays_te,ll_general_essays_en;
	private PopupWindow popupWindowBaseMenu;
	private TextView tvSelLang;
	public LinearLayout llBody,llAdMob;
	private PublisherAdView mAdView;
	public CustomDialog customDialog;
	public Preference preference;
	/**
	 * Pixels per density-independent pixel, set on each onCreate and shared statically; e.g. a
	 * density of 2.0 gives px = 2.0, so 9*px is 18 pixels.
	 */
	public static float px;
	private ToggleButton btnNotificationState;
	public View coustomView;
	/**
	 * Shared by RunShowLoader and hideLoader; it is null whenever no loader has been created or
	 * after it was hidden.
	 */
	public ProgressDialog progressdialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Anything other than "English" (case-insensitive) falls back to Telugu, so the locale is
		// always either en or te before the layout is inflated.
		if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")){
			setLocale("en");
		}else{
			setLocale("te");
		}
		
        // Must come after setLocale so the base layout's string resources resolve in the chosen
        // language.
        setContentView(R.layout.base);
        
        px =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,getResources().getDisplayMetrics());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // The screen size is stored both statically and in preferences; the stored width later
        // drives the dialog width and the language popup offsets.
        AppConstants.DEVICE_WIDTH = metrics.widthPixels;
		AppConstants.DEVICE_HEIGHT =  metrics.heightPixels;
		preference = new Preference(getApplicationContext());
        preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
        preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
        preference.commitPreference();
		inflater = getLayoutInflater();
		llMain = (DrawerLayout) findViewById(R.id.llMain);
		// The menu is inflated without a parent, then added to the drawer frame further down; the
		// lookups below search this detached tree, not the activity's content.
		LinearLayout menuLayout = (LinearLayout) inflater.inflate(R.layout.menu, null);
        llBody = (LinearLayout) findViewById(R.id.llBody);
        llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
        llAdMob.setVisibility(View.VISIBLE);
        slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);
        
        llProfile = (LinearLayout) menuLayout.findViewById(R.id.llProfile);
        llSubscriptions = (LinearLayout) menuLayout.findViewById(R.id.llSubscriptions);
        llFavorites= (LinearLayout) menuLayout.findViewById(R.id.llFavorites);
        llJobAlert= (LinearLayout) menuLayout.findViewById(R.id.llJobAlerts);
        llFeedback= (LinearLayout) menuLayout.findViewById(R.id.llFeedback);
        llNotification= (LinearLayout) menuLayout.findViewById(R.id.llNotifications);
        llAboutUs= (LinearLayout) menuLayout.findViewById(R.id.llAboutUs);
        llShare= (LinearLayout) menuLayout.findViewById(R.id.llShare);
        llLogout= (LinearLayout) menuLayout.findViewById(R.id.llLogout);
        llVersionInfo= (LinearLayout) menuLayout.findViewById(R.id.llVersionInfo);
        
        ll_current_affairs_te = (LinearLayout) menuLayout.findViewById(R.id.ll_current_affairs_te);
        ll_current_affairs_en = (LinearLayout) menuLayout.findViewById(R.id.ll_current_affairs_en);
        ll_general_knowledge_te = (LinearLayout) menuLayout.findViewById(R.id.ll_general_knowledge_te);
        ll_general_knowledge_en = (LinearLayout) menuLayout.findViewById(R.id.ll_general_knowledge_en);
        ll_general_essays_te = (LinearLayout) menuLayout.findViewById(R.id.ll_general_essays_te);
        // The Telugu essays and Telugu GK entries are hidden, so their listeners below run only if
        // something makes the rows visible again.
        ll_general_essays_te.setVisibility(View.GONE);
        ll_general_essays_en = (LinearLayout) menuLayout.findViewById(R.id.ll_general_essays_en);
        ll_general_knowledge_te.setVisibility(View.GONE);
        LinearLayout llJobEnglish = (LinearLayout) menuLayout.findViewById(R.id.ll_job_en);
        final LinearLayout llJobTelugu = (LinearLayout) menuLayout.findViewById(R.id.ll_job_te);
        
        llJobEnglish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// llMenu is assigned later in onCreate, but this runs only on a tap after onCreate
				// finishes; since the drawer is open when an item is tapped, the toggle closes it.
				llMenu.performClick();
				Intent intent = new Intent(getApplicationContext(),TabJobsEnglishActivity.class);
				startActivity(intent);
				// Section screens like this one replace the current activity, whereas Profile,
				// Favorites, Job Alerts, Feedback, About Us and Version Info keep it on the back
				// stack.
				finish();
			}
		});
        
        llJobTelugu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(getApplicationContext(),TabJobsTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_current_affairs_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabTEActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_current_affairs_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_general_knowledge_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabGKTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_general_knowledge_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabGKActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_general_essays_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabEassaysTeluguActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        ll_general_essays_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, TabEassaysActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        btnNotificationState = (ToggleButton) menuLayout.findViewById(R.id.btnNotificationState);
        
        llProfile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, ProfileInfoActivity.class);
				startActivity(intent);
			}
		});
        
        // The Subscriptions row opens its screen; the Notifications row only closes the drawer.
        llSubscriptions.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, SubscriptionDetailsActivity.class);
				startActivity(intent);
			}
		});
        
        llNotification.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				llMenu.performClick();
			}
		});
        
        // The preference records "disabled", so the toggle shows the inverse: a missing key reads
        // false, and the toggle starts checked (enabled).
        if(preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false)){
        	btnNotificationState.setChecked(false);
        }else{
        	btnNotificationState.setChecked(true);
        }
        
        btnNotificationState.setVisibility(View.VISIBLE);
        // The listener is attached after the initial setChecked, so restoring the state does not
        // write back to preferences.
        btnNotificationState.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means enabled, so the stored disabled flag is the negation of isChecked;
				// each change is committed at once.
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
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, FavoritesActivity.class);
				startActivity(intent);
			}
		});
        llJobAlert.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				llMenu.performClick();
 				Intent intent = new Intent(BaseGETEActivity.this , JobAlertsActivity.class);
				startActivity(intent);
 				
 			}
 		});
        
        llFeedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this , FeedbackActivity.class);
				startActivity(intent);
			}
		});
         
        llAboutUs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, AboutUsActivity.class);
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
				Intent intent  = new Intent(BaseGETEActivity.this,VersionManagementActivity.class);
				startActivity(intent);
			}
		});
        
        // Logout starts the login screen, finishes this one, clears the static user fields and
        // persists the logged-out flag through a fresh Preference.
        llLogout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intent = new Intent(BaseGETEActivity.this, LoginActivity.class);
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
     
        slideBarFrameLayout.addView(menuLayout);
        slideBarFrameLayout.setFadingEdgeLength(0);
        
         
        currentapiVersion = Build.VERSION.SDK_INT;
		// Both branches configure the bar the same way: no home icon, no title, and the
		// coustom_action_bar layout as its only content.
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
		
		// coustomView comes from whichever bar was configured above; all header views are looked
		// up inside it.
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			coustomView = actionBar
					.getCustomView();
		} else {
			coustomView = actionBarSherLock
					.getCustomView();
		}
		
		llMenu = (LinearLayout) coustomView
				.findViewById(R.id.llMenu);
		btnMenu = (Button) coustomView
				.findViewById(R.id.btnMenu);
		btnBack = (Button) coustomView
				.findViewById(R.id.btnBack);
		tvHeaderTitle = (TextView) coustomView
				.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView) coustomView
				.findViewById(R.id.ivHeaderLogo);
		ImageView ivHome = (ImageView) coustomView
				.findViewById(R.id.iv_home);
		// The home icon restarts OptionSelectionActivity and finishes the current screen.
		ivHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),OptionSelectionActivity.class);
				startActivity(intent);
				finish();
			}
		});
		llLanguage = (LinearLayout) coustomView
				.findViewById(R.id.llLanguage);
		tvSelLang = (TextView) coustomView
				.findViewById(R.id.tvSelLanguage);
		
		// The two-letter header label mirrors the language chosen at the top of onCreate.
		if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")){
			tvSelLang.setText("EN");
		}else{
			tvSelLang.setText("తె");
		}
		
		// Tapping the language row only closes the drawer; the language popup opens from
		// tvSelLang.
		llLanguage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(slideBarFrameLayout.isShown()){
					llMain.closeDrawer(slideBarFrameLayout);
				}
			}
		});
		
		tvSelLang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(slideBarFrameLayout.isShown()){
					llMain.closeDrawer(slideBarFrameLayout);
				}
				selectLanguage(v);
			}
		});
		
		// The single drawer toggle: isShown decides between close and open, and every menu item
		// and btnMenu drives the drawer through performClick on this view.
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
			public void onClick(View v) {
				llMenu.performClick();
			}
		});
		
		// Back is routed through btnBackAction so subclasses can replace the default finish.
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnBackAction();
			}
		});

		// The drawer starts closed, then initialize runs last so the subclass sees every field
		// above already set.
		llMain.closeDrawer(slideBarFrameLayout);
		initialize();
	}
	
	
	/**
	 * Subclass hook called at the end of onCreate to fill llBody and set up its own views.
	 */
	public abstract void initialize();
	
	@Override
	protected void onPause() {
		// mAdView stays null until showAdView loads an ad, so pause, resume and destroy run only
		// for a loaded ad view.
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
	
	/*
	 * return the application prefernace files
	 */
	public Preference getPreference(){
		// Returns a new Preference bound to this activity on each call, unlike the field created
		// in onCreate with the application context.
		return new Preference(BaseGETEActivity.this);
	}
	
	/**
	 * Loads the ad only once per activity and only when a network connection is available; later
	 * calls do nothing while mAdView is set.
	 */
	public void showAdView(){
		if (NetworkUtility.isNetworkConnectionAvailable(BaseGETEActivity.this)) {
			if(mAdView == null){
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
				mAdView = (PublisherAdView)findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void hideKeyBoard(View v){
		// A null view is ignored; otherwise the keyboard attached to that view's window token is
		// hidden.
		if(v != null){
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		
	}
	
 
	/**
	 * Uses the same API-level branch as onCreate so the bar hidden is the one that was configured.
	 */
	public void hideActionBar() {
		if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			androidx.appcompat.app.ActionBar bar = getSupportActionBar();
			bar.hide();
		} else {
			androidx.appcompat.app.ActionBar bar = getSupportActionBar();
			bar.hide();
		}
	}
 
	public void hideAdView() {
		llAdMob.setVisibility(View.GONE);
	}
	
/**
 * Switches the header to detail mode: menu, language picker and logo hidden, back button and title
 * shown.
 */
public void showHeaderTitle(String title){
		
	llMenu.setVisibility(View.GONE);
	llLanguage.setVisibility(View.GONE);
	ivHeaderLogo.setVisibility(View.GONE);
	btnBack.setVisibility(View.VISIBLE);
	tvHeaderTitle.setVisibility(View.VISIBLE);
	tvHeaderTitle.setText(title);
	}
	
	/**
	 * Posted to the UI thread so background work can call it; the dialog is shown with an empty
	 * title.
	 */
	public void showLoader(String text) {
		super.runOnUiThread(new RunShowLoader(text, ""));
	}
	
	public void hideLoader() {
		// Nulls the field even when the dialog was not showing, so the next showLoader always
		// creates a fresh dialog.
		super.runOnUiThread(new Runnable() {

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
	 * The dialog is built on the UI thread as a non-cancelable popup; the from tag is passed to
	 * onButtonYesClick and onButtonNoClick so one subclass can tell its dialogs apart.
	 */
	public void showCustomDialog(Context context, String title, String msg,
			String firstBtnName, String secondBtnName, String from) {
		runOnUiThread(new RunshowCustomDialogs(context, title, msg,
				firstBtnName, secondBtnName, from, false, false));
	}
	
	/**
	 * Creates a ProgressDialog when none is showing, otherwise updates the message of the visible
	 * one, so repeated calls reuse a single loader.
	 */
	class RunShowLoader implements Runnable {
		private String strMsg, title;

		public RunShowLoader(String strMsg, String title) {
			this.strMsg = strMsg;
			this.title = title;
		}

		public void run() {

			try {
				if (progressdialog == null
						|| (progressdialog != null && !progressdialog
								.isShowing())) {
					progressdialog = ProgressDialog.show(
							BaseGETEActivity.this, title, strMsg);
				} else {
					if (progressdialog == null
							|| (progressdialog != null && progressdialog
									.isShowing())) {
						progressdialog.setMessage(strMsg);
					}
				}

			} catch (Exception e) {
				// If showing fails, the field is reset so the next call tries to create a new
				// dialog.
				progressdialog = null;
			}

		}
	}
	
	
	/**
	 * Builds a small popup under the tapped view with English and Telugu rows; choosing one
	 * updates the label, the resource locale and then the subclass hook.
	 */
	private void selectLanguage(View view){
		LinearLayout llPopupBody;
		llPopupBody = (LinearLayout) inflater.inflate(R.layout.base_menu_popup_lan,null);
		LinearLayout llEnglish = (LinearLayout)llPopupBody.findViewById(R.id.llEnglish);
		LinearLayout llTelgu = (LinearLayout)llPopupBody.findViewById(R.id.llTelgu);
		popupWindowBaseMenu = new PopupWindow(BaseGETEActivity.this);
		
		// Created focusable and outside-touchable; the interceptor dismisses it on ACTION_OUTSIDE
		// and consumes that event.
		popupWindowBaseMenu = new PopupWindow(llPopupBody,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindowBaseMenu.setOutsideTouchable(true);
		popupWindowBaseMenu.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				 if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					 popupWindowBaseMenu.dismiss();
		        return true;
		    }
				return false;
			}
		});
		// A background drawable is set because older PopupWindow versions need one to report
		// outside touches and dismiss.
		popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());
		// Narrow screens (stored width of 480 or less, or no stored width, which reads 0) get a
		// slightly larger downward offset; e.g. px = 1.5 gives -13 and 6 pixels here versus -13
		// and 4 pixels below.
		if (preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0) <= 480) {
			popupWindowBaseMenu.showAsDropDown(view, -(int)(9*px), (int)(4*px));
			
		} else {
			popupWindowBaseMenu.showAsDropDown(view, -(int)(9*px), (int)(3*px));
		}
		llEnglish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindowBaseMenu.dismiss();
				AppConstants.SEL_LANGUAGE_TYPE = "English";
				tvSelLang.setText("EN");
				setLocale("en");
				// Changing the locale affects only resources resolved from now on; views already
				// showing text keep it unless the subclass reloads them in this hook.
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
	 * Overwrites the locale in the shared resource configuration and pushes it back, so later
	 * getString and inflate calls use the given language code.
	 */
	private void setLocale(String lang) {

		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = new Locale(lang.toLowerCase());
		resources.updateConfiguration(configuration, metrics);

	}
	
	/**
	 * No-op by default; subclasses override it to refresh content after a language switch.
	 */
	public void selLanguageChanged(String type){
		
	}
	
	public void closeApp() {
		try {
			finish();
		} catch (Exception e) {
			LogUtils.e("Error :", e.toString());
		}
	}
	
	/*
	 * Function For Share App with Social Media
	 */
	private void shareApp() {
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					AppConstants.SHARE_APPNAME);
			String shareBody = AppConstants.SHARE_TEXT
					+ AppConstants.SHARE_APPURL;
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "choose one"));
		} catch (Exception e) {
		}
	}
	 
	/**
	 * Runnable that replaces any visible customDialog with a fresh two-button popup.
	 */
	class RunshowCustomDialogs implements Runnable {

		private View.OnClickListener negClickListener;
		private View.OnClickListener posClickListener;
		private Context context;
		private String strMessage;
		private String firstBtnName;
		private String secondBtnName;
		private String strTitle;
		private boolean isCancelable = false, isCheckin = false;
		private String from;
		

		public RunshowCustomDialogs(Context context, String title,
				String message, String firstBtnName, String secondBtnName,
				String from, boolean isCancelable, boolean isCheckin) {
			super();
			this.context = context;
			
			this.strTitle = title;
			this.strMessage = message;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null tag becomes the empty string so onButtonYesClick can call equalsIgnoreCase on
			// it.
			if (from != null){
				this.from = from;
			}else{
				this.from = "";
			}
			
		}

		@Override
		public void run() {

			// Dismissing first keeps at most one custom dialog on screen, since the field is
			// overwritten next.
			if (customDialog != null && customDialog.isShowing()) {
				customDialog.dismiss();
			}
			View view = inflater.inflate(R.layout.custom_common_popup, null);
			
			// Width is the stored display width minus 40 pixels; if no width was stored it
			// defaults to 320, giving 280.
			customDialog = new CustomDialog(BaseGETEActivity.this, view,
					preference.getIntFromPreference(
							Preference.DEVICE_DISPLAY_WIDTH, 320) - 40,
					LayoutParams.WRAP_CONTENT, true);
			customDialog.setCancelable(isCancelable);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView) view.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button) view.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button) view.findViewById(R.id.btnNoPopup);
			
			
			tvTitle.setText("" + strTitle);
			tvMessage.setText("" + strMessage);
			btnYes.setText("" + firstBtnName);
			// A null or empty second label hides the No button, turning the popup into a
			// single-button message.
			if (secondBtnName == null || secondBtnName.equalsIgnoreCase("")) {
				btnNo.setVisibility(View.GONE);
			} else {
				btnNo.setText("" + secondBtnName);
			}

			// When no listener is set, the default button dismisses the dialog first and then
			// calls the matching hook with the from tag.
			if (posClickListener == null) {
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

			try {
				// The show call is guarded and any exception is discarded, so the dialog simply
				// does not appear.
				if (!customDialog.isShowing()) {
					customDialog.show();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Default handling only finishes the activity for the "register" tag; subclasses override it
	 * for their own tags.
	 */
	public void onButtonYesClick(String from) {
		if (from.equalsIgnoreCase("register")) {
			finish();
		}
	}


	public void onButtonNoClick(String from) {

	}

	/**
	 * Default back behaviour closes the current activity; subclasses override it to navigate
	 * differently.
	 */
	public void btnBackAction() {
		finish();
	}
}
