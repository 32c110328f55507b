package com.dk.sakshieducation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Starts the stand-in server once and points the app at it before any app class reads the setting.
 */
public final class TestPortal {

    private static PortalServer server;

    public static synchronized PortalServer server() {
        if (server == null) {
            try {
                server = PortalServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("portal.url", server.url());
        }
        return server;
    }

    /** Runs the main looper, where replies arrive, until done holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
