/*
 * Every broadcast reaching this receiver reruns scheduleDetailActivity.scheduleAllNotes, and the
 * intent's action and extras are ignored.
 */
package com.draritro.volumeschedulerpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        scheduleDetailActivity.scheduleAllNotes();
    }



}
