package app.contract;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;

import w1.a0_2;
import w1.e_2;
import w1.k_2;

public final class PermissionsResultContract extends b.a_2 {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(d2.e_2 marker) {
            this();
        }

        private Companion() {}
    }

    @Override
    public Map a(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result code, including a cancelled request, gives
        // the same result as a missing intent.
        if (resultCode != -1) {
            return a0_2.d();
        }
        if (intent == null) {
            return a0_2.d();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            // The list is sized to the grant array. 0 is PackageManager.PERMISSION_GRANTED, so
            // every other grant code maps to false.
            ArrayList arrayList = new ArrayList(intArrayExtra.length);
            for (int grantResult : intArrayExtra) {
                arrayList.add(Boolean.valueOf(grantResult == 0));
            }
            // pair each permission with whether it was granted
            return a0_2.g(k_2.j(e_2.k(stringArrayExtra), arrayList));
        }
        return a0_2.d();
    }
}
