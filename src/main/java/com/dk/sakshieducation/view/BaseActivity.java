/*
 * Abstract base activity that builds the shared screen shell for its subclasses: it applies the
 * chosen language locale, inflates a base layout with a drawer that holds a side menu, an ad strip
 * and a custom action bar, then calls initialize() so the subclass can fill llBody. Most menu rows
 * first call llMenu.performClick() to close the drawer, then start another screen. Rows that open
 * a tabbed content screen also finish this one. Static AppConstants values (language, screen size,
 * login data) and Preference storage are the state that is read and written here. Helpers run on
 * the UI thread to show a progress dialog and a one- or two-button dialog whose default clicks
 * call overridable hooks.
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
 * Subclasses must implement initialize(), which onCreate calls as its last step, after every
 * shared view field below has been bound.
 */
@SuppressLint({ "ClickableViewAccessibility", "InflateParams", "RtlHardcoded", "SimpleDateFormat" }) 
public abstract class BaseActivity extends AppCompatActivity{
	
	public abstract void initialize();
	
	public LinearLayout llBody,llAdMob;
	
	// Pixels per dp, computed in onCreate from the display density, so a density of 2.0 gives 2.0.
	// It is static, so it holds the value from the most recently created instance.
	public static float px ;
	
	// These rows are looked up in the separately inflated menu layout, except llLanguage, which
	// comes from the custom action bar view.
	public LinearLayout llProfile,llSubscriptions,llFavorites,llJobAlert,llFeedback,llNotification,llAboutUs,llShare,llLogout,llLanguage;
	public LinearLayout llVersionInfo;
	
	private PopupWindow popupWindowBaseMenu;
	public CustomDialog customDialog;
	private ToggleButton btnNotificationState;
	public Preference preference;
	public LayoutInflater inflater;
	// Shared by RunShowLoader and hideLoader; null means no dialog is currently tracked.
	public ProgressDialog progressdialog;
	public LinearLayout llMenu;
	public FrameLayout slideBarFrameLayout;
	public DrawerLayout llMain;
	private Button btnMenu,btnBack;
	public View coustomView;
	private TextView tvHeaderTitle,tvSelLang;
	// Only one of actionBar and actionBarSherLock is assigned, depending on the SDK level check in
	// onCreate.
	ActionBar actionBar ;

	public ActionBar actionBarSherLock;
	
	private int currentapiVersion;
	private ImageView ivHeaderLogo;
	private PublisherAdView mAdView;
	public LinearLayout ll_current_affairs_te;
	public LinearLayout ll_current_affairs_en; 
	public LinearLayout ll_general_essays_te;
	public LinearLayout ll_general_knowledge_te,ll_general_essays_en,ll_general_knowledge_en,ll_job_en,ll_job_te;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The locale is set before setContentView so that the base layout inflates with strings in
		// the chosen language. Any value other than "English" (case ignored) selects "te".
		if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")){
			setLocale("en");
		}else{
			setLocale("te");
		}
        setContentView(R.layout.base);
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,getResources().getDisplayMetrics());
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);

	    // The screen size is kept both statically and in preferences. The dialog width and the
	    // language popup offset later read the stored preference value.
	    AppConstants.DEVICE_WIDTH = metrics.widthPixels;
	    AppConstants.DEVICE_HEIGHT = metrics.heightPixels;
	    
	    preference = new Preference(getApplicationContext());
	    preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
	    preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
	    preference.commitPreference();
	    inflater = getLayoutInflater();
	    llMain = ((DrawerLayout)findViewById(R.id.llMain));
	    // Inflated with no parent; its rows are looked up and wired below, and the whole menu is
	    // added to slideBarFrameLayout only after all listeners are set.
	    LinearLayout mnu = (LinearLayout)inflater.inflate(R.layout.menu, null);
	    llBody = (LinearLayout)findViewById(R.id.llBody);
	    llAdMob = (LinearLayout)findViewById(R.id.llAdMobs);
	    llAdMob.setVisibility(View.VISIBLE);
	    
	    slideBarFrameLayout = (FrameLayout)findViewById(R.id.slideBarFrameLayout);
	    
	    llProfile	=	(LinearLayout) mnu.findViewById(R.id.llProfile);
		llSubscriptions	=	(LinearLayout) mnu.findViewById(R.id.llSubscriptions);
		llFavorites	=	(LinearLayout) mnu.findViewById(R.id.llFavorites);
		llJobAlert	=	(LinearLayout) mnu.findViewById(R.id.llJobAlerts);
		llFeedback	=	(LinearLayout) mnu.findViewById(R.id.llFeedback);
		llNotification	=	(LinearLayout) mnu.findViewById(R.id.llNotifications);
		llAboutUs	=	(LinearLayout) mnu.findViewById(R.id.llAboutUs);
		llShare	=	(LinearLayout) mnu.findViewById(R.id.llShare);
		llLogout=	(LinearLayout) mnu.findViewById(R.id.llLogout);
		llVersionInfo = (LinearLayout) mnu.findViewById(R.id.llVersionInfo);
		ll_current_affairs_te=(LinearLayout) mnu.findViewById(R.id.ll_current_affairs_te);
		ll_current_affairs_en=(LinearLayout) mnu.findViewById(R.id.ll_current_affairs_en);
		// The English current affairs row and the Telugu general knowledge and essays rows start
		// hidden, so those three entries are not offered from the menu.
		ll_current_affairs_en.setVisibility(View.GONE);
		ll_general_knowledge_te=(LinearLayout) mnu.findViewById(R.id.ll_general_knowledge_te);
		ll_general_knowledge_en=(LinearLayout) mnu.findViewById(R.id.ll_general_knowledge_en);
		ll_general_essays_te=(LinearLayout) mnu.findViewById(R.id.ll_general_essays_te);
		ll_general_essays_en=(LinearLayout) mnu.findViewById(R.id.ll_general_essays_en);
		ll_general_knowledge_te.setVisibility(View.GONE);
		ll_general_essays_te.setVisibility(View.GONE);
		ll_job_en=(LinearLayout) mnu.findViewById(R.id.ll_job_en);
		ll_job_te=(LinearLayout) mnu.findViewById(R.id.ll_job_te);
		
		// Content rows close the drawer, start their screen and finish this activity, so Back from
		// the new screen does not return here. The profile, subscription and similar rows further
		// down do not finish, so Back comes back to this screen.
		ll_job_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// llMenu is assigned later in onCreate, but clicks can only arrive after onCreate
				// returns, so it is set by then. Its handler toggles the drawer, and since the
				// drawer is open when a row is tapped, this closes it.
				llMenu.performClick();
				
				Intent intentJobs = new Intent(BaseActivity.this, TabJobsEnglishActivity.class);
				startActivity(intentJobs);
				finish();
			}
			
		});
		ll_job_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentJobs = new Intent(BaseActivity.this, TabJobsTeluguActivity.class);
				startActivity(intentJobs);
				finish();
			}
			
		});
		
		ll_current_affairs_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentCurrentAffairs = new Intent(BaseActivity.this, TabTEActivity.class);
				startActivity(intentCurrentAffairs);
				finish();
			}
			
		});
		
		ll_current_affairs_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentCurrentAffairs = new Intent(BaseActivity.this, TabActivity.class);
				startActivity(intentCurrentAffairs);
				finish();
			}
			
		});
		
		ll_general_knowledge_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentGeneralKnowledge = new Intent(BaseActivity.this, TabGKTeluguActivity.class);
				startActivity(intentGeneralKnowledge);
				finish();
			}
		});
		ll_general_knowledge_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentGeneralKnowledge = new Intent(BaseActivity.this, TabGKActivity.class);
				startActivity(intentGeneralKnowledge);
				finish();
			}
		});
		
		ll_general_essays_te.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentEssays = new Intent(BaseActivity.this, TabEassaysTeluguActivity.class);
				startActivity(intentEssays);
				finish();
			}
		});
		
		ll_general_essays_en.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentEssays = new Intent(BaseActivity.this, TabEassaysActivity.class);
				startActivity(intentEssays);
				finish();
			}
		});
		
		
		btnNotificationState =	(ToggleButton) mnu.findViewById(R.id.btnNotificationState);
	    
	    llProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentProfile = new Intent(BaseActivity.this, ProfileInfoActivity.class);
				startActivity(intentProfile);
			}
			
		});
	    
	    llSubscriptions.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentSubscriptions = new Intent(BaseActivity.this, SubscriptionDetailsActivity.class);
				startActivity(intentSubscriptions);
			}
		});
	    
	    // The notifications row only closes the drawer; the toggle inside it is what changes the
	    // setting.
	    llNotification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
			}
		});
		
		
		// The stored flag means "disabled", so the toggle shows its inverse, and a missing key
		// (default false) shows as checked. This runs before the listener is attached, so setting
		// the initial state neither writes preferences nor tracks an event.
		if(preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED,false)){
			btnNotificationState.setChecked(false);
		}else{
			btnNotificationState.setChecked(true);
		}
		
		btnNotificationState.setVisibility(View.VISIBLE);
		
		// Each change is committed immediately, so the setting survives even if the activity is
		// closed right after.
		btnNotificationState.setOnCheckedChangeListener(new OnCheckedChangeListener() {
	          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	  if(isChecked)
					{
	        		  trackGA("Notification Enabled");
	        		  preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
						preference.commitPreference();
					}
					else
					{
						trackGA("Notification Disabled");
						preference.saveBooleanInPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, true);
						preference.commitPreference();
					}	
	          }
	    });
		
		llFavorites.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentFavorite = new Intent(BaseActivity.this, FavoritesActivity.class);
				startActivity(intentFavorite);
			}
		});
		
		llJobAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentJobAlerts = new Intent(BaseActivity.this, JobAlertsActivity.class);
				startActivity(intentJobAlerts);
			}
		});
		
		llFeedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentFeedback = new Intent(BaseActivity.this, FeedbackActivity.class);
				startActivity(intentFeedback);
			}
		});
		
		llAboutUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentAboutus = new Intent(BaseActivity.this, AboutUsActivity.class);
				startActivity(intentAboutus);
			}
		});
		
		llShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				trackGA("Share App");
				llMenu.performClick();
				shareApp();
			}
		});
		llVersionInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llMenu.performClick();
				Intent intentVersionManage = new Intent(BaseActivity.this, VersionManagementActivity.class);
				startActivity(intentVersionManage);
			}
		});
		// Logout opens the login screen and finishes this one. finish() only schedules the close,
		// so the static login fields are still cleared and the logged-in flag is still saved as
		// false in the lines that follow.
		llLogout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				trackGA("Logout");
				llMenu.performClick();
				Intent intentLogin = new Intent(BaseActivity.this,LoginActivity.class);
				startActivity(intentLogin);
				finish();
				AppConstants.profileInfoDAO = null;
				AppConstants.LOGGED_IN_USERNAME = "";
				AppConstants.LOGGED_IN_USER_EMAIL = "";
				
				// This local variable shadows the field and uses a fresh Preference from
				// getPreference().
				Preference preference = getPreference();
				preference.saveBooleanInPreference(
						AppConstants.PREF_KEY_LOG_IN, false);
				preference.commitPreference();
			}
		});
	    slideBarFrameLayout.addView(mnu);
	    slideBarFrameLayout.setFadingEdgeLength(0);
			
		// Both branches apply the same settings to getSupportActionBar(). The SDK level only
		// decides whether actionBar or actionBarSherLock holds it, and the check at the next
		// branch must use the same condition to read back the matching field.
		currentapiVersion = Build.VERSION.SDK_INT; 
		
		if( currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			
			actionBar = getSupportActionBar();
			
			actionBar.setDisplayShowHomeEnabled(false);

			actionBar.setCustomView(R.layout.coustom_action_bar);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}else{

			actionBarSherLock = getSupportActionBar();
			
			actionBarSherLock.setDisplayShowHomeEnabled(false);

			actionBarSherLock.setCustomView(R.layout.coustom_action_bar);
			actionBarSherLock.setDisplayShowCustomEnabled(true);
			actionBarSherLock.setDisplayHomeAsUpEnabled(false);
			actionBarSherLock.setDisplayShowHomeEnabled(false);
			
			actionBarSherLock.setDisplayShowCustomEnabled(true);
			actionBarSherLock.setDisplayShowTitleEnabled(false);
			
		}
		
		
		if( currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			coustomView = actionBar.getCustomView();
		}else{
			coustomView = actionBarSherLock.getCustomView();
		}
		
		// llMenu and the header views below all come from the custom action bar layout, not from
		// the base layout.
		llMenu = (LinearLayout) coustomView.findViewById(R.id.llMenu);
		
		ImageView iv_home=(ImageView) coustomView.findViewById(R.id.iv_home);
		iv_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home icon returns to the option selection screen and finishes this activity.
				startActivity(new Intent(getApplicationContext(),OptionSelectionActivity.class));
				finish();
			}
		});
		
	    btnMenu   = (Button) coustomView.findViewById(R.id.btnMenu);
		btnBack   = (Button)coustomView.findViewById(R.id.btnBack);
		tvHeaderTitle = (TextView) coustomView.findViewById(R.id.tvHeaderTitle);
		ivHeaderLogo = (ImageView)coustomView.findViewById(R.id.ivHeaderLogo);
		llLanguage = (LinearLayout)coustomView.findViewById(R.id.llLanguage);
		tvSelLang = (TextView)coustomView.findViewById(R.id.tvSelLanguage);
		// The header label follows the same language test as the locale choice above: "EN" for
		// English, otherwise the escaped label.
		if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")){
			 tvSelLang.setText("EN");
		 }else{
			 tvSelLang.setText("\u0c24\u0c46");
		 }
		
		// Tapping the language container only closes the drawer. The language popup opens only
		// from the label itself.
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
				trackGA("Language Popup");
				if(slideBarFrameLayout.isShown()){
					llMain.closeDrawer(slideBarFrameLayout);
				}
				selectLanguage(v);
			}
		});
		
		// isShown() on the drawer's frame serves as the open test, so this one handler both opens
		// and closes the menu. The menu rows and btnMenu reuse it through performClick().
		llMenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(slideBarFrameLayout.isShown()){
					llMain.closeDrawer(slideBarFrameLayout);
				}else{
					trackGA("Menu");
					llMain.openDrawer(slideBarFrameLayout);
				}
			}
		});
		
		btnMenu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				llMenu.performClick();
			}
		});
		
		btnBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnBackAction();
			}
		});
	    
	    // The drawer starts closed, and initialize() runs only after every shared field has been
	    // bound.
	    llMain.closeDrawer(slideBarFrameLayout);
	    initialize();
	}
	
	
	// The ad is paused before the activity pauses and resumed after it resumes. Each call is
	// guarded because mAdView stays null until showAdView succeeds.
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

	
	// The ad loads at most once per activity, and only when a network connection is available. An
	// offline call leaves mAdView null, so a later call can try again.
	public void showAdView(){
		if (NetworkUtility.isNetworkConnectionAvailable(BaseActivity.this)) {
			if (mAdView == null) {
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
						.build();
				mAdView = (PublisherAdView) findViewById(R.id.adView);
				mAdView.loadAd(adRequest);
				llAdMob.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void hideKeyBoard(View v){
		if(v!=null){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	
	// Both branches hide the same support action bar, so the SDK level makes no difference here.
	public void hideActionBar(){
		if( currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			getSupportActionBar().hide();
		}else{
			getSupportActionBar().hide();
		}
		
	}
	
	// This hides the ad container, which onCreate made visible, whether or not an ad has been
	// loaded.
	public void hideAdView(){
		llAdMob.setVisibility(View.GONE);
	}
	
	// Switches the header from menu, language and logo mode to back button and title mode. Nothing
	// here switches it back.
	public void showHeaderTitle(String strTitle){
		llMenu.setVisibility(View.GONE);
		llLanguage.setVisibility(View.GONE);
		ivHeaderLogo.setVisibility(View.GONE);
		btnBack.setVisibility(View.VISIBLE);
		tvHeaderTitle.setVisibility(View.VISIBLE);
		tvHeaderTitle.setText(strTitle);
	}
	
	// If no dialog exists or the current one is not showing, a new one is created with the given
	// title. Otherwise the showing dialog only gets the new message. If creating or updating the
	// dialog throws, the field is reset to null so the next call starts fresh.
	class RunShowLoader implements Runnable{
		private String strMsg,title;

		public RunShowLoader(String strMsg,String title){
			this.strMsg = strMsg;
			this.title = title;
		}
		@Override
		public void run() {
			try {
				if(progressdialog == null || 
						(progressdialog != null && !progressdialog.isShowing())){
					progressdialog = ProgressDialog.show(BaseActivity.this, title, strMsg);
				}else if(progressdialog == null || 
						(progressdialog != null && progressdialog.isShowing())){
					progressdialog.setMessage(strMsg);
				}
			}catch (Exception e) {
				progressdialog = null;
			}
			
		} 
	}

	// Loaders shown through this helper always have an empty title.
	public void showLoader(String strMsg){
		runOnUiThread(new RunShowLoader(strMsg, ""));
	}
	
	// The field is cleared even when the dialog was not showing, so the next showLoader always
	// creates a new dialog.
	public void hideLoader(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(progressdialog != null && progressdialog.isShowing()){
					progressdialog.dismiss();
				}
				progressdialog = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		});
	}
	
	// Each run dismisses any dialog that is showing and builds a new one, so only the latest
	// dialog stays on screen through customDialog.
	class RunshowCustomDialogs implements Runnable{
		private String strTitle,strMessage,firstBtnName,secondBtnName,from;
		private Context context;
		private boolean isCancelable = false,isCheckin = false;
		private OnClickListener posClickListener,negClickListener;
		
		public RunshowCustomDialogs( Context context,
				String strTitle, String strMessage, String firstBtnName,
				String secondBtnName,String from,boolean isCancelable,boolean isCheckin) {
			this.context = context;
			this.strTitle = strTitle;
			this.strMessage = strMessage;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
			this.isCancelable = isCancelable;
			this.isCheckin = isCheckin;
			// A null from becomes "", so onButtonYesClick can call equalsIgnoreCase on it without
			// a null receiver.
			if(from != null){
				this.from = from;
			}else{
				this.from = "";
			}
		}
		@Override
		public void run() {
			if(customDialog != null && customDialog.isShowing()){
				customDialog.dismiss();
			}
			View dialogView = inflater.inflate(R.layout.custom_common_popup,null);
			// The width is the stored display width minus 40, falling back to 320 - 40 = 280 when
			// no width has been saved.
			customDialog = new CustomDialog(
					BaseActivity.this, dialogView, 
					preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 320)-40, 
					LayoutParams.WRAP_CONTENT,true);
			customDialog.setCancelable(isCancelable);
			
			TextView tvTitle = (TextView)dialogView.findViewById(R.id.tvTitlePopup);
			TextView tvMessage = (TextView)dialogView.findViewById(R.id.tvMessagePopup);
			Button btnYes = (Button)dialogView.findViewById(R.id.btnYesPopup);
			Button btnNo = (Button)dialogView.findViewById(R.id.btnNoPopup);
			
			// Concatenating with "" turns a null argument into the text "null" rather than
			// throwing.
			tvTitle.setText(""+strTitle);
			tvMessage.setText(""+strMessage);
			btnYes.setText(""+firstBtnName);
			
			// The second button is hidden when its name is null or empty, which leaves a
			// single-button dialog.
			if(secondBtnName == null || (secondBtnName != null && secondBtnName.equalsIgnoreCase(""))){
				btnNo.setVisibility(View.GONE);
			}else{
				btnNo.setText(""+secondBtnName);
			}
			
			// With no listener supplied, each button dismisses the dialog and then passes from to
			// the matching hook, which subclasses can override.
			if(posClickListener == null){
				btnYes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonYesClick(from);
					}
				});
			}else{
				btnYes.setOnClickListener(posClickListener);
			}
			if(negClickListener == null){
				btnNo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						onButtonNoClick(from);
					}
				});
			}else{
				btnNo.setOnClickListener(negClickListener);
			}
			// Any failure while showing the dialog is swallowed, so the caller gets no signal that
			// it did not appear.
			try {
				if(customDialog !=null){
					if(!customDialog.isShowing()){
						customDialog.show();
					}
				}
			} catch (Exception e) {
			}
		}
		 
	}
	
	// By default, only the "register" tag (case ignored) finishes the activity. Other tags do
	// nothing unless a subclass overrides this.
	public void onButtonYesClick(String from){
		if(from.equalsIgnoreCase("register")){
			finish();
		}
	}
	
	public void onButtonNoClick(String from){
		
	}
	
	// Dialogs shown through this helper are never cancelable and always use the default button
	// handlers.
	public void showCustomDialog(Context context,String strTitle,String strMessage,
			String firstBtnName,String secondBtnName,String from){
		runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage, firstBtnName, secondBtnName, from, false, false));
	}

	// Shows the English/Telugu chooser as a dropdown under the tapped label. Offsets are given in
	// dp and converted through px, so with px = 2 a narrow screen gets x = -18 and y = 8.
	private void selectLanguage(final View v) {
		
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.base_menu_popup_lan, null);
		
		LinearLayout llEnglish	=	(LinearLayout) layout.findViewById(R.id.llEnglish);
		LinearLayout llTelgu	=	(LinearLayout) layout.findViewById(R.id.llTelgu);

		popupWindowBaseMenu = new PopupWindow(this);
		popupWindowBaseMenu = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindowBaseMenu.setOutsideTouchable(true);
		// Touches outside the popup dismiss it and are consumed. All other touches are passed on
		// so the rows still receive their clicks.
		popupWindowBaseMenu.setTouchInterceptor(new View.OnTouchListener() {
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
		// A missing width (default 0) takes the narrow-screen branch, which drops the popup 1 dp
		// lower than on wider screens.
		if (preference	.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH, 0) <= 480) {
			
			popupWindowBaseMenu.showAsDropDown(v, -(int) (9 * px), (int) (4 * px));
		} else {
			popupWindowBaseMenu.showAsDropDown(v, -(int) (9 * px),(int) (3 * px));
		}

		// Choosing a language updates the static setting, the header label and the resource
		// locale, then calls the hook. Views that are already inflated keep their text unless the
		// hook reloads them.
		llEnglish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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
				tvSelLang.setText("\u0c24\u0c46");
				setLocale("te");
				selLanguageChanged("te");
			}
		});
	}
	
	// Empty hook; subclasses override it to refresh their content after the language changes.
	public void selLanguageChanged(String language){
		
	}
	
	// This updates the shared resource Configuration in place, so every resource lookup after it
	// uses the new locale.
	private void setLocale(String lang){
		Resources res = getResources();
		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(lang.toLowerCase()); 
		res.updateConfiguration(conf, dm);
	}
	
	// Returns a new Preference on each call rather than the preference field created in onCreate.
	public Preference getPreference() {

		return new Preference(this);
	}
	
	@SuppressLint("SimpleDateFormat") 
	public void btnBackAction(){
		finish();
	}
	
	
	// Any exception while finishing is logged instead of being thrown to the caller.
	public void closeApp() {
		try {
			trackGA("Exit From App");
			finish();
		} catch (Exception e) {
			LogUtils.e("Error :", e.toString());
		}
	}

	// Empty tracking hook; every trackGA call in this class does nothing unless a subclass
	// overrides it.
	public void trackGA(String string)
	{
		
	}
	
	// The shared text is SHARE_TEXT followed directly by SHARE_APPURL. Failures to start the
	// chooser are ignored.
	private void shareApp(){
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.SHARE_APPNAME);
			intent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL);
			startActivity(Intent.createChooser(intent, "choose one"));
		} catch (Exception e) {
		}
		
	}
}
