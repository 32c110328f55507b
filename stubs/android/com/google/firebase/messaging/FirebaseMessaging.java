/*
 * Stand-in for Firebase messaging: the push servers cannot be had here, so there is no topic to
 * subscribe to, and the push host (a test, or the start command) delivers messages itself.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
