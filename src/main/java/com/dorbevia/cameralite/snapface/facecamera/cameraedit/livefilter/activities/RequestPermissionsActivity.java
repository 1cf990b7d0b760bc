package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;

/**
 * Activity that requests the storage permissions and then relaunches the intent that was
 * waiting for them.
 */
public class RequestPermissionsActivity extends Activity {
    public static String[] requiredPermissions =
            new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    public Intent previousIntent;

    /**
     * Returns true when a permission is missing and this activity was started to request it,
     * false when all permissions are already granted.
     */
    public static boolean startIfPermissionsMissing(final Activity activity) {
        Trace.beginSection("hasPermission");
        boolean allPermitted = true;
        try {
            for (String permission : requiredPermissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermitted = false;
                    break;
                }
            }
        } finally {
            Trace.endSection();
        }
        if (allPermitted) return false;
        final Intent intent = new Intent(activity, RequestPermissionsActivity.class);
        // The caller's intent is kept so it can be restarted unchanged once access is granted.
        intent.putExtra("previous_intent", activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "previous_intent" extra, which only startIfPermissionsMissing puts in.
        previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        Trace.beginSection("requestPermissions");
        requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, counts as all granted.
        boolean allPermitted = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                allPermitted = false;
                break;
            }
        }

        if (allPermitted) {
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(previousIntent);
            finish();
            overridePendingTransition(0, 0);

        } else if (!shouldShowRequestPermissionRationale(requiredPermissions[0])
                && !shouldShowRequestPermissionRationale(requiredPermissions[1])) {
            // Denied for good (or never grantable): asking again would be answered at once, forever.
            finish();
        } else {
            Trace.beginSection("requestPermissions");
            requestPermissions(requiredPermissions, 1);
            Trace.endSection();
        }
    }
}
