/*
 * Builds the screen for creating or editing one volume schedule, and writes each change to the
 * schedules table as it is made. Creation and loading come first: onCreate either loads an
 * existing row through loadRecord (optionally duplicating it as a copy) or asks for a name in
 * showNameDialog and inserts a fresh row. After that, every switch, picker, spinner and text edit
 * funnels a small ContentValues into updateRecord. updateRecord updates the row whose id is held
 * in recordId and then re-arms alarms for all enabled schedules. The static helpers
 * scheduleAllNotes, scheduleRecurringReminder and schedulePeriodicJob turn stored hours and
 * minutes into alarms and a daily job, and can be called without an activity instance.
 */
package com.draritro.volumeschedulerpro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.data.ProfileEntry;
import app.styles.AppHelper;
import app.ui.IconAdapter;
import app.ui.IconItem;

import static android.media.RingtoneManager.TYPE_NOTIFICATION;
import static android.media.RingtoneManager.TYPE_RINGTONE;
import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

/**
 * Activity that is both the click listener for every row, switch and button and the focus listener
 * of the name field, so onClick and onFocusChange dispatch on the id of the view that fired.
 */
public class scheduleDetailActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    EditText scheduleNameText;
    TextView dateText, tillDateText, daysDescText,
            timeText, notificationRingText, ringtoneText;

    SwitchCompat askToApplySwitch, enabledSwitch, vibrateSwitch;
    RelativeLayout askBeforeApplyLayout, vibrateLayout, enabledLayout;
    LinearLayout scheduleNameLayout, profileLayout, daysLayout, selectTimeLayout,
            selectDateLayout, tillDateLayout, noOfOccurrenceLayout, repeatForeverLayout,
            ringTone_ll, notificationRing_ll;
    FloatingActionButton iconFab;
    CollapsingToolbarLayout collapsingToolbar;
    EditText noOfOccurrenceText;
    EditText occurrencesTillNowText;
    /**
     * Kept in a field so the grid's item listener, created before the dialog exists, can dismiss
     * the icon chooser once a choice is made.
     */
    private AlertDialog iconDialog = null;
    private Spinner repeatForeverSpinner, repeatSelectionSpinner;
    /**
     * updateUri is rebuilt from recordId on every updateRecord call; copyUri is set to the row URI
     * after an insert in showNameDialog or a copy in loadRecord.
     */
    private Uri updateUri, copyUri;
    /**
     * Ringtone and notification sound URIs as strings; an empty string means the picker returned
     * no URI or the system had no default.
     */
    private String ringtoneUri, notificationUri;
    /**
     * Drawable resource ids, not stored values; they are turned into stored indexes with
     * AppHelper.getIconIndex before being written and back with AppHelper.getIconDrawable when
     * read.
     */
    private int bigIcon, smallIcon;
    private String[] weekDays;

    /**
     * One flag per entry of weekDays, same index; rebuilt from the days label each time the days
     * dialog opens.
     */
    private boolean[] selectedDays;

    /**
     * Holds the last picked schedule time, so the time picker reopens on the previous choice; it
     * starts at the moment initViews ran.
     */
    private Calendar calendar;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    /**
     * Raw list of IconItem; the grid position chosen in the icon dialog indexes straight into it,
     * so its order decides which icon each cell saves.
     */
    private ArrayList icons;

    /**
     * Scratch values shared by the spinners, switches, focus handler, picker results and
     * FieldWatcher; each user clears it before putting its own columns, so only one change is sent
     * per update.
     */
    ContentValues values;
    /**
     * Row id of the schedule being edited; 0 means no row has been loaded or inserted yet, and
     * onCreate reads the intent extra only while it is still 0.
     */
    int recordId = 0;

    /**
     * Asks the launcher, through the legacy install-shortcut broadcast, to place a home-screen
     * shortcut that opens AskToApplyActivity for this schedule's row id, labelled with the
     * schedule name and showing its big icon.
     */
    private void createShortcut(Context context, ProfileEntry ne) {
        Intent shortcutIntent = new Intent(context, AskToApplyActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("recordid", recordId);
        // The outer intent carries the launch intent, label and icon as extras; the launch intent
        // itself only needs the action and the record id.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ne.getName());
        // The stored icon index is mapped back to a drawable id first, because the shortcut icon
        // is given as a resource of this package.
        Parcelable icon = Intent.ShortcutIconResource.fromContext(context, AppHelper.getIconDrawable(ne.getBigIcon()));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(intent);
    }

    /**
     * Checks READ_MEDIA_AUDIO and, only when it is missing, asks for it under request code 1234,
     * which onRequestPermissionsResult handles.
     */
    private void requestAudioPermission() {
        int hasAudioPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_AUDIO);
        if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown the request is made at once;
            // otherwise an explanatory dialog is shown first and the request is made only from its
            // OK button.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                //If the user has denied the permission previously your code will come to this block
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 1234);
            } else {
                // The Cancel listener does nothing, so declining the explanation leaves the
                // permission ungranted without asking again.
                showPermissionDialog(getString(R.string.txt_storage_permisson), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //And finally ask for the permission
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 1234);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        }
    }

    /**
     * Returns whether the app may write system settings; when it may not, the user is told and
     * sent to the settings page, and the caller gets false so it does not open a ringtone picker.
     */
    private boolean checkWriteSettings() {
        boolean retVal = true;
        // Check if we have write settings permission
        retVal = Settings.System.canWrite(this);
        // If do not have then open the Can modify system settings panel
        if (retVal) {

        } else {
            // The check is not repeated on return from the settings page; the user has to tap the
            // row again once permission is granted.
            Toast.makeText(this, "Please enable Permission require to change ringtone!!", Toast.LENGTH_LONG).show();
            // Show the system settings activity to give permission.
            openWriteSettings();
        }
        return retVal;
    }

    /**
     * Rebuilds the list of the 44 selectable icons, clearing it first so calling it again does not
     * add duplicates; the order here is the order of the grid cells.
     */
    private void loadIcons() {
        icons.clear();
        icons.add(new IconItem(R.drawable.icon_1_big));
        icons.add(new IconItem(R.drawable.icon_2_big));
        icons.add(new IconItem(R.drawable.icon_3_big));
        icons.add(new IconItem(R.drawable.icon_4_big));
        icons.add(new IconItem(R.drawable.icon_5_big));
        icons.add(new IconItem(R.drawable.icon_6_big));
        icons.add(new IconItem(R.drawable.icon_7_big));
        icons.add(new IconItem(R.drawable.icon_8_big));
        icons.add(new IconItem(R.drawable.icon_9_big));
        icons.add(new IconItem(R.drawable.icon_10_big));
        icons.add(new IconItem(R.drawable.icon_11_big));
        icons.add(new IconItem(R.drawable.icon_12_big));
        icons.add(new IconItem(R.drawable.icon_13_big));
        icons.add(new IconItem(R.drawable.icon_14_big));
        icons.add(new IconItem(R.drawable.icon_15_big));
        icons.add(new IconItem(R.drawable.icon_16_big));
        icons.add(new IconItem(R.drawable.icon_17_big));
        icons.add(new IconItem(R.drawable.icon_18_big));
        icons.add(new IconItem(R.drawable.icon_19_big));
        icons.add(new IconItem(R.drawable.icon_20_big));
        icons.add(new IconItem(R.drawable.icon_21_big));
        icons.add(new IconItem(R.drawable.icon_22_big));
        icons.add(new IconItem(R.drawable.icon_23_big));
        icons.add(new IconItem(R.drawable.icon_24_big));
        icons.add(new IconItem(R.drawable.icon_25_big));
        icons.add(new IconItem(R.drawable.icon_26_big));
        icons.add(new IconItem(R.drawable.icon_27_big));
        icons.add(new IconItem(R.drawable.icon_28_big));
        icons.add(new IconItem(R.drawable.icon_29_big));
        icons.add(new IconItem(R.drawable.icon_30_big));
        icons.add(new IconItem(R.drawable.icon_31_big));
        icons.add(new IconItem(R.drawable.icon_32_big));
        icons.add(new IconItem(R.drawable.icon_33_big));
        icons.add(new IconItem(R.drawable.icon_34_big));
        icons.add(new IconItem(R.drawable.icon_35_big));
        icons.add(new IconItem(R.drawable.icon_36_big));
        icons.add(new IconItem(R.drawable.icon_37_big));
        icons.add(new IconItem(R.drawable.icon_38_big));
        icons.add(new IconItem(R.drawable.icon_39_big));
        icons.add(new IconItem(R.drawable.icon_40_big));
        icons.add(new IconItem(R.drawable.icon_41_big));
        icons.add(new IconItem(R.drawable.icon_42_big));
        icons.add(new IconItem(R.drawable.icon_43_big));
        icons.add(new IconItem(R.drawable.icon_44_big));
    }

    /**
     * Binds all views, wires click, focus and text listeners and fills both spinners; it needs
     * values and weekDays to be set already, since it writes records and fills the days label.
     */
    private void initViews() {
        // Locale-aware formats from the device settings; timeFormat renders the picked time in the
        // time label.
        dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        timeFormat = android.text.format.DateFormat.getTimeFormat(getApplicationContext());
        calendar = Calendar.getInstance();
        dateText = findViewById(R.id.txtDate);
        timeText = findViewById(R.id.txtTime);
        repeatForeverLayout = findViewById(R.id.viewRepeatForever);

        // The date and time rows open pickers from onClick; their results are saved straight to
        // the row.
        selectDateLayout = findViewById(R.id.viewSelectDate);
        selectTimeLayout = findViewById(R.id.viewSelectTime);
        selectDateLayout.setOnClickListener(this);
        selectTimeLayout.setOnClickListener(this);

        // Each watched text field writes its content to its own column after every edit, through
        // FieldWatcher.
        occurrencesTillNowText = findViewById(R.id.txtOccurancesTillNow);
        occurrencesTillNowText.addTextChangedListener(new FieldWatcher(this,
                occurrencesTillNowText));

        ringtoneText = findViewById(R.id.txtRingtone);
        notificationRingText = findViewById(R.id.txtNotificaionRing);

        tillDateText = findViewById(R.id.txtTillDate);
        noOfOccurrenceText = findViewById(R.id.txtNoOfOccuracnce);
        noOfOccurrenceText.addTextChangedListener(new FieldWatcher(this, noOfOccurrenceText));

        noOfOccurrenceLayout = findViewById(R.id.viewNoOfOccurance);
        noOfOccurrenceLayout.setOnClickListener(this);

        tillDateLayout = findViewById(R.id.viewTillDate);
        tillDateLayout.setOnClickListener(this);

        notificationRing_ll=findViewById(R.id.viewNotificaitonRing);
        notificationRing_ll.setOnClickListener(this);

        ringTone_ll=findViewById(R.id.viewRingtone);
        ringTone_ll.setOnClickListener(this);
        askToApplySwitch = findViewById(R.id.chkAskTOApply);
        askToApplySwitch.setOnClickListener(this);
        enabledSwitch = findViewById(R.id.chkIsEnabled);
        enabledSwitch.setOnClickListener(this);
        vibrateSwitch = findViewById(R.id.chkVibrate);
        vibrateSwitch.setOnClickListener(this);
        scheduleNameText = findViewById(R.id.txtScheduleName);
        scheduleNameText.addTextChangedListener(new FieldWatcher(this,
                scheduleNameText));
        scheduleNameText.setOnFocusChangeListener(this);

        daysDescText = findViewById(R.id.txtDaysDesc);

        askBeforeApplyLayout = findViewById(R.id.viewAskBeforeApply);
        askBeforeApplyLayout.setOnClickListener(this);

        daysLayout = findViewById(R.id.viewDays);
        daysLayout.setOnClickListener(this);

        enabledLayout = findViewById(R.id.viewIsEnabled);
        enabledLayout.setOnClickListener(this);

        profileLayout = findViewById(R.id.viewProfile);
        profileLayout.setOnClickListener(this);

        scheduleNameLayout = findViewById(R.id.viewScheduleName);
        scheduleNameLayout.setOnClickListener(this);

        vibrateLayout = findViewById(R.id.viewVibrateOnSchedule);
        vibrateLayout.setOnClickListener(this);
        iconFab = findViewById(R.id.fabIcon);
        iconFab.setOnClickListener(this);

        // The repeat-type spinner's position is stored as-is in the repeattype column, so the
        // order of R.array.arrayRepeatActions must match the meaning updateRepeatVisibility gives
        // each position.
        repeatSelectionSpinner = findViewById(R.id.ddlRepeatSelection);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.arrayRepeatActions, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repeatSelectionSpinner.setAdapter(adapter);
        // Start with the layout for position 1 so the days row is visible and its label filled
        // before any record is loaded.
        updateRepeatVisibility(1);
        repeatSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a repeat type both reshapes the form and saves the position at once; a
                // setSelection call in loadRecord also leads here and writes the same value back.
                updateRepeatVisibility(position);
                values.clear();
                values.put("repeattype", position);
                updateRecord(values);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Second spinner: position 0, 1 or 2 chooses repeat forever, repeat until a date, or
        // repeat a set number of times, and is saved in repeattilltype.
        repeatForeverSpinner = findViewById(R.id.ddlRepeatForever);
        ArrayAdapter<CharSequence> adapterForever = ArrayAdapter.createFromResource(this,
                R.array.arrayRepeatForever, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapterForever.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repeatForeverSpinner.setAdapter(adapterForever);
        repeatForeverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateRepeatForeverVisibility(position);
                values.clear();
                values.put("repeattilltype", position);
                updateRecord(values);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens the system page where the user can let this package modify system settings; the
     * package: URI makes the page open on this app.
     */
    private void openWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Mirrors createShortcut with the uninstall action; the launch intent and name must be the
     * same as when the shortcut was made for the launcher to match it.
     */
    private void removeShortcut(Context context, ProfileEntry ne) {
        Intent shortcutIntent = new Intent(context, AskToApplyActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("recordid", recordId);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ne.getName());
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        context.sendBroadcast(intent);
    }

    /**
     * Re-arms alarms for every stored schedule whose enabled flag is non-zero; disabled ones are
     * skipped, and an empty table does nothing.
     */
    public static void scheduleAllNotes() {
        Log.e("noterror", "scheduleAllNotes starts---------");
        // Reads all rows each time, so this runs after every single field update made through
        // updateRecord.
        java.util.List<ProfileEntry> reminders = ProfileEntry.getAll();

        if (reminders.size() > 0) {
            for (int i = 0; i < reminders.size(); i++) {
                ProfileEntry ne = reminders.get(i);

                if (ne.getIsEnabled() != 0) {
                    Log.e("noterror", "shedule id: " + ne.getRowId());
                    // Uses the application context, since this static method has no activity of
                    // its own.
                    scheduleRecurringReminder(MyApplication.appContext, ne);
                }
            }
        }
        Log.e("noterror", "scheduleAllNotes ends---------");
    }

    /**
     * Registers a periodic job, id 1, that runs ScheduleProfileJobService once a day: 24 * 60 * 60
     * * 1000 = 86,400,000 ms.
     */
    public static void schedulePeriodicJob(Context context) {
        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName cm = new ComponentName(context, ScheduleProfileJobService.class);

        // setPersisted keeps the job across reboots; scheduling again with the same id replaces
        // the earlier job instead of adding another.
        JobInfo jobInfo = new JobInfo.Builder(1, cm).setPeriodic((24 * 60 * 60 * 1000)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();

        js.schedule(jobInfo);
    }

    /**
     * Arms alarms for a schedule's stored hour and minute: one for today if that time has not
     * passed, and one for the same time tomorrow, sent with different action strings.
     */
    public static void scheduleRecurringReminder(Context ctx, ProfileEntry note) {
        Log.e("noterror", "scheduleRecurringReminder starts---------");


        // calendar becomes today at the schedule's time with seconds and milliseconds cleared, and
        // day holds the current moment to compare with.
        final Calendar calendar = Calendar.getInstance();
        final long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(System.currentTimeMillis());
        // Example: at 14:30 a schedule for 09:00 gives today 09:00, which is earlier than now, so
        // only tomorrow's 09:00 alarm is armed; a schedule for 18:00 gets both today 18:00 and
        // tomorrow 18:00.
        calendar.set(HOUR_OF_DAY, note.getHours());
        calendar.set(MINUTE, note.getMinutes());
        calendar.set(SECOND, 0);
        calendar.set(MILLISECOND, 0);
        // Date fields are copied from day, which was read from the clock at nearly the same
        // instant as calendar.
        calendar.set(DAY_OF_MONTH, day.get(DAY_OF_MONTH));
        calendar.set(MONTH, day.get(MONTH));
        calendar.set(YEAR, day.get(YEAR));
        // Uses <=, so a schedule whose time is this very millisecond still gets today's alarm.
        if (day.getTimeInMillis() <= calendar.getTimeInMillis()) {
            Log.e("noterror", "Noteid: " + note.getRowId() + " repeat on=1 : " + AppHelper.formatTimestamp(calendar.getTimeInMillis()));
            notificationActionService.scheduleAlarm(ctx, note.getRowId(), calendar.getTimeInMillis(), "action_execute_snooze");
        }

        // Adding one day moves calendar itself, so the check below compares tomorrow's time. For
        // hours 0 to 23, tomorrow at that time is always later than now, so this second alarm is
        // armed on every call.
        calendar.add(DATE, 1);
        if (day.getTimeInMillis() <= calendar.getTimeInMillis()) {
            Log.e("noterror", "Noteid: " + note.getRowId() + " repeat on=1 nextday : " + AppHelper.formatTimestamp(calendar.getTimeInMillis()));
            notificationActionService.scheduleAlarm(ctx, note.getRowId(), calendar.getTimeInMillis(), "action_execute_snooze_next_schedule");
        }
        Log.e("noterror", "scheduleRecurringReminder ends---------");

    }

    /**
     * Shows the title of the chosen notification sound under the notification row; an empty URI,
     * an unknown ringtone or an empty title leaves the label as it was.
     */
    private void showNotificationTone() {
        if (notificationUri != null && notificationUri.length() > 0) {
            Ringtone ringtone = RingtoneManager.getRingtone(this,
                    Uri.parse(notificationUri));
            if (ringtone != null) {
                String titleName = ringtone.getTitle(this);
                if (titleName != null && titleName.length() > 0) {
                    notificationRingText.setText(getString(R.string.txt_notificationtone)
                            + ": " + ringtone.getTitle(this));
                }
            }
        }
    }

    /**
     * Shows the detail row for the repeat-until choice: position 1 reveals the until-date row,
     * position 2 the occurrence count row, and 0 or any other value leaves both hidden.
     */
    private void updateRepeatForeverVisibility(int whichAction) {
        // Both rows are hidden first, so switching choices never leaves two of them shown.
        tillDateLayout.setVisibility(View.GONE);
        noOfOccurrenceLayout.setVisibility(View.GONE);
        switch (whichAction) {
            case 0:
                break;
            case 1:
                tillDateLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                noOfOccurrenceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the rows that fit a repeat type: 0 hides all, 1 and 2 show the days row and the
     * repeat-until spinner, 3 and 4 show only the spinner.
     */
    private void updateRepeatVisibility(int whichAction) {
        // The until-date and count rows are hidden here too; updateRepeatForeverVisibility must
        // run after this to bring back the one the record needs, as loadRecord does.
        daysLayout.setVisibility(View.GONE);
        repeatForeverLayout.setVisibility(View.GONE);
        tillDateLayout.setVisibility(View.GONE);
        noOfOccurrenceLayout.setVisibility(View.GONE);
        switch (whichAction) {
            case 0:
                break;
            case 1:
                // Type 1 also fills an empty or placeholder days label with every weekday, using
                // updateDaysDesc.
                daysLayout.setVisibility(View.VISIBLE);
                //show days
                if (daysDescText.getText().length() == 0 ||
                        daysDescText.getText().toString().equalsIgnoreCase("Choose Days, it should work on")) {
                    daysDescText.setText(updateDaysDesc());
                }
                repeatForeverLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                daysLayout.setVisibility(View.VISIBLE);
                repeatForeverLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                repeatForeverLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                repeatForeverLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the title of the chosen ringtone under the ringtone row, with the same empty and null
     * guards as showNotificationTone.
     */
    private void showRingtone() {
        if (ringtoneUri != null && ringtoneUri.length() > 0) {
            Ringtone ringtone = RingtoneManager.getRingtone(this,
                    Uri.parse(ringtoneUri));
            if (ringtone != null) {
                String titleName = ringtone.getTitle(this);
                if (titleName != null && titleName.length() > 0) {
                    ringtoneText.setText(getString(R.string.txt_ringtone) + ": "
                            + ringtone.getTitle(this));
                }
            }
        }
    }

    /**
     * Handles the two ringtone pickers started from onClick: 9603 sets the ringtone and 9606 the
     * notification sound; other results and cancelled pickers change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 9603) // Set Ringtone
        {
            // A picker that returns no URI, as for a silent choice, is saved as an empty string
            // rather than null.
            Uri uri = intent
                    .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                ringtoneUri = uri.toString();
            } else {
                ringtoneUri = "";
            }
            // The new URI is saved before the label is refreshed; showRingtone does not touch the
            // label when the URI is empty.
            values.clear();
            values.put("ringtoneuri", ringtoneUri);
            updateRecord(values);
            showRingtone();

        } else if (resultCode == RESULT_OK && requestCode == 9606) // Set
        // Notification
        // tone
        {
            Uri uri = intent
                    .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                notificationUri = uri.toString();
            } else {
                notificationUri = "";
            }

            values.clear();
            values.put("notificationsounduri", notificationUri);
            updateRecord(values);
            showNotificationTone();

        }
    }

    /**
     * Builds a two-button dialog with the given message; the callers pass their own OK and Cancel
     * actions.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListner, DialogInterface.OnClickListener cancelListner) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.txt_Ok), okListner)
                .setNegativeButton(getString(R.string.txt_Cancel), cancelListner)
                .create()
                .show();
    }

    /**
     * Saves the state of the switch with the given id; it runs after the switch has been toggled,
     * whether by tapping the switch or its row.
     */
    public void onSwitchChanged(int rid) {
        values.clear();
        switch (rid) {
            case R.id.chkAskTOApply:
                // The ask-to-apply flag is saved only while the app may draw overlays; without
                // that permission the user is asked to grant it and the flag is not saved.
                if (AppHelper.canDrawOverlay(this)) {
                    values.put("asktoapply", askToApplySwitch.isChecked());
                    updateRecord(values);
                } else {
                    // The dialog can't be dismissed by back or outside taps, so one of its two
                    // buttons must be chosen.
                    new AlertDialog.Builder(this)
                            .setMessage("Ask to apply option need overlay permission, please allow.")
                            .setCancelable(false)
                            .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the overlay permission page for this package under
                                    // request code 8444.
                                    Intent checkbox_intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(checkbox_intent, 8444);

                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining resets the switch so it matches the stored value,
                                    // which was left unchanged.
                                    askToApplySwitch.setChecked(false);
                                }
                            })
                            .show();
                }
                break;

            // Switch states are saved as booleans; setSwitchState later treats any non-zero stored
            // value as on.
            case R.id.chkIsEnabled:
                values.put("isenabled", enabledSwitch.isChecked());
                updateRecord(values);
                break;
            case R.id.chkVibrate:
                values.put("vibrateonapply", vibrateSwitch.isChecked());
                updateRecord(values);
                break;
        }
    }

    /**
     * Sets the theme, binds the views, fills the defaults, then either loads the record named in
     * the intent or starts a new one through the name dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dark theme must be set before super.onCreate and setContentView, since views take
        // their theme when they are inflated.
        if (MyApplication.prefs.getBoolean("isDarkTheme", false)) {
            setTheme(R.style.ThemeBaseDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity_detail);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("Schedule Info");

        // values has to exist before initViews, because the spinner listeners wired there write
        // through it.
        values = new ContentValues();
        // initViews fills the days label from weekDays, so it is read first.
        weekDays = getApplicationContext().getResources().getStringArray(
                R.array.weekdays);
        initViews();
        // The icon list is created and filled after initViews, but it is only read when the icon
        // button is clicked.
        icons = new ArrayList();
        loadIcons();
        iconFab.setImageResource(R.drawable.icon_select);

        // New schedules default to icon 25 for both sizes until loadRecord or the icon grid
        // replaces it.
        smallIcon = R.drawable.icon_25_big;
        bigIcon = R.drawable.icon_25_big;

        // Defaults come from the system ringtone and notification sounds; any exception while
        // reading them is ignored, leaving the defaults unset.
        try {
            Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(
                    getApplicationContext(), TYPE_RINGTONE);
            if (defaultUri != null) {
                ringtoneUri = defaultUri.toString();
            } else {
                ringtoneUri = "";
            }
            defaultUri = RingtoneManager.getActualDefaultRingtoneUri(
                    getApplicationContext(), TYPE_NOTIFICATION);
            if (defaultUri != null) {
                notificationUri = defaultUri.toString();
            } else {
                notificationUri = "";
            }
            showRingtone();
            showNotificationTone();
        } catch (Exception e) {
        }

        // The labels start with the current time and date; loadRecord or the name dialog overwrite
        // them with the record's values.
        final long currentTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMins = calendar.get(Calendar.MINUTE);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        String msg = AppHelper.formatTimeOfDay(currentHour, currentMins);
        timeText.setText(getString(R.string.txt_activate_on_time) + ": " + msg);
        // The month is the 0-based Calendar.MONTH, the same convention DatePickerDialog uses for
        // monthOfYear.
        dateText.setText(AppHelper.formatDate(currentYear, currentMonth,
                currentDay));

        // Reading the id only while recordId is 0 stops a later onCreate in this instance from
        // replacing a row id already set.
        Bundle extras = (getIntent() != null) ? getIntent().getExtras() : null;
        if (extras != null && recordId == 0) {
            recordId = extras.getInt("recordid", 0);
        }

        // A positive id means an existing row: the copy extra decides whether it is edited in
        // place or duplicated first.
        if (recordId > 0) {
            if (extras.containsKey("copy") && extras.getBoolean("copy",
                    false)) {
                loadRecord(recordId, true);
            } else {
                loadRecord(recordId, false);
            }

        } else {

            // With no id, a new row is only inserted once the user names it in showNameDialog.
            showNameDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.schedule_activity_menu, menu);
        return true;
    }

    /**
     * Writes the given columns to this schedule's row through the content provider, then re-arms
     * alarms for all enabled schedules so a changed time or flag takes effect at once.
     */
    public void updateRecord(ContentValues values) {
        // The URI is rebuilt on each call, so writes follow recordId after an insert or copy
        // changes it.
        updateUri = Uri.parse(AppContentProvider.schedulesUri + "/"
                + recordId);
        getContentResolver().update(updateUri, values, null, null);

        scheduleAllNotes();
    }

    /**
     * Checks the switch for any non-zero stored value and unchecks it for 0.
     */
    public void setSwitchState(int value, SwitchCompat swt) {
        boolean status = false;
        if (value == 0) {
            status = false;
        } else {
            status = true;
        }
        swt.setChecked(status);
    }

    /**
     * Loads a row by id, fills every field and label from it, and with isCopy inserts a duplicate
     * and switches recordId to it; any exception is swallowed, leaving whatever was filled so far.
     */
    public void loadRecord(int recordId, boolean isCopy) {
        ProfileEntry temprecord;
        try {
            final long currentTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMins = calendar.get(Calendar.MINUTE);

            // Hours and minutes of now were read above because a copy gets the current time, not
            // the source's time.
            temprecord = ProfileEntry.loadById(recordId);

            // Setting the name text fires FieldWatcher, which writes the name back to the row of
            // the current recordId.
            scheduleNameText.setText(temprecord.getName());
            collapsingToolbar.setTitle(temprecord.getName());
            String msg = AppHelper.formatTimeOfDay(temprecord.getHours(),
                    temprecord.getMinutes());
            timeText.setText(getString(R.string.txt_activate_on_time) + ": " + msg);
            dateText.setText(AppHelper.formatDate(temprecord.getYearScheduled(),
                    temprecord.getMonthOfYear(), temprecord.getDayOfMonth()));
            setSwitchState(temprecord.getAskToApply(), askToApplySwitch);
            setSwitchState(temprecord.getIsEnabled(), enabledSwitch);
            setSwitchState(temprecord.getVibrateOnApply(), vibrateSwitch);
            daysDescText.setText(temprecord.getDays());

            // Each spinner's visibility update is called directly as well, so the form is right
            // before the spinner listener runs; the forever update must come second because the
            // repeat update hides its rows.
            repeatSelectionSpinner.setSelection(temprecord.getRepeatType());
            updateRepeatVisibility(temprecord.getRepeatType());
            repeatForeverSpinner.setSelection(temprecord.getRepeatTillType());
            updateRepeatForeverVisibility(temprecord.getRepeatTillType());
            // A stored count of 0 or less leaves the occurrence field as it is.
            if (temprecord.getRepeatTillOccurance() > 0) {
                noOfOccurrenceText.setText(String.valueOf(temprecord.getRepeatTillOccurance()));
            }

            // Shows how many times the schedule has run; the snackbar below appears only in count
            // mode (type 2) once that number has reached the limit, e.g. counter 5 with limit 5.
            occurrencesTillNowText.setText("" + temprecord.getRepeatOccurrenceCounter());
            //verify repeat occurrence counter and repeat till occurrence counter
            if (temprecord.getRepeatOccurrenceCounter() >= temprecord.getRepeatTillOccurance() && temprecord.getRepeatTillType() == 2) {
                // notification for occurrence completion.
                final Snackbar snackbar = Snackbar.make(occurrencesTillNowText, getString(R.string.txt_message_occurences_reached), Snackbar.LENGTH_INDEFINITE);
                // The snackbar is indefinite, so the OK action is the way to close it.
                snackbar.setAction(getString(R.string.txt_Ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }
            // The until-date is stored as milliseconds and shown in date form.
            tillDateText.setText(AppHelper.formatDateMillis(temprecord
                    .getRepeatTillDate()));
            ringtoneUri = temprecord.getRingtoneUri();
            notificationUri = temprecord.getNotificationSoundUri();
            showRingtone();
            showNotificationTone();

            // Both sizes are set from the big icon index, so the button and later saves use the
            // same drawable.
            bigIcon = AppHelper.getIconDrawable(temprecord.getBigIcon());
            smallIcon = AppHelper.getIconDrawable(temprecord.getBigIcon());

            // A mapped id of 0 or less leaves the button on its current image.
            if (bigIcon > 0) {
                iconFab.setImageResource(smallIcon);
            }

            // A copy keeps the source's volumes, flags, date, sounds, icons and days, gets the
            // current hour and minute, a fresh counter, a limit of 5 and repeat-until-date mode,
            // and has " - Copy" added to its name.
            if (isCopy) {
                // create new record.
                ProfileEntry newRecord = new ProfileEntry();
                newRecord.setName(temprecord.getName() + " - Copy");
                newRecord.setAlarmVolume(temprecord.getAlarmVolume());
                newRecord.setMediaVolume(temprecord.getMediaVolume());
                newRecord.setNotificationVolume(temprecord
                        .getNotificationVolume());
                newRecord.setPhoneVolume(temprecord.getPhoneVolume());
                newRecord.setSystemVolume(temprecord.getSystemVolume());
                newRecord.setVoiceCallVolume(temprecord.getVoiceCallVolume());
                newRecord.setAskToApply(temprecord.getAskToApply());
                newRecord.setVibrateOnApply(temprecord.getVibrateOnApply());
                newRecord.setIsEnabled(temprecord.getIsEnabled());
                newRecord.setMinutes(currentMins);
                newRecord.setHours(currentHour);
                newRecord.setRepeatTillOccurance(5);
                newRecord.setRepeatOccurrenceCounter(0);
                newRecord.setRepeatTillType(1);
                newRecord.setRepeatTillDate(temprecord.getRepeatTillDate());
                newRecord.setCreatedDateTime(System.currentTimeMillis());
                newRecord.setDayOfMonth(temprecord.getDayOfMonth());
                newRecord.setMonthOfYear(temprecord.getMonthOfYear());
                newRecord.setYearScheduled(temprecord.getYearScheduled());
                newRecord.setNotificationSoundUri(temprecord.getNotificationSoundUri());
                newRecord.setRingtoneUri(temprecord.getRingtoneUri());
                newRecord.setBigIcon(temprecord.getBigIcon());
                newRecord.setSmallIcon(temprecord.getSmallIcon());
                newRecord.setDays(temprecord.getDays());
                // The id returned by the insert becomes recordId, so updateRecord and the name
                // watcher write to the copy from here on.
                this.recordId = ProfileEntry.save(newRecord, "insert").getRowId();
                // Only now, since the name field's FieldWatcher writes to the row of recordId.
                scheduleNameText.setText(newRecord.getName());
                collapsingToolbar.setTitle(scheduleNameText.getText().toString());

                copyUri = Uri.parse(AppContentProvider.schedulesUri + "/" + this.recordId);

            } else {
                // Only an edited existing record animates the icon button; the copy path leaves it
                // as set above.
                iconFab.setVisibility(View.VISIBLE);
                Animation grow = AnimationUtils.loadAnimation(this, R.anim.anim_grow);
                iconFab.startAnimation(grow);
            }
            //Request permission to read audio file.
            requestAudioPermission();

        } catch (Exception ex) {

        }

    }

    /**
     * Asks for the name of a new schedule; OK inserts a row with default values and loads it, and
     * Cancel closes the screen, since there is no row to edit yet.
     */
    public void showNameDialog() {
        // The dialog is final so the focus listener can reach its window to force the soft
        // keyboard up.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Schedule Name");

        View customView = LayoutInflater.from(this).inflate(R.layout.input_layout, null, false);
        final EditText et = customView.findViewById(R.id.txtInput);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.setView(customView);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int which) {
                String t = et.getText().toString();
                // A name needs more than one non-blank character: "A" or "  " becomes "No Name",
                // while "Ab" is kept and may also trigger the rating prompt.
                if (t.trim().length() > 1) {
                    scheduleNameText.setText(t);
                    AppHelper.maybeAskForRating(scheduleDetailActivity.this);
                } else {
                    scheduleNameText.setText("No Name");
                }

                collapsingToolbar.setTitle(scheduleNameText.getText().toString());

                final long currentTime = System.currentTimeMillis();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMins = calendar.get(Calendar.MINUTE);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                // Defaults for a new schedule: all volumes 0, ask-to-apply off, vibrate on,
                // enabled, repeat forever (till type 0), limit 5 with counter 0, every weekday,
                // the current date and time, and the chosen sounds and icons.
                ProfileEntry newRecord = new ProfileEntry();
                newRecord.setName(scheduleNameText.getText().toString());
                newRecord.setAlarmVolume(0);
                newRecord.setMediaVolume(0);
                newRecord.setNotificationVolume(0);
                newRecord.setPhoneVolume(0);
                newRecord.setSystemVolume(0);
                newRecord.setVoiceCallVolume(0);
                newRecord.setAskToApply(0);
                newRecord.setVibrateOnApply(1);
                newRecord.setMinutes(currentMins);
                newRecord.setHours(currentHour);
                newRecord.setRepeatTillType(0);
                newRecord.setRepeatTillOccurance(5);
                newRecord.setRepeatOccurrenceCounter(0);
                // updateDaysDesc also puts the all-days text in the label, so the form and the new
                // row agree.
                newRecord.setDays(updateDaysDesc());
                newRecord.setCreatedDateTime(System.currentTimeMillis());
                newRecord.setDayOfMonth(currentDay);
                newRecord.setMonthOfYear(currentMonth);
                newRecord.setYearScheduled(currentYear);
                // Icons are stored as indexes, converted from the drawable ids held in the fields.
                newRecord.setBigIcon(AppHelper.getIconIndex(bigIcon));
                newRecord.setSmallIcon(AppHelper.getIconIndex(smallIcon));
                newRecord.setNotificationSoundUri(notificationUri);
                newRecord.setRingtoneUri(ringtoneUri);
                newRecord.setIsEnabled(1);
                newRecord.setRingerMode(0);
                newRecord.setDoNotBrightness(0);

                // The until-date defaults to 30 days from now; it is saved even though the until
                // mode starts as forever.
                calendar.add(Calendar.DATE, 30);
                newRecord.setRepeatTillDate(calendar.getTimeInMillis());


                // The returned row id becomes recordId, and loadRecord then fills the form from
                // the stored row.
                recordId = ProfileEntry.save(newRecord, "insert").getRowId();

                copyUri = Uri.parse(AppContentProvider.schedulesUri + "/" + recordId);
                loadRecord(recordId, false);
                iconFab.setVisibility(View.VISIBLE);
                Animation grow = AnimationUtils.loadAnimation(scheduleDetailActivity.this, R.anim.anim_grow);
                iconFab.startAnimation(grow);

            }
        });
        // Leaving without a name finishes the activity, and setCancelable(false) below means back
        // cannot skip this choice.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.txt_Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Single click handler for the rows, switches and icon button; each case either toggles and
     * saves a flag or opens a dialog whose callback saves the result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Local values used by the dialog callbacks below, kept apart from the shared values
        // field.
        ContentValues newValues = new ContentValues();

        // The current date and time seed the date pickers; the time picker uses the calendar field
        // instead.
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        //date picker.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        switch (id) {
            // Opens a 4-column grid of the icons from loadIcons; tapping one sets both icon sizes,
            // updates the button, saves both indexes and closes the dialog.
            case R.id.fabIcon:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                GridView gridView = new GridView(this);
                IconAdapter adapter = new IconAdapter(this, icons);
                gridView.setAdapter(adapter);
                gridView.setNumColumns(4);
                gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        smallIcon = ((IconItem) icons.get(position)).getIcon();
                        bigIcon = ((IconItem) icons.get(position)).getIcon();
                        iconFab.setImageResource(smallIcon);
                        //save to db.
                        newValues.clear();
                        newValues.put("smallicon", AppHelper.getIconIndex(smallIcon));
                        newValues.put("bigicon", AppHelper.getIconIndex(bigIcon));
                        updateRecord(newValues);
                        iconDialog.dismiss();
                    }
                });
                builder.setView(gridView);
                iconDialog = builder.create();
                iconDialog.show();
                break;

            // Tapping a switch has already toggled it, so these cases only save the new state.
            case R.id.chkAskTOApply:
                onSwitchChanged(R.id.chkAskTOApply);
                break;
            case R.id.chkIsEnabled:
                onSwitchChanged(R.id.chkIsEnabled);
                break;
            case R.id.chkVibrate:
                onSwitchChanged(R.id.chkVibrate);
                break;
            // Rebuilds the day choices from the label: "ALL" ticks every day, otherwise a day is
            // ticked when its name appears in the label text.
            case R.id.viewDays:
                selectedDays = new boolean[weekDays.length];
                String currentDays = daysDescText.getText().toString();
                for (int i = 0; i < weekDays.length; i++) {
                    // The match is on text, so with days such as "Mon" and "Tue", a label "Mon,
                    // Tue" ticks exactly those two.
                    if (currentDays.equals("ALL")) {
                        selectedDays[i] = true;
                    } else if (currentDays.contains(weekDays[i])) {
                        selectedDays[i] = true;
                    } else {
                        selectedDays[i] = false;
                    }
                }

                AlertDialog.Builder builderDays = new AlertDialog.Builder(this);
                builderDays.setTitle("Select");

                // Each tick rebuilds the label at once, joining the ticked days with "~" then ",
                // ".
                builderDays.setMultiChoiceItems(weekDays, selectedDays, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        selectedDays[which] = isChecked;
                        String result = "";
                        for (int i = 0; i < weekDays.length; i++) {
                            if (selectedDays[i]) {
                                result = result + weekDays[i] + "~";
                            }
                        }
                        if (result.endsWith("~")) {
                            result = result.substring(0, result.length() - 1);
                        }
                        // An empty selection gives an empty result, so the label shows the
                        // must-select-a-day message instead.
                        if (result.length() > 2) {

                            daysDescText.setText(result.replace("~", ", "));
                        } else {
                            // you must select one day.
                            daysDescText.setText(getString(R.string.txt_must_select_day));
                        }
                    }
                });
                // Only OK saves, and it stores the label text exactly as shown, ", " separators
                // included.
                builderDays.setPositiveButton(getString(R.string.txt_Ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                newValues.clear();
                                newValues.put("days", daysDescText.getText().toString());
                                updateRecord(newValues);

                            }
                        });
                builderDays.show();

                break;
            // The row toggles the switch itself and then saves, the same as tapping the switch.
            case R.id.viewAskBeforeApply:
                askToApplySwitch.setChecked(!askToApplySwitch.isChecked());
                onSwitchChanged(R.id.chkAskTOApply);
                break;
            case R.id.viewIsEnabled:
                enabledSwitch.setChecked(!enabledSwitch.isChecked());
                onSwitchChanged(R.id.chkIsEnabled);
                break;
            // Opens the profile screen for this row, passing recordId as an extra.
            case R.id.viewProfile:
                Bundle rec = new Bundle();
                rec.putInt("recordid", recordId);
                Intent ps = new Intent(this, profileDialogActivity.class);
                ps.putExtras(rec);

                startActivity(ps);
                break;
            case R.id.viewVibrateOnSchedule:
                vibrateSwitch.setChecked(!vibrateSwitch.isChecked());
                onSwitchChanged(R.id.chkVibrate);
                break;
            // Clicking the occurrence count row does nothing here; the count is saved by its
            // FieldWatcher as it is typed.
            case R.id.viewNoOfOccurance:
                break;
            // Picks the until-date starting from today, shows it, and saves it as milliseconds via
            // AppHelper.toDateMillis.
            case R.id.viewTillDate:
                new DatePickerDialog(this, R.style.pickerDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {
                                tillDateText.setText(AppHelper.formatDate(year, monthOfYear,
                                        dayOfMonth));
                                newValues.clear();
                                newValues.put("repeat_tilldate",
                                        AppHelper.toDateMillis(year, monthOfYear, dayOfMonth));
                                updateRecord(newValues);
                            }

                        }, year, month, day).show();
                break;
            // The notification sound picker opens only when write-settings permission is present;
            // the result comes back in onActivityResult under 9606.
            case R.id.viewNotificaitonRing:
                if (checkWriteSettings()) {
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                            RingtoneManager.TYPE_NOTIFICATION);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                            getString(R.string.txt_select_notificationtone));
                    Uri uri;
                    // An empty stored URI falls back to the system default notification sound for
                    // the preselected entry.
                    if (notificationUri.length() > 0) {
                        uri = Uri.parse(notificationUri);
                    } else {
                        uri = RingtoneManager.getActualDefaultRingtoneUri(
                                getApplicationContext(), TYPE_NOTIFICATION);
                    }
                    // The preselection is set only if that URI resolves to a ringtone.
                    if (RingtoneManager.getRingtone(this, uri) != null) {
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                                uri);
                    }
                    startActivityForResult(intent, 9606);
                }
                break;
            // The ringtone picker lists the default entry but not silent, and returns under 9603.
            case R.id.viewRingtone:
                if (checkWriteSettings()) {
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                            getString(R.string.txt_select_ringtone));
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT,
                            false);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT,
                            true);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                            RingtoneManager.TYPE_RINGTONE);
                    Uri uri;
                    if (ringtoneUri.length() > 0) {
                        uri = Uri.parse(ringtoneUri);
                    } else {
                        uri = RingtoneManager.getActualDefaultRingtoneUri(
                                getApplicationContext(), TYPE_RINGTONE);
                    }
                    if (RingtoneManager.getRingtone(this, uri) != null) {
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                                uri);
                    }
                    startActivityForResult(intent, 9603);
                }
                break;
            // Saves day, 0-based month and year as three separate columns.
            case R.id.viewSelectDate:
                new DatePickerDialog(this, R.style.pickerDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {
                                dateText.setText(AppHelper.formatDate(year, monthOfYear,
                                        dayOfMonth));
                                newValues.clear();
                                newValues.put("dayofmonth", dayOfMonth);
                                newValues.put("monthofyear", monthOfYear);
                                newValues.put("yearscheduled", year);
                                updateRecord(newValues);
                            }

                        }, year, month, day).show();
                break;

            // Starts at the calendar field's hour and minute, so the picker shows the last picked
            // time; the false flag selects 12-hour mode.
            case R.id.viewSelectTime:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // The calendar field is updated first so the label can be formatted with
                        // the device's time format.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        timeText.setText(getString(R.string.txt_activate_on_time) + ": " + timeFormat.format(calendar.getTimeInMillis()));
                        newValues.clear();
                        newValues.put("minutes", minute);
                        newValues.put("hours", hourOfDay);
                        updateRecord(newValues);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
                break;
            // Same flow as the time row, but starts from the current time and formats with
            // AppHelper.formatTimeOfDay.
            case 9999:
                final long currentTime = System.currentTimeMillis();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMins = calendar.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMin) {
                        timeText.setText(getString(R.string.txt_activate_on_time) + ": "
                                + AppHelper.formatTimeOfDay(selectedHour, selectedMin));
                        newValues.clear();
                        newValues.put("minutes", selectedMin);
                        newValues.put("hours", selectedHour);
                        updateRecord(newValues);
                    }
                }, currentHour, currentMins, false);
                mTimePicker.setTitle(getString(R.string.txt_settime));
                mTimePicker.show();
                break;
        }
    }

    /**
     * Saves the name when the name field loses focus, in addition to the per-edit save done by
     * FieldWatcher.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            values.clear();
            values.put("name", scheduleNameText.getText().toString());
            updateRecord(values);
        }
    }

    /**
     * Handles the action bar: up closes the screen, and the menu items run the schedule now, place
     * a shortcut, or delete the row.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            // Asks notificationActionService to apply this schedule right away, passing the row id
            // as recordid.
            case R.id.menu_activate_now:
                Intent iScheduleAsNote = new Intent(MyApplication.appContext, notificationActionService.class);
                iScheduleAsNote.setAction("action_activate_now");
                iScheduleAsNote.putExtra("recordid", recordId);
                startService(iScheduleAsNote);
                return true;
            // The old shortcut is removed before the new one is created, both for this row and
            // name.
            case R.id.menu_add_shortcut:
                ProfileEntry schedule = ProfileEntry.loadById(recordId);
                removeShortcut(MyApplication.appContext, schedule);
                createShortcut(MyApplication.appContext, schedule);
                // Falls through to the superclass result instead of returning true.
                break;
            case R.id.menu_delete:
                // The row is deleted before the screen closes; the toast uses the application
                // context since the activity is finishing.
                ProfileEntry.deleteById(recordId);
                finish();
                Toast.makeText(getApplicationContext(), getString(R.string.txt_scheduledeleted),
                        Toast.LENGTH_SHORT).show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * For the audio request (1234), a denial shows the explanation again with no-op buttons; other
     * codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1234: {
                // An interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    showPermissionDialog(getString(R.string.txt_storage_permisson), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                }

            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the all-days text by joining every entry of weekDays with ", ", writes it to the days
     * label and returns it; with entries A, B, C it gives "A~B~C~", then "A~B~C", then "A, B, C".
     */
    public String updateDaysDesc() {
        String result = "";
        for (int i = 0; i < weekDays.length; i++) {

            result = result + weekDays[i] + "~";

        }
        // An empty weekDays array gives an empty string, which skips the trim.
        if (result.endsWith("~")) {
            result = result.substring(0, result.length() - 1);
        }

        result = result.replace("~", ", ");
        daysDescText.setText(result);
        return result;
    }

    /**
     * Text watcher bound to one EditText that saves its content after each edit into the column
     * chosen by that field's id.
     */
    public class FieldWatcher implements TextWatcher {

        private Context context;
        EditText et;

        public FieldWatcher(Context context, EditText editText) {
            this.context = context;
            this.et = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the activity's shared values, cleared first so only this field's column is
            // sent.
            values.clear();
            switch (et.getId()) {
                case R.id.txtScheduleName:
                    values.put("name", s.toString());
                    break;
                case R.id.txtNoOfOccuracnce:
                    // Numeric counts are stored as the raw typed text, so an empty field sends an
                    // empty string.
                    values.put("repeattilloccurance", s.toString());
                    break;
                case R.id.txtOccurancesTillNow:
                    values.put("repeatoccurancecounter", s.toString());
                    break;
                default:
            }
            // Runs for every keystroke, so each edit both updates the row and re-arms all enabled
            // schedules.
            updateRecord(values);
        }

    }

}
