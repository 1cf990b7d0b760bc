// Stands in for Volley's DiskBasedCache.CountingInputStream: the stream a cache entry is read from.
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream CacheEntry.read takes its fields from. */
public class InputSource extends FilterInputStream {
    public InputSource(InputStream in) {
        super(in);
    }
}
