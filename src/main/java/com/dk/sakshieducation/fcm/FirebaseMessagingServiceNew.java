/*
 * Turns each incoming Firebase data message into a system notification by copying the payload's
 * title, id, n_type, img_url, message and folder into instance fields that later steps read.
 * onMessageReceived fills those fields and calls showNotification. For an "img" message,
 * showNotification starts LoadImage to fetch the picture off the main thread, and LoadImage's
 * onPostExecute then builds the notification. Any other message is built at once.
 * displayCustomNotificationForOrders builds every notification from whatever the shared fields
 * hold when it runs, so a message that arrives while a download is pending changes the text that
 * download's notification will use.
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
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyLog;
import com.dk.sakshieducation.view.R;
import com.dk.sakshieducation.view.WebViewActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class FirebaseMessagingServiceNew extends FirebaseMessagingService {
    private NotificationManager notifManager;
    private NotificationChannel mChannel;
    String title, id, n_type, mImgUrl, deal_url,description,folder;
    Intent intent;
    NotificationCompat.BigTextStyle bigText;
    NotificationCompat.BigPictureStyle bigPicStyle;
    Bitmap bitmap;
    String mMessage;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(VolleyLog.TAG, "Data Payload: " + remoteMessage.getData().toString());

        // Map.get returns null for any absent key, and those nulls flow unchanged into the
        // notification text and the Intent extras.
        title = remoteMessage.getData().get("title");
        id = remoteMessage.getData().get("id");
        n_type = remoteMessage.getData().get("n_type");
        mImgUrl = remoteMessage.getData().get("img_url");
        description=remoteMessage.getData().get("message");
        folder= remoteMessage.getData().get("folder");

        // The message value ends up in two places: showNotification stores it in mMessage, where
        // the picture style reads it, and the description field holds the same value for the text
        // path.
        showNotification(remoteMessage.getData().get("message"));
    }

    private void showNotification(String message) {
        mMessage =message;
        // The image path posts the notification only after LoadImage finishes; any other n_type,
        // including a missing one, goes straight to the text notification.
        if ("img".equals(n_type)){
            new LoadImage().execute(mImgUrl);
        }
        else {
            displayCustomNotificationForOrders(title, description);
        }

    }

    /**
     * The picture branch reads the bitmap field, which LoadImage sets, and mMessage, which
     * showNotification sets. Both must be assigned before this runs.
     */
    private void displayCustomNotificationForOrders(String title, String message) {
        if("img".equals(n_type)){
            bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(bitmap);
            bigPicStyle.setBigContentTitle(title);
            bigPicStyle.setSummaryText(mMessage);
        }  else {
            bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            // A fixed summary line shows under the expanded text whatever the payload holds.
            bigText.setSummaryText("By: SakshiEducation");
        }

        intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("news_Id",id);
        intent.putExtra("news_HeadLine",title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("news_HighlightNews","");
        intent.putExtra("news_ImagePath","");
        intent .putExtra("from_Favorite",true);
        intent .putExtra("from_Notification",true);
        // setFlags replaces the CLEAR_TOP flag added earlier, so only these three flags end up on
        // the Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A distinct action makes each Intent unequal under Intent.filterEquals, so the system
        // does not match this PendingIntent to an earlier one and carry over that one's extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // The cast keeps only the low 32 bits of the millisecond clock. The result serves as both
        // the request code and the notification id, so two messages one millisecond apart get ids
        // that differ by 1 and both stay visible.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        // The manager is looked up once and cached in the field for later messages.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // mChannel is not assigned in this class, so this block runs for each notification.
            // The system keeps a single channel per id, "my_channel_01".
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("my_channel_01", "SAKSHI CA", importance);
                channel.setShowBadge(true);

                notifManager.createNotificationChannel(channel);
            }

            // The builder must use the same channel id created above. On API 26 and later, the
            // channel's importance decides how the notification alerts, not setPriority.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01");
            builder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon()).setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setBadgeIconType(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setPriority(Notification.PRIORITY_MAX);
            if("img".equals(n_type)){
                builder.setStyle(bigPicStyle);
            } else {
                builder.setStyle(bigText);
            }

            notification = builder.build();
            notifManager.notify(notificationId, notification);
        } else {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this).setContentTitle(title).setContentText(message)
                            .setAutoCancel(true).setColor(ContextCompat.getColor(getBaseContext(), R.color.dark_red))
                            .setSound(soundUri)
                            .setSmallIcon(getNotificationIcon())
                            .setContentIntent(pendingIntent).setPriority(Notification.PRIORITY_MAX);
            if("img".equals(n_type)){
                mBuilder.setStyle(bigPicStyle);
            } else {
                mBuilder.setStyle(bigText);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, mBuilder.build());
        }

    }

    /**
     * Downloads the image at the given URL on a background thread and returns the bitmap to the
     * main thread.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... args) {
            // Cleared first, so a failed download leaves no earlier message's picture behind.
            bitmap = null;
            try {
                // A null or malformed URL, a network failure, or a response that is not an
                // InputStream all throw here and land in the catch below.
                InputStream in = (InputStream) new URL(args[0]).getContent();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is null when the download failed or when decodeStream could not decode
            // the data.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // An "img" message whose picture cannot be loaded posts no notification at all.
            if (image != null) {
                displayCustomNotificationForOrders(title, description);
            }
        }
    }

    /**
     * Builds a big-picture notification from the given bitmap, with title and mMessage as its
     * caption, and posts it under a random id from 0 to 999. When an id repeats, the new
     * notification replaces the one already shown under it.
     */
    private void showNotification(Bitmap bitmap) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, null,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("asdasdasd ads assd asd assd asd assd asdd asasd assd assd asd asd asd asdasd assd asdasdas assd asd assd as asdsad asd assda asd ad asda sd assdasd assd asds asdsa sd assd asdsad asd assd assd message adas asdass  ass asdasd asdasd as ");

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitmap);
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(mMessage);

        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setTicker("Priz Winner")

                .setSmallIcon(getNotificationIcon())
                .setStyle(bigPictureStyle)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))

                .setContentText(mMessage)
                .build();

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(new Random().nextInt(1000), notification);
    }

    /**
     * Returns R.drawable.ic_sca whatever SDK_INT holds.
     */
    private int getNotificationIcon() {
        int currentapiVersion = Build.VERSION.SDK_INT;

        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.drawable.ic_sca;
    }
}
