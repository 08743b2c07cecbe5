/*
 * Edits one stored profile, chosen by the "recordid" intent extra, through six volume seek bars
 * and three ringer-mode check boxes. onCreate sizes each bar to its stream's maximum, then loads
 * the row with ProfileEntry.loadById and shows its values. Each user change is written at once
 * with ProfileEntry.updateRow, so Done only closes the screen. Ringer mode goes into the
 * "brightness" column as 1 normal, 2 silent or 3 vibrate, the codes onCreate reads back through
 * getRingerMode.
 */
package com.draritro.volumeschedulerpro;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.ProfileEntry;

public class profileDialogActivity extends AppCompatActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private TextView headerText;
	private SeekBar mediaSeekBar, phoneSeekBar, alarmSeekBar, notificationSeekBar,
			systemSeekBar, voiceCallSeekBar;
	private CheckBox vibrateCheck, normalCheck, silentCheck;
	Button doneButton;
	/**
	 * Rebuilt for each event and holds only the columns that event changes, so each updateRow call
	 * touches just those.
	 */
	ContentValues values;

	/**
	 * Stays 0 when the extra is absent, and onCreate then shows no stored values.
	 */
	int recordId = 0;

	AudioManager audioManager = null;

	/**
	 * Sets the range to 0 through the stream's maximum volume index, so progress is stored in that
	 * stream's own volume steps.
	 */
	private void initVolumeMax(SeekBar sb, int streamType) {
		sb.setMax(audioManager.getStreamMaxVolume(streamType));
	}

	/**
	 * The check boxes act as a radio group by hand: ticking one clears the other two and writes
	 * its mode, while unticking a box writes nothing and can leave all three clear.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDone:
				finish();
				break;

			case R.id.chkNormal:
				if (normalCheck.isChecked()) {
					vibrateCheck.setChecked(false);
					silentCheck.setChecked(false);
					// normal mode sets the phone volume to 30, clamped to the ring stream's maximum
					phoneSeekBar.setProgress(30);

					// store normal ringer mode
					values = new ContentValues();
					values.clear();
					values.put("brightness", 1);
					// Reads the bar back so the clamped value is saved; with a ring maximum of 7
					// the row gets phonevolume 7.
					values.put("phonevolume", phoneSeekBar.getProgress());
					ProfileEntry.updateRow(values, recordId);

				}
				break;

			case R.id.chkVibrate:
				if (vibrateCheck.isChecked()) {
					normalCheck.setChecked(false);
					silentCheck.setChecked(false);

					values = new ContentValues();
					values.clear();
					values.put("brightness", 3);
					values.put("phonevolume", 0);
					// Set from code, so onProgressChanged sees fromUser false and does not write
					// again.
					phoneSeekBar.setProgress(0);
					ProfileEntry.updateRow(values, recordId);

				}
				break;
			case R.id.chkSilent:
				if (silentCheck.isChecked()) {
					normalCheck.setChecked(false);
					vibrateCheck.setChecked(false);
					values = new ContentValues();
					values.clear();
					values.put("brightness", 2);
					values.put("phonevolume", 0);
					phoneSeekBar.setProgress(0);
					ProfileEntry.updateRow(values, recordId);
				}
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to run before setContentView inflates the layout for the dark style to
		// reach the views.
		if (MyApplication.prefs.getBoolean("isDarkTheme", false)) {
			setTheme(R.style.ProfilePopupThemeDark);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.preset_layout);

		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);

		headerText = findViewById(R.id.txtHeader);

		mediaSeekBar = findViewById(R.id.seekBarMedia);
		mediaSeekBar.setOnSeekBarChangeListener(this);

		phoneSeekBar = findViewById(R.id.seekBarPhone);
		phoneSeekBar.setOnSeekBarChangeListener(this);

		alarmSeekBar = findViewById(R.id.seekBarAlarm);
		alarmSeekBar.setOnSeekBarChangeListener(this);

		systemSeekBar = findViewById(R.id.seekBarSystem);
		systemSeekBar.setOnSeekBarChangeListener(this);

		voiceCallSeekBar = findViewById(R.id.seekBarVoicecall);
		voiceCallSeekBar.setOnSeekBarChangeListener(this);

		notificationSeekBar = findViewById(R.id.seekBarNotification);
		notificationSeekBar.setOnSeekBarChangeListener(this);

		vibrateCheck = findViewById(R.id.chkVibrate);
		vibrateCheck.setOnClickListener(this);

		normalCheck = findViewById(R.id.chkNormal);
		normalCheck.setOnClickListener(this);

		silentCheck = findViewById(R.id.chkSilent);
		silentCheck.setOnClickListener(this);

		initVolumeMax(alarmSeekBar, AudioManager.STREAM_ALARM);
		initVolumeMax(mediaSeekBar, AudioManager.STREAM_MUSIC);
		initVolumeMax(phoneSeekBar, AudioManager.STREAM_RING);
		initVolumeMax(systemSeekBar, AudioManager.STREAM_SYSTEM);
		initVolumeMax(voiceCallSeekBar, AudioManager.STREAM_VOICE_CALL);
		initVolumeMax(notificationSeekBar, AudioManager.STREAM_NOTIFICATION);

		doneButton = findViewById(R.id.btnDone);
		doneButton.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			recordId = bundle.getInt("recordid", 0);
		}

		if (recordId > 0) {
			ProfileEntry pstPreset = ProfileEntry.loadById(recordId);

			if (pstPreset != null) {
				headerText.setText(pstPreset.getName() + ": "
						+ getString(R.string.app_name) + "-"
						+ getString(R.string.app_subtitle));
				alarmSeekBar.setProgress(pstPreset.getAlarmVolume());
				mediaSeekBar.setProgress(pstPreset.getMediaVolume());
				phoneSeekBar.setProgress(pstPreset.getPhoneVolume());
				systemSeekBar.setProgress(pstPreset.getSystemVolume());
				voiceCallSeekBar.setProgress(pstPreset.getVoiceCallVolume());
				notificationSeekBar.setProgress(pstPreset
						.getNotificationVolume());

				// Any other value leaves all three boxes clear.
				if (pstPreset.getRingerMode() == 1) {
					// normal is selected
					normalCheck.setChecked(true);

				} else if (pstPreset.getRingerMode() == 2) {
					// silent is selected
					silentCheck.setChecked(true);

				} else if (pstPreset.getRingerMode() == 3) {
					// vibrate is selected
					vibrateCheck.setChecked(true);

				}

			}
		}

	}

	/**
	 * The fromUser guard keeps the setProgress calls in onCreate and onClick from writing back
	 * values the screen itself just set. Each bar writes its own column; the phone bar also sets
	 * the ringer mode.
	 */
	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
		if (!fromUser)
			return;

		values = new ContentValues();
		values.clear();

		switch (sb.getId()) {
			case R.id.seekBarAlarm:

				values.put("alarmvolume", progress);
				break;
			case R.id.seekBarMedia:

				values.put("mediavolume", progress);
				break;
			case R.id.seekBarNotification:

				values.put("notificationvolume",
						progress);
				break;
			case R.id.seekBarPhone:

				values.put("phonevolume", progress);
				// At 0, silent is chosen only if neither silent nor vibrate is already ticked, so
				// a vibrate profile stays vibrate. Any value above 0 forces the normal box and
				// stores normal (1).
				if (progress == 0 && (!silentCheck.isChecked() && !vibrateCheck.isChecked())) {
					silentCheck.setChecked(true);
					normalCheck.setChecked(false);

					// Replaces the map that already held phonevolume, so both this write and the
					// final one below send brightness 2 with phonevolume 0.
					values = new ContentValues();
					values.clear();
					values.put("brightness", 2);
					values.put("phonevolume",
							progress);
					ProfileEntry.updateRow(values, recordId);
				}
				else if (progress > 0) {
					silentCheck.setChecked(false);
					vibrateCheck.setChecked(false);
					// set mode to normal
					normalCheck.setChecked(true);
					// Dragging the phone bar to 4 ticks normal and writes phonevolume 4 with
					// brightness 1, here and again at the end.
					values = new ContentValues();
					values.clear();
					values.put("phonevolume",
							progress);
					values.put("brightness", 1);
					ProfileEntry.updateRow(values, recordId);
				}

				break;
			case R.id.seekBarSystem:

				values.put("systemvolume", progress);
				break;
			case R.id.seekBarVoicecall:

				values.put("voicecallvolume",
						progress);
				break;
			default:
				break;
		}

		// Writes whatever the switch left in values; with vibrate ticked and the phone bar dragged
		// to 0, neither branch ran, so only phonevolume 0 is written.
		ProfileEntry.updateRow(values, recordId);
	}

	/**
	 * Required by the listener interface; nothing happens at touch start or end because writes
	 * already happen on each progress change.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}


}
