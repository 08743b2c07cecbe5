package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionsResultContract extends ActivityResultContract {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) input);
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Any result code other than RESULT_OK, including a cancelled request, gives the same
        // result as a missing intent.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults != null && permissions != null) {
            // The list is sized to the grant array. Every grant code other than
            // PERMISSION_GRANTED maps to false.
            ArrayList granted = new ArrayList(grantResults.length);
            for (int grantResult : grantResults) {
                granted.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
            }
            // pair each permission with whether it was granted
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asIterable(permissions), granted));
        }
        return MapsKt.emptyMap();
    }
}
