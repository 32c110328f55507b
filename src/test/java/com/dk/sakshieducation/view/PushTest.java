/*
 * Drives the app's two push services and its article screen under Robolectric, checking what each
 * incoming message posts as a notification and which screen a tap on it would open. Each push test
 * builds a service with Robolectric, hands it a RemoteMessage in the shape that service reads,
 * then inspects the shadowed NotificationManager. opened() turns every posted notification into
 * the intent its tap would send, keyed by the class name of the target screen. Notifications build
 * up within a test method, so later counts depend on the posts made earlier in the same method.
 */
package com.dk.sakshieducation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.fcm.FirebaseMessagingServiceNew;
import com.dk.sakshieducation.fcm.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import portal.PortalServer;

/** The tests play the push host: they deliver messages and tokens to the app's services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Portal server from TestPortal; its url() is the base of every article and image address
     * these tests send.
     */
    private PortalServer server;
    /**
     * Read through Robolectric's shadow, which lists every notification posted so far in the test.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        server = TestPortal.server();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** What a tap on each posted notification opens, by screen; the clock moves on between posts. */
    private Map<String, Intent> opened() {
        // Called with a condition that is already true, so it is used only for the pending work it
        // runs before returning, letting late posts land before they are read.
        TestPortal.idleUntil(() -> true);
        Map<String, Intent> screens = new HashMap<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // The content intent is a PendingIntent; the shadow hands back the Intent it was built
            // from, whose component is the screen a tap would start.
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            // A HashMap keyed by class name keeps only one intent per screen, the later one in the
            // shadow's order; callers look up a single screen at a time, so this is enough.
            screens.put(intent.getComponent().getClassName(), intent);
        }
        return screens;
    }

    /**
     * Wraps a JSON string holding title, message, an empty image, the article address and the type
     * under the single key "data", the shape MyFirebaseMessagingService is tested with;
     * payload("article", url) yields a JSON object whose type is "article" and whose articleurl is
     * url.
     */
    private static RemoteMessage payload(String type, String url) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("data", new JSONObject().put("title", "Group 2 dates").put("message", "The dates are out")
                .put("image", "").put("articleurl", url).put("type", type).toString());
        return new RemoteMessage("portal", data);
    }

    @Test
    public void dataMessageOpensTheArticleOrHome() throws Exception {
        // create() runs the service's onCreate, so onMessageReceived can then be called directly,
        // as the push host would.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // An article-type message must open ArticleWebViewActivity, with the article address
        // passed on as the "url" extra.
        service.onMessageReceived(payload("article", server.url() + "/article/9"));
        Intent article = opened().get(ArticleWebViewActivity.class.getName());
        assertEquals(server.url() + "/article/9", article.getStringExtra("url"));

        // A homepage-type message opens WebViewActivity instead; the article notification is still
        // posted, which is why opened() is looked up by screen rather than counted.
        service.onMessageReceived(payload("homepage", server.url() + "/"));
        assertTrue(opened().containsKey(WebViewActivity.class.getName()));

        // A payload with only a title, no type, message or address, must post nothing: the count
        // stays at the two posted above.
        Map<String, String> incomplete = new HashMap<>();
        incomplete.put("data", new JSONObject().put("title", "No type").toString());
        service.onMessageReceived(new RemoteMessage("portal", incomplete));
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void textAndPictureMessagesOpenHome() {
        // FirebaseMessagingServiceNew reads flat keys (title, message, id, n_type) rather than one
        // JSON string under "data".
        FirebaseMessagingServiceNew service = Robolectric.buildService(FirebaseMessagingServiceNew.class).create().get();
        Map<String, String> text = new HashMap<>();
        text.put("title", "Results");
        text.put("message", "Group 1 results are out");
        text.put("id", "1001");
        text.put("n_type", "text");
        // A "text" message opens WebViewActivity with the message body in the "message" extra.
        service.onMessageReceived(new RemoteMessage("portal", text));
        Intent home = opened().get(WebViewActivity.class.getName());
        assertEquals("Group 1 results are out", home.getStringExtra("message"));

        // Copies the text payload so title, message and id are reused, with only n_type and
        // img_url changed.
        Map<String, String> picture = new HashMap<>(text);
        picture.put("n_type", "img");
        picture.put("img_url", server.url() + "/images/news.png");
        service.onMessageReceived(new RemoteMessage("portal", picture));
        // The picture notification appears only after its image has been handled, so the count is
        // waited for until it reaches two instead of being checked at once.
        assertTrue(TestPortal.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 2));

        // An image address expected to fail; the check below expects no notification from it.
        picture.put("img_url", server.url() + "/images/missing.png");
        service.onMessageReceived(new RemoteMessage("portal", picture));
        // Queues a marker on AsyncTask's serial executor: once it has run, every task queued
        // earlier on that executor has finished, so the count below is not read too early.
        boolean[] tried = new boolean[1];
        AsyncTask.SERIAL_EXECUTOR.execute(() -> tried[0] = true);
        assertTrue(TestPortal.idleUntil(() -> tried[0]) && TestPortal.idleUntil(() -> true));
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());

        // With n_type removed the message must still be posted, taking the count to three.
        text.remove("n_type");
        service.onMessageReceived(new RemoteMessage("portal", text));
        assertEquals(3, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void newTokenIsSavedWhereTheSplashReadsIt() {
        // The check compares the FCM_TOKEN entry in the package-named private preferences with
        // FirebaseInstanceId's current token, not with the "refreshed" argument.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("refreshed");
        Context context = RuntimeEnvironment.getApplication();
        // Waited for because the save may finish after onNewToken returns.
        assertTrue(TestPortal.idleUntil(() -> FirebaseInstanceId.getInstance().getToken().equals(
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("FCM_TOKEN", null))));
    }

    @Test
    public void articleViewLoadsItsUrlAndBackOpensHome() {
        // Starts the article screen the way a notification tap would, with the address in the
        // "url" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleWebViewActivity.class)
                .putExtra("url", server.url() + "/article/9");
        ArticleWebViewActivity article = Robolectric.buildActivity(ArticleWebViewActivity.class, intent).setup().get();
        assertEquals(server.url() + "/article/9", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
        // Back from an article must start WebViewActivity and finish the article screen, not just
        // return to whatever was below it.
        article.onBackPressed();
        assertEquals(WebViewActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertTrue(article.isFinishing());
    }
}
