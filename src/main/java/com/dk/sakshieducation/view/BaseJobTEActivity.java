/*
 * Abstract base activity that builds a shared screen shell: a drawer layout whose side panel holds
 * a navigation menu, a custom action bar header with menu, home, back and language controls, an ad
 * strip, and helpers for loaders, dialogs and the keyboard. onCreate applies the chosen language
 * to the app resources, inflates the base layout, stores the screen size in AppConstants and
 * Preference, and wires the menu entries so each one first closes the drawer and then acts. Only
 * after all of that does it call the subclass's initialize(), so subclasses can rely on every
 * field being set. Subclasses can override btnBackAction, onButtonYesClick, onButtonNoClick and
 * selLanguageChanged to react to header and dialog events. Static AppConstants fields for language
 * and logged-in user are read and changed here, on language switch and on logout.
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

public abstract class BaseJobTEActivity extends AppCompatActivity {
    /**
     * Pixels per density-independent pixel, recomputed in every onCreate and shared by all
     * instances; for example a screen density of 2.0 gives 2.0, so 9 * px is 18 pixels.
     */
    public static float px;

    public LayoutInflater inflater;
    /**
     * Root drawer; its drawer panel is slideBarFrameLayout, which every open and close call passes
     * in.
     */
    public DrawerLayout llMain;
    /**
     * llMenu is the header's menu button area, not part of the drawer; most menu entries call
     * llMenu.performClick() to close the drawer before they act.
     */
    public LinearLayout llMenu,llLanguage;
    public FrameLayout slideBarFrameLayout;
    public Preference preference;
    public ProgressDialog progressdialog;
    private ToggleButton btnNotificationState;
    public LinearLayout llProfile,llSubscriptions,llFavorites,llFeedback,llNotification,llAboutUs,llShare,llLogout,llBody;
    public LinearLayout llVersionInfo;

    /**
     * Section entries from the inflated menu layout; the Telugu knowledge and essay entries are
     * hidden in onCreate while their click handlers stay wired.
     */
    public LinearLayout ll_current_affairs_te, ll_current_affairs_en, ll_general_knowledge_te, ll_general_knowledge_en, ll_general_essays_te,
            ll_general_essays_en,llJobAlert;

    public LinearLayout llAdMob;
    /**
     * Stays null until showAdView succeeds, so the lifecycle methods only touch the ad view once
     * it has been loaded.
     */
    private PublisherAdView mAdView;

    private ActionBarDrawerToggle mDrawerToggle;
    public View coustomView;
    private Button btnMenu,btnBack;
    private TextView tvHeaderTitle,tvSelLang;
    private ImageView ivHeaderLogo;
    public CustomDialog customDialog;
    /**
     * Only one of these is set, chosen by the SDK level check in onCreate; the other stays null.
     */
    public ActionBar actionBar,actionBarSherLock;
    private int currentapiVersion;
    /**
     * Called as the last step of onCreate, after the header, drawer and preferences are ready.
     */
    public abstract void initialize();
    /**
     * Language popup; held in a field so the click and touch handlers created in selectLanguage
     * can dismiss it.
     */
    private PopupWindow popupWindowBaseMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale must be applied before setContentView so the base and menu layouts inflate
        // with strings for the chosen language.
        if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
            setLocale("en");
        }
        else
        {
            setLocale("te");
        }
        setContentView(R.layout.base);
        // Converts 1 dp to pixels for this display; used later to offset the language popup.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        AppConstants.DEVICE_WIDTH = displaymetrics.widthPixels;
        AppConstants.DEVICE_HEIGHT = displaymetrics.heightPixels;

        // Storing width and height lets later code read them back without DisplayMetrics; the
        // dialog width and popup offsets both depend on DEVICE_DISPLAY_WIDTH.
        preference = new Preference(getApplicationContext());
        preference.saveIntInPreference(Preference.DEVICE_DISPLAY_WIDTH, AppConstants.DEVICE_WIDTH);
        preference.saveIntInPreference(Preference.DEVICE_DISPLAY_HEIGHT, AppConstants.DEVICE_HEIGHT);
        preference.commitPreference();

        inflater = getLayoutInflater();
        llMain = (DrawerLayout)findViewById(R.id.llMain);
        // The menu is inflated with no parent and is only attached to slideBarFrameLayout further
        // down, so all lookups for menu entries go through this layout, not through findViewById.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.menu, null);

        // init LinearLayout and FrameLayout
        llBody = (LinearLayout) findViewById(R.id.llBody);

        llAdMob = (LinearLayout) findViewById(R.id.llAdMobs);
        // The ad strip starts visible; hideAdView is the only shown code that hides it.
        llAdMob.setVisibility(View.VISIBLE);
        slideBarFrameLayout = (FrameLayout) findViewById(R.id.slideBarFrameLayout);

        llProfile = (LinearLayout) layout.findViewById(R.id.llProfile);
        llSubscriptions = (LinearLayout) layout.findViewById(R.id.llSubscriptions);
        llFavorites = (LinearLayout) layout.findViewById(R.id.llFavorites);
        llJobAlert = (LinearLayout) layout.findViewById(R.id.llJobAlerts);
        llFeedback = (LinearLayout) layout.findViewById(R.id.llFeedback);
        llNotification = (LinearLayout) layout.findViewById(R.id.llNotifications);
        llAboutUs = (LinearLayout) layout.findViewById(R.id.llAboutUs);
        llShare = (LinearLayout) layout.findViewById(R.id.llShare);
        llLogout = (LinearLayout) layout.findViewById(R.id.llLogout);
        llVersionInfo = (LinearLayout) layout.findViewById(R.id.llVersionInfo);

        ll_current_affairs_te = (LinearLayout) layout.findViewById(R.id.ll_current_affairs_te);
        ll_current_affairs_en = (LinearLayout) layout.findViewById(R.id.ll_current_affairs_en);
        ll_general_knowledge_te = (LinearLayout) layout.findViewById(R.id.ll_general_knowledge_te);
        ll_general_knowledge_en = (LinearLayout) layout.findViewById(R.id.ll_general_knowledge_en);
        ll_general_essays_te = (LinearLayout) layout.findViewById(R.id.ll_general_essays_te);
        ll_general_essays_en = (LinearLayout) layout.findViewById(R.id.ll_general_essays_en);

        // Of the Telugu entries only current affairs stays visible; knowledge and essays are
        // hidden here, and the Telugu jobs entry just below.
        ll_general_knowledge_te.setVisibility(View.GONE);
        ll_general_essays_te.setVisibility(View.GONE);

        LinearLayout ll_job_en = (LinearLayout) layout.findViewById(R.id.ll_job_en);
        LinearLayout ll_job_te = (LinearLayout) layout.findViewById(R.id.ll_job_te);

        ll_job_te.setVisibility(View.GONE);

        // Section switches finish this activity after starting the next one, so Back does not
        // return to the previous section; the profile, favorites and similar entries further down
        // keep this activity on the stack instead.
        ll_job_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llMenu is assigned later in onCreate, but clicks can only arrive after onCreate
                // returns, so it is set by then; while the drawer is shown this click closes it.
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
                Intent intent = new Intent(BaseJobTEActivity.this, TabTEActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_current_affairs_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, TabActivity.class);
                startActivity(intent);
                finish();

            }
        });

        ll_general_knowledge_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, TabGKTeluguActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_general_knowledge_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, TabGKActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_general_essays_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this,
                        TabEassaysTeluguActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ll_general_essays_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this,
                        TabEassaysActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // Notification switch in the drawer; its checked state is the inverse of the stored
        // "disabled" flag.
        btnNotificationState = (ToggleButton) layout.findViewById(R.id.btnNotificationState);

        llProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, ProfileInfoActivity.class);
                startActivity(intent);
            }
        });

        llSubscriptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, SubscriptionDetailsActivity.class);
                startActivity(intent);
            }
        });

        llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry only closes the drawer; the notification setting is changed through
                // the toggle, not through this row.
                llMenu.performClick();
            }
        });
        // Defaults to false, so on first run the toggle starts checked, meaning notifications are
        // on.
        boolean notificationDisabled = preference
                .getbooleanFromPreference(
                        AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false);
        if (notificationDisabled) {
            btnNotificationState.setChecked(false);
        } else {
            btnNotificationState.setChecked(true);
        }
        // The state is set before the listener is attached, so restoring it does not write the
        // preference back.
        btnNotificationState.setVisibility(View.VISIBLE);
        btnNotificationState
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checked means enabled, so the stored disabled flag is written as the
                        // opposite of isChecked and committed at once.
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

        llFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, FavoritesActivity.class);
                startActivity(intent);
            }
        });

        llJobAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, JobAlertsActivity.class);
                startActivity(intent);
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                shareApp();
            }
        });

        llVersionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, VersionManagementActivity.class);
                startActivity(intent);
            }
        });

        // Starts the login screen and finishes this one, then clears the static session fields and
        // stores logged-in as false so the user is treated as signed out.
        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMenu.performClick();
                Intent intent = new Intent(BaseJobTEActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();

                AppConstants.profileInfoDAO = null;
                AppConstants.LOGGED_IN_USERNAME = "";
                AppConstants.LOGGED_IN_USER_EMAIL = "";
                // Uses a fresh Preference from getPreference, which shadows the field of the same
                // name inside this handler.
                Preference preference = getPreference();
                preference.saveBooleanInPreference(AppConstants.PREF_KEY_LOG_IN, false);
                preference.commitPreference();
            }
        });

        // Attaches the menu panel to the drawer; until this line the entries wired above are not
        // on screen.
        this.slideBarFrameLayout.addView(layout);
        this.slideBarFrameLayout.setFadingEdgeLength(0);
        currentapiVersion = Build.VERSION.SDK_INT;

        // Both branches apply the same header setup; the only difference is which field receives
        // the support action bar.
        if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            // Installs the custom header layout; the title, home icon and up arrow are turned off
            // so only this view shows.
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
        // Reads back the inflated header so its buttons can be found; all header lookups below
        // depend on this view.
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

        ImageView iv_home = (ImageView)coustomView.findViewById(R.id.iv_home);
        // Home returns to OptionSelectionActivity and finishes this screen, so it is not left on
        // the back stack.
        iv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        OptionSelectionActivity.class));
                finish();
            }
        });

        llLanguage = (LinearLayout)coustomView.findViewById(R.id.llLanguage);
        tvSelLang = (TextView)coustomView.findViewById(R.id.tvSelLanguage);

        // Header label shows the current language; the same two labels are set again when the user
        // switches in the popup.
        if (AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English")) {
            tvSelLang.setText("EN");
        } else {
            tvSelLang.setText("తె");

        }

        // Tapping the language area outside its text only closes the drawer; the popup opens only
        // from tvSelLang.
        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(slideBarFrameLayout.isShown())
                    llMain.closeDrawer(slideBarFrameLayout);
            }
        });

        tvSelLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer first so the language popup is not drawn over an open menu.
                if(slideBarFrameLayout.isShown())
                    llMain.closeDrawer(slideBarFrameLayout);
                selectLanguage(view);
            }
        });
        // Both branches install the same toggle: isShown on the drawer panel decides whether to
        // close or open it.
        if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(slideBarFrameLayout.isShown())
                        llMain.closeDrawer(slideBarFrameLayout);
                    else
                        llMain.openDrawer(slideBarFrameLayout);
                }
            });
        } else {
            llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(slideBarFrameLayout.isShown())
                        llMain.closeDrawer(slideBarFrameLayout);
                    else
                        llMain.openDrawer(slideBarFrameLayout);
                }
            });
        }

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button shares the toggle logic by clicking llMenu instead of
                // duplicating it.
                llMenu.performClick();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through btnBackAction so subclasses can change what the header back
                // button does.
                btnBackAction();
            }
        });

        // Makes sure every screen starts with the drawer closed before the subclass sets itself
        // up.
        llMain.closeDrawer(slideBarFrameLayout);
        initialize();
    }

    /**
     * Pauses the ad before the activity pauses; nothing happens if no ad was ever loaded.
     */
    @Override
    protected void onPause() {
        // Managing AdMobs
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The ad resumes only after the activity itself has resumed.
        super.onResume();

        // Managing AdMobs
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy AdView
        if (mAdView != null) {
            // Frees the ad view before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads an ad only when a network connection is available and only the first time; later calls
     * find mAdView set and do nothing, and without a connection mAdView stays null so a later call
     * can try again.
     */
    public void showAdView() {
        // Creating AdMobs
        if (NetworkUtility.isNetworkConnectionAvailable(BaseJobTEActivity.this)) {
            if (mAdView == null) {
                mAdView = (PublisherAdView) findViewById(R.id.adView);
                PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
                // Initiate a generic request to load it with an ad
                mAdView.loadAd(publisherAdRequest);
                llAdMob.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Hides the soft keyboard using the window token of the given view; a null view is ignored.
     */
    public void hideKeyBoard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Both branches hide the support action bar, so this must not be called before onCreate.
     */
    public void hideActionBar() {
        if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().hide();
        }
    }

    /**
     * Hides the ad strip; the ad view itself keeps its lifecycle handling.
     */
    public void hideAdView() {
        llAdMob.setVisibility(View.GONE);
    }

    /**
     * Switches the header from menu mode (menu, language, logo) to detail mode, with a back button
     * and the given title.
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
     * Posts to the UI thread so callers on background threads can show or update the loader.
     */
    public void showLoader(String strMsg) {
        runOnUiThread(new RunShowLoader(strMsg, ""));
    }

    /**
     * Shows a progress dialog with an empty title, or only replaces the message when one is
     * already on screen.
     */
    class RunShowLoader implements Runnable {
        private String strMsg, title;

        public RunShowLoader(String strMsg, String title) {
            this.strMsg = strMsg;
            this.title = title;
        }

        public void run() {

            try {
                // A dialog that exists and is showing gets the new message; a null or hidden one
                // is replaced by a newly shown dialog.
                if (progressdialog != null
                        && (progressdialog == null || progressdialog
                        .isShowing())) {
                    if (progressdialog == null
                            || (progressdialog != null && progressdialog
                            .isShowing())) {
                        progressdialog.setMessage(strMsg);
                    }
                } else {
                    progressdialog = ProgressDialog.show(BaseJobTEActivity.this,
                            title, strMsg);
                }
            }
            catch (Exception e)
            {
                // If the dialog cannot be shown, the field is cleared so the next call tries to
                // create a fresh one.
                progressdialog = null;
            }
        }
    }

    /**
     * Dismisses the loader on the UI thread and always clears the field, so the next showLoader
     * builds a new dialog.
     */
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
                    progressdialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a two-button dialog that cannot be cancelled; the from tag is handed back to
     * onButtonYesClick or onButtonNoClick so a subclass can tell which dialog was answered.
     */
    public void showCustomDialog(Context context, String title,
                                 String message, String firstBtnName, String secondBtnName, String from) {

        runOnUiThread(new RunshowCustomDialogs(context, title, message,
                firstBtnName, secondBtnName, from, false, false));
    }

    class RunshowCustomDialogs implements Runnable {
        private Context context;
        private String strTitle, strMessage,  firstBtnName, secondBtnName, from;
        private boolean isCancelable = false;
        private boolean isCheckin = false;
        private View.OnClickListener posClickListener, negClickListener;

        public RunshowCustomDialogs(Context context, String title,
                                    String message, String firstBtnName, String secondBtnName,
                                    String from, boolean isCancelable, boolean isCheckin) {

            this.context = context;
            this.strTitle = title;
            this.strMessage = message;
            this.firstBtnName = firstBtnName;
            this.secondBtnName = secondBtnName;
            this.isCancelable = isCancelable;
            this.isCheckin = isCheckin;

            // A null tag becomes an empty string, so the yes and no hooks can call
            // equalsIgnoreCase on it without a null check.
            if (from != null)
                this.from = from;
            else
                this.from = "";

        }

        @Override
        public void run() {

            // Only one dialog is kept at a time: a dialog already on screen is dismissed before
            // the new one is built.
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            View view = inflater.inflate(R.layout.custom_common_popup, null);
            // Width is the stored display width minus 40, for example 1080 gives 1040; if no width
            // was stored the default 320 gives 280.
            customDialog = new CustomDialog(BaseJobTEActivity.this, view,
                    preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH,320) - 40, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            customDialog.setCancelable(isCancelable);
            TextView title = (TextView) view.findViewById(R.id.tvTitlePopup);
            TextView message = (TextView) view.findViewById(R.id.tvMessagePopup);
            Button posButton = (Button) view.findViewById(R.id.btnYesPopup);
            Button negButton = (Button) view.findViewById(R.id.btnNoPopup);

            // Concatenating with an empty string turns a null argument into the text "null" rather
            // than throwing.
            title.setText(""+strTitle);
            message.setText(""+strMessage);
            posButton.setText(""+firstBtnName);
            // A null or empty second label hides the negative button, giving a one-button dialog.
            if(secondBtnName == null || secondBtnName.equalsIgnoreCase("")) {
                negButton.setVisibility(View.GONE);

            }else {
                negButton.setText(""+secondBtnName);

            }

            if (posClickListener == null) {
                posButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the hook runs, so the hook may open
                        // another dialog.
                        customDialog.dismiss();
                        onButtonYesClick(from);

                    }
                });
            } else {
                posButton.setOnClickListener(posClickListener);
            }

            if (negClickListener == null) {
                negButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        onButtonNoClick(from);

                    }
                });
            } else {
                negButton.setOnClickListener(negClickListener);
            }
            try {
                // Shows the dialog only if it is not already showing; any failure while showing it
                // is ignored.
                if (!customDialog.isShowing())
                    customDialog.show();
            } catch (Exception e) { }
        }
    }

    /**
     * Default yes handler: only the "register" tag finishes the activity; subclasses may override
     * to handle other tags.
     */
    public void onButtonYesClick(String from){

        if (from.equalsIgnoreCase("register")) {
            finish();

        }
    }

    /**
     * Empty by default; subclasses override it to react to the negative button.
     */
    public void onButtonNoClick(String from){

    }

    /**
     * Finishes the activity and logs any exception instead of passing it on.
     */
    public void closeApp() {
        try {
            finish();
        } catch (Exception e) {
            LogUtils.e("Error :", e.toString());
        }
    }

    /**
     * Builds a plain text share intent with the app name as subject and share text plus app link
     * as body, shown through a chooser; any failure to start it is ignored.
     */
    private void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.SHARE_APPNAME);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT+AppConstants.SHARE_APPURL);
            startActivity(Intent.createChooser(sharingIntent,"choose one"));
        } catch(Exception e) {}
    }

    /**
     * Default back action just finishes; public so subclasses can replace it.
     */
    public void btnBackAction() {
        finish();
    }

    /* Select Language and show Popup */
    private void selectLanguage(View anchorView) {
        // Inflates the two-option language menu, which is shown as a popup anchored below the
        // tapped label.
        LinearLayout featuresMenuLayout = (LinearLayout) inflater
                .inflate(R.layout.base_menu_popup_lan, null);
        LinearLayout llEnglish = (LinearLayout) featuresMenuLayout
                .findViewById(R.id.llEnglish);
        LinearLayout llTelugu = (LinearLayout) featuresMenuLayout
                .findViewById(R.id.llTelgu);

        popupWindowBaseMenu = new PopupWindow(this);

        // The final true makes the popup focusable, so it takes touch and key events while shown.
        popupWindowBaseMenu = new PopupWindow(featuresMenuLayout,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Closes the popup window when touch outside of it - when looses
        // focus
        popupWindowBaseMenu.setOutsideTouchable(true);

        // Touches outside the popup arrive as ACTION_OUTSIDE and dismiss it; every other event
        // returns false and is handled normally.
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
        // Removes default background.
        popupWindowBaseMenu.setBackgroundDrawable(new BitmapDrawable());

        // Narrow screens of 480 pixels or less get a slightly larger vertical gap; for example
        // with px 2.0 the offset is x -18, y 8 on narrow screens and y 6 otherwise. A missing
        // stored width reads as 0 and takes the narrow branch.
        if (preference.getIntFromPreference(Preference.DEVICE_DISPLAY_WIDTH,
                0) <= 480) {
            popupWindowBaseMenu.showAsDropDown(anchorView, -(int) (9 * px),
                    (int) (4 * px));
        } else {
            popupWindowBaseMenu.showAsDropDown(anchorView, -(int) (9 * px),
                    (int) (3 * px));
        }

        llEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the choice in the static AppConstants field that onCreate reads, so later
                // screens open in English, then updates the label and the locale.
                popupWindowBaseMenu.dismiss();
                AppConstants.SEL_LANGUAGE_TYPE = "English";
                tvSelLang.setText("EN");


                setLocale("en");
                // Views already inflated keep their old text after the locale changes; this hook
                // is where a subclass can reload them.
                selLanguageChanged("en");
            }
        });

        llTelugu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as English, with the Telugu setting, label and locale code.
                popupWindowBaseMenu.dismiss();
                AppConstants.SEL_LANGUAGE_TYPE = "Telugu";
                tvSelLang.setText("తె");

                setLocale("te");
                selLanguageChanged("te");
            }
        });
    }

    /**
     * Empty by default; called after the language and locale have changed, with "en" or "te".
     */
    public void selLanguageChanged(String lan) { }

    /**
     * Sets the resources' configuration locale from the lowercased code, so later string lookups
     * and inflations use that language.
     */
    private void setLocale(String lang) {

        Resources resources= getResources();
        android.util.DisplayMetrics dm=resources.getDisplayMetrics();
        Configuration config=resources.getConfiguration();
        config.locale= new Locale(lang.toLowerCase());
        resources.updateConfiguration(config, dm);
    }

    /**
     * Returns a new Preference each call rather than the preference field.
     */
    public Preference getPreference() {
        return new Preference(BaseJobTEActivity.this);
    }
}
