/*
 * Tests the subscription screen against a bound billing service and the portal server. playStore
 * registers a binder for the Play Store billing component with Robolectric, so the screen's bind
 * connects to whichever billing the test supplies: the app's own InAppBillingService, with which
 * the purchase fails, or PaidBilling, which returns a buy intent. setUp fetches a key and clears
 * the static subscribed flag. A paid purchase is then followed through the upload to the server,
 * the stored preference and the gated national tab.
 */
package com.dk.sakshieducation.view;

import static com.dk.sakshieducation.TestPortal.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingService;
import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /** A Play Store that sells: only this test binds it. */
    static class PaidBilling extends IInAppBillingService.Stub {
        /**
         * The product id the screen asked to buy, kept for the test to check.
         */
        String sku;

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            this.sku = sku;
            Bundle bundle = new Bundle();
            // Response code 0 is the billing API's success value, so the caller goes on to the buy
            // intent.
            bundle.putInt("RESPONSE_CODE", 0);
            // An empty intent is enough; the test delivers the purchase result itself through
            // onActivityResult.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    private PortalServer server;

    @Before
    public void setUp() {
        server = TestPortal.server();
        TestPortal.fetchKey();
        AppConstants.IS_USER_SUBSCRIBED = false;
    }

    private static void playStore(IBinder billing) {
        // Any bind to this component name returns the given binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }


    @Test
    public void unpaidBillingShowsTheErrorDialog() {
        AppConstants.LOGGED_IN_USERNAME = "pia";
        // The app's own billing service is bound here, and a click on subscribe ends in the
        // no-network error dialog.
        playStore(Robolectric.buildService(InAppBillingService.class).create().get().onBind(null));
        SubscriptionDetailsActivity subscription = Robolectric.buildActivity(SubscriptionDetailsActivity.class).setup().get();
        TestPortal.idleUntil(() -> true);
        // The read defaults to true, so false here means a stored false, not a missing value.
        assertFalse(new Preference(subscription).getbooleanFromPreference(AppConstants.PREF_KEY_USER_SUBSCRIBED, true));

        subscription.findViewById(R.id.btnSubscribe).performClick();
        assertEquals(subscription.getString(R.string.err_no_network), answerDialog(subscription));
        assertFalse(AppConstants.IS_USER_SUBSCRIBED);
        // Nothing reaches the server for this user.
        assertFalse(server.subscriptions.containsKey("pia"));
    }

    @Test
    public void paidPurchaseUploadsTheDetailsAndOpensTheGatedTabs() {
        AppConstants.LOGGED_IN_USERNAME = "ravi9";
        AppConstants.LOGGED_IN_USER_EMAIL = "ravi9@mail.example";
        PaidBilling billing = new PaidBilling();
        playStore(billing);
        SubscriptionDetailsActivity subscription = Robolectric.buildActivity(SubscriptionDetailsActivity.class).setup().get();
        TestPortal.idleUntil(() -> true);
        subscription.findViewById(R.id.btnSubscribe).performClick();
        // The screen must ask billing for the com.sakshi.subscription product.
        assertEquals("com.sakshi.subscription", billing.sku);

        // Delivers the purchase result directly with request code 1001 and purchase data naming
        // that product, standing for the billing screen's reply.
        subscription.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"com.sakshi.subscription\"}"));
        assertEquals("You have been subscribed successfully", answerDialog(subscription));
        assertTrue(subscription.isFinishing());
        // The server now records this user's subscription as active.
        assertEquals("active", server.subscriptions.get("ravi9"));

        // A second subscription screen must finish by itself for a subscribed user and store the
        // flag in preferences.
        SubscriptionDetailsActivity again = Robolectric.buildActivity(SubscriptionDetailsActivity.class).setup().get();
        assertTrue(TestPortal.idleUntil(again::isFinishing));
        assertTrue(new Preference(again).getbooleanFromPreference(AppConstants.PREF_KEY_USER_SUBSCRIBED, false));

        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        ListView national = (ListView) ((ViewPager) tabs.findViewById(R.id.pager)).getChildAt(1).findViewById(R.id.lvData);
        // The national tab, gated before, now loads more than one row.
        assertTrue(TestPortal.idleUntil(() -> national.getAdapter() != null && national.getAdapter().getCount() > 1));
        assertEquals("National 2", ((TextView) national.getAdapter().getView(1, null, national).findViewById(R.id.tvHeadline)).getText().toString());
    }
}
