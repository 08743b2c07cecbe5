package com.draritro.volumeschedulerpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class ServiceCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's action and any extras are forwarded unchanged to
        // notificationActionService. With no extras, the service gets the action alone.
        Intent service = new Intent(context, notificationActionService.class);
        service.setAction(intent.getAction());
        Bundle extras = intent.getExtras();

        if(extras != null) {
            //putExtras method to pass
            //additional information to the service class.
            service.putExtras(extras);
        }

        // From Android O, a background start uses startForegroundService, and the started service
        // must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // startForegroundService   is used to start a foreground service.
            context.startForegroundService(service);


        } else {
            //start Service is used to start a background service.
            context.startService(service);
        }
    }
}
