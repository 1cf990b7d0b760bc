package unnamed;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Data object representing a single cache entry. */
public final class CacheEntry {
    /** The key that identifies the cache entry. */
    public final String key;

    /** ETag of the response. */
    public final String etag;

    /** Date of this response as reported by the server. */
    public final long serverDate;

    /** The last modified date for the requested object. */
    public final long lastModified;

    /** TTL for this record. */
    public final long ttl;

    /** Soft TTL for this record. */
    public final long softTtl;

    /** Headers from the response resulting in this cache entry. */
    public final List<Header> responseHeaders;

    /** Approximate size of this entry. */
    public long sizeBytes;

    public CacheEntry(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List<Header> responseHeaders) {
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public static CacheEntry read(InputSource inputSource) throws IOException {
        // Every serialized entry starts with this magic number
        if (CacheIo.readInt(inputSource) == 538247942) {
            return new CacheEntry(CacheIo.readString(inputSource),
                                  CacheIo.readString(inputSource), CacheIo.readLong(inputSource),
                                  CacheIo.readLong(inputSource), CacheIo.readLong(inputSource),
                                  CacheIo.readLong(inputSource),
                    readHeaderList(inputSource));
        } else {
            throw new IOException();
        }
    }

    private static List<Header> readHeaderList(InputSource inputSource) throws IOException {
        List<Header> result;
        int size = CacheIo.readInt(inputSource);
        if (size < 0) {
            throw new IOException("readHeaderList size=" + size);
        } else if (size == 0) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<Header>();
            for (int i = 0; i < size; i++) {
                String name = CacheIo.readString(inputSource).intern();
                String value = CacheIo.readString(inputSource).intern();
                result.add(new Header(name, value));
            }
        }
        return result;
    }

    public CacheEntry(String key, Cache.Entry response) {
        this(key, response.etag, response.serverDate, response.lastModified, response.ttl, response.softTtl, toHeaderList(response));
    }

    /**
     * Writes the contents of this entry to the specified output stream.
     */
    public boolean writeTo(OutputStream os) {
        try {
            CacheIo.writeInt(os, 538247942);
            CacheIo.writeString(os, key);
            CacheIo.writeString(os, etag == null ? "" : etag);
            CacheIo.writeLong(os, serverDate);
            CacheIo.writeLong(os, lastModified);
            CacheIo.writeLong(os, ttl);
            CacheIo.writeLong(os, softTtl);
            writeHeaderList(responseHeaders, os);
            os.flush();
            return true;
        } catch (IOException e) {
            VolleyLog.d("%s", e.toString());
            return false;
        }
    }

    private static void writeHeaderList(List<Header> headers, OutputStream os) throws IOException {
        if (headers != null) {
            CacheIo.writeInt(os, headers.size());
            for (Header header : headers) {
                CacheIo.writeString(os, header.getName());
                CacheIo.writeString(os, header.getValue());
            }
        } else {
            CacheIo.writeInt(os, 0);
        }
    }

    /**
     * Creates a list of headers from the network response. If some headers were specified individually
     * they are taken, otherwise the header entries are used
     * @param response the response to convert
     * @return the list of headers
     */
    private static List<Header> toHeaderList(Cache.Entry response) {
        List<Header> result = response.allResponseHeaders;
        if (result == null) {
            Map<String, String> map = response.responseHeaders;

            result = new ArrayList<Header>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                result.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
        return result;
    }
}
