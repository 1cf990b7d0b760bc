// Stands in for Google's PermissionChecker utility, which androidx.core's PermissionChecker matches.
package unnamed;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/** Permission check by pid and uid: 0 granted, below 0 denied. */
public final class CommonUtils {
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        return PermissionChecker.checkPermission(context, permission, pid, uid, packageName);
    }
}
