// Stands in for Phenotype's ConfigurationContentLoader: one cached key/value map per content URI.
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads a provider's flags once and reads them again after the provider reports a change. */
public final class ContentProviderCache {
    public static final ConcurrentHashMap<Uri, ContentProviderCache> instances = new ConcurrentHashMap<>();

    public final ContentResolver resolver;
    public final Uri uri;
    public final ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            flags = null;
        }
    };
    private volatile Map<String, String> flags;

    /**
     * Unlike Phenotype's loader, which registers the observer with the resolver on construction,
     * this stub's constructor registers nothing, so the cached map is cleared only if something
     * calls onChange.
     */
    public ContentProviderCache(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public Map<String, String> getFlags() {
        Map<String, String> map = flags;
        if (map == null) {
            map = new HashMap<>();
            Cursor cursor = resolver.query(uri, new String[] {"key", "value"}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
            }
            flags = map;
        }
        return map;
    }
}
