/*
 * Exercises the main screen under Robolectric. Each test launches MainActivity through Ui, drives
 * drawer items, dialogs, switches and rows, then checks stored preferences, started activities and
 * services, and visible views. State lives in MyApplication.prefs and the content provider, so a
 * launch's side effects (seeding, launch counting, prompts) build up across launches within one
 * test. Several tests rely on this by launching more than once. drawer() and clearStarted() put
 * fragment swaps and the started-activity queue into a known state before assertions run.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.HistoryEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the log, settings, snooze options and rating. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call opens a new MainActivity over the same prefs, so repeated calls behave like
     * successive launches.
     */
    private MainActivity launch() {
        return Ui.open(MainActivity.class, new Intent());
    }

    /**
     * Fires a drawer menu item as if it were tapped, idles the main looper and runs pending
     * fragment transactions so the new screen's views can be found, then settles.
     */
    private static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        main.getFragmentManager().executePendingTransactions();
        Ui.settle(main);
    }

    private static void clearStarted() {
        // nextStartedActivity pops the queue, so looping until it returns null empties the queue.
        while (Ui.nextStartedActivity() != null) { }
    }

    @Test
    public void firstLaunchSeedsOpensTheIntroArmsTheJobAndAsksForAccess() {
        // A first launch seeds two schedules, starts the intro, schedules job 1, counts one launch
        // toward the rating prompt and raises the do not disturb and alarm permission dialogs.
        MainActivity main = launch();
        assertEquals(2, ((ListView) main.findViewById(R.id.listSchedule)).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        assertEquals(appIntroActivity(), Ui.nextStartedActivity().getComponent().getClassName());
        assertNotNull(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1));
        assertEquals(1, MyApplication.prefs.getInt("countofratingask", 0));
        Ui.dialog("do not disturb");
        Ui.dialog("Schedule Alarm permission");

        // Done on the intro finishes it.
        com.draritro.volumeschedulerpro.appintro.appIntroActivity intro =
                Ui.open(com.draritro.volumeschedulerpro.appintro.appIntroActivity.class, new Intent());
        intro.findViewById(R.id.btnDone).performClick();
        assertTrue(intro.isFinishing());
    }

    private static String appIntroActivity() {
        // Fully qualified because the appintro package is not imported and this method shares the
        // class's simple name.
        return com.draritro.volumeschedulerpro.appintro.appIntroActivity.class.getName();
    }

    @Test
    public void laterLaunchAsksForTheThemeOnceAndDarkRestartsIntoDarkScreens() {
        // The first launch and the activities it started are cleared, so the test sees the theme
        // prompt that the second launch raises.
        launch();
        clearStarted();
        launch();
        // The positive button picks dark: isDarkTheme is stored and MainActivity is restarted.
        Ui.tapButton(Ui.dialog("Choose a theme"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(MyApplication.prefs.getBoolean("isDarkTheme", false));
        Intent restart = Ui.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Every screen opened after the choice resolves a dark theme.
        assertFalse(isLight(Ui.open(MainActivity.class, restart)));
        assertFalse(isLight(Ui.open(scheduleDetailActivity.class, new Intent().putExtra("recordid", 1))));
        assertFalse(isLight(Ui.open(profileDialogActivity.class, new Intent().putExtra("recordid", 1))));
        assertFalse(isLight(Ui.open(AskToApplyActivity.class, new Intent().putExtra("recordid", 1))));
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed, so data holds the boolean's
        // value; nonzero means light.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void lightChoiceStoresFalse() {
        launch();
        launch();
        // The negative button picks light. The read uses a default of true, so a missing key fails
        // the assertion.
        Ui.tapButton(Ui.dialog("Choose a theme"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(MyApplication.prefs.getBoolean("isDarkTheme", true));
        // A further launch after the choice is light.
        assertTrue(isLight(launch()));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() {
        MainActivity main = launch();
        clearStarted();
        // Log swaps in the history list and hides the add button; home brings both back.
        drawer(main, R.id.nav_log);
        assertNotNull(main.findViewById(R.id.lstHistoryList));
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());
        drawer(main, R.id.nav_settings);
        assertNotNull(main.findViewById(R.id.viewSnoozeOptions));
        drawer(main, R.id.nav_home);
        assertNotNull(main.findViewById(R.id.listSchedule));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        drawer(main, R.id.nav_help);
        assertEquals(appIntroActivity(), Ui.nextStartedActivity().getComponent().getClassName());
        drawer(main, R.id.nav_moreapps);
        // More apps opens the store's developer page. About opens the market details for this
        // package and leaves the add button visible.
        assertTrue(Ui.nextStartedActivity().getDataString().contains("/store/apps/developer"));
        drawer(main, R.id.nav_about);
        assertEquals("market://details?id=" + app.getPackageName(), Ui.nextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        drawer(main, R.id.nav_exit);
        // Exit finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void schedulingSwitchStoresOffAndTheNextLaunchSaysSo() {
        MainActivity main = launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The scheduling switch is the toolbar item's action view, and it starts checked while
        // scheduling is on.
        SwitchCompat toggle = (SwitchCompat) toolbar.getMenu().findItem(R.id.toggleservice).getActionView();
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(MyApplication.prefs.getBoolean("IS_SCHEDULE_ON", true));

        main = launch();
        // On the next launch, some text in the window says that scheduling is off.
        assertTrue(Ui.texts(main.getWindow().getDecorView()).contains("Scheduling is off"));
    }

    @Test
    public void logListsNewestFirstItsMenuWorksAndClearEmptiesItAfterYes() {
        HistoryEntry home = new HistoryEntry();
        home.setScheduleId(2);
        home.setScheduleName("Home");
        // Entries are timed at now minus 120000 ms, now minus 60000 ms and now, so newest first
        // reads Gone, Office, Home; Gone's schedule 9 is not seeded.
        home.setAppliedDateTime(System.currentTimeMillis() - 120000);
        HistoryEntry.save(home, "insert");
        HistoryEntry office = new HistoryEntry();
        office.setScheduleId(1);
        office.setScheduleName("Office");
        office.setAppliedDateTime(System.currentTimeMillis() - 60000);
        HistoryEntry.save(office, "insert");
        HistoryEntry gone = new HistoryEntry();
        gone.setScheduleId(9);
        gone.setScheduleName("Gone");
        gone.setAppliedDateTime(System.currentTimeMillis());
        HistoryEntry.save(gone, "insert");

        MainActivity main = launch();
        clearStarted();
        drawer(main, R.id.nav_log);
        ListView log = main.findViewById(R.id.lstHistoryList);
        List<String> texts = Ui.texts(log);
        // indexOf gives -1 for absent text, so Office is also checked to be present.
        assertTrue(texts.toString(), texts.indexOf("Office") < texts.indexOf("Home") && texts.indexOf("Office") >= 0);

        // Tapping a row's card opens its popup; Edit starts the editor with that row's schedule
        // id, 2.
        Ui.row(log, "Home").findViewById(R.id.card_view).performClick();
        Ui.tapPopupItem("Edit");
        assertEquals(2, Ui.nextStartedActivity().getIntExtra("recordid", 0));
        Ui.row(log, "Home").findViewById(R.id.card_view).performClick();
        // Activate now starts the service with action_activate_now.
        Ui.tapPopupItem("Activate now");
        assertEquals("action_activate_now", shadowOf(app).getNextStartedService().getAction());
        // A view built for position 1 is passed back as convertView for position 0, Gone. Its card
        // is expected to have no click listener, since that row's schedule does not exist.
        View recycled = log.getAdapter().getView(1, null, log);
        assertFalse(log.getAdapter().getView(0, recycled, log).findViewById(R.id.card_view).hasOnClickListeners());
        Ui.row(log, "Office").findViewById(R.id.card_view).performClick();
        // Delete removes Office's entry, leaving two rows.
        Ui.tapPopupItem("Delete");
        Ui.settle(main);
        assertEquals(2, log.getCount());
        assertFalse(Ui.texts(log).contains("Office"));

        main.findViewById(R.id.imgClearLog).performClick();
        // Clearing the log asks first, and the positive button empties it.
        Ui.tapButton(Ui.dialog(), DialogInterface.BUTTON_POSITIVE);
        Ui.settle(main);
        assertEquals(0, log.getCount());
    }

    @Test
    public void settingsRowsStoreTheirSwitchesAndOpenTheirLinks() {
        MainActivity main = launch();
        clearStarted();
        drawer(main, R.id.nav_settings);
        // Tapping the row turns shownotification off and hides the tone row; the checkbox turns it
        // back on and shows the tone row.
        main.findViewById(R.id.viewNotify).performClick();
        assertFalse(MyApplication.prefs.getBoolean("shownotification", true));
        assertEquals(View.GONE, main.findViewById(R.id.viewNotificationTone).getVisibility());
        main.findViewById(R.id.chkNotify).performClick();
        assertTrue(MyApplication.prefs.getBoolean("shownotification", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewNotificationTone).getVisibility());
        // The tone row turns playnotificationtone off and the delete checkbox turns confirmation
        // on. Each read uses the opposite default, so a key that was never written fails.
        main.findViewById(R.id.viewNotificationTone).performClick();
        assertFalse(MyApplication.prefs.getBoolean("playnotificationtone", true));
        main.findViewById(R.id.chkConfirmOnDelete).performClick();
        assertTrue(MyApplication.prefs.getBoolean("isConfirmOnDelete", false));

        main.findViewById(R.id.viewShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, Ui.nextStartedActivity().getAction());
        main.findViewById(R.id.viewSuggestions).performClick();
        // Suggestions opens a chooser that wraps a message/rfc822 mail intent in EXTRA_INTENT.
        Intent mail = Ui.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        main.findViewById(R.id.viewMoreApps).performClick();
        assertTrue(Ui.nextStartedActivity().getDataString().contains("/store/apps/developer"));
        // Rate opens the market details page and records isRateclicked.
        main.findViewById(R.id.viewRate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), Ui.nextStartedActivity().getDataString());
        assertTrue(MyApplication.prefs.getBoolean("isRateclicked", false));

        // The dark theme row stores isDarkTheme and restarts MainActivity.
        main.findViewById(R.id.viewDarkTheme).performClick();
        assertTrue(MyApplication.prefs.getBoolean("isDarkTheme", false));
        assertEquals(MainActivity.class.getName(), Ui.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snoozeOptionsStoreSixValuesAndAnEmptiedFieldItsDefault() {
        MainActivity main = launch();
        drawer(main, R.id.nav_settings);
        main.findViewById(R.id.viewSnoozeOptions).performClick();
        main.getFragmentManager().executePendingTransactions();
        // The snooze dialog fragment is found by its tag, and its views are reached through the
        // dialog window's decor view.
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dfaffd")).getDialog()
                .getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.txtSnoozeEdit2)).setText("99999999999");
        // Eleven digits exceed the int range, so Done stores nothing: snooze1minutes stays unset
        // (-1) even though field 1 still held its value.
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals(-1, MyApplication.prefs.getInt("snooze1minutes", -1));
        ((EditText) dialog.findViewById(R.id.txtSnoozeEdit2)).setText("");
        ((EditText) dialog.findViewById(R.id.txtSnoozeEdit1)).setText("7");
        ((EditText) dialog.findViewById(R.id.txtSnoozeEdit4)).setText("");
        ((EditText) dialog.findViewById(R.id.txtSnoozeEdit6)).setText("120");
        // Emptied fields 2 and 4 fall back to 10 and 30, typed values 7 and 120 are kept, and
        // untouched fields 3 and 5 keep 15 and 60.
        dialog.findViewById(R.id.btnDone).performClick();
        int[] expected = {7, 10, 15, 30, 60, 120};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], MyApplication.prefs.getInt("snooze" + (i + 1) + "minutes", -1));
        }
    }

    @Test
    public void ratingPromptComesOnTheFourthLaunchUntilNever() {
        // Each launch adds one to countofratingask.
        for (int i = 0; i < 3; i++) {
            launch();
        }
        assertEquals(3, MyApplication.prefs.getInt("countofratingask", 0));
        // The fourth launch shows Rate us, and its neutral button sets isRateclicked.
        launch();
        Ui.tapButton(Ui.dialog("Rate us"), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(MyApplication.prefs.getBoolean("isRateclicked", false));
        // After that, a fifth launch is no longer counted, so the count stays at 4.
        launch();
        assertEquals(4, MyApplication.prefs.getInt("countofratingask", 0));
    }
}
