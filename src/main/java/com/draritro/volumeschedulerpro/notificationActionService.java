/*
 * Handles the app's schedule intents in a short-lived started service. Each start posts a
 * foreground notification on O and later, then gives the intent to an ActionHandler thread that
 * dispatches on its action string and finally stops. Actions show a six-button snooze picker, set
 * a delayed snooze alarm, open or confirm a schedule, or run a due schedule after checking its
 * weekday, end date and occurrence limit. applySchedule writes a profile's stream volumes, ringer
 * mode and default sounds, then records a history row and the active schedule id. Static helpers
 * set alarms through AlarmManager, change default sounds and the wallpaper, and resolve content
 * URIs. The preferences field is set in onStartCommand before the worker starts, because
 * handleAction and applySchedule read it.
 */
package com.draritro.volumeschedulerpro;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;

import app.styles.AppHelper;
import app.styles.NotificationHelper;

import app.data.HistoryEntry;
import app.data.ProfileEntry;

public class notificationActionService extends Service {
	private boolean running = true;
	/**
	 * Id of the snooze picker notification: action_snooze posts it, and action_snooze_with_minutes
	 * cancels it once a length is chosen.
	 */
	private int snoozeNotificationId=171;
	/**
	 * Loaded in onStartCommand before the worker thread starts; handleAction reads the snooze
	 * lengths from it and applySchedule reads shownotification.
	 */
	SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// On O and later, a notification with empty title and text is posted in the foreground as
		// id 98858 on the timer channel before any work starts; Q and later also pass the
		// short-service type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification notification = NotificationHelper.createBuilder(this,
					"com.example.volumeschedulerpro.timer")
					.setContentTitle("")
					.setContentText("").build();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				startForeground(98858, notification,
						ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
			}
			else {
				startForeground(98858, notification);
			}
		}

		running = true;

		// Assigned before the worker is started on the next line, so handleAction never sees it
		// unset.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Each start command gets its own thread and handler, so intents are handled off the main
		// thread and several can be in progress at once.
		new Thread(new ActionHandler(intent)).start();
		// START_NOT_STICKY keeps a killed service from being restarted with a null intent, so
		// handlers only see intents that were actually delivered.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent p1) {
		return null; // this is only a started service, does not handle binds
	}

	/**
	 * Worker that handles exactly one start intent, then hands it back to stopService.
	 */
	private class ActionHandler implements Runnable {
		Intent intent;
		// Each worker has its own flag, so another worker or onDestroy cannot skip its action.
		boolean running = true;
		ActionHandler(Intent intent)
		{
			this.intent=intent;
		}


		@Override
		public void run() {
			try {

				// Runs at most once, because running is cleared after the first pass.
				while (running) {
					// The IS_SCHEDULE_ON preference, true when unset, gates every action except
					// action_activate_now, which runs even with scheduling turned off.
					if (MyApplication.prefs.getBoolean("IS_SCHEDULE_ON", true)||intent.getAction()
							.equalsIgnoreCase("action_activate_now"))
						 handleAction(getApplicationContext(),  intent);
					running = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				// These four actions re-arm the hourly boot alarm afterward, even when
				// handleAction returned early or threw.
				if (intent.getAction().equalsIgnoreCase("action_execute_snooze_next_schedule") ||
						intent.getAction().equalsIgnoreCase("action_execute_snooze") ||
						intent.getAction().equalsIgnoreCase("action_snooze") ||
						intent.getAction().equalsIgnoreCase("action_rollback")) {
					scheduleBootAlarm(getApplicationContext());
				}

				getApplicationContext().stopService(intent);
			}
		}

		/**
		 * Dispatches on the action string, compared ignoring case; every branch works from the
		 * schedule id in the recordid extra, which defaults to -1.
		 */
		public void handleAction(Context context, Intent intent) {
			final String action = intent.getAction();

			Log.e("snooze", "complete action started, action: " + action);
			int note_id = intent.getIntExtra("recordid", -1);

			// Ids above 100000 carry the offset added when a snooze alarm is set; removing it
			// gives the schedule id, e.g. 100042 becomes 42.
			if(note_id>100000)
			{
				note_id = note_id - 100000;
			}
			Log.e("snooze", "noteidbefore next minus: " + note_id);
			// Picker ids may also carry the button index times 10000: with index 3, 130042 becomes
			// 30042 above and then 42 here. An id at or below that offset is left alone, and index
			// 0 skips this step.
			if(action.equalsIgnoreCase("action_snooze_with_minutes"))
			{

				int snoozeSelectedIndex = intent.getIntExtra("snoozed_selected", 0);
				if(snoozeSelectedIndex!=0)
				{
					int offsetSubtract=snoozeSelectedIndex * 10000;
					switch (snoozeSelectedIndex)
					{
						case 1:
						{
							if(note_id>10000)
								note_id = note_id - 10000;
							break;
						}
						case 2:
						{
							if(note_id>20000)
								note_id = note_id - 20000;
							break;
						}
						case 3:
						{
							if(note_id>30000)
								note_id = note_id - 30000;
							break;
						}
						case 4:
						{
							if(note_id>offsetSubtract)
								note_id = note_id - offsetSubtract;
							break;
						}
						case 5:
						{
							if(note_id>offsetSubtract)
								note_id = note_id - offsetSubtract;
							break;
						}
						case 6:
						{
							if(note_id>offsetSubtract)
								note_id = note_id - offsetSubtract;
							break;
						}
					}
				}
			}

			Log.e("snooze", "noteid afternext minus: " + note_id);
			if(action.equalsIgnoreCase("action_snooze_with_minutes")) {
				NotificationManager notificationManager =
						NotificationHelper.getNotificationManager();
				// Both the schedule's own notification and the picker are dismissed once a length
				// is chosen.
				notificationManager.cancel(note_id);
				notificationManager.cancel(snoozeNotificationId);
				// Here a missing index defaults to 1, so the 5-minute fallback below applies only
				// to indexes outside 1 to 6.
				int snooze_selected = intent.getIntExtra("snoozed_selected", 1);
				Log.e("snooze", "snoozeSelectedIndex: " + snooze_selected);
				int snoozelength=5;
				switch (snooze_selected)
				{
					case 1:
					{
						snoozelength=preferences.getInt("snooze1minutes", 5);
						break;
					}
					case 2:
					{
						snoozelength=preferences.getInt("snooze2minutes", 10);
						break;
					}
					case 3:
					{
						snoozelength=preferences.getInt("snooze3minutes", 15);
						break;
					}
					case 4:
					{
						snoozelength=preferences.getInt("snooze4minutes", 30);
						break;
					}
					case 5:
					{
						snoozelength=preferences.getInt("snooze5minutes", 60);
						break;
					}
					case 6:
					{
						snoozelength=preferences.getInt("snooze6minutes", 90);
						break;
					}
				}

				Log.e("snooze", "snoozeMinutes: " + snoozelength);
				// Minutes become milliseconds in int arithmetic before being added to now, e.g. 15
				// minutes gives 900000 ms.
				Long alarmStartTime = System.currentTimeMillis() + (snoozelength * 60 * 1000);
				// The snooze alarm uses the id plus 100000 as both request code and recordid, so
				// it is a separate PendingIntent from one set under the plain id; when it fires,
				// the offset is stripped at the top of this method.
				int iNote_Id = note_id+100000;
				Log.e("snooze", "noteId+100000: " + iNote_Id);
				scheduleAlarm(getApplicationContext(), iNote_Id, alarmStartTime,
						"action_execute_snooze");
			}
			else if (action.equalsIgnoreCase("action_snooze")) {


				NotificationManager notificationManager =

						NotificationHelper.getNotificationManager();
				notificationManager.cancel(note_id);


				// The picker is a custom layout whose six labels show the configured minutes, with
				// the same defaults used when a length is selected.
				RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.custom_snooze_notification);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
						.setContent(mContentView);


				mContentView.setTextViewText(R.id.txtSnooze1,
						String.valueOf( MyApplication.prefs.getInt("snooze1minutes", 5)));
				mContentView.setTextViewText(R.id.txtSnooze2,
						String.valueOf( MyApplication.prefs.getInt("snooze2minutes", 10)));
				mContentView.setTextViewText(R.id.txtSnooze3,
						String.valueOf( MyApplication.prefs.getInt("snooze3minutes", 15)));
				mContentView.setTextViewText(R.id.txtSnooze4,
						String.valueOf( MyApplication.prefs.getInt("snooze4minutes", 30)));
				mContentView.setTextViewText(R.id.txtSnooze5,
						String.valueOf( MyApplication.prefs.getInt("snooze5minutes", 60)));
				mContentView.setTextViewText(R.id.txtSnooze6,
						String.valueOf( MyApplication.prefs.getInt("snooze6minutes", 90)));


				Intent parentIntent = null;
				PendingIntent pparentIntent = null;


				// Each button gets request code 100000 plus index times 10000 plus the id, e.g.
				// 120042 for button 2 of schedule 42. PendingIntents are matched ignoring extras,
				// so with one shared code FLAG_UPDATE_CURRENT would leave every button carrying
				// the last index.
				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 1);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 110000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze1, pparentIntent);


				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 2);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 120000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze2, pparentIntent);


				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 3);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 130000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze3, pparentIntent);


				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 4);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 140000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze4, pparentIntent);


				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 5);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 150000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze5, pparentIntent);


				parentIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
				parentIntent.setAction("action_snooze_with_minutes");
				parentIntent.putExtra("recordid", note_id);
				parentIntent.putExtra("snoozed_selected", 6);
				pparentIntent = PendingIntent.getBroadcast(getApplicationContext(), 160000+note_id, parentIntent,
						PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
				mContentView.setOnClickPendingIntent(R.id.txtSnooze6, pparentIntent);



				// Posted under snoozeNotificationId so the selection branch can cancel it;
				// auto-cancel also removes it when tapped.
				mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
				mBuilder.setSmallIcon(R.mipmap.ic_launcher)
						.setChannelId("com.example.volumeschedulerpro.timer");

				mBuilder.setAutoCancel(true);
				mBuilder.setOngoing(false);
				Notification notification = mBuilder.build();
				notificationManager.notify(snoozeNotificationId, notification);

			}
			else if (action.equalsIgnoreCase("action_rollback")) {
				NotificationManager notificationManager =

						NotificationHelper.getNotificationManager();
				notificationManager.cancel(note_id);
				// Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK; the
				// confirmation screen receives the id in recordid.
				Intent parentIntent = new Intent(getApplicationContext(), AskToApplyActivity.class);
				parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putInt("recordid", note_id);
				parentIntent.putExtras(bundle);
				startActivity(parentIntent);


			}

			else if (action.equalsIgnoreCase("action_open"))
			{
				NotificationManager notificationManager =
						NotificationHelper.getNotificationManager();

				notificationManager.cancel(note_id);
				// Opens the detail screen for this schedule id in a new task, after dismissing its
				// notification.
				Intent parentIntent = new Intent(getApplicationContext(), scheduleDetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("recordid", note_id);
				parentIntent.putExtras(bundle);


				parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(parentIntent);
			}
			else if (action.equalsIgnoreCase("action_execute_snooze") ||
					action.equalsIgnoreCase("action_execute_snooze_next_schedule")) {


				Log.e("notre", "action called KEY_EXECUTE_SNOOZE starts!! noteid: " +
						note_id);

				// Repeat checks run only for a loaded profile with a repeat type above 0; a null
				// or non-repeating profile goes straight to the notification and apply steps.
				ProfileEntry objSchedule = ProfileEntry.loadById(note_id);
				Calendar nowCalendar = Calendar.getInstance();
				nowCalendar.setTimeInMillis(System.currentTimeMillis());


				if (objSchedule != null &&objSchedule.getRepeatType() > 0) {
					// Types 1 and 2 are limited to weekdays: today's name comes from the weekdays
					// array, index 0 for Sunday through 6 for Saturday, and the run stops when the
					// stored days string does not contain it as a substring.
					if (objSchedule.getRepeatType() == 1 || objSchedule.getRepeatType() == 2) {

						Log.e("notre", "objSchedule.getKEY_REPEAT_ON() == 1 or 2");
						String strCurrentDay = "";
						final String[] days = context.getResources().getStringArray(
								R.array.weekdays);

						int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);
						switch (dayOfWeek) {
							case Calendar.SUNDAY:
								strCurrentDay = days[0];
								break;
							case Calendar.MONDAY:
								strCurrentDay = days[1];
								break;
							case Calendar.TUESDAY:
								strCurrentDay = days[2];
								break;
							case Calendar.WEDNESDAY:
								strCurrentDay = days[3];
								break;
							case Calendar.THURSDAY:
								strCurrentDay = days[4];
								break;
							case Calendar.FRIDAY:
								strCurrentDay = days[5];
								break;
							case Calendar.SATURDAY:
								strCurrentDay = days[6];
								break;
						}

						String strAllScheduleDays = objSchedule.getDays();
						Log.e("notre", "strAllScheduleDays= " + strAllScheduleDays +
								" currentday " + strCurrentDay);
						Log.e("notre", "days from schedule= " + strAllScheduleDays);
						if (!strAllScheduleDays.contains(strCurrentDay)) {
							return;
						}
					}

					Log.e("notre", "next step 1");

					Log.e("notre", "objSchedule.get_repeattilltype(): " +
							 objSchedule.getRepeatTillType());

					// Till type 1 ends repetition after the end date; its stored time is moved to
					// 23:59:59 of that day, so runs on the end date itself still go ahead.
					if (objSchedule.getRepeatTillType() == 1) {
						Log.e("notre", "KEY_REPEAT_TILL==1 ");


						Calendar c_tilldate = Calendar.getInstance();
						c_tilldate.setTimeInMillis(objSchedule.getRepeatTillDate());
						c_tilldate.set(Calendar.HOUR_OF_DAY, 23);
						c_tilldate.set(Calendar.MINUTE, 59);
						c_tilldate.set(Calendar.SECOND, 59);

						Log.e("notre", "currenttime: " +
								AppHelper.formatTimestamp(nowCalendar.getTimeInMillis()));
						Log.e("notre", "tilldatetime: " +
								AppHelper.formatTimestamp(c_tilldate.getTimeInMillis()));
						if (nowCalendar.getTimeInMillis() > c_tilldate.getTimeInMillis()) {
							return;
						}
					}
					else if (objSchedule.getRepeatTillType() == 2) {
						Log.e("notre", "getKEY_REPEAT_TILL==2 ");
						// Till type 2 caps the number of runs: with a limit of 3 and a counter of
						// 2, the counter is stored as 3 and this run proceeds; the next run sees 3
						// >= 3 and returns. The counter goes up before the schedule is applied.
						int iOccuranceLimit = objSchedule.getRepeatTillOccurance();

						int iNoOfOccurances = objSchedule.getRepeatOccurrenceCounter();
						Log.e("notre", "occuranceLimit= " + iOccuranceLimit);
						Log.e("notre", "noOfOccurances= " + iNoOfOccurances);
						if (iNoOfOccurances >= iOccuranceLimit) {
							// Returning here skips the notification and apply steps, but the
							// finally block in run still re-arms the boot alarm.
							return;

						} else {
							ContentValues cv = new ContentValues();

							cv.put("repeatoccurancecounter",
									iNoOfOccurances + 1);
							ProfileEntry.updateRow(cv, objSchedule.getRowId());
							Log.e("notre", "done with aciton");
						}
					}


				}

				Log.e("notre", "calling create notification next");

				// The notification follows the shownotification preference, true when unset, and
				// is attempted even when no profile was loaded.
				if (MyApplication.prefs.getBoolean("shownotification",
						true))
					NotificationHelper.showAlarmNotification(context,

						objSchedule);
				Log.e("notre", "done with executing create notification");

				// Profiles flagged askToApply go to the confirmation screen instead; otherwise the
				// profile is loaded again, so applySchedule sees the counter written above.
				if(objSchedule != null &&objSchedule.getAskToApply()==1)
				{
					Intent parentIntent = new Intent(getApplicationContext(), AskToApplyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("recordid", note_id);
					parentIntent.putExtras(bundle);
					parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(parentIntent);
				}
				else
				{
					applySchedule(ProfileEntry.loadById(note_id));
				}
			}
			else if (action.equalsIgnoreCase("action_execute_boot_completed")) {

				// Rescheduling of all schedules is left to scheduleAllNotes; the hourly alarm from
				// scheduleBootAlarm delivers this same action.
				scheduleDetailActivity.scheduleAllNotes();
			}

			else if (action.equalsIgnoreCase("action_activate_now")) {

				// Applies at once with no weekday, end date or occurrence checks, and shows the
				// notification regardless of the shownotification preference.
				ProfileEntry objSchedule = ProfileEntry
						.loadById(note_id);

				NotificationHelper.showAlarmNotification(context, objSchedule);

				applySchedule(objSchedule);
			}


		}

	}
	/**
	 * Reads the sound from the profile's stored URI: type 1 sets the ringtone URI as the default
	 * ringtone, any other type sets the notification sound URI. Without WRITE_SETTINGS access
	 * nothing changes. If RingtoneManager cannot open the URI, its path is registered in
	 * MediaStore and that new entry becomes the default.
	 */
	public static void setSystemRingtone(final File file, int iAudioType, Context context,ProfileEntry objProfileEntry) {
		if (Settings.System.canWrite(context))
		{
			if(iAudioType==1) {
				Uri controlUri = Uri.parse(objProfileEntry.getRingtoneUri());

				Ringtone albumTone = RingtoneManager.getRingtone(context, controlUri);
				if (albumTone != null) {
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, controlUri);
				} else {
					insertAudioAndSetRingtone(controlUri.getPath(), context, true);
				}
			}
			else
			{
				Uri controlUri = Uri.parse(objProfileEntry.getNotificationSoundUri());

				Ringtone albumTone = RingtoneManager.getRingtone(context, controlUri);
				if (albumTone != null) {
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, controlUri);
				} else {
					insertAudioAndSetRingtone(controlUri.getPath(), context, false);
				}
			}
		}
	}

	/**
	 * Sets the image file as the wallpaper: which is 1 for the home screen and 2 for the lock
	 * screen. A file that cannot be read changes nothing.
	 */
	public static void applyWallpaper(File file, int which, Context context, ProfileEntry objProfileEntry) {
		// Try-with-resources closes the stream; any value of which other than 1 targets the lock
		// screen, and no crop hint is passed, so the whole image is used.
		try (FileInputStream stream = new FileInputStream(file)) {
			WallpaperManager.getInstance(context).setStream(stream, null, true,
					which == 1 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the DATA column of the first row, or the URI's own path when the query gives no
	 * cursor or no rows.
	 */
	public static String resolveFilePath(Uri uri, ContentResolver contentResolver) {
		// Try to resolve the filename
		String filePath = uri.getPath();
		String[]   projection        = {MediaStore.MediaColumns.DATA};
		Cursor     metaCursor        = contentResolver.query(uri, projection, null, null, null);
		if (metaCursor != null && metaCursor.getCount() > 0) {
			metaCursor.moveToFirst();
			filePath = metaCursor.getString(metaCursor.getColumnIndex(projection[0]));
		}
		if (metaCursor != null)
			metaCursor.close();
		return filePath;
	}

	/**
	 * Sets a one-shot wakeup alarm that broadcasts actionName with noteid as both request code and
	 * recordid. Cancelling the matching PendingIntent first means a later call with the same id
	 * and action replaces the earlier alarm.
	 */
	public static void scheduleAlarm(Context context, int noteid, Long triggerAtMillis,
									 String actionName) {
		Log.e("xtag", "Note: " + noteid);
		Log.e("xtag", AppHelper.formatDateTimeMillis( triggerAtMillis));
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, ServiceCallReceiver.class);
		intent.setAction(actionName);
		intent.putExtra("recordid", noteid);
		Log.e("xtag", "step2");
		PendingIntent operation = PendingIntent.getBroadcast(context, noteid, intent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManager.cancel(operation);
		Log.e("xtag", "step3");
		// On S and later, without exact-alarm permission, it falls back to an inexact alarm that
		// the system may deliver late.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if(!alarmManager.canScheduleExactAlarms()) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
			}
			else
			{
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
			}
		}
		else
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
		Log.e("xtag", "step4");
	}

	/**
	 * Re-arms the alarm that broadcasts action_execute_boot_completed under fixed request code
	 * 222, so repeated calls replace one alarm instead of stacking. The first trigger is 1 ms in
	 * the past, so it fires at once, then every 3600000 ms; the platform treats repeating alarms
	 * as inexact.
	 */
	public static void scheduleBootAlarm(Context context) {

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, ServiceCallReceiver.class);
		intent.setAction("action_execute_boot_completed");
		PendingIntent operation = PendingIntent.getBroadcast(context, 222, intent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManager.cancel(operation);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()-1, 1000*60*60,operation);


	}

	/**
	 * Registers the file in MediaStore as a ringtone or a notification sound according to
	 * isRingTone, with fixed title, size, artist and duration values. The new entry becomes the
	 * default of that kind only when settings may be written.
	 */
	public static void insertAudioAndSetRingtone(String filePath, final Context context, boolean isRingTone) {

		File file = new File(filePath);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "test");
		values.put(MediaStore.MediaColumns.SIZE, 215454);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, "artist");
		values.put(MediaStore.Audio.Media.DURATION, 230);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingTone);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, !isRingTone);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		//Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		Uri newUri = context.getContentResolver().insert(uri, values);

		//Set Ringtone:
		if(Settings.System.canWrite(context)) {

			if (isRingTone) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
			else
			{
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			}

		}
	}


	/**
	 * Applies a profile unless it is flagged askToApply, in which case only the confirmation
	 * screen opens. Applying sets six stream volumes, the ringer mode and both default sounds,
	 * then records a history row and the active schedule id.
	 */
	public void applySchedule(final ProfileEntry objSchedule) {


		// The 1300 ms vibration happens here only when the profile asks for it and the
		// shownotification preference is off.
		if (objSchedule.getVibrateOnApply() == 1&&!preferences.getBoolean("shownotification", true)) {
			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			v.vibrate(1300);
		}


		if (objSchedule.getAskToApply() == 1) {
			Intent parentIntent = new Intent(getApplicationContext(), AskToApplyActivity.class);
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("recordid", objSchedule.getRowId());
			parentIntent.putExtras(bundle);
			startActivity(parentIntent);
		} else {

			AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			// Flag 0 sets each volume without showing a slider or playing a sound; levels come
			// straight from the profile.
			amanager.setStreamVolume(AudioManager.STREAM_MUSIC, objSchedule.getMediaVolume(), 0);

			amanager.setStreamVolume(AudioManager.STREAM_ALARM, objSchedule.getAlarmVolume(), 0);

			amanager.setStreamVolume(AudioManager.STREAM_RING, objSchedule.getPhoneVolume(), 0);

			amanager.setStreamVolume(AudioManager.STREAM_SYSTEM, objSchedule.getSystemVolume(), 0);

			amanager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, objSchedule.getVoiceCallVolume(), 0);

			amanager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, objSchedule.getNotificationVolume(), 0);

			// Ringer mode comes from getRingerMode: 1 normal, 2 silent, 3 vibrate. Any other value
			// leaves the mode unchanged.
			if (objSchedule.getRingerMode() == 1) {
				amanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			} else if (objSchedule.getRingerMode() == 2) {
				amanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			} else if (objSchedule.getRingerMode() == 3) {
				amanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			}


			String ringtoneUri = objSchedule.getRingtoneUri();
			// Content URIs are resolved to a file path, and any other URI string is tested as a
			// path as it is. The default changes only if resolving did not throw and the file
			// exists; an empty URI leaves the current ringtone.
			if (!ringtoneUri.isEmpty()) {

				String ringtonePath = ringtoneUri;

				Uri controlUri = Uri.parse(ringtoneUri);
				String errorMessage = "";

				if ("content".equals(controlUri.getScheme())) {
					try {
						ringtonePath = resolveFilePath(controlUri, getContentResolver());
					} catch (Exception e) {
						errorMessage = e.toString();
					}
				}

				if (errorMessage.length() == 0) {

					File f = new File(ringtonePath);
					if (f.exists())
						setSystemRingtone(f, 1, getApplicationContext(), objSchedule);


				}
			}


			// Same steps for the notification sound, passing type 2 to setSystemRingtone.
			String notificationUri = objSchedule.getNotificationSoundUri();
			if (!notificationUri.isEmpty()) {
				String notificationPath = notificationUri;
				Uri controlUri = Uri.parse(notificationUri);

				String errorMessage = "";

				if ("content".equals(controlUri.getScheme())) {
					try {
						notificationPath = resolveFilePath(controlUri, getContentResolver());
					} catch (Exception e) {
						errorMessage = e.toString();
					}
				}
				if (errorMessage.length() == 0) {

					File f = new File(notificationPath);


					if (f.exists())
						setSystemRingtone(f, 2, getApplicationContext(), objSchedule);


				}
			}


			HistoryEntry objHistoryEntry = new HistoryEntry();
			objHistoryEntry.setAppliedDateTime(System.currentTimeMillis());
			objHistoryEntry.setScheduleId(objSchedule.getRowId());
			objHistoryEntry.setScheduleName(objSchedule.getName());

			// Each apply that gets this far adds a history row with the current time and the
			// schedule's id and name.
			HistoryEntry.save(objHistoryEntry, "insert");

			// commit writes synchronously; in the shown code this method only runs from
			// handleAction on the worker thread.
			MyApplication.prefs.edit().putInt("activescheduleid", objSchedule.getRowId()).commit();
		}

	}
}
