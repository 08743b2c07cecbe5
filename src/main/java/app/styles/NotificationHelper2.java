package app.styles;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper2 {

    /**
     * This two-argument Builder constructor needs API 26 or higher.
     */
    public static Notification.Builder createBuilder(Context ctx, String channelId) {

        return new Notification.Builder(ctx, channelId);
    }

}
