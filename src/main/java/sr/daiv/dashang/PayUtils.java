package sr.daiv.dashang;

import android.content.Context;
import android.content.Intent;

public class PayUtils {

    /**
     * Whether any installed activity answers the intent.
     */
    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
