/*
 * Runs once per process, before any activity, service or receiver, and stores the app context and
 * default preferences in static fields, then creates notification channels.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.styles.NotificationHelper;

public class MyApplication extends Application
{

    public static SharedPreferences prefs;

    /**
     * Written by MainActivity.onCreate and used as the owner of its dialogs; null until then.
     */
    public static Activity currentActivity=null;
    public static Context appContext=null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext=getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        NotificationHelper.createChannels();
    }

}
