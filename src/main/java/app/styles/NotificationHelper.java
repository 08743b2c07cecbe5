/*
 * Builds and posts the schedule notification for a profile on one shared channel. createChannels
 * registers that channel on API 26 and later, and showAlarmNotification posts under the same
 * channel id string, so the two strings must match. showAlarmNotification combines the profile's
 * name, big icon and vibrate flag with the app-wide tone preference. It adds a tap intent to
 * MainActivity and three action buttons handled by notificationActionService, may wake the screen,
 * and then posts through the NotificationManager that getNotificationManager caches.
 */
package app.styles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.data.ProfileEntry;

import com.draritro.volumeschedulerpro.MainActivity;
import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;
import com.draritro.volumeschedulerpro.notificationActionService;

import java.util.Date;

public abstract class NotificationHelper {
    /**
     * Cached system service, filled on the first getNotificationManager call and then shared by
     * every method here.
     */
    private static NotificationManager notificationManager;

    /**
     * Creates the scheduler Notification Channel.
     * Note: on API < 26 it does nothing.
     */
    public static void createChannels() {
        // NotificationChannel exists only from API 26, so older devices skip this step and
        // NotificationCompat ignores the builder's channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must stay identical to the one passed to setChannelId in
            // showAlarmNotification, or on API 26 and later notifications go to a channel that was
            // never created.
            NotificationChannel notificationChannel = NotificationChannelFactory.newChannel("com.example.volumeschedulerpro.timer", "SCHEDULER CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);

            // Once a channel exists, creating it again with the same id does not change its
            // importance or sound; those keep the values from first creation.
            notificationChannel.setSound(null, null);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            getNotificationManager().createNotificationChannel(notificationChannel);

        }
    }

    /**
     * Displays Schedule notification with the information provided in the {@code profileEntry}
     *
     * @param profileEntry information about profile
     */
    public static void showAlarmNotification(Context context, final ProfileEntry profileEntry) {

        // The profile's big icon resource is decoded and then scaled, without filtering, to the
        // platform's large-icon size.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), AppHelper.getIconDrawable(profileEntry.getBigIcon()));
        int height = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        int width = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setChannelId("com.example.volumeschedulerpro.timer")
                        .setContentTitle(profileEntry.getName())
                        .setLargeIcon(bitmap);

        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);

        // The tone is opt-in here: if no preference has been stored, no sound is set on the
        // notification.
        boolean playSound = MyApplication.prefs.getBoolean("playnotificationtone", false);
        if (playSound) {
            try {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mBuilder.setSound(alarmSound);
            } catch (Exception e) {
            }
        }

        // Only a value of exactly 1 enables vibration. The pattern waits 1000 ms and then vibrates
        // 1000 ms once, and the LED blinks red 3000 ms on and 3000 ms off.
        if (profileEntry.getVibrateOnApply() == 1) {
            long[] vibratorpattern = new long[]{1000, 1000};
            mBuilder.setVibrate(vibratorpattern);
            mBuilder.setLights(Color.RED, 3000, 3000);
        }

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(profileEntry.getName());
        inboxStyle.setSummaryText(profileEntry.getName());
        // The inbox line is the posting time, as year-month-day followed by a 24-hour time.
        inboxStyle.addLine(DateFormat.format("yyyy-MM-dd kk:mm", new Date()));
        mBuilder.setStyle(inboxStyle);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Putting the row id in the action makes each profile's tap intent distinct. With request
        // code 0 and FLAG_UPDATE_CURRENT, equal intents would share one PendingIntent and
        // overwrite each other's recordid extra.
        notificationIntent.setAction("noteaction~" + profileEntry.getRowId());
        notificationIntent.putExtra("recordid", profileEntry.getRowId());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent notificationPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(notificationPendingIntent);
        mBuilder.setSmallIcon(R.drawable.icn_small_icon);

        // The three action PendingIntents share request code rowId but use different actions, so
        // Android keeps them separate. Each one targets notificationActionService with the same
        // recordid extra.
        notificationIntent = new Intent(context, notificationActionService.class);
        notificationIntent.setAction("action_snooze");
        notificationIntent.putExtra("recordid", profileEntry.getRowId());
        PendingIntent actionPendingIntent = PendingIntent.getService(context.getApplicationContext(), profileEntry.getRowId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.addAction(R.drawable.icn_snooze,
                context.getString(R.string.txt_snooze), actionPendingIntent);

        notificationIntent = new Intent(context, notificationActionService.class);
        notificationIntent.setAction("action_rollback");
        notificationIntent.putExtra("recordid", profileEntry.getRowId());
        actionPendingIntent = PendingIntent.getService(context, profileEntry.getRowId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.addAction(R.drawable.icn_rollback,
                context.getString(R.string.txt_open), actionPendingIntent);

        notificationIntent = new Intent(context, notificationActionService.class);
        notificationIntent.setAction("action_open");
        notificationIntent.putExtra("recordid", profileEntry.getRowId());
        actionPendingIntent = PendingIntent.getService(context, profileEntry.getRowId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.addAction(R.drawable.icn_open, context.getString(R.string.txt_setting), actionPendingIntent);

        // If the screen is off, a wake lock turns it on and releases itself after 10000 ms. Any
        // failure here is swallowed, so the notification is still posted.
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isScreenOn();
            if (!isScreenOn) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), context.getString(R.string.app_subtitle));
                wakeLock.acquire(10000);
            }
        } catch (Exception ex) {

        }

        // The row id is also the notification id, so a new notification for the same profile
        // replaces the earlier one.
        getNotificationManager().notify(profileEntry.getRowId(), mBuilder.build());

    }

    /**
     * This two-argument Notification.Builder constructor exists only from API 26, so callers must
     * check the version first.
     */
    public static Notification.Builder createBuilder(Context ctx, String channelId) {

        return new Notification.Builder(ctx, channelId);
    }

    /**
     * Fetched lazily from MyApplication.appContext, which must therefore be set before the first
     * call.
     */
    public static NotificationManager getNotificationManager() {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        }
        return notificationManager;
    }

}
