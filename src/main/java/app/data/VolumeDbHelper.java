/*
 * Creates and versions the SQLite database holding the schedules table profileMaster and the
 * history table HistoryMaster. It also publishes the column-name arrays that ProfileEntry passes
 * as its query projection.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VolumeDbHelper extends SQLiteOpenHelper {

	Context context;

	/**
	 * Projection for schedule queries. ProfileEntry reads columns by name, so the order here does
	 * not matter, but every name must match a profileMaster column.
	 */
	public final static String[] PROFILE_COLUMNS = {"_id", "name",
					"description", "mediavolume", "phonevolume",
					"alarmvolume", "systemvolume", "voicecallvolume",
					"notificationvolume", "brightness", "donotbrightness",
					"minutes", "hours", "days", "asktoapply",
					"vibrateonapply", "isenabled", "smallicon", "bigicon",
					"ringtoneuri", "notificationsounduri", "createddatetime",
					"dayofmonth", "monthofyear", "yearscheduled",
					"repeattilloccurance", "repeattilltype",
					"repeat_tilldate", "repeattype",
					"repeatoccurancecounter"};
	/**
	 * Names of the four HistoryMaster columns, matching the second CREATE TABLE below.
	 */
	public final static String[] HISTORY_COLUMNS = {"_id", "schedulename",
					"scheduleid", "applieddatetime"};

	public VolumeDbHelper(Context context) {
		// Opens the database file VolumeProfiler at schema version 1; raising the version number
		// makes onUpgrade run.
		super(context, "VolumeProfiler", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that omits _id receives a
		// fresh id.
		db.execSQL("CREATE TABLE profileMaster("
						+ "_id INTEGER PRIMARY KEY,"
						+ "name TEXT,"
						+ "description TEXT,"
						+ "days TEXT,"
						+ "asktoapply INTEGER,"
						+ "isenabled INTEGER,"
						+ "vibrateonapply INTEGER," + "mediavolume INTEGER,"
						+ "brightness INTEGER," + "donotbrightness INTEGER,"
						+ "phonevolume INTEGER," + "systemvolume INTEGER,"
						+ "voicecallvolume INTEGER,"
						+ "alarmvolume INTEGER,"
						+ "notificationvolume INTEGER," + "smallicon INTEGER,"
						+ "bigicon INTEGER,"
						+ "repeattilloccurance INTEGER,"
						+ "repeattilltype INTEGER," + "repeattype INTEGER,"
						+ "createddatetime INTEGER,"
						+ "repeat_tilldate INTEGER," + "dayofmonth INTEGER,"
						+ "repeatoccurancecounter INTEGER,"
						+ "monthofyear INTEGER," + "yearscheduled INTEGER,"
						+ "notificationsounduri TEXT," + "ringtoneuri TEXT,"
						+ "minutes INTEGER," + "hours INTEGER)");
		db.execSQL("CREATE TABLE HistoryMaster("
						+ "_id INTEGER PRIMARY KEY," + "schedulename TEXT,"
						+ "scheduleid INTEGER,"
						+ " applieddatetime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and recreates them empty, so stored schedules and
		// history do not survive an upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + "profileMaster");
		db.execSQL("DROP TABLE IF EXISTS " + "HistoryMaster");
		onCreate(db);
	}

}
