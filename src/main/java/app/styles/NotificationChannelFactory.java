package app.styles;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Creates notification channels; only callable from API 26 on.
 */
public abstract class NotificationChannelFactory {
    /**
     * Callers must check the SDK level first, as createChannels does.
     */
    @RequiresApi(26)
    public static NotificationChannel newChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
