/*
 * Drives the app's firing path under Robolectric. Intents reach ServiceCallReceiver by broadcast
 * or go straight to notificationActionService, whose worker applies a schedule's profile, posts
 * its notification, logs it and re-arms alarms. Each test starts from install(), which launches
 * MainActivity to seed Office (1) and Home (2) and the job, resets music volume to 1 and cancels
 * every alarm. Tests alter schedules through set() and read outcomes from the audio state, the
 * shadow NotificationManager, history(), and armed() or triggerOf() over the shadow AlarmManager.
 */
package com.draritro.volumeschedulerpro;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.data.ProfileEntry;
import app.styles.NotificationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarms, the notification, apply, snooze, ask-to-apply, activate now, re-arming. */
@RunWith(RobolectricTestRunner.class)
public class FiringTest {
    private Application app;
    private AudioManager audio;
    private NotificationManager notifications;
    private AlarmManager alarms;

    @Before
    public void install() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Launching MainActivity first runs the first-launch work that seeds the two schedules and
        // schedules job 1, which later tests read.
        Ui.open(MainActivity.class, new Intent());
        // Drains the activities the launch started, such as the intro, so that nextStartedActivity
        // later returns only what a test triggers.
        while (Ui.nextStartedActivity() != null) { }
        // the helper keeps the first NotificationManager it sees, here that of an earlier test
        java.lang.reflect.Field cached = NotificationHelper.class.getDeclaredField("notificationManager");
        cached.setAccessible(true);
        // Nulling the static makes the helper look up this test's NotificationManager, so the
        // shadow reads below see what it posts.
        cached.set(null, null);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Music starts at 1, so a profile that raises it to max shows as applied, and a skipped
        // schedule leaves it at 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // Cancels the alarms the launch armed, so armed() reports only the alarms this test
        // causes.
        clearAlarms();
    }

    /** Broadcasts to ServiceCallReceiver as an alarm or a notification button does, then runs the service. */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast; Robolectric only records the receiver's
        // startService, so the next line runs the service by hand.
        shadowOf(Looper.getMainLooper()).idle();
        run(shadowOf(app).getNextStartedService());
    }

    private void fire(String action, int recordId) {
        // Every firing carries the schedule's id as the recordid extra, which the receiver and the
        // service read.
        broadcast(new Intent(app, ServiceCallReceiver.class).setAction(action).putExtra("recordid", recordId));
    }

    /** Starts the service with intent as Android does and waits until its worker stops it. */
    private void run(Intent intent) {
        // Robolectric does not run started services on its own, so this calls create and then
        // startCommand with flags 0 and start id 1, as Android would.
        Robolectric.buildService(notificationActionService.class, intent).create().startCommand(0, 1);
        long until = System.currentTimeMillis() + 10000;
        // The service hands its work to a background worker and stops itself when that work ends.
        // Polling for the stop, for up to 10 s, is the only completion signal.
        while (shadowOf(app).getNextStoppedService() == null) {
            assertTrue("the worker did not finish", System.currentTimeMillis() < until);
            Thread.yield();
        }
        // Runs whatever the worker posted back to the main thread, such as notification or
        // activity starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void set(int id, String column, Object value) {
        ContentValues values = new ContentValues();
        // Every value is stored as its string: 1 becomes "1", and a millisecond time becomes its
        // decimal digits.
        values.put(column, String.valueOf(value));
        ProfileEntry.updateRow(values, id);
    }

    private List<String> history() {
        List<String> names = new ArrayList<>();
        // Rows are sorted by _id descending, so the newest comes first: applying Home and then
        // Office reads back as [Office, Home].
        try (Cursor c = app.getContentResolver().query(AppContentProvider.historiesUri, null, null, null, "_id desc")) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex("schedulename")));
            }
        }
        return names;
    }

    private void clearAlarms() {
        // Cancels through the real AlarmManager with each alarm's PendingIntent, so the shadow
        // drops that alarm.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
    }

    /** "action recordid" of every armed alarm. */
    private Set<String> armed() {
        // A TreeSet sorts the entries, giving a stable toString such as
        // "[action_execute_boot_completed 0, action_execute_snooze_next_schedule 2]"; a missing
        // recordid reads as 0.
        Set<String> armed = new TreeSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            armed.add(intent.getAction() + " " + intent.getIntExtra("recordid", 0));
        }
        return armed;
    }

    private long triggerOf(String action, int recordId) {
        // Returns the trigger time of the first matching alarm. With no match it fails and prints
        // the whole armed set, showing what was armed instead.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getAction().equals(action) && intent.getIntExtra("recordid", 0) == recordId) {
                return alarm.getTriggerAtMs();
            }
        }
        throw new AssertionError("not armed: " + action + " " + recordId + " in " + armed());
    }

    @Test
    public void dueAlarmAppliesTheProfilePostsTheNotificationAndLogsIt() {
        // Record 2 is Home. Applying it maxes the music volume, posts notification 2 titled Home
        // with three buttons and stores 2 as the active schedule.
        fire("action_execute_snooze", 2);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Notification posted = shadowOf(notifications).getNotification(2);
        assertEquals("Home", shadowOf(posted).getContentTitle());
        assertEquals(3, posted.actions.length);
        assertEquals(2, MyApplication.prefs.getInt("activescheduleid", 0));

        // Record 1, Office, switches the ringer to vibrate; history lists Office before Home
        // because it was logged later.
        fire("action_execute_snooze_next_schedule", 1);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(List.of("Office", "Home"), history());
    }

    @Test
    public void scheduleOffItsDaysPastItsTillDateOrOutOfOccurrencesAppliesNothing() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index is 1 to 6, or 0 on Saturday. The
        // schedule keeps only that one weekdays entry, and the test relies on it not naming today.
        String[] days = app.getResources().getStringArray(R.array.weekdays);
        set(2, "days", days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7]);
        fire("action_execute_snooze", 2);

        set(2, "days", String.join(", ", days));
        set(2, "repeat_tilldate", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        // This firing has all days restored, but the end date lies 172800000 ms (2 × 24 × 3600 ×
        // 1000) in the past.
        fire("action_execute_snooze", 2);

        set(2, "repeattilltype", 2);
        set(2, "repeattilloccurance", 1);
        set(2, "repeatoccurancecounter", 1);
        // repeattilltype 2 selects the occurrence limit, and a limit of 1 with the counter already
        // at 1 leaves no occurrences.
        fire("action_execute_snooze", 2);

        // None of the three firings applied: music is still at its starting 1, nothing was posted
        // and nothing was logged.
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(shadowOf(notifications).getNotification(2));
        assertTrue(history().isEmpty());
    }

    @Test
    public void occurrencesAreCountedUpToTheLimit() {
        set(2, "repeattilltype", 2);
        set(2, "repeattilloccurance", 2);
        // Three firings against a limit of 2: the first two apply and count, the third is refused,
        // so the counter stops at 2.
        fire("action_execute_snooze", 2);
        fire("action_execute_snooze", 2);
        fire("action_execute_snooze", 2);
        assertEquals(2, ProfileEntry.loadById(2).getRepeatOccurrenceCounter());
        assertEquals(2, history().size());
    }

    @Test
    public void notificationOpensTheMainScreenAndItsButtonsSnoozeAskAndOpen() throws Exception {
        fire("action_execute_snooze", 2);
        Notification posted = shadowOf(notifications).getNotification(2);
        // Tapping the notification body opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Button 0 snoozes: notification 2 is removed and a notification with id 171 is posted.
        run(shadowOf(posted.actions[0].actionIntent).getSavedIntent());
        assertNull(shadowOf(notifications).getNotification(2));
        assertNotNull(shadowOf(notifications).getNotification(171));

        // Button 1 opens AskToApplyActivity for the same record.
        run(shadowOf(posted.actions[1].actionIntent).getSavedIntent());
        Intent ask = Ui.nextStartedActivity();
        assertEquals(AskToApplyActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(2, ask.getIntExtra("recordid", 0));

        // Button 2 opens the schedule's detail screen.
        run(shadowOf(posted.actions[2].actionIntent).getSavedIntent());
        assertEquals(scheduleDetailActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snoozeSlotRearmsTheScheduleItsMinutesAhead() {
        long before = System.currentTimeMillis();
        // Snooze slot 3 defaults to 15 minutes; snoozing record 2 arms action_execute_snooze with
        // recordid 100002.
        broadcast(new Intent(app, ServiceCallReceiver.class).setAction("action_snooze_with_minutes")
                .putExtra("recordid", 2).putExtra("snoozed_selected", 3));
        long at = triggerOf("action_execute_snooze", 100002);
        // The trigger must fall between before and now, each plus 900000 ms (15 × 60000), which
        // tolerates the time the broadcast took.
        assertTrue(at >= before + 15 * 60000 && at <= System.currentTimeMillis() + 15 * 60000);

        MyApplication.prefs.edit().putInt("snooze3minutes", 20).commit();
        // With slot 3 set to 20, snoozing from recordid 130002 re-arms the same 100002 alarm, now
        // at least 1200000 ms ahead.
        broadcast(new Intent(app, ServiceCallReceiver.class).setAction("action_snooze_with_minutes")
                .putExtra("recordid", 130002).putExtra("snoozed_selected", 3));
        assertTrue(triggerOf("action_execute_snooze", 100002) >= before + 20 * 60000);

        // Firing the snoozed alarm applies Home once, as the single history row shows.
        fire("action_execute_snooze", 100002);
        assertEquals(List.of("Home"), history());
    }

    @Test
    public void askToApplyOpensItsScreenWhoseApplyCancelAndSnoozeWork() {
        set(2, "asktoapply", 1);
        // With asktoapply set, firing applies nothing (music stays at 1) and starts
        // AskToApplyActivity instead.
        fire("action_execute_snooze", 2);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Intent intent = Ui.nextStartedActivity();
        assertEquals(AskToApplyActivity.class.getName(), intent.getComponent().getClassName());

        AskToApplyActivity ask = Ui.open(AskToApplyActivity.class, intent);
        // Checking Silent before Apply makes the ringer silent on top of the profile's maximum
        // music volume.
        ask.findViewById(R.id.chkSilent).performClick();
        ask.findViewById(R.id.btnDialogApply).performClick();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(List.of("Home"), history());
        // Applying from this screen logs Home but posts no notification 2.
        assertNull(shadowOf(notifications).getNotification(2));
        assertTrue(ask.isFinishing());

        // Each button gets a fresh screen, since each one finishes the activity.
        ask = Ui.open(AskToApplyActivity.class, intent);
        ask.findViewById(R.id.btnDialogCancel).performClick();
        assertTrue(ask.isFinishing());

        ask = Ui.open(AskToApplyActivity.class, intent);
        // Snooze only reveals the option list. Picking slot 3 starts the service, which has to be
        // idled and run here just as a receiver start is.
        ask.findViewById(R.id.btnDialogSnooze).performClick();
        assertEquals(android.view.View.VISIBLE, ask.findViewById(R.id.viewSnoozeOptionList).getVisibility());
        ask.findViewById(R.id.txtSnooze3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        run(shadowOf(app).getNextStartedService());
        // The armed set is passed as the failure message, so a failure shows what was armed;
        // snoozing adds no history row.
        assertTrue(armed().toString(), armed().contains("action_execute_snooze 100002"));
        assertEquals(1, history().size());

        // Without a recordid, Cancel still finishes. With id 9, which no schedule has, Apply
        // finishes without logging anything.
        ask = Ui.open(AskToApplyActivity.class, new Intent());
        ask.findViewById(R.id.btnDialogCancel).performClick();
        assertTrue(ask.isFinishing());
        ask = Ui.open(AskToApplyActivity.class, new Intent().putExtra("recordid", 9));
        ask.findViewById(R.id.btnDialogApply).performClick();
        assertTrue(ask.isFinishing());
        assertEquals(1, history().size());
    }

    @Test
    public void activateNowAppliesWhileSchedulingIsOff() {
        // With scheduling switched off, a due alarm applies nothing.
        MyApplication.prefs.edit().putBoolean("IS_SCHEDULE_ON", false).commit();
        fire("action_execute_snooze", 2);
        assertTrue(history().isEmpty());

        // action_activate_now goes straight to the service and applies anyway: music at max,
        // notification 2 posted and one Home row logged.
        run(new Intent(app, notificationActionService.class).setAction("action_activate_now").putExtra("recordid", 2));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNotNull(shadowOf(notifications).getNotification(2));
        assertEquals(List.of("Home"), history());
    }

    @Test
    public void bootAlarmNetworkChangeAndTheDailyJobRearmEveryEnabledSchedule() {
        set(1, "isenabled", 0);
        // Office (1) was disabled just before, so the re-arm steps below must skip it. Firing
        // action_snooze for record 2 arms a boot-completed alarm with recordid 0.
        fire("action_snooze", 2);
        assertTrue(armed().contains("action_execute_boot_completed 0"));

        clearAlarms();
        // That alarm re-arms the enabled schedules: Home gets action_execute_snooze_next_schedule,
        // and no alarm carries recordid 1.
        fire("action_execute_boot_completed", 0);
        assertTrue(armed().toString(), armed().contains("action_execute_snooze_next_schedule 2"));
        // In the set's string, a recordid of 1 would show as " 1," before another entry or " 1]"
        // as the last entry; both forms are ruled out.
        assertTrue(armed().toString(), !armed().toString().contains(" 1,") && !armed().toString().endsWith(" 1]"));

        clearAlarms();
        // A connectivity change re-arms through its receiver alone, so no service run is needed
        // here.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(armed().toString(), armed().contains("action_execute_snooze_next_schedule 2"));

        clearAlarms();
        // Job 1 was scheduled by the launch in install(); calling its onStartJob directly re-arms
        // the schedules as well.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(ScheduleProfileJobService.class.getName(), job.getService().getClassName());
        Robolectric.buildService(ScheduleProfileJobService.class).create().get().onStartJob(null);
        assertTrue(armed().toString(), armed().contains("action_execute_snooze_next_schedule 2"));
    }
}
