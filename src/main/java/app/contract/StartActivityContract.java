package app.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Passes the raw result code and intent through unchanged, including a null intent and non-OK
 * codes.
 */
public final class StartActivityContract extends b.a_2 {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(d2.e_2 marker) {
            this();
        }

        private Companion() {}
    }

    @Override
    public ActivityResult a(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
