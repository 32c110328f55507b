/*
 * Checks that the drawer entries and home icon on the home screen and on each section screen open
 * the right screens. It also covers the language popup, the notification toggle, sharing and
 * logout. opens clicks a view and reads the intent Robolectric recorded, without building the
 * started screen. setUp starts the portal server and sets English, because tests read the locale
 * and one of them switches it.
 */
package com.dk.sakshieducation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() {
        TestPortal.server();
        AppConstants.SEL_LANGUAGE_TYPE = "English";
    }

    /**
     * Returns null if the click started nothing, Intent.class for an intent without a component,
     * and otherwise the target class. getNextStartedActivity takes the intent off the recorded
     * queue, so each call sees only its own click.
     */
    private static Class<?> opens(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started == null ? null : started.getComponent() == null ? Intent.class : classOf(started);
    }

    /**
     * Class.forName on the component name; a class that cannot be loaded fails the test with an
     * AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void menuEntriesAndHomeIconOpenTheirScreens() {
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(ProfileInfoActivity.class, opens(home, R.id.llProfile));
        assertEquals(SubscriptionDetailsActivity.class, opens(home, R.id.llSubscriptions));
        assertEquals(FavoritesActivity.class, opens(home, R.id.llFavorites));
        assertEquals(JobAlertsActivity.class, opens(home, R.id.llJobAlerts));
        assertEquals(FeedbackActivity.class, opens(home, R.id.llFeedback));
        assertEquals(AboutUsActivity.class, opens(home, R.id.llAboutUs));
        assertEquals(VersionManagementActivity.class, opens(home, R.id.llVersionInfo));
        assertEquals(TabTEActivity.class, opens(home, R.id.ll_current_affairs_te));
        assertEquals(TabGKActivity.class, opens(home, R.id.ll_general_knowledge_en));
        assertEquals(TabEassaysActivity.class, opens(home, R.id.ll_general_essays_en));
        assertEquals(TabJobsEnglishActivity.class, opens(home, R.id.ll_job_en));
        assertEquals(TabJobsTeluguActivity.class, opens(home, R.id.ll_job_te));
        assertEquals(OptionSelectionActivity.class, opens(home, R.id.iv_home));
    }

    @Test
    public void eachSectionCopyOfTheDrawerOpensItsScreens() throws Exception {
        // Each section screen carries its own copy of the drawer with the same view ids, so the
        // same clicks are checked on all seven.
        Class<?>[] sections = {TabTEActivity.class, TabGKActivity.class, TabGKTeluguActivity.class, TabEassaysActivity.class,
                TabEassaysTeluguActivity.class, TabJobsEnglishActivity.class, TabJobsTeluguActivity.class};
        for (Class<?> section : sections) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) section).setup().get();
            // The section's name is the assertion message, so a failure shows which screen broke.
            assertEquals(section.getSimpleName(), FeedbackActivity.class, opens(screen, R.id.llFeedback));
            assertEquals(section.getSimpleName(), OptionSelectionActivity.class, opens(screen, R.id.iv_home));
            assertEquals(section.getSimpleName(), SubscriptionDetailsActivity.class, opens(screen, R.id.llSubscriptions));
            // With SEL_LANGUAGE_TYPE set to English in setUp, each section sets its configuration
            // locale to "en".
            assertEquals(section.getSimpleName(), "en", screen.getResources().getConfiguration().locale.getLanguage());
            // hideActionBar is looked up on each class by reflection; a section without a public
            // no-argument hideActionBar throws NoSuchMethodException.
            section.getMethod("hideActionBar").invoke(screen);
            assertFalse(section.getSimpleName(), ((AppCompatActivity) screen).getSupportActionBar().isShowing());
        }
    }

    @Test
    public void languagePopupSwitchesToTelugu() {
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        TextView label = (TextView) home.findViewById(R.id.tvSelLanguage);
        assertEquals("EN", label.getText().toString());
        label.performClick();
        // The popup is not in the activity's view tree, so it is taken from the application
        // shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llTelgu).performClick();
        assertEquals("Telugu", AppConstants.SEL_LANGUAGE_TYPE);
        assertEquals("\u0c24\u0c46", label.getText().toString());
        // After the switch, the configuration locale is "te" and string lookups resolve from the
        // Telugu resources, as the tab_latest check shows.
        assertEquals("te", home.getResources().getConfiguration().locale.getLanguage());
        assertEquals("తాజా", home.getString(R.string.tab_latest));
        // This reset is skipped if an assertion above fails, but setUp sets English again before
        // the next test.
        AppConstants.SEL_LANGUAGE_TYPE = "English";
    }

    @Test
    public void notificationToggleShareAndLogout() {
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ((ToggleButton) home.findViewById(R.id.btnNotificationState)).setChecked(false);
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        assertTrue(preference.getbooleanFromPreference(AppConstants.PREF_KEY_NOTIFICATION_DISABLED, false));

        home.findViewById(R.id.llShare).performClick();
        // Share starts a chooser; the real share intent is its EXTRA_INTENT, with SHARE_TEXT
        // followed directly by SHARE_APPURL.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.SHARE_TEXT + AppConstants.SHARE_APPURL, share.getStringExtra(Intent.EXTRA_TEXT));

        // A non-empty name makes it observable that logout clears it.
        AppConstants.LOGGED_IN_USERNAME = "someone";
        assertEquals(LoginActivity.class, opens(home, R.id.llLogout));
        assertEquals("", AppConstants.LOGGED_IN_USERNAME);
        // The default passed is true, so a false result shows that logout wrote the flag as false.
        assertFalse(new Preference(RuntimeEnvironment.getApplication()).getbooleanFromPreference(AppConstants.PREF_KEY_LOG_IN, true));
        assertTrue(home.isFinishing());
    }
}
