/*
 * Holds one record of a schedule being applied (the schedule's id and name plus a timestamp) and
 * stores it through the app's content resolver at the histories URI. save writes a new row or
 * rewrites an existing one. The two delete methods remove rows either by their own id or by the
 * schedule they point to, and ProfileEntry.deleteById calls the second one when a schedule is
 * removed.
 */
package app.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;
import com.draritro.volumeschedulerpro.MyApplication;

public class HistoryEntry {
	/**
	 * rowId stays 0 until save inserts the entry and records the id that comes back from the
	 * provider.
	 */
	int rowId, scheduleId;
	String scheduleName;
	long appliedDateTime;

	public static HistoryEntry save(HistoryEntry entry, String action) {
		ContentValues values = new ContentValues();
		values.put("schedulename", entry.getScheduleName());
		values.put("scheduleid", entry.getScheduleId());
		// adding date values
		values.put("applieddatetime", entry.getAppliedDateTime());
		// Only the word update, in any letter case, rewrites the row at historiesUri/rowId; every
		// other action string inserts a new row.
		if (action.equalsIgnoreCase("update")) {
			Uri uri = Uri.parse(AppContentProvider.historiesUri + "/"
					+ entry.getRowId());
			MyApplication.appContext.getContentResolver().update(uri, values, null, null);
			return entry;
		} else {
			Uri uri = MyApplication.appContext.getContentResolver().insert(
					AppContentProvider.historiesUri, values);
			// The new id is parsed from the last segment of the returned URI and narrowed to int,
			// so the same object can later be saved again with update.
			entry.setRowId((int) ContentUris.parseId(uri));
			return entry;
		}
	}

	public static void deleteById(int rowId) {
		MyApplication.appContext.getContentResolver().delete(
				AppContentProvider.historiesUri, "_id=" + rowId, null);
	}

	public static void deleteByScheduleId(int scheduleId) {
		// Removes every history row whose scheduleid matches, and is used when the schedule itself
		// is deleted.
		MyApplication.appContext.getContentResolver().delete(
				AppContentProvider.historiesUri,
				"scheduleid=" + scheduleId, null);
	}

	public long getAppliedDateTime() {
		return appliedDateTime;
	}

	/**
	 * @return the rowId
	 */
	public int getRowId() {
		return rowId;
	}

	/**
	 * @return the scheduleId
	 */
	public int getScheduleId() {
		return scheduleId;
	}

	/**
	 * @return the scheduleName
	 */
	public String getScheduleName() {
		return scheduleName;
	}

	public void setAppliedDateTime(long appliedDateTime) {
		this.appliedDateTime = appliedDateTime;
	}

	/**
	 * @param rowId
	 *            the rowId to set
	 */
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	/**
	 * @param scheduleId
	 *            the scheduleId to set
	 */
	public void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * @param scheduleName
	 *            the scheduleName to set
	 */
	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}
}
