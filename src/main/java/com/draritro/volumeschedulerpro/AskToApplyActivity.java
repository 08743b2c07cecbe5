/*
 * Shows one stored schedule in a pop-up so the user can apply it, cancel, or snooze it. onCreate
 * loads the schedule named by the "recordid" extra and fills six seek bars and three ringer
 * checkboxes from it. Apply writes those control values to the AudioManager, sets the schedule's
 * wallpapers, logs a history row, stores the active schedule id and clears the notification.
 * Snooze swaps the volume panel for six minute options, each of which broadcasts to
 * ServiceCallReceiver. onClick depends on the fields onCreate sets, and onCreate needs
 * audioManager set before any seek bar max is read.
 */
package com.draritro.volumeschedulerpro;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;

import java.io.File;

import app.data.ProfileEntry;
import app.styles.AppHelper;

public class AskToApplyActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView profileIconImage;
    private Button applyButton, cancelButton, snoozeButton, snoozeCancelButton, noSnoozeButton;
    private CheckBox vibrateCheckBox, normalCheckBox, silentCheckBox;

    private SeekBar alarmSeekBar, mediaSeekBar, phoneSeekBar, systemSeekBar, voiceCallSeekBar, notificationSeekBar;

    private ScrollView volumeControlsScrollView;
    private LinearLayout snoozeOptionList;
    private LinearLayout bottomButtonsLayout, bottomButtonsSnoozeLayout;

    private TextView scheduleNameText, snooze1TextView, snooze2TextView, snooze3TextView, snooze4TextView,
            snooze5TextView, snooze6TextView;
    /**
     * Stays null when the intent has no extras or no schedule matches recordId, so the apply
     * branch checks it before reading wallpaper paths or the name.
     */
    ProfileEntry schedule;
    AudioManager audioManager = null;
    /**
     * Id of the notification that the cancel and snooze paths dismiss, and the base that each
     * snooze option offsets.
     */
    int recordId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme has to be chosen before super.onCreate and setContentView, or the
        // inflated views would keep the default theme.
        boolean darkTheme = MyApplication.prefs.getBoolean("isDarkTheme", false);
        if (darkTheme) {
            this.setTheme(R.style.ProfilePopupThemeDark);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.asktoapply_layout);
        // Must be assigned before the setSeekBarMax calls below, because that method reads this
        // field.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        profileIconImage = findViewById(R.id.imgProfileIcon);
        vibrateCheckBox = findViewById(R.id.chkVibrate);
        vibrateCheckBox.setOnClickListener(this);
        normalCheckBox = findViewById(R.id.chkNormal);
        normalCheckBox.setOnClickListener(this);
        silentCheckBox = findViewById(R.id.chkSilent);
        silentCheckBox.setOnClickListener(this);

        volumeControlsScrollView = findViewById(R.id.viewVolumeControls);
        snoozeOptionList = findViewById(R.id.viewSnoozeOptionList);
        bottomButtonsLayout = findViewById(R.id.viewBottomButtons);
        bottomButtonsSnoozeLayout = findViewById(R.id.viewBottomButtonsSnooze);

        scheduleNameText = findViewById(R.id.txtDialogScheduleName);

        mediaSeekBar = findViewById(R.id.seekBarMediaAsk);
        phoneSeekBar = findViewById(R.id.seekBarPhoneAsk);
        alarmSeekBar = findViewById(R.id.seekBarAlarmAsk);
        systemSeekBar = findViewById(R.id.seekBarSystemAsk);
        voiceCallSeekBar = findViewById(R.id.seekBarVoicecallAsk);
        notificationSeekBar = findViewById(R.id.seekBarNotificationAsk);

        // Each bar's max is the stream's own max volume, so bar progress equals the volume index
        // later passed to setStreamVolume. Since the max is set before setProgress runs, a stored
        // volume above the device's max is clamped to it.
        setSeekBarMax(alarmSeekBar, AudioManager.STREAM_ALARM);
        setSeekBarMax(mediaSeekBar, AudioManager.STREAM_MUSIC);
        setSeekBarMax(phoneSeekBar, AudioManager.STREAM_RING);
        setSeekBarMax(systemSeekBar, AudioManager.STREAM_SYSTEM);
        setSeekBarMax(voiceCallSeekBar, AudioManager.STREAM_VOICE_CALL);
        setSeekBarMax(notificationSeekBar, AudioManager.STREAM_NOTIFICATION);

        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        if (bundle != null) {
            // Without a "recordid" extra the id stays 0. Without any extras, or when no schedule
            // has that id, no schedule is loaded and every control keeps its default.
            recordId = bundle.getInt("recordid", 0);
            schedule = ProfileEntry.loadById(recordId);
        }
        if (schedule != null) {
            profileIconImage.setImageResource(AppHelper.getIconDrawable(schedule.getBigIcon()));
            scheduleNameText.setText(schedule.getName());

            alarmSeekBar.setProgress(schedule.getAlarmVolume());
            mediaSeekBar.setProgress(schedule.getMediaVolume());
            phoneSeekBar.setProgress(schedule.getPhoneVolume());
            systemSeekBar.setProgress(schedule.getSystemVolume());
            voiceCallSeekBar.setProgress(schedule.getVoiceCallVolume());
            notificationSeekBar.setProgress(schedule.getNotificationVolume());

            // Ringer codes map 1 to normal, 2 to silent and 3 to vibrate. Any other value leaves
            // all three unchecked, and apply then leaves the ringer mode as it is.
            if (schedule.getRingerMode() == 1) {
                normalCheckBox.setChecked(true);
            } else if (schedule.getRingerMode() == 2) {
                silentCheckBox.setChecked(true);
            } else if (schedule.getRingerMode() == 3) {
                vibrateCheckBox.setChecked(true);
            }
        }

        applyButton = findViewById(R.id.btnDialogApply);
        applyButton.setOnClickListener(this);

        cancelButton = findViewById(R.id.btnDialogCancel);
        cancelButton.setOnClickListener(this);

        snoozeButton = findViewById(R.id.btnDialogSnooze);
        snoozeButton.setOnClickListener(this);

        snoozeCancelButton = findViewById(R.id.btnSnoozeCancel);
        snoozeCancelButton.setOnClickListener(this);

        noSnoozeButton = findViewById(R.id.btnNoSnooze);
        noSnoozeButton.setOnClickListener(this);

        snooze1TextView = findViewById(R.id.txtSnooze1);
        snooze2TextView = findViewById(R.id.txtSnooze2);
        snooze3TextView = findViewById(R.id.txtSnooze3);
        snooze4TextView = findViewById(R.id.txtSnooze4);
        snooze5TextView = findViewById(R.id.txtSnooze5);
        snooze6TextView = findViewById(R.id.txtSnooze6);

        snooze1TextView.setOnClickListener(this);
        snooze2TextView.setOnClickListener(this);
        snooze3TextView.setOnClickListener(this);
        snooze4TextView.setOnClickListener(this);
        snooze5TextView.setOnClickListener(this);
        snooze6TextView.setOnClickListener(this);

        // Each label shows only a minute count from prefs, with defaults 5, 10, 15, 30, 60 and 90.
        // The snooze broadcast sends the option's slot number, not this text.
        snooze1TextView.setText("" + MyApplication.prefs.getInt("snooze1minutes", 5));
        snooze2TextView.setText("" + MyApplication.prefs.getInt("snooze2minutes", 10));
        snooze3TextView.setText("" + MyApplication.prefs.getInt("snooze3minutes", 15));
        snooze4TextView.setText("" + MyApplication.prefs.getInt("snooze4minutes", 30));
        snooze5TextView.setText("" + MyApplication.prefs.getInt("snooze5minutes", 60));
        snooze6TextView.setText("" + MyApplication.prefs.getInt("snooze6minutes", 90));

    }

    private void setSeekBarMax(SeekBar seekBar, int streamType) {
        seekBar.setMax(audioManager.getStreamMaxVolume(streamType));
    }

    @Override
    public void onClick(View view) {
        // The snooze intent is built on every click, but only the six snooze options send it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent serviceCallIntent = new Intent(getApplicationContext(), ServiceCallReceiver.class);
        serviceCallIntent.setAction("action_snooze_with_minutes");
        switch (view.getId()) {
            case R.id.btnDialogApply:
                // Flags 0 means the system volume panel is not shown while each stream is set to
                // its bar's position.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaSeekBar.getProgress(), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmSeekBar.getProgress(), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_RING, phoneSeekBar.getProgress(), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notificationSeekBar.getProgress(), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voiceCallSeekBar.getProgress(), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, systemSeekBar.getProgress(), 0);

                // Normal wins over silent, which wins over vibrate, if more than one is checked.
                // With none checked, the ringer mode is not touched.
                if (normalCheckBox.isChecked()) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                } else if (silentCheckBox.isChecked()) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (vibrateCheckBox.isChecked()) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }

                // Without a schedule there is no wallpaper to set and nothing to log.
                if (schedule == null) {
                    finish();
                    break;
                }
                // A content URI is first resolved to a file path. If that throws, a
                // storage-permission toast is shown and this wallpaper is skipped. A path with no
                // content scheme is used as it stands. The file is applied only if it exists, with
                // 1 passed here and 2 for the lock path below.
                if (schedule.getWallpaperPath().length() > 0) {
                    String path = schedule.getWallpaperPath();
                    File wallPaperFile;
                    String errMessage = "";
                    Uri selectedFileUri = Uri.parse(path);
                    if ("content".equals(selectedFileUri.getScheme())) {
                        try {
                            path = notificationActionService.resolveFilePath(selectedFileUri, this.getContentResolver());
                        } catch (Exception ex) {
                            errMessage = ex.toString();
                            Toast.makeText(getApplicationContext(),getString(R.string.txt_storage_permisson), Toast.LENGTH_LONG).show();
                        }
                    }
                    // An empty errMessage means resolution did not fail, so the path can be turned
                    // into a File.
                    if (errMessage.length() == 0) {
                        wallPaperFile = new File(path);
                        if (wallPaperFile.exists()) {
                            notificationActionService.applyWallpaper(wallPaperFile, 1, getApplicationContext(), schedule);
                        }
                    }
                }

                // Same steps as the block above, for the lock wallpaper path, passing 2 to
                // applyWallpaper.
                if (schedule.getLockWallpaperPath().length() > 0) {
                    String path = schedule.getLockWallpaperPath();
                    File wallPaperFile;
                    String errMessage = "";
                    Uri selectedFileUri = Uri.parse(path);
                    if ("content".equals(selectedFileUri.getScheme())) {
                        try {
                            path = notificationActionService.resolveFilePath(selectedFileUri, this.getContentResolver());
                        } catch (Exception ex) {
                            errMessage = ex.toString();
                            Toast.makeText(getApplicationContext(),getString(R.string.txt_storage_permisson), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (errMessage.length() == 0) {
                        wallPaperFile = new File(path);
                        if (wallPaperFile.exists()) {
                            notificationActionService.applyWallpaper(wallPaperFile, 2, getApplicationContext(), schedule);
                        }
                    }
                }

                // log the applied schedule
                ContentValues values = new ContentValues();
                // Each history row stores the schedule's name, its row id and the apply time in
                // epoch milliseconds.
                values.put("schedulename", schedule.getName());
                values.put("scheduleid", schedule.getRowId());
                values.put("applieddatetime", System.currentTimeMillis());
                getContentResolver().insert(AppContentProvider.historiesUri, values);

                // commit writes synchronously, so the active id is stored before finish closes the
                // activity.
                MyApplication.prefs.edit().putInt("activescheduleid", schedule.getRowId()).commit();

                // Apply cancels by the schedule's row id, while the cancel and snooze paths cancel
                // by recordId.
                notificationManager.cancel(schedule.getRowId());
                finish();

                break;
            // Both cancel buttons close the pop-up and dismiss the notification without changing
            // any volume or wallpaper.
            case R.id.btnDialogCancel:
            case R.id.btnSnoozeCancel:
                finish();
                notificationManager.cancel(recordId);

                break;
            // Hides the volume controls and main buttons and shows the snooze list with its own
            // button row. btnNoSnooze below reverses exactly these four visibility changes.
            case R.id.btnDialogSnooze:
                volumeControlsScrollView.setVisibility(View.GONE);
                bottomButtonsLayout.setVisibility(View.GONE);
                snoozeOptionList.setVisibility(View.VISIBLE);
                bottomButtonsSnoozeLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.btnNoSnooze:
                volumeControlsScrollView.setVisibility(View.VISIBLE);
                bottomButtonsLayout.setVisibility(View.VISIBLE);
                snoozeOptionList.setVisibility(View.GONE);
                bottomButtonsSnoozeLayout.setVisibility(View.GONE);

                break;
            // Checking one ringer box unchecks the other two. Normal sets the phone bar to 30,
            // clamped to the ring stream's max. Silent and vibrate set it to 0. Unchecking a box
            // changes nothing else.
            case R.id.chkNormal:
                if (normalCheckBox.isChecked()) {
                    vibrateCheckBox.setChecked(false);
                    silentCheckBox.setChecked(false);
                    phoneSeekBar.setProgress(30);
                }

                break;
            case R.id.chkSilent:
                if (silentCheckBox.isChecked()) {
                    normalCheckBox.setChecked(false);
                    vibrateCheckBox.setChecked(false);
                    phoneSeekBar.setProgress(0);
                }

                break;
            case R.id.chkVibrate:
                if (vibrateCheckBox.isChecked()) {
                    normalCheckBox.setChecked(false);
                    silentCheckBox.setChecked(false);
                    phoneSeekBar.setProgress(0);
                }

                break;

            // The broadcast id is recordId plus 110000, so record 7 is sent as 110007.
            // snoozed_selected carries slot 1. The notification is then cancelled and the pop-up
            // closed.
            case R.id.txtSnooze1:
                serviceCallIntent.putExtra("recordid", recordId + 110000);
                serviceCallIntent.putExtra("snoozed_selected", 1);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
            // Same as slot 1 but with offset 120000, so record 7 is sent as 120007, and slot 2.
            case R.id.txtSnooze2:
                serviceCallIntent.putExtra("recordid", recordId + 120000);
                serviceCallIntent.putExtra("snoozed_selected", 2);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
            // Offset 130000 and slot 3.
            case R.id.txtSnooze3:
                serviceCallIntent.putExtra("recordid", recordId + 130000);
                serviceCallIntent.putExtra("snoozed_selected", 3);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
            // Offset 140000 and slot 4.
            case R.id.txtSnooze4:
                serviceCallIntent.putExtra("recordid", recordId + 140000);
                serviceCallIntent.putExtra("snoozed_selected", 4);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
            // Offset 150000 and slot 5.
            case R.id.txtSnooze5:
                serviceCallIntent.putExtra("recordid", recordId + 150000);
                serviceCallIntent.putExtra("snoozed_selected", 5);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
            // Offset 160000 and slot 6, so record 7 is sent as 160007.
            case R.id.txtSnooze6:
                serviceCallIntent.putExtra("recordid", recordId + 160000);
                serviceCallIntent.putExtra("snoozed_selected", 6);
                sendBroadcast(serviceCallIntent);

                notificationManager.cancel(recordId);
                finish();

                break;
        }
    }

}
