// Stands in for Volley's Cache.Entry: the response data a cache entry is built from.
package unnamed;

import java.util.List;
import java.util.Map;

/** A response's cache fields and headers. */
public class NetworkResponse {
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    /** Headers given one by one, or null to use {@link #headers}. */
    public List<HeaderPair> responseHeaders;
    public Map<String, String> headers;
}
