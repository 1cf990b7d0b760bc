// Stands in for Google's Gservices: reads one value from the gservices content provider.
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/** A Gservices value by key, or null when it is absent or the provider is missing. */
public final class GservicesLookup {
    private static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    public static String getString(ContentResolver resolver, String key) {
        Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] {key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
