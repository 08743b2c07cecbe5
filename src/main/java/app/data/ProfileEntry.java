/*
 * Models one volume schedule: its volume levels, ringer mode, time of day, weekdays, date, repeat
 * settings, icons and sound URIs. It maps the schedule to and from a row of the schedules table
 * through the app's content resolver. save inserts or rewrites a whole row, updateRow writes only
 * the columns it is given, getAll and loadById read rows back by column name using
 * VolumeDbHelper.PROFILE_COLUMNS, and deleteById removes a schedule together with its history
 * rows. Reading goes through the setters, so setDays also rebuilds the seven weekday flags from
 * the stored days string.
 */
package app.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;
import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;

import java.util.ArrayList;
import java.util.List;

import app.styles.AppHelper;

public class ProfileEntry {

	/**
	 * Each int field maps to an INTEGER column of the same lower-case name, except ringerMode.
	 * smallIcon and bigIcon hold an index from AppHelper.getIconIndex rather than a drawable id,
	 * as the constructor shows.
	 */
	int rowId, mediaVolume, phoneVolume, alarmVolume, systemVolume,
				voiceCallVolume, notificationVolume, ringerMode,
				doNotBrightness, hours, minutes, askToApply, vibrateOnApply, isEnabled, smallIcon,
				bigIcon, dayOfMonth, monthOfYear, yearScheduled, repeatTillOccurance,
				repeatOccurrenceCounter, repeatTillType, repeatType;
	/**
	 * Both hold epoch milliseconds; the constructor fills them from System.currentTimeMillis.
	 */
	long createdDateTime, repeatTillDate;
	/**
	 * days is the raw weekday string written to the days column, and setDays keeps dayFlags in
	 * step with it.
	 */
	String name, description, ringtoneUri, notificationSoundUri, days;
	/**
	 * Wallpapers that AskToApplyActivity sets on Apply; no column stores them, so they stay empty.
	 */
	String wallpaperPath = "", lockWallpaperPath = "";
	/**
	 * One flag per weekday index 0 to 6, derived from days and not written by save. All seven are
	 * false until setDays or setDayFlag changes them.
	 */
	private boolean[] dayFlags;

	/**
	 * Fills defaults for a new schedule: created now, repeat end date now with zero occurrences,
	 * time 11:12, askToApply and isEnabled at 1, and both icons taken from the same big-icon
	 * drawable. days stays null, so every day flag stays false. getAll and loadById overwrite all
	 * of these from the row.
	 */
	public ProfileEntry() {
		dayFlags = new boolean[7];
		// A single timestamp feeds both repeatTillDate and createdDateTime, so a fresh entry has
		// them exactly equal.
		long l = System.currentTimeMillis();
		setRepeatTillOccurance(0);
		setRepeatTillDate(l);
		setRepeatTillType(1);
		setRepeatType(1);
		setCreatedDateTime(l);
		setDayOfMonth(5);
		setMonthOfYear(2);
		setYearScheduled(1);
		setBigIcon(AppHelper.getIconIndex(R.drawable.icon_11_big));
		setSmallIcon(AppHelper.getIconIndex(R.drawable.icon_11_big));
		setAskToApply(1);
		setDoNotBrightness(0);
		setHours(11);
		setIsEnabled(1);
		setMinutes(12);
		setRepeatOccurrenceCounter(0);
	}

	/**
	 * Copies every persisted field into ContentValues under its column name and returns the same
	 * entry. dayFlags is not written; weekdays travel only as the days string, so a change made
	 * through setDayFlag alone is not saved.
	 */
	public static ProfileEntry save(ProfileEntry entry, String action) {
		ContentValues values = new ContentValues();
		values.put("minutes", entry.getMinutes());
		values.put("asktoapply", entry.getAskToApply());
		values.put("isenabled", entry.getIsEnabled());
		values.put("vibrateonapply", entry.getVibrateOnApply());
		values.put("description", entry.getDescription());
		values.put("alarmvolume", entry.getAlarmVolume());
		values.put("mediavolume", entry.getMediaVolume());
		values.put("systemvolume", entry.getSystemVolume());
		values.put("name", entry.getName());
		values.put("notificationsounduri", entry.getNotificationSoundUri());
		values.put("ringtoneuri", entry.getRingtoneUri());
		values.put("phonevolume", entry.getPhoneVolume());
		values.put("brightness", entry.getRingerMode());
		values.put("days", entry.getDays());
		values.put("donotbrightness", entry.getDoNotBrightness());
		values.put("hours", entry.getHours());
		values.put("notificationvolume", entry.getNotificationVolume());
		values.put("voicecallvolume", entry.getVoiceCallVolume());
		// An update rewrites createddatetime with the entry's value, so an entry built with new
		// instead of loaded carries the constructor's current time.
		values.put("createddatetime", entry.getCreatedDateTime());
		values.put("dayofmonth", entry.getDayOfMonth());
		values.put("monthofyear", entry.getMonthOfYear());
		values.put("yearscheduled", entry.getYearScheduled());
		// adding repeat values
		values.put("repeattilloccurance", entry.getRepeatTillOccurance());
		values.put("repeattilltype", entry.getRepeatTillType());
		// This column name has an underscore, unlike the other repeat columns; save, getAll,
		// loadById and the table schema all use that spelling.
		values.put("repeat_tilldate", entry.getRepeatTillDate());
		values.put("repeattype", entry.getRepeatType());
		values.put("repeatoccurancecounter",
					entry.getRepeatOccurrenceCounter());
		values.put("bigicon", entry.getBigIcon());
		values.put("smallicon", entry.getSmallIcon());
		// The word update, in any letter case, rewrites the row at schedulesUri/rowId and leaves
		// rowId unchanged; every other action string inserts a new row.
		if (action.equalsIgnoreCase("update")) {
			Uri uri = Uri.parse(AppContentProvider.schedulesUri + "/"
						+ entry.getRowId());
			// The returned row count is not checked, so updating an id with no row raises no error
			// and the entry is returned as is.
			MyApplication.appContext.getContentResolver().update(uri, values, null, null);
			return entry;
		} else {
			Uri uri = MyApplication.appContext.getContentResolver().insert(
						AppContentProvider.schedulesUri, values);
			// Stores the id taken from the inserted row's URI, narrowed to int, so a later save
			// with update reaches this row.
			entry.setRowId((int) ContentUris.parseId(uri));
			return entry;
		}
	}

	/**
	 * Deletes the schedule row first, then every history row whose scheduleid equals the same id,
	 * so no history points at a removed schedule.
	 */
	public static void deleteById(int rowId) {
		MyApplication.appContext.getContentResolver().delete(
					AppContentProvider.schedulesUri, "_id=" + rowId, null);
		HistoryEntry.deleteByScheduleId(rowId);
	}

	/**
	 * Returns a raw List of ProfileEntry, one per schedules row, in whatever order the provider
	 * returns with no selection or sort. Each entry starts from the constructor defaults, then
	 * every field named in PROFILE_COLUMNS is overwritten from the row.
	 */
	public static List getAll() {
		List list = new ArrayList();
		Cursor cursor = MyApplication.appContext.getContentResolver().query(
					AppContentProvider.schedulesUri, VolumeDbHelper.PROFILE_COLUMNS, null, null,
					null);
		// moveToFirst is false for an empty result, so the loop body never runs and an empty list
		// is returned.
		if (cursor.moveToFirst()) {
			do {
				ProfileEntry entry = new ProfileEntry();
				// Columns are found by name, so the order of PROFILE_COLUMNS does not matter. Each
				// name must be in that projection, though, or getColumnIndex returns -1 and the
				// read fails.
				entry.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
				entry.setName(cursor.getString(cursor.getColumnIndex("name")));
				entry.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				// asktoapply, isenabled and vibrateonapply are read as text and parsed with
				// Integer.valueOf, so each row needs a numeric value there; a NULL or non-numeric
				// value throws NumberFormatException.
				entry.setAskToApply(Integer.valueOf(cursor.getString(cursor.getColumnIndex("asktoapply"))));
				entry.setMinutes(cursor.getInt(cursor.getColumnIndex("minutes")));

				entry.setIsEnabled(Integer.valueOf(cursor.getString(cursor.getColumnIndex("isenabled"))));
				entry.setVibrateOnApply(Integer.valueOf(cursor.getString(cursor.getColumnIndex("vibrateonapply"))));
				entry.setAlarmVolume(cursor.getInt(cursor.getColumnIndex("alarmvolume")));
				entry.setRingerMode(cursor.getInt(cursor.getColumnIndex("brightness")));
				// Going through setDays also rebuilds dayFlags from the stored string.
				entry.setDays(cursor.getString(cursor.getColumnIndex("days")));
				entry.setDoNotBrightness(cursor.getInt(cursor.getColumnIndex("donotbrightness")));
				entry.setHours(cursor.getInt(cursor.getColumnIndex("hours")));
				entry.setVoiceCallVolume(cursor.getInt(cursor.getColumnIndex("voicecallvolume")));
				entry.setMediaVolume(cursor.getInt(cursor.getColumnIndex("mediavolume")));
				entry.setNotificationVolume(cursor.getInt(cursor.getColumnIndex("notificationvolume")));
				entry.setPhoneVolume(cursor.getInt(cursor.getColumnIndex("phonevolume")));
				entry.setSystemVolume(cursor.getInt(cursor.getColumnIndex("systemvolume")));
				entry.setBigIcon(cursor.getInt(cursor.getColumnIndex("bigicon")));
				entry.setSmallIcon(cursor.getInt(cursor.getColumnIndex("smallicon")));

				entry.setNotificationSoundUri(cursor.getString(cursor.getColumnIndex("notificationsounduri")));
				entry.setRingtoneUri(cursor.getString(cursor.getColumnIndex("ringtoneuri")));
				entry.setCreatedDateTime(cursor.getLong(cursor.getColumnIndex("createddatetime")));
				entry.setDayOfMonth(cursor.getInt(cursor.getColumnIndex("dayofmonth")));
				entry.setMonthOfYear(cursor.getInt(cursor.getColumnIndex("monthofyear")));
				entry.setYearScheduled(cursor.getInt(cursor.getColumnIndex("yearscheduled")));
				entry.setRepeatTillDate(cursor.getLong(cursor.getColumnIndex("repeat_tilldate")));
				entry.setRepeatTillOccurance(cursor.getInt(cursor.getColumnIndex("repeattilloccurance")));
				entry.setRepeatTillType(cursor.getInt(cursor.getColumnIndex("repeattilltype")));
				entry.setRepeatType(cursor.getInt(cursor.getColumnIndex("repeattype")));
				entry.setRepeatOccurrenceCounter(cursor.getInt(cursor.getColumnIndex("repeatoccurancecounter")));
				list.add(entry);
			} while (cursor.moveToNext());
		}
		
		// The cursor is closed once all rows are copied; the returned entries are plain objects
		// with no link to it.
		cursor.close();
		return list;
	}

	/**
	 * Writes only the columns present in values to the row at schedulesUri/rowId and leaves the
	 * rest as stored. The keys must be column names of the schedules table, the same ones save
	 * uses.
	 */
	public static void updateRow(ContentValues values, int rowId) {
		Uri uri = Uri.parse(AppContentProvider.schedulesUri + "/"
					+ rowId);
		MyApplication.appContext.getContentResolver().update(uri, values, null, null);
	}

	/**
	 * Queries the row at schedulesUri/rowId and fills an entry exactly as getAll does, returning
	 * null when the query yields no row.
	 */
	public static ProfileEntry loadById(int rowId) {
		String[] columns = VolumeDbHelper.PROFILE_COLUMNS;
		Uri uri = Uri.parse(AppContentProvider.schedulesUri + "/"
					+ rowId);

		Cursor cursor = MyApplication.appContext.getContentResolver().query(uri,
					columns, null, null, null);
		// Stays null unless the cursor reports at least one row.
		ProfileEntry entry = null;
		if (cursor != null && cursor.getCount() > 0) {
			// Only the first row of the result is read.
			cursor.moveToFirst();
			entry = new ProfileEntry();
			entry.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
			entry.setName(cursor.getString(cursor.getColumnIndex("name")));
			entry.setDescription(cursor.getString(cursor
						.getColumnIndex("description")));
			// Parsed from text like in getAll, so a NULL in these three columns throws
			// NumberFormatException here as well.
			entry.setAskToApply(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex("asktoapply"))));
			entry.setMinutes(cursor
						.getInt(cursor.getColumnIndex("minutes")));
			entry.setIsEnabled(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex("isenabled"))));
			entry.setVibrateOnApply(Integer.valueOf(cursor
						.getString(cursor.getColumnIndex("vibrateonapply"))));
			entry.setAlarmVolume(cursor.getInt(cursor
						.getColumnIndex("alarmvolume")));
			entry.setRingerMode(cursor.getInt(cursor
						.getColumnIndex("brightness")));
			entry.setDays(cursor
						.getString(cursor.getColumnIndex("days")));
			entry.setDoNotBrightness(cursor.getInt(cursor
						.getColumnIndex("donotbrightness")));
			entry.setHours(cursor
						.getInt(cursor.getColumnIndex("hours")));
			entry.setVoiceCallVolume(cursor.getInt(cursor
						.getColumnIndex("voicecallvolume")));
			entry.setMediaVolume(cursor.getInt(cursor
						.getColumnIndex("mediavolume")));
			entry.setNotificationVolume(cursor.getInt(cursor
						.getColumnIndex("notificationvolume")));
			entry.setPhoneVolume(cursor.getInt(cursor
						.getColumnIndex("phonevolume")));
			entry.setSystemVolume(cursor.getInt(cursor
						.getColumnIndex("systemvolume")));
			entry.setBigIcon(cursor.getInt(cursor
						.getColumnIndex("bigicon")));
			entry.setSmallIcon(cursor.getInt(cursor
						.getColumnIndex("smallicon")));
			entry.setNotificationSoundUri(cursor.getString(cursor
						.getColumnIndex("notificationsounduri")));
			entry.setRingtoneUri(cursor.getString(cursor
						.getColumnIndex("ringtoneuri")));
			entry.setCreatedDateTime(cursor.getLong(cursor
						.getColumnIndex("createddatetime")));
			entry.setDayOfMonth(cursor.getInt(cursor
						.getColumnIndex("dayofmonth")));
			entry.setMonthOfYear(cursor.getInt(cursor
						.getColumnIndex("monthofyear")));
			entry.setYearScheduled(cursor.getInt(cursor
						.getColumnIndex("yearscheduled")));
			// adding repeat values
			entry.setRepeatTillDate(cursor.getLong(cursor
						.getColumnIndex("repeat_tilldate")));
			entry.setRepeatTillOccurance(cursor.getInt(cursor
						.getColumnIndex("repeattilloccurance")));
			entry.setRepeatTillType(cursor.getInt(cursor
						.getColumnIndex("repeattilltype")));
			entry.setRepeatType(cursor.getInt(cursor
						.getColumnIndex("repeattype")));
			entry.setRepeatOccurrenceCounter(cursor
						.getInt(cursor
								.getColumnIndex("repeatoccurancecounter")));
		}
		cursor.close();
		return entry;
	}

	/**
	 * @return the monthOfYear
	 */
	public int getMonthOfYear() {
		return this.monthOfYear;
	}

	public int getRepeatTillOccurance() {
		return repeatTillOccurance;
	}

	public int getRepeatOccurrenceCounter() {
		return repeatOccurrenceCounter;
	}

	public long getRepeatTillDate() {
		return repeatTillDate;
	}

	public int getRepeatTillType() {
		return repeatTillType;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public int getYearScheduled() {
		return yearScheduled;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	/**
	 * @param alarmVolume
	 *            the alarmVolume to set
	 */
	public void setAlarmVolume(int alarmVolume) {
		this.alarmVolume = alarmVolume;
	}

	/**
	 * @param askToApply
	 *            the askToApply to set
	 */
	public void setAskToApply(int askToApply) {
		this.askToApply = askToApply;
	}

	/**
	 * @param bigIcon
	 *            the bigIcon to set
	 */
	public void setBigIcon(int bigIcon) {
		this.bigIcon = bigIcon;
	}

	/**
	 * @param ringerMode
	 *            the ringerMode to set: 1 normal, 2 silent, 3 vibrate
	 */
	public void setRingerMode(int ringerMode) {
		this.ringerMode = ringerMode;
	}

	/**
	 * @param days
	 *            the days to set
	 */
	public void setDays(String days) {
		// The raw string is kept exactly as given, so getDays and save return it unchanged even
		// though dayFlags is derived from it.
		this.days = days;
		// null, and any string of two characters or fewer, go to the else branch that clears every
		// flag; longer strings are split on ~.
		if (days != null && days.length() > 2) {
			String[] dayNames = this.days.split("~");
			for (int i = 0; i < dayNames.length; i++) {
				// Part i sets flag i to true unless it is exactly false. For example,
				// true~false~true~false~false~false~true turns on indexes 0, 2 and 6 only. Fewer
				// than seven parts leave the higher flags as they were, and the string must hold
				// no more than seven parts, one per flag.
				setDayFlag(i, !dayNames[i].equals("false"));
			}
		} else {
			setDayFlag(0, false);
			setDayFlag(1, false);
			setDayFlag(2, false);
			setDayFlag(3, false);
			setDayFlag(4, false);
			setDayFlag(5, false);
			setDayFlag(6, false);
		}
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param doNotBrightness
	 *            the doNotBrightness to set
	 */
	public void setDoNotBrightness(int doNotBrightness) {
		this.doNotBrightness = doNotBrightness;
	}

	/**
	 * @param hours
	 *            the hours to set
	 */
	public void setHours(int hours) {
		this.hours = hours;
	}

	/**
	 * @param rowId
	 *            the rowId to set
	 */
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	/**
	 * @param voiceCallVolume
	 *            the voiceCallVolume to set
	 */
	public void setVoiceCallVolume(int voiceCallVolume) {
		this.voiceCallVolume = voiceCallVolume;
	}

	/**
	 * @param mediaVolume
	 *            the mediaVolume to set
	 */
	public void setMediaVolume(int mediaVolume) {
		this.mediaVolume = mediaVolume;
	}

	/**
	 * @param minutes
	 *            the minutes to set
	 */
	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param notificationVolume
	 *            the notificationVolume to set
	 */
	public void setNotificationVolume(int notificationVolume) {
		this.notificationVolume = notificationVolume;
	}

	/**
	 * @param phoneVolume
	 *            the phoneVolume to set
	 */
	public void setPhoneVolume(int phoneVolume) {
		this.phoneVolume = phoneVolume;
	}

	/**
	 * @param index
	 *            the day index, from 0 to 6
	 * @param isEnabled
	 *            the flag to set for that day
	 */
	public void setDayFlag(int index, boolean isEnabled) {
		// index must lie in 0 to 6, the length of dayFlags; any other value throws
		// ArrayIndexOutOfBoundsException. Only the flag changes, not the days string.
		dayFlags[index] = isEnabled;
	}

	/**
	 * @param smallIcon
	 *            the smallIcon to set
	 */
	public void setSmallIcon(int smallIcon) {
		this.smallIcon = smallIcon;
	}

	/**
	 * @param systemVolume
	 *            the systemVolume to set
	 */
	public void setSystemVolume(int systemVolume) {
		this.systemVolume = systemVolume;
	}

	/**
	 * @param notificationSoundUri
	 *            the notificationSoundUri to set
	 */
	public void setNotificationSoundUri(String notificationSoundUri) {
		this.notificationSoundUri = notificationSoundUri;
	}

	/**
	 * @param ringtoneUri
	 *            the ringtoneUri to set
	 */
	public void setRingtoneUri(String ringtoneUri) {
		this.ringtoneUri = ringtoneUri;
	}

	/**
	 * @return the alarmVolume
	 */
	public int getAlarmVolume() {
		return alarmVolume;
	}

	public void setVibrateOnApply(int vibrateOnApply) {
		this.vibrateOnApply = vibrateOnApply;
	}

	/**
	 * Epoch milliseconds; save writes this value on every update as well as on insert.
	 */
	public void setCreatedDateTime(long createTimeDate) {
		this.createdDateTime = createTimeDate;
	}

	/**
	 * @return the askToApply
	 */
	public int getAskToApply() {
		return askToApply;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	/**
	 * @return the bigIcon
	 */
	public int getBigIcon() {
		return bigIcon;
	}

	/**
	 * @param monthOfYear
	 *            the monthOfYear to set
	 */
	public void setMonthOfYear(int monthOfYear) {
		this.monthOfYear = monthOfYear;
	}

	/**
	 * @return the ringerMode, stored in the brightness column
	 */
	public int getRingerMode() {
		return ringerMode;
	}

	public void setRepeatTillOccurance(int repeatTillOccurance) {
		this.repeatTillOccurance = repeatTillOccurance;
	}

	/**
	 * @return the days
	 */
	public String getDays() {
		return days;
	}

	/**
	 * Persisted in the repeatoccurancecounter column, whose spelling differs from the field's;
	 * save, getAll, loadById and the schema all use the column spelling.
	 */
	public void setRepeatOccurrenceCounter(int repeatCounter) {
		this.repeatOccurrenceCounter = repeatCounter;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Epoch milliseconds, persisted in the repeat_tilldate column.
	 */
	public void setRepeatTillDate(long endRepeatDate) {
		this.repeatTillDate = endRepeatDate;
	}

	/**
	 * @return the donotBrightness
	 */
	public int getDoNotBrightness() {
		return doNotBrightness;
	}

	public void setRepeatTillType(int repeatTillType) {
		this.repeatTillType = repeatTillType;
	}

	/**
	 * @return the hours
	 */
	public int getHours() {
		return hours;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	/**
	 * @return database row id
	 */
	public int getRowId() {
		return rowId;
	}

	public void setYearScheduled(int year) {
		this.yearScheduled = year;
	}

	/**
	 * @return the voiceCallVolume
	 */
	public int getVoiceCallVolume() {
		return voiceCallVolume;
	}

	/**
	 * Persisted as an INTEGER but read back as text and parsed, like askToApply and
	 * vibrateOnApply.
	 */
	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	/**
	 * @return the mediaVolume
	 */
	public int getMediaVolume() {
		return mediaVolume;
	}

	/**
	 * @return the minutes
	 */
	public int getMinutes() {
		return minutes;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the notificationVolume
	 */
	public int getNotificationVolume() {
		return notificationVolume;
	}

	/**
	 * @return the phoneVolume
	 */
	public int getPhoneVolume() {
		return phoneVolume;
	}

	/**
	 * @return the smallIcon
	 */
	public int getSmallIcon() {
		return smallIcon;
	}

	/**
	 * @return the systemVolume
	 */
	public int getSystemVolume() {
		return systemVolume;
	}

	/**
	 * @return the notificationSoundUri
	 */
	public String getNotificationSoundUri() {
		return notificationSoundUri;
	}

	/**
	 * @return the ringtoneUri
	 */
	public String getRingtoneUri() {
		return ringtoneUri;
	}

	public int getVibrateOnApply() {
		return vibrateOnApply;
	}

	public long getCreatedDateTime() {
		return createdDateTime;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public String getWallpaperPath() {
		return wallpaperPath;
	}

	public String getLockWallpaperPath() {
		return lockWallpaperPath;
	}
}
