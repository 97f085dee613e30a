// Stand-in for the Android support library's PermissionChecker (not served here), which Dexter
// calls: asks the framework.
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    /**
     * Unlike PermissionChecker, this skips the app-op check.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
