/*
 * Main screen of the app. It applies the saved theme and hosts a navigation drawer whose items
 * either swap fragments into one content area or open other screens. On each creation it seeds
 * default schedules once, asks for do-not-disturb, notification and exact-alarm access, and
 * schedules a periodic job. Many steps read and write flags in MyApplication.prefs. The dialogs
 * built here use MyApplication.currentActivity, so onCreate sets that field and the audio manager
 * before calling the methods that depend on them. The toolbar switch stores whether scheduling is
 * on under IS_SCHEDULE_ON.
 */
package com.draritro.volumeschedulerpro;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draritro.volumeschedulerpro.appintro.appIntroActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.List;

import app.data.ProfileEntry;
import app.styles.AppHelper;
import app.styles.HistoryListFragment;
import app.styles.ScheduleListFragment;
import app.styles.SettingsFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Assigned in onCreate; tapping it opens scheduleDetailActivity, and drawer navigation hides
     * or shows it depending on the page.
     */
    FloatingActionButton fab;
    /**
     * Set in onCreate and used as the anchor view of the "app is off" snackbar in
     * onCreateOptionsMenu, which the framework calls after onCreate.
     */
    DrawerLayout drawerLayout;
    /**
     * Stays null until onCreate fetches the audio service, just before setupFirstTimeSchedules
     * passes it to the max-volume lookups.
     */
    AudioManager audioManager=null;


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The button is hidden for the log and settings and shown again for the home item, so it
        // stays visible while the schedule list is.
        if (id == R.id.nav_log || id == R.id.nav_settings)
            fab.setVisibility(View.GONE);
        if (id == R.id.nav_home)
        {
            fab.setVisibility(View.VISIBLE);
           //Go to home page
            replaceFragment(new ScheduleListFragment(),this);

        }
        else if (id == R.id.nav_log)
        {
           //Show log history
            replaceFragment(new HistoryListFragment(),this);

        } else if (id == R.id.nav_settings)
        {
            //Show settings
            replaceFragment(new SettingsFragment(),this);
        }

        else if (id == R.id.nav_help)
        {
            //show help page
            startActivity(new Intent(this, appIntroActivity.class));

        }
        else if (id == R.id.nav_moreapps)
        {
            AppHelper.openDeveloperPage(this);
        }
        else if (id == R.id.nav_exit)
        {
            // finish ends only this activity; the drawer is still closed below before returning.
            finish();

        }
        else if (id == R.id.nav_about)
        {
            // Passes this app's own package name to the helper.
            AppHelper.openPlayStoreApp(getPackageName(),this);
        }

        // Runs for every item, including help, about and exit, so the drawer is closed whatever
        // was chosen; returning true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;


    }



    /**
     * Shows a non-cancelable prompt only while the app lacks notification policy access. ALLOW
     * opens the system settings page where access is granted, and NO does nothing, so the prompt
     * comes back on the next onCreate until access is given.
     */
    public void showDndAccessDialog()
    {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if
         (!notificationManager.isNotificationPolicyAccessGranted())
         {

         // Built on MyApplication.currentActivity rather than this, so that field must already
         // point to a live activity; onCreate assigns it before calling here.
         new AlertDialog.Builder(MyApplication.currentActivity)
                 .setMessage("App need do not disturb access to work, Please allow!")
                 .setCancelable(false)
                 .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                         // The grant happens outside the app, and its result is not read back
                         // here, only rechecked the next time this method runs.
                         startActivity(intent);
                     }
                 })
                 .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         //  Action for 'NO' Button
                     }
                 })
                 .show();

         }
    }

    /**
     * Replaces whatever sits in content_main with the given fragment under the tag "fragment",
     * using a fade. It goes through the framework fragment manager of the passed activity, so
     * callers pass android.app.Fragment subclasses, and commit schedules the change rather than
     * running it at once.
     */
    public void replaceFragment(Fragment fragment,AppCompatActivity activity)
    {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        transaction.replace(R.id.content_main, fragment,"fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * Items from the weekdays array are joined with "~", the trailing "~" is cut, then each "~"
     * becomes ", ". For {"Mon","Tue","Wed"} this gives "Mon~Tue~Wed~", then "Mon~Tue~Wed", then
     * "Mon, Tue, Wed". An empty array yields an empty result because the endsWith check fails.
     */
    public String getWeekdaysText()
    {
        String[] loadarray=getApplicationContext().getResources().getStringArray(R.array.weekdays);
            String commaseperated="";
            for (int i=0;i<loadarray.length;i++)
            {
                commaseperated+=loadarray[i]+"~";
            }
            if (commaseperated.endsWith("~")) {
                commaseperated = commaseperated.substring(0, commaseperated.length() - 1);
            }

            String namelist=commaseperated.replace("~", ", ");
            return namelist;
    }

    /**
     * On API 26 and up, returns false if notifications are off for the app or if any one of its
     * channels has importance NONE. With no channels, or with every channel above NONE, it returns
     * true. Below API 26 it defers to NotificationManagerCompat, because there are no channels to
     * check.
     */
    public boolean isPushNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
    }

    // Seeds the default office and home schedules on first launch
    public void setupFirstTimeSchedules(Context context)
    {
        // Runs only while the isFirstTime flag is missing or true; the flag is cleared only after
        // both schedules are saved.
        if (MyApplication.prefs.getBoolean("isFirstTime",true)) {
        long nowdatetime = System.currentTimeMillis();
        // The start time is today's date at 09:00; seconds and milliseconds keep their current
        // values.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowdatetime);
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE,0);

        // HOUR is the 12-hour field, and for 09:00 it equals HOUR_OF_DAY, giving 9. The day, the
        // month (zero-based, as Calendar.MONTH is) and the year are read once here and reused for
        // both schedules.
        int hour=cal.get(Calendar.HOUR);
        int minute=cal.get(Calendar.MINUTE);
        int day=cal.get(Calendar.DAY_OF_MONTH);
        int month=cal.get(Calendar.MONTH);
        int year=cal.get(Calendar.YEAR);

            ProfileEntry officeSchedule = new ProfileEntry();
            officeSchedule.setCreatedDateTime(System.currentTimeMillis());
            officeSchedule.setDayOfMonth(day);
            officeSchedule.setMonthOfYear(month);
            officeSchedule.setAskToApply(0);
            officeSchedule.setIsEnabled(1);
            officeSchedule.setYearScheduled(year);

            officeSchedule.setAlarmVolume(0);
            officeSchedule.setVibrateOnApply(0);
            officeSchedule.setBigIcon(AppHelper.getIconIndex(R.drawable.icon_29_big));
            officeSchedule.setRingerMode(3);
            officeSchedule.setDays("");
            officeSchedule.setDoNotBrightness(0);
            officeSchedule.setDescription("Office hours");
            officeSchedule.setHours(hour);
            // The office profile keeps voice call at its maximum, while alarm, media,
            // notification, ring and system volumes are 0.
            officeSchedule.setVoiceCallVolume(AppHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL, audioManager));
            officeSchedule.setRepeatType(1);
            officeSchedule.setMediaVolume(0);
            officeSchedule.setMinutes(minute);
            officeSchedule.setName("Office");

            // The weekday list is stored as display text such as "Mon, Tue, Wed", replacing the
            // earlier empty value.
            officeSchedule.setDays(getWeekdaysText());
            officeSchedule.setNotificationVolume(0);
            officeSchedule.setPhoneVolume(0);
            officeSchedule.setSmallIcon(AppHelper.getIconIndex(R.drawable.icon_29_big));
            officeSchedule.setSystemVolume(0);
            officeSchedule.setRingtoneUri("");
            officeSchedule.setNotificationSoundUri("");

            // The end date is the 09:00 start plus 30 calendar days; a start at 09:00 on the 1st
            // of a 31-day month ends on the 31st at 09:00. Both schedules share this end time,
            // because endCal is not rebuilt after cal moves to 18:00.
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(cal.getTimeInMillis());
            endCal.add(Calendar.DAY_OF_MONTH, 30);
            officeSchedule.setRepeatTillDate(endCal.getTimeInMillis());

            // Saved before cal is moved, so the office entry keeps the hour 9 read earlier.
            ProfileEntry.save(officeSchedule, "insert");

            // Moving cal to 18:00 changes only the home entry's hour and minute, which are read
            // straight from cal with HOUR_OF_DAY, giving 18 and 0. Its day, month and year still
            // come from the values read at 09:00.
            cal.set(Calendar.HOUR_OF_DAY, 18);
            cal.set(Calendar.MINUTE,0);

            ProfileEntry homeSchedule = new ProfileEntry();
            homeSchedule.setCreatedDateTime(System.currentTimeMillis());
            homeSchedule.setDayOfMonth(day);
            homeSchedule.setMonthOfYear(month);
            homeSchedule.setRepeatTillDate(endCal.getTimeInMillis());
            homeSchedule.setAskToApply(0);
            homeSchedule.setIsEnabled(1);
            homeSchedule.setYearScheduled(year);

            // The home profile sets every stream it touches to the maximum AppHelper reports, the
            // reverse of the office profile.
            homeSchedule.setAlarmVolume(AppHelper.getMaxVolume(AudioManager.STREAM_ALARM, audioManager));
            homeSchedule.setVibrateOnApply(0);
            homeSchedule.setBigIcon(AppHelper.getIconIndex(R.drawable.icon_40_big));
            homeSchedule.setRingerMode(0);
            homeSchedule.setDays(getWeekdaysText());
            homeSchedule.setDoNotBrightness(0);
            homeSchedule.setDescription("at Home");
            homeSchedule.setHours(cal.get(Calendar.HOUR_OF_DAY));
            homeSchedule.setVoiceCallVolume(AppHelper.getMaxVolume(AudioManager.STREAM_VOICE_CALL, audioManager));
            homeSchedule.setRepeatType(1);
            homeSchedule.setMediaVolume(AppHelper.getMaxVolume(AudioManager.STREAM_MUSIC, audioManager));
            homeSchedule.setMinutes(cal.get(Calendar.MINUTE));
            homeSchedule.setName("Home");

            homeSchedule.setNotificationVolume(AppHelper.getMaxVolume(AudioManager.STREAM_NOTIFICATION, audioManager));
            homeSchedule.setPhoneVolume(AppHelper.getMaxVolume(AudioManager.STREAM_RING, audioManager));
            homeSchedule.setSmallIcon(AppHelper.getIconIndex(R.drawable.icon_40_big));
            homeSchedule.setSystemVolume(AppHelper.getMaxVolume(AudioManager.STREAM_SYSTEM, audioManager));
            homeSchedule.setRingtoneUri("");
            homeSchedule.setNotificationSoundUri("");

            ProfileEntry.save(homeSchedule, "insert");

            // commit writes synchronously, so the flag is stored before onCreate continues.
            MyApplication.prefs.edit().putBoolean("isFirstTime",false).commit();
        }

    }


    /**
     * Shows the light/dark prompt once; the shown flag is stored before the dialog opens, so
     * leaving while it is up still counts as shown. Dark stores isDarkTheme and restarts the app
     * through AppHelper, because onCreate reads that flag only before inflating views. Light only
     * stores false and leaves the running screen as it is.
     */
    public void showThemeSelectionDialog()
    {
        if (!MyApplication.prefs.getBoolean("isthemeselectionshown",false))
        {
            MyApplication.prefs.edit().putBoolean("isthemeselectionshown",true).commit();
            new AlertDialog.Builder(MyApplication.currentActivity)
                    .setMessage(MyApplication.appContext.getString(R.string.txt_themeselection))
                    .setCancelable(false)
                    .setPositiveButton("Dark", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MyApplication.prefs.edit().putBoolean("isDarkTheme",true).commit();
                            AppHelper.restartApp(MainActivity.this);
                        }
                    })
                    .setNegativeButton("Light", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MyApplication.prefs.edit().putBoolean("isDarkTheme",false).commit();
                        }
                    })
                    .show();

        }
    }

    /**
     * Back first closes an open drawer and falls through to the default handling only when the
     * drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView inflate views; if it were
        // set later, it would not apply to this screen.
        if (MyApplication.prefs.getBoolean("isDarkTheme",false))
        {
            setTheme(R.style.ThemeBaseDark);
        }
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        // Read once and used for the exact-alarm check at the end.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

          Window window = getWindow();
          // setNavigationBarColor takes effect only when the window draws system bar backgrounds,
          // so the flag is added first.
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));


          Toolbar toolbar = findViewById(R.id.toolbar);
          setSupportActionBar(toolbar);

        // Must come before showDndAccessDialog and showThemeSelectionDialog, which build their
        // dialogs on this field.
        MyApplication.currentActivity=this;
        // Must be set before setupFirstTimeSchedules, whose max-volume lookups take this manager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setupFirstTimeSchedules(getApplicationContext());

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, scheduleDetailActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });



        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();



        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        // The schedule list is shown on every creation, which matches the add button being visible
        // by default.
        replaceFragment(new ScheduleListFragment(),this);
        showDndAccessDialog();

          AppHelper.askForRatingIfDue(this);

          // On the very first launch only the intro opens; the else-if holds the theme prompt back
          // until a later launch, after the intro flag has been stored.
          if (!MyApplication.prefs.getBoolean("firsttime_introshown",false))
          {
              MyApplication.prefs.edit().putBoolean("firsttime_introshown",true).commit();
              startActivity(new Intent(this, appIntroActivity.class));

          }
          else if (!MyApplication.prefs.getBoolean("isthemeselectionshown",false))
          {
              showThemeSelectionDialog();
          }

          // Called on every creation, not only the first.
          scheduleDetailActivity.schedulePeriodicJob(getApplicationContext());


        if (!isPushNotificationEnabled())
        {
            // Yes opens this package's notification settings in a new task; the dialog has no
            // negative button but can be cancelled by tapping outside it or pressing back.
            new AlertDialog.Builder(this)
                    .setTitle("Allow Push Notification")
                    .setMessage("Push notification is off,\nEnable push notification for app to see the app notification.")
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)

                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                            startActivity(intent);
                        }
                    })
                    .show();
        }

        // canScheduleExactAlarms exists from API 31, which is why the version check guards it;
        // below that level no prompt is shown.
        if (currentapiVersion >= Build.VERSION_CODES.S)
        {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (!alarmManager.canScheduleExactAlarms())
            {

                new AlertDialog.Builder(this)

                        .setTitle("Allow Schedule Alarm permission")
                        .setMessage("App need scheduling permission to work, please allow.")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));


                            }
                        })
                        .show();
            }
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.switch_menu, menu);


        MenuItem item = menu.findItem(R.id.toggleservice);
        SwitchCompat toggleService = (SwitchCompat) MenuItemCompat.getActionView(item);
        toggleService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the switch's new state on each tap; nothing here reschedules or cancels
                // work.
                MyApplication.prefs.edit().putBoolean("IS_SCHEDULE_ON", toggleService.isChecked()).commit();
            }
        });
        // The default is true, so the switch starts on until the user turns it off. setChecked
        // does not fire the click listener, so restoring the state does not rewrite the flag.
        if (MyApplication.prefs.getBoolean("IS_SCHEDULE_ON", true) == true) {
            toggleService.setChecked(true);
        } else {

            toggleService.setChecked(false);
           // While scheduling is off, an indefinite snackbar on the drawer layout stays until its
           // OK action dismisses it, and it appears again each time the menu is created.
           final Snackbar snackbar = Snackbar.make(drawerLayout, getString(R.string.txt_message_app_is_off), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.txt_Ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });


            snackbar.show();
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home (up) button is routed to onBackPressed, so it closes the drawer when the drawer
        // is open.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
