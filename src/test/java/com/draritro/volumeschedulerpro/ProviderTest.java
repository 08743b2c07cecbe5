/*
 * Drives AppContentProvider only through a ContentResolver, the way other apps reach it, and
 * checks insert, query, update, delete and getType on the schedule and history URIs. Robolectric
 * gives each test a fresh application, so row counts here start at zero. The second test pins the
 * MIME types, and the exceptions for URIs the provider gives a type to but will not serve.
 */
package com.draritro.volumeschedulerpro;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** AppContentProvider through a ContentResolver, under the authority its UriMatcher names. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    /**
     * Every call goes through this resolver, so the authority and the URI matching are exercised
     * along with the data calls.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Works for a whole-table URI and for a single-row URI alike. The try block closes the cursor;
     * a null cursor would fail the test with a NullPointerException at getCount.
     */
    private int count(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void schedulesAndHistoriesAreServedWholeAndById() {
        ContentValues gym = new ContentValues();
        gym.put("name", "Gym");
        // row keeps the item URI that carries the new id. The second insert is identical, so two
        // rows both named Gym exist, which lets the update and delete below show that an item URI
        // acts on its own id only.
        Uri row = resolver.insert(AppContentProvider.schedulesUri, gym);
        resolver.insert(AppContentProvider.schedulesUri, gym);
        assertEquals(2, count(AppContentProvider.schedulesUri));

        ContentValues renamed = new ContentValues();
        renamed.put("name", "Pool");
        // The selection name=? matches both Gym rows, but the item URI narrows the update to one,
        // so the count is 1, not 2.
        assertEquals(1, resolver.update(row, renamed, "name=?", new String[] {"Gym"}));
        try (Cursor c = resolver.query(row, new String[] {"name"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("Pool", c.getString(0));
        }
        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(1, count(AppContentProvider.schedulesUri));
        // Only the second Gym row is left, so deleting the whole table with no selection reports
        // 1.
        assertEquals(1, resolver.delete(AppContentProvider.schedulesUri, null, null));

        ContentValues applied = new ContentValues();
        applied.put("schedulename", "Gym");
        Uri history = resolver.insert(AppContentProvider.historiesUri, applied);
        assertEquals(1, count(history));
        assertEquals(1, resolver.update(history, applied, "schedulename=?", new String[] {"Gym"}));
        // The stored schedulename is Gym, so this selection matches nothing and the row is left
        // for the whole-table delete below.
        assertEquals(0, resolver.delete(history, "schedulename='Pool'", null));
        assertEquals(1, resolver.delete(AppContentProvider.historiesUri, null, null));
        assertEquals(0, count(AppContentProvider.historiesUri));
    }

    @Test
    public void typesNamePresetsWhichAreOtherwiseRefusedLikeUnknownUris() {
        assertEquals("vnd.android.cursor.dir/mt-schedules", resolver.getType(AppContentProvider.schedulesUri));
        assertEquals("vnd.android.cursor.item/mt-history",
                resolver.getType(ContentUris.withAppendedId(AppContentProvider.historiesUri, 4)));
        assertEquals("vnd.android.cursor.dir/mt-presets", resolver.getType(AppContentProvider.presetsUri));
        Uri preset = ContentUris.withAppendedId(AppContentProvider.presetsUri, 1);
        assertEquals("vnd.android.cursor.item/mt-preset", resolver.getType(preset));
        // Preset URIs get a MIME type, yet every data call on them is refused: query, update and
        // delete throw IllegalArgumentException, and insert throws SQLException.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(preset, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(preset, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(preset, null, null));
        assertThrows(SQLException.class, () -> resolver.insert(AppContentProvider.presetsUri, new ContentValues()));

        // Same authority with a path the matcher does not know, so the null type and the
        // IllegalArgumentException come from URI matching, not from a provider that cannot be
        // found.
        Uri unknown = Uri.parse("content://com.draritro.volumeschedulerpro.Data.AppContentProvider/alarms");
        assertNull(resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
