/*
 * Handles Firebase data messages and token refreshes. onMessageReceived turns a non-empty data map
 * into a JSONObject and passes it to sendPushNotification. That method reads the nested "data"
 * object, chooses WebViewActivity or ArticleWebViewActivity from its type, and downloads the
 * picture synchronously when an image URL is given. It then posts the notification through a
 * channel on API 26 and later, or with a custom RemoteViews layout on older versions. onNewToken
 * asks FirebaseInstanceId for the current token and saves it through SharedPrefManager.
 */
package com.dk.sakshieducation.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dk.sakshieducation.view.ArticleWebViewActivity;
import com.dk.sakshieducation.view.R;
import com.dk.sakshieducation.view.WebViewActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set once per service instance, so channel creation, including its description, happens only
     * for the first notification this instance posts.
     */
    private NotificationChannel mChannel;
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The JSON text comes from the map's toString. Any exception, whether from parsing
                // or from sendPushNotification such as a missing key, is logged below and the
                // message is dropped.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                sendPushNotification(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    private void sendPushNotification(JSONObject json) throws JSONException {
        // Each getString below throws JSONException when its key is absent, so all five keys must
        // be present under "data" for a notification to appear.
        JSONObject dataObj = json.getJSONObject("data");
        int notificationId = (int) System.currentTimeMillis();

        String title = dataObj.getString("title");
        String message = dataObj.getString("message");
        String imageUrl = dataObj.getString("image");
        String articleUrl = dataObj.getString("articleurl");
        String type = dataObj.getString("type");

        if (type.equalsIgnoreCase("homepage")){
            Class redirect = WebViewActivity.class;
        }
        // Only a type of "article", ignoring case, changes the target; every other type opens
        // WebViewActivity.
        Class redirect = WebViewActivity.class;
        if (type.equalsIgnoreCase("article")){
            redirect = ArticleWebViewActivity.class;
        }
        Intent resultIntent = new Intent(this, redirect);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("url",articleUrl);
        resultIntent.putExtra("title",title);
        resultIntent.putExtra("notification","push");
        resultIntent.putExtra("imageUrl",imageUrl);

        // Reusing notificationId as the request code gives each message its own PendingIntent.
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT
        );

        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        NotificationCompat.Builder builder;

        if (!dataObj.has("image")) {
            message = title;
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // An empty image string skips the picture. Otherwise getBitmapFromURL blocks this thread
        // until the download ends, and the style is attached even when that call returned null.
        if (!imageUrl.equals("")) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(getBitmapFromURL(imageUrl));
        }
        NotificationManager notifManager = null;
        Notification notification;
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


            // Channel id "0" must match the builder's id below. The channel description is the
            // message text of the first notification posted, because of the mChannel guard.
            String id = "0";
            CharSequence name = "SumanTV";
            String description = message;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            notification = null;

            builder = new NotificationCompat.Builder(this, id);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.setAction(Long.toString(System.currentTimeMillis()));
            builder
                    .setContentTitle(title)
                    .setSmallIcon(getNotificationIcon()) // required
                    .setContentText(message) // required
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(resultPendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (bigPictureStyle != null) {
                builder.setStyle(bigPictureStyle);
            }
            notification = builder.build();
            notifManager.notify(notificationId, notification);

        } else {
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setLargeIcon(icon)
                    .setSound(soundUri)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(Notification.PRIORITY_MAX);
            if (bigPictureStyle != null) {
                builder.setStyle(bigPictureStyle);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On these older versions the custom layout takes the message text in its title
                // slot and an empty string in its time slot.
                builder.setContent(getComplexNotificationView(message, ""));
            }
            notifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Returns null on an I/O failure.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    private int getNotificationIcon() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
        }
        // Returns R.drawable.ic_launcher whatever SDK_INT holds.
        return R.drawable.ic_launcher;


    }

    /**
     * Inflates notification_layout with the launcher icon on the left, the first argument as the
     * title text and the second in time_text.
     */
    private RemoteViews getComplexNotificationView(String title, String imageurl) {
        String package_name = getApplicationContext().getPackageName();

        RemoteViews view = new RemoteViews(package_name, R.layout.notification_layout);

        view.setImageViewResource(R.id.imagenotileft, R.drawable.ic_launcher);


        view.setTextViewText(androidx.loader.R.id.title, title);
        view.setTextViewText(R.id.time_text, imageurl);

        return view;
    }

    /**
     * Formats the current time as year-month-day hours:minutes:seconds in the default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Called if FCM registration token is updated.
     * @param s The updated token.
     */
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        // The token passed in as s is only logged. The token that gets saved is the one
        // FirebaseInstanceId returns, and only a success listener is attached, so a failed lookup
        // saves nothing.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String deviceToken = instanceIdResult.getToken();
                        SharedPrefManager.getInstance(MyFirebaseMessagingService.this.getApplicationContext()).saveDeviceToken(deviceToken);

                    }
                });

    }

}
