/*
 * Static helpers shared across the app's screens. They cover rating prompts, store and email
 * intents, date and time formatting, stream volume limits, the overlay permission, and a two-way
 * table between stored icon numbers and drawable resource ids. The rating methods share one
 * preference flag, "isRateclicked". The Rate and Never buttons set it, and askForRatingIfDue,
 * maybeAskForRating and showRateDialogIfNotRated stop showing the dialog once it is true. The
 * formatting and email helpers read MyApplication.appContext, and several helpers start activities
 * or toasts from MyApplication.currentActivity, so both must be set before these methods run.
 */
package app.styles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * Holds only static members and is abstract, so it is used through the class name and never
 * instantiated.
 */
public abstract class AppHelper {
    // Counts calls; the rate dialog comes up when the count reaches 3, and the count restarts after 4.
    public static void askForRatingIfDue(Activity activity) {
        // Once the flag is true the counter is no longer touched, so this method stops prompting
        // for good.
        if (!MyApplication.prefs.getBoolean("isRateclicked", false)) {
            int askCount = MyApplication.prefs.getInt("countofratingask", 0);
            // Trace: stored 0, 1 and 2 are bumped silently, stored 3 is written as 4 and opens the
            // dialog, and stored 4 is reset to 0. The dialog therefore appears on the fourth call
            // and then on every fifth call after that.
            if (askCount < 4) {
                // commit() writes synchronously, so the very next call already reads the new
                // count.
                MyApplication.prefs.edit().putInt("countofratingask", askCount + 1).commit();
                if (askCount == 3) {
                    showRateDialogIfNotRated(activity);
                }
            } else {
                MyApplication.prefs.edit().putInt("countofratingask", 0).commit();
            }
        }
    }

    public static void maybeAskForRating(Activity activity) {
        final Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2, so about one call in three offers the dialog while the app
        // is not rated.
        int dice = rand.nextInt(3);
        boolean askForRating = (dice == 2);
        boolean isRated = MyApplication.prefs.getBoolean("isRateclicked", false);

        if (askForRating && isRated == false) {
            showRateDialogIfNotRated(activity);
        }
    }

    /**
     * Builds and shows the dialog without checking the rated flag; callers that need the check go
     * through showRateDialogIfNotRated. Rate and Never both set the flag, while No only dismisses,
     * so the periodic prompts keep running after No.
     */
    public static void showRateDialog(final Activity activity) {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);

        DialogInterface.OnClickListener rateClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is stored before the store is opened, so it stays set even when no app
                // can handle the intent.
                MyApplication.prefs.edit().putBoolean("isRateclicked", true).commit();
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(activity, activity.getString(R.string.txt_PlaystoreNull), Toast.LENGTH_LONG).show();
                }

            }
        };
        builder.setTitle(activity.getString(R.string.txt_RateUs))
                .setMessage(activity.getString(R.string.txt_ReviewDesc))
                .setPositiveButton("Rate", rateClick)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton("Never", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MyApplication.prefs.edit().putBoolean("isRateclicked", true).commit();
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only year, month and day are set; hour, minute, second and millisecond keep the current
     * clock values from getInstance, so the result is that day at the present time of day. month
     * is zero-based as Calendar.MONTH expects: (y, 0, 15) is the 15th of January.
     */
    public static Long toDateMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Each number n from 101 to 144 maps to icon_(n-100)_big, for example 107 to icon_7_big. Any
     * other value falls back to icon_25_big, so callers always get a usable drawable id.
     */
    public static int getIconDrawable(int iconIndex) {

        switch (iconIndex) {
            case 101:
                return R.drawable.icon_1_big;
            case 102:
                return R.drawable.icon_2_big;
            case 103:
                return R.drawable.icon_3_big;
            case 104:
                return R.drawable.icon_4_big;
            case 105:
                return R.drawable.icon_5_big;
            case 106:
                return R.drawable.icon_6_big;
            case 107:
                return R.drawable.icon_7_big;
            case 108:
                return R.drawable.icon_8_big;
            case 109:
                return R.drawable.icon_9_big;
            case 110:
                return R.drawable.icon_10_big;
            case 111:
                return R.drawable.icon_11_big;
            case 112:
                return R.drawable.icon_12_big;
            case 113:
                return R.drawable.icon_13_big;
            case 114:
                return R.drawable.icon_14_big;
            case 115:
                return R.drawable.icon_15_big;
            case 116:
                return R.drawable.icon_16_big;
            case 117:
                return R.drawable.icon_17_big;
            case 118:
                return R.drawable.icon_18_big;
            case 119:
                return R.drawable.icon_19_big;
            case 120:
                return R.drawable.icon_20_big;
            case 121:
                return R.drawable.icon_21_big;
            case 122:
                return R.drawable.icon_22_big;
            case 123:
                return R.drawable.icon_23_big;
            case 124:
                return R.drawable.icon_24_big;
            case 125:
                return R.drawable.icon_25_big;
            case 126:
                return R.drawable.icon_26_big;
            case 127:
                return R.drawable.icon_27_big;
            case 128:
                return R.drawable.icon_28_big;
            case 129:
                return R.drawable.icon_29_big;
            case 130:
                return R.drawable.icon_30_big;
            case 131:
                return R.drawable.icon_31_big;
            case 132:
                return R.drawable.icon_32_big;
            case 133:
                return R.drawable.icon_33_big;
            case 134:
                return R.drawable.icon_34_big;
            case 135:
                return R.drawable.icon_35_big;
            case 136:
                return R.drawable.icon_36_big;
            case 137:
                return R.drawable.icon_37_big;
            case 138:
                return R.drawable.icon_38_big;
            case 139:
                return R.drawable.icon_39_big;
            case 140:
                return R.drawable.icon_40_big;
            case 141:
                return R.drawable.icon_41_big;
            case 142:
                return R.drawable.icon_42_big;
            case 143:
                return R.drawable.icon_43_big;
            case 144:
                return R.drawable.icon_44_big;
            default:
                return R.drawable.icon_25_big;
        }
    }

    /**
     * Builds the calendar the same way as toDateMillis, then renders a numeric date that includes
     * the year. The field order and separators follow the device locale through DateUtils.
     */
    public static String formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return DateUtils.formatDateTime(MyApplication.appContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String formatDateMillis(long millis) {
        return DateUtils.formatDateTime(MyApplication.appContext, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    /**
     * Same numeric date as formatDateMillis with the time of day added; 12- or 24-hour output
     * follows the device setting.
     */
    public static String formatDateTimeMillis(long millis) {
        return DateUtils.formatDateTime(MyApplication.appContext, millis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    /**
     * hour is 0 to 23 as Calendar.HOUR_OF_DAY expects. Only hour and minute are set on today's
     * calendar, and FORMAT_SHOW_TIME drops the date, so only the clock time is rendered.
     */
    public static String formatTimeOfDay(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateUtils.formatDateTime(MyApplication.appContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Uses a fixed pattern with no locale, so the output is day/month/year followed by
     * hour:minute:second.millis. hh is the 12-hour field and gives 01 to 12. A new formatter is
     * made on each call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatTimestamp(long timestamp) {

        @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(timestamp);
        return date.format(calendarInstance.getTime());

    }

    /**
     * Reverse of getIconDrawable for the 44 icons: icon_n_big yields 100 + n. Any other id yields
     * 25. The case labels work only while R.drawable values are constant expressions, as resource
     * ids are in an application module.
     */
    public static int getIconIndex(int iconId) {

        switch (iconId) {
            case R.drawable.icon_1_big:
                return 101;
            case R.drawable.icon_2_big:
                return 102;
            case R.drawable.icon_3_big:
                return 103;
            case R.drawable.icon_4_big:
                return 104;
            case R.drawable.icon_5_big:
                return 105;
            case R.drawable.icon_6_big:
                return 106;
            case R.drawable.icon_7_big:
                return 107;
            case R.drawable.icon_8_big:
                return 108;
            case R.drawable.icon_9_big:
                return 109;
            case R.drawable.icon_10_big:
                return 110;
            case R.drawable.icon_11_big:
                return 111;
            case R.drawable.icon_12_big:
                return 112;
            case R.drawable.icon_13_big:
                return 113;
            case R.drawable.icon_14_big:
                return 114;
            case R.drawable.icon_15_big:
                return 115;
            case R.drawable.icon_16_big:
                return 116;
            case R.drawable.icon_17_big:
                return 117;
            case R.drawable.icon_18_big:
                return 118;
            case R.drawable.icon_19_big:
                return 119;
            case R.drawable.icon_20_big:
                return 120;
            case R.drawable.icon_21_big:
                return 121;
            case R.drawable.icon_22_big:
                return 122;
            case R.drawable.icon_23_big:
                return 123;
            case R.drawable.icon_24_big:
                return 124;
            case R.drawable.icon_25_big:
                return 125;
            case R.drawable.icon_26_big:
                return 126;
            case R.drawable.icon_27_big:
                return 127;
            case R.drawable.icon_28_big:
                return 128;
            case R.drawable.icon_29_big:
                return 129;
            case R.drawable.icon_30_big:
                return 130;
            case R.drawable.icon_31_big:
                return 131;
            case R.drawable.icon_32_big:
                return 132;
            case R.drawable.icon_33_big:
                return 133;
            case R.drawable.icon_34_big:
                return 134;
            case R.drawable.icon_35_big:
                return 135;
            case R.drawable.icon_36_big:
                return 136;
            case R.drawable.icon_37_big:
                return 137;
            case R.drawable.icon_38_big:
                return 138;
            case R.drawable.icon_39_big:
                return 139;
            case R.drawable.icon_40_big:
                return 140;
            case R.drawable.icon_41_big:
                return 141;
            case R.drawable.icon_42_big:
                return 142;
            case R.drawable.icon_43_big:
                return 143;
            case R.drawable.icon_44_big:
                return 144;
            default:
                return 25;
        }
    }

    /**
     * stream is one of the AudioManager stream constants, and the result is the highest index that
     * stream accepts when its volume is set.
     */
    public static int getMaxVolume(int stream, AudioManager audioManager) {
        return audioManager.getStreamMaxVolume(stream);

    }

    /**
     * Below SDK 23 this reports true without asking the system. From 23 on it returns the current
     * overlay permission state.
     */
    public static boolean canDrawOverlay(Context context) {
        boolean canDrawOverlay = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            canDrawOverlay = android.provider.Settings.canDrawOverlays(context);
        }
        return canDrawOverlay;
    }

    /**
     * Uses the same market URI as the Rate button but leaves the rated flag alone. It reports a
     * missing store with txt_MarketNA.
     */
    public static void openPlayStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts any package name and any Context. FLAG_ACTIVITY_NEW_TASK is required because
     * starting an activity from a context that is not an Activity fails without it.
     */
    public static void openPlayStoreApp(String packageName, Context context) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    public static void openDeveloperPage(Activity activity) {
        String link = "https://play.google.com/store/apps/developer?id=Example+Developer";
        Uri uri = Uri.parse(link);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(MyApplication.currentActivity, activity.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Starts the package's launcher activity again. CLEAR_TOP removes activities above an existing
     * instance of it, and NEW_TASK lets it start as a task root. The calling activity is not
     * finished here.
     */
    public static void restartApp(Activity activity) {
        Intent launchIntent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(launchIntent);
    }

    /**
     * Takes no parameters: all strings come from MyApplication.appContext, and the chooser is
     * launched from MyApplication.currentActivity. The type message/rfc822 limits the chooser to
     * apps that handle mail messages. The subject is the subject string, " : " and the app name;
     * the body is the body string followed by a colon and spaces for the user to type after.
     */
    public static void sendFeedbackEmail() {


        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, MyApplication.appContext.getString(R.string.txt_EmailSubject) + " : " + MyApplication.appContext.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, MyApplication.appContext.getString(R.string.txt_EmailBody) + ":  ");

        try {
            // Wrapping the intent in a chooser makes the user pick a mail app each time. If
            // nothing matches, the exception is caught and a short toast is shown.
            MyApplication.currentActivity.startActivity(Intent.createChooser(emailIntent, MyApplication.appContext.getString(R.string.txt_SendMail)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(MyApplication.currentActivity, MyApplication.appContext.getString(R.string.txt_EMailNA), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the flag fresh on every call, so a tap on Rate or Never in an earlier dialog stops
     * later prompts. askForRatingIfDue and maybeAskForRating both reach the dialog only through
     * here.
     */
    public static void showRateDialogIfNotRated(Activity activity) {

        boolean isRated = MyApplication.prefs.getBoolean("isRateclicked", false);
        if (!isRated) {
            AppHelper.showRateDialog(activity);
        }
    }
}
