/*
 * Exposes two SQLite tables through content URIs under one authority: histories map to table
 * HistoryMaster and schedules to table profileMaster, while preset URIs are matched and typed but
 * not read or written here. Each data method turns the URI into a numeric code with the static
 * matcher and picks the table. For an id URI it adds an _id condition taken from the last path
 * segment. Writes call notifyChange on the request URI, and queries register that same URI on
 * their cursor, so observers of a URI see changes made through it.
 */
package com.draritro.volumeschedulerpro.Data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import app.data.VolumeDbHelper;

public class AppContentProvider extends ContentProvider {


    /**
     * Set in onCreate, which the platform runs before the data methods; each data method asks it
     * for a database on every call.
     */
    private VolumeDbHelper dbHelper;



    // Uri Matcher
    private static final UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);




    static {
        // Codes: 100 and 110 are the history list and one history, 112 and 111 the preset list and
        // item, 114 and 113 the schedule list and item; "#" matches only a numeric segment, so
        // "histories/abc" gives NO_MATCH.
        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "histories", 100);
        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "histories/#", 110);

        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "presets", 112);
        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "presets/#", 111);

        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "schedules", 114);
        uriMatcher.addURI(
                "com.draritro.volumeschedulerpro.Data.AppContentProvider",
                "schedules/#", 113);
    }

    // data paths
    public final static Uri historiesUri = Uri
            .parse("content://com.draritro.volumeschedulerpro.Data.AppContentProvider/histories");

    public final static Uri presetsUri = Uri
            .parse("content://com.draritro.volumeschedulerpro.Data.AppContentProvider/presets");

    public final static Uri schedulesUri = Uri
            .parse("content://com.draritro.volumeschedulerpro.Data.AppContentProvider/schedules");


    /**
     * Deletes from the table chosen by the URI and returns the row count. For an item URI the id
     * is appended to any caller selection: selection "name=?" with .../schedules/5 becomes "name=?
     * and _id=5" with the caller's arguments. With an empty selection only "_id=5" is used and the
     * arguments are dropped.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted = 0;
        String id = null;

        switch (uriType) {

            case 100:
                rowsDeleted = db.delete("HistoryMaster", selection,
                        selectionArgs);
                break;
            case 110:
                id = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = db.delete("HistoryMaster",
                            "_id=" + id, null);
                } else {
                    rowsDeleted = db.delete("HistoryMaster",
                            selection + " and _id=" + id,
                            selectionArgs);
                }
                break;

            case 113:
                id = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = db.delete("profileMaster",
                            "_id=" + id, null);
                } else {
                    rowsDeleted = db.delete("profileMaster",
                            selection + " and _id=" + id,
                            selectionArgs);
                }
                break;
            case 114:
                // delete all rows matching the selection
                rowsDeleted = db.delete("profileMaster", selection,
                        selectionArgs);

                break;
            // Only codes 100, 110, 113 and 114 are handled; preset codes and NO_MATCH throw before
            // any notification is sent.
            default:
                throw new IllegalArgumentException("Unknown or Invalid URI "
                        + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    /**
     * Returns a directory MIME type for list URIs and an item type for id URIs across all six
     * codes; an unmatched URI gets null.
     */
    @Override
    public String getType(Uri uri) {

        switch (uriMatcher.match(uri)) {

            case 100:
                return "vnd.android.cursor.dir/mt-histories";

            case 110:
                return "vnd.android.cursor.item/mt-history";
            case 111:
                return "vnd.android.cursor.item/mt-preset";
            case 112:
                return "vnd.android.cursor.dir/mt-presets";

            case 113:
                return "vnd.android.cursor.item/mt-schedule";
            case 114:
                return "vnd.android.cursor.dir/mt-schedules";
        }

        return null;
    }

    /**
     * Inserts only on list codes 100 and 114; any other URI leaves id at 0 and ends in the
     * SQLException below.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = 0;

        switch (uriType) {

            case 100:
                id = db.insert("HistoryMaster", null, values);
                break;

            case 114:
                id = db.insert("profileMaster", null, values);
                break;

            default:
                break;
        }

        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts; id 7 on
        // .../histories returns .../histories/7, while observers are notified on the list URI
        // itself.
        if (id > 0) {
            Uri _uri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(uri, null);
            return _uri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {

        dbHelper = new VolumeDbHelper(getContext());

        return true;
    }

    /**
     * For an item URI, appendWhere restricts to _id, and SQLiteQueryBuilder ANDs that with the
     * caller's selection; list URIs pass the selection through unchanged. Unknown codes, presets
     * included, throw IllegalArgumentException.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        int uriType = uriMatcher.match(uri);

        switch (uriType) {

            case 100:
                qb.setTables("HistoryMaster");
                break;

            case 113:
                qb.setTables("profileMaster");
                qb.appendWhere("_id="
                        + uri.getLastPathSegment());
                break;

            case 114:
                qb.setTables("profileMaster");
                break;
            case 110:
                qb.setTables("HistoryMaster");
                qb.appendWhere("_id="
                        + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null,
                null, sortOrder);
        // Ties the cursor to this URI so a notifyChange on it from delete, insert or update marks
        // the cursor's data as changed.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    /**
     * Uses the same codes as delete, but the item case puts the id first: .../histories/3 with
     * selection "name=?" becomes "_id=3 AND name=?", and the caller's arguments still bind to the
     * placeholders in the selection.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsUpdated = 0;
        String id = null;

        switch (uriType) {

            case 100:
                rowsUpdated = db.update("HistoryMaster", values,
                        selection, selectionArgs);
                break;

            case 110:
                id = uri.getLastPathSegment();
                StringBuilder modSelection = new StringBuilder(
                        "_id=" + id);

                if (!TextUtils.isEmpty(selection)) {
                    modSelection.append(" AND " + selection);
                }

                rowsUpdated = db.update("HistoryMaster", values,
                        modSelection.toString(), selectionArgs);
                break;

            case 113:
                id = uri.getLastPathSegment();
                StringBuilder modSelection1 = new StringBuilder(
                        "_id=" + id);

                if (!TextUtils.isEmpty(selection)) {
                    modSelection1.append(" AND " + selection);
                }

                rowsUpdated = db.update("profileMaster", values,
                        modSelection1.toString(), selectionArgs);
                break;

            case 114:
                rowsUpdated = db.update("profileMaster", values,
                        selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        // Notifies on the request URI whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
