/*
 * Posts chat notifications from one process-wide instance that the holder class creates on the
 * first getInstance call. init must run before showNotification: it keeps the context, installs a
 * default config and, on Android O and later, creates the high-importance "chat" channel that
 * every notification is posted to. showNotification builds each message from the current config
 * unless toggleNotify has switched posting off, and it attaches a tap intent that opens
 * MainActivity.
 */
package com.garrerex.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garrerex.MainActivity;

import java.util.UUID;

public class BuyerNotificationHelper {
    
    private BuyerNotificationConfig notificationConfig;
    private boolean isShowNotifiy = true;
    private Class msgPendingClass = MainActivity.class;
    private Context mContext;

    /**
     * The JVM initialises this nested class only when getInstance first reads INSTANCE, so
     * creation is lazy and thread-safe without locking.
     */
    private static class NotificationHelperHolder {
        private static final BuyerNotificationHelper INSTANCE = new BuyerNotificationHelper();
    }

    private BuyerNotificationHelper() {
    }

    public static BuyerNotificationHelper getInstance() {
        return NotificationHelperHolder.INSTANCE;
    }

    public void init(Context context) {
        // Calling init again also replaces any config set through setConfig with a fresh default
        // one.
        mContext = context;
        notificationConfig = new BuyerNotificationConfig();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息",NotificationManager.IMPORTANCE_HIGH);
        }
    }

    public void setConfig(BuyerNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void toggleNotify(boolean isShowNotifiy) {
        this.isShowNotifiy = isShowNotifiy;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelID, String channelNAME, int level) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        channel.enableVibration(true);
        channel.setBypassDnd(true);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    public void showNotification(String title, String msg) {
        if (!isShowNotifiy) {
            return;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null or empty title falls back to the config title; the defaults mask ORs in vibration
        // and sound only for the enabled flags, so with both off it is 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "chat")
                .setContentTitle(TextUtils.isEmpty(title) ? notificationConfig.contentTitle : title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(notificationConfig.smallIconRes)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), notificationConfig.largeIconRes))
                .setAutoCancel(true)
                .setDefaults((notificationConfig.vibrate ? Notification.DEFAULT_VIBRATE : 0) | (notificationConfig.ring ? Notification.DEFAULT_SOUND : 0));
        if (msgPendingClass != null) {
            builder.setContentIntent(createMsgPendingIntent());
        }
        Notification notification = builder.build();
        // A random UUID's hash is the notification id, so successive messages stack instead of
        // replacing each other.
        UUID uuid = UUID.randomUUID();
        if (manager != null) {
            manager.notify(uuid.hashCode(), notification);
        }
    }

    private PendingIntent createMsgPendingIntent() {
        Intent intent = new Intent(mContext, msgPendingClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 1 and FLAG_UPDATE_CURRENT, all notifications share one PendingIntent
        // that is updated in place; NEW_TASK lets the start succeed from a non-activity context.
        return PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
