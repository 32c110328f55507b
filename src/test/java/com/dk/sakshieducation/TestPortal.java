package com.dk.sakshieducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.database.databaseaccess.DatabaseHelper;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.view.R;
import com.norratec.bussinesslayer.CommonBL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Starts the stand-in server once and points the app at it before any app class reads the
 * setting; drives the main looper and the screens the app starts, as a device would.
 */
public final class TestPortal {

    private static PortalServer server;

    /** The server, with the local database opened as the launcher opens it. */
    public static synchronized PortalServer server() {
        if (server == null) {
            try {
                server = PortalServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("portal.url", server.url());
        }
        DatabaseHelper.openDataBase(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Runs the main looper, where replies and delayed posts arrive, until done holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits for the next screen that from starts, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        final Intent[] next = new Intent[1];
        if (!idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(screen, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the dialog the screen shows, reads its message and answers it with its first button. */
    public static String answerDialog(Activity screen) {
        final Dialog[] shown = new Dialog[1];
        if (!idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.tvMessagePopup) != null)) {
            throw new AssertionError(screen.getClass().getSimpleName() + " showed no dialog");
        }
        String message = ((TextView) shown[0].findViewById(R.id.tvMessagePopup)).getText().toString();
        shown[0].findViewById(R.id.btnYesPopup).performClick();
        return message;
    }

    /** Registers an account on the stand-in server, as RegisterActivity does. */
    public static void account(String user, String password) {
        boolean[] done = new boolean[1];
        new CommonBL(RuntimeEnvironment.getApplication(), response -> done[0] = true).callRegisterService(
                "Test " + user, user + "@mail.example", "01/02/1990", "9876543210", user, password, "Hyderabad");
        idleUntil(() -> done[0]);
    }

    /** Fetches the API key and flags from the stand-in server, as SplashActivity does at start. */
    public static void fetchKey() {
        AppConstants.SECURITY_API_KEY = "";
        new CommonBL(RuntimeEnvironment.getApplication(), response -> { }).callGetVCountService();
        idleUntil(() -> !AppConstants.SECURITY_API_KEY.isEmpty());
    }
}
