/*
 * Settings screen whose toggles are stored as booleans in the default shared preferences:
 * notification tone, show notifications, confirm on delete and dark theme. Each toggle has a row
 * and a switch, and both are routed to onClick. A row click flips its switch and saves, while a
 * switch click saves the state the switch has already taken. The tone row is visible only while
 * notifications are on, and a theme change restarts the app. The remaining rows open the snooze
 * dialog, the store page, a feedback email and a share chooser.
 */
package app.styles;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;

public class SettingsFragment extends Fragment
        implements View.OnClickListener {
    private View rootView;

    private LinearLayout snoozeOptionsView;
    private LinearLayout moreAppsView;
    private LinearLayout rateView;
    private LinearLayout shareView;
    private LinearLayout suggestionsView;
    private RelativeLayout notifyView, darkThemeView;
    private RelativeLayout notificationToneView, confirmOnDeleteView;
    private SwitchCompat notificationToneSwitch, notifySwitch, confirmOnDeleteSwitch, darkThemeSwitch;
    /**
     * Set in onCreateView before bindViews reads it, so it stays null until the view has been
     * created.
     */
    SharedPreferences prefs;

    /**
     * Looks up each row and switch, registers this fragment as their click listener and seeds each
     * switch from prefs. Every id must exist in the inflated layout, or the call right after that
     * lookup throws.
     */
    private void bindViews(View rootView) {

        snoozeOptionsView = rootView.findViewById(R.id.viewSnoozeOptions);
        snoozeOptionsView.setOnClickListener(this);

        confirmOnDeleteView = rootView.findViewById(R.id.viewConfirmOnDelete);
        confirmOnDeleteView.setOnClickListener(this);

        notificationToneView = rootView.findViewById(R.id.viewNotificationTone);
        notificationToneView.setOnClickListener(this);

        notifyView = rootView.findViewById(R.id.viewNotify);
        notifyView.setOnClickListener(this);

        notificationToneSwitch = rootView.findViewById(R.id.chkNotificationTone);
        notificationToneSwitch.setOnClickListener(this);
        // When nothing is stored yet, tone and show-notification default to on, and
        // confirm-on-delete and dark theme default to off.
        notificationToneSwitch.setChecked(prefs.getBoolean("playnotificationtone", true));

        notifySwitch = rootView.findViewById(R.id.chkNotify);
        notifySwitch.setOnClickListener(this);
        notifySwitch.setChecked(prefs.getBoolean("shownotification", true));

        // Hiding the tone row while notifications are off keeps the two settings consistent. The
        // same rule is repeated in both notify cases of onClick.
        if (prefs.getBoolean("shownotification", true))
            notificationToneView.setVisibility(View.VISIBLE);
        else
            notificationToneView.setVisibility(View.GONE);

        confirmOnDeleteSwitch = rootView.findViewById(R.id.chkConfirmOnDelete);
        confirmOnDeleteSwitch.setOnClickListener(this);
        confirmOnDeleteSwitch.setChecked(prefs.getBoolean("isConfirmOnDelete", false));

        darkThemeView = rootView.findViewById(R.id.viewDarkTheme);
        darkThemeView.setOnClickListener(this);

        darkThemeSwitch = rootView.findViewById(R.id.chkDarkTheme);
        darkThemeSwitch.setOnClickListener(this);
        darkThemeSwitch.setChecked(prefs.getBoolean("isDarkTheme", false));


        // These four rows have no switch and only trigger actions.
        moreAppsView = rootView.findViewById(R.id.viewMoreApps);
        rateView = rootView.findViewById(R.id.viewRate);
        shareView = rootView.findViewById(R.id.viewShare);
        suggestionsView = rootView.findViewById(R.id.viewSuggestions);

        moreAppsView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        suggestionsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewConfirmOnDelete: {
                // A click on the row does not toggle the switch, so the switch is flipped here
                // first and its new state is then saved.
                confirmOnDeleteSwitch.setChecked(!confirmOnDeleteSwitch.isChecked());
                prefs.edit().putBoolean("isConfirmOnDelete", confirmOnDeleteSwitch.isChecked()).commit();
                break;

            }
            case R.id.chkConfirmOnDelete: {
                // By the time a switch's click listener runs, the switch has already toggled, so
                // its current state is stored as it is.
                prefs.edit().putBoolean("isConfirmOnDelete", confirmOnDeleteSwitch.isChecked()).commit();
                break;

            }
            case R.id.viewDarkTheme: {
                darkThemeSwitch.setChecked(!darkThemeSwitch.isChecked());
                prefs.edit().putBoolean("isDarkTheme", darkThemeSwitch.isChecked()).commit();
                // commit writes synchronously, so the new theme value is on disk before the app
                // restarts and reads it.
                AppHelper.restartApp(getActivity());
                break;

            }
            case R.id.chkDarkTheme: {
                prefs.edit().putBoolean("isDarkTheme", darkThemeSwitch.isChecked()).commit();
                AppHelper.restartApp(getActivity());
                break;

            }
            case R.id.viewNotify: {
                notifySwitch.setChecked(!notifySwitch.isChecked());
                prefs.edit().putBoolean("shownotification", notifySwitch.isChecked()).commit();
                // Reads back the value just committed, so the tone row follows the new switch
                // state.
                if (prefs.getBoolean("shownotification", true))
                    notificationToneView.setVisibility(View.VISIBLE);
                else
                    notificationToneView.setVisibility(View.GONE);
                break;

            }
            case R.id.chkNotify: {
                prefs.edit().putBoolean("shownotification", notifySwitch.isChecked()).commit();
                if (prefs.getBoolean("shownotification", true))
                    notificationToneView.setVisibility(View.VISIBLE);
                else
                    notificationToneView.setVisibility(View.GONE);
                break;

            }
            case R.id.viewNotificationTone: {
                notificationToneSwitch.setChecked(!notificationToneSwitch.isChecked());
                prefs.edit().putBoolean("playnotificationtone", notificationToneSwitch.isChecked()).commit();
                break;

            }
            case R.id.chkNotificationTone: {
                prefs.edit().putBoolean("playnotificationtone", notificationToneSwitch.isChecked()).commit();
                break;

            }
            // Snooze durations are edited in a separate dialog, which saves them itself.
            case R.id.viewSnoozeOptions: {
                SnoozeOptionsDialog dialog = new SnoozeOptionsDialog();
                dialog.show(getFragmentManager(), "dfaffd");
                break;
            }
            case R.id.viewMoreApps: {
                AppHelper.openDeveloperPage(getActivity());
                break;
            }
            case R.id.viewSuggestions: {
                AppHelper.sendFeedbackEmail();
                break;
            }
            case R.id.viewRate: {
                AppHelper.openPlayStore(getActivity());
                // This flag is written to MyApplication.prefs, not to the prefs field the toggles
                // use.
                MyApplication.prefs.edit().putBoolean("isRateclicked", true).commit();
                break;
            }
            case R.id.viewShare: {

                // Shares plain text through a chooser; the body is the store page address built
                // from this app's package name.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareBody = "https://play.google.com/store/apps/details?id=" + MyApplication.appContext.getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.txt_Sharevia)));
                break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.setting_layout, container, false);
        // MyApplication.currentActivity must already be set. The default preferences file is
        // chosen by package name, so any context of this app yields the same file.
        prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.currentActivity);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
