/*
 * Drives the schedule screens as a user would, through Ui: the list in MainActivity, its per-row
 * popup, the new-schedule name dialog, scheduleDetailActivity with its pickers and menu, and
 * profileDialogActivity with its ringer boxes and seek bars. Each test reads the stored result
 * back with ProfileEntry.loadById, and some also check the activities, services, broadcasts and
 * alarms the app started. The tests expect two rows at launch, Office as id 1 and Home as id 2, so
 * the first new row gets id 3. The default time zone is shifted before every test and put back
 * after it.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.data.ProfileEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The schedule list, its row menu, a new schedule, the edit screen, the profile. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
    /**
     * Opened in launch; list() and the row popups read from it, and its fab starts new schedules.
     */
    private MainActivity main;
    /**
     * Captured when the test instance is created, before launch moves the default, so restoreZone
     * can put the real zone back for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The local time is moved to the afternoon, where Calendar.HOUR and HOUR_OF_DAY differ. */
    @Before
    public void launch() {
        // Hours to add to UTC so that local time reads 15:xx. At 02:00 UTC the offset is 13,
        // giving GMT+13; at 00:00 UTC it is 15, which is over 14, so it becomes -9 and GMT-9 also
        // reads 15:00. Offsets stay within -9 to +14.
        int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        main = Ui.open(MainActivity.class, new Intent());
        // Drains the intents MainActivity started on its own at launch, so later
        // nextStartedActivity calls return only what the test's taps started.
        while (Ui.nextStartedActivity() != null) { }
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Settling first lets the loaders fill the adapter and lays the rows out; without it Ui.row
     * would find no children.
     */
    private ListView list() {
        Ui.settle(main);
        return main.findViewById(R.id.listSchedule);
    }

    private void rowMenu(String schedule, String item) {
        // Clicking the schedule view of the row opens its popup menu; the item is then chosen by
        // its title.
        Ui.row(list(), schedule).findViewById(R.id.viewMainSchedule).performClick();
        Ui.tapPopupItem(item);
    }

    /**
     * Opens the detail screen for an existing row; recordid selects it, just as the Edit popup
     * item does.
     */
    private scheduleDetailActivity edit(int id) {
        return Ui.open(scheduleDetailActivity.class,
                new Intent(main, scheduleDetailActivity.class).putExtra("recordid", id));
    }

    /**
     * Robolectric records the activity the fab starts without starting it, so the screen is built
     * from that recorded intent. It asks for a name in a dialog, and OK stores the row; the screen
     * is returned for further edits.
     */
    private scheduleDetailActivity newSchedule(String name) {
        main.findViewById(R.id.fab).performClick();
        scheduleDetailActivity detail = Ui.open(scheduleDetailActivity.class, Ui.nextStartedActivity());
        Dialog dialog = Ui.dialog();
        ((EditText) dialog.findViewById(R.id.txtInput)).setText(name);
        Ui.tapButton(dialog, DialogInterface.BUTTON_POSITIVE);
        return detail;
    }

    @Test
    public void listShowsEachScheduleAndItsSwitchWritesIsEnabled() {
        List<String> texts = Ui.texts(Ui.row(list(), "Home"));
        // Home is set to 18:00 and must show in 12-hour form with all seven days; the list's
        // toString becomes the failure message.
        assertTrue(texts.toString(), texts.contains("6:00 PM") && texts.contains("Sun, Mon, Tue, Wed, Thu, Fri, Sat"));
        ((Switch) Ui.row(list(), "Home").findViewById(R.id.chkEnableProfile)).performClick();
        // One click turns Home's switch off, and the change is expected to be stored at once as
        // isEnabled 0.
        assertEquals(0, ProfileEntry.loadById(2).getIsEnabled());
    }

    @Test
    public void rowMenuDeletesAtOnceOrAfterYesWhenConfirmOnDeleteIsSet() {
        rowMenu("Home", "Delete");
        assertNull(ProfileEntry.loadById(2));

        // commit writes synchronously, so the delete right after already reads the new setting.
        MyApplication.prefs.edit().putBoolean("isConfirmOnDelete", true).commit();
        rowMenu("Office", "Delete");
        // With confirmation on, Office survives the menu tap and is removed only by the dialog's
        // positive button.
        assertNotNull(ProfileEntry.loadById(1));
        Ui.tapButton(Ui.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(ProfileEntry.loadById(1));
    }

    @Test
    public void rowMenuCopyMakesANewRowAtTheCurrentTime() {
        rowMenu("Office", "Copy");
        Ui.open(scheduleDetailActivity.class, Ui.nextStartedActivity());
        // The copy is new row 3, its hour taken from the clock: 15 after the zone shift, where
        // Calendar.HOUR would give 3 and fail.
        ProfileEntry copy = ProfileEntry.loadById(3);
        assertEquals("Office - Copy", copy.getName());
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), copy.getHours());
        // Row 1 keeps its name and ringer mode, so Copy made a new row instead of changing the
        // original.
        assertEquals(3, ProfileEntry.loadById(1).getRingerMode());
        assertEquals("Office", ProfileEntry.loadById(1).getName());
    }

    /**
     * Window coordinates let views with different parents be compared; width and height give the
     * right and bottom edges.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askToApplyButtonsAndEditSwitchesShowWholeAt360dpWide() {
        // NATIVE graphics measures text for real at 360dp wide, so getLineCount reports actual
        // wrapping; each button label must fit on one line.
        AskToApplyActivity ask = Ui.open(AskToApplyActivity.class,
                new Intent(main, AskToApplyActivity.class).putExtra("recordid", 2));
        for (int id : new int[] {R.id.btnDialogCancel, R.id.btnDialogSnooze, R.id.btnDialogApply}) {
            assertEquals(1, ((TextView) ask.findViewById(id)).getLineCount());
        }
        scheduleDetailActivity detail = edit(2);
        // The detail screen's icon must not overlap any of the three switches.
        Rect icon = bounds(detail.findViewById(R.id.fabIcon));
        for (int id : new int[] {R.id.chkAskTOApply, R.id.chkIsEnabled, R.id.chkVibrate}) {
            assertFalse(Rect.intersects(icon, bounds(detail.findViewById(id))));
        }
    }

    @Test
    public void rowMenuEditOpensTheScheduleAndActivateStartsTheService() {
        rowMenu("Home", "Edit");
        Intent edit = Ui.nextStartedActivity();
        // Edit starts the detail screen for Home's id.
        assertEquals(scheduleDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("recordid", 0));

        rowMenu("Home", "Activate now");
        // Activate now starts a service, not an activity, carrying Home's id.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action_activate_now", service.getAction());
        assertEquals(2, service.getIntExtra("recordid", 0));
    }

    @Test
    public void newScheduleTakesItsNameOrNoNameAndCancelClosesTheScreen() {
        newSchedule("Gym");
        ProfileEntry gym = ProfileEntry.loadById(3);
        assertEquals("Gym", gym.getName());
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), gym.getHours());

        // A one-letter name is expected to be stored as No Name.
        newSchedule("a");
        assertEquals("No Name", ProfileEntry.loadById(4).getName());

        main.findViewById(R.id.fab).performClick();
        scheduleDetailActivity detail = Ui.open(scheduleDetailActivity.class, Ui.nextStartedActivity());
        // Cancel in the name dialog closes the screen without storing a row, so id 5 stays unused.
        Ui.tapButton(Ui.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(detail.isFinishing());
        assertNull(ProfileEntry.loadById(5));
    }

    @Test
    public void editedGymAt1845OnMondayAndWednesdayShowsSoInTheListAndIsArmed() {
        // New row 3; each setting is then changed through its own control, and every change is
        // expected to be stored at once, since no save step follows.
        scheduleDetailActivity detail = newSchedule("Gym");

        detail.findViewById(R.id.viewSelectTime).performClick();
        TimePickerDialog time = (TimePickerDialog) Ui.dialog();
        // 18:45 in 24-hour form; the list must show it as 6:45 PM.
        time.updateTime(18, 45);
        Ui.tapButton(time, DialogInterface.BUTTON_POSITIVE);

        detail.findViewById(R.id.viewDays).performClick();
        AlertDialog days = (AlertDialog) Ui.dialog();
        // Each click toggles one day. With the list in Sun to Sat order and all days ticked,
        // unticking positions 0, 2, 4, 5 and 6 leaves positions 1 and 3, stored as Mon, Wed.
        for (int day : new int[] {0, 2, 4, 5, 6}) {
            days.getListView().performItemClick(null, day, day);
        }
        Ui.tapButton(days, DialogInterface.BUTTON_POSITIVE);

        detail.findViewById(R.id.fabIcon).performClick();
        GridView icons = (GridView) Ui.find(Ui.dialog().getWindow().getDecorView(), GridView.class);
        icons.performItemClick(null, 4, 4);

        // One click toggles vibrate-on-apply, expected to store 0.
        detail.findViewById(R.id.viewVibrateOnSchedule).performClick();
        detail.findViewById(R.id.viewProfile).performClick();
        // The profile opens as its own activity, built from the recorded intent.
        profileDialogActivity profile = Ui.open(profileDialogActivity.class, Ui.nextStartedActivity());
        SeekBar media = profile.findViewById(R.id.seekBarMedia);
        // Key presses count as user input, unlike setProgress, so the listener handles them as a
        // user's moves; five single steps are expected to store media volume 5.
        for (int i = 0; i < 5; i++) {
            media.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }

        ProfileEntry gym = ProfileEntry.loadById(3);
        assertEquals(18, gym.getHours());
        assertEquals(45, gym.getMinutes());
        assertEquals("Mon, Wed", gym.getDays());
        assertEquals(105, gym.getBigIcon());
        assertEquals(0, gym.getVibrateOnApply());
        assertEquals(5, gym.getMediaVolume());
        List<String> row = Ui.texts(Ui.row(list(), "Gym"));
        assertTrue(row.toString(), row.contains("6:45 PM") && row.contains("Mon, Wed"));

        // The shadow lists every alarm the app set through AlarmManager.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        boolean armed = false;
        // Other alarms, such as those for Office and Home, are ignored; any alarm at 18:45 passes.
        // Calendar.getInstance uses the shifted zone the app also used.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            armed |= at.get(Calendar.HOUR_OF_DAY) == 18 && at.get(Calendar.MINUTE) == 45;
        }
        assertTrue(armed);
    }

    @Test
    public void askToApplyIsStoredOnlyWithTheOverlayPermission() {
        scheduleDetailActivity detail = edit(1);
        // Without overlay permission the click shows a dialog, and dismissing it with the negative
        // button leaves askToApply at 0.
        detail.findViewById(R.id.viewAskBeforeApply).performClick();
        assertTrue(Ui.dialog().isShowing());
        Ui.tapButton(Ui.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ProfileEntry.loadById(1).getAskToApply());
        // SDK_INT reads 28 for this one click only, then is set to 35; the flag still stays 0 on
        // that path, and its dialog is dismissed.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        detail.findViewById(R.id.viewAskBeforeApply).performClick();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals(0, ProfileEntry.loadById(1).getAskToApply());
        Ui.tapButton(Ui.dialog(), DialogInterface.BUTTON_NEGATIVE);

        // Once the shadow reports the overlay permission, one click stores 1 with no dialog in
        // between.
        ShadowSettings.setCanDrawOverlays(true);
        detail.findViewById(R.id.viewAskBeforeApply).performClick();
        assertEquals(1, ProfileEntry.loadById(1).getAskToApply());
    }

    @Test
    public void dateRepeatAndOccurrencesAreStored() {
        scheduleDetailActivity detail = edit(1);
        detail.findViewById(R.id.viewSelectDate).performClick();
        DatePickerDialog date = (DatePickerDialog) Ui.dialog();
        // DatePickerDialog months count from 0, so 0 is January and 1 is February.
        date.updateDate(2027, 0, 20);
        Ui.tapButton(date, DialogInterface.BUTTON_POSITIVE);
        detail.findViewById(R.id.viewTillDate).performClick();
        DatePickerDialog till = (DatePickerDialog) Ui.dialog();
        till.updateDate(2027, 1, 2);
        Ui.tapButton(till, DialogInterface.BUTTON_POSITIVE);

        ((Spinner) detail.findViewById(R.id.ddlRepeatSelection)).setSelection(3);
        ((Spinner) detail.findViewById(R.id.ddlRepeatForever)).setSelection(2);
        // Spinner selection callbacks are posted to the main looper; settling runs them before the
        // occurrence count is typed.
        Ui.settle(detail);
        ((EditText) detail.findViewById(R.id.txtNoOfOccuracnce)).setText("4");
        ProfileEntry office = ProfileEntry.loadById(1);
        assertEquals(3, office.getRepeatType());
        assertEquals(2, office.getRepeatTillType());
        assertEquals(4, office.getRepeatTillOccurance());
        assertEquals(20, office.getDayOfMonth());
        assertEquals(0, office.getMonthOfYear());
        assertEquals(2027, office.getYearScheduled());
        Calendar tillDate = Calendar.getInstance();
        // Read through a Calendar in the shifted default zone, so the day and month are local.
        tillDate.setTimeInMillis(office.getRepeatTillDate());
        assertEquals(2, tillDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(1, tillDate.get(Calendar.MONTH));
    }

    /**
     * Sets the mode the shadow AppOpsManager reports for OPSTR_WRITE_SETTINGS for this app's uid
     * and package.
     */
    private static void writeSettings(Context context, int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void ringtoneIsPickedAndStoredOnlyWithWriteSettings() {
        scheduleDetailActivity detail = edit(1);
        writeSettings(detail, AppOpsManager.MODE_IGNORED);
        detail.findViewById(R.id.viewRingtone).performClick();
        // Without the permission, the tap sends the user to the system's write-settings screen
        // instead of the ringtone picker.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, Ui.nextStartedActivity().getAction());

        writeSettings(detail, AppOpsManager.MODE_ALLOWED);
        detail.findViewById(R.id.viewRingtone).performClick();
        Intent picker = Ui.nextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Hands the detail screen the picker's result as if the picker returned OK; the picked URI
        // is expected to be stored as its string.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/internal/audio/media/7")));
        assertEquals("content://media/internal/audio/media/7", ProfileEntry.loadById(1).getRingtoneUri());
    }

    @Test
    public void editMenuActivatesAddsAShortcutAndDeletes() {
        scheduleDetailActivity detail = edit(2);
        // Clicks options-menu items by id, as a user would from the action bar.
        shadowOf(detail).clickMenuItem(R.id.menu_activate_now);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action_activate_now", service.getAction());
        assertEquals(2, service.getIntExtra("recordid", 0));

        shadowOf(detail).clickMenuItem(R.id.menu_add_shortcut);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the launcher's install-shortcut intent, named after the
        // schedule.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
        assertEquals("Home", sent.get(sent.size() - 1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        assertNull(ProfileEntry.loadById(2));
        // Delete removes the row and closes the screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void profileRingerBoxesStoreTheModeAndRingVolume() {
        profileDialogActivity profile = Ui.open(profileDialogActivity.class,
                new Intent().putExtra("recordid", 2));
        // The Silent box is expected to store ringer mode 2 and a phone volume of 0.
        profile.findViewById(R.id.chkSilent).performClick();
        assertEquals(2, ProfileEntry.loadById(2).getRingerMode());
        assertEquals(0, ProfileEntry.loadById(2).getPhoneVolume());

        SeekBar ring = profile.findViewById(R.id.seekBarPhone);
        // One step up on the ring volume switches back: ringer mode 1 is stored and the Normal box
        // is checked.
        ring.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, ProfileEntry.loadById(2).getRingerMode());
        assertTrue(((android.widget.CheckBox) profile.findViewById(R.id.chkNormal)).isChecked());
    }
}
