/*
 * Runs the launcher screens against the portal server and follows them through to the home screen.
 * setUp clears the security key and the subscription flag so a test can see the splash set them
 * from the server's reply. Tests that change the server's version or availability put it back in
 * finally, keeping the shared server normal for the next test. TestPortal.follow takes a splash
 * activity and returns the screen it leads to.
 */
package com.dk.sakshieducation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.database.databaseaccess.CommonDA;
import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norratec.DAO.NewsDataDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PortalServer server;

    @Before
    public void setUp() {
        server = TestPortal.server();
        AppConstants.SECURITY_API_KEY = "";
        AppConstants.SUBSCRIPTION_ENABLED = false;
    }

    @Test
    public void launcherReachesHomeThroughTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebViewActivity home = TestPortal.follow(splash);

        // Reaching home through the server also means the splash has stored a key and turned the
        // subscription flag on.
        assertFalse(AppConstants.SECURITY_API_KEY.isEmpty());
        assertTrue(AppConstants.SUBSCRIPTION_ENABLED);
        Context context = RuntimeEnvironment.getApplication();
        // The FCM token is saved under FCM_TOKEN in the package-named private preferences, and may
        // land after home is shown, so it is waited for.
        assertTrue(TestPortal.idleUntil(() -> FirebaseInstanceId.getInstance().getToken().equals(
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("FCM_TOKEN", null))));
        // Writing one English latest item and reading back one shows the local database is ready
        // after the splash.
        Vector<NewsDataDAO> latest = new Vector<>();
        latest.add(new NewsDataDAO());
        new CommonDA().insertLatestNewsData("English", latest);
        assertEquals(1, new CommonDA().getLatestNewsData("English").size());

        WebView webView = (WebView) home.findViewById(R.id.webview);
        // With no url extra, home loads the server root.
        assertEquals(server.url() + "/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogInstead() {
        // A store version above the app's makes the splash show an update dialog and start no
        // activity.
        server.storeVersion = "9.9";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(TestPortal.idleUntil(() -> splash.customDialog != null && splash.customDialog.isShowing()));
            TextView message = (TextView) splash.customDialog.findViewById(R.id.tvMessagePopup);
            assertEquals("New Version is available. Please update from the store.", message.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Restores both the server's store version and the static store version the splash
            // recorded.
            server.storeVersion = "5.4";
            AppConstants.VERSION_ON_STORE = AppConstants.CURRENT_APP_VERSION;
        }
    }

    @Test
    public void withNoKeyFromADownServerTheLauncherStillReachesHome() {
        // With no key, the launcher must still fall through to home.
        server.down = true;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(WebViewActivity.class, TestPortal.follow(splash).getClass());
            assertTrue(AppConstants.SECURITY_API_KEY.isEmpty());
        } finally {
            server.down = false;
        }
    }

    @Test
    public void homeLoadsTheUrlANotificationBrings() {
        // A url extra, as a notification would bring, replaces the default home address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.url() + "/article/7");
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) home.findViewById(R.id.webview);
        assertEquals(server.url() + "/article/7", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void secondSplashReachesHome() {
        // The second splash also leads home and finishes itself.
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        TestPortal.follow(splash);
        assertTrue(splash.isFinishing());
    }
}
